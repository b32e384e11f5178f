/*
 * Scans a boolean image for 8-connected regions of true cells and tries to decode a tag from each
 * region's bounding box, keeping the last decoded ID in code. run first fills small holes. It then
 * visits every unvisited true cell in row-major order, flood-fills its region with bfs while
 * growing a Border, and hands that Border to getId. getId drops small boxes, then crops the
 * region, scales it to 200x200, rotates it to the found orientation and reads its bits with
 * CodeExtractor.
 */
package me.jalvotra.taggen.algo;

import java.util.LinkedList;
import java.util.Queue;

public class AlgoProcess {

	private int width, height;

	private boolean transformed[][];
	private boolean checked[][];

	int foundCount = 0;

	private long code = -1;

	public AlgoProcess(boolean transform[][]) {
		this.transformed = transform;
		this.width = transform[0].length;
		this.height = transform.length;
	}

	void run() {
		improveQuality();
		startTagFinding();
	}

	private void improveQuality() {
		this.transformed = AlgoUtils.improveQuality(transformed);
	}

	public long getId(Border border) {
		// Boxes smaller than a twentieth of the image in either direction are skipped. A
		// 1000-wide, 800-high image needs at least 50 columns and 40 rows (integer division).
		if (border.getHeight() >= height / 20 && border.getWidth() >= width / 20) {
			boolean[][] element = MatrixUtils.getSubArray(transformed, border);
			element = MatrixUtils.getScaledArray(element, 200, 200);
			double turn = AlgoUtils.getTopTurn(element);
			// -1 means getTopTurn found no single orientation gap, so the region is rejected.
			if (turn == -1)
				return -1;
			element = AlgoUtils.improveQuality(MatrixUtils.getRotatedArray(element, turn));
			CodeExtractor extractor = new CodeExtractor(element);
			extractor.extractCode();
			MatrixUtils.print(element, "out/" + Integer.toString(extractor.getCode()) + ".png");
			++foundCount;
			return extractor.getCode();
		} else {
			return -1;
		}
	}

	private void startTagFinding() {
		// checked is padded by one cell on every side and the padding is set true. bfs therefore
		// never steps outside checked, and because the checked test comes first, it never reads
		// transformed out of range.
		this.checked = new boolean[height + 2][width + 2];
		for (int i = 0; i < height + 2; ++i) {
			for (int j = 0; j < width + 2; ++j) {
				this.checked[i][j] = true;
			}
		}

		for (int i = 1; i <= height; ++i) {
			for (int j = 1; j <= width; ++j) {
				this.checked[i][j] = false;
			}
		}

		for (int i = 1; i <= height; ++i) {
			for (int j = 1; j <= width; ++j) {
				// checked is shifted by one, so cell (i, j) here is transformed[i-1][j-1].
				if (checked[i][j] || transformed[i - 1][j - 1] == false) {
					continue;
				}
				Border border = new Border();
				bfs(new Point(i, j), border);
				long id = getId(border);
				if (id != -1) {
					code = id;
					System.out.println("ID FOUND: " + Long.toString(id));
				}
			}
		}
	}

	private void bfs(Point start, Border border) {
		Queue<Point> queue = new LinkedList<>();
		queue.add(start);
		checked[start.getX()][start.getY()] = true;
		while (queue.size() > 0) {
			Point point = queue.element();
			int x = point.getX(), y = point.getY();
			// Border.renew takes the column first, in transformed's own coordinates.
			border.renew(y - 1, x - 1);
			queue.remove();
			// For a neighbour at checked (x+dx, y+dy), the image cell is
			// transformed[x+dx-1][y+dy-1]. Marking a cell before enqueueing it keeps each cell in
			// the queue at most once.
			if (checked[x + 1][y + 1] == false && transformed[x][y] == true) {
				checked[x + 1][y + 1] = true;
				queue.add(new Point(x + 1, y + 1));
			}
			if (checked[x - 1][y + 1] == false && transformed[x - 2][y] == true) {
				checked[x - 1][y + 1] = true;
				queue.add(new Point(x - 1, y + 1));
			}
			if (checked[x][y + 1] == false && transformed[x - 1][y] == true) {
				checked[x][y + 1] = true;
				queue.add(new Point(x, y + 1));
			}
			if (checked[x + 1][y] == false && transformed[x][y - 1] == true) {
				checked[x + 1][y] = true;
				queue.add(new Point(x + 1, y));
			}
			if (checked[x - 1][y] == false && transformed[x - 2][y - 1] == true) {
				checked[x - 1][y] = true;
				queue.add(new Point(x - 1, y));
			}
			if (checked[x + 1][y - 1] == false && transformed[x][y - 2] == true) {
				checked[x + 1][y - 1] = true;
				queue.add(new Point(x + 1, y - 1));
			}
			if (checked[x - 1][y - 1] == false && transformed[x - 2][y - 2] == true) {
				checked[x - 1][y - 1] = true;
				queue.add(new Point(x - 1, y - 1));
			}
			if (checked[x][y - 1] == false && transformed[x - 1][y - 2] == true) {
				checked[x][y - 1] = true;
				queue.add(new Point(x, y - 1));
			}
		}
	}

	/**
	 * The last ID decoded, -1 when none.
	 */
	public long getCode() {
		return code;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public boolean[][] getTransformed() {
		return transformed;
	}

	public void setTransformed(boolean[][] transformed) {
		this.transformed = transformed;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

}
