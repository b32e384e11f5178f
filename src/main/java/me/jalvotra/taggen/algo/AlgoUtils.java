/*
 * Image helpers for decoding: a hole-filling pass over a boolean grid, and an orientation search
 * that looks for one gap in a ring sampled near the top of a square tag.
 */
package me.jalvotra.taggen.algo;

import java.util.LinkedList;
import java.util.Queue;

public class AlgoUtils {

	/**
	 * Changes and returns the same array: an interior false cell turns true when more than 4 of
	 * its 8 neighbours are true, and edge cells never change. Cells turned true earlier in the
	 * row-major scan count as neighbours for later cells.
	 */
	public static boolean[][] improveQuality(boolean[][] array) {
		int height = array.length;
		int width = array[0].length;
		for (int y = 1; y < height - 1; ++y) {
			for (int x = 1; x < width - 1; ++x) {
				if (array[y][x] == false) {
					int cnt = 0;
					if (array[y - 1][x - 1] == true) {
						++cnt;
					}
					if (array[y - 1][x] == true) {
						++cnt;
					}
					if (array[y - 1][x + 1] == true) {
						++cnt;
					}
					if (array[y][x - 1] == true) {
						++cnt;
					}
					if (array[y][x + 1] == true) {
						++cnt;
					}
					if (array[y + 1][x - 1] == true) {
						++cnt;
					}
					if (array[y + 1][x] == true) {
						++cnt;
					}
					if (array[y + 1][x + 1] == true) {
						++cnt;
					}
					if (cnt > 4) {
						array[y][x] = true;
					}
				}
			}
		}
		return array;

	}

	public static double getTopTurn(boolean element[][], int deltaCnt) {
		double delta = Math.PI * 2 / deltaCnt;

		int height = element.length;
		int width = element[0].length;
		double xCenter = width / 2.0;
		double yCenter = height / 2.0;

		boolean[] slots = new boolean[deltaCnt];
		double[] sx = {xCenter, xCenter, xCenter, xCenter, xCenter};
		double[] sy = {0.0133 * height, 0.0233 * height, 0.0333 * height, 0.0433 * height, 0.0533 * height};
		for (int ind = 0; ind < deltaCnt; ++ind) {
			double alpha = delta * ind;

			int cnt = 0;
			int newX = 0, newY = 0;
			for (int i = 0; i < sx.length; ++i) {
				double x = sx[i];
				double y = sy[i];

				double ax = x - xCenter;
				double ay = y - yCenter;

				double cos = Math.cos(alpha);
				double sin = Math.sin(alpha);

				double bx = ax * cos - ay * sin;
				double by = ax * sin + ay * cos;

				double x1 = xCenter + bx;
				double y1 = yCenter + by;

				newX = (int) (x1 + 0.5);
				newY = (int) (y1 + 0.5);

				// Samples outside the grid add nothing, so a slot is marked only when all five
				// land inside the grid and are false.
				if (!(newX >= width || newY >= height || newX < 0 || newY < 0)) {
					if (element[newY][newX] == false) {
						++cnt;
					}
				}
			}

			if (cnt == sx.length) {
				slots[ind] = true;
			}
		}

		double turn = getTurn(slots);
		if (turn == -1) {
			return -1;
		}

		// With 360 slots, a gap centred at slot 90 gives 2π - π/2 = 3π/2 radians.
		return Math.PI * 2 - turn * delta;
	}

	public static double getTurn(boolean[] slots) {
		int length = slots.length;
		boolean[] checked = new boolean[length];
		LinkedList<TagGleam> gleams = new LinkedList<>();

		for (int i = 0; i < length; ++i) {
			if (checked[i] == true || slots[i] == false) {
				continue;
			}

			Queue<Integer> queue = new LinkedList<>();
			queue.add(i);
			int sz = 0;

			int slot = 0;
			while (queue.size() > 0) {
				++sz;
				int pos = queue.element();
				checked[pos] = true;
				queue.remove();
				int l = (pos - 1 + length) % length;
				int r = (pos + 1) % length;
				if (slots[l] == true && checked[l] == false) {
					--slot;
					queue.add(l);
				}
				if (slots[r] == true && checked[r] == false) {
					++slot;
					queue.add(r);
				}
			}

			// slot is right steps minus left steps from i, so i + slot/2 is the centre of the run.
			// True slots 10 to 14 found from i = 10 give slot 4 and centre 12.
			gleams.add(new TagGleam(sz, (i + slot / 2 + length) % length));
		}

		// Any number of runs other than one, or a run longer than 15 slots, yields -1.
		if (gleams.size() != 1) {
			return -1;
		}
		if (gleams.get(0).getSize() > 15) {
			return -1;
		}

		return gleams.get(0).getSlot();
	}

	public static double getTopTurn(boolean[][] element) {
		return getTopTurn(element, 360);
	}
}
