/*
 * Checked error for content a barcode type cannot take; the message says why.
 */
package com.rt.printerlibrary.exception;

public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
