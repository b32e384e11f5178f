package me.jalvotra.taggen.algo;

import java.awt.image.BufferedImage;

public class AlgoCore {

	/**
	 * Returns the last ID decoded, -1 when none; AlgoProcess prints each one found.
	 */
	public static long getTagId(BufferedImage image) {
		boolean[][] transformed = Utils.getTransformed(image);
		AlgoProcess algoProcess = new AlgoProcess(transformed);
		algoProcess.run();
		return algoProcess.getCode();
	}

}
