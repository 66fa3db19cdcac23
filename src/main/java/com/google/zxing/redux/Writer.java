/*
 * Declares how string contents are encoded as a barcode of a given format into a width-by-height
 * BitMatrix, with an overload that also accepts EncodeHintType hints.
 */
package com.google.zxing.redux;

import com.google.zxing.common.BitMatrix;

import java.util.Map;

public interface Writer {

  BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws Exception;

  BitMatrix encode(String contents,
                   BarcodeFormat format,
                   int width,
                   int height,
                   Map<EncodeHintType,?> hints) throws Exception;

}
