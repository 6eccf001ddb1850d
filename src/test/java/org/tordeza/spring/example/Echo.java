package org.tordeza.spring.example;

/**
 * The example's service bean.
 */
public class Echo {

	public String echo(String text) {
		return text;
	}

}
