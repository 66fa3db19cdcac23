package com.taltelin.mobile.giftcard.ocr;

import com.taltelin.mobile.giftcard.balance.GiftCardAnalyticsWrapper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a gift card's number (19 digits, printed whole or grouped 10-3-3-3) and the 4-digit PIN
 * after it from the texts of the card's picture.
 */
public class CapturePresenter implements CaptureContract.Presenter {

    private static final Pattern CARD = Pattern.compile(
            "(\\d{10} \\d{3} \\d{3} \\d{3}|\\d{19})\\D*(\\d{4})(?!\\d)");

    private final GiftCardAnalyticsWrapper analytics;
    private CaptureContract.View view;

    public CapturePresenter(GiftCardAnalyticsWrapper analytics) {
        this.analytics = analytics;
    }

    @Override
    public void attachView(CaptureContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart(boolean hasCamera) {
        if (hasCamera) {
            view.takePicture();
        } else {
            view.showNoCamera();
        }
    }

    @Override
    public void onTextRead(List<String> textBlocks) {
        Matcher matcher = CARD.matcher(String.join(" ", textBlocks));
        if (matcher.find()) {
            analytics.navigate("gift card scanned", false);
            view.showCardFound(matcher.group(1).replace(" ", ""), matcher.group(2));
        } else {
            analytics.checkBalanceError("gift card not read");
            view.showNoCardFound();
        }
    }
}
