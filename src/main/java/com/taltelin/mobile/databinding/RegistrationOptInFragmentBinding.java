/*
 * Connects a registration opt-in and review layout to an OptInAndReviewViewModel and a presenter.
 * Setting the view model registers it in observer slot 0, so its property changes reach
 * onFieldChange, which turns them into bits of mDirtyFlags. executeBindings takes a snapshot of
 * those bits, clears them and refreshes only the views whose mask matches. Edits in the email and
 * password fields and toggles of the two check boxes flow back into the model through inverse
 * listeners. Clicks on the address image and the create-account button reach the presenter through
 * _internalCallbackOnClick.
 */
package com.taltelin.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotia.mobile.R;
import com.taltelin.mobile.registration.review.OptInAndReviewContract;
import com.taltelin.mobile.registration.review.OptInAndReviewViewModel;

/**
 * Implementing OnClickListener.Listener lets each click wrapper built in the constructor call back
 * into _internalCallbackOnClick with its numeric id.
 */
public class RegistrationOptInFragmentBinding extends ViewDataBinding implements OnClickListener.Listener
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each of the four inverse listeners reads the widget's current value and writes it into
     * whatever view model is current when it fires; with no model set, the input stays only in the
     * widget.
     */
    private InverseBindingListener emailAddressandroidTextAttrChanged;
    private InverseBindingListener feedbackCheckboxandroidCheckedAttrChanged;
    private InverseBindingListener passwordandroidTextAttrChanged;
    private InverseBindingListener promotionalEmailCheckBoxandroidCheckedAttrChanged;
    @NonNull
    public final TextView addressLabel;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Button createAccountButton;
    @NonNull
    public final TextInputEditText emailAddress;
    @NonNull
    public final CardView emailOptIn;
    @NonNull
    public final CheckBox feedbackCheckbox;
    @NonNull
    public final TextView firstName;
    @NonNull
    public final TextView lastName;
    @NonNull
    public final TextView loyaltyInfo;
    @NonNull
    public final TextView loyaltyTitle;
    @Nullable
    private OptInAndReviewViewModel mOptInAndReview;
    @Nullable
    private OptInAndReviewContract.Presenter mPresenter;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final ImageView mboundView9;
    @NonNull
    public final TextInputEditText password;
    @Nullable
    public final View passwordChecklistLayout;
    @NonNull
    public final CardView pbapOptIn;
    @NonNull
    public final CheckBox promotionalEmailCheckBox;
    @NonNull
    public final TextView registrationTermsAndConditions;
    @NonNull
    public final CardView selectedStore;
    @Nullable
    public final View selectedStoreRow;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Bit 0x1 means a new or wholly changed view model, 0x2 a new presenter, 0x4 and 0x8 changes
     * to model property ids 10 and 17, and 0x10 a full invalidate, which also installs the
     * listeners.
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        // Slots 14 to 21 are views found by id; slots 0 to 13 are found by their tags when
        // mapBindings runs.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password_checklist_layout, 14);
        sViewsWithIds.put(com.taltelin.mobile.R.id.selected_store_row, 15);
        sViewsWithIds.put(com.taltelin.mobile.R.id.container, 16);
        sViewsWithIds.put(com.taltelin.mobile.R.id.address_label, 17);
        sViewsWithIds.put(com.taltelin.mobile.R.id.selected_store, 18);
        sViewsWithIds.put(com.taltelin.mobile.R.id.email_opt_in, 19);
        sViewsWithIds.put(com.taltelin.mobile.R.id.pbap_opt_in, 20);
        sViewsWithIds.put(com.taltelin.mobile.R.id.registration_terms_and_conditions, 21);
    }
    
    public RegistrationOptInFragmentBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 reserves one observable-field slot, which setOptInAndReview fills as slot 0.
        super(bindingComponent, root, 1);
        this.emailAddressandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // getTextString gives the field's current text as a String, which the model setter
                // receives unchanged.
                final String textString = TextViewBindingAdapter.getTextString(RegistrationOptInFragmentBinding.this.emailAddress);
                final OptInAndReviewViewModel model = RegistrationOptInFragmentBinding.this.mOptInAndReview;
                final boolean b2 = model != null;
                if (b2) {
                    model.setEmailAddress(textString);
                }
            }
        };
        this.feedbackCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final boolean checked = RegistrationOptInFragmentBinding.this.feedbackCheckbox.isChecked();
                final OptInAndReviewViewModel model = RegistrationOptInFragmentBinding.this.mOptInAndReview;
                final boolean b2 = model != null;
                if (b2) {
                    model.setAdvertisingOptIn(checked);
                }
            }
        };
        this.passwordandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String textString = TextViewBindingAdapter.getTextString(RegistrationOptInFragmentBinding.this.password);
                final OptInAndReviewViewModel model = RegistrationOptInFragmentBinding.this.mOptInAndReview;
                final boolean b2 = model != null;
                if (b2) {
                    model.setPassword(textString);
                }
            }
        };
        this.promotionalEmailCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final boolean checked = RegistrationOptInFragmentBinding.this.promotionalEmailCheckBox.isChecked();
                final OptInAndReviewViewModel model = RegistrationOptInFragmentBinding.this.mOptInAndReview;
                final boolean b2 = model != null;
                if (b2) {
                    model.setEmailOptIn(checked);
                }
            }
        };
        // All bits are set until invalidateAll at the end of the constructor narrows the flags to
        // 0x10.
        this.mDirtyFlags = -1L;
        // 22 slots cover the tagged indices 0 to 13 and the id indices 14 to 21; the casts below
        // rely on that mapping.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 22, RegistrationOptInFragmentBinding.sIncludes, RegistrationOptInFragmentBinding.sViewsWithIds);
        this.addressLabel = (TextView)mapBindings[17];
        this.addressText = (TextView)mapBindings[8];
        // Only views found by tag have their tag cleared; views found through sViewsWithIds are
        // left as they are.
        this.addressText.setTag(null);
        this.container = (LinearLayout)mapBindings[16];
        this.createAccountButton = (Button)mapBindings[13];
        this.createAccountButton.setTag(null);
        this.emailAddress = (TextInputEditText)mapBindings[2];
        this.emailAddress.setTag(null);
        this.emailOptIn = (CardView)mapBindings[19];
        this.feedbackCheckbox = (CheckBox)mapBindings[12];
        this.feedbackCheckbox.setTag(null);
        this.firstName = (TextView)mapBindings[4];
        this.firstName.setTag(null);
        this.lastName = (TextView)mapBindings[5];
        this.lastName.setTag(null);
        this.loyaltyInfo = (TextView)mapBindings[7];
        this.loyaltyInfo.setTag(null);
        this.loyaltyTitle = (TextView)mapBindings[6];
        this.loyaltyTitle.setTag(null);
        final Object o = mapBindings[0];
        (this.mboundView0 = (NestedScrollView)o).setTag(null);
        final LinearLayout mboundView1 = (LinearLayout)mapBindings[1];
        (this.mboundView1 = mboundView1).setTag(null);
        final Object o2 = mapBindings[10];
        (this.mboundView10 = (LinearLayout)o2).setTag(null);
        final Object o3 = mapBindings[9];
        (this.mboundView9 = (ImageView)o3).setTag(null);
        this.password = (TextInputEditText)mapBindings[3];
        this.password.setTag(null);
        this.passwordChecklistLayout = (View)mapBindings[14];
        this.pbapOptIn = (CardView)mapBindings[20];
        this.promotionalEmailCheckBox = (CheckBox)mapBindings[11];
        this.promotionalEmailCheckBox.setTag(null);
        this.registrationTermsAndConditions = (TextView)mapBindings[21];
        this.selectedStore = (CardView)mapBindings[18];
        this.selectedStoreRow = (View)mapBindings[15];
        this.setRootTag(root);
        // Ids 1 and 2 are the values _internalCallbackOnClick switches on: 1 is set on the address
        // image and 2 on the create-account button.
        this.mCallback2 = new OnClickListener(this, 1);
        this.mCallback3 = new OnClickListener(this, 2);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so a full invalidate refreshes all
            // bound views and installs the listeners again.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Ids 13 and 1 match those passed to notifyPropertyChanged in the two setters; any other
        // id returns false, telling the caller that this layout has no such variable.
        boolean b = true;
        if (13 == n) {
            this.setPresenter((OptInAndReviewContract.Presenter)o);
        }
        else if (1 == n) {
            this.setOptInAndReview((OptInAndReviewViewModel)o);
        }
        else {
            b = false;
        }
        return b;
    }
    
    public void setPresenter(@Nullable final OptInAndReviewContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
        // Sets bit 0x2, but no mask in executeBindings includes it, because the presenter is only
        // read when a click arrives.
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }
    
    @Nullable
    public OptInAndReviewContract.Presenter getPresenter() {
        return this.mPresenter;
    }
    
    public void setOptInAndReview(@Nullable final OptInAndReviewViewModel mOptInAndReview) {
        // Registers the new model in observer slot 0, so its property changes arrive in
        // onFieldChange with field id 0.
        this.updateRegistration(0, mOptInAndReview);
        this.mOptInAndReview = mOptInAndReview;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Nullable
    public OptInAndReviewViewModel getOptInAndReview() {
        return this.mOptInAndReview;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                // Field id 0 is the view model registered by setOptInAndReview; no other field is
                // observed, so every other id is ignored.
                return this.onChangeOptInAndReview((OptInAndReviewViewModel)o, n2);
            }
        }
    }
    
    private boolean onChangeOptInAndReview(final OptInAndReviewViewModel optInAndReviewViewModel, final int n) {
        // Property id 0 sets the same bit as replacing the model, so every view that depends on
        // the model refreshes.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Property 10 sets 0x4, which only the 0x15 mask reads, so only the email text is
        // rewritten.
        if (n == 10) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Property 17 sets 0x8, which only the 0x19 mask reads: with flags 0x8, 0x8 & 0x19 is
        // nonzero so isValid is read again, while 0x8 & 0x11 and 0x8 & 0x15 are 0 and leave the
        // texts alone.
        if (n == 17) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Returning false tells the base class that this property needs no rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // Taking the snapshot and clearing it under the lock means changes that arrive while
            // views are updated set new bits for the next pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final OptInAndReviewViewModel mOptInAndReview = this.mOptInAndReview;
        boolean advertisingOptIn;
        boolean isValid;
        boolean isEmailOptIn;
        String homeAddress;
        String firstName;
        String lastName;
        String loyaltyNumber;
        String password;
        String loyaltyLabel;
        String emailAddress;
        // 0x1D is the union of the three masks below (0x19, 0x11 and 0x15); when none of those
        // bits is set, no getter on the model is called.
        if ((0x1DL & mDirtyFlags) != 0x0L) {
            // With a null model each value falls back to false or null, so the views are emptied
            // rather than left showing old values.
            if ((mDirtyFlags & 0x19L) != 0x0L && mOptInAndReview != null) {
                isValid = mOptInAndReview.isValid();
            }
            else {
                isValid = false;
            }
            // Example: right after setOptInAndReview the flags are 0x1, so all three masks match
            // and every getter runs.
            if ((mDirtyFlags & 0x11L) != 0x0L && mOptInAndReview != null) {
                isEmailOptIn = mOptInAndReview.isEmailOptIn();
                advertisingOptIn = mOptInAndReview.isAdvertisingOptIn();
                homeAddress = mOptInAndReview.getHomeAddress();
                firstName = mOptInAndReview.getFirstName();
                lastName = mOptInAndReview.getLastName();
                loyaltyNumber = mOptInAndReview.getLoyaltyNumber();
                password = mOptInAndReview.getPassword();
                loyaltyLabel = mOptInAndReview.getLoyaltyLabel();
            }
            else {
                isEmailOptIn = false;
                advertisingOptIn = false;
                homeAddress = null;
                firstName = null;
                lastName = null;
                loyaltyNumber = null;
                loyaltyLabel = (password = null);
            }
            if ((mDirtyFlags & 0x15L) != 0x0L && mOptInAndReview != null) {
                emailAddress = mOptInAndReview.getEmailAddress();
            }
            else {
                emailAddress = null;
            }
        }
        else {
            isValid = false;
            isEmailOptIn = false;
            advertisingOptIn = false;
            homeAddress = null;
            firstName = null;
            lastName = null;
            loyaltyNumber = null;
            loyaltyLabel = (password = null);
            emailAddress = null;
        }
        // Mask 0x11 covers a new model or a full invalidate but not properties 10 or 17, so a
        // change to either of those never rewrites these fields or check boxes.
        if ((0x11L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.addressText, homeAddress);
            CompoundButtonBindingAdapter.setChecked(this.feedbackCheckbox, advertisingOptIn);
            TextViewBindingAdapter.setText(this.firstName, firstName);
            TextViewBindingAdapter.setText(this.lastName, lastName);
            TextViewBindingAdapter.setText(this.loyaltyInfo, loyaltyNumber);
            TextViewBindingAdapter.setText(this.loyaltyTitle, loyaltyLabel);
            TextViewBindingAdapter.setText(this.password, password);
            CompoundButtonBindingAdapter.setChecked(this.promotionalEmailCheckBox, isEmailOptIn);
        }
        // The button is enabled only while the model reports valid; a null model leaves isValid
        // false, so the button is disabled.
        if ((mDirtyFlags & 0x19L) != 0x0L) {
            this.createAccountButton.setEnabled(isValid);
        }
        // Listeners are installed only on a full invalidate; they look up mOptInAndReview each
        // time they fire, so swapping the model does not require installing them again.
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            this.createAccountButton.setOnClickListener(this.mCallback3);
            TextViewBindingAdapter.setTextWatcher(this.emailAddress, null, null, null, this.emailAddressandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.feedbackCheckbox, null, this.feedbackCheckboxandroidCheckedAttrChanged);
            this.mboundView9.setOnClickListener(this.mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.password, null, null, null, this.passwordandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.promotionalEmailCheckBox, null, this.promotionalEmailCheckBoxandroidCheckedAttrChanged);
        }
        // The email text is rewritten on a new model, on a full invalidate or on property 10.
        if ((mDirtyFlags & 0x15L) != 0x0L) {
            TextViewBindingAdapter.setText(this.emailAddress, emailAddress);
        }
    }
    
    @Override
    public final void _internalCallbackOnClick(final int n, final View view) {
        switch (n) {
            default: {
                break;
            }
            case 2: {
                final OptInAndReviewContract.Presenter mPresenter = this.mPresenter;
                boolean b = false;
                // With no presenter set, the click does nothing.
                if (mPresenter != null) {
                    b = true;
                }
                if (b) {
                    mPresenter.clickedCreateAccount();
                }
                break;
            }
            case 1: {
                final OptInAndReviewContract.Presenter mPresenter2 = this.mPresenter;
                boolean b3;
                if (mPresenter2 != null) {
                    b3 = true;
                }
                else {
                    b3 = false;
                }
                if (b3) {
                    // Id 1 belongs to the address image, so tapping it asks the presenter to edit
                    // the address.
                    mPresenter2.editAddress();
                }
                break;
            }
        }
    }
    
    @NonNull
    public static RegistrationOptInFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RegistrationOptInFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (RegistrationOptInFragmentBinding)DataBindingUtil.inflate(layoutInflater, com.taltelin.mobile.R.layout.registration_opt_in_fragment, viewGroup, b, dataBindingComponent);
    }
    
    @NonNull
    public static RegistrationOptInFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RegistrationOptInFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and detached, then goes through bind so the tag check still
        // applies.
        return bind(layoutInflater.inflate(com.taltelin.mobile.R.layout.registration_opt_in_fragment, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static RegistrationOptInFragmentBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RegistrationOptInFragmentBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The root's tag names the layout that was inflated; a mismatched or missing tag throws
        // here before any cast in the constructor could fail.
        if (!"layout/registration_opt_in_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegistrationOptInFragmentBinding(dataBindingComponent, view);
    }
}
