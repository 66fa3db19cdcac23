/* Stand-in for ML Kit text recognition (com.google.mlkit), which the Maven registry does not serve:
 * the recognizer reads no text, as with no model on the device. Only the members the app calls. */
package com.google.mlkit.vision.text;

import android.graphics.Point;
import android.graphics.Rect;
import java.util.List;

/** Recognized text: its blocks, each with its lines. */
public class Text {
    private final List<TextBlock> textBlocks;

    public Text(List<TextBlock> textBlocks) {
        this.textBlocks = textBlocks;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final String text;
        private final Point[] cornerPoints;
        private final List<Line> lines;

        public TextBlock(String text, Point[] cornerPoints, List<Line> lines) {
            this.text = text;
            this.cornerPoints = cornerPoints;
            this.lines = lines;
        }

        public String getText() {
            return text;
        }

        public Point[] getCornerPoints() {
            return cornerPoints;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private final Rect boundingBox;

        public Line(Rect boundingBox) {
            this.boundingBox = boundingBox;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }
    }
}
