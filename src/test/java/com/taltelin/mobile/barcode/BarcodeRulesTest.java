package com.taltelin.mobile.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.taltelin.mobile.barcode.converter.ConvertAndFilterToCficCode;
import com.taltelin.mobile.barcode.converter.Symbology;
import com.taltelin.mobile.barcode.converter.ZXingSymbologyConverter;
import com.taltelin.mobile.barcode.converter.model.BarCodeItem;

import org.junit.Test;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

/** A scanned barcode's format and text turned into the product code that the lookup takes. */
public class BarcodeRulesTest {

    private static String cfic(BarcodeFormat format, String contents) {
        Symbology symbology = ZXingSymbologyConverter.convert(format);
        return ConvertAndFilterToCficCode.convertToCficCode(new BarCodeItem(contents, symbology.name())).getCficcode();
    }

    @Test
    public void eachSymbologyGivesThe13DigitCodeWithoutItsCheckDigit() {
        assertEquals("0001111041700", cfic(BarcodeFormat.UPCA, "011110417008"));
        // UPC-E 0425261 4 expands to UPC-A 04210000526 4
        assertEquals("0004210000526", cfic(BarcodeFormat.UPCE, "04252614"));
        assertEquals("0400638133393", cfic(BarcodeFormat.EAN13, "4006381333931"));
        assertEquals("0001111041700", cfic(BarcodeFormat.I25, "00011110417008"));
        assertEquals("0001111041700", cfic(BarcodeFormat.DATABAR, "(01)00011110417008"));
        assertEquals("0001111041700", cfic(BarcodeFormat.CODE128, "0100011110417008"));
    }

    @Test
    public void aWrongCheckDigitOrNoProductCodeIsFilteredOut() {
        String[][] rejected = {
            {"UPC_A", "011110417009"},
            {"UPC_A", "01111041700"},
            {"UPC_E", "24252614"},
            {"EAN_13", "400638133393A"},
            {"QR", "https://example.invalid"},
        };
        for (String[] barcode : rejected) {
            try {
                ConvertAndFilterToCficCode.convertToCficCode(new BarCodeItem(barcode[1], barcode[0]));
                fail(barcode[0] + " " + barcode[1] + " was taken");
            } catch (IllegalArgumentException expected) {
                // filtered out
            }
        }
        assertNull(ZXingSymbologyConverter.convert(BarcodeFormat.QRCODE));
    }
}
