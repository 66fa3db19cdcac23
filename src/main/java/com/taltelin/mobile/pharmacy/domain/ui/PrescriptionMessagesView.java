package com.taltelin.mobile.pharmacy.domain.ui;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.mobile.pharmacy.domain.easyfill.HumanReadableMessage;

import java.util.List;

/**
 * Shows the pharmacy's messages about a prescription in the layout given: one line a message,
 * coloured by its alert type (error red, alert orange, success green). The layout's earlier
 * lines are replaced.
 */
public class PrescriptionMessagesView {

    private static final int COLOR_ERROR = Color.parseColor("#D32F2F");
    private static final int COLOR_ALERT = Color.parseColor("#EF6C00");
    private static final int COLOR_SUCCESS = Color.parseColor("#2E7D32");

    private final LinearLayout messagesLayout;

    public PrescriptionMessagesView(LinearLayout messagesLayout) {
        this.messagesLayout = messagesLayout;
    }

    /**
     * Shows the messages, each in the colour of its alert type.
     */
    public void bindPrescriptionMessages(List<HumanReadableMessage> messages) {
        bind(messages, false);
    }

    /**
     * Shows the messages that keep a prescription from auto refill, all as errors.
     */
    public void bindAutoRefillErrorPrescriptionMessages(List<HumanReadableMessage> messages) {
        bind(messages, true);
    }

    private void bind(List<HumanReadableMessage> messages, boolean asErrors) {
        if (messagesLayout == null) {
            return;
        }
        messagesLayout.removeAllViews();
        if (messages == null) {
            return;
        }
        for (HumanReadableMessage message : messages) {
            TextView line = new TextView(messagesLayout.getContext());
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            line.setText(message.getMessageText());
            line.setTextColor(asErrors ? COLOR_ERROR : colorOf(message.getAlertType()));
            messagesLayout.addView(line);
        }
    }

    private static int colorOf(String alertType) {
        if ("error".equalsIgnoreCase(alertType)) {
            return COLOR_ERROR;
        }
        if ("success".equalsIgnoreCase(alertType)) {
            return COLOR_SUCCESS;
        }
        return COLOR_ALERT;
    }
}
