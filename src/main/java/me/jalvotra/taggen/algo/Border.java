/*
 * Tracks the smallest box holding every point passed to renew. Starting at the integer extremes
 * lets the first point set all four bounds at once.
 */
package me.jalvotra.taggen.algo;

/**
 * Bounding box of a component, grown one pixel at a time; x is the column, y the row.
 */
public class Border {

	/**
	 * With no renew call, getWidth and getHeight wrap around to 2, so they only mean something
	 * once a point is added.
	 */
	private int xMin = Integer.MAX_VALUE, yMin = Integer.MAX_VALUE;
	private int xMax = Integer.MIN_VALUE, yMax = Integer.MIN_VALUE;

	public void renew(int x, int y) {
		xMin = Math.min(xMin, x);
		xMax = Math.max(xMax, x);
		yMin = Math.min(yMin, y);
		yMax = Math.max(yMax, y);
	}

	public int getxMin() {
		return xMin;
	}

	public int getyMin() {
		return yMin;
	}

	/**
	 * Inclusive, e.g. columns 3 to 5 give 3.
	 */
	public int getWidth() {
		return xMax - xMin + 1;
	}

	public int getHeight() {
		return yMax - yMin + 1;
	}

}
