package com.taltelin.mobile.onboarding.newuser;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranotia.mobile.R;
import com.taltelin.mobile.onboarding.BaseOnboardingDialogFragment_ViewBinding;

public class NewUserOnboardingDialogFragment_ViewBinding
        extends BaseOnboardingDialogFragment_ViewBinding {
    private NewUserOnboardingDialogFragment target;

    private View view2131429411;

    private View view2131429741;

    @UiThread
    public NewUserOnboardingDialogFragment_ViewBinding(final NewUserOnboardingDialogFragment target,
            View source) {
        super(target, source);
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException naming the field if source lacks this id.
        view = Utils.findRequiredView(source, R.id.primary_button, "field 'primaryButton' and method 'leaveOnboarding'");
        target.primaryButton = Utils.castView(view, R.id.primary_button, "field 'primaryButton'",
                TextView.class);
        view2131429411 = view;
        // Both buttons share leaveOnboarding, which tells them apart by view id, and each listener
        // drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leaveOnboarding(Utils.castParam(p0, "doClick", 0, "leaveOnboarding", 0, TextView.class));
            }
        });
        // This view is looked up for its text only, and no listener is attached to it.
        target.secondaryButtonNotClickable = Utils.findRequiredViewAsType(source, 
                com.taltelin.mobile.R.id.secondary_button_not_clickable, "field 'secondaryButtonNotClickable'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.secondary_button,
                "field 'secondaryButton' and method 'leaveOnboarding'");
        target.secondaryButton = Utils.castView(view, R.id.secondary_button,
                "field 'secondaryButton'", TextView.class);
        view2131429741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leaveOnboarding(Utils.castParam(p0, "doClick", 0, "leaveOnboarding", 0, TextView.class));
            }
        });
    }

    @Override
    public void unbind() {
        NewUserOnboardingDialogFragment target = this.target;
        // Clearing target first makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.primaryButton = null;
        target.secondaryButtonNotClickable = null;
        target.secondaryButton = null;

        // Only the two views given listeners are detached here, while the label view needs no
        // detaching.
        view2131429411.setOnClickListener(null);
        view2131429411 = null;
        view2131429741.setOnClickListener(null);
        view2131429741 = null;

        // The base bindings are released after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
