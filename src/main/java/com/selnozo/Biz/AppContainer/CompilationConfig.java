/*
 * Holds a single compile-time boolean constant, set to false.
 */
package com.selnozo.Biz.AppContainer;

public class CompilationConfig {
    public static final boolean isWebAPP = false; //标识程序是否为Web应用
}
