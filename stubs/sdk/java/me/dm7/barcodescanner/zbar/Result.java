/*
 * Stand-in for the ZBar barcode scanner library's scan result (not served by the Maven registry):
 * the decoded text and its format.
 */
package me.dm7.barcodescanner.zbar;

public class Result {
    private String contents;
    private BarcodeFormat barcodeFormat;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

    public void setBarcodeFormat(BarcodeFormat barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }
}
