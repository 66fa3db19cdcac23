/*
 * Lists the two barcode formats a writer can be asked to encode.
 */
package com.google.zxing.redux;

public enum BarcodeFormat {
  EAN_13,
  UPC_A,
}
