package com.rt.printerlibrary.enumerate;

// font of the HRI text of a 1D barcode (GS f n)
public enum ESCBarcodeFontTypeEnum {
    /**
     * The tests expect A as GS f 0 and B as 1.
     */
    BARFONT_A_12x24, BARFONT_B_9x17
}
