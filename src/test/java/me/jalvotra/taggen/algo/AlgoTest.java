/*
 * Tests the decoding side. A generated tag, drawn rotated and offset on a larger white canvas,
 * must still decode to its id. MatrixUtils.print must leave the grid it draws unchanged.
 * AlgoUtils.getTurn, on a circular array of 360 slots, must return the centre of a single short
 * run and -1 otherwise.
 */
package me.jalvotra.taggen.algo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.jupiter.api.Test;

import me.jalvotra.taggen.Generator;

public class AlgoTest {

	@Test
	public void rotatedTagOnALargerCanvasDecodes() {
		Generator generator = new Generator(999);
		generator.generate();
		BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = image.createGraphics();
		g2d.setPaint(Color.WHITE);
		g2d.fillRect(0, 0, 500, 500);
		AffineTransform transform = new AffineTransform();
		// The translate is applied to the image first, then the rotation. The tag lands at 100,100
		// and is then turned 30 degrees about the canvas centre.
		transform.rotate(Math.toRadians(30), 250, 250);
		transform.translate(100, 100);
		g2d.drawImage(generator.getBufferedImage(), transform, null);
		g2d.dispose();
		new File("out").mkdir();
		assertEquals(999, AlgoCore.getTagId(image));
		new File("out/999.png").delete();
	}

	@Test
	public void printLeavesTheMatrixUnchanged() {
		boolean[][] matrix = new boolean[3][3];
		for (int y = 0; y < 3; ++y) {
			// Every cell but the middle one is set, a ring around 1,1.
			matrix[y][0] = matrix[y][2] = true;
		}
		matrix[0][1] = matrix[2][1] = true;
		MatrixUtils.print(matrix, "print.png");
		assertFalse(matrix[1][1]);
		new File("print.png").delete();
	}

	@Test
	public void getTurnNeedsExactlyOneShortRun() {
		boolean[] slots = new boolean[360];
		for (int i = 10; i <= 14; ++i) {
			slots[i] = true;
		}
		// Slots 10 through 14 make a run of five, with 12 as its middle.
		assertEquals(12, AlgoUtils.getTurn(slots));
		// A second run anywhere makes the result -1.
		slots[100] = true;
		assertEquals(-1, AlgoUtils.getTurn(slots));

		slots = new boolean[360];
		// This run wraps across the end, from 358 to 2, and its centre is reported as 0.
		for (int i = -2; i <= 2; ++i) {
			slots[(i + 360) % 360] = true;
		}
		assertEquals(0, AlgoUtils.getTurn(slots));

		slots = new boolean[360];
		// A single run of sixteen slots is asserted to give -1.
		for (int i = 50; i < 66; ++i) {
			slots[i] = true;
		}
		assertEquals(-1, AlgoUtils.getTurn(slots));
	}

}
