/*
 * Holds one shared static char grid, spot, which ExtractorPrepare sets before decoding.
 */
package me.jalvotra.taggen.algo;

public class Data {

	public static char[][] spot;

}
