/* Stand-in for the ZBar library (net.sourceforge.zbar), whose native decoder the Maven registry does
 * not serve: decoding is done by the real zxing. Only the members the app calls. */
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Scans a grey picture for the enabled symbol types (ZBar's type numbers, config 0 = enable). */
public class ImageScanner {
    private static final int CFG_ENABLE = 0;
    private static final Map<BarcodeFormat, Integer> TYPES = new EnumMap<>(BarcodeFormat.class);

    static {
        TYPES.put(BarcodeFormat.EAN_8, 8);
        TYPES.put(BarcodeFormat.UPC_E, 9);
        TYPES.put(BarcodeFormat.UPC_A, 12);
        TYPES.put(BarcodeFormat.EAN_13, 13);
        TYPES.put(BarcodeFormat.ITF, 25);
        TYPES.put(BarcodeFormat.RSS_14, 34);
        TYPES.put(BarcodeFormat.RSS_EXPANDED, 35);
        TYPES.put(BarcodeFormat.CODABAR, 38);
        TYPES.put(BarcodeFormat.CODE_39, 39);
        TYPES.put(BarcodeFormat.QR_CODE, 64);
        TYPES.put(BarcodeFormat.CODE_128, 128);
    }

    private final Map<Integer, Boolean> enabled = new HashMap<>();
    private boolean allEnabled = true;
    private SymbolSet results = new SymbolSet();

    public void setConfig(int symbolType, int config, int value) {
        if (config != CFG_ENABLE) {
            return;
        }
        if (symbolType == 0) {
            allEnabled = value != 0;
            enabled.clear();
        } else {
            enabled.put(symbolType, value != 0);
        }
    }

    private boolean isEnabled(int type) {
        Boolean value = enabled.get(type);
        return value != null ? value : allEnabled;
    }

    /** @return the number of codes found (0 when none). */
    public int scanImage(Image image) {
        results = new SymbolSet();
        List<BarcodeFormat> formats = new ArrayList<>();
        for (Map.Entry<BarcodeFormat, Integer> entry : TYPES.entrySet()) {
            if (isEnabled(entry.getValue())) {
                formats.add(entry.getKey());
            }
        }
        if (formats.isEmpty() || image.getData() == null) {
            return 0;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getData(),
                image.getWidth(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            results.add(new Symbol(TYPES.get(result.getBarcodeFormat()), result.getText()));
        } catch (ReaderException notFound) {
            return 0;
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
