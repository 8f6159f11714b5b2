package com.rt.printerlibrary.utils;

import android.graphics.Bitmap;

public class BitmapConvertUtil {

    /**
     * The raster of GS v 0: rows top to bottom, (width + 7) / 8 bytes a row,
     * the leftmost pixel in the high bit, a bit set for a dark pixel.
     */
    public static byte[] convert(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rows are padded to whole bytes: a width of 10 takes 2 bytes a row, and the last 6 bits
        // stay 0.
        int bytesPerRow = (width + 7) / 8;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = new byte[bytesPerRow * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels darker than mid grey print; rgb(100,100,100) gives 100 and prints.
                if (luminance(pixels[y * width + x]) < 128) {
                    data[y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }

    // 0 (black) to 255 (white), the colour laid on white paper so that a transparent pixel is white
    static int luminance(int color) {
        // The unsigned shift keeps alpha in 0 to 255 instead of sign-extending it.
        int alpha = color >>> 24;
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        int gray = (red * 299 + green * 587 + blue * 114) / 1000;
        // Blends onto white: alpha 0 gives 255, and full alpha keeps the grey unchanged.
        return 255 - (255 - gray) * alpha / 255;
    }
}
