package com.taltelin.mobile.dump_log.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.dranotia.mobile.StartApp;
import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.controller.CheckoutActivityTest;

import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.dump_log.components.DumpLogComponent;
import com.taltelin.mobile.dump_log.domain.DumpLogCursorReader;
import com.taltelin.mobile.dump_log.sql.DumpLogSqlSchema;
import com.taltelin.mobile.giftcard.balance.GiftCardBalanceActivity;
import com.taltelin.mobile.http.error.HttpErrorHandlerComponent;
import com.taltelin.mobile.settings.SettingsFragmentActivity;
import com.taltelin.mobile.settings.supportlog.SupportLogFragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A failed service call is kept in the support log (dump log) by the dump log service, under its
 * correlation id or, without one, under the service's address; with the support logs feature off
 * nothing is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class DumpLogIntentServiceTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();
    private final TaltelinContext taltelinContext = ((TaltelinContextProvider) app).getTaltelinContext();

    private void supportLogs(boolean enabled) {
        taltelinContext.getComponent(ConfigurationClient.class).updateBootstrapFeatures(
                Collections.singletonList(new ConfigurationFeature("SupportLogs", enabled)));
    }

    private void failedCall(String url, String correlationId) {
        HttpErrorHandlerComponent handler = (HttpErrorHandlerComponent) taltelinContext.getComponent(DumpLogComponent.class);
        handler.onHttpError(taltelinContext, 500, HttpUrl.get(url), correlationId);
    }

    /** Runs the service on the intents the app started, as Android delivers them. */
    private void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (!DumpLogIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            Robolectric.buildService(DumpLogIntentService.class, intent).create().get().onHandleIntent(intent);
        }
    }

    private List<String> loggedIds() {
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(DumpLogSqlSchema.Companion.buildUriForCachedLogs(), null, null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(DumpLogCursorReader.Companion.getInstance().readFromCursor(cursor).getCorrelationId());
            }
        }
        return ids;
    }

    @Test
    public void failedCallsAreKeptInTheSupportLog() {
        supportLogs(true);
        failedCall("http://127.0.0.1/mobilecart/v1/carts", "cart-17");
        failedCall("http://127.0.0.1/v1/mobileshoppinglist/lists", " ");
        runStartedServices();

        assertEquals(java.util.Arrays.asList("cart-17", "http://127.0.0.1/v1/mobileshoppinglist/lists"), loggedIds());
    }

    @Test
    public void aWrongGiftCardPinIsKeptInTheSupportLog() throws Exception {
        StartApp.startFromLauncher(); // the loading screen brings the stand-in's features: SupportLogs on
        runStartedServices();
        GiftCardBalanceActivity screen = Robolectric.buildActivity(GiftCardBalanceActivity.class,
                GiftCardBalanceActivity.buildIntent(app)).setup().get();
        ((EditText) screen.findViewById(R.id.gift_card_number)).setText("6006499876543210987");
        ((EditText) screen.findViewById(R.id.gift_card_pin)).setText("4321");
        screen.findViewById(R.id.gift_card_check_balance).performClick();
        CheckoutActivityTest.settle();
        assertEquals("The PIN doesn't match this card.",
                ((TextView) screen.findViewById(R.id.gift_card_balance_error)).getText().toString());
        runStartedServices();

        String balanceUrl = standIn.baseUrl() + "/mobilegiftcard/api/v1/giftcards/balance";
        assertEquals(java.util.Arrays.asList(balanceUrl), loggedIds());

        // Settings' Send Support Log row, shown while SupportLogs is on, mails the log with the ticket.
        Activity settings = Robolectric.buildActivity(SettingsFragmentActivity.class,
                new Intent(app, SettingsFragmentActivity.class)).setup().get();
        settings.findViewById(R.id.llSupportLog).performClick();
        Activity supportLog = Robolectric.buildActivity(SupportLogFragmentActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        EditText ticket = supportLog.findViewById(R.id.support_ticket_number);
        ticket.setText("SR1234");
        assertFalse(supportLog.findViewById(R.id.btnSendEmail).isEnabled());
        ticket.setText("SR12345");
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "com.example.mail.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        supportLog.findViewById(R.id.btnSendEmail).performClick();
        CheckoutActivityTest.settle();
        Intent mail = shadowOf(supportLog).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("SR12345", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains(balanceUrl));
    }

    @Test
    public void nothingIsKeptWhileSupportLogsAreOff() {
        supportLogs(false);
        failedCall("http://127.0.0.1/mobilecart/v1/carts", "cart-18");

        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0, loggedIds().size());
    }
}
