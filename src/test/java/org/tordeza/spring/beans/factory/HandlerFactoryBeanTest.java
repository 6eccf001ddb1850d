/*
 * Tests the handler that HandlerFactoryBean builds around a plain bean. A RecordingBean shows
 * which setter and which named method run, and in what order. A SlowBean shows whether two
 * concurrent invokes keep their message contexts apart. Each test builds its own factory and
 * creates the inner SpringBasedHandler from it.
 */
package org.tordeza.spring.beans.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.HandlerDescription;
import org.apache.axis2.engine.Handler.InvocationResponse;
import org.junit.Test;

public class HandlerFactoryBeanTest {

	/**
	 * JUnit makes a new instance for each test method, so each test starts with an empty call
	 * list.
	 */
	private RecordingBean bean = new RecordingBean();

	/**
	 * Builds a handler whose invoke method name varies per test, while the init and flowComplete
	 * names stay start and stop; the inner-class creation ties the handler to this factory.
	 */
	private HandlerFactoryBean.SpringBasedHandler handler(String invoke) {
		HandlerFactoryBean factory = new HandlerFactoryBean();
		factory.setHandlerBean(bean);
		factory.setInit("start");
		factory.setInvoke(invoke);
		factory.setFlowComplete("stop");
		return factory.new SpringBasedHandler();
	}

	@Test
	public void runsTheBeanAsAnAxisHandler() throws Exception {
		HandlerFactoryBean.SpringBasedHandler handler = handler("handle");
		HandlerDescription description = new HandlerDescription("recording");
		MessageContext message = ConfigurationContextFactory.createEmptyConfigurationContext().createMessageContext();

		handler.init(description);
		assertEquals(InvocationResponse.CONTINUE, handler.invoke(message));
		handler.flowComplete(message);

		// The expected order shows each context object reaching the bean's setter before the named
		// method runs: description before start, message before handle, and message again before
		// stop.
		assertEquals(Arrays.asList(description, "start", message, "handle", message, "stop"), bean.getCalls());
	}

	@Test(expected = RuntimeException.class)
	public void invokeNameTheBeanLacksThrows() throws Exception {
		HandlerFactoryBean.SpringBasedHandler handler = handler("missing");
		// init names start, which the bean has, so the expected exception can only come from the
		// invoke call.
		handler.init(new HandlerDescription("recording"));
		handler.invoke(ConfigurationContextFactory.createEmptyConfigurationContext().createMessageContext());
	}

	@Test
	public void twoMessagesAtOnceEachReachTheBeanWithTheirOwnContext() throws Exception {
		SlowBean slow = new SlowBean();
		// Only an invoke name is set, because this test exercises invoke alone.
		HandlerFactoryBean factory = new HandlerFactoryBean();
		factory.setHandlerBean(slow);
		factory.setInvoke("handle");
		HandlerFactoryBean.SpringBasedHandler handler = factory.new SpringBasedHandler();
		handler.init(new HandlerDescription("slow"));
		ConfigurationContext configuration = ConfigurationContextFactory.createEmptyConfigurationContext();
		List<MessageContext> messages = Arrays.asList(configuration.createMessageContext(), configuration.createMessageContext());

		// Two threads, so both invokes run at the same time against the one handler and the one
		// SlowBean.
		ExecutorService threads = Executors.newFixedThreadPool(2);
		List<Future<InvocationResponse>> answers = new ArrayList<Future<InvocationResponse>>();
		for (MessageContext message : messages) {
			answers.add(threads.submit(() -> handler.invoke(message)));
		}
		for (Future<InvocationResponse> answer : answers) {
			// get rethrows any exception from invoke, wrapped in ExecutionException, so a failure
			// in a worker thread fails the test here.
			assertEquals(InvocationResponse.CONTINUE, answer.get());
		}
		threads.shutdown();

		// If the two setter-then-handle pairs overlapped, the second context would overwrite the
		// field before the first handle ran. handled would then hold that context twice and miss
		// the other one, so this check fails.
		assertTrue(slow.handled.containsAll(messages));
	}

	/**
	 * Holds the context between its setter and handle, and waits in the setter so that a second
	 * message can arrive in between.
	 */
	public static class SlowBean {

		private MessageContext messageContext;
		/**
		 * Synchronized because both worker threads add to it.
		 */
		private List<MessageContext> handled = Collections.synchronizedList(new ArrayList<MessageContext>());

		public void setMessageContext(MessageContext messageContext) throws InterruptedException {
			this.messageContext = messageContext;
			// The pause holds the gap between the setter and handle open long enough for the other
			// thread's call to land inside it.
			Thread.sleep(200);
		}

		public void handle() {
			handled.add(messageContext);
		}

	}

}
