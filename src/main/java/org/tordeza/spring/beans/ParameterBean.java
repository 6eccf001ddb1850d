/*
 * Holds one parameter as a name and value pair of strings, kept as given with no checks.
 */
package org.tordeza.spring.beans;

public class ParameterBean {

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
