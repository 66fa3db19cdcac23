package com.taltelin.mobile.barcode.converter.model;

/**
 * A scanned barcode with the CFIC code (the 13-digit product code, check digit left off) that the
 * product lookup takes.
 */
public class UpcTransformResponseWithCficCode {
    private final String barcode;
    private final String symbology;
    private final String cficcode;

    public UpcTransformResponseWithCficCode(String barcode, String symbology, String cficcode) {
        this.barcode = barcode;
        this.symbology = symbology;
        this.cficcode = cficcode;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getSymbology() {
        return symbology;
    }

    public String getCficcode() {
        return cficcode;
    }
}
