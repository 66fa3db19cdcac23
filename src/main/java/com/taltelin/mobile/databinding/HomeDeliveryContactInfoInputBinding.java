/*
 * Keeps a delivery-address form of three text fields, a state spinner, error labels and a submit
 * button in sync with a DeliveryAddressViewModel, and sends button clicks to a presenter. The
 * setters and view-model change callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes a snapshot of those bits, reads only the view-model getters whose
 * bits are set, and pushes the values into the views. The other direction runs through
 * InverseBindingListener fields and OnTextChanged wrappers, which copy view edits back into the
 * view model through its setters and change methods.
 */
package com.taltelin.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.addressmanagement.ui.input.DeliveryAddressInputContract;
import com.taltelin.mobile.addressmanagement.viewmodel.DeliveryAddressViewModel;

/**
 * The binding also serves as the click listener target: mCallback4 forwards clicks to
 * _internalCallbackOnClick, which acts on whatever presenter and view model are set when the click
 * happens.
 */
public class HomeDeliveryContactInfoInputBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings finds the ten views from their tags alone; this layout
     * has no included sub-layouts and no views that are tracked only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.support.design.widget.TextInputEditText addressLineOne;
    @NonNull
    public final android.support.design.widget.TextInputEditText city;
    /**
     * The mboundView fields are private and can only be changed through the bound expressions:
     * index 2, 5 and 8 are the three error labels, 3 is the second address line and 9 is the
     * submit button.
     */
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    @NonNull
    public final android.support.v7.widget.AppCompatSpinner spinnerStates;
    @NonNull
    public final android.support.design.widget.TextInputEditText zipcode;
    // variables
    @Nullable
    private DeliveryAddressViewModel mContactInfo;
    /**
     * The presenter has no dirty bit that drives any view. It is read only when the button is
     * clicked, so replacing it never changes what is shown.
     */
    @Nullable
    private DeliveryAddressInputContract.Presenter mPresenter;
    // Inverse Binding Event Handlers
    private OnTextChangedImpl mContactInfoOnAddressLineOneChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl1 mContactInfoOnCityChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl2 mContactInfoOnZipChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Two-way path for the first address line: when the user edits the field, the current text is
     * read back and written into the view model through setStreetAddressLine1.
     */
    private android.databinding.InverseBindingListener addressLineOneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of contactInfo.streetAddressLine1
            //         is contactInfo.setStreetAddressLine1((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(addressLineOne);
            // localize variables for thread safety
            // contactInfo
            DeliveryAddressViewModel contactInfo = mContactInfo;
            // contactInfo != null
            boolean contactInfoJavaLangObjectNull = false;



            // The view model may be unset or cleared to null while the view still sends text
            // events, so the write-back is skipped rather than throwing.
            contactInfoJavaLangObjectNull = (contactInfo) != (null);
            if (contactInfoJavaLangObjectNull) {




                contactInfo.setStreetAddressLine1(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same write-back for the city field, targeting setCity.
     */
    private android.databinding.InverseBindingListener cityandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of contactInfo.city
            //         is contactInfo.setCity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(city);
            // localize variables for thread safety
            // contactInfo
            DeliveryAddressViewModel contactInfo = mContactInfo;
            // contactInfo != null
            boolean contactInfoJavaLangObjectNull = false;



            contactInfoJavaLangObjectNull = (contactInfo) != (null);
            if (contactInfoJavaLangObjectNull) {




                contactInfo.setCity(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * The second address line has no OnTextChanged hook in the view model. This listener is its
     * only link back, and executeBindings installs it only on a full rebind (bit 0x100).
     */
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of contactInfo.streetAddressLine2
            //         is contactInfo.setStreetAddressLine2((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // contactInfo
            DeliveryAddressViewModel contactInfo = mContactInfo;
            // contactInfo != null
            boolean contactInfoJavaLangObjectNull = false;



            contactInfoJavaLangObjectNull = (contactInfo) != (null);
            if (contactInfoJavaLangObjectNull) {




                contactInfo.setStreetAddressLine2(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * For the spinner the value sent back is the selected item position, an int index into the
     * entries bound from getStates, and not the displayed text.
     */
    private android.databinding.InverseBindingListener spinnerStatesandroidSelectedItemPositionAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of contactInfo.selectedStatePosition
            //         is contactInfo.setSelectedStatePosition((int) callbackArg_0)
            int callbackArg_0 = spinnerStates.getSelectedItemPosition();
            // localize variables for thread safety
            // contactInfo
            DeliveryAddressViewModel contactInfo = mContactInfo;
            // contactInfo != null
            boolean contactInfoJavaLangObjectNull = false;



            contactInfoJavaLangObjectNull = (contactInfo) != (null);
            if (contactInfoJavaLangObjectNull) {




                contactInfo.setSelectedStatePosition(((int) callbackArg_0));
            }
        }
    };
    /**
     * Write-back for the zip field through setZipCode. The separate onZipChanged wrapper also gets
     * each edit, through the same text watcher.
     */
    private android.databinding.InverseBindingListener zipcodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of contactInfo.zipCode
            //         is contactInfo.setZipCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(zipcode);
            // localize variables for thread safety
            // contactInfo
            DeliveryAddressViewModel contactInfo = mContactInfo;
            // contactInfo != null
            boolean contactInfoJavaLangObjectNull = false;



            contactInfoJavaLangObjectNull = (contactInfo) != (null);
            if (contactInfoJavaLangObjectNull) {




                contactInfo.setZipCode(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Bit map: 0x1 view model replaced or fully changed, 0x2 presenter, 0x4 line-one error, 0x8
     * city error, 0x10 state position, 0x20 zip error, 0x40 validData, 0x80 button text, 0x100
     * rebind all. The starting -1 is replaced by 0x100 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    /**
     * Created once in the constructor with source id 1 and attached to the button only on a full
     * rebind, so the same listener instance stays in place for the life of the binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;


    public HomeDeliveryContactInfoInputBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 1 reserves a single observed-object slot, which setContactInfo fills as local
        // field 0.
        super(bindingComponent, root, 1);
        // mapBindings returns an array of 10 views indexed by the numbers in their layout tags.
        // The casts below rely on each index holding the stated widget type, and a changed layout
        // would fail here with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.addressLineOne = (android.support.design.widget.TextInputEditText) bindings[1];
        // Each bound view's tag is cleared once it has been mapped. The same is done for all ten
        // views so their tags are free for other use.
        this.addressLineOne.setTag(null);
        this.city = (android.support.design.widget.TextInputEditText) bindings[4];
        this.city.setTag(null);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.spinnerStates = (android.support.v7.widget.AppCompatSpinner) bindings[6];
        this.spinnerStates.setTag(null);
        this.zipcode = (android.support.design.widget.TextInputEditText) bindings[7];
        this.zipcode.setTag(null);
        // Tags the root with this binding so later lookups on the same view can find it instead of
        // binding it a second time.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pushes every value and installs
        // every listener, even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 is included in every mask tested in
                // executeBindings, so this one bit already forces the full pass, whatever bits
                // were set before.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's own bits, since there are no included child bindings to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 = presenter, 9 = contactInfo
        if (13 == variableId) {
            // Ids 13 and 9 are the bindable ids for presenter and contactInfo. Any other id
            // returns false so the caller knows this layout has no such variable.
            setPresenter((DeliveryAddressInputContract.Presenter) variable);
        }
        else if (9 == variableId) {
            setContactInfo((DeliveryAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which no mask in executeBindings tests, so the rebind it asks for updates
     * nothing. The new presenter takes effect at the next click.
     */
    public void setPresenter(@Nullable DeliveryAddressInputContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 13 matches the presenter id used in setVariable, so observers of this
        // binding hear about the new value.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public DeliveryAddressInputContract.Presenter getPresenter() {
        return mPresenter;
    }
    public void setContactInfo(@Nullable DeliveryAddressViewModel ContactInfo) {
        // Registers for the new view model's property-change notifications and drops the old one's
        // before the field is replaced. Those notifications arrive in onFieldChange with local id
        // 0.
        updateRegistration(0, ContactInfo);
        this.mContactInfo = ContactInfo;
        synchronized(this) {
            // Bit 0x1 is part of every view mask except 0x100, so replacing the view model
            // refreshes every displayed value, and also rewraps the three text-change callbacks
            // around the new instance.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public DeliveryAddressViewModel getContactInfo() {
        return mContactInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed object, the view model registered in setContactInfo.
        // Anything else is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeContactInfo((DeliveryAddressViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId is the bindable property id reported by the view model; 0 means all properties
    private boolean onChangeContactInfo(DeliveryAddressViewModel ContactInfo, int fieldId) {
        // Only the property ids below have their own bits. Notices for text values such as the
        // address lines or city fall through to false and cause no rebind; those views refresh
        // only when the whole object changes (id 0) or is replaced.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            // streetAddressLine1Error
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // cityError
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 15) {
            // selectedStatePosition
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 19) {
            // zipError
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // validData
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 14) {
            // primaryButtonText
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Returning false tells the caller no rebind is needed for this property.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and clears them under the lock, so changes that arrive during this pass
        // set fresh bits and get their own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // contactInfo.getSelectedStatePosition()
        int contactInfoSelectedStatePosition = 0;
        // localize variables for thread safety
        // contactInfo.getStreetAddressLine1()
        java.lang.String contactInfoStreetAddressLine1 = null;
        // contactInfo.getPrimaryButtonText()
        java.lang.String contactInfoPrimaryButtonText = null;
        // mContactInfoOnAddressLineOneChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged
        OnTextChangedImpl mContactInfoOnAddressLineOneChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged1 = null;
        // mContactInfoOnCityChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged
        OnTextChangedImpl1 mContactInfoOnCityChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged1 = null;
        // contactInfo.zipCode
        java.lang.String contactInfoZipCode = null;
        // contactInfo.streetAddressLine2
        java.lang.String contactInfoStreetAddressLine2 = null;
        // contactInfo.city
        java.lang.String contactInfoCity = null;
        // contactInfo
        DeliveryAddressViewModel contactInfo = mContactInfo;
        // contactInfo.getZipError()
        java.lang.String contactInfoZipError = null;
        // mContactInfoOnZipChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged
        OnTextChangedImpl2 mContactInfoOnZipChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged1 = null;
        // contactInfo.isValidData
        boolean contactInfoIsValidData = false;
        // contactInfo.states
        java.lang.String[] contactInfoStates = null;
        // contactInfo.cityError
        java.lang.String contactInfoCityError = null;
        // contactInfo.streetAddressLine1Error
        java.lang.String contactInfoStreetAddressLine1Error = null;

        // 0x1fd is every bit except the presenter bit 0x2. A change to the presenter alone skips
        // all view-model reads, and every locals below then keeps its default.
        if ((dirtyFlags & 0x1fdL) != 0) {


            // Button text is read when bit 0x80 is set, or when the view model is replaced (0x1),
            // or on a full pass (0x100). Example: a primaryButtonText notice sets 0x80, and 0x80 &
            // 0x181 is non-zero.
            if (((dirtyFlags & 0x181L) != 0)) {

                    if (contactInfo != null) {
                        // read contactInfo.primaryButtonText
                        contactInfoPrimaryButtonText = contactInfo.getPrimaryButtonText();
                    }
            }
            // The text values, the states array and the three change wrappers share one mask
            // because none of them has its own bit; only a new or fully changed view model, or a
            // full pass, reloads them.
            if (((dirtyFlags & 0x101L) != 0)) {

                    if (contactInfo != null) {
                        // read contactInfo.streetAddressLine1
                        contactInfoStreetAddressLine1 = contactInfo.getStreetAddressLine1();


                        // read (contactInfo::onAddressLineOneChanged)
                        mContactInfoOnAddressLineOneChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged1 = (((mContactInfoOnAddressLineOneChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mContactInfoOnAddressLineOneChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mContactInfoOnAddressLineOneChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(contactInfo));


                        // read (contactInfo::onCityChanged)
                        mContactInfoOnCityChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged1 = (((mContactInfoOnCityChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mContactInfoOnCityChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mContactInfoOnCityChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(contactInfo));
                        // read contactInfo.zipCode
                        contactInfoZipCode = contactInfo.getZipCode();


                        // read (contactInfo::onZipChanged)
                        mContactInfoOnZipChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged1 = (((mContactInfoOnZipChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mContactInfoOnZipChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl2()) : mContactInfoOnZipChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(contactInfo));
                        // read contactInfo.streetAddressLine2
                        contactInfoStreetAddressLine2 = contactInfo.getStreetAddressLine2();
                        // read contactInfo.city
                        contactInfoCity = contactInfo.getCity();
                        // read contactInfo.states
                        contactInfoStates = contactInfo.getStates();
                    }
            }
            // Zip error is refreshed on its own bit 0x20. For example, a zipError notice gives
            // dirtyFlags 0x20, which passes here and skips the 0x101 block above.
            if (((dirtyFlags & 0x121L) != 0)) {

                    if (contactInfo != null) {
                        // read contactInfo.zipError
                        contactInfoZipError = contactInfo.getZipError();
                    }
            }
            // City error follows the same pattern with bit 0x8.
            if (((dirtyFlags & 0x109L) != 0)) {

                    if (contactInfo != null) {
                        // read contactInfo.cityError
                        contactInfoCityError = contactInfo.getCityError();
                    }
            }
            // isValidData drives the button's enabled state; with no view model it stays false, so
            // the button is disabled.
            if (((dirtyFlags & 0x141L) != 0)) {

                    if (contactInfo != null) {
                        // read contactInfo.isValidData
                        contactInfoIsValidData = contactInfo.isValidData();
                    }
            }
            // Line-one error follows the same pattern with bit 0x4.
            if (((dirtyFlags & 0x105L) != 0)) {

                    if (contactInfo != null) {
                        // read contactInfo.streetAddressLine1Error
                        contactInfoStreetAddressLine1Error = contactInfo.getStreetAddressLine1Error();
                    }
            }
            // The state position is read when bit 0x10 is set; with no view model it falls back to
            // 0, the first entry.
            if (((dirtyFlags & 0x111L) != 0)) {

                    if (contactInfo != null) {
                        // read contactInfo.getSelectedStatePosition()
                        contactInfoSelectedStatePosition = contactInfo.getSelectedStatePosition();
                    }
            }
    }
        // batch finished
        if ((dirtyFlags & 0x101L) != 0) {

            // Text is set before the watcher is attached, so setting the value from the view model
            // does not pass through the new change callback. With no view model, the text is set
            // to null and the OnTextChanged slot receives null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressLineOne, contactInfoStreetAddressLine1);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressLineOne, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mContactInfoOnAddressLineOneChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged1, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressLineOneandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.city, contactInfoCity);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.city, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mContactInfoOnCityChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged1, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, contactInfoStreetAddressLine2);
            // The spinner entries are replaced here, before the position is applied further down,
            // so the selected index always refers to the entries of this same pass.
            android.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.spinnerStates, contactInfoStates);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.zipcode, contactInfoZipCode);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipcode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mContactInfoOnZipChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged1, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipcodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, contactInfoStreetAddressLine1Error);
        }
        // Listeners that never depend on the view model are installed only on a full pass; later
        // partial passes leave them in place.
        if ((dirtyFlags & 0x100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            // Attaches the shared click listener created in the constructor.
            this.mboundView9.setOnClickListener(mCallback4);
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerStates, (android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, spinnerStatesandroidSelectedItemPositionAttrChanged);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, contactInfoCityError);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, contactInfoZipError);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // Disables the button whenever the current view model reports its data as not valid.
            this.mboundView9.setEnabled(contactInfoIsValidData);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, contactInfoPrimaryButtonText);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // Runs after setEntries in this method, so on a full pass the position is applied to
            // the newly bound list.
            android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerStates, contactInfoSelectedStatePosition);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // contactInfo
        DeliveryAddressViewModel contactInfo = mContactInfo;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        DeliveryAddressInputContract.Presenter presenter = mPresenter;



        // Only the presenter is checked. The view model is passed as read, and may be null if none
        // was set.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            // The sourceId argument is not inspected; mCallback4 is the only callback, so every
            // call comes from the button.
            presenter.onCheckAddressClicked(contactInfo);
        }
    }

    @NonNull
    public static HomeDeliveryContactInfoInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent when the caller does not supply one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeDeliveryContactInfoInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and returns its binding, which is expected
        // to be this class.
        return android.databinding.DataBindingUtil.<HomeDeliveryContactInfoInputBinding>inflate(inflater, com.taltelin.mobile.R.layout.home_delivery_contact_info_input, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeDeliveryContactInfoInputBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeDeliveryContactInfoInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then goes through bind, so the root's tag
        // check below applies.
        return bind(inflater.inflate(com.taltelin.mobile.R.layout.home_delivery_contact_info_input, null, false), bindingComponent);
    }
    @NonNull
    public static HomeDeliveryContactInfoInputBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeDeliveryContactInfoInputBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view inflated from another layout is
        // rejected before any cast in the constructor can fail.
        if (!"layout/home_delivery_contact_info_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeDeliveryContactInfoInputBinding(bindingComponent, view);
    }
    public static class OnTextChangedImpl2 implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private DeliveryAddressViewModel value;
        public OnTextChangedImpl2 setValue(DeliveryAddressViewModel value) {
            this.value = value;
            // Returning null when the view model is null leaves the watcher without an
            // OnTextChanged callback, so onTextChanged never runs with a null value. The same
            // instance is reused and retargeted on each rebind.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3){
            // Forwards the standard text-change arguments (text, start, count replaced, new count)
            // to the view model unchanged.
            this.value.onZipChanged(p0, p1, p2, p3);
        }
    }
    public static class OnTextChangedImpl1 implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private DeliveryAddressViewModel value;
        public OnTextChangedImpl1 setValue(DeliveryAddressViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3){
            // Same forwarding for the city field, to onCityChanged.
            this.value.onCityChanged(p0, p1, p2, p3);
        }
    }
    public static class OnTextChangedImpl implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private DeliveryAddressViewModel value;
        public OnTextChangedImpl setValue(DeliveryAddressViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3){
            // Same forwarding for the first address line, to onAddressLineOneChanged.
            this.value.onAddressLineOneChanged(p0, p1, p2, p3);
        }
    }
}
