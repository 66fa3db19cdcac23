package com.taltelin.mobile.circular;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.preferredstore.SetAsMyStoreAction;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.util.LayoutTypeSpecifications;

/**
 * The common header for every weekly ad page.
 * 
 */
public class CircularCommonHeader implements TaltelinContextProvider {
    
    private final TextView storeInfo;
    private final Context context;
    private final CircularCommonHeaderListener listener;
    private final View setAsMyStoreButton;
    
    /**
     * @param headerView the view containing the header widgets
     * @param shoppingContext the shopping context shown in the header
     * @param listener receives the header's requests, may be null
     */
    public CircularCommonHeader(View headerView, ShoppingContext shoppingContext,
            CircularCommonHeaderListener listener) {
        this.listener = listener;
        // storeInfo is checked for null later, but the click listener is set here, so the layout
        // must contain circular_store_info.
        this.storeInfo = (TextView) headerView.findViewById(R.id.circular_store_info);
        this.context = headerView.getContext();
        this.storeInfo.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The listener may be null; the clicks then do nothing.
                if (CircularCommonHeader.this.listener != null) {
                    CircularCommonHeader.this.listener.onShowStoreDetails();
                }
            }
        });
        headerView.findViewById(R.id.change_store).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (CircularCommonHeader.this.listener != null) {
                    CircularCommonHeader.this.listener.onChangeStoreRequested();
                }
            }
        });
        setAsMyStoreButton = headerView.findViewById(R.id.set_as_my_store);
        // The set-as-my-store button is optional in the layout; without it, the listener and
        // visibility handling are skipped.
        if (hasStoreButton()) {
            setAsMyStoreButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View view) {
                    if (CircularCommonHeader.this.listener != null) {
                        CircularCommonHeader.this.listener.onSetAsMyStoreRequested(view);
                    }
                }
            });
            adjustMyStoreVisibility(context, shoppingContext);
        }
        
        updateCircularStoreDescriptionLabel(shoppingContext);
    }
    
    /**
     * Checks if this header currently has the Store Button.
     * 
     * @return true if the Store Button is present
     */
    private boolean hasStoreButton() {
        return setAsMyStoreButton != null;
    }
    
    private void adjustMyStoreVisibility(Context context, ShoppingContext shoppingContext) {
        
        // On small devices the button's visibility is left as the layout defines it.
        if (!LayoutTypeSpecifications.isThisDeviceSmall(context) && hasStoreButton()) {
            // The button is shown only when the action reports itself visible for this shopping
            // context, and hidden with GONE otherwise.
            boolean set = SetAsMyStoreAction.isActionVisible(getTaltelinContext(), shoppingContext);
            int visibility = View.GONE;
            if (set) {
                visibility = View.VISIBLE;
            }
            setAsMyStoreButton.setVisibility(visibility);
        }
    }
    
    /**
     * Display text indicating the circular store.
     * 
     * @param shoppingContext the shopping context whose store is shown
     */
    private void updateCircularStoreDescriptionLabel(ShoppingContext shoppingContext) {
        
        // An invalid context leaves the previous label unchanged and protects the long getter
        // chain below.
        if (!ShoppingContextUtils.isValid(shoppingContext)) {
            return;
        }
        
        if (storeInfo != null) {
            String location =
                    shoppingContext.getLocation().getDestination().getStore().getAddress().getStreetAddress();
            storeInfo.setText(location);
            // The content description repeats the address so accessibility services announce which
            // store the ads belong to.
            storeInfo.setContentDescription("Weekly Ads for Store at " + location);
        }
    }
    
    public void update(ShoppingContext shoppingContext) {
        
        if (hasStoreButton()) {
            adjustMyStoreVisibility(context, shoppingContext);
        }
        updateCircularStoreDescriptionLabel(shoppingContext);
    }
    
    /**
     * Update the header; the title is not used.
     * 
     * @param shoppingContext the shopping context shown in the header
     * @param title ignored
     */
    public void update(ShoppingContext shoppingContext, String title) {
        update(shoppingContext);
    }
    
    @Override
    public TaltelinContext getTaltelinContext() {
        // The application context must implement TaltelinContextProvider, or the cast fails.
        return ((TaltelinContextProvider) context.getApplicationContext()).getTaltelinContext();
    }
    
}
