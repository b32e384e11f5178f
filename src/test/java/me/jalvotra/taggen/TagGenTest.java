/*
 * Runs TagGen.main end to end with System.out captured. It checks the message each command prints,
 * the size and two pixels of a generated image, and that extract reads back the id of a tag it was
 * given. Generated images go into a JUnit temporary directory. Extraction also writes into an out
 * directory under the working directory, which the test creates beforehand and cleans up
 * afterwards.
 */
package me.jalvotra.taggen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class TagGenTest {

	/**
	 * JUnit creates this directory before each test and deletes it afterwards.
	 */
	@TempDir
	Path dir;

	private static String run(String... args) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush sends each printed line through to the buffer, so nothing is left behind when
		// it is read.
		System.setOut(new PrintStream(out, true));
		try {
			TagGen.main(args);
		} finally {
			// Restoring in finally keeps later output going to the console even if main throws.
			System.setOut(old);
		}
		return out.toString();
	}

	@Test
	public void dispatchPrintsEachCommandsMessage() throws Exception {
		assertEquals("[UTG] Use generate/extract command!", run().trim());
		assertEquals("[UTG] Use generate/extract command!", run("help").trim());
		assertEquals("[UTG] Invalid command. Use help to see list of available commands.", run("draw").trim());
		assertEquals("[UTG] Use generate command with <id> or <id> and <path> argument", run("generate").trim());
		// Three arguments get the same message as none, so generate takes only one or two.
		assertEquals("[UTG] Use generate command with <id> or <id> and <path> argument", run("generate", "1", "2", "3").trim());
		assertEquals("[UTG] Use extract command with < file path> argument", run("extract").trim());
	}

	@Test
	public void generateDrawsACellForEachOneBit() throws Exception {
		File file = dir.resolve("tag.png").toFile();
		assertEquals("[UTG] Tag png generated successfully!", run("generate", "12345", file.getPath()).trim());
		BufferedImage image = ImageIO.read(file);
		assertEquals(300, image.getWidth());
		assertEquals(300, image.getHeight());
		// 12345 has bit 0 set, drawn at (91, 60), and bit 1 clear, at (127, 60).
		assertEquals(Color.BLACK.getRGB(), image.getRGB(91, 60));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(127, 60));
	}

	@Test
	public void extractDecodesAGeneratedTag() throws Exception {
		String file = dir.resolve("a.png").toString();
		run("generate", "999", file);
		// Extraction writes out/999.png and needs the directory to exist.
		new File("out").mkdir();
		String printed = run("extract", file);
		assertTrue(printed.contains("ID FOUND: 999"), printed);
		assertTrue(printed.contains("[UTG] Extracted code: 999"), printed);
		// Deleting the file both cleans up and asserts that extraction wrote it.
		assertTrue(new File("out/999.png").delete());
	}

}
