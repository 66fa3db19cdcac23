/*
 * Binds the new-feature dialog's action group and three buttons to the fragment's fields, and
 * routes their clicks to primaryAction, secondaryAction and skipAction. The constructor looks each
 * view up in source, stores it in the target, and gives the three buttons click listeners that
 * cast the tapped view to Button before the call. The clickable views are also kept in the
 * view2131429411, view2131429741 and view2131429866 fields so that unbind can detach their
 * listeners, clear the target's fields and then hand over to the base binding.
 */
package com.taltelin.mobile.onboarding.newfeature;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.onboarding.BaseOnboardingDialogFragment_ViewBinding;

public class NewFeatureOnboardingDialogFragment_ViewBinding
        extends BaseOnboardingDialogFragment_ViewBinding {
    private NewFeatureOnboardingDialogFragment target;

    private View view2131429411;

    private View view2131429741;

    private View view2131429866;

    @UiThread
    public NewFeatureOnboardingDialogFragment_ViewBinding(final NewFeatureOnboardingDialogFragment target,
            View source) {
        // The base binding runs first, so the fields the base fragment declares are bound before
        // these.
        super(target, source);

        this.target = target;

        View view;
        // A required lookup throws IllegalStateException naming the field when source has no view
        // with this id.
        target.actionViewGroup = Utils.findRequiredViewAsType(source, R.id.action_view_group,
                "field 'actionViewGroup'", ViewGroup.class);
        view = Utils.findRequiredView(source, com.dranotia.mobile.R.id.primary_button,
                "field 'primaryButton' and method 'primaryAction'");
        target.primaryButton = Utils.castView(view, com.dranotia.mobile.R.id.primary_button,
                "field 'primaryButton'", Button.class);
        view2131429411 = view;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks reaches
        // primaryAction once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.primaryAction(Utils.castParam(p0, "doClick", 0, "primaryAction", 0, Button.class));
            }
        });
        view = Utils.findRequiredView(source, com.dranotia.mobile.R.id.secondary_button,
                "field 'secondaryButton' and method 'secondaryAction'");
        target.secondaryButton = Utils.castView(view, com.dranotia.mobile.R.id.secondary_button,
                "field 'secondaryButton'", Button.class);
        view2131429741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.secondaryAction(Utils.castParam(p0, "doClick", 0, "secondaryAction", 0, Button.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_onboarding,
                "field 'skipButton' and method 'skipAction'");
        target.skipButton = Utils.castView(view, R.id.skip_onboarding,
                "field 'skipButton'", TextView.class);
        view2131429866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skipAction(Utils.castParam(p0, "doClick", 0, "skipAction", 0, Button.class));
            }
        });
    }

    @Override
    public void unbind() {
        NewFeatureOnboardingDialogFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionViewGroup = null;
        target.primaryButton = null;
        target.secondaryButton = null;
        target.skipButton = null;

        // The listeners are removed so that the views no longer call into the fragment after
        // unbinding.
        view2131429411.setOnClickListener(null);
        view2131429411 = null;
        view2131429741.setOnClickListener(null);
        view2131429741 = null;
        view2131429866.setOnClickListener(null);
        view2131429866 = null;

        // The base bindings are released last, after this class has cleared its own fields.
        super.unbind();
    }
}
