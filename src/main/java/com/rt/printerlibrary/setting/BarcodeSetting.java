/*
 * Mutable options for one barcode command: HRI text position and font, bar width and height for
 * linear codes, and module size for QR. The fields start at usable defaults (text below, width 2,
 * height 72, font A, QR size 5), so a fresh instance can be passed as it is.
 */
package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.enumerate.BarcodeStringPosition;
import com.rt.printerlibrary.enumerate.ESCBarcodeFontTypeEnum;

public class BarcodeSetting {
    private BarcodeStringPosition barcodeStringPosition = BarcodeStringPosition.BELOW_BARCODE;
    private int barcodeWidth = 2;       // module width, 2 to 6
    private int heightInDot = 72;       // 1 to 255
    private ESCBarcodeFontTypeEnum escBarcodFont = ESCBarcodeFontTypeEnum.BARFONT_A_12x24;
    private int qrcodeDotSize = 5;      // module size of a QR code

    public BarcodeStringPosition getBarcodeStringPosition() {
        return barcodeStringPosition;
    }

    public void setBarcodeStringPosition(BarcodeStringPosition barcodeStringPosition) {
        this.barcodeStringPosition = barcodeStringPosition;
    }

    public int getBarcodeWidth() {
        return barcodeWidth;
    }

    /**
     * No range check here; in the ESC tests a width of 9 is sent as 3.
     */
    public void setBarcodeWidth(int barcodeWidth) {
        this.barcodeWidth = barcodeWidth;
    }

    public int getHeightInDot() {
        return heightInDot;
    }

    public void setHeightInDot(int heightInDot) {
        this.heightInDot = heightInDot;
    }

    public ESCBarcodeFontTypeEnum getEscBarcodFont() {
        return escBarcodFont;
    }

    public void setEscBarcodFont(ESCBarcodeFontTypeEnum escBarcodFont) {
        this.escBarcodFont = escBarcodFont;
    }

    public int getQrcodeDotSize() {
        return qrcodeDotSize;
    }

    /**
     * A barcode call may rewrite this value: in the ESC tests 16 reads back as 12.
     */
    public void setQrcodeDotSize(int qrcodeDotSize) {
        this.qrcodeDotSize = qrcodeDotSize;
    }
}
