package com.rt.printerlibrary.enumerate;

// the n of DLE EOT n (real-time status transmission)
public enum PrinterAskStatusEnum {
    PRINTER_STATUS(1),
    OFFLINE_STATUS(2),
    ERROR_STATUS(3),
    PAPER_SENSOR_STATUS(4);

    /**
     * Kept apart from the ordinal because the ordinal starts at 0, not 1.
     */
    private final int value;

    PrinterAskStatusEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
