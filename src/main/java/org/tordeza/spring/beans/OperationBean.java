/*
 * Holds one operation's name and namespace; a namespace that was never set reads back as null.
 */
package org.tordeza.spring.beans;

public class OperationBean {

	private String name;
	private String namespace;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

}
