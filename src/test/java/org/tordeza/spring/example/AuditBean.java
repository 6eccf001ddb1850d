/*
 * An example bean that serves as both module and handler, printing each thing it receives.
 * setMessageContext also stores the context for the next handle call. handle counts the messages
 * it sees, and done reports that count.
 */
package org.tordeza.spring.example;

import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisModule;
import org.apache.axis2.description.HandlerDescription;

/**
 * A plain bean that serves as the example's module and handler, and prints what it receives.
 */
public class AuditBean {

	/**
	 * Only the latest context is kept, so handle reports whichever message was set last; the
	 * setter must run before each handle.
	 */
	private MessageContext messageContext;
	/**
	 * Counts handle calls across all messages and is never reset.
	 */
	private int handled;

	public void setConfigurationContext(ConfigurationContext configurationContext) {
		System.out.println("  bean received a ConfigurationContext");
	}

	public void setAxisModule(AxisModule axisModule) {
		System.out.println("  bean received AxisModule " + axisModule.getName());
	}

	public void setHandlerDescription(HandlerDescription handlerDescription) {
		System.out.println("  bean received HandlerDescription " + handlerDescription.getName());
	}

	public void setMessageContext(MessageContext messageContext) {
		this.messageContext = messageContext;
		System.out.println("  bean received MessageContext " + messageContext.getMessageID());
	}

	public void start() {
		System.out.println("  bean start()");
	}

	public void handle() {
		handled++;
		// messageContext starts null, so setMessageContext must have run before this line reads
		// it.
		System.out.println("  bean handle() of " + messageContext.getMessageID() + ", message " + handled);
	}

	public void done() {
		System.out.println("  bean done() after " + handled + " messages");
	}

	public void stop() {
		System.out.println("  bean stop()");
	}

}
