package com.taltelin.mobile.giftcard.ocr;

import static org.junit.Assert.assertEquals;

import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.giftcard.balance.GiftCardAnalyticsWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The card's scan reads a grouped number with its PIN from the picture's text, and finds none in
 * a text with a short number.
 */
@RunWith(RobolectricTestRunner.class)
public class CapturePresenterTest {

    @Test
    public void readsTheGroupedNumberAndPin() {
        List<String> shown = new ArrayList<>();
        CapturePresenter presenter = new CapturePresenter(new GiftCardAnalyticsWrapper(
                ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext()));
        presenter.attachView(new CaptureContract.View() {
            @Override public void takePicture() { shown.add("picture"); }
            @Override public void showNoCamera() { shown.add("no camera"); }
            @Override public void showNoCardFound() { shown.add("none"); }
            @Override public void showCardFound(String cardNumber, String pin) { shown.add(cardNumber + "/" + pin); }
        });

        presenter.onTextRead(Arrays.asList("Gift Card", "6006491234 567 890 123", "PIN: 4321"));
        presenter.onTextRead(Arrays.asList("600649123456 PIN 4321"));

        assertEquals(Arrays.asList("6006491234567890123/4321", "none"), shown);
    }
}
