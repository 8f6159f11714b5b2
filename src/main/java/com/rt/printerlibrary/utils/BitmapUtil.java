/*
 * Turns a picture into ESC * column-format print data. A picture wider than the print width is
 * shrunk to fit and dithered to a dark/light mask by the private helper. The mask is then walked
 * in 24-row bands: each band positions itself, sends one ESC * header and three bytes per column,
 * and ends with a line feed. Line spacing is set to 24 first so that each feed moves exactly one
 * band, and it is put back to the default at the end.
 */
package com.rt.printerlibrary.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * Prints a colour or grey picture in ESC mode: scaled down to printWidth, dithered to
     * black and white (Floyd-Steinberg), then sent as bands 24 dots high with ESC * 33.
     *
     * @param left dots from the left margin of each band (ESC $)
     */
    public byte[] escBitmapPrint(Bitmap bitmap, int printWidth, int left) {
        // Narrower pictures keep their size; a 1000 x 500 picture at printWidth 576 scales by
        // 0.576 to 576 x 288, with the height truncated.
        if (bitmap.getWidth() > printWidth) {
            float scale = (float) printWidth / (float) bitmap.getWidth();
            float sy = bitmap.getHeight() * scale;
            bitmap = Bitmap.createScaledBitmap(bitmap, printWidth, (int) sy, false);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        boolean[] dark = dither(bitmap);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1B, 0x33, 24}, 0, 3);     // line spacing 24
        for (int top = 0; top < height; top += 24) {
            // ESC $ takes the offset low byte first: a left of 300 gives 2C 01.
            out.write(new byte[]{0x1B, 0x24, (byte) (left % 256), (byte) (left / 256)}, 0, 4);
            // Mode 33 expects three bytes per column; the width also goes low byte first, so 2
            // becomes 02 00.
            out.write(new byte[]{0x1B, 0x2A, 33, (byte) (width % 256), (byte) (width / 256)}, 0, 5);
            for (int x = 0; x < width; x++) {
                for (int k = 0; k < 3; k++) {
                    int column = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        // Byte k covers rows top + 8k to top + 8k + 7, with the topmost row in the
                        // high bit.
                        int y = top + k * 8 + bit;
                        // Rows past the bottom stay blank, which pads the last band to 24 dots.
                        if (y < height && dark[y * width + x]) {
                            column |= 0x80 >> bit;
                        }
                    }
                    out.write(column);
                }
            }
            out.write(0x0A);
        }
        out.write(new byte[]{0x1B, 0x32}, 0, 2);          // default line spacing
        return out.toByteArray();
    }

    // Floyd-Steinberg error diffusion: true where the dot is printed
    private boolean[] dither(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] gray = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            gray[i] = BitmapConvertUtil.luminance(pixels[i]);
        }
        boolean[] dark = new boolean[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                dark[i] = gray[i] < 128;
                // The error is what the chosen black (0) or white (255) misses: gray 128 turns
                // white and leaves -127, and the right neighbour gets -127 * 7 / 16 = -55,
                // truncated toward zero.
                int error = gray[i] - (dark[i] ? 0 : 255);
                // Weights of 7, 3, 5 and 1 sixteenths go right, below-left, below and below-right,
                // and each is skipped at an edge; the gray values are not clamped.
                if (x + 1 < width) {
                    gray[i + 1] += error * 7 / 16;
                }
                if (y + 1 < height) {
                    if (x > 0) {
                        gray[i + width - 1] += error * 3 / 16;
                    }
                    gray[i + width] += error * 5 / 16;
                    if (x + 1 < width) {
                        gray[i + width + 1] += error / 16;
                    }
                }
            }
        }
        return dark;
    }
}
