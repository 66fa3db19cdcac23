package com.taltelin.mobile.circular;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;

/**
 * The abstract Circulars Fragment, allowing shared functionality between implementations.
 *
 */
public abstract class AbstractCircularsFragment extends AbstractFragment {
    
    /** shoppingContext of weekly ad page. */
    protected ShoppingContext shoppingContext;
    
    /**
     * Provide a way of adding the store information, and provide a way to change
     * stores on a per-location basis.
     */
    private CircularCommonHeader header;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments win; the current shopping context from the store manager is the fallback when
        // none were passed.
        shoppingContext = ShoppingContext.readFromBundle(getArguments());
        if (shoppingContext == null) {
            shoppingContext = getTaltelinContext().getComponent(StoreManagerComponent.class)
                    .getCurrentShoppingContext();
        }
        setHasOptionsMenu(true);
    }
    
    @Override
    public void updateActionBar() {
        ((AbstractFragmentActivity) getActivity()).setTitle(R.string.weekly_ad_title);
    }
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.circulars_fragment, container, false);
        // The header takes the listener as it stands now, so setCircularsListener must be called
        // before the view is created, or the header keeps a null listener.
        header = new CircularCommonHeader(v, shoppingContext, listener);
        
        return v;
    }
    
    private CircularsListener listener = null;
    
    public void setCircularsListener(CircularsListener listener) {
        this.listener = listener;
    }
    
    /**
     * Fire the circularSelected event.
     * 
     * @param id
     *            of the circular selected
     * @param pageIndex
     *            of the circular selected
     * @param position
     *            of the list item inside the circular
     */
    protected void circularSelected(Long id, int pageIndex, int position) {
        // The listener may be unset; selections are then dropped silently.
        if (listener != null) {
            // The id is turned into a string, so a null id becomes "null".
            listener.onCircularSelected(String.valueOf(id), pageIndex, position);
        }
    }
    
    /**
     * Fire the circularSelectedWithCategory event.
     * 
     * @param id
     *            of the circular selected
     * @param pageIndex
     *            of the circular selected
     * @param position
     *            of the list item inside the circular
     * @param categoryId
     *            to get items for category view.
     */
    protected void circularSelectedWithCategory(Long id, int pageIndex, int position, long categoryId) {
        if (listener != null) {
            listener.onCircularSelectedWithCategory(String.valueOf(id), pageIndex, position, categoryId);
        }
    }
    
    protected void setStoreHeader(ShoppingContext shoppingContext) {
        
        // An invalid context is ignored and leaves the previous store and header in place.
        if (ShoppingContextUtils.isValid(shoppingContext)) {
            this.shoppingContext = shoppingContext;
            // Rebuilds the header on the current view, which must already exist; getView is null
            // before onCreateView.
            header = new CircularCommonHeader(getView(), this.shoppingContext, listener);
        }
    }
}
