/*
 * Lets the user enter a support ticket number and e-mail the app's collected logs. ButterKnife
 * binds the button and text field, Dagger injects the presenter in onCreate, and the presenter is
 * attached once the view is set up and detached when it is destroyed. A button tap asks the
 * presenter to build the log file; the presenter later calls sendEmail, which opens a mail chooser
 * addressed to the support mailbox with the ticket number as subject.
 */
package com.taltelin.mobile.settings.supportlog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.dump_log.domain.DumpLogWrapper;
import com.taltelin.mobile.settings.di.SettingsDIProvider;

import javax.inject.Inject;

/**
 * Support Log Fragment
 */
public class SupportLogFragment extends ButterKnifeFragment implements SupportLogContract.View {
    private static final String LOG_TAG = SupportLogFragment.class.getSimpleName();

    @BindView(R.id.btnSendEmail)
    Button sendEmailButton;

    @BindView(R.id.support_ticket_number)
    TextInputEditText supportTicketNumber;

    @Inject
    SupportLogContract.SupportLogPresenter presenter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so presenter is set before onViewCreated uses it.
        SettingsDIProvider.INSTANCE.getComponent().inject(this);
    }

    @Override
    public void onViewCreated(@NonNull final android.view.View view,
                              @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureFragmentView();
        // Attached only after the listeners are in place; detachView in onDestroyView stops the
        // presenter from keeping a destroyed view.
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    private void configureFragmentView() {
        // The button starts disabled because the ticket field starts empty.
        toggleButton(false);
        sendEmailButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View view) {
                presenter.buildLogFile();
            }
        });

        supportTicketNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // The button is enabled only when the ticket text is longer than six characters:
                // six characters keep it disabled, a seventh enables it, and deleting back to six
                // disables it again.
                if (editable.length() > 6) {
                    toggleButton(true);
                } else {
                    toggleButton(false);
                }
            }
        });
    }

    /**
     * The enabled flag and the background colour change together, so the button looks disabled
     * whenever it cannot be tapped.
     */
    private void toggleButton(final Boolean enable) {
        if (enable) {
            sendEmailButton.setEnabled(true);
            sendEmailButton.setBackgroundColor(ContextCompat.getColor(getContext(), (R.color.buttonPrimaryBackground)));
        } else {
            sendEmailButton.setEnabled(false);
            sendEmailButton.setBackgroundColor(ContextCompat.getColor(getContext(),
                            (R.color.buttonPrimaryBackgroundDisabled)));
        }
    }

    @Override
    public void sendEmail(final DumpLogWrapper dumpLog) {

        // ACTION_SENDTO together with the data URI set below limits matching apps to those that
        // handle that URI.
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
        intent.setType(getString(R.string.content_type_plain_text));
        intent.setData(Uri.parse(getString(R.string.mailto)));

        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getString(R.string.dump_log_mailbox)});
        // The ticket number typed by the user becomes the subject, and the wrapper's toString
        // output becomes the body.
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, supportTicketNumber.getText().toString());
        intent.putExtra(android.content.Intent.EXTRA_TEXT, dumpLog.toString());

        // resolveActivity returns null when no installed app can handle the intent; then a
        // snackbar is shown and no chooser is started.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, getString(R.string.send_dump_log)));
        } else {
            Snackbar.make(getView(), R.string.error_no_sharable_client, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.support_log;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "Customer Service";
    }

    @Override
    public String getAnalyticsPageName() {
        return "app:settings:supportlog";
    }
}
