/*
 * Loads one Spring XML file and checks the beans its custom elements produce. It checks that the
 * ServiceBean and ModuleBean hold every configured value, including the module's factory beans and
 * handler flows. It also checks how empty and absent flows and values read back. The context is
 * static, so it is parsed once for the class and closed after all tests; each test instance
 * fetches the two beans from it.
 */
package org.tordeza.spring.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.tordeza.spring.beans.HandlerBean;
import org.tordeza.spring.beans.MessageReceiverBean;
import org.tordeza.spring.beans.ModuleBean;
import org.tordeza.spring.beans.OperationBean;
import org.tordeza.spring.beans.ParameterBean;
import org.tordeza.spring.beans.ServiceBean;
import org.tordeza.spring.beans.factory.HandlerFactoryBean;
import org.tordeza.spring.beans.factory.ModuleFactoryBean;

public class AxisNamespaceHandlerTest {

	/**
	 * Static, so every test shares one parsed context; if the file is missing from the classpath,
	 * class initialization fails and no test runs.
	 */
	private static ClassPathXmlApplicationContext context =
			new ClassPathXmlApplicationContext("org/tordeza/spring/conf/axis-test.xml");

	private ServiceBean service = context.getBean("echoService", ServiceBean.class);
	private ModuleBean module = context.getBean("loggingModule", ModuleBean.class);

	@AfterClass
	public static void close() {
		// Runs once after every test in the class has finished, releasing the shared context.
		context.close();
	}

	@Test
	public void serviceHoldsEveryValueInDocumentOrder() {
		assertEquals("Echo", service.getServiceName());
		assertEquals("pojo", service.getType());
		assertEquals("urn:echo", service.getTargetNameSpace());
		assertEquals("request", service.getSessionScope());
		assertEquals("Echoes", service.getServiceDescription());
		// assertSame rather than assertEquals, because the service must hold the very worker bean
		// from the context.
		assertSame(context.getBean("worker"), service.getServiceBean());
		assertEquals("addressing,logging", service.getModulesStr());
		assertEquals("stop", service.getExcludeOperationsStr());

		// Parameters are read back by position, so their order in the document must be kept.
		assertEquals(2, service.getParametersList().size());
		ParameterBean second = (ParameterBean) service.getParametersList().get(1);
		assertEquals("b", second.getName());
		assertEquals("2", second.getValue());

		OperationBean echo = service.getOperations().get(0);
		assertEquals("echo", echo.getName());
		assertEquals("urn:echo:op", echo.getNamespace());
		assertEquals("ping", service.getOperations().get(1).getName());

		// Index 1 is the second receiver, which is the in-only one only if receivers keep document
		// order.
		MessageReceiverBean inOnly = service.getMessageReceivers().get(1);
		assertEquals("org.example.InOnly", inOnly.getClazz());
		assertEquals("in-only", inOnly.getMep());
	}

	@Test
	public void moduleHoldsEveryValue() {
		Object worker = context.getBean("worker");
		assertEquals("logging", module.getModuleName());
		assertEquals("Logs", module.getModuleDescription());
		// The module, its factory and its handlers all point at the one worker instance.
		assertSame(worker, module.getModulebean());
		assertEquals("addressing", module.getModulesStr());
		assertEquals("ping", module.getExcludeOperationsStr());
		assertEquals("level", ((ParameterBean) module.getParametersList().get(0)).getName());
		assertEquals("log", module.getOperations().get(0).getName());

		ModuleFactoryBean moduleFactory = module.getModuleFactoryBean();
		assertEquals("logFactory", moduleFactory.getName());
		assertEquals("drives worker", moduleFactory.getDescription());
		assertEquals("start", moduleFactory.getInit());
		assertEquals("stop", moduleFactory.getShutdown());
		assertSame(worker, moduleFactory.getModulebean());

		HandlerBean inLog = module.getInFlowHandlers().get(0);
		assertEquals("inLog", inLog.getHandlerName());
		assertSame(worker, inLog.getHandlerBean());
		assertEquals("Dispatch", inLog.getHandPhsse());
		assertEquals("a", inLog.getHandlerAfter());
		assertEquals("b", inLog.getHandlerBefore());

		HandlerFactoryBean inFactory = module.getInFlowHandlerFactoryBeans().get(0);
		assertEquals("inFactory", inFactory.getName());
		assertSame(worker, inFactory.getHandlerBean());
		assertEquals("Transport", inFactory.getHandPhsse());
		assertEquals("start", inFactory.getInit());
		assertEquals("handle", inFactory.getInvoke());
		assertEquals("stop", inFactory.getFlowComplete());
		assertEquals("c", inFactory.getHandlerAfter());
		assertEquals("d", inFactory.getHandlerBefore());

		assertEquals("faultLog", module.getFaultOutFlowHandlers().get(0).getHandlerName());
	}

	@Test
	public void flowsAndOperationNamespacesFollowTheParsersRules() {
		// The out-flow lists exist but are empty, and the fault-out factory list is empty even
		// though that flow has a handler, so each flow's handler list and factory list are filled
		// separately.
		assertTrue(module.getOutFlowHandlers().isEmpty());
		assertTrue(module.getOutFlowHandlerFactoryBeans().isEmpty());
		assertTrue(module.getFaultOutFlowHandlerFactoryBeans().isEmpty());
		// These fault-in lists are null rather than empty, so code that reads flows must check for
		// null as well as for empty.
		assertNull(module.getFaultInFlowHandlers());
		assertNull(module.getFaultInFlowHandlerFactoryBeans());
		// This after value comes back as an empty string, while the second operation's namespace
		// below comes back null, so the two empty defaults differ.
		assertEquals("", module.getFaultOutFlowHandlers().get(0).getHandlerAfter());
		assertNull(service.getOperations().get(1).getNamespace());
	}

}
