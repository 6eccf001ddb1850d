package org.tordeza.spring.util;

import java.lang.reflect.Method;

public class Utils {

	/**
	 * Returns the name of the first public method of the object's class that takes exactly one
	 * parameter of type clazz, or null if none does. The order of getMethods is not specified.
	 */
	public static String getSetterMethodNameForParameterType(Object object, Class clazz) {
		Method[] methods = object.getClass().getMethods();
		for (Method method : methods) {
			Class[] para = method.getParameterTypes();

			if (para.length == 1 && para[0] == clazz) {
				return method.getName();
			}
		}
		return null;
	}

}
