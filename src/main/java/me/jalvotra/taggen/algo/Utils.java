/*
 * Converts between images and boolean grids indexed [row][column], where true marks a dark pixel,
 * and supplies the tag's fixed cell layout as a character grid. getTransformed and
 * getBufferedFromTransformed undo each other for a grid: black reads back as set and white as
 * clear.
 */
package me.jalvotra.taggen.algo;

import java.awt.Color;
import java.awt.image.BufferedImage;

public class Utils {

	/**
	 * Rows first; a pixel darker than mid grey is set, as tags are black on white.
	 */
	public static boolean[][] getTransformed(BufferedImage image) {
		boolean[][] transformed = new boolean[image.getHeight()][image.getWidth()];
		for (int y = 0; y < image.getHeight(); ++y) {
			for (int x = 0; x < image.getWidth(); ++x) {
				Color color = new Color(image.getRGB(x, y));
				// The channel sum is compared instead of the average. Pure grey 128,128,128 sums
				// to exactly 384 and so counts as clear.
				transformed[y][x] = color.getRed() + color.getGreen() + color.getBlue() < 3 * 128;
			}
		}
		return transformed;
	}

	/**
	 * Set cells black, the rest white.
	 */
	public static BufferedImage getBufferedFromTransformed(boolean[][] transformed) {
		// Width is taken from the first row, so the grid needs at least one row, and every row
		// must be as long as the first.
		BufferedImage image = new BufferedImage(transformed[0].length, transformed.length, BufferedImage.TYPE_BYTE_BINARY);
		for (int y = 0; y < transformed.length; ++y) {
			for (int x = 0; x < transformed[0].length; ++x) {
				image.setRGB(x, y, transformed[y][x] ? Color.BLACK.getRGB() : Color.WHITE.getRGB());
			}
		}
		return image;
	}

	/**
	 * The tag's cell layout, two characters a cell, rows shifted by half a cell as in Generator;
	 * '#' is a bit cell and the centre cells without a bit are blank.
	 */
	public static char[][] getSmallTag() {
		// Every row has 13 characters, and the grid holds 30 '#' cells in all, four or five per
		// row.
		String[] rows = {
			"   # # # #   ",
			"  # # # # #  ",
			" # #     # # ",
			"# #       # #",
			" # #     # # ",
			"  # # # # #  ",
			"   # # # #   "
		};
		char[][] tag = new char[rows.length][];
		for (int ind = 0; ind < rows.length; ++ind) {
			tag[ind] = rows[ind].toCharArray();
		}
		return tag;
	}

}
