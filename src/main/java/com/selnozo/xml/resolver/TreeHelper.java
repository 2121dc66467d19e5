/*
 * Hands out increasing ids starting at 1, one counter per instance, synchronized for concurrent
 * callers.
 */
package com.selnozo.xml.resolver;

public class TreeHelper {
    private int maxId=1;

    public synchronized int  getId(){
        return maxId++;
    }
}
