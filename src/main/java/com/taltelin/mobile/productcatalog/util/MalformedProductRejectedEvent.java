package com.taltelin.mobile.productcatalog.util;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * An Answers event class that logs event whenever a product is rejected due to malformed data.
 */
public class MalformedProductRejectedEvent {

    /**
     * Logs Answers about rejected products due to malformed data.
     *
     * @param context Taltelin Context.
     * @param prodTitle Product title.
     * @param prodUPC Product UPC.
     */
    public static void logMalformedProduct(TaltelinContext context,
                                           String prodTitle,
                                           String prodUPC) {
        // Logs only when Crashlytics is enabled in this context, so Answers is never called while
        // it is turned off.
        if (context.getComponent(CrashlyticsConfigComponent.class).isUsingCrashlytics()) {
            // A null title or UPC is replaced with a placeholder, so the event always carries both
            // attributes.
            Answers.getInstance().logCustom(new CustomEvent("Malformed Product Rejected")
                    .putCustomAttribute("Product Name", prodTitle != null ? prodTitle : "NO TITLE")
                    .putCustomAttribute("Product UPC", prodUPC != null ? prodUPC : "NO UPC"));
        }

    }
}
