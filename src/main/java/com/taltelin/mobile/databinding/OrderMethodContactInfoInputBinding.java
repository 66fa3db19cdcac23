/*
 * Keeps a three-field contact form (first name, last name, phone) and its three error labels in
 * step with a ContactInformationViewModel, and routes edits to a presenter. Setters and model
 * change notifications only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits and pushes only the affected values into the views. Data also
 * flows back: each edit writes the field's text into the view model through an inverse listener.
 * The presenter's afterTextChanged and the view model's onFocusChange are attached through cached
 * wrapper listeners, and the fields receive null values until a model is set.
 */
package com.taltelin.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.ui.ordermethod.OrderMethodContract;
import com.taltelin.mobile.checkout.viewmodel.ContactInformationViewModel;

public class OrderMethodContactInfoInputBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The three input layouts are found by id and land in slots 7 to 9 of the bindings array.
        // Because they are not found through binding tags, the constructor does not clear their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkout_first_name_input_layout, 7);
        sViewsWithIds.put(R.id.checkout_last_name_input_layout, 8);
        sViewsWithIds.put(R.id.checkout_phone_input_layout, 9);
    }

    @NonNull
    public final LinearLayout checkoutContactInfoContainer;
    @NonNull
    public final TextInputEditText checkoutFirstName;
    @NonNull
    public final TextInputLayout checkoutFirstNameInputLayout;
    @NonNull
    public final TextInputEditText checkoutLastName;
    @NonNull
    public final TextInputLayout checkoutLastNameInputLayout;
    @NonNull
    public final TextInputEditText checkoutPhone;
    @NonNull
    public final TextInputLayout checkoutPhoneInputLayout;
    /**
     * The error labels are private and only receive text from executeBindings; callers reach the
     * inputs, not the labels.
     */
    @NonNull
    private final TextView checkoutFirstNameErrorView;
    @NonNull
    private final TextView checkoutLastNameErrorView;
    @NonNull
    private final TextView checkoutPhoneErrorView;
    @Nullable
    private ContactInformationViewModel mContactInfo;
    /**
     * This wrapper and the one below are cached and reused across passes. setValue repoints them,
     * so a rebind does not allocate a new listener each time.
     */
    private OnFocusChangeListenerImpl mContactInfoOnFocusChangeAndroidViewViewOnFocusChangeListener;
    /**
     * Bit map: 0x1 model replaced or all its properties changed, 0x2 presenter, 0x4 first name
     * error, 0x8 last name, 0x10 last name error, 0x20 phone error, 0x40 full rebind. It starts at
     * -1 (every bit set) until the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private OrderMethodContract.Presenter mPresenter;
    private AfterTextChangedImpl mPresenterAfterTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;

    /**
     * Runs when the first-name text changes and copies the current text into the view model; with
     * no model set, the text is dropped. Together with the setText in executeBindings, this makes
     * the field two-way.
     */
    private InverseBindingListener checkoutFirstNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String checkoutFirstNameandroidTextInput = TextViewBindingAdapter.getTextString(checkoutFirstName);
            ContactInformationViewModel contactInfo = mContactInfo;
            boolean contactInfoPresentOrPresenterNotNull = (contactInfo) != null;
            if (contactInfoPresentOrPresenterNotNull) {
                contactInfo.setFirstName(checkoutFirstNameandroidTextInput);
            }
        }
    };
    /**
     * Same write-back as the first-name listener, but into setLastName.
     */
    private InverseBindingListener checkoutLastNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String checkoutLastNameandroidTextInput = TextViewBindingAdapter.getTextString(checkoutLastName);
            ContactInformationViewModel contactInfo = mContactInfo;
            boolean contactInfoPresentOrPresenterNotNull = (contactInfo) != null;
            if (contactInfoPresentOrPresenterNotNull) {
                contactInfo.setLastName(checkoutLastNameandroidTextInput);
            }
        }
    };
    /**
     * Same write-back for the phone field, into setPhoneNumber.
     */
    private InverseBindingListener checkoutPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String checkoutPhoneandroidTextInput = TextViewBindingAdapter.getTextString(checkoutPhone);
            ContactInformationViewModel contactInfo = mContactInfo;
            boolean contactInfoPresentOrPresenterNotNull = (contactInfo) != null;
            if (contactInfoPresentOrPresenterNotNull) {
                contactInfo.setPhoneNumber(checkoutPhoneandroidTextInput);
            }
        }
    };

    public OrderMethodContactInfoInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed objects. Slot 0 is the view model, which setContactInfo
        // registers and onFieldChange handles.
        super(bindingComponent, root, 1);
        // Finds 10 views: slots 0 to 6 come from binding tags in the layout, and slots 7 to 9 come
        // from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.checkoutContactInfoContainer = (LinearLayout) bindings[0];
        // Clears the binding tag once the view has been found, so the layout's tag strings do not
        // remain on the views.
        this.checkoutContactInfoContainer.setTag(null);
        this.checkoutFirstName = (TextInputEditText) bindings[1];
        this.checkoutFirstName.setTag(null);
        this.checkoutFirstNameInputLayout = (TextInputLayout) bindings[7];
        this.checkoutLastName = (TextInputEditText) bindings[3];
        this.checkoutLastName.setTag(null);
        this.checkoutLastNameInputLayout = (TextInputLayout) bindings[8];
        this.checkoutPhone = (TextInputEditText) bindings[5];
        this.checkoutPhone.setTag(null);
        this.checkoutPhoneInputLayout = (TextInputLayout) bindings[9];
        this.checkoutFirstNameErrorView = (TextView) bindings[2];
        this.checkoutFirstNameErrorView.setTag(null);
        this.checkoutLastNameErrorView = (TextView) bindings[4];
        this.checkoutLastNameErrorView.setTag(null);
        this.checkoutPhoneErrorView = (TextView) bindings[6];
        this.checkoutPhoneErrorView.setTag(null);
        setRootTag(root);
        // Schedules the first pass as a full rebind, so every field and listener is set at least
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, because 0x40 alone already matches every mask in
                // executeBindings and other bits would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the -1 that fills the field before the
            // constructor finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this binding does not own, so the caller can tell that the
        // variable was not applied.
        boolean variableSet = true;
        // 13: presenter, 9: contactInfo
        if (13 == variableId) {
            setPresenter((OrderMethodContract.Presenter) variable);
        } else if (9 == variableId) {
            setContactInfo((ContactInformationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable OrderMethodContract.Presenter Presenter) {
        // The presenter is not registered for observation. Only replacing it (bit 0x2) re-wires
        // the text watchers; changes inside it are not seen.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public OrderMethodContract.Presenter getPresenter() {
        return mPresenter;
    }

    public void setContactInfo(@Nullable ContactInformationViewModel ContactInfo) {
        // Moves observation to this model under local id 0, so its property notifications reach
        // onFieldChange.
        updateRegistration(0, ContactInfo);
        this.mContactInfo = ContactInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ContactInformationViewModel getContactInfo() {
        return mContactInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the view model, is ever registered; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeContactInfo((ContactInformationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactInfo(ContactInformationViewModel ContactInfo, int fieldId) {
        // fieldId 0 sets 0x1, the same bit as replacing the model, so every model-backed view is
        // rebound. A fieldId not listed here returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            // first name error
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            // last name
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 6) {
            // last name error
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 7) {
            // phone error
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and clears them under the lock. A notification that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default unless its mask matches, and it is applied under that same
        // mask. A value that was not read is therefore never pushed.
        java.lang.String contactInfoPhoneNumber = null;
        android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged presenterAfterTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        com.taltelin.mobile.checkout.ui.ordermethod.OrderMethodContract.Presenter presenter = mPresenter;
        java.lang.String contactInfoLastName = null;
        java.lang.String contactInfoFirstName = null;
        com.taltelin.mobile.checkout.viewmodel.ContactInformationViewModel contactInfo = mContactInfo;
        java.lang.String contactInfoCheckoutPhoneError = null;
        java.lang.String contactInfoCheckoutLastNameError = null;
        android.view.View.OnFocusChangeListener contactInfoOnFocusChangeAndroidViewViewOnFocusChangeListener = null;
        java.lang.String contactInfoCheckoutFirstNameError = null;

        // 0x42 means the presenter was replaced (0x2) or a full rebind (0x40) is pending.
        if ((dirtyFlags & 0x42L) != 0) {



                // With no presenter, the local stays null and the watchers get no afterTextChanged
                // callback. Their inverse listeners still keep writing back to the model.
                if (presenter != null) {
                        // read presenter::afterTextChanged
                    presenterAfterTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mPresenterAfterTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mPresenterAfterTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : mPresenterAfterTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(presenter));
                }
        }
        // 0x7d is 0x40 plus every view-model bit (0x1, 0x4, 0x8, 0x10, 0x20). A pass that has only
        // 0x2 set skips all model reads.
        if ((dirtyFlags & 0x7dL) != 0) {


                // 0x49 is a full rebind, a replaced model, or a last-name change. For example, a
                // last-name notification sets 0x8; 0x8 & 0x49 is nonzero, while 0x41, 0x45, 0x51
                // and 0x61 all give 0, so only this read and its setText run.
                if (((dirtyFlags & 0x49L) != 0) && contactInfo != null) {
                        // read contactInfo.lastName
                    contactInfoLastName = contactInfo.getLastName();
                }
                // 0x51 adds the last-name error bit 0x10 to the model and full-rebind bits.
                if (((dirtyFlags & 0x51L) != 0) && contactInfo != null) {
                        // read contactInfo.checkoutLastNameError
                    contactInfoCheckoutLastNameError = contactInfo.getCheckoutLastNameError();
                }
                // 0x41 has no per-property bit. First name, phone number and the shared focus
                // listener are refreshed only on a full rebind, or when the model is replaced or
                // reports that all properties changed.
                if (((dirtyFlags & 0x41L) != 0) && contactInfo != null) {
                        // read contactInfo.firstName
                    contactInfoFirstName = contactInfo.getFirstName();
                        // read contactInfo::onFocusChange
                    contactInfoOnFocusChangeAndroidViewViewOnFocusChangeListener = (((mContactInfoOnFocusChangeAndroidViewViewOnFocusChangeListener == null) ? (mContactInfoOnFocusChangeAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl()) : mContactInfoOnFocusChangeAndroidViewViewOnFocusChangeListener).setValue(contactInfo));
                        // read contactInfo.phoneNumber
                    contactInfoPhoneNumber = contactInfo.getPhoneNumber();
                }
                // 0x61 adds the phone error bit 0x20.
                if (((dirtyFlags & 0x61L) != 0) && contactInfo != null) {
                        // read contactInfo.checkoutPhoneError
                    contactInfoCheckoutPhoneError = contactInfo.getCheckoutPhoneError();
                }
                // 0x45 adds the first-name error bit 0x4.
                if (((dirtyFlags & 0x45L) != 0) && contactInfo != null) {
                        // read contactInfo.checkoutFirstNameError
                    contactInfoCheckoutFirstNameError = contactInfo.getCheckoutFirstNameError();
                }
        }
        // If the model is null under this mask, the first name and phone get null text and all
        // three fields lose their focus listener.
        if ((dirtyFlags & 0x41L) != 0) {

            // One listener serves all three fields, and the view model's onFocusChange receives
            // the focused View as its first argument.
            this.checkoutFirstName.setOnFocusChangeListener(contactInfoOnFocusChangeAndroidViewViewOnFocusChangeListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutFirstName, contactInfoFirstName);
            this.checkoutLastName.setOnFocusChangeListener(contactInfoOnFocusChangeAndroidViewViewOnFocusChangeListener);
            this.checkoutPhone.setOnFocusChangeListener(contactInfoOnFocusChangeAndroidViewViewOnFocusChangeListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutPhone, contactInfoPhoneNumber);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Each field's watcher combines the shared presenter callback with that field's own
            // inverse listener. Because this only runs under 0x42, the write-back listeners are
            // first installed by the initial full pass.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.checkoutFirstName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, presenterAfterTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, checkoutFirstNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.checkoutLastName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, presenterAfterTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, checkoutLastNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.checkoutPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, presenterAfterTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, checkoutPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // Last name has its own mask, unlike first name and phone, so a last-name notification
            // refreshes just this field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutLastName, contactInfoLastName);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Error texts are one-way; nothing writes the labels back to the model.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutFirstNameErrorView, contactInfoCheckoutFirstNameError);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutLastNameErrorView, contactInfoCheckoutLastNameError);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutPhoneErrorView, contactInfoCheckoutPhoneError);
        }
    }
    @NonNull
    public static OrderMethodContactInfoInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderMethodContactInfoInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OrderMethodContactInfoInputBinding)DataBindingUtil.<OrderMethodContactInfoInputBinding>inflate(inflater, R.layout.order_method_contact_info_input, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrderMethodContactInfoInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderMethodContactInfoInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then validates the root through bind.
        return bind(inflater.inflate(R.layout.order_method_contact_info_input, null, false), bindingComponent);
    }
    @NonNull
    public static OrderMethodContactInfoInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderMethodContactInfoInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. A view from another layout fails here
        // with a RuntimeException instead of being cast wrongly in mapBindings.
        if (!"layout/order_method_contact_info_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderMethodContactInfoInputBinding(bindingComponent, view);
    }
    /**
     * Adapts the view model to View.OnFocusChangeListener; each binding keeps one instance and
     * repoints it on each pass.
     */
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        private ContactInformationViewModel value;
        public OnFocusChangeListenerImpl setValue(ContactInformationViewModel value) {
            this.value = value;
            // Returning null for a null model makes the caller install no listener instead of a
            // wrapper with no model behind it.
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) { 
            this.value.onFocusChange(arg0, arg1); 
        }
    }
    /**
     * Same wrapper pattern for the presenter's afterTextChanged, which receives the field's
     * Editable.
     */
    public static class AfterTextChangedImpl implements android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private OrderMethodContract.Presenter value;
        public AfterTextChangedImpl setValue(OrderMethodContract.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) { 
            this.value.afterTextChanged(arg0); 
        }
    }
}
