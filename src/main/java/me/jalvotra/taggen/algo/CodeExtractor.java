/*
 * Reads the 30 bits of a tag back from a square boolean grid by sampling the centre of each cell
 * that Generator draws, in the same row order and with the same skipped middle columns. Positions
 * are given in Generator's 300-pixel layout and scaled to the grid's size. extractCode collects
 * the samples into binary, then createCode packs them into code with the first sample as the
 * lowest bit.
 */
package me.jalvotra.taggen.algo;

import java.util.LinkedList;

public class CodeExtractor {

	private int height, width;
	private int code;
	private LinkedList<Boolean> binary;
	private boolean element[][];

	public CodeExtractor(boolean[][] element) {
		this.height = element.length;
		this.width = element[0].length;
		this.element = element;
		this.code = 0;
		this.binary = new LinkedList<>();
	}

	public void extractCode() {
		extract1CodeLine();
		extract2CodeLine();
		extract3CodeLine();
		extract4CodeLine();
		extract5CodeLine();
		extract6CodeLine();
		extract7CodeLine();
		createCode();
	}

	/**
	 * Maps a coordinate from the 300-pixel layout to this grid, truncating; for a 200-wide grid,
	 * 91 becomes 60 and the 36 step becomes 24.
	 */
	private int getXCord(double x) {
		return (int) (x / 300 * width);
	}

	private int getYCord(double y) {
		return (int) (y / 300 * height);
	}

	private void renewCode(boolean bit) {
		binary.add(bit);
	}

	private void extract1CodeLine() {
		java.awt.Point point = new java.awt.Point(getXCord(91), getYCord(60));
		for (int ind = 0; ind < 4; ++ind) {
			// element is indexed [row][column], so y selects the first dimension.
			renewCode(element[(int) point.getY()][(int) point.getX()]);
			point.setLocation(point.getX() + getXCord(36), point.getY());
		}
	}

	private void extract2CodeLine() {
		java.awt.Point point = new java.awt.Point(getXCord(73), getYCord(90));
		for (int ind = 0; ind < 5; ++ind) {
			renewCode(element[(int) point.getY()][(int) point.getX()]);
			point.setLocation(point.getX() + getXCord(36), point.getY());
		}
	}

	private void extract3CodeLine() {
		java.awt.Point point = new java.awt.Point(getXCord(55), getYCord(120));
		for (int ind = 0; ind < 6; ++ind) {
			// Skipped columns add no bit, which keeps the bit order aligned with Generator's isOne
			// calls.
			if (ind != 2 && ind != 3) {
				renewCode(element[(int) point.getY()][(int) point.getX()]);
			}
			point.setLocation(point.getX() + getXCord(36), point.getY());
		}
	}

	private void extract4CodeLine() {
		java.awt.Point point = new java.awt.Point(getXCord(37), getYCord(150));
		for (int ind = 0; ind < 7; ++ind) {
			if (ind != 2 && ind != 3 && ind != 4) {
				renewCode(element[(int) point.getY()][(int) point.getX()]);
			}
			point.setLocation(point.getX() + getXCord(36), point.getY());
		}
	}

	private void extract5CodeLine() {
		java.awt.Point point = new java.awt.Point(getXCord(55), getYCord(180));
		for (int ind = 0; ind < 6; ++ind) {
			if (ind != 2 && ind != 3) {
				renewCode(element[(int) point.getY()][(int) point.getX()]);
			}
			point.setLocation(point.getX() + getXCord(36), point.getY());
		}
	}

	private void extract6CodeLine() {
		java.awt.Point point = new java.awt.Point(getXCord(73), getYCord(210));
		for (int ind = 0; ind < 5; ++ind) {
			renewCode(element[(int) point.getY()][(int) point.getX()]);
			point.setLocation(point.getX() + getXCord(36), point.getY());
		}
	}

	private void extract7CodeLine() {
		java.awt.Point point = new java.awt.Point(getXCord(91), getYCord(240));
		for (int ind = 0; ind < 4; ++ind) {
			renewCode(element[(int) point.getY()][(int) point.getX()]);
			point.setLocation(point.getX() + getXCord(36), point.getY());
		}
	}

	/**
	 * Walks binary from last to first, doubling and adding each bit, so binary[0] ends up as the
	 * lowest bit: [true, true, false] gives 0, then 1, then 3. With 30 samples the value stays
	 * below 2^30, within int range.
	 */
	private void createCode() {
		for (int ind = binary.size() - 1; ind >= 0; --ind) {
			code *= 2;
			if (binary.get(ind) == true) {
				++code;
			}
		}
		// Bits are printed in list order, lowest bit first.
		for (boolean bit : binary) {
			if(bit == true) {
				System.out.print('1');
			}else {
				System.out.print('0');
			}
		}
		System.out.println();
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public boolean[][] getElement() {
		return element;
	}

	public void setElement(boolean[][] element) {
		this.element = element;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public LinkedList<Boolean> getBinary() {
		return binary;
	}

	public void setBinary(LinkedList<Boolean> binary) {
		this.binary = binary;
	}

}
