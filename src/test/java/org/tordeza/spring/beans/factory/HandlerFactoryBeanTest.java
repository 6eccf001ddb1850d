package org.tordeza.spring.beans.factory;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.HandlerDescription;
import org.apache.axis2.engine.Handler.InvocationResponse;
import org.junit.Test;

public class HandlerFactoryBeanTest {

	private RecordingBean bean = new RecordingBean();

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

		assertEquals(Arrays.asList(description, "start", message, "handle", message, "stop"), bean.getCalls());
	}

	@Test(expected = RuntimeException.class)
	public void invokeNameTheBeanLacksThrows() throws Exception {
		HandlerFactoryBean.SpringBasedHandler handler = handler("missing");
		handler.init(new HandlerDescription("recording"));
		handler.invoke(ConfigurationContextFactory.createEmptyConfigurationContext().createMessageContext());
	}

}
