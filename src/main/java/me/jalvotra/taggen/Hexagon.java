/*
 * Builds a six-corner polygon around a given centre, rounding each corner to whole pixels;
 * getHexagon returns the one Polygon built here, so changes to it show in later calls.
 */
package me.jalvotra.taggen;

import java.awt.Point;
import java.awt.Polygon;

/**
 * A regular hexagon with a corner at the top, for one code cell.
 */
public class Hexagon {

	private Polygon hexagon = new Polygon();

	/**
	 * The centre is read here, so the caller may move the same Point on afterwards.
	 */
	public Hexagon(Point center, int radius) {
		for (int ind = 0; ind < 6; ++ind) {
			// Corners fall at 30, 90, …, 330 degrees; with y growing downward, 90 and 270 sit
			// straight below and above the centre.
			double angle = Math.PI / 6 + ind * Math.PI / 3;
			hexagon.addPoint((int) Math.round(center.getX() + radius * Math.cos(angle)),
					(int) Math.round(center.getY() + radius * Math.sin(angle)));
		}
	}

	public Polygon getHexagon() {
		return hexagon;
	}

}
