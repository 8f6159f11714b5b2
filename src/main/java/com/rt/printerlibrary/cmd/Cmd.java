/*
 * Abstract base for printer command builders: each abstract method returns the raw bytes of one
 * printer instruction, built from a setting object and its content, and a subclass picks the
 * command language. The base holds one charset name, GBK unless set. It also has helpers that move
 * bytes between boxed lists and arrays, and a check that barcode content fits the chosen symbology
 * before any barcode bytes are built.
 */
package com.rt.printerlibrary.cmd;

import android.graphics.Bitmap;

import com.rt.printerlibrary.enumerate.BarcodeType;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.setting.BarcodeSetting;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public abstract class Cmd {
    private String chartsetName = "GBK";    // charset of the text when the caller names none

    public abstract byte[] getHeaderCmd();

    /**
     * Page-header parameters for a label language; the ESC tests expect an empty array from this
     * call, and from copies, end, reverse, line and box.
     */
    public abstract byte[] getCpclHeaderCmd(int width, int height, int offset, int horizontalScale);

    public abstract byte[] getPrintCopies(int copies);

    public abstract byte[] getEndCmd();

    public abstract byte[] getLFCmd();

    public abstract byte[] getCRCmd();

    public abstract byte[] getLFCRCmd();

    public abstract byte[] getCommonSettingCmd(CommonSetting commonSetting);

    /**
     * Encodes content with the named charset; an unknown name raises UnsupportedEncodingException,
     * as the ESC tests show.
     */
    public abstract byte[] getTextCmd(TextSetting textSetting, String content, String charsetName) throws UnsupportedEncodingException;

    public abstract byte[] getTextCmd(TextSetting textSetting, String content) throws UnsupportedEncodingException;

    public abstract byte[] getBitmapCmd(BitmapSetting bitmapSetting, Bitmap bitmap);

    public abstract byte[] getReverse(int startX, int startY, int width, int height);

    public abstract byte[] getBarcodeCmd(BarcodeType type, BarcodeSetting setting, String contentInfo) throws SdkException;

    public abstract byte[] getSelfTestCmd();

    public abstract byte[] getBeepCmd();

    public abstract byte[] getAllCutCmd();

    public abstract byte[] getHalfCutCmd();

    public abstract byte[] getDrawLine(int startX, int startY, int endX, int endY, int thickness);

    public abstract byte[] getDrawBox(int topLeftX, int topLeftY, int bottomRightX, int bottomRightY, int thickness);

    public String getChartsetName() {
        return chartsetName;
    }

    public void setChartsetName(String chartsetName) {
        this.chartsetName = chartsetName;
    }

    /**
     * Copies the list into a new array in the same order; an empty list gives an empty array.
     */
    protected byte[] listToArray(ArrayList<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }

    /**
     * Appends the bytes to the end of the list in order, so repeated calls build one command
     * stream.
     */
    protected void arrayAddToList(byte[] bytes, ArrayList<Byte> list) {
        for (byte b : bytes) {
            list.add(b);
        }
    }

    /**
     * @return the content, when the barcode type can take it (GS k)
     * @throws SdkException for empty content, or content that breaks the type's symbology
     */
    protected String getVerifiedStr(String content, BarcodeType type) throws SdkException {
        // Picks a regular expression for the type; the content is then checked against it as a
        // whole.
        String pattern;
        switch (type) {
            case UPC_A:
                pattern = "\\d{11,12}";
                break;
            case UPC_E:
                // Six to eight or eleven to twelve digits: 0123456 (seven) passes and 123456789
                // (nine) fails.
                pattern = "\\d{6,8}|\\d{11,12}";
                break;
            case EAN13:
                pattern = "\\d{12,13}";
                break;
            case EAN8:
                pattern = "\\d{7,8}";
                break;
            // An even count of digits, at least two: 1234 passes and 12345 fails.
            case ITF:
                pattern = "(\\d\\d)+";
                break;
            case CODE39:
                pattern = "[0-9A-Z $%*+\\-./]+";
                break;
            case CODABAR:
                pattern = "[0-9A-D$+\\-./:]+";
                break;
            // CODE93, CODE128 and QR_CODE land here: any non-empty text, and (?s) lets line breaks
            // match too.
            default:
                pattern = "(?s).+";
                break;
        }
        // String.matches needs the whole content to fit, so a valid prefix followed by extra
        // characters still fails; null is refused before matches is called and appears as null in
        // the message, which names the type.
        if (content == null || !content.matches(pattern)) {
            throw new SdkException("Content \"" + content + "\" is not valid for barcode type " + type);
        }
        return content;
    }
}
