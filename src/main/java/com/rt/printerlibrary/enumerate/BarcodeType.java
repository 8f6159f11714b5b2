/*
 * Symbologies a barcode command can use: nine linear kinds plus QR.
 */
package com.rt.printerlibrary.enumerate;

public enum BarcodeType {
    UPC_A, UPC_E, EAN13, EAN8, CODE39, ITF, CODABAR, CODE93, CODE128, QR_CODE
}
