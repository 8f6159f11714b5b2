/*
 * Options for a picture command: the widest the picture may print, and the raster method that
 * sends it, which is banded GS v 0 unless changed.
 */
package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.enumerate.BmpPrintMode;

public class BitmapSetting {
    private int bimtapLimitWidth = 0;   // dots, 0: the bitmap's own width
    private BmpPrintMode bmpPrintMode = BmpPrintMode.MODE_SINGLE_COLOR;

    public int getBimtapLimitWidth() {
        return bimtapLimitWidth;
    }

    /**
     * In the ESC tests a limit of 16 halves a 32-dot picture, and 1000 is capped at 880 dots.
     */
    public void setBimtapLimitWidth(int bimtapLimitWidth) {
        this.bimtapLimitWidth = bimtapLimitWidth;
    }

    public BmpPrintMode getBmpPrintMode() {
        return bmpPrintMode;
    }

    public void setBmpPrintMode(BmpPrintMode bmpPrintMode) {
        this.bmpPrintMode = bmpPrintMode;
    }
}
