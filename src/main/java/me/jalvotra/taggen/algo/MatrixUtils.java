package me.jalvotra.taggen.algo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class MatrixUtils {

    /**
     * Scale a 2D-input-array to the given size.
     * @param array The input
     * @param height The desired height of the output
     * @param width The desired width of the output
     * @return A scaled version of the input
     */
    public static boolean[][] getScaledArray(boolean[][] array, int height, int width) {
        // Needs at least one row, because array[0] is read.
        int oldHeight = array.length, oldWidth = array[0].length;
        boolean[][] newArray = new boolean[height][width];
        double deltaHeight = ((double) oldHeight) / height;
        double deltaWidth = ((double) oldWidth) / width;
        for (int y = 0 ; y < height ; y++) {
            for (int x = 0 ; x < width ; x++) {
                // Nearest-neighbour sampling with rounding. Scaling 2 rows to 4 gives deltaHeight
                // 0.5, so y=3 maps to (int) 2.0 = 2, which is past the last row.
                int oy = (int) (y * deltaHeight + 0.5), ox = (int) (x * deltaWidth + 0.5);
                // Samples that round past the last row or column are left false.
                if (oy < oldHeight && ox < oldWidth) {
                    newArray[y][x] = array[oy][ox];
                }
            }
        }
        return newArray;
    }

    /**
     * Rotate a 2D-input-array by the given angle.
     * @param array The input
     * @param alpha The given angle
     * @return A rotated version of the input array
     */
    public static boolean[][] getRotatedArray(boolean[][] array, double alpha) {
        int height = array.length, width = array[0].length;
        double xCenter = width/2.0, yCenter = height/2.0;

        boolean[][] newArray = new boolean[height][width];
        for (int y = 0 ; y < height ; ++y){
            for (int x = 0 ; x < width ; ++x) {
                // Each set cell is sent forward to a single target, so target cells that no source
                // lands on stay false.
                if (array[y][x]) {
                    double ax = (x-xCenter);
                    double ay = (y-yCenter);
                    double cosAlpha = Math.cos(alpha), sinAlpha = Math.sin(alpha);
                    double bx = ax*cosAlpha-ay*sinAlpha;
                    double by = ax*sinAlpha+ay*cosAlpha;
                    double x1 = xCenter+bx;
                    double y1 = yCenter+by;
                    int newX = (int) (x1+0.5);
                    int newY = (int) (y1+0.5);
                    // Set cells that rotate outside the original bounds are dropped.
                    if (newX < width && newY < height && newX >= 0 && newY >= 0) {
                        newArray[newY][newX] = true;
                    }
                }
            }
        }
        return newArray;
    }

    /**
     * Extract a part out of a 2D-input-array.
     * @param array The input array
     * @param border The border defining which part to extract
     * @return The extracted array
     */
    public static boolean[][] getSubArray(boolean[][] array, Border border) {
        boolean[][] subArray = new boolean[border.getHeight()][border.getWidth()];
        for (int y = 0 ; y < border.getHeight() ; y++) {
            for (int x = 0 ; x < border.getWidth() ; x++) {
                // The border must lie inside the array, or this index throws.
                subArray[y][x] = array[y + border.getyMin()][x + border.getxMin()];
            }
        }
        return subArray;
    }

    /**
     * Writes a 2D-input-array to an image-file.
     * @param matrix The 2D-input-array to save
     * @param filename The name and path to save the image
     */
    public static void print(boolean[][] matrix, String filename) {
        try {
            // improveQuality works in place, so it gets a copy and the caller's matrix stays as it is.
            BufferedImage img = Utils.getBufferedFromTransformed(AlgoUtils.improveQuality(
                    Arrays.stream(matrix).map(boolean[]::clone).toArray(boolean[][]::new)));
            // The text after the last dot is the format name. With no dot, the whole filename is
            // used.
            ImageIO.write(img, filename.substring(filename.lastIndexOf('.') + 1), new File(filename));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
