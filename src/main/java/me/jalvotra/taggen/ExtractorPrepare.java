/*
 * Reads an image file from a path and decodes a numeric ID from it through AlgoCore, keeping the
 * result in code for write to log. TagGen calls checkPath, extract and write in that order.
 * checkPath and extract end the process on failure instead of returning.
 */
package me.jalvotra.taggen;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.imageio.ImageIO;

import me.jalvotra.taggen.algo.AlgoCore;
import me.jalvotra.taggen.algo.Data;
import me.jalvotra.taggen.algo.Utils;

public class ExtractorPrepare {

	private int code;

	private String path;

	public ExtractorPrepare(String path) {
		this.path = path;
	}

	/**
	 * Decodes the image at path and keeps the last ID found in code. Any failure ends the process
	 * with exit status 0.
	 */
	public void extract() {
		try (InputStream input = new FileInputStream(new File(this.path))) {
			long time = System.currentTimeMillis();
			// Data.spot is set here, before getTagId runs.
			Data.spot = Utils.getSmallTag();
			// getTagId returns a long, and the cast keeps its low 32 bits, so a result of -1 for
			// no tag stays -1.
			code = (int) AlgoCore.getTagId(ImageIO.read(input));
			Logger.log("Done in " + Double.toString((System.currentTimeMillis() - time) / 1000.0));
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.ex("Error when extracting image");
			System.exit(0);
		}
	}

	public void checkPath() {
		if (!new File(this.path).exists()) {
			Logger.ex("File not found: " + new File(this.path).toString());
			System.exit(0);
		}
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void write() {
		Logger.log("Extracted code: " + Integer.toString(this.code));
	}

}
