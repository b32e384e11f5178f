package me.jalvotra.taggen.algo;

import java.awt.image.BufferedImage;

public class AlgoCore {

	/**
	 * Returns the cleaned matrix, not an ID; decoded IDs are only printed by AlgoProcess.
	 */
	public static boolean[][] getTagId(BufferedImage image) {
		boolean[][] transformed = Utils.getTransformed(image);
		AlgoProcess algoProcess = new AlgoProcess(transformed);
		algoProcess.run();
		return algoProcess.getTransformed();
	}

}
