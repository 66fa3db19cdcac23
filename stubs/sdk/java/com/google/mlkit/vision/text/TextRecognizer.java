/* Stand-in for ML Kit text recognition (com.google.mlkit), which the Maven registry does not serve:
 * the recognizer reads no text, as with no model on the device. Only the members the app calls. */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.Collections;

/** Recognizes the text of a picture: with no model here it finds none. */
public class TextRecognizer {
    public Task<Text> process(InputImage image) {
        return Tasks.forResult(new Text(Collections.<Text.TextBlock>emptyList()));
    }

    public void close() {
    }
}
