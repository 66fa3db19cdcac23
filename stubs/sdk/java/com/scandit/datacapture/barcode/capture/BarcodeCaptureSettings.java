/* Stand-in for the Scandit data capture SDK (com.scandit.datacapture), which the Maven registry does
 * not serve: the device's one camera reads what is held before it (Camera.showCode), no picture.
 * Only the members the app calls. */
package com.scandit.datacapture.barcode.capture;

import com.scandit.datacapture.barcode.data.Symbology;
import java.util.EnumSet;
import java.util.Set;

/** Which symbologies a barcode capture looks for. */
public class BarcodeCaptureSettings {
    private final Set<Symbology> enabled = EnumSet.noneOf(Symbology.class);

    public void enableSymbology(Symbology symbology, boolean enable) {
        if (enable) {
            enabled.add(symbology);
        } else {
            enabled.remove(symbology);
        }
    }

    public boolean isSymbologyEnabled(Symbology symbology) {
        return enabled.contains(symbology);
    }
}
