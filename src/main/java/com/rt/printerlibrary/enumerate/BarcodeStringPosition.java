package com.rt.printerlibrary.enumerate;

// where the HRI text of a 1D barcode is printed (GS H n)
public enum BarcodeStringPosition {
    /**
     * The tests expect NONE as GS H 0 and BELOW_BARCODE as 2.
     */
    NONE, ABOVE_BARCODE, BELOW_BARCODE, ABOVE_BELOW_BARCODE
}
