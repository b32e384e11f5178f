/*
 * Prints messages to standard output prefixed with "[UTG] "; log and ex print alike.
 */
package me.jalvotra.taggen;

public class Logger {

	public static void log(String str) {
		System.out.println("[UTG] " + str);
	}

	public static void ex(String str) {
		System.out.println("[UTG] " + str);
	}

}
