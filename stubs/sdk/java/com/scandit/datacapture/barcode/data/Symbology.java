/* Stand-in for the Scandit data capture SDK (com.scandit.datacapture), which the Maven registry does
 * not serve: the device's one camera reads what is held before it (Camera.showCode), no picture.
 * Only the members the app calls. */
package com.scandit.datacapture.barcode.data;

/** The symbologies the app enables. */
public enum Symbology {
    EAN13_UPCA, UPCE, GS1_DATABAR, GS1_DATABAR_EXPANDED, CODE128, CODE39, INTERLEAVED_TWO_OF_FIVE, CODABAR, QR
}
