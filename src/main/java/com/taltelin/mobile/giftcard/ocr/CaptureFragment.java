package com.taltelin.mobile.giftcard.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.giftcard.balance.GiftCardBalanceActivity;
import com.taltelin.mobile.giftcard.config.GiftCardComponentProvider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The gift card's scan: the camera takes the card's picture, ML Kit reads its text and the
 * presenter finds the number and PIN in it, which go back to the form to be checked.
 */
public class CaptureFragment extends AbstractFragment implements CaptureContract.View {

    static final int REQUEST_PICTURE = 7301;

    @Inject
    CaptureContract.Presenter presenter;

    private TextView message;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        GiftCardComponentProvider.getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gift_card_capture_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        message = view.findViewById(R.id.gift_card_capture_message);
        view.findViewById(R.id.gift_card_capture_enter).setOnClickListener(v ->
                ((GiftCardBalanceActivity) requireActivity()).showForm(null, null));
        if (savedInstanceState == null) {
            presenter.onStart(requireContext().getPackageManager()
                    .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY));
        }
    }

    @Override
    public void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_PICTURE);
        } else {
            showNoCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE) {
            return;
        }
        Bitmap picture = resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (picture == null) {
            showNoCardFound();
            return;
        }
        TextRecognizer recognizer = TextRecognition.getClient();
        recognizer.process(InputImage.fromBitmap(picture, 0))
                .addOnSuccessListener(text -> {
                    List<String> blocks = new ArrayList<>();
                    for (Text.TextBlock block : text.getTextBlocks()) {
                        blocks.add(block.getText());
                    }
                    presenter.onTextRead(blocks);
                })
                .addOnFailureListener(e -> showNoCardFound())
                .addOnCompleteListener(task -> recognizer.close());
    }

    @Override
    public void showNoCamera() {
        message.setText(R.string.gift_card_capture_no_camera);
    }

    @Override
    public void showNoCardFound() {
        message.setText(R.string.gift_card_capture_not_found);
    }

    @Override
    public void showCardFound(String cardNumber, String pin) {
        ((GiftCardBalanceActivity) requireActivity()).onCardCaptured(cardNumber, pin);
    }
}
