/*
 * Builds a short receipt through EscCmd in the order an app would send it: reset, common settings,
 * a bold double-size title, a plain line, an EAN13 barcode, a QR code, a small logo and a full
 * cut. Each part's bytes are printed as one labelled hex line instead of going to a printer.
 */
package com.rt.printerlibrary.example;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.rt.printerlibrary.cmd.EscCmd;
import com.rt.printerlibrary.enumerate.BarcodeType;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.setting.BarcodeSetting;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: builds one small receipt through EscCmd as an app would and prints
 * each part's bytes in hex. Robolectric stands in for the Android host.
 * Run: mvn -q test -Dtest=ReceiptExample
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptExample {

    @Test
    public void printReceipt() throws Exception {
        EscCmd cmd = new EscCmd();

        CommonSetting common = new CommonSetting();
        // Centre alignment; ESC a stays in effect for the parts that follow it.
        common.setAlign(1);

        TextSetting title = new TextSetting();
        title.setBold(SettingEnum.Enable);
        title.setDoubleHeight(SettingEnum.Enable);
        title.setDoubleWidth(SettingEnum.Enable);

        // 16 x 16 white with an 8 x 8 black square at 4 to 11, printed in the default banded
        // raster mode.
        Bitmap logo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.WHITE);
        for (int y = 4; y < 12; y++) {
            for (int x = 4; x < 12; x++) {
                logo.setPixel(x, y, Color.BLACK);
            }
        }

        show("reset", cmd.getHeaderCmd());
        show("common setting", cmd.getCommonSettingCmd(common));
        show("title", cmd.getTextCmd(title, "RECEIPT"));
        // ESC/POS prints buffered text on a line feed, so each text part is followed by one.
        show("line feed", cmd.getLFCmd());
        show("text", cmd.getTextCmd(new TextSetting(), "Coffee 2.50"));
        show("line feed", cmd.getLFCmd());
        show("EAN13", cmd.getBarcodeCmd(BarcodeType.EAN13, new BarcodeSetting(), "5901234123457"));
        show("QR code", cmd.getBarcodeCmd(BarcodeType.QR_CODE, new BarcodeSetting(), "https://example.com/r/1"));
        show("picture", cmd.getBitmapCmd(new BitmapSetting(), logo));
        show("full cut", cmd.getAllCutCmd());
    }

    private static void show(String part, byte[] bytes) {
        StringBuilder line = new StringBuilder(part).append(':');
        for (byte b : bytes) {
            // %02X on a Byte gives two upper-case hex digits, and negative bytes show as 80 to FF.
            line.append(String.format(" %02X", b));
        }
        System.out.println(line);
    }
}
