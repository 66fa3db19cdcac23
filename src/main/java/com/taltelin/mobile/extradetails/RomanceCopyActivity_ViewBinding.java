/*
 * Binds the activity's web view field to its layout view and clears it again on unbind. A required
 * view that is missing or of the wrong type stops binding with an exception, and unbind works only
 * once.
 */
package com.taltelin.mobile.extradetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class RomanceCopyActivity_ViewBinding implements Unbinder {
    private RomanceCopyActivity target;

    @UiThread
    public RomanceCopyActivity_ViewBinding(RomanceCopyActivity target) {
        // With only the activity given, the view is looked up from the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RomanceCopyActivity_ViewBinding(RomanceCopyActivity target, View source) {
        this.target = target;

        target.romanceCopyWebView = Utils.findRequiredViewAsType(source, R.id.romance_webview, "field 'romanceCopyWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RomanceCopyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.romanceCopyWebView = null;
    }
}
