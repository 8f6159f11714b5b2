/*
 * Page-wide ESC options sent before content: alignment, print area width, line spacing and
 * character spacing. Align and width are left out of the bytes at their defaults of -1 and 0.
 */
package com.rt.printerlibrary.setting;

public class CommonSetting {
    private int align = -1;             // -1 leave as it is, 0 left, 1 centre, 2 right
    private int pageWidth = 0;          // dots, 0: not sent
    private int escLineSpacing = 30;    // dots
    private int escCharSpacing = 0;     // dots

    public int getAlign() {
        return align;
    }

    /**
     * Out-of-range values are sent as 0 and written back here by the ESC settings call.
     */
    public void setAlign(int align) {
        this.align = align;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    /**
     * In the ESC tests 1000 is sent as 636 and -5 as 10.
     */
    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public int getEscLineSpacing() {
        return escLineSpacing;
    }

    public void setEscLineSpacing(int escLineSpacing) {
        this.escLineSpacing = escLineSpacing;
    }

    public int getEscCharSpacing() {
        return escCharSpacing;
    }

    public void setEscCharSpacing(int escCharSpacing) {
        this.escCharSpacing = escCharSpacing;
    }
}
