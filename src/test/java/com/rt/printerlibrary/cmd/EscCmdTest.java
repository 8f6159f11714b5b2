/*
 * Checks the exact bytes EscCmd builds for each kind of ESC/POS command against hand-written hex,
 * running under Robolectric so that Android Bitmap and Point work in a JVM test. Small helpers
 * parse hex text, join byte arrays, and make white bitmaps and bitmap settings. Each test builds
 * settings, calls one builder and compares whole arrays or slices of them. Several tests also
 * check that a builder writes clamped values back into the setting it was given.
 */
package com.rt.printerlibrary.cmd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EscCmdTest {
    private final EscCmd cmd = new EscCmd();

    /**
     * Parses hex pairs split by whitespace; trim and \s+ let tests group commands with extra
     * spaces, and parseInt followed by the byte cast turns FF into -1.
     */
    private static byte[] hex(String hex) {
        String[] parts = hex.trim().split("\\s+");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    /**
     * Joins the arrays in order, growing a copy for each part; with no arguments it returns an
     * empty array.
     */
    private static byte[] concat(byte[]... arrays) {
        byte[] all = new byte[0];
        for (byte[] array : arrays) {
            int start = all.length;
            all = Arrays.copyOf(all, start + array.length);
            System.arraycopy(array, 0, all, start, array.length);
        }
        return all;
    }

    /**
     * ARGB_8888 erased to white, so only the pixels a test sets can print.
     */
    private static Bitmap whiteBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    private static BitmapSetting bitmapSetting(BmpPrintMode mode, int limitWidth) {
        BitmapSetting setting = new BitmapSetting();
        setting.setBmpPrintMode(mode);
        setting.setBimtapLimitWidth(limitWidth);
        return setting;
    }

    /**
     * Fixed commands that take no settings: reset ESC @, LF, CR, self-test, beep and the two cuts.
     */
    @Test
    public void printerControlCommands() {
        assertArrayEquals(hex("1B 40"), cmd.getHeaderCmd());
        assertArrayEquals(hex("0A"), cmd.getLFCmd());
        assertArrayEquals(hex("0D"), cmd.getCRCmd());
        assertArrayEquals(hex("0A 0D"), cmd.getLFCRCmd());
        assertArrayEquals(hex("12 54"), cmd.getSelfTestCmd());
        assertArrayEquals(hex("1B 42 01 03"), cmd.getBeepCmd());
        assertArrayEquals(hex("1B 69"), cmd.getAllCutCmd());
        assertArrayEquals(hex("1B 6D"), cmd.getHalfCutCmd());
    }

    /**
     * Label-page calls give empty arrays rather than throwing.
     */
    @Test
    public void labelOnlyCallsAnswerEmpty() {
        assertEquals(0, cmd.getCpclHeaderCmd(576, 400, 0, 1).length);
        assertEquals(0, cmd.getPrintCopies(2).length);
        assertEquals(0, cmd.getEndCmd().length);
        assertEquals(0, cmd.getReverse(0, 0, 10, 10).length);
        assertEquals(0, cmd.getDrawLine(0, 0, 10, 10, 1).length);
        assertEquals(0, cmd.getDrawBox(0, 0, 10, 10, 1).length);
    }

    @Test
    public void commonSettingGivesAlignPageWidthAndSpacing() {
        CommonSetting setting = new CommonSetting();
        setting.setAlign(1);
        setting.setPageWidth(576);
        setting.setEscLineSpacing(40);
        setting.setEscCharSpacing(2);
        // 576 is 0x240 and is sent as 40 02; spacings of 40 and 2 dots give 1B 33 28 and 1B 20 02.
        assertArrayEquals(hex("1B 61 01 1D 57 40 02 1B 33 28 1B 20 02"), cmd.getCommonSettingCmd(setting));

        // by default only the spacing is sent
        assertArrayEquals(hex("1B 33 1E 1B 20 00"), cmd.getCommonSettingCmd(new CommonSetting()));
    }

    @Test
    public void commonSettingClampsAlignAndPageWidth() {
        CommonSetting setting = new CommonSetting();
        setting.setAlign(5);
        setting.setPageWidth(1000);
        // Align 5 goes out as 0 and a page width of 1000 as 0x27C (636 dots); the call also stores
        // the clamped align back.
        assertArrayEquals(hex("1B 61 00 1D 57 7C 02 1B 33 1E 1B 20 00"), cmd.getCommonSettingCmd(setting));
        assertEquals(0, setting.getAlign());

        setting.setPageWidth(-5);
        // Bytes 3 to 6 skip the 3-byte alignment command; a negative width becomes 10 (0A 00).
        assertArrayEquals(hex("1D 57 0A 00"), Arrays.copyOfRange(cmd.getCommonSettingCmd(setting), 3, 7));
    }

    @Test
    public void textGivesStyleThenEncodedContent() throws UnsupportedEncodingException {
        TextSetting setting = new TextSetting();
        setting.setAlign(1);
        setting.setTxtPrintPosition(new Point(300, 0));
        setting.setBold(SettingEnum.Enable);
        setting.setDoubleHeight(SettingEnum.Enable);
        setting.setDoubleWidth(SettingEnum.Enable);
        setting.setUnderline(SettingEnum.Enable);
        // Position 300 is 2C 01; in ESC !, 38 is bold 08 plus double height 10 plus double width
        // 20; in FS !, 8C is 80 + 08 + 04, the underline and doubling bits for two-byte
        // characters; GS B 00 leaves reverse off.
        byte[] style = hex("1B 24 2C 01  1B 61 01  1B 21 38  1B 2D 01  1D 42 00  1C 21 8C  1B 39 01");

        // Without a charset the content goes out as GBK, so each Chinese character takes two
        // bytes; naming UTF-8 changes only the content bytes.
        assertArrayEquals(concat(style, "价格 9.50".getBytes("GBK")), cmd.getTextCmd(setting, "价格 9.50"));
        assertArrayEquals(concat(style, "é".getBytes("UTF-8")), cmd.getTextCmd(setting, "é", "UTF-8"));
    }

    @Test
    public void textStyleBitsAndAlignClamp() throws UnsupportedEncodingException {
        TextSetting setting = new TextSetting();
        setting.setAlign(3);
        setting.setIsEscSmallCharactor(SettingEnum.Enable);
        setting.setIsAntiWhite(SettingEnum.Enable);
        setting.setBold(SettingEnum.Disable);
        // No position means no ESC $; small characters give 03 in ESC !, reverse gives GS B 01,
        // and the unset underline and doubling go as 00.
        assertArrayEquals(hex("1B 61 00  1B 21 03  1B 2D 00  1D 42 01  1C 21 00  1B 39 01  41"),
                cmd.getTextCmd(setting, "A"));
        assertEquals(0, setting.getAlign());
    }

    @Test(expected = UnsupportedEncodingException.class)
    public void textWithUnknownCharsetThrows() throws UnsupportedEncodingException {
        // An unknown charset name must surface as UnsupportedEncodingException.
        cmd.getTextCmd(new TextSetting(), "A", "NO-SUCH-CHARSET");
    }

    @Test
    public void bitmapSingleFastIsOneRasterBlock() {
        Bitmap bitmap = whiteBitmap(10, 2);
        bitmap.setPixel(0, 0, Color.BLACK);
        bitmap.setPixel(9, 1, Color.rgb(100, 100, 100));
        bitmap.setPixel(1, 1, Color.TRANSPARENT);
        // Header 1D 76 30 00, then 2 bytes a row ((10 + 7) / 8) and 2 rows. Row 0 is 80 00 for
        // black dot 0. Row 1 is 00 40 because grey 100 counts as dark and dot 9 is bit 40 of byte
        // 1, while the transparent dot counts as white.
        assertArrayEquals(hex("1D 76 30 00 02 00 02 00  80 00 00 40  0A 0D"),
                cmd.getBitmapCmd(bitmapSetting(BmpPrintMode.MODE_SINGLE_FAST, 0), bitmap));
    }

    @Test
    public void bitmapIsScaledDownToTheLimitAndCappedAt880Dots() {
        byte[] limited = cmd.getBitmapCmd(bitmapSetting(BmpPrintMode.MODE_SINGLE_FAST, 16), whiteBitmap(32, 8));
        // A 16-dot limit halves 32 x 8 to 16 x 4: 2 bytes a row and 4 rows.
        assertArrayEquals(hex("1D 76 30 00 02 00 04 00"), Arrays.copyOf(limited, 8));

        byte[] capped = cmd.getBitmapCmd(bitmapSetting(BmpPrintMode.MODE_SINGLE_FAST, 1000), whiteBitmap(1000, 10));
        // Even with a 1000-dot limit the width stops at 880 dots (110 bytes), and 10 rows scale by
        // 0.88 to 8.
        assertArrayEquals(hex("1D 76 30 00 6E 00 08 00"), Arrays.copyOf(capped, 8));
        // An 8-byte header, a 110 x 8 raster, then the trailing 0A 0D.
        assertEquals(8 + 110 * 8 + 2, capped.length);
    }

    @Test
    public void bitmapBandsSplitEvenAHeightThatIsAMultipleOf30() {
        Bitmap bitmap = whiteBitmap(8, 60);
        bitmap.setPixel(0, 40, Color.BLACK);
        byte[] bytes = cmd.getBitmapCmd(new BitmapSetting(), bitmap);

        // 60 rows go as 31 + 29, never with an empty last band
        assertEquals(8 + 31 + 8 + 29 + 2, bytes.length);
        // Each band is an 8-byte GS v 0 header plus one byte per row, since 8 dots fit one byte;
        // 1F is 31 rows.
        assertArrayEquals(hex("1D 76 30 00 01 00 1F 00"), Arrays.copyOf(bytes, 8));
        // The second band starts at 8 + 31 = 39 and holds 29 rows (1D).
        assertArrayEquals(hex("1D 76 30 00 01 00 1D 00"), Arrays.copyOfRange(bytes, 39, 47));
        // Row 40 is row 9 of the second band, whose data starts at 47.
        assertEquals((byte) 0x80, bytes[47 + 9]);
        assertArrayEquals(hex("0A 0D"), Arrays.copyOfRange(bytes, bytes.length - 2, bytes.length));

        // 930 rows (30 x 31) go as 30 bands of 31
        bytes = cmd.getBitmapCmd(new BitmapSetting(), whiteBitmap(8, 930));
        // 30 bands of 8 header bytes plus 31 row bytes, then the closing 2 bytes.
        assertEquals(30 * (8 + 31) + 2, bytes.length);
        // The 30th band starts at 29 x 39.
        assertArrayEquals(hex("1D 76 30 00 01 00 1F 00"), Arrays.copyOfRange(bytes, 29 * 39, 29 * 39 + 8));
    }

    @Test
    public void bitmapMultiColorGoesInBandsOfEscStar() {
        Bitmap bitmap = whiteBitmap(2, 30);
        for (int y = 0; y < 30; y++) {
            bitmap.setPixel(0, y, Color.BLACK);
        }
        byte[] bytes = cmd.getBitmapCmd(bitmapSetting(BmpPrintMode.MODE_MULTI_COLOR, 0), bitmap);
        // ESC 3 24 comes first; each band then sends ESC $ 0 and ESC * 33 for 2 columns of 3
        // bytes. Column 0 is fully dark in band one (FF FF FF); band two holds rows 24 to 29,
        // which fill the six high bits (FC).
        assertArrayEquals(hex("1B 33 18"
                + "  1B 24 00 00  1B 2A 21 02 00  FF FF FF  00 00 00  0A"
                + "  1B 24 00 00  1B 2A 21 02 00  FC 00 00  00 00 00  0A"
                + "  1B 32"), bytes);
    }

    @Test
    public void bitmapMultiColorDithersGreyIntoHalfTones() {
        Bitmap bitmap = whiteBitmap(24, 24);
        bitmap.eraseColor(Color.rgb(128, 128, 128));
        byte[] bytes = cmd.getBitmapCmd(bitmapSetting(BmpPrintMode.MODE_MULTI_COLOR, 0), bitmap);
        // 3 (ESC 3) + 4 (ESC $) + 5 (ESC * header) + 24 columns x 3 bytes + LF + ESC 2 = 87.
        assertEquals(3 + 4 + 5 + 72 + 1 + 2, bytes.length);
        int dots = 0;
        // Bytes 12 to 83 are the dot data of the single band.
        for (int i = 12; i < 12 + 72; i++) {
            dots += Integer.bitCount(bytes[i] & 0xFF);
        }
        // Grey 128 has luminance 128, just light, so dithering should darken about half of the 576
        // dots; the test allows 40% to 60%.
        assertTrue("dots: " + dots, dots > 576 * 2 / 5 && dots < 576 * 3 / 5);
    }

    @Test
    public void barcodeGivesHriSizeFontThenData() throws SdkException {
        // Defaults: HRI below (02), width 2, height 72 (48), font A (00); GS k 2 selects EAN13,
        // and the digits end with 00.
        assertArrayEquals(hex("1D 48 02  1D 77 02  1D 68 48  1D 66 00  1D 6B 02 "
                        + "35 39 30 31 32 33 34 31 32 33 34 35 37 00"),
                cmd.getBarcodeCmd(BarcodeType.EAN13, new BarcodeSetting(), "5901234123457"));

        BarcodeSetting setting = new BarcodeSetting();
        setting.setBarcodeStringPosition(BarcodeStringPosition.NONE);
        setting.setBarcodeWidth(9);
        setting.setHeightInDot(300);
        setting.setEscBarcodFont(ESCBarcodeFontTypeEnum.BARFONT_B_9x17);
        // NONE gives 00 and font B gives 01; the expected bytes send width 9 as 03 and height 300
        // as 48, the default of 72.
        assertArrayEquals(hex("1D 48 00  1D 77 03  1D 68 48  1D 66 01  1D 6B 07  41 2D 31 00"),
                cmd.getBarcodeCmd(BarcodeType.CODE93, setting, "A-1"));
    }

    @Test
    public void eachBarcodeTypeHasItsFunctionNumber() throws SdkException {
        String[][] cases = {{"UPC_A", "01234567890", "0"}, {"UPC_E", "0123456", "1"}, {"EAN8", "9638507", "3"},
                {"CODE39", "AB-12 $", "4"}, {"ITF", "1234", "5"}, {"CODABAR", "A123$B", "6"},
                {"CODE128", "abc{1", "8"}};
        for (String[] c : cases) {
            byte[] bytes = cmd.getBarcodeCmd(BarcodeType.valueOf(c[0]), new BarcodeSetting(), c[1]);
            // Skips the four 3-byte setting commands, so only GS k, its number and the data
            // remain.
            byte[] data = Arrays.copyOfRange(bytes, 12, bytes.length);
            // getBytes uses the platform charset; all the content here is ASCII.
            assertArrayEquals(c[0], concat(hex("1D 6B 0" + c[2]), c[1].getBytes(), new byte[]{0}), data);
        }
    }

    @Test
    public void barcodeContentTheTypeCannotTakeIsRefused() {
        // Each case breaks its type's rule: null and empty CODE128, 10-digit UPC_A, 9-digit UPC_E,
        // 14-digit EAN13, a letter in EAN8, odd-length ITF, lower case in CODE39, and E in
        // CODABAR.
        Object[][] cases = {{BarcodeType.CODE128, null}, {BarcodeType.CODE128, ""}, {BarcodeType.UPC_A, "1234567890"},
                {BarcodeType.UPC_E, "123456789"}, {BarcodeType.EAN13, "12345678901234"}, {BarcodeType.EAN8, "12345a7"},
                {BarcodeType.ITF, "12345"}, {BarcodeType.CODE39, "abc"}, {BarcodeType.CODABAR, "E12"}};
        for (Object[] c : cases) {
            try {
                cmd.getBarcodeCmd((BarcodeType) c[0], new BarcodeSetting(), (String) c[1]);
                fail(c[0] + " took " + c[1]);
            } catch (SdkException e) {
                // The message must name the refused type.
                assertTrue(e.getMessage(), e.getMessage().contains(c[0].toString()));
            }
        }
    }

    @Test
    public void qrCodeStoresTheContentAndCapsTheDotSize() throws SdkException {
        String content = "https://example.com/a?b=1";
        BarcodeSetting setting = new BarcodeSetting();
        setting.setQrcodeDotSize(16);
        // GS ( k store-data command: 1C 00 is 28, the 25 content bytes plus 3 for 31 50 30.
        assertArrayEquals(concat(hex("1D 28 6B 1C 00 31 50 30"), content.getBytes()),
                cmd.getBarcodeCmd(BarcodeType.QR_CODE, setting, content));
        // The call caps the size at 12 and writes it back to the setting.
        assertEquals(12, setting.getQrcodeDotSize());
    }

    @Test
    public void printerStatusQueries() {
        // DLE EOT followed by the enum's value, 1 to 4.
        assertArrayEquals(hex("10 04 01"), cmd.getPrinterStatus(PrinterAskStatusEnum.PRINTER_STATUS));
        assertArrayEquals(hex("10 04 02"), cmd.getPrinterStatus(PrinterAskStatusEnum.OFFLINE_STATUS));
        assertArrayEquals(hex("10 04 03"), cmd.getPrinterStatus(PrinterAskStatusEnum.ERROR_STATUS));
        assertArrayEquals(hex("10 04 04"), cmd.getPrinterStatus(PrinterAskStatusEnum.PAPER_SENSOR_STATUS));
    }

    @Test
    public void pageModeAndPrintArea() {
        // true enters page mode with ESC L, and false selects standard mode with ESC S; the page
        // end is FF for true and ESC FF for false.
        assertArrayEquals(hex("1B 4C"), cmd.getPageMode(true));
        assertArrayEquals(hex("1B 53"), cmd.getPageMode(false));
        assertArrayEquals(hex("0C"), cmd.getPageEnd(true));
        assertArrayEquals(hex("1B 0C"), cmd.getPageEnd(false));
        // ESC W sends x, y, width and height, each low byte first: 576 is 40 02 and 300 is 2C 01.
        assertArrayEquals(hex("1B 57 0A 00 14 00 40 02 2C 01"), cmd.getPageArea(10, 20, 576, 300));
        assertArrayEquals(hex("1D 4C 2C 01"), cmd.getSetLeftStartSpacing(300));
        assertArrayEquals(hex("1D 57 40 02"), cmd.getSetAreaWidth(576));
        assertArrayEquals(hex("1B 24 2C 01"), cmd.getSetXPosition(300));
    }
}
