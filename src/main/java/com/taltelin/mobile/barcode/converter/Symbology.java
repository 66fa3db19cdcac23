package com.taltelin.mobile.barcode.converter;

/**
 * The barcode symbologies that a product code can be read from, by their CFIC names.
 */
public enum Symbology {
    UPC_A,
    UPC_E,
    EAN_13,
    EAN_8,
    ITF,
    CODE_128,
    GS1_DATABAR
}
