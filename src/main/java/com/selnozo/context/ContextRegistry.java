/*
 * Caches Spring application contexts by name. Every map access happens inside synchronized
 * (contexts), so two threads asking for a new name build it only once, and getBean runs after the
 * lock is released. A context whose loading throws is never stored, so the next request tries to
 * load it again.
 */
package com.selnozo.context;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 按名称登记的 Spring XML 上下文: 名为 name 的上下文由类路径上所有的 "name"Context.xml 组成, 首次使用时加载一次.
 */
public class ContextRegistry {
	private static final Map<String, ApplicationContext> contexts = new HashMap<String, ApplicationContext>();

	public static Object getObject(String contextName, String beanName) {
		ApplicationContext context;
		synchronized (contexts) {
			context = contexts.get(contextName);
			if (context == null) {
				context = new ClassPathXmlApplicationContext("classpath*:" + contextName + "Context.xml");
				contexts.put(contextName, context);
			}
		}
		return context.getBean(beanName);
	}
}
