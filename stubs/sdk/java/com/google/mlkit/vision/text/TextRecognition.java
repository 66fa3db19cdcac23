/* Stand-in for ML Kit text recognition (com.google.mlkit), which the Maven registry does not serve:
 * the recognizer reads no text, as with no model on the device. Only the members the app calls. */
package com.google.mlkit.vision.text;

/** Hands out the text recognizer. */
public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient() {
        return new TextRecognizer();
    }
}
