/*
 * Binds the four text fields of the account registration form (email, first name, last name and
 * password) two ways to an AccountInfoViewModel, and sends taps on the password-requirements image
 * to a presenter. Setting the model or the presenter, or a change notice from the model, ORs a bit
 * into mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits and
 * updates only the views they cover. In the other direction, text watchers attached on the first
 * pass call the inverse listeners, which copy each edit into whichever model is current at that
 * moment. Instances come from the static inflate and bind methods, which check the root view's tag
 * before constructing.
 */
package com.taltelin.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranotia.mobile.R;
import com.taltelin.mobile.registration.account_info.AccountInfoViewModel;

public class AccountRegistrationFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings builds no nested bindings for this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag, mapped to their slot in the bindings
     * array: slot 7 is the password checklist and slot 8 the password input layout. Neither slot
     * gets any text or listener binding here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.password_checklist_layout, 7);
        sViewsWithIds.put(com.taltelin.mobile.R.id.password_input_layout, 8);
    }
    // views
    @NonNull
    public final android.support.design.widget.TextInputEditText emailAddress;
    @NonNull
    public final android.support.design.widget.TextInputEditText firstName;
    @NonNull
    public final android.support.design.widget.TextInputEditText lastName;
    /**
     * The root view, in slot 0; it is private and used only so that its binding tag can be cleared
     * in the constructor.
     */
    @NonNull
    private final com.taltelin.mobile.components.NonFocusingScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.support.design.widget.TextInputEditText password;
    /**
     * Found through sViewsWithIds by id rather than by tag, so the constructor leaves its tag
     * alone.
     */
    @Nullable
    public final android.view.View passwordChecklistLayout;
    @NonNull
    public final android.support.design.widget.TextInputLayout passwordInputLayout;
    @NonNull
    public final android.widget.ImageView passwordRequirements;
    // variables
    @Nullable
    private AccountInfoViewModel mAccountInfo;
    /**
     * Read only when a click arrives, never in executeBindings, so a new presenter changes nothing
     * on screen.
     */
    @Nullable
    private com.taltelin.mobile.registration.account_info.AccountInfoContract.Presenter mPresenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener passwordRequirementsClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener emailAddressandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs through the text watcher on emailAddress on each text change. It copies the current
        // text into the model read at this moment, and drops the edit when no model is set.
        @Override
        public void onChange() {
            // Inverse of accountInfo.emailAddress
            //         is accountInfo.setEmailAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailAddress);
            // localize variables for thread safety
            // accountInfo
            AccountInfoViewModel accountInfo = mAccountInfo;
            // accountInfo != null
            boolean accountInfoJavaLangObjectNull = false;



            // mAccountInfo is read once into a local, so the null check and the setter call act on
            // the same object even if setAccountInfo runs in between.
            accountInfoJavaLangObjectNull = (accountInfo) != (null);
            if (accountInfoJavaLangObjectNull) {




                accountInfo.setEmailAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener firstNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same as for the email field: each edit of firstName goes to setFirstName on the current
        // model, or is lost while the model is null.
        @Override
        public void onChange() {
            // Inverse of accountInfo.firstName
            //         is accountInfo.setFirstName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstName);
            // localize variables for thread safety
            // accountInfo
            AccountInfoViewModel accountInfo = mAccountInfo;
            // accountInfo != null
            boolean accountInfoJavaLangObjectNull = false;



            accountInfoJavaLangObjectNull = (accountInfo) != (null);
            if (accountInfoJavaLangObjectNull) {




                accountInfo.setFirstName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener lastNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for lastName, going to setLastName; nothing is stored while no model is
        // set.
        @Override
        public void onChange() {
            // Inverse of accountInfo.lastName
            //         is accountInfo.setLastName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(lastName);
            // localize variables for thread safety
            // accountInfo
            AccountInfoViewModel accountInfo = mAccountInfo;
            // accountInfo != null
            boolean accountInfoJavaLangObjectNull = false;



            accountInfoJavaLangObjectNull = (accountInfo) != (null);
            if (accountInfoJavaLangObjectNull) {




                accountInfo.setLastName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener passwordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for password, going to setPassword; the edit is dropped when the model is
        // null.
        @Override
        public void onChange() {
            // Inverse of accountInfo.password
            //         is accountInfo.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // accountInfo
            AccountInfoViewModel accountInfo = mAccountInfo;
            // accountInfo != null
            boolean accountInfoJavaLangObjectNull = false;



            accountInfoJavaLangObjectNull = (accountInfo) != (null);
            if (accountInfoJavaLangObjectNull) {




                accountInfo.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };


    /**
     * Expects a root view that already carries this layout's tag, which bind checks. The
     * superclass is given one observed-object slot, and setAccountInfo fills it as slot 0.
     */
    public AccountRegistrationFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Collects 9 views: slots 0 to 6 by their binding tags, and slots 7 and 8 by id through
        // sViewsWithIds. The casts below rely on this slot order matching the layout file.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.emailAddress = (android.support.design.widget.TextInputEditText) bindings[2];
        // Clearing the tag stops this view from being taken for a tagged binding view later on.
        // Slots 7 and 8 were found by id, so their tags are not cleared.
        this.emailAddress.setTag(null);
        this.firstName = (android.support.design.widget.TextInputEditText) bindings[5];
        this.firstName.setTag(null);
        this.lastName = (android.support.design.widget.TextInputEditText) bindings[6];
        this.lastName.setTag(null);
        this.scrollView = (com.taltelin.mobile.components.NonFocusingScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.password = (android.support.design.widget.TextInputEditText) bindings[3];
        this.password.setTag(null);
        this.passwordChecklistLayout = (android.view.View) bindings[7];
        this.passwordInputLayout = (android.support.design.widget.TextInputLayout) bindings[8];
        this.passwordRequirements = (android.widget.ImageView) bindings[4];
        this.passwordRequirements.setTag(null);
        // Attaches this binding to the root view, so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // listeners
        passwordRequirementsClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones field initializer with just 0x4. The first pass therefore attaches
        // the listeners and, since 0x5 includes 0x4, also pushes the model's text, which is all
        // null while no model is set.
        invalidateAll();
    }

    /**
     * Resets the dirty set to the initial-binding bit alone and schedules executeBindings. That
     * one bit is enough, because every check in executeBindings includes 0x4.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, which means executeBindings still has a change to
     * apply.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by variable id: 13 goes to the presenter and 2 goes to the model. Any other id
     * returns false, so the caller can tell that this layout has no such variable. An object of
     * the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setPresenter((com.taltelin.mobile.registration.account_info.AccountInfoContract.Presenter) variable);
        }
        else if (2 == variableId) {
            setAccountInfo((AccountInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter and marks bit 0x2. No check in executeBindings tests 0x2, so the rebind
     * applies nothing, and the new presenter takes effect from the next click.
     */
    public void setPresenter(@Nullable com.taltelin.mobile.registration.account_info.AccountInfoContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public com.taltelin.mobile.registration.account_info.AccountInfoContract.Presenter getPresenter() {
        return mPresenter;
    }
    /**
     * Moves the slot-0 observation to the new model, or drops it for null, so that the model's
     * later change notices reach onFieldChange. Marking 0x1 then makes the next pass reload all
     * four texts.
     */
    public void setAccountInfo(@Nullable AccountInfoViewModel AccountInfo) {
        updateRegistration(0, AccountInfo);
        this.mAccountInfo = AccountInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public AccountInfoViewModel getAccountInfo() {
        return mAccountInfo;
    }

    /**
     * Slot 0 is the only observed object; a notice for any other slot returns false and causes no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccountInfo((AccountInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the model dirty. Notices for any other property id return false, so
     * they trigger no rebind and leave the texts as they are.
     */
    private boolean onChangeAccountInfo(AccountInfoViewModel AccountInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and schedules another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountInfoPassword = null;
        java.lang.String accountInfoFirstName = null;
        java.lang.String accountInfoLastName = null;
        java.lang.String accountInfoEmailAddress = null;
        // Read once, so that all four texts come from the same model.
        AccountInfoViewModel accountInfo = mAccountInfo;

        // 0x5 means the model changed (0x1) or this is the first pass (0x4). Example: after
        // setAccountInfo the flags are 0x1, and 0x1 & 0x5 = 1, so the texts are reloaded; with a
        // null model all four stay null.
        if ((dirtyFlags & 0x5L) != 0) {


            if (accountInfo != null) {
                // read accountInfo.password
                accountInfoPassword = accountInfo.getPassword();
                // read accountInfo.firstName
                accountInfoFirstName = accountInfo.getFirstName();
                // read accountInfo.lastName
                accountInfoLastName = accountInfo.getLastName();
                // read accountInfo.emailAddress
                accountInfoEmailAddress = accountInfo.getEmailAddress();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailAddress, accountInfoEmailAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstName, accountInfoFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastName, accountInfoLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.password, accountInfoPassword);
        }
        // 0x4 is set only in invalidateAll. The watchers and the click listener are therefore
        // attached on the first pass and after each invalidateAll, never on an ordinary model
        // change.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the text-changed inverse listener is passed; the before, on and after hooks are
            // all null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailAddressandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            this.passwordRequirements.setOnClickListener(passwordRequirementsClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {;
        // localize variables for thread safety
        // presenter
        com.taltelin.mobile.registration.account_info.AccountInfoContract.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        // sourceId is not checked, because this binding creates only one listener, with id 1. With
        // no presenter the tap is ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onPasswordRequirementsClicked();
        }
    }

    /**
     * Uses the default binding component; parent and attachToRoot act as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static AccountRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil.inflate inflates the layout and returns its binding, which is cast here to
     * this class.
     */
    @NonNull
    public static AccountRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AccountRegistrationFragmentBinding) DataBindingUtil.inflate(inflater, com.taltelin.mobile.R.layout.account_registration_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AccountRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then goes through bind, so the root tag is
     * checked.
     */
    @NonNull
    public static AccountRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taltelin.mobile.R.layout.account_registration_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static AccountRegistrationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects any view whose tag is not this layout's root tag, including a null tag, by throwing
     * RuntimeException with the tag found. This keeps a view from another layout from being read
     * with this slot order.
     */
    @NonNull
    public static AccountRegistrationFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/account_registration_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountRegistrationFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: accountInfo
        0x2L: presenter
        0x4L: initial binding (listeners)
    */
}
