package com.google.zxing.redux.oned;

import com.google.zxing.oned.OneDimensionalCodeWriter;

/**
 * <p>Encapsulates functionality and implementation that is common to UPC and EAN families
 * of one-dimensional barcodes.</p>
 */

public abstract class UPCEANWriter extends OneDimensionalCodeWriter {

    /**
     * start/end guard pattern
     */
    static final int[] START_END_PATTERN = {1, 1, 1};

    /**
     * The default quiet zone is as many modules as the guard pattern is long, so three.
     */
    @Override
    public int getDefaultMargin() {
        // Use a different default for UPC/EAN
        return START_END_PATTERN.length;
    }
}
