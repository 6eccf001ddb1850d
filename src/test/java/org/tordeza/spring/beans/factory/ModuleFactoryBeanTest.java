/*
 * Tests the Module that ModuleFactoryBean builds around a plain bean. The recorded calls show the
 * configuration context and the AxisModule reaching the bean's setters before its init method
 * runs, and the configuration context again before shutdown. A shutdown name the bean lacks must
 * throw.
 */
package org.tordeza.spring.beans.factory;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.description.AxisModule;
import org.apache.axis2.modules.Module;
import org.junit.Test;

public class ModuleFactoryBeanTest {

	private RecordingBean bean = new RecordingBean();

	private Module module(String shutdown) {
		ModuleFactoryBean factory = new ModuleFactoryBean();
		factory.setModulebean(bean);
		factory.setInit("start");
		factory.setShutdown(shutdown);
		return factory.getSpringBasedModule();
	}

	@Test
	public void runsTheBeanAsAnAxisModule() throws Exception {
		Module module = module("stop");
		ConfigurationContext configuration = ConfigurationContextFactory.createEmptyConfigurationContext();
		AxisModule axisModule = new AxisModule("recording");

		module.init(configuration, axisModule);
		module.shutdown(configuration);

		assertEquals(Arrays.asList(configuration, axisModule, "start", configuration, "stop"), bean.getCalls());
	}

	@Test(expected = RuntimeException.class)
	public void shutdownNameTheBeanLacksThrows() throws Exception {
		// No init runs first, so the failure can only come from the missing shutdown name.
		module("missing").shutdown(ConfigurationContextFactory.createEmptyConfigurationContext());
	}

}
