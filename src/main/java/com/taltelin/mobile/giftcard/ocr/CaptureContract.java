package com.taltelin.mobile.giftcard.ocr;

import java.util.List;

/**
 * The gift card's scan: a picture of the card, whose printed number and PIN are read.
 */
public interface CaptureContract {

    interface View {
        /** Takes the card's picture with the camera. */
        void takePicture();

        /** No camera: the card is to be typed. */
        void showNoCamera();

        /** No number and PIN could be read from the picture. */
        void showNoCardFound();

        void showCardFound(String cardNumber, String pin);
    }

    interface Presenter {
        void attachView(View view);

        void onStart(boolean hasCamera);

        /** The texts read from the card's picture, one a block. */
        void onTextRead(List<String> textBlocks);
    }
}
