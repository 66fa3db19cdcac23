/* Stand-in for ML Kit text recognition (com.google.mlkit), which the Maven registry does not serve:
 * the recognizer reads no text, as with no model on the device. Only the members the app calls. */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

/** A camera picture and its rotation, to recognize. */
public class InputImage {
    private final Image image;
    private final int rotationDegrees;

    private InputImage(Image image, int rotationDegrees) {
        this.image = image;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image, rotationDegrees);
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(null, rotationDegrees);
    }
}
