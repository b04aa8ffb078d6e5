/*
 * Declares an empty main method, so running this class has no effect.
 */
package com.cyrevik.lj.driver.utils;

public class Snippet {

	public static void main(String[] args) {

	
	}

}
