/*
 * Style of one text run for the text command: alignment, horizontal position, a font, and on/off
 * flags for small characters, reverse, bold, double height, double width and underline. Only align
 * has a default; every other field starts null. The ESC tests show a null flag sent as off, and a
 * null position leaves out the ESC $ move.
 */
package com.rt.printerlibrary.setting;

import android.graphics.Point;

import com.rt.printerlibrary.enumerate.ESCFontTypeEnum;
import com.rt.printerlibrary.enumerate.SettingEnum;

public class TextSetting {
    private int align = -1;             // -1 leave as it is, 0 left, 1 centre, 2 right
    /**
     * With (300, 0) the ESC text bytes begin 1B 24 2C 01, which is 300 split low byte first.
     */
    private Point txtPrintPosition;     // x: dots from the left margin
    private SettingEnum isEscSmallCharactor;
    private SettingEnum isAntiWhite;
    /**
     * Bold, double height and double width add 08, 10 and 20 to the ESC ! byte, so all three
     * together give 38.
     */
    private SettingEnum bold;
    private SettingEnum doubleHeight;
    private SettingEnum doubleWidth;
    private SettingEnum underline;
    private ESCFontTypeEnum escFontType;

    public int getAlign() {
        return align;
    }

    /**
     * Values outside -1 to 2 are sent as 0, and the ESC text call stores 0 back here.
     */
    public void setAlign(int align) {
        this.align = align;
    }

    public Point getTxtPrintPosition() {
        return txtPrintPosition;
    }

    public void setTxtPrintPosition(Point txtPrintPosition) {
        this.txtPrintPosition = txtPrintPosition;
    }

    public SettingEnum getIsEscSmallCharactor() {
        return isEscSmallCharactor;
    }

    public void setIsEscSmallCharactor(SettingEnum isEscSmallCharactor) {
        this.isEscSmallCharactor = isEscSmallCharactor;
    }

    public SettingEnum getIsAntiWhite() {
        return isAntiWhite;
    }

    public void setIsAntiWhite(SettingEnum isAntiWhite) {
        this.isAntiWhite = isAntiWhite;
    }

    public SettingEnum getBold() {
        return bold;
    }

    public void setBold(SettingEnum bold) {
        this.bold = bold;
    }

    public SettingEnum getDoubleHeight() {
        return doubleHeight;
    }

    public void setDoubleHeight(SettingEnum doubleHeight) {
        this.doubleHeight = doubleHeight;
    }

    public SettingEnum getDoubleWidth() {
        return doubleWidth;
    }

    public void setDoubleWidth(SettingEnum doubleWidth) {
        this.doubleWidth = doubleWidth;
    }

    public SettingEnum getUnderline() {
        return underline;
    }

    public void setUnderline(SettingEnum underline) {
        this.underline = underline;
    }

    public ESCFontTypeEnum getEscFontType() {
        return escFontType;
    }

    public void setEscFontType(ESCFontTypeEnum escFontType) {
        this.escFontType = escFontType;
    }
}
