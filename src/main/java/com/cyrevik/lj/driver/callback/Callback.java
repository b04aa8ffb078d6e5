/*
 * Empty class that declares no members for subclasses to override.
 */
package com.cyrevik.lj.driver.callback;

public class Callback {
}
