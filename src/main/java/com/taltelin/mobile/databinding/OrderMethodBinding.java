/*
 * Connects the order-method screen's view tree to typed fields and forwards two bound values into
 * the included contact-info input layout: a contact-information view model and a presenter. The
 * constructor resolves each view by slot index from the two static tables, then marks everything
 * dirty. Each setter stores its value, sets a bit in mDirtyFlags under the object lock and
 * requests a rebind. executeBindings later takes and clears those bits, pushes only the affected
 * values into the include, then runs the include's own bindings. Instances come from the static
 * inflate and bind methods.
 */
package com.taltelin.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.ui.ordermethod.AddressBlock;
import com.taltelin.mobile.checkout.ui.ordermethod.OrderMethodContract;
import com.taltelin.mobile.checkout.ui.ordermethod.OrderMethodFeeBlock;
import com.taltelin.mobile.checkout.viewmodel.ContactInformationViewModel;

/**
 * Holds direct references to the order-method layout's views and the contact-info and presenter
 * values that it forwards to the included layout.
 */
public class OrderMethodBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final View acceptLockerPickup;
    @NonNull
    public final AddressBlock addressBlock;
    @NonNull
    public final RelativeLayout addressSubContainer;
    @NonNull
    public final RecyclerView checkoutDateRecyclerview;
    @NonNull
    public final TextView checkoutMoreTimes;
    @NonNull
    public final TextView checkoutReservationWarning;
    @NonNull
    public final View checkoutTimeDivider;
    @NonNull
    public final RecyclerView checkoutTimeRecyclerview;
    @NonNull
    public final TextView dateSelectionTitle;
    @NonNull
    public final RelativeLayout fulfillmentAddressContainer;
    @NonNull
    public final TextView fulfillmentAddressText;
    @NonNull
    public final TextView fulfillmentAddressVanityName;
    @NonNull
    public final LinearLayout fulfillmentDetailsContainer;
    @Nullable
    private ContactInformationViewModel mContactInfo;
    /**
     * Bit set of pending work, read and written only inside synchronized(this) so that setters and
     * executeBindings see a consistent value.
     */
    private long mDirtyFlags;
    @Nullable
    private OrderMethodContract.Presenter mPresenter;
    @NonNull
    public final ImageView mapMarker;
    @NonNull
    private final NestedScrollView rootScrollView;
    @NonNull
    public final TextView noDateAvailable;
    @NonNull
    public final TextView noTimesAvailable;
    @NonNull
    public final LinearLayout orderMethodContainer;
    @NonNull
    public final OrderMethodFeeBlock orderMethodFeeBlock;
    @Nullable
    public final OrderMethodContactInfoInputBinding orderMethodInclude;
    @NonNull
    public final TextView pickupTitle;
    @Nullable
    public final View smsOptIn;
    @NonNull
    public final TextView timeSelectionTitle;
    @NonNull
    public final View topDivider;

    static {
        // 24 is the total number of view slots, and the constructor passes the same count to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The view in slot 2 (the fulfillment details container) includes the
        // order_method_contact_info_input layout, and that layout's binding is placed in slot 5.
        sIncludes.setIncludes(2, new String[]{"order_method_contact_info_input"}, new int[]{5}, new int[]{R.layout.order_method_contact_info_input});
        // Maps each view id to its slot in the bindings array. Slots 0, 1, 2 and 5 are absent
        // because they are found through the include table and through view tags rather than by
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sms_opt_in, 3);
        sViewsWithIds.put(R.id.accept_locker_pickup, 4);
        sViewsWithIds.put(R.id.order_method_fee_block, 6);
        sViewsWithIds.put(R.id.fulfillment_address_container, 7);
        sViewsWithIds.put(R.id.pickup_title, 8);
        sViewsWithIds.put(R.id.top_divider, 9);
        sViewsWithIds.put(R.id.address_sub_container, 10);
        sViewsWithIds.put(R.id.map_marker, 11);
        sViewsWithIds.put(R.id.fulfillment_address_vanity_name, 12);
        sViewsWithIds.put(R.id.fulfillment_address_text, 13);
        sViewsWithIds.put(R.id.address_block, 14);
        sViewsWithIds.put(R.id.date_selection_title, 15);
        sViewsWithIds.put(R.id.no_date_available, 16);
        sViewsWithIds.put(R.id.checkout_date_recyclerview, 17);
        sViewsWithIds.put(R.id.time_selection_title, 18);
        sViewsWithIds.put(R.id.no_times_available, 19);
        sViewsWithIds.put(R.id.checkout_time_divider, 20);
        sViewsWithIds.put(R.id.checkout_time_recyclerview, 21);
        sViewsWithIds.put(R.id.checkout_more_times, 22);
        sViewsWithIds.put(R.id.checkout_reservationWarning, 23);
    }

    public OrderMethodBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observable slots: slot 0 for the contact-info model and slot 1 for
        // the included binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // -1 sets every bit for the moment. invalidateAll at the end of the constructor replaces
        // it with 8.
        this.mDirtyFlags = -1;
        // Returns an array indexed by slot number. Each cast below must match the view type placed
        // at that slot in the layout, or a ClassCastException is thrown.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.acceptLockerPickup = (View) bindings[4];
        this.addressBlock = (AddressBlock) bindings[14];
        this.addressSubContainer = (RelativeLayout) bindings[10];
        this.checkoutDateRecyclerview = (RecyclerView) bindings[17];
        this.checkoutMoreTimes = (TextView) bindings[22];
        this.checkoutReservationWarning = (TextView) bindings[23];
        this.checkoutTimeDivider = (View) bindings[20];
        this.checkoutTimeRecyclerview = (RecyclerView) bindings[21];
        this.dateSelectionTitle = (TextView) bindings[15];
        this.fulfillmentAddressContainer = (RelativeLayout) bindings[7];
        this.fulfillmentAddressText = (TextView) bindings[13];
        this.fulfillmentAddressVanityName = (TextView) bindings[12];
        this.fulfillmentDetailsContainer = (LinearLayout) bindings[2];
        // Clears the tag that was used to locate this view, which has no id entry.
        this.fulfillmentDetailsContainer.setTag(null);
        this.mapMarker = (ImageView) bindings[11];
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.noDateAvailable = (TextView) bindings[16];
        this.noTimesAvailable = (TextView) bindings[19];
        this.orderMethodContainer = (LinearLayout) bindings[1];
        this.orderMethodContainer.setTag(null);
        this.orderMethodFeeBlock = (OrderMethodFeeBlock) bindings[6];
        this.orderMethodInclude = (OrderMethodContactInfoInputBinding) bindings[5];
        // Registers the include as a child of this binding, so its changes and rebinds are
        // coordinated with this one.
        setContainedBinding(this.orderMethodInclude);
        this.pickupTitle = (TextView) bindings[8];
        this.smsOptIn = (View) bindings[3];
        this.timeSelectionTitle = (TextView) bindings[18];
        this.topDivider = (View) bindings[9];
        // Stores this binding on the root view, which lets the root be mapped back to this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, because bit 8 alone makes executeBindings
            // push both values.
            this.mDirtyFlags = 8;
        }
        // The include is invalidated as well, so that its own views are refreshed on the next
        // pass.
        this.orderMethodInclude.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work counts if either this binding or the include still has dirty bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.orderMethodInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any other id, so a caller can tell that the variable does not belong to
     * this layout. A value of the wrong type for id 9 or 13 fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 9:
                setContactInfo((ContactInformationViewModel) variable);
                break;
            case 13:
                setPresenter((OrderMethodContract.Presenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable OrderMethodContract.Presenter Presenter) {
        // The field is written before the dirty bit is set, so a rebind triggered by the bit
        // already sees the new presenter.
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public OrderMethodContract.Presenter getPresenter() {
        return this.mPresenter;
    }

    public void setContactInfo(@Nullable ContactInformationViewModel ContactInfo) {
        // Stops observing the previous contact-info model and starts observing this one in slot 0.
        // Its later changes then arrive through onFieldChange.
        updateRegistration(0, ContactInfo);
        this.mContactInfo = ContactInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public ContactInformationViewModel getContactInfo() {
        return this.mContactInfo;
    }

    /**
     * Routes a change from an observed slot to its handler. The return value reports whether the
     * change marked this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContactInfo((ContactInformationViewModel) object, fieldId);
            case 1:
                return onChangeOrderMethodInclude((OrderMethodContactInfoInputBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeContactInfo(ContactInformationViewModel ContactInfo, int fieldId) {
        // Only field id 0 marks the contact info dirty. Any other property id on the model returns
        // false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOrderMethodInclude(OrderMethodContactInfoInputBinding OrderMethodInclude, int fieldId) {
        // Sets bit 2, which makes hasPendingBindings report true. executeBindings does not test
        // this bit, because it always runs the include's bindings.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a setter running after this
            // point leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderMethodContract.Presenter presenter = this.mPresenter;
        ContactInformationViewModel contactInfo = this.mContactInfo;
        // Dirty bits: 1 = contactInfo, 2 = included layout, 4 = presenter, 8 = invalidate all
        if ((9 & dirtyFlags) != 0) {
            // 9 is bits 1 and 8. For example, flags of 4 from setPresenter alone give 9 & 4 = 0,
            // so the contact info is not pushed again, while 12 & 4 = 4 does push the presenter.
            this.orderMethodInclude.setContactInfo(contactInfo);
        }
        // 12 is bits 4 and 8, so the presenter is pushed after setPresenter or after a full
        // invalidation.
        if ((12 & dirtyFlags) != 0) {
            this.orderMethodInclude.setPresenter(presenter);
        }
        // Runs the include's pending bindings now, so that the values just set reach its views in
        // the same pass.
        executeBindingsOn(this.orderMethodInclude);
    }

    @NonNull
    public static OrderMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so that the inflated tree is bound to this class. The view
        // can be attached to root when attachToRoot is true.
        return (OrderMethodBinding) DataBindingUtil.inflate(inflater, R.layout.order_method, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OrderMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout parameters from a parent are not applied, and then
        // binds the result.
        return bind(inflater.inflate(R.layout.order_method, null, false), bindingComponent);
    }

    @NonNull
    public static OrderMethodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderMethodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root view whose tag equals this layout's marker. Any other tag, including
        // null, throws a RuntimeException that shows the tag found.
        if ("layout/order_method_0".equals(view.getTag())) {
            return new OrderMethodBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
