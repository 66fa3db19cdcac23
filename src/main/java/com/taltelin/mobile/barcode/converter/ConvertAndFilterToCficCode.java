package com.taltelin.mobile.barcode.converter;

import com.taltelin.mobile.barcode.converter.model.BarCodeItem;
import com.taltelin.mobile.barcode.converter.model.UpcTransformResponseWithCficCode;

/**
 * Turns a scanned product barcode into its CFIC code: the GTIN without its check digit, padded
 * with zeros to 13 digits (a UPC-A 0 11110 41700 9 gives 0001111041700). A UPC-E is expanded to
 * its UPC-A first. A barcode that is no product code of its symbology, or whose check digit does
 * not match, is filtered out with an IllegalArgumentException.
 */
public final class ConvertAndFilterToCficCode {

    static final int CFIC_LENGTH = 13;

    private ConvertAndFilterToCficCode() {
    }

    public static UpcTransformResponseWithCficCode convertToCficCode(BarCodeItem item) {
        String barcode = item.getBarcode() == null ? "" : item.getBarcode().trim();
        Symbology symbology;
        try {
            symbology = Symbology.valueOf(item.getSymbology());
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new IllegalArgumentException("Unsupported symbology " + item.getSymbology());
        }
        String gtin;
        switch (symbology) {
            case UPC_A:
                gtin = digits(barcode, 12);
                break;
            case UPC_E:
                gtin = expandUpcE(digits(barcode, 8));
                break;
            case EAN_13:
                gtin = digits(barcode, 13);
                break;
            case EAN_8:
                gtin = digits(barcode, 8);
                break;
            case ITF:
                gtin = digits(barcode, 14);
                break;
            case CODE_128:
            case GS1_DATABAR:
                gtin = gs1Gtin(barcode);
                break;
            default:
                throw new IllegalArgumentException("Unsupported symbology " + symbology);
        }
        if (!hasValidCheckDigit(gtin)) {
            throw new IllegalArgumentException("Check digit of " + barcode + " does not match");
        }
        String code = gtin.substring(0, gtin.length() - 1);
        return new UpcTransformResponseWithCficCode(barcode, symbology.name(), padToCfic(code));
    }

    /**
     * Expands an 8-digit UPC-E (number system, six digits, check digit) to its 12-digit UPC-A.
     */
    static String expandUpcE(String upcE) {
        char numberSystem = upcE.charAt(0);
        if (numberSystem != '0' && numberSystem != '1') {
            throw new IllegalArgumentException("No UPC-E number system in " + upcE);
        }
        String d = upcE.substring(1, 7);
        char check = upcE.charAt(7);
        String manufacturerAndProduct;
        char last = d.charAt(5);
        switch (last) {
            case '0':
            case '1':
            case '2':
                manufacturerAndProduct = d.substring(0, 2) + last + "0000" + d.substring(2, 5);
                break;
            case '3':
                manufacturerAndProduct = d.substring(0, 3) + "00000" + d.substring(3, 5);
                break;
            case '4':
                manufacturerAndProduct = d.substring(0, 4) + "00000" + d.charAt(4);
                break;
            default:
                manufacturerAndProduct = d.substring(0, 5) + "0000" + last;
                break;
        }
        return numberSystem + manufacturerAndProduct + check;
    }

    /**
     * The GTIN-14 of a GS1 code ("(01)" or "01" followed by 14 digits), or a plain 14-digit code.
     */
    static String gs1Gtin(String barcode) {
        String text = barcode.replace("(", "").replace(")", "");
        if (text.length() > 14 && text.startsWith("01")) {
            text = text.substring(2, 16);
        }
        return digits(text, 14);
    }

    /**
     * Whether the last digit is the GS1 (mod 10) check digit of the others: weights 3 and 1
     * alternate from the digit next to it.
     */
    static boolean hasValidCheckDigit(String gtin) {
        int sum = 0;
        int last = gtin.length() - 1;
        for (int i = last - 1, weight = 3; i >= 0; i--, weight = 4 - weight) {
            sum += (gtin.charAt(i) - '0') * weight;
        }
        return (10 - sum % 10) % 10 == gtin.charAt(last) - '0';
    }

    static String padToCfic(String code) {
        String trimmed = code;
        while (trimmed.length() > CFIC_LENGTH && trimmed.charAt(0) == '0') {
            trimmed = trimmed.substring(1);
        }
        if (trimmed.length() > CFIC_LENGTH) {
            throw new IllegalArgumentException("No product code in " + code);
        }
        StringBuilder padded = new StringBuilder();
        for (int i = trimmed.length(); i < CFIC_LENGTH; i++) {
            padded.append('0');
        }
        return padded.append(trimmed).toString();
    }

    private static String digits(String text, int length) {
        if (text.length() != length) {
            throw new IllegalArgumentException(text + " is not a code of " + length + " digits");
        }
        for (int i = 0; i < length; i++) {
            if (!Character.isDigit(text.charAt(i))) {
                throw new IllegalArgumentException(text + " is not a code of " + length + " digits");
            }
        }
        return text;
    }
}
