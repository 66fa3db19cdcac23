package com.taltelin.mobile.barcode.converter;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

/**
 * Maps a scanner's barcode format to the {@link Symbology} a product code is read from.
 */
public final class ZXingSymbologyConverter {

    private ZXingSymbologyConverter() {
    }

    /**
     * @return the symbology of the format, or null for a format that carries no product code
     */
    public static Symbology convert(BarcodeFormat format) {
        if (format == null) {
            return null;
        }
        switch (format.getName()) {
            case "UPCA":
                return Symbology.UPC_A;
            case "UPCE":
                return Symbology.UPC_E;
            case "EAN13":
                return Symbology.EAN_13;
            case "EAN8":
                return Symbology.EAN_8;
            case "I25":
                return Symbology.ITF;
            case "CODE128":
                return Symbology.CODE_128;
            case "DATABAR":
            case "DATABAR_EXP":
                return Symbology.GS1_DATABAR;
            default:
                return null;
        }
    }
}
