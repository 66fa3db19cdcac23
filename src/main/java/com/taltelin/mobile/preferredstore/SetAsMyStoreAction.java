package com.taltelin.mobile.preferredstore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.profile.PreferredStoreEvent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.preferredstore.service.PreferredStoreService;
import com.taltelin.mobile.service.ApplicationServiceHandler;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.StoreType;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.StoreUtil;
import com.taltelin.mobile.util.log.Log;

/**
 * AN action for handling the user setting a preferred store.
 *
 */
public class SetAsMyStoreAction  {


    /**
     * A host activity could choose to implement this interface
     * if they wish to do complex processing of the set as my store action.
     */
    public interface SetAsMyStoreActionHost {
        /**
         * Called when the service to set store action is initiated.
         */
        void onSetStoreActionStart();
        /**
         * Called when the service to set the store has completed
         * all of its processing successfully.
         */
        void onSetStoreActionComplete();
        /**
         * Called when the service to set the store has encountered and handled
         * an error.  OK to add any recovery logic here.
         */
        void onSetStoreActionError();
    }

    /**
     * Local constant to separate out logging of the set as my store specific action.
     */
    private static final String LOG_TAG = "SetAsMyStoreAction";

    /**
     *  The handler for setting as my store.  We hold on to it in a static variable
     *  to ensure only 1 handler exists per application
     */
    private static SetAsMyStoreServiceHandler handler;

    /**
     * Gets a reference to the host implementation, if any was set.
     */
    private SetAsMyStoreActionHost host;

    /**
     * Pass in a reference to whatever is the SetAsMyStoreView element of the activity.
     * @param v
     */
    public void setView(View v) {
        // handler is static and created by the constructor, so setView and the other methods throw
        // NullPointerException until a SetAsMyStoreAction has been constructed.
        handler.view = v;
    }

    public void setMenuItem(MenuItem item) {
        handler.menuItem = item;
    }

    public void setHostActivity(SetAsMyStoreActionHost host) {
        this.host = host;
    }

    /**
     * All instances share one static handler, so the view, menu item, store, context and host set
     * through any instance replace those set through another.
     */
    public SetAsMyStoreAction() {
        // a reference to the handler is retained as static so only 1 is registered
        if (handler == null) {
            handler = new SetAsMyStoreServiceHandler();
        }
    }

    public void onPause() {
        // Passes a null activity, so getActivity() is only usable while resumed.
        handler.setReceiverReady(false, null);
    }

    /**
     * Store the context before updateVisibility and any later onSuccess, both of which read
     * handler.taltelinContext.
     */
    public void onResume(AbstractFragmentActivity activity) {
        handler.taltelinContext = activity.getTaltelinContext();
        handler.setReceiverReady(true, activity);
        handler.updateVisibility(activity.getTaltelinContext());

    }

    public void onSetAsMyStoreWithCredentials(TaltelinStore store,
            String email, String password) {
        // Notifies the host before the service starts. Unlike onSetAsMyStore, handler.host is only
        // replaced when this instance has a host, so a host left by another instance can remain.
        notifyHostServiceStarted();
        handler.store = store;
        Intent intent = PreferredStoreService
                .createUpdatePreferredStoreIntent(handler.getActivity(),
                        store,handler,email,password);
        // Requires a resumed activity; after onPause getActivity() is null and this call throws.
        handler.getActivity().startService(intent);
    }

    private void notifyHostServiceStarted() {
        if (host != null) {
            handler.host = host;
            host.onSetStoreActionStart();
        }
    }

    /**
     * No start callback is sent on this path, but the host, even a null one, becomes the handler's
     * host and so decides how onSuccess and onError report.
     */
    public void onSetAsMyStore(TaltelinStore store) {
        handler.store = store;
        handler.host = host;
        Intent intent = PreferredStoreService
                .createUpdatePreferredStoreIntent(handler.getActivity(),
                        store,handler);
        handler.getActivity().startService(intent);
    }

    /**
     * Both targets are optional; a null menu item or view is skipped, and the same visibility
     * applies to both.
     */
    static void updateActionVisibility(TaltelinContext context, MenuItem menuItem, View v,
            TaltelinStore selected ) {
        boolean visible = isActionVisible(context, selected);
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Checks run cheapest-first and each false result ends early; the null check must precede the
     * banner comparison, which dereferences the store.
     */
    public static boolean isActionVisible(TaltelinContext context, TaltelinStore selectedStore) {
        // if the user is not authenticated then the action is not visible
        TaltelinUserManagerComponent userAuthComponent = context.getComponent(TaltelinUserManagerComponent.class);
        if (!userAuthComponent.isAuthenticated()) {
            return false;
        }

        // if there is no selected store then definitely do not show it
        if (selectedStore == null) {
            return false;
        }

        //if store does not match the current banner return false
        TaltelinBanner banner = context.getBanner();
        // Banner keys are compared case-insensitively; a null key on either side throws here.
        boolean bannerMatches = selectedStore.getBannerKey().toLowerCase().equals(banner.getBannerKey().toLowerCase());
        if (!bannerMatches) {
            return false;
        }

        // If the selected store is not a banner store then we should not display the set as my store button.
        if (!StoreType.BANNER_STORE.equals(selectedStore.storeType)) {
            return false;
        }

        // if it is already my store then return false
        if (StoreUtil.isShoppingContext(context,selectedStore)) {
            return false;
        }

        return true;

    }

    /**
     * ShoppingContext variant of the check above. The chain
     * getLocation().getDestination().getStore() is assumed non-null once the context is.
     */
    public static boolean isActionVisible(TaltelinContext context, ShoppingContext shoppingContext) {
        TaltelinBanner banner;
        // if the user is not authenticated then the action is not visible
        TaltelinUserManagerComponent userAuthComponent = context.getComponent(TaltelinUserManagerComponent.class);
        if(!userAuthComponent.isAuthenticated()) {
            return false;
        }

        // if there is no selected store then definitely do not show it
        if (shoppingContext == null) {
            return false;
        }

        //if store does not match the current banner return false
        banner = context.getBanner();
        boolean bannerMatches = shoppingContext.getLocation().getDestination().getStore().getBannerKey().toLowerCase().equals(banner.getBannerKey().toLowerCase());
        if (!bannerMatches) {
            return false;
        }

        // If the selected store is not a banner store then we should not display the set as my store button.
        if (!StoreType.BANNER_STORE.equals(shoppingContext.getLocation().getDestination().getStore().getStoreType())) {
            return false;
        }

        //if it is already my store then return false
        if (context.getComponent(StoreManagerComponent.class).userHasPreferredStore() &&
                context.getComponent(StoreManagerComponent.class).userHasPreferredStore() &&
                context.getComponent(StoreManagerComponent.class).getCurrentDestinationLocation().getStore().equals(shoppingContext.getLocation().getDestination().getStore())) {

            return false;
        }

        return true;
    }

    static final class SetAsMyStoreServiceHandler extends ApplicationServiceHandler {
        private View view;
        private MenuItem menuItem;
        private TaltelinStore store;
        private TaltelinContext taltelinContext;
        private SetAsMyStoreActionHost host;

        /**
         * A host's error callback runs first, then the message is always shown, so a host must not
         * show the same error itself.
         */
        @Override
        public final void onError(String errorMessage) {
            // MAKE SURE TO HANDLE THE EVENTUALITY THAT HOST CANNOT BE
            // HANDLED HERE
            // AND YOU DO NEED TO SHOW AN ERROR TO THE USER
            if (host != null) {
                host.onSetStoreActionError();
            }
            GUIUtil.displayMessage(getActivity(), errorMessage);
        }

        @Override
        public final void setReceiverReady(boolean receiverReady, Activity currentActivity) {
            super.setReceiverReady(receiverReady, currentActivity);
         }


        @Override
        public final void onSuccess(Bundle data) {
            // With a host, the store is saved before the host is told so it sees the new
            // preference. Without one, a toast and log replace the callback.
            if (host != null) {
                taltelinContext.getComponent(StoreManagerComponent.class).setPreferredStore(store);
                host.onSetStoreActionComplete();
            } else {
                GUIUtil.displayMessage(getActivity(), R.string.preferredstore_update_success);
                Log.v(LOG_TAG, "preferred store processing SetAsMyStoreServiceHandler.onSuccess setting preference variable for preferred store:"+
                        store.getDivisionNumber() + "/" + store.getStoreNumber());
                taltelinContext.getComponent(StoreManagerComponent.class).setPreferredStore(store);
            }

           // Runs after the preferred store is saved so the action hides itself for the store just
           // set.
           updateVisibility(taltelinContext);
            new PreferredStoreEvent().post();
        }

        @Override
        public final void onAfterHandleMessage(Bundle data) {
            // Re-enables the menu item after each handled message, success or error.
            if (menuItem != null) {
                menuItem.setEnabled(true);
            }
        }

        public final void updateVisibility(TaltelinContext context) {
            SetAsMyStoreAction.updateActionVisibility(context,menuItem,view,store);
        }
    }
}
