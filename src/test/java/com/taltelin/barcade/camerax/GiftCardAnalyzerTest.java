package com.taltelin.barcade.camerax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Point;

import com.google.mlkit.vision.text.Text;
import com.taltelin.barcade.scannable.GiftCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The gift card reader pairs a card number and a PIN read apart when they lie near each other.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCardAnalyzerTest {

    @Test
    public void aPinSeenThriceNextToTheCardNumberMakesACard() {
        GiftCardAnalyzer analyzer = new GiftCardAnalyzer();
        Text pin = text("1234", 100, 100, 200, 150);
        for (int i = 0; i < 3; i++) {
            assertNull(analyzer.findGiftCard(pin, true));
        }

        GiftCard card = analyzer.findGiftCard(text("1234567890123456789", 130, 300, 250, 350), true);

        assertEquals(new GiftCard("1234567890123456789", "1234"), card);
    }

    /** One block of text with the given box as its corners. */
    private static Text text(String shown, int left, int top, int right, int bottom) {
        Point[] corners = { new Point(left, top), new Point(right, top), new Point(right, bottom), new Point(left, bottom) };
        return new Text(Collections.singletonList(new Text.TextBlock(shown, corners, Collections.<Text.Line>emptyList())));
    }
}
