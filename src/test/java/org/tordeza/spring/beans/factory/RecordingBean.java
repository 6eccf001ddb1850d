/*
 * A test bean whose setters and whose start, handle and stop methods each append to one list, so
 * tests compare that list with the exact order they expect.
 */
package org.tordeza.spring.beans.factory;

import java.util.ArrayList;
import java.util.List;

import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisModule;
import org.apache.axis2.description.HandlerDescription;

/**
 * A plain bean that records, in order, what the adapters hand it and which of its methods run.
 */
public class RecordingBean {

	/**
	 * Holds both context objects and method-name strings, so assertions compare one mixed list by
	 * equals.
	 */
	private List<Object> calls = new ArrayList<Object>();

	/**
	 * Returns the live list, which keeps growing if the bean is driven again.
	 */
	public List<Object> getCalls() {
		return calls;
	}

	public void setHandlerDescription(HandlerDescription handlerDescription) {
		calls.add(handlerDescription);
	}

	public void setMessageContext(MessageContext messageContext) {
		calls.add(messageContext);
	}

	public void setConfigurationContext(ConfigurationContext configurationContext) {
		calls.add(configurationContext);
	}

	public void setAxisModule(AxisModule axisModule) {
		calls.add(axisModule);
	}

	public void start() {
		calls.add("start");
	}

	public void handle() {
		calls.add("handle");
	}

	public void stop() {
		calls.add("stop");
	}

}
