/*
 * Adapts a plain bean into an Axis2 Module by naming, as strings, which bean methods to call on
 * init and shutdown. getSpringBasedModule returns a new SpringBasedModule on each call, and that
 * inner instance reads init, shutdown and modulebean from its enclosing object when its methods
 * run. On each event it hands the Axis2 context objects to bean setters of matching type, if any
 * are found, then calls the named no-argument method through a MethodInvoker.
 */
package org.tordeza.spring.beans.factory;

import java.lang.reflect.Method;

import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.description.AxisDescription;
import org.apache.axis2.description.AxisModule;
import org.apache.axis2.modules.Module;
import org.apache.neethi.Assertion;
import org.apache.neethi.Policy;
import org.tordeza.spring.util.Utils;
import org.springframework.util.MethodInvoker;

public class ModuleFactoryBean {

	private String name;
	private String description;
	private String init;
	private String shutdown;
	private Object modulebean;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Object getModulebean() {
		return modulebean;
	}

	public void setModulebean(Object modulebean) {
		this.modulebean = modulebean;
	}

	public String getShutdown() {
		return shutdown;
	}

	public void setShutdown(String shutdown) {
		this.shutdown = shutdown;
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

	/**
	 * Each call builds a separate module with its own invoker, so no invoker state is shared
	 * between the returned modules.
	 */
	public Module getSpringBasedModule() {
		return new SpringBasedModule();
	}

	public class SpringBasedModule implements Module {

		private MethodInvoker methodInvoker;

		/**
		 * Lazily creates the invoker, so shutdown works even if init never ran.
		 */
		public MethodInvoker getMethodInvoker() {

			if (methodInvoker == null) {
				methodInvoker = new MethodInvoker();
			}

			return methodInvoker;
		}

		/**
		 * Policy handling does nothing, and canSupportAssertion below answers false for every
		 * assertion.
		 */
		public void applyPolicy(Policy policy, AxisDescription axisDescription)
				throws AxisFault {

		}

		public boolean canSupportAssertion(Assertion assertion) {
			return false;
		}

		public void engageNotify(AxisDescription axisDescription) throws AxisFault {

		}

		/**
		 * Returns the name of the first public method, inherited ones included, whose return type
		 * is exactly clazz and that takes no parameters. Subtypes do not match, and getMethods has
		 * no fixed order, so the pick among several matches is arbitrary; null means no method
		 * matched.
		 */
		private String getGetterMethodNameForReturnType(
				Object object, Class clazz) {
			Method[] methods = object.getClass().getMethods();
			for (Method method : methods) {
				Class returns = method.getReturnType();
				Class[] para = method.getParameterTypes();

				if (returns == clazz && para.length == 0) {
					return method.getName();
				}
			}
			return null;
		}

		public void init(ConfigurationContext configurationContext,
				AxisModule axisModule) throws AxisFault {

			methodInvoker = getMethodInvoker();

			// With init null, no bean method runs, not even the context setters.
			if (init != null) {
				methodInvoker.setTargetObject(getModulebean());
				try {
					String setterMethodName = Utils
							.getSetterMethodNameForParameterType(getModulebean(),
									ConfigurationContext.class);
					if (setterMethodName != null
							&& !"".equals(setterMethodName)) {
						methodInvoker.setTargetMethod(setterMethodName);

						Object arr[] = { configurationContext };
						methodInvoker.setArguments(arr);
						methodInvoker.prepare();
						methodInvoker.invoke();
					}
					// The AxisModule setter runs after the ConfigurationContext one on the same
					// invoker, so both values are in place before the init method runs.
					setterMethodName = Utils
							.getSetterMethodNameForParameterType(
									getModulebean(), AxisModule.class);
					if (setterMethodName != null
							&& !"".equals(setterMethodName)) {
						methodInvoker.setTargetMethod(setterMethodName);

						Object arr[] = { axisModule };
						methodInvoker.setArguments(arr);
						methodInvoker.prepare();
						methodInvoker.invoke();
					}
					// Arguments from the setter calls must be cleared, or the no-argument init
					// method would be looked up with one parameter.
					methodInvoker.setArguments(null);
					methodInvoker.setTargetMethod(init);
					methodInvoker.prepare();
					methodInvoker.invoke();

				} catch (Exception ex) {
					// Any failure, including one thrown by the bean, is rethrown as a
					// RuntimeException with a fixed message and no cause.
					ex.printStackTrace();
					throw new RuntimeException("Exception 1");
				}
			}

		}

		public void shutdown(ConfigurationContext configurationContext)
				throws AxisFault {

			if (shutdown != null) {
				// getMethodInvoker assigns the field, so the direct uses of methodInvoker below
				// are non-null.
				getMethodInvoker().setTargetObject(getModulebean());

				try {
					String setterMethodName = Utils
							.getSetterMethodNameForParameterType(getModulebean(),
									ConfigurationContext.class);
					if (setterMethodName != null
							&& !"".equals(setterMethodName)) {
						methodInvoker.setTargetMethod(setterMethodName);

						Object arr[] = { configurationContext };
						methodInvoker.setArguments(arr);
						methodInvoker.prepare();
						methodInvoker.invoke();
					}
					methodInvoker.setArguments(null);
					methodInvoker.setTargetMethod(shutdown);
					methodInvoker.prepare();
					methodInvoker.invoke();
				} catch (Exception ex) {
					ex.printStackTrace();
					throw new RuntimeException("Exception 1");
				}

			}

		}

	}

}
