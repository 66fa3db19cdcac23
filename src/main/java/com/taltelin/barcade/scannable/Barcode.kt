package com.taltelin.barcade.scannable

/**
 * A barcode read by a scanner: its decoded text and its symbology.
 */
data class Barcode(
    val value: String,
    val symbology: Symbology
) {
    enum class Symbology {
        Code128,
        Code39,
        Ean13_UpcA,
        I25,
        UpcE,
        Gs1DataBar,
        Gs1DataBarExtended,
        Codabar,
        Qr
    }
}
