package com.rt.printerlibrary.enumerate;

/**
 * BitmapSetting uses MODE_SINGLE_COLOR unless the caller sets another mode.
 */
public enum BmpPrintMode {
    // dithered, ESC * in bands of 24 dots
    MODE_MULTI_COLOR,
    // one GS v 0 block
    MODE_SINGLE_FAST,
    // GS v 0 in bands
    MODE_SINGLE_COLOR
}
