/*
 * Turns printer settings, text, bitmaps and barcodes into ESC/POS-style byte commands; each public
 * get method returns an array that the caller sends to the printer. Settings, text, bitmap and
 * barcode output is each built in its own ArrayList<Byte> field. Each such field is cleared when
 * its get method starts and is turned into an array through listToArray, so one call's bytes never
 * carry into the next call of the same kind. Text commands put style bytes from a TextSetting
 * before the encoded string. Barcode commands put HRI position, size and font bytes before the
 * type-specific GS k data. Features this format lacks (CPCL header, copies, reverse, lines, boxes)
 * return empty arrays.
 */
package com.rt.printerlibrary.cmd;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.rt.printerlibrary.enumerate.BarcodeStringPosition;
import com.rt.printerlibrary.enumerate.BarcodeType;
import com.rt.printerlibrary.enumerate.BmpPrintMode;
import com.rt.printerlibrary.enumerate.ESCBarcodeFontTypeEnum;
import com.rt.printerlibrary.enumerate.PrinterAskStatusEnum;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.setting.BarcodeSetting;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;
import com.rt.printerlibrary.utils.BitmapConvertUtil;
import com.rt.printerlibrary.utils.BitmapUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class EscCmd extends Cmd {
    private static final String tag = EscCmd.class.getSimpleName();

    private static final byte[] selfTestCmd = new byte[]{0x12, 0x54};      // 打印机自检指令
    private static final byte[] headerCmd = new byte[]{0x1b, 0x40};        // 打印机复位指令
    private static final byte[] lfCmd = new byte[]{0x0A};                // 换行指令
    private static final byte[] crCmd = new byte[]{0x0D};                // 回车指令
    private static final byte[] lfcrCmd = new byte[]{0x0A, 0x0D};//换行指令

    //++++字体切换指令集+++++++++++++++++++
    private static final byte[] fontACmd = new byte[]{};//12x24
    private static final byte[] fontBCmd = new byte[]{};//9x24
    private static final byte[] fontCCmd = new byte[]{};//9x17
    private static final byte[] fontDCmd = new byte[]{};//8x16

    //++++Buffers to build the entire print cmd content+++++++++++++++++++
    private ArrayList<Byte> textBuffer = new ArrayList<Byte>();
    /**
     * Holds the output of getCommonSettingCmd; addPageWidthCmd also writes into it, so that helper
     * only makes sense during that call.
     */
    private ArrayList<Byte> settingBuffer = new ArrayList<Byte>();
    /**
     * Filled by the three bitmap paths of getBitmapCmd; cleared once per call before the chosen
     * path appends to it.
     */
    private ArrayList<Byte> bitmapBuffer = new ArrayList<Byte>();
    /**
     * Cleared by getBarcodeCmd only. The public UPCA…CODE93 and Code128_B methods append without
     * clearing, so calling them directly adds to whatever bytes are already in it.
     */
    private ArrayList<Byte> barcodeBuffer = new ArrayList<Byte>();

    public EscCmd() {
        super();
    }

    @Override
    public byte[] getHeaderCmd() {
        // Prints a trace line on every call. The returned array is the static field itself, so
        // writing into it would change every later result.
        System.out.println("com.rt.printerlibrary.cmd.EscCmd.getHeaderCmd");
        return EscCmd.headerCmd;
    }

    @Override
    public byte[] getCpclHeaderCmd(int width, int height, int offset, int horizontalScale) {
        //not support
        return new byte[]{};
    }

    @Override
    public byte[] getPrintCopies(int copies) {
        //not support
        return new byte[]{};
    }

    /**
     * The exception is created and caught here, so its stack trace is printed but the caller gets
     * an empty array rather than an exception.
     */
    @Override
    public byte[] getEndCmd() {
        //not support
        try {
            throw new SdkException("Esc doesn't support the method getEndCmd()");
        } catch (SdkException e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    @Override
    public byte[] getLFCmd() {
        return EscCmd.lfCmd;
    }

    @Override
    public byte[] getCRCmd() {
        return EscCmd.crCmd;
    }

    @Override
    public byte[] getLFCRCmd() {
        return EscCmd.lfcrCmd;
    }

    @SuppressLint("WrongConstant")
    @Override
    public byte[] getCommonSettingCmd(CommonSetting commonSetting) {
        // Cleared first so the result holds only this call's bytes.
        settingBuffer.clear();

        // An align of -1 means no ESC a command. Values outside 0..2 are reset to 0 on the
        // caller's CommonSetting object itself before being sent, so the object is changed as a
        // side effect.
        if (commonSetting.getAlign() != -1) {
            settingBuffer.add((byte) 0x1B);
            settingBuffer.add((byte) 0x61);
            if (commonSetting.getAlign() > 2 || commonSetting.getAlign() < 0) {
                commonSetting.setAlign(0);
            }
            settingBuffer.add((byte) (commonSetting.getAlign()));
        }
        // A page width of 0 skips the GS W command entirely; other values are clamped inside
        // addPageWidthCmd.
        if (commonSetting.getPageWidth() != 0) {
            addPageWidthCmd(commonSetting);
        }
        // Line spacing (ESC 3) and character spacing (ESC SP) are always sent. The cast keeps only
        // the low 8 bits, so a spacing of 300 goes out as 44.
        int lineSpacing = commonSetting.getEscLineSpacing();
        settingBuffer.add((byte) 0x1B);
        settingBuffer.add((byte) 0x33);
        settingBuffer.add((byte) lineSpacing);

        int charSpacing = commonSetting.getEscCharSpacing();
        settingBuffer.add((byte) 0x1b);
        settingBuffer.add((byte) 0x20);
        settingBuffer.add((byte) (charSpacing));

        return listToArray(settingBuffer);
    }

    @Override
    public byte[] getTextCmd(TextSetting textSetting, String content, String charsetName) throws UnsupportedEncodingException {
        // buildTextStyle clears the buffer again and fills it with the style commands. The encoded
        // content is then appended after them, so the result is the style bytes followed by the
        // text bytes.
        textBuffer.clear();
        buildTextStyle(textSetting);
        byte[] data = content.getBytes(charsetName);
        for (int i = 0; i < data.length; i++) {
            textBuffer.add(data[i]);
        }
        return listToArray(textBuffer);
    }

    @Override
    public byte[] getTextCmd(TextSetting textSetting, String content) throws UnsupportedEncodingException {
        // Uses the charset name held by the Cmd base class.
        return getTextCmd(textSetting, content, getChartsetName());
    }

    @Override
    public byte[] getBitmapCmd(BitmapSetting bitmapSetting, Bitmap bitmap) {
        bitmapBuffer.clear();
        BitmapUtil bitmapUtil = new BitmapUtil();
        // A limit of 0 means the bitmap's own width is used.
        int bitmapWidth = bitmapSetting.getBimtapLimitWidth();
        if (bitmapWidth == 0) {
            bitmapWidth = bitmap.getWidth();
        }
        // The width is capped at 880 dots whatever the setting or bitmap says.
        if (bitmapWidth > 880) {
            bitmapWidth = 880;
        }

        // There are three paths. Multi-color hands the work to BitmapUtil. Single-fast sends the
        // whole image in one GS v 0 block. Any other mode, including null, splits the image into
        // bands of about 30 rows.
        if (bitmapSetting.getBmpPrintMode() == BmpPrintMode.MODE_MULTI_COLOR) {
            byte[] printData = bitmapUtil.escBitmapPrint(bitmap, bitmapWidth, 0);
            arrayAddToList(printData, bitmapBuffer);
        } else if (bitmapSetting.getBmpPrintMode() == BmpPrintMode.MODE_SINGLE_FAST) {
            //print use method : 0x1D 0x76
            addBitmapSingleFast(bitmap, bitmapWidth);
        } else {
            //print use method : 0x1D 0x76, split bitmap in few part
            addBitmapMultiLine(bitmap, bitmapWidth);
        }
        return listToArray(bitmapBuffer);
    }

    // use method : 0x1D,0x76,0x30
    private void addBitmapSingleFast(Bitmap bitmap, int printWidth) {
        if (bitmap.getWidth() > printWidth) {
            //zoom out
            float scale = (float) printWidth / (float) bitmap.getWidth();
            float sy = bitmap.getHeight() * scale;
            // Only shrinks, keeping the aspect ratio: a 1000x500 bitmap with printWidth 880 gives
            // scale 0.88 and becomes 880x440. Narrower bitmaps keep their size.
            bitmap = Bitmap.createScaledBitmap(bitmap, printWidth, (int) sy, false);
        }

        // The width is sent as bytes per row, 8 dots per byte rounded up, split into low and high
        // bytes: 880 dots gives 110, so xL=110 and xH=0. A height of 440 gives yL=184 and yH=1.
        byte hByte1 = (byte) (((bitmap.getWidth() + 7) / 8) % 256);
        byte hByte2 = (byte) (((bitmap.getWidth() + 7) / 8) / 256);
        byte verticalByte1 = (byte) (bitmap.getHeight() % 256);
        byte verticalByte2 = (byte) (bitmap.getHeight() / 256);

        // The header's row-byte count and height must match the layout of the data returned by
        // convert, since the printer reads exactly that many bytes after the header.
        byte[] data = BitmapConvertUtil.convert(bitmap);

        byte[] imageHeader = {0x1d, 0x76, 0x30, 0x00, hByte1, hByte2, verticalByte1, verticalByte2};
        arrayAddToList(imageHeader, bitmapBuffer);
        arrayAddToList(data, bitmapBuffer);
        // A trailing LF CR follows the image.
        arrayAddToList(getLFCRCmd(), bitmapBuffer);

    }

    // use method : 0x1D, 0x76, 0x30
    private void addBitmapMultiLine(Bitmap bitmap, int printWidth) {
        if (bitmap.getWidth() > printWidth) {
            //zoom out
            float scale = (float) printWidth / (float) bitmap.getWidth();
            float sy = bitmap.getHeight() * scale;
            // Same scaling rule as the single-block path.
            bitmap = Bitmap.createScaledBitmap(bitmap, printWidth, (int) sy, false);
        }
        byte hByte1 = (byte) (((bitmap.getWidth() + 7) / 8) % 256);
        byte hByte2 = (byte) (((bitmap.getWidth() + 7) / 8) / 256);
        // Each band is 30 rows. When the height is an exact multiple of 30 the band grows to 31.
        // For a height of 60 that gives 2 bands of 31 and 29 rows; a height of 95 keeps 30 and
        // gives 30, 30, 30 and 5.
        int heightSingle = 30;
        // keep the last part from having a height of 0
        if (bitmap.getHeight() % heightSingle == 0) {
            heightSingle++;
        }

        // Ceiling division, so any remainder becomes its own band. A height of 0 becomes a band of
        // 31 and yields 0 bands, so only the LF CR is sent.
        int lineNum = (bitmap.getHeight() + heightSingle - 1) / heightSingle;
        byte verticalByte1;
        byte verticalByte2;
        // Bytes in one full band: row bytes times band rows. For example, 110 x 30 = 3300.
        int linePrintSize = (((bitmap.getWidth() + 7) / 8) * heightSingle);

        byte[] data = BitmapConvertUtil.convert(bitmap);
        for (int i = 0; i < lineNum; i++) {
            // Each full band gets its own GS v 0 header with the band height, followed by its
            // slice of the converted data.
            if (i != lineNum - 1) {
                verticalByte1 = (byte) (heightSingle % 256);
                verticalByte2 = (byte) (heightSingle / 256);
                byte[] imageHeader = {0x1d, 0x76, 0x30, 0x00, hByte1, hByte2, verticalByte1, verticalByte2};
                arrayAddToList(imageHeader, bitmapBuffer);
                byte[] dataPart = Arrays.copyOfRange(data, linePrintSize * i, linePrintSize * (i + 1));
                arrayAddToList(dataPart, bitmapBuffer);
                byte[] dataPart2 = {};
                arrayAddToList(dataPart2, bitmapBuffer);
            } else {
                // The last band's height is the rows left over. It is never more than heightSingle
                // (at most 31), so only the low byte is needed and yH is 0.
                verticalByte1 = (byte) (bitmap.getHeight() - heightSingle * i);
                verticalByte2 = 0;
                byte[] imageHeader = {0x1d, 0x76, 0x30, 0x00, hByte1, hByte2, verticalByte1, verticalByte2};
                arrayAddToList(imageHeader, bitmapBuffer);
                // The last slice runs to the end of the data and takes whatever bytes remain.
                byte[] dataPart = Arrays.copyOfRange(data, linePrintSize * i, data.length);
                arrayAddToList(dataPart, bitmapBuffer);
                byte[] dataPart2 = {};
                arrayAddToList(dataPart2, bitmapBuffer);
            }
        }
        // A single LF CR follows all bands, not each one.
        arrayAddToList(getLFCRCmd(), bitmapBuffer);
    }

    @Override
    public byte[] getReverse(int startX, int startY, int width, int height) {
        //else not support
        return new byte[]{};
    }

    @Override
    public byte[] getBarcodeCmd(BarcodeType type, BarcodeSetting setting, String contentInfo) throws SdkException {
        this.barcodeBuffer.clear();

        // For QR, dot sizes above 15 are replaced with 12 and negatives with 3, both written back
        // into the caller's BarcodeSetting. No size or HRI prefix is added for QR.
        if (type.equals(BarcodeType.QR_CODE)) {
            int qrcodeSize = setting.getQrcodeDotSize();
            if (qrcodeSize > 15) {
                setting.setQrcodeDotSize(12);
                qrcodeSize = 12;
            }
            if (qrcodeSize < 0) {
                setting.setQrcodeDotSize(3);
            }
        } else {
            // For 1D barcodes, the HRI position, then the module width and height, then the HRI
            // font come before the data. The printer applies them to the GS k command that
            // follows.
            addBarcodeTextPosition(setting.getBarcodeStringPosition());
            addBarcodeSize(setting);
            addBarcodeFont(setting.getEscBarcodFont());
        }

        // The content goes through getVerifiedStr from the base class before any encoder sees it.
        String verifiedContent = getVerifiedStr(contentInfo, type);

        // Each case appends one data command to barcodeBuffer. A type with no case here leaves
        // only the prefix bytes, and a rejected content leaves nothing from its encoder.
        switch (type) {
            case UPC_A:
                UPCA(verifiedContent);
                break;
            case UPC_E:
                UPCE(verifiedContent);
                break;
            case EAN13:
                EAN13(verifiedContent);
                break;
            case EAN8:
                EAN8(verifiedContent);
                break;
            case CODE39:
                CODE39(verifiedContent);
                break;
            case ITF:
                ITF(verifiedContent);
                break;
            case CODABAR:
                CODEBAR(verifiedContent);
                break;
            case CODE93:
                CODE93(verifiedContent);
                break;
            case CODE128:
                addCode128(verifiedContent);
                break;
            case QR_CODE:
                addQrCode(verifiedContent, setting.getQrcodeDotSize());
                break;
        }
        return listToArray(barcodeBuffer);
    }

    private void addBarcodeSize(BarcodeSetting barcodeSetting) {
        // The values are clamped locally without changing the setting: a width outside 2..6
        // becomes 3, and a height outside 1..255 becomes 72 (GS w n and GS h n).
        int widthdot = barcodeSetting.getBarcodeWidth();//1D 77 n
        int heightdot = barcodeSetting.getHeightInDot();//1D 68 n
        if (widthdot < 2 || widthdot > 6) {
            widthdot = 3;
        }
        barcodeBuffer.add((byte) 0x1D);
        barcodeBuffer.add((byte) 0x77);
        barcodeBuffer.add((byte) widthdot);
        if (heightdot < 1 || heightdot > 255) {
            heightdot = 72;
        }
        barcodeBuffer.add((byte) 0x1D);
        barcodeBuffer.add((byte) 0x68);
        barcodeBuffer.add((byte) heightdot);
    }

    @Override
    public byte[] getSelfTestCmd() {
        return EscCmd.selfTestCmd;
    }

    @Override
    public byte[] getBeepCmd() {
        // Produces 1B 42 01 03.
        return buildBeepCmd((byte) 0x01, (byte) 0x03);
    }

    @Override
    public byte[] getAllCutCmd() {
        // 1B 69                       Full cut
        return new byte[]{0x1b, 0x69};
    }

    @Override
    public byte[] getHalfCutCmd() {
        // 1B 6D                       Half cut
        return new byte[]{0x1b, 0x6D};
    }

    @Override
    public byte[] getDrawLine(int startX, int startY, int endX, int endY, int thickness) {
        //不支持画线指令
        return new byte[]{};
    }

    @Override
    public byte[] getDrawBox(int topLeftX, int topLeftY, int bottomRightX, int bottomRightY, int thickness) {
        //不支持画框指令
        return new byte[]{};
    }


    /**
     * @param times    蜂鸣重复次数，范围：1-9
     * @param lastTime 每次蜂鸣的时间。
     */
    private byte[] buildBeepCmd(byte times, byte lastTime) {
        if (times < 0x01 && times > 0x09) {
            times = 0x01;
        }
        if (lastTime < 0x01 && lastTime > 0x09) {
            lastTime = 0x03;
        }
        // Bytes 2 and 3 are replaced by the arguments, so the result is 1B 42 times lastTime.
        byte initCmd[] = new byte[]{0x1B, 0x42, 0x02, 0x03};
        initCmd[2] = times;
        initCmd[3] = lastTime;
        return initCmd;
    }

    /**
     * Returns the same textBuffer field it fills. getTextCmd ignores the return value and reads
     * the field directly.
     */
    private ArrayList buildTextStyle(TextSetting textSetting) {
        this.textBuffer.clear();
        applyTextStyle(textSetting);
        return this.textBuffer;
    }

    /**
     * Each TextSetting flag works three ways. Enable sets bits, Disable clears them, and any other
     * value leaves them alone. All mode bytes start at 0, so Disable and "not set" produce the
     * same bytes.
     */
    @SuppressLint("WrongConstant")
    private void applyTextStyle(TextSetting textSetting) {
        //1B 21 ---Character print mode setting
        //bit 0 -- small character
        //bit 1 -- anti-white
        //bit 3 -- 1 ---bold enable，0 --- bold disable
        //bit 4 -- 1--- height double
        //bit 5 -- 1--- width double
        byte printMode = 0x00;

        //1D 42 --- reverse (anti-white) printing on/off
        byte reverseMode = 0x00;
        //1C 21 --- double height, double width, underline
        byte kanjiMode = 0x00;
        //1B 2D  ---underline mode, default value 0
        byte underlineMode = 0x00;

        // A horizontal position is sent first, as ESC $, only when the x coordinate is greater
        // than 0. A null position or an x of 0 sends nothing.
        if (textSetting.getTxtPrintPosition() != null) {
            int pointX = textSetting.getTxtPrintPosition().x;
            if (pointX > 0) {
                byte[] posInfo = getSetXPosition(pointX);
                arrayAddToList(posInfo, this.textBuffer);
            }
        }

        // Bit 0 of ESC ! selects the small font.
        if (textSetting.getIsEscSmallCharactor() == SettingEnum.Enable) {
            printMode = (byte) (printMode | (0x01));
        } else if (textSetting.getIsEscSmallCharactor() == SettingEnum.Disable) {
            printMode = (byte) (printMode & ~(0x01));
        }

        if (textSetting.getIsAntiWhite() == SettingEnum.Enable) {
            printMode = (byte) (printMode | (0x02));
        } else if (textSetting.getIsAntiWhite() == SettingEnum.Disable) {
            printMode = (byte) (printMode & ~(0x02));
        }

        // Besides ESC ! bit 1, this sets the GS B reverse flag to 1 or 0.
        if (textSetting.getIsAntiWhite() == SettingEnum.Enable) {
            reverseMode = 1;
            printMode = (byte) (printMode | (0x02));
        } else if (textSetting.getIsAntiWhite() == SettingEnum.Disable) {
            reverseMode = 0;
            printMode = (byte) (printMode & ~(0x02));
        }

        if (textSetting.getBold() == SettingEnum.Enable) {
            printMode = (byte) (printMode | (0x08));
            underlineMode = ((underlineMode) > 0 ? (byte) 2 : (underlineMode));
        } else if (textSetting.getBold() == SettingEnum.Disable) {
            printMode = (byte) (printMode & ~(0x08));
            underlineMode = ((underlineMode) > 0 ? (byte) 1 : (underlineMode));
        }

        // Double height sets bit 4 of ESC ! and bit 3 of FS !. Double width, next, sets bit 5 and
        // bit 2 respectively. Bold plus double width, for example, gives printMode 0x28 and
        // kanjiMode 0x04.
        if (textSetting.getDoubleHeight() == SettingEnum.Enable) {
            printMode = (byte) (printMode | (0x10));
            kanjiMode = (byte) (kanjiMode | (0x08));

        } else if (textSetting.getDoubleHeight() == SettingEnum.Disable) {
            printMode = (byte) (printMode & ~(0x10));
            kanjiMode = (byte) (kanjiMode & ~(0x08));
        }

        if (textSetting.getDoubleWidth() == SettingEnum.Enable) {
            printMode = (byte) (printMode | (0x20));
            kanjiMode = (byte) (kanjiMode | (0x04));

        } else if (textSetting.getDoubleWidth() == SettingEnum.Disable) {
            printMode = (byte) (printMode & ~(0x20));
            kanjiMode = (byte) (kanjiMode & ~(0x04));
        }

        // Enabling underline writes a nonzero ESC - value and sets bit 7 (0x80) of FS !. Disable
        // zeroes ESC - and clears that bit.
        if (textSetting.getUnderline() == SettingEnum.Enable) {
            underlineMode = ((underlineMode & 0x8) == 0x8) ? (byte) 0x2 : (byte) 0x1;
            kanjiMode = (byte) (kanjiMode | (0x80));

        } else if (textSetting.getUnderline() == SettingEnum.Disable) {
            underlineMode = 0;
            kanjiMode = (byte) (kanjiMode & ~(0x80));

        }

        // Uses the same alignment rule as getCommonSettingCmd, including writing 0 back into the
        // caller's TextSetting for out-of-range values.
        if (textSetting.getAlign() != -1) {
            this.textBuffer.add((byte) 0x1B);
            this.textBuffer.add((byte) 0x61);
            if (textSetting.getAlign() > 2 || textSetting.getAlign() < 0) {
                textSetting.setAlign(0);
            }
            this.textBuffer.add((byte) (textSetting.getAlign()));
        }


        // The emission order is fixed: position, align, ESC !, ESC - (45 is '-'), GS B, FS !, then
        // font, then code page. All style bytes go out on every call, even when nothing was
        // enabled.
        this.textBuffer.add((byte) 0x1B);
        this.textBuffer.add((byte) 0x21);
        //printMode: the 8 bits set above
        this.textBuffer.add((byte) (printMode));

        this.textBuffer.add((byte) 0x1B);
        this.textBuffer.add((byte) 45);
        this.textBuffer.add((byte) (underlineMode));

        this.textBuffer.add((byte) 0x1D);
        this.textBuffer.add((byte) 0x42);
        this.textBuffer.add((byte) (reverseMode));
        this.textBuffer.add((byte) 0x1C);
        this.textBuffer.add((byte) 0x21);
        this.textBuffer.add((byte) (kanjiMode));

        // A null font type adds no font command.
        if (textSetting.getEscFontType() != null) {
            switch (textSetting.getEscFontType()) {
                case FONT_A_12x24:
                    arrayAddToList(EscCmd.fontACmd, this.textBuffer);
                    break;
                case FONT_B_9x24:
                    arrayAddToList(EscCmd.fontBCmd, this.textBuffer);
                    break;
                case FONT_C_9x17:
                    arrayAddToList(EscCmd.fontCCmd, this.textBuffer);
                    break;
                case FONT_D_8x16:
                    arrayAddToList(EscCmd.fontDCmd, this.textBuffer);
                    break;
            }
        }
        // Charsets whose upper-cased name contains UTF-16 or UNICODE get no ESC 9. Every other
        // charset gets one code-page command chosen by the branches below.
        String cs = getChartsetName().toUpperCase();
        if (cs.indexOf("UTF-16") < 0 && cs.indexOf("UTF-16") < 0 && cs.indexOf("UNICODE") < 0) {
            if (getChartsetName().equals("")) {
                this.addCodePage(0);
            } else if (getChartsetName().equals("")) {
                this.addCodePage(3);
            } else {
                this.addCodePage(1);
            }

        }

    }


    /**
     * 选择代码页或国家字符集
     * 1B 39 m
     */
    private void addCodePage(int code) {
        // The code is cast to a byte and appended to textBuffer, so this only takes effect inside
        // the text-building path.
        byte[] selectCodePageCmd = new byte[]{0x1b, 0x39, (byte) code};
        arrayAddToList(selectCodePageCmd, this.textBuffer);
    }

    /**
     * Encodes UPC-A as GS k m=0, the ASCII digits, then a NUL. The array is length+4 to hold the
     * three header bytes and the terminator. A non-digit character or a length over 30 makes it
     * return without appending anything. An empty string appends 1D 6B 00 00.
     */
    public void UPCA(String p_szContent) {
        int m = 0;
        int l = p_szContent.length();
        int i = 0;

        byte[] sBarDate = new byte[p_szContent.length() + 4];


        sBarDate[i++] = (byte) 0x1D;
        sBarDate[i++] = (byte) 0x6B;
        sBarDate[i++] = (byte) m;
        for (int j = 0; j < l; j++) {
            // The header is already written into the local array, but nothing reaches
            // barcodeBuffer until the final append, so an early return leaves the buffer
            // unchanged.
            if ((p_szContent.charAt(j) <= '9') && (p_szContent.charAt(j) >= '0')) {
            } else {
                return;
            }
        }
        if (l > 30)
            return;
        for (int j = 0; j < l; j++) {
            sBarDate[i++] = (byte) p_szContent.charAt(j);
        }

        sBarDate[i++] = 0;


        arrayAddToList(sBarDate, barcodeBuffer);

    }

    /**
     * UPC-E uses the same digit check, 30-character limit and NUL-terminated layout as UPCA, with
     * m=1.
     */
    public void UPCE(String p_szContent) {
        int m = 1;
        int l = p_szContent.length();
        int i = 0;

        byte[] sBarDate = new byte[p_szContent.length() + 4];


        sBarDate[i++] = (byte) 0x1D;
        sBarDate[i++] = (byte) 0x6B;
        sBarDate[i++] = (byte) m;
        for (int j = 0; j < l; j++) {
            if ((p_szContent.charAt(j) <= '9') && (p_szContent.charAt(j) >= '0')) {
            } else {
                return;
            }
        }
        if (l > 30)
            return;
        for (int j = 0; j < l; j++) {
            sBarDate[i++] = (byte) p_szContent.charAt(j);
        }

        sBarDate[i++] = 0;


        arrayAddToList(sBarDate, barcodeBuffer);

    }

    /**
     * EAN-13 uses the same rules as UPCA with m=2. The number of digits isn't checked beyond the
     * 30-character limit.
     */
    public void EAN13(String p_szContent) {
        int m = 2;

        int l = p_szContent.length();
        int i = 0;

        byte[] sBarDate = new byte[p_szContent.length() + 4];


        sBarDate[i++] = (byte) 0x1D;
        sBarDate[i++] = (byte) 0x6B;
        sBarDate[i++] = (byte) m;
        for (int j = 0; j < l; j++) {
            if ((p_szContent.charAt(j) <= '9') && (p_szContent.charAt(j) >= '0')) {
            } else {
                return;
            }
        }
        if (l > 30)
            return;
        for (int j = 0; j < l; j++) {
            sBarDate[i++] = (byte) p_szContent.charAt(j);
        }

        sBarDate[i++] = 0;


        arrayAddToList(sBarDate, barcodeBuffer);

    }

    /**
     * EAN-8 uses the same rules as UPCA with m=3.
     */
    public void EAN8(String p_szContent) {
        int m = 3;

        int l = p_szContent.length();
        int i = 0;

        byte[] sBarDate = new byte[p_szContent.length() + 4];


        sBarDate[i++] = (byte) 0x1D;
        sBarDate[i++] = (byte) 0x6B;
        sBarDate[i++] = (byte) m;
        for (int j = 0; j < l; j++) {
            if ((p_szContent.charAt(j) <= '9') && (p_szContent.charAt(j) >= '0')) {
            } else {
                return;
            }
        }
        if (l > 30)
            return;
        for (int j = 0; j < l; j++) {
            sBarDate[i++] = (byte) p_szContent.charAt(j);
        }

        sBarDate[i++] = 0;


        arrayAddToList(sBarDate, barcodeBuffer);

    }

    /**
     * CODE39 uses m=4. Unlike the numeric types, it accepts any character from 0x20 to 0x7F, and
     * still rejects anything longer than 30.
     */
    public void CODE39(String p_szContent) {
        int m = 4;

        int l = p_szContent.length();
        int i = 0;

        byte[] sBarDate = new byte[p_szContent.length() + 4];


        sBarDate[i++] = (byte) 0x1D;
        sBarDate[i++] = (byte) 0x6B;
        sBarDate[i++] = (byte) m;
        for (int j = 0; j < l; j++) {
            if ((p_szContent.charAt(j) <= 0x7f) && (p_szContent.charAt(j) >= 0x20)) {
            } else {
                return;
            }
        }
        if (l > 30)
            return;
        for (int j = 0; j < l; j++) {
            sBarDate[i++] = (byte) p_szContent.charAt(j);
        }

        sBarDate[i++] = 0;


        arrayAddToList(sBarDate, barcodeBuffer);

    }

    /**
     * ITF uses m=5, with the digit-only check and the 30-character limit.
     */
    public void ITF(String p_szContent) {
        int m = 5;

        int l = p_szContent.length();
        int i = 0;

        byte[] sBarDate = new byte[p_szContent.length() + 4];


        sBarDate[i++] = (byte) 0x1D;
        sBarDate[i++] = (byte) 0x6B;
        sBarDate[i++] = (byte) m;
        for (int j = 0; j < l; j++) {
            if ((p_szContent.charAt(j) <= '9') && (p_szContent.charAt(j) >= '0')) {
            } else {
                return;
            }
        }
        if (l > 30)
            return;
        for (int j = 0; j < l; j++) {
            sBarDate[i++] = (byte) p_szContent.charAt(j);
        }

        sBarDate[i++] = 0;


        arrayAddToList(sBarDate, barcodeBuffer);

    }

    /**
     * CODABAR uses m=6 and accepts printable ASCII from 0x20 to 0x7F, up to 30 characters.
     */
    public void CODEBAR(String p_szContent) {
        int m = 6;

        int l = p_szContent.length();
        int i = 0;

        byte[] sBarDate = new byte[p_szContent.length() + 4];


        sBarDate[i++] = (byte) 0x1D;
        sBarDate[i++] = (byte) 0x6B;
        sBarDate[i++] = (byte) m;
        for (int j = 0; j < l; j++) {
            if ((p_szContent.charAt(j) <= 0x7f) && (p_szContent.charAt(j) >= 0x20)) {
            } else {
                return;
            }
        }
        if (l > 30)
            return;
        for (int j = 0; j < l; j++) {
            sBarDate[i++] = (byte) p_szContent.charAt(j);
        }

        sBarDate[i++] = 0;


        arrayAddToList(sBarDate, barcodeBuffer);

    }

    /**
     * CODE93 uses m=7 and accepts the same range and length as CODE39.
     */
    public void CODE93(String p_szContent) {
        int m = 7;

        int l = p_szContent.length();
        int i = 0;

        byte[] sBarDate = new byte[p_szContent.length() + 4];


        sBarDate[i++] = (byte) 0x1D;
        sBarDate[i++] = (byte) 0x6B;
        sBarDate[i++] = (byte) m;
        for (int j = 0; j < l; j++) {
            if ((p_szContent.charAt(j) <= 0x7f) && (p_szContent.charAt(j) >= 0x20)) {
            } else {
                return;
            }
        }
        if (l > 30)
            return;
        for (int j = 0; j < l; j++) {
            sBarDate[i++] = (byte) p_szContent.charAt(j);
        }

        sBarDate[i++] = 0;


        arrayAddToList(sBarDate, barcodeBuffer);

    }

    /**
     * CODE128 in the NUL-terminated form, m=8. There is no character or length check here; each
     * char is cast to a byte, keeping only its low 8 bits.
     */
    private void addCode128(String p_szContent) {
        int m = 8;

        int i = 0;

        byte[] sBarDate = new byte[p_szContent.length() + 4];


        sBarDate[i++] = (byte) 0x1D;
        sBarDate[i++] = (byte) 0x6B;
        sBarDate[i++] = (byte) m;
        for (int j = 0; j < p_szContent.length(); j++) {
            sBarDate[i++] = (byte) p_szContent.charAt(j);
        }
        sBarDate[i++] = 0;


        arrayAddToList(sBarDate, barcodeBuffer);

    }


    /**
     * Builds CODE128 in the length-prefixed form: 1D 6B 49 n, then {B for code set B, the data,
     * and a checksum. The 1024-byte scratch array is trimmed to the bytes used before it is
     * appended. It rejects non-printable characters or more than 42 characters, appending nothing.
     */
    public void Code128_B(String p_szContent) {
        int m = 73;

        int l = p_szContent.length();
        int i = 0;
        int fi = 0;
        int iLoc = 0;

        byte[] sBarDate = new byte[1024];


        sBarDate[i++] = (byte) 0x1D;
        sBarDate[i++] = (byte) 0x6B;
        sBarDate[i++] = (byte) m;
        // position of the length byte, filled in after the checksum
        iLoc = i;
        i++;
        sBarDate[i++] = (byte) 0x7B;
        sBarDate[i++] = (byte) 0x42;


        for (int j = 0; j < l; j++) {
            if ((p_szContent.charAt(j) <= 0x7f) && (p_szContent.charAt(j) >= 0x20)) {
            } else {
                return;
            }
        }
        if (l > 42)
            return;
        for (int j = 0; j < l; j++) {
            sBarDate[i++] = (byte) p_szContent.charAt(j);
            // A literal '{' is sent twice, and fi counts these extra bytes so the length byte
            // includes them.
            if (p_szContent.charAt(j) == '{') {
                sBarDate[i++] = (byte) p_szContent.charAt(j);
                fi++;
            }
        }
        // The checksum starts at 104 (start code B) and adds each character's value (char minus
        // 32) times its 1-based position, modulo 103. The doubled '{' bytes are not counted. For
        // "A": 104+33=137, and 137 mod 103 = 34, so 'B' (0x42) is sent and n = 1+3 = 4, covering
        // 7B 42 41 42.
        int iSum = 104;
        int k = 1;
        for (int j = 0; j < l; j++) {
            iSum += (k++) * (p_szContent.charAt(j) - 32);
        }
        iSum = (iSum % 103);
        // Sums of 0..95 map back to one printable byte. For 96..102, sum+32 would exceed 0x7F, so
        // a two-byte '{' sequence is written and n grows by one. For "AB": 104+33+68=205, and 205
        // mod 103 = 102, so 7B 31 is sent and n = 2+4 = 6.
        if (iSum >= 0 && iSum <= 95) {
            sBarDate[i++] = (byte) (iSum + 32);
            sBarDate[iLoc] = (byte) (l + 3 + fi);
        } else if (iSum == 96) {
            sBarDate[i++] = (byte) (0x7b);
            sBarDate[i++] = (byte) (0x33);
            sBarDate[iLoc] = (byte) (l + 4 + fi);
        } else if (iSum == 97) {
            sBarDate[i++] = (byte) (0x7b);
            sBarDate[i++] = (byte) (0x32);
            sBarDate[iLoc] = (byte) (l + 4 + fi);
        } else if (iSum == 98) {
            sBarDate[i++] = (byte) (0x7b);
            sBarDate[i++] = (byte) (0x53);
            sBarDate[iLoc] = (byte) (l + 4 + fi);
        } else if (iSum == 99) {
            sBarDate[i++] = (byte) (0x7b);
            sBarDate[i++] = (byte) (0x43);
            sBarDate[iLoc] = (byte) (l + 4 + fi);
        } else if (iSum == 100) {
            sBarDate[i++] = (byte) (0x7b);
            sBarDate[i++] = (byte) (0x34);
            sBarDate[iLoc] = (byte) (l + 4 + fi);
        } else if (iSum == 101) {
            sBarDate[i++] = (byte) (0x7b);
            sBarDate[i++] = (byte) (0x41);
            sBarDate[iLoc] = (byte) (l + 4 + fi);
        } else if (iSum == 102) {
            sBarDate[i++] = (byte) (0x7b);
            sBarDate[i++] = (byte) (0x31);
            sBarDate[iLoc] = (byte) (l + 4 + fi);
        }


        arrayAddToList(Arrays.copyOf(sBarDate, i), barcodeBuffer);

    }

    /**
     * Sends only the QR store-data command (function 180): 1D 28 6B pL pH 31 50 30 followed by the
     * data. The dot-size argument doesn't affect the bytes produced here.
     */
    private void addQrCode(String p_szContent, int qrcodeDotSize) {
        arrayAddToList(new byte[]{}, barcodeBuffer);
        arrayAddToList(new byte[]{}, barcodeBuffer);

        // QR Code 存储数据: 1D 28 6B pL pH 31 50 30 d1...dk
        byte[] dataBytes = p_szContent.getBytes();

        // pL and pH count the data plus the three bytes 31 50 30. For example, 10 data bytes give
        // pL=13 and pH=0, and 300 bytes give 303, so pL=47 and pH=1.
        byte ph = (byte) ((dataBytes.length + 3) / 256);
        byte pl = (byte) ((dataBytes.length + 3) % 256);
        ByteBuffer buf = ByteBuffer.allocate(4 + 4 + dataBytes.length);
        byte[] headerCmd1 = new byte[]{0x1d, 0x28, 0x6B, pl, ph, 0x31, 0x50, 0x30};
        buf.put(headerCmd1, 0, headerCmd1.length);
        buf.put(dataBytes, 0, dataBytes.length);
        arrayAddToList(buf.array(), barcodeBuffer);
        arrayAddToList(new byte[]{}, barcodeBuffer);
    }

    private void addBarcodeTextPosition(BarcodeStringPosition barcodeStringPosition) {
        // A null position sends no GS H at all, leaving the printer's current HRI setting in
        // place.
        if (barcodeStringPosition == null) {
            return;
        }
        barcodeBuffer.add((byte) 0x1D);
        barcodeBuffer.add((byte) 0x48);

        // Maps NONE, above, below and both to n = 0..3; any other value sends 0.
        switch (barcodeStringPosition) {
            case NONE:
                barcodeBuffer.add((byte) 0x00);
                break;
            case ABOVE_BARCODE:
                barcodeBuffer.add((byte) 0x01);

                break;
            case BELOW_BARCODE:
                barcodeBuffer.add((byte) 0x02);

                break;
            case ABOVE_BELOW_BARCODE:
                barcodeBuffer.add((byte) 0x03);

                break;
            default:
                barcodeBuffer.add((byte) 0x00);
                break;
        }
    }

    /*设置hri文字的字库*/
    private void addBarcodeFont(ESCBarcodeFontTypeEnum escBarcodeFontTypeEnum) {

        //00 = 12x24 01 = 9x17
        byte fontType = 0x00;
        // The font must not be null: the switch would throw NullPointerException after 1D 66 has
        // already been added to the buffer. Any value other than the two listed sends 0.
        barcodeBuffer.add((byte) 0x1D);
        barcodeBuffer.add((byte) 0x66);
        switch (escBarcodeFontTypeEnum) {
            case BARFONT_A_12x24:
                fontType = 0x00;
                break;
            case BARFONT_B_9x17:
                fontType = 0x01;
                break;
        }
        barcodeBuffer.add(fontType);
    }

    private void addPageWidthCmd(CommonSetting commonSetting) {
        int paperWidth = commonSetting.getPageWidth();

        // Widths above 636 are clamped to 636 and negatives become 10. The value is then sent as
        // low and high bytes: 576 gives 64 and 2.
        if (paperWidth > 636) {
            paperWidth = 636;
        } else if (paperWidth < 0) {
            paperWidth = 10;
        }
        int paperWidth1 = paperWidth % 256;
        int paperWidth2 = paperWidth / 256;
        settingBuffer.add((byte) 0x1D);
        settingBuffer.add((byte) 0x57);
        settingBuffer.add((byte) paperWidth1);
        settingBuffer.add((byte) paperWidth2);
    }

    // 询问打印机状态指令
    public byte[] getPrinterStatus(PrinterAskStatusEnum askStatusEnum) {
        // Builds the real-time status request 10 04 n, where n is the enum's value() cast to a
        // byte.
        int value = askStatusEnum.value();
        byte[] bytes = new byte[3];
        bytes[0] = 0x10;
        bytes[1] = 0x04;
        bytes[2] = (byte) value;
        return bytes;
    }

    // 设置打印区域打印的起始位置:为起始位置距离左边界的点数
    public byte[] getSetLeftStartSpacing(Integer leftSpacing) {
        // Sent as GS L low byte, high byte: 300 dots gives 44 and 1. A null argument throws when
        // it is unboxed.
        int plL = leftSpacing % 256;
        int plH = leftSpacing / 256;

        return new byte[]{0x1D, 0x4C, (byte) plL, (byte) plH};

    }

    // 设置打印区域宽度：为区域宽度打印点数
    public byte[] getSetAreaWidth(Integer areaWidth) {
        // GS W with the width split the same way: 512 gives 0 and 2.
        int pL = areaWidth % 256;
        int pH = areaWidth / 256;

        return new byte[]{0x1d, 0x57, (byte) pL, (byte) pH};
    }

    /**
     * 设置打印位置：1B 24 nL nH，为左侧至对象开始位置的间距
     *
     * @param horizontalPosition horizontal print position
     */
    public byte[] getSetXPosition(Integer horizontalPosition) {
        // Position in dots, split low then high: 400 gives 144 and 1. The text path uses this for
        // a TextSetting position x above 0.
        int plL = horizontalPosition % 256;
        int plH = horizontalPosition / 256;
        return new byte[]{0x1B, 0x24, (byte) plL, (byte) plH};

    }

    /**
     * 选择页模式(1B 4C)或标准模式(1B 53)
     *
     * @param isPageMode true 选择页模式，false 返回标准模式
     */
    public byte[] getPageMode(boolean isPageMode) {
        byte[] resultPageMode;
        if (isPageMode) {
            resultPageMode = new byte[]{0x1B, 0x4C};
        } else {
            resultPageMode = new byte[]{0x1B, 0x53};//返回标准模式
        }

        return resultPageMode;
    }

    /**
     * 页模式结束指令
     *
     * @param isPrint true 为 0C，false 为 1B 0C
     */
    public byte[] getPageEnd(boolean isPrint) {
        byte[] resultPageMode;
        if (isPrint) {
            resultPageMode = new byte[]{0x0C};//打印并返回标准模式
        } else {
            resultPageMode = new byte[]{0x1B, 0x0C};//打印页模式下的数据
        }
        return resultPageMode;
    }

    // page mode print area (ESC W): origin x = xl, y = xh, width yl, height yh, in dots
    public byte[] getPageArea(int xl, int xh, int yl, int yh) {
        // Each of the four values is split into low and high bytes, giving 10 bytes in all. For
        // example, xl=0 sends 00 00 and yh=600 sends 88 02.
        return new byte[]{0x1b, 0x57, (byte) (xl % 256), (byte) (xl / 256), (byte) (xh % 256), (byte) (xh / 256),
                (byte) (yl % 256), (byte) (yl / 256), (byte) (yh % 256), (byte) (yh / 256)};
    }
}
