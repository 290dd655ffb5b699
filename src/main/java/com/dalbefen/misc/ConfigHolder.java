/*
 * Holds one shared, mutable string in a single instance created at class load.
 */
package com.dalbefen.misc;

public class ConfigHolder {
	public String value;

	private static final ConfigHolder INSTANCE = new ConfigHolder();

	public static ConfigHolder getInstance() {
		return INSTANCE;
	}
}
