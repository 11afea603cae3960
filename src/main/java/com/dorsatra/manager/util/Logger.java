/*
 * Two static logging entry points, one taking a tag and one without; calls to them produce no
 * output.
 */
package com.dorsatra.manager.util;

public class Logger {

	public static void logWithTag(String tag, String txt) {
	}

	public static void log(String txt) {
	}
}
