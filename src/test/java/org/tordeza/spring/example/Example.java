/*
 * Loads example.xml, prints the service and module it defines, and then does the host's part. It
 * turns the module's factory into an Axis2 Module and calls init. Next it builds a handler from
 * the first in-flow factory and calls init, invoke on two messages, and flowComplete. Finally it
 * shuts the module down and closes the context, and the printed lines show what the bean received
 * at each step.
 */
package org.tordeza.spring.example;

import java.util.List;

import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisModule;
import org.apache.axis2.description.HandlerDescription;
import org.apache.axis2.modules.Module;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.tordeza.spring.beans.HandlerBean;
import org.tordeza.spring.beans.MessageReceiverBean;
import org.tordeza.spring.beans.ModuleBean;
import org.tordeza.spring.beans.OperationBean;
import org.tordeza.spring.beans.ServiceBean;
import org.tordeza.spring.beans.factory.HandlerFactoryBean;

/**
 * Loads example.xml and, doing the host's part as Axis2 would, drives its module and one of its
 * handlers.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		ClassPathXmlApplicationContext context =
				new ClassPathXmlApplicationContext("org/tordeza/spring/example/example.xml");

		// The cast is needed because getBean with a name alone returns Object.
		ServiceBean service = (ServiceBean) context.getBean("echoService");
		System.out.println("service " + service.getServiceName() + " in " + service.getTargetNameSpace()
				+ ", served by " + service.getServiceBean().getClass().getSimpleName());
		// Operations and receivers are iterated with no null check, so example.xml must define
		// both.
		for (OperationBean operation : service.getOperations()) {
			System.out.println("  operation " + operation.getName() + " namespace " + operation.getNamespace());
		}
		for (MessageReceiverBean receiver : service.getMessageReceivers()) {
			System.out.println("  receiver " + receiver.getClazz() + " for " + receiver.getMep());
		}

		ModuleBean module = (ModuleBean) context.getBean("auditModule");
		System.out.println("module " + module.getModuleName());
		// Each flow passes its handler and factory lists as a pair; printFlow copes with a null
		// handler list.
		printFlow("inflow", module.getInFlowHandlers(), module.getInFlowHandlerFactoryBeans());
		printFlow("outflow", module.getOutFlowHandlers(), module.getOutFlowHandlerFactoryBeans());
		printFlow("Outfaultflow", module.getFaultOutFlowHandlers(), module.getFaultOutFlowHandlerFactoryBeans());
		printFlow("INfaultflow", module.getFaultInFlowHandlers(), module.getFaultInFlowHandlerFactoryBeans());

		ConfigurationContext configuration = ConfigurationContextFactory.createEmptyConfigurationContext();
		// The module is set up before any handler, so its init output appears ahead of message
		// handling.
		Module axisModule = module.getModuleFactoryBean().getSpringBasedModule();
		System.out.println("Axis2 calls module init");
		axisModule.init(configuration, new AxisModule(module.getModuleName()));

		HandlerFactoryBean handlerFactory = module.getInFlowHandlerFactoryBeans().get(0);
		// One handler object serves both messages, as the bean's running handle count shows.
		HandlerFactoryBean.SpringBasedHandler handler = handlerFactory.new SpringBasedHandler();
		System.out.println("Axis2 calls handler " + handler.getName() + " init");
		handler.init(new HandlerDescription(handlerFactory.getName()));
		// Declared outside the loop so that flowComplete receives the last message created,
		// urn:example:message:2.
		MessageContext message = null;
		for (int i = 1; i <= 2; i++) {
			message = configuration.createMessageContext();
			// Distinct IDs let the bean's output show which message each handle call saw, for
			// example urn:example:message:1, then urn:example:message:2.
			message.setMessageID("urn:example:message:" + i);
			System.out.println("Axis2 calls handler invoke");
			System.out.println("  handler answered " + handler.invoke(message));
		}
		System.out.println("Axis2 calls handler flowComplete");
		handler.flowComplete(message);

		System.out.println("Axis2 calls module shutdown");
		// Shutdown runs after the handler's flowComplete and before the context closes.
		axisModule.shutdown(configuration);
		context.close();
	}

	/**
	 * A null handler list prints none and skips the factories too. When the handler list is not
	 * null, the factory list must not be null either.
	 */
	private static void printFlow(String flow, List<HandlerBean> handlers, List<HandlerFactoryBean> factories) {
		if (handlers == null) {
			System.out.println("  " + flow + ": none");
			return;
		}
		for (HandlerBean handler : handlers) {
			System.out.println("  " + flow + ": handler " + handler.getHandlerName() + " in phase " + handler.getHandPhsse());
		}
		for (HandlerFactoryBean factory : factories) {
			System.out.println("  " + flow + ": handlerFactoryBean " + factory.getName() + " in phase "
					+ factory.getHandPhsse() + " calling " + factory.getInit() + ", " + factory.getInvoke()
					+ ", " + factory.getFlowComplete());
		}
	}

}
