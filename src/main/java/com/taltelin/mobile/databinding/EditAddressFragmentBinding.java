/*
 * Binds an address form two ways to an AddressViewModel. Four text fields and a state spinner
 * follow the model, and so does an action button: its enabled state tracks the model's validity
 * and its taps pass the model to a presenter. Changes set bits in mDirtyFlags: 0x1 for a new or
 * wholly changed model, 0x4 and 0x8 for two single-property notices, and 0x10 for the first pass.
 * executeBindings clears the bits and refreshes only the views each bit covers. Edits in the
 * fields and the spinner flow back through inverse listeners into whichever model is current.
 */
package com.taltelin.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.taltelin.mobile.R;
import com.taltelin.mobile.registration.edit_address.AddressViewModel;
import com.taltelin.mobile.registration.edit_address.EditAddressContract;

public class EditAddressFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id: all seven slots come from binding tags, so the constructor
     * clears every view's tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final Button action;
    @NonNull
    public final TextInputEditText city;
    /**
     * The root view, in slot 0; it is private and used only so that its tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Private, unlike the other fields, yet still bound two ways to the model's second address
     * line.
     */
    @NonNull
    private final TextInputEditText addressLine2;
    /**
     * Its entries come from address.getStates() and its selection from getSelectedStatePosition();
     * changes to the selection go back through the inverse listener.
     */
    @NonNull
    public final AppCompatSpinner spinnerStates;
    @NonNull
    public final TextInputEditText streetAddress;
    @NonNull
    public final TextInputEditText zipcode;
    // variables
    @Nullable
    private AddressViewModel mAddress;
    /**
     * Read only when the action button is clicked; no step in executeBindings uses it.
     */
    @Nullable
    private EditAddressContract.Presenter mPresenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener actionClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener cityandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs through the text watcher on city on each text change and copies the text into the
        // current model. The edit is dropped while the model is null.
        @Override
        public void onChange() {
            // Inverse of address.city
            //         is address.setCity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(city);
            // localize variables for thread safety
            // address
            AddressViewModel address = mAddress;
            // address != null
            boolean addressJavaLangObjectNull = false;



            // mAddress is read once into a local, so the null check and the setter call act on the
            // same object even if setAddress runs in between.
            addressJavaLangObjectNull = (address) != (null);
            if (addressJavaLangObjectNull) {




                address.setCity(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener addressLine2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for addressLine2, going to setAddressLine2, or lost when no model is set.
        @Override
        public void onChange() {
            // Inverse of address.addressLine2
            //         is address.setAddressLine2((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(addressLine2);
            // localize variables for thread safety
            // address
            AddressViewModel address = mAddress;
            // address != null
            boolean addressJavaLangObjectNull = false;



            addressJavaLangObjectNull = (address) != (null);
            if (addressJavaLangObjectNull) {




                address.setAddressLine2(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener spinnerStatesandroidSelectedItemPositionAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs through the item-selected listener on spinnerStates and copies the selected index
        // into the model. getSelectedItemPosition gives -1 when nothing is selected, and that
        // value is passed on unchanged.
        @Override
        public void onChange() {
            // Inverse of address.selectedStatePosition
            //         is address.setSelectedStatePosition((int) callbackArg_0)
            int callbackArg_0 = spinnerStates.getSelectedItemPosition();
            // localize variables for thread safety
            // address
            AddressViewModel address = mAddress;
            // address != null
            boolean addressJavaLangObjectNull = false;



            addressJavaLangObjectNull = (address) != (null);
            if (addressJavaLangObjectNull) {




                address.setSelectedStatePosition(((int) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener streetAddressandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for streetAddress, going to setStreetAddress.
        @Override
        public void onChange() {
            // Inverse of address.streetAddress
            //         is address.setStreetAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(streetAddress);
            // localize variables for thread safety
            // address
            AddressViewModel address = mAddress;
            // address != null
            boolean addressJavaLangObjectNull = false;



            addressJavaLangObjectNull = (address) != (null);
            if (addressJavaLangObjectNull) {




                address.setStreetAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener zipcodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for zipcode, going to setZipCode; nothing is stored while the model is
        // null.
        @Override
        public void onChange() {
            // Inverse of address.zipCode
            //         is address.setZipCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(zipcode);
            // localize variables for thread safety
            // address
            AddressViewModel address = mAddress;
            // address != null
            boolean addressJavaLangObjectNull = false;



            addressJavaLangObjectNull = (address) != (null);
            if (addressJavaLangObjectNull) {




                address.setZipCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };


    /**
     * Expects a root view that already carries this layout's tag, which bind checks. The single
     * observed-object slot passed to the superclass is filled as slot 0 by setAddress.
     */
    public EditAddressFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Collects 7 tagged views into slots 0 to 6; the casts below depend on that order matching
        // the layout file.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.action = (android.widget.Button) bindings[6];
        this.action.setTag(null);
        this.city = (android.support.design.widget.TextInputEditText) bindings[3];
        this.city.setTag(null);
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.addressLine2 = (android.support.design.widget.TextInputEditText) bindings[2];
        this.addressLine2.setTag(null);
        this.spinnerStates = (android.support.v7.widget.AppCompatSpinner) bindings[4];
        this.spinnerStates.setTag(null);
        this.streetAddress = (android.support.design.widget.TextInputEditText) bindings[1];
        this.streetAddress.setTag(null);
        this.zipcode = (android.support.design.widget.TextInputEditText) bindings[5];
        this.zipcode.setTag(null);
        // Attaches this binding to the root, so DataBindingUtil can find it again from that view.
        setRootTag(root);
        // listeners
        actionClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initializer with 0x10. Every mask in executeBindings includes
        // 0x10, so the first pass reads every model property and attaches every listener.
        invalidateAll();
    }

    /**
     * Resets the dirty set to the initial-binding bit alone; as every mask includes 0x10, the
     * whole form is redone on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
     * Routes by variable id: 13 goes to the presenter and 3 goes to the address model. Any other
     * id returns false, and an object of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setPresenter((EditAddressContract.Presenter) variable);
        }
        else if (3 == variableId) {
            setAddress((AddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x2, but no mask in executeBindings reacts to that bit alone, so the new presenter is
     * used from the next click.
     */
    public void setPresenter(@Nullable EditAddressContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public EditAddressContract.Presenter getPresenter() {
        return mPresenter;
    }
    /**
     * Moves the slot-0 observation to the new model, or drops it for null, so the model's change
     * notices reach onFieldChange. Marking 0x1 then reloads the texts, the entries, the selection
     * and the validity.
     */
    public void setAddress(@Nullable AddressViewModel Address) {
        updateRegistration(0, Address);
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public AddressViewModel getAddress() {
        return mAddress;
    }

    /**
     * Slot 0 is the only observed object; a notice for any other slot returns false and causes no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddress((AddressViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the model's notices to dirty bits: field id 0 to 0x1, 15 to 0x4 and 17 to 0x8. Any
     * other id returns false and causes no rebind.
     */
    private boolean onChangeAddress(AddressViewModel Address, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 15: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a change during this pass sets
        // fresh bits and schedules another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int addressSelectedStatePosition = 0;
        java.lang.String addressCity = null;
        java.lang.String addressAddressLine2 = null;
        java.lang.String[] addressStates = null;
        java.lang.String addressStreetAddress = null;
        java.lang.String addressZipCode = null;
        boolean addressIsValid = false;
        // Read once, so that every value in this pass comes from the same model.
        com.taltelin.mobile.registration.edit_address.AddressViewModel address = mAddress;

        // 0x1d is 0x1, 0x4, 0x8 and 0x10 together, every bit that needs a model read; a lone 0x2
        // from setPresenter skips all reads.
        if ((dirtyFlags & 0x1dL) != 0) {


            // Example: a notice with field id 15 gives 0x4. Then 0x4 & 0x15 is nonzero, so only
            // the selected position is read, while 0x4 & 0x11 and 0x4 & 0x19 are zero, so the
            // texts, entries and validity are left as they were.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (address != null) {
                        // read address.selectedStatePosition
                        addressSelectedStatePosition = address.getSelectedStatePosition();
                    }
            }
            // Only a new model or the first pass (0x11) reloads the texts and the states array.
            // The notices for ids 15 and 17 never refresh the text fields.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (address != null) {
                        // read address.city
                        addressCity = address.getCity();
                        // read address.states
                        addressStates = address.getStates();
                        // read address.addressLine2
                        addressAddressLine2 = address.getAddressLine2();
                        // read address.streetAddress
                        addressStreetAddress = address.getStreetAddress();
                        // read address.zipCode
                        addressZipCode = address.getZipCode();
                    }
            }
            // Validity is read on the 0x8 notice, on a new model and on the first pass.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (address != null) {
                        // read address.isValid
                        addressIsValid = address.isValid();
                    }
            }
        }

        // With no model, addressIsValid stays false and the button is disabled.
        if ((dirtyFlags & 0x19L) != 0) {

            this.action.setEnabled(addressIsValid);
        }
        // 0x10 is set only in invalidateAll, so the click listener and inverse listeners are
        // attached on the first pass or after invalidateAll, never on a model change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.action.setOnClickListener(actionClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.city, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressLine2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressLine2androidTextAttrChanged);
            // The spinner's listener is given only the inverse listener; the item-selected and
            // nothing-selected hooks are null.
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerStates, (android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, spinnerStatesandroidSelectedItemPositionAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.streetAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, streetAddressandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipcode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipcodeandroidTextAttrChanged);
        }
        // This block comes before the selection block below, so on a new model the position is
        // applied to the new entries.
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.city, addressCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressLine2, addressAddressLine2);
            android.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.spinnerStates, addressStates);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.streetAddress, addressStreetAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.zipcode, addressZipCode);
        }
        // 0x15: the selection is applied again on a new model, on the first pass or on the 0x4
        // notice; with no model it is set to 0.
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerStates, addressSelectedStatePosition);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {;
        // localize variables for thread safety
        // presenter
        com.taltelin.mobile.registration.edit_address.EditAddressContract.Presenter presenter = mPresenter;
        // address
        com.taltelin.mobile.registration.edit_address.AddressViewModel address = mAddress;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        // The presenter and the address are each read once into locals. With no presenter the tap
        // is ignored, while a null address is still passed on.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onUseAddressClicked(address);

        }
    }

    /**
     * Uses the default binding component; parent and attachToRoot act as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static EditAddressFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil.inflate inflates the layout and returns its binding, which is cast here to
     * this class.
     */
    @NonNull
    public static EditAddressFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (EditAddressFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.edit_address_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EditAddressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then goes through bind, so the root tag is
     * checked.
     */
    @NonNull
    public static EditAddressFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.edit_address_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static EditAddressFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects any view whose tag is not this layout's root tag, a null tag included, by throwing
     * RuntimeException with the tag found. This keeps a view from another layout from being read
     * with this slot order.
     */
    @NonNull
    public static EditAddressFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/edit_address_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EditAddressFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: address
        0x2L: presenter
        0x4L: address.selectedStatePosition
        0x8L: address.isValid
        0x10L: initial binding (listeners)
    */
}
