/*
 * Holds the configuration of one handler as plain strings (name, class, handPhsse, and the after
 * and before values), together with an Object instance in handlerBean. It has no logic: each
 * setter stores its argument as given, null included, and each getter returns the stored value.
 */
package org.tordeza.spring.beans;

public class HandlerBean {

	private String handlerName;
	private String handlerClass;
	private String handPhsse;
	private String handlerAfter;
	private String handlerBefore;
	
	/**
	 * Typed as Object, so any instance can be stored; nothing here checks it against handlerClass.
	 */
	private Object handlerBean;

	public Object getHandlerBean() {
		return handlerBean;
	}

	public void setHandlerBean(Object handlerBean) {
		this.handlerBean = handlerBean;
	}

	public String getHandlerName() {
		return handlerName;
	}

	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}

	public String getHandlerClass() {
		return handlerClass;
	}

	public void setHandlerClass(String handlerClass) {
		this.handlerClass = handlerClass;
	}

	public String getHandPhsse() {
		return handPhsse;
	}

	public void setHandPhsse(String handPhsse) {
		this.handPhsse = handPhsse;
	}

	public String getHandlerAfter() {
		return handlerAfter;
	}

	public void setHandlerAfter(String handlerAfter) {
		this.handlerAfter = handlerAfter;
	}

	public String getHandlerBefore() {
		return handlerBefore;
	}

	public void setHandlerBefore(String handlerBefore) {
		this.handlerBefore = handlerBefore;
	}

}
