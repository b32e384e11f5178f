/*
 * Renders an integer as a 300x300 RGB tag image: a white square with a thick black ring notched at
 * the top, 30 hexagon-outline cells whose presence encodes the code's low 30 bits, and the u.png
 * resource pasted in the centre. generate must run before save, and createFrame must run before
 * createCode, because createFrame creates the image and g2d. Drawing consumes the code field:
 * isOne halves it once per cell, so after generate it holds the input divided by 2 thirty times.
 */
package me.jalvotra.taggen;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.File;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Generator {

	public int code;
	private String fileName = "out.png";
	Graphics2D g2d;
	BufferedImage bufferedImage;

	public Generator(int code) {
		this.code = code;
	}

	public void generate() {
		createFrame();
		createCode();
		g2d.dispose();
	}

	public void save() {
		try {
			// The image format is the text after the last dot, so "out.png" gives "png"; a name
			// without a dot passes the whole name as the format.
			ImageIO.write(this.bufferedImage, this.fileName.substring(this.fileName.lastIndexOf('.') + 1), new File(fileName));
		} catch (Exception ex) {
			// Exceptions are only logged here and not rethrown, so the caller carries on.
			Logger.log("Can't save image");
		}
	}

	public void createFrame() {
		bufferedImage = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		g2d = bufferedImage.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		g2d.setPaint(Color.WHITE);
		g2d.fillRect(0, 0, 300, 300);

		g2d.setStroke(new BasicStroke(24));

		g2d.setPaint(Color.BLACK);
		// A 24-pixel stroke centred on a 276-pixel circle that starts at 12 makes a ring from
		// radius 126 to 150 around (150,150), touching the image edges.
		g2d.drawOval(12, 12, 276, 276);

		g2d.setStroke(new BasicStroke(16));

		g2d.setColor(Color.WHITE);
		// A 16-pixel white stroke at x 151 from y 0 to 20 cuts a gap in the top of the ring.
		g2d.drawLine(151, 0, 151, 20);
		// Black is restored because createCode draws with whatever colour is current.
		g2d.setColor(Color.BLACK);
	}

	/**
	 * Cells are filled row by row, 4+5+4+4+4+5+4 = 30 in all. CodeExtractor samples them in the
	 * same order, so any layout change must be made in both. The centre image is drawn last, over
	 * the middle gap.
	 */
	public void createCode() {
		create1CodeLine();
		create2CodeLine();
		create3CodeLine();
		create4CodeLine();
		create5CodeLine();
		create6CodeLine();
		create7CodeLine();
		drawU();
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * Returns the lowest bit of code and halves code, so successive calls read bits from least to
	 * most significant. For code 6 the calls give false, true, true, then false from then on. For
	 * a negative code, code % 2 is -1 or 0, so no cell is drawn.
	 */
	public boolean isOne() {
		if (this.getCode() % 2 == 1) {
			this.setCode(this.getCode() / 2);
			return true;
		} else {
			this.setCode(this.getCode() / 2);
			return false;
		}
	}

	/**
	 * Four cells at y 60 with centres 91, 127, 163 and 199, 36 apart, taking bits 0 to 3.
	 */
	public void create1CodeLine() {
		g2d.setStroke(new BasicStroke(24));
		Point point = new Point(91, 60);
		for (int ind = 0; ind < 4; ++ind) {
			Hexagon hexagon = new Hexagon(point, 6);
			if (isOne()) {
				g2d.drawPolygon(hexagon.getHexagon());
			}
			point.setLocation(point.getX() + 36, point.getY());
		}
	}

	public void create2CodeLine() {
		g2d.setStroke(new BasicStroke(24));
		Point point = new Point(73, 90);
		for (int ind = 0; ind < 5; ++ind) {
			Hexagon hexagon = new Hexagon(point, 6);
			if (isOne()) {
				g2d.drawPolygon(hexagon.getHexagon());
			}
			point.setLocation(point.getX() + 36, point.getY());
		}
	}

	/**
	 * Columns 2 and 3 (x 127 and 163) are left out to keep the centre free for u.png; a skipped
	 * position consumes no bit.
	 */
	public void create3CodeLine() {
		g2d.setStroke(new BasicStroke(24));
		Point point = new Point(55, 120);
		for (int ind = 0; ind < 6; ++ind) {
			if (ind != 2 && ind != 3) {
				Hexagon hexagon = new Hexagon(point, 6);
				if (isOne()) {
					g2d.drawPolygon(hexagon.getHexagon());
				}
			}
			point.setLocation(point.getX() + 36, point.getY());
		}
	}

	/**
	 * Columns 2 to 4 (x 109, 145 and 181) are skipped without consuming a bit, leaving four cells
	 * on the middle row.
	 */
	public void create4CodeLine() {
		g2d.setStroke(new BasicStroke(24));
		Point point = new Point(37, 150);
		for (int ind = 0; ind < 7; ++ind) {
			if (ind != 2 && ind != 3 && ind != 4) {
				Hexagon hexagon = new Hexagon(point, 6);
				if (isOne()) {
					g2d.drawPolygon(hexagon.getHexagon());
				}
			}
			point.setLocation(point.getX() + 36, point.getY());
		}
	}

	public void create5CodeLine() {
		g2d.setStroke(new BasicStroke(24));
		Point point = new Point(55, 180);
		for (int ind = 0; ind < 6; ++ind) {
			if (ind != 2 && ind != 3) {
				Hexagon hexagon = new Hexagon(point, 6);
				if (isOne()) {
					g2d.drawPolygon(hexagon.getHexagon());
				}
			}
			point.setLocation(point.getX() + 36, point.getY());
		}
	}

	public void create6CodeLine() {
		g2d.setStroke(new BasicStroke(24));
		Point point = new Point(73, 210);
		for (int ind = 0; ind < 5; ++ind) {
			Hexagon hexagon = new Hexagon(point, 6);
			if (isOne()) {
				g2d.drawPolygon(hexagon.getHexagon());
			}
			point.setLocation(point.getX() + 36, point.getY());
		}
	}

	public void create7CodeLine() {
		g2d.setStroke(new BasicStroke(24));
		Point point = new Point(91, 240);
		for (int ind = 0; ind < 4; ++ind) {
			Hexagon hexagon = new Hexagon(point, 6);
			if (isOne()) {
				g2d.drawPolygon(hexagon.getHexagon());
			}
			point.setLocation(point.getX() + 36, point.getY());
		}
	}

	public void drawU() {
		// Loading the image from resources
		try (InputStream input = this.getClass().getResourceAsStream("/u.png")) {
			BufferedImage img = ImageIO.read(input);

			int w = img.getWidth(null);
			int h = img.getHeight(null);

			// Copies the image into an ARGB buffer so that its four components match the four
			// factors given to RescaleOp below.
			BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			Graphics g = bi.getGraphics();
			g.drawImage(img, 0, 0, null);
			g.dispose();

			// Scales of 1 and offsets of 0 leave every component as it was.
			float[] scales = {
				1.0f, 1.0f, 1.0f, 1.0f
			};
			float[] offsets = new float[4];
			RescaleOp rop = new RescaleOp(scales, offsets, null);
			// Drawn with its top-left corner at (126,120) in the 300x300 frame.
			g2d.drawImage(bi, rop, 126, 120);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public BufferedImage getBufferedImage() {
		return bufferedImage;
	}

	public void setBufferedImage(BufferedImage bufferedImage) {
		this.bufferedImage = bufferedImage;
	}
}
