/*
 * Keeps a matrix and an integer code; extract runs prepareStep1 then prepareStep2, and code
 * changes only through setCode.
 */
package me.jalvotra.taggen;

public class Extractor {

	private int code;
	private int[][] matrix = new int[305][305];

	public Extractor(int[][] matrix) {
		this.matrix = matrix;
	}

	public void extract() {
		prepareStep1();
		prepareStep2();
	}

	public void prepareStep1() {

	}

	public void prepareStep2() {

	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

}
