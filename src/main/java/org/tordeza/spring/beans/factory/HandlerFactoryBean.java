/*
 * Wraps a plain bean object as an Axis2 handler by naming, as strings, which of its methods to
 * call for init, invoke and flowComplete. The inner SpringBasedHandler reads those names and
 * handlerBean from its enclosing instance at call time, so later setter changes affect a handler
 * that is already built. Its init must run first, because it creates the MethodInvoker that invoke
 * and flowComplete reuse. For each event the handler first passes the Axis2 context object to a
 * bean setter of matching type, if one exists, then calls the named no-argument method.
 */
package org.tordeza.spring.beans.factory;

import java.lang.reflect.InvocationTargetException;

import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.HandlerDescription;
import org.apache.axis2.engine.Handler;
import org.apache.axis2.handlers.AbstractHandler;
import org.tordeza.spring.util.Utils;
import org.springframework.util.MethodInvoker;

public class HandlerFactoryBean {

	private String name;
	private String init;
	private String invoke;
	private String flowComplete;
	private Handler handler;
	private Object handlerBean;
	
	private String handPhsse;
	private String handlerAfter;
	private String handlerBefore;
	
	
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
	public Object getHandlerBean() {
		return handlerBean;
	}
	public void setHandlerBean(Object handlerBean) {
		this.handlerBean = handlerBean;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getInit() {
		return init;
	}
	public void setInit(String init) {
		this.init = init;
	}
	public String getInvoke() {
		return invoke;
	}
	public void setInvoke(String invoke) {
		this.invoke = invoke;
	}
	public String getFlowComplete() {
		return flowComplete;
	}
	public void setFlowComplete(String flowComplete) {
		this.flowComplete = flowComplete;
	}
	public Handler getHandler() {
		return handler;
	}
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	/**
	 * Non-static inner class, so each instance is tied to one HandlerFactoryBean and reads its
	 * fields directly.
	 */
	public class SpringBasedHandler extends AbstractHandler {

		/**
		 * A single invoker is reused for every call, and its target method and arguments are reset
		 * before each use.
		 */
		private MethodInvoker methodInvoker;
		
		public String getName() {
			return name;
		}

		@Override
		public synchronized void flowComplete(MessageContext msgContext) {
			// With no flowComplete method name, nothing is called on the bean and only the
			// superclass step runs.
			if (flowComplete != null) {
				try {
					String setterMethodName = Utils.getSetterMethodNameForParameterType(handlerBean, MessageContext.class);
					if (setterMethodName != null && !"".equals(setterMethodName)){
						methodInvoker.setTargetMethod(setterMethodName);
						Object arr[] = { msgContext };
						methodInvoker.setArguments(arr);
						methodInvoker.prepare();
						methodInvoker.invoke();
					}
					// Clearing the arguments left over from the setter call is needed, because
					// MethodInvoker keeps them and would otherwise look up the named method with
					// one parameter, failing with NoSuchMethodException.
					methodInvoker.setArguments(null);
					methodInvoker.setTargetMethod(flowComplete);
					methodInvoker.prepare();
					methodInvoker.invoke();
				} catch (ClassNotFoundException e) {
					// Reflection failures here are printed and swallowed, so flow completion still
					// reaches super.flowComplete.
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			super.flowComplete(msgContext);
		}

		@Override
		public void init(HandlerDescription handlerdesc) {
			super.init(handlerdesc);
			// Created even when init is null, so invoke can still run after an init that has no
			// method name.
			methodInvoker = new MethodInvoker();
			methodInvoker.setTargetObject(handlerBean);
			if (init != null) {
				try {
					// If Utils finds a setter on the bean that takes a HandlerDescription, that
					// setter receives handlerdesc first, so the init method can use it.
					String setterMethodName = Utils.getSetterMethodNameForParameterType(handlerBean, HandlerDescription.class);
					if (setterMethodName != null && !"".equals(setterMethodName)){
						methodInvoker.setTargetMethod(setterMethodName);
						Object arr[] = { handlerdesc };
						methodInvoker.setArguments(arr);
						methodInvoker.prepare();
						methodInvoker.invoke();
					}
					methodInvoker.setArguments(null);
					methodInvoker.setTargetMethod(init);
					methodInvoker.prepare();
					methodInvoker.invoke();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
					// The bean's own method failed, so the handler is not deployed as initialized.
					throw new RuntimeException(e.getTargetException());
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}

		// from Handler interface. Calls are serialized, because all messages share the invoker and the
		// bean that holds the current MessageContext.
		public synchronized InvocationResponse invoke(MessageContext msgContext)
				throws AxisFault {
			try {
				String setterMethodName = Utils.getSetterMethodNameForParameterType(handlerBean, MessageContext.class);
				if (setterMethodName != null && !"".equals(setterMethodName)){
					methodInvoker.setTargetMethod(setterMethodName);
					Object arr[] = { msgContext };
					methodInvoker.setArguments(arr);
					methodInvoker.prepare();
					methodInvoker.invoke();
				}
				methodInvoker.setArguments(null);
				methodInvoker.setTargetMethod(invoke);
				methodInvoker.prepare();
				methodInvoker.invoke();
			} catch (Exception ex) {
				// Every failure, including one thrown by the bean's own method, becomes a
				// RuntimeException that carries only a fixed message; the original cause is only
				// printed.
				ex.printStackTrace();
				throw new RuntimeException("Exception 1");
			}
			// Always CONTINUE on success, so the bean cannot pause or abort the flow through its
			// return value.
			return InvocationResponse.CONTINUE;
		}
	}

}
