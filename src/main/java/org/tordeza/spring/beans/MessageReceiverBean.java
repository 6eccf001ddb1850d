/*
 * Holds one message receiver entry, a clazz string and a mep string, kept exactly as set.
 */
package org.tordeza.spring.beans;

public class MessageReceiverBean {

	private String clazz;
	private String mep;

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public String getMep() {
		return mep;
	}

	public void setMep(String mep) {
		this.mep = mep;
	}

}
