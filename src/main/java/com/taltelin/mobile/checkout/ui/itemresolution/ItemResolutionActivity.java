/*
 * Lets the user pick a replacement for a cart item: it starts with the item, its cart position, a
 * fulfillment type and a shopping context, and fills an ItemResolutionFragment with candidate
 * products. On a fresh start, an item with a UPC triggers a substitutes request, while an item
 * without one has its normalized title searched; later searches come from the search bar. Both
 * requests report back through CFICSearchListener, which hands products to updateItems and posts
 * an analytics event, and the progress indicator is cleared after each handled message. The item,
 * position, fulfillment type and shopping context survive recreation through the saved bundle, but
 * the search term does not.
 */
package com.taltelin.mobile.checkout.ui.itemresolution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.checkout.CheckoutItemReplacementSearchEvent;
import com.taltelin.mobile.analytics.events.checkout.ItemSuggestionsEvent;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.EnrichedProductResults;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.Normalizer;

import java.util.ArrayList;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class ItemResolutionActivity extends AbstractFragmentActivity implements SearchView.OnQueryTextListener {

    private static final String LOG_TAG = "ItemResolutionActivity";

    /**
     * These keys serve both the launch intent extras and the saved-state bundle, so onCreate reads
     * the same values from either source.
     */
    private static final String EXTRA_RESOLUTION_ITEM = "EXTRA_RESOLUTION_ITEM";
    private static final String EXTRA_FULFILLMENT_TYPE = "EXTRA_FULFILLMENT_TYPE";
    private static final String EXTRA_ITEM_POSITION = "EXTRA_ADAPTER_POSITION";

    /**
     * Term of the last keyword search, passed to the fragment with the results and to the search
     * analytics event; null after a substitutes request or after recreation until the user submits
     * a search.
     */
    private String mSearchTerm;

    private CartItem mReferenceItem;
    /**
     * Reported plus one in ItemSuggestionsEvent, so a position of 0 is sent as 1.
     */
    private int mReferenceItemPosition;

    private FulfillmentType mFulfillmentType;

    /**
     * Package-private rather than private so ItemResolutionActivity_MembersInjector can assign it;
     * CFICSearchListener reads it for the basket id.
     */
    @Inject
    CartHelper mCartHelper;

    /**
     * Assigned only in setUpFragments; setProgress ignores calls made while it is still null.
     */
    private ItemResolutionFragment mFragment;

    private SearchView clickListSearchBar;
    private EditText mSearchSrcTextView;

    /**
     * Hands out the service handlers that the fetchers report back through; the listener receives
     * the activity as a callback argument.
     */
    private ServiceHandlerManager<ItemResolutionActivity> mHandlerManager;

    private ShoppingContext shoppingContext;

    /**
     * Get a populated intent for launching the item resolution flow
     * 
     * @param context context used to create the intent
     * @param item the item whose replacement is being sought
     * @param shoppingContext Shopping context.
     * @param fulfillmentType the type selected by the user
     * @param itemPosition the item's position in the cart
     * @return new Intent for launching the item resolution screen
     */
    public static Intent buildIntent(Context context,
            CartItem item,
            ShoppingContext shoppingContext,
            FulfillmentType fulfillmentType,
            int itemPosition) {
        Intent intent = new Intent(context, ItemResolutionActivity.class);
        intent.putExtra(EXTRA_RESOLUTION_ITEM, item);
        intent.putExtra(EXTRA_FULFILLMENT_TYPE, fulfillmentType);
        intent.putExtra(EXTRA_ITEM_POSITION, itemPosition);
        // shoppingContext must be non-null, since persistIntoIntent is called on it; onCreate
        // reads it back with readFromIntent.
        shoppingContext.persistIntoIntent(intent);
        return intent;
    }

    /**
     * Show or hide a progress bar based on whether the fragment is loading search results
     *
     * @param progress progress state
     */
    public void setProgress(boolean progress) {
        // Calls made before setUpFragments, such as those from getSubstitutionItems or the first
        // search in onCreate, find mFragment null and do nothing.
        if (mFragment != null) {
            mFragment.setRefreshing(progress);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mCartHelper, which CFICSearchListener later reads for the fulfillable basket id.
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this);
        // Slide-in animation; onBackPressed sets the mirrored pair on exit.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

        mHandlerManager = getHandlerManager();

        if (savedInstanceState == null) {
            // On a fresh launch every value comes from the intent extras, so the intent must carry
            // extras as built by buildIntent.
            mReferenceItemPosition = getIntent().getExtras().getInt(EXTRA_ITEM_POSITION);
            shoppingContext = ShoppingContext.readFromIntent(getIntent());
            mReferenceItem = getIntent().getExtras().getParcelable(EXTRA_RESOLUTION_ITEM);
            mFulfillmentType = (FulfillmentType) getIntent().getExtras().getSerializable(EXTRA_FULFILLMENT_TYPE);
            // An item with a non-empty UPC goes straight to the substitutes request and leaves
            // mSearchTerm null, so designSearchBar starts no keyword search; an item without a UPC
            // gets its title, normalized to ASCII, as the term that designSearchBar searches.
            if (mReferenceItem != null && !StringUtils.isEmpty(mReferenceItem.getUpc())) {
                mSearchTerm = null;
                getSubstitutionItems();
            }
            else if (mReferenceItem != null) {
                mSearchTerm = Normalizer.normalizeToAscii(mReferenceItem.getTitle());
            }
        }
        else {
            mReferenceItemPosition = savedInstanceState.getInt(EXTRA_ITEM_POSITION);
            mFulfillmentType = (FulfillmentType) savedInstanceState.getSerializable(EXTRA_FULFILLMENT_TYPE);
            mReferenceItem = savedInstanceState.getParcelable(EXTRA_RESOLUTION_ITEM);
            // The term is not in the saved bundle, so a recreated activity neither prefills the
            // search bar nor reruns a search.
            mSearchTerm = null;
            shoppingContext = ShoppingContext.readFromBundle(savedInstanceState);
        }

        // The layout must be set before assignToolbar looks up its views, and assignToolbar must
        // run before hideActionBar, because setSupportActionBar is what gives getSupportActionBar
        // a bar to return.
        setContentView(R.layout.clicklist_fragment_container);

        assignToolbar();
        hideActionBar();
        setUpFragments();

    }

    /**
     * Call CFIC to find substitution items for the selected item
     */
    private void getSubstitutionItems() {
        setProgress(true);
        // Requests substitutes for the item's UPC at the destination store's division, store
        // number and banner, passing the fulfillment type as a string; the reply arrives in
        // CFICSearchListener.onSuccess.
        EnrichedProductFetcher.getProductSubstitutes(
                getTaltelinContext(),
                mReferenceItem.getUpc(),
                shoppingContext.getLocation().getDestination().getDivisionNumber(),
                shoppingContext.getLocation().getDestination().getStoreNumber(),
                shoppingContext.getLocation().getDestination().getStore()
                        .getBannerKey(),
                mFulfillmentType.toString(),
                mHandlerManager.getServiceHandler("Product_Substitutes",
                        new CFICSearchListener()));
    }

    /**
     * Get the item whose replacement is being sought
     * 
     * @return CartItem : the item
     */
    private CartItem getReferenceItem() {
        return mReferenceItem;
    }

    /**
     * Get the search term
     * 
     * @return String search term
     */
    private String getSearchTerm() {
        return mSearchTerm;
    }

    /**
     * makes the search fragment consistent with Taltelin's navigation style
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back, including hiding the keyboard and the exit
        // animation; other items return false and are not consumed here.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // mSearchTerm is not written, which is why onCreate sets it to null on restore.
        bundle.putParcelable(EXTRA_RESOLUTION_ITEM, mReferenceItem);
        bundle.putSerializable(EXTRA_FULFILLMENT_TYPE, mFulfillmentType);
        bundle.putInt(EXTRA_ITEM_POSITION, mReferenceItemPosition);
        shoppingContext.persistIntoBundle(bundle);
    }

    /**
     * assigns and configures the search fragments toolbar
     */
    private void assignToolbar() {
        Toolbar toolbar = findViewById(R.id.clicklist_toolbar);
        toolbar.setTitle(R.string.cart_resolution_title);
        // The search view sits inside the search toolbar; search_src_text is looked up by id from
        // the checkout R class, and search checks the result for null before using it.
        clickListSearchBar = findViewById(R.id.clicklist_search_toolbar).findViewById(R.id.clicklist_search_view);
        mSearchSrcTextView = findViewById(com.taltelin.mobile.checkout.R.id.search_src_text);

        setSupportActionBar(toolbar);

        designSearchBar();
    }

    /**
     * Style the search bar
     */
    private void designSearchBar() {
        clickListSearchBar.setQueryHint(this.getString(R.string.cart_resolution_search_hint));
        // The term is cleared before the first search runs so the initial search is not repeated.
        // search sets it again to the term it actually used.
        if (mSearchTerm != null) {
            clickListSearchBar.setQuery(mSearchTerm, false);
            String initialTerm = mSearchTerm;
            mSearchTerm = null;
            search(initialTerm);
        }
        clickListSearchBar.setOnQueryTextListener(this);
    }

    /**
     * Update the structure of the activity's action bar
     */
    private void hideActionBar() {
        // The bar stays in use: it shows the up arrow and hides the home icon. It can only be null
        // if no support action bar was set.
        ActionBar ab = getSupportActionBar();
        if(ab != null) {
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(false);
        }
    }

    /**
     * Clear the search bar's focus and hide the soft keyboard
     */
    public void hideKeyboard() {
        clickListSearchBar.clearFocus();
        GUIUtil.hideSoftKeyboard(clickListSearchBar);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning true tells SearchView the change is handled, so typing runs no search; only a
        // submit does.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Hides the keyboard before the request starts; returning true stops SearchView from
        // performing its default submit action.
        hideKeyboard();
        search(query);
        return true;
    }

    /**
     * Quick search to get search results
     * 
     * @param searchTerm search term
     */
    private void search(String searchTerm) {
        setProgress(true);
        // Stored before the request so that updateItems and the analytics event use this term when
        // the reply arrives.
        mSearchTerm = searchTerm;

        if (mSearchSrcTextView != null) {
            // Moves the cursor in the search text field back to the start of the query.
            mSearchSrcTextView.setSelection(0);
        }

        // A keyword search against the destination store, with the same fixed numeric arguments,
        // null filters and default SearchFilter on every call; the reply arrives in
        // CFICSearchListener.onSuccess.
        EnrichedProductFetcher.searchProducts(
                getTaltelinContext(),
                mHandlerManager
                        .getServiceHandler("CFIC_Search",
                                new CFICSearchListener()),
                shoppingContext.getLocation().getDestination().getDivisionNumber(),
                shoppingContext.getLocation().getDestination().getStoreNumber(),
                shoppingContext.getLocation().getDestination().getStore()
                        .getBannerKey(),
                mSearchTerm,
                0,
                50,
                1,
                null,
                null,
                SearchFilter.getDefault());
    }

    /**
     * Set up the fragments used in the item resolution flow
     */
    private void setUpFragments() {
        // Looks for a fragment under the "Primary" tag first, so after recreation the one restored
        // by the fragment manager is reused instead of a second one being added.
        mFragment = (ItemResolutionFragment) FragmentHelper.getFragmentByTag(this,
                "Primary");
        if (mFragment == null) {
            mFragment = ItemResolutionFragment
                    .buildFragment(mReferenceItem, shoppingContext, mFulfillmentType);
            FragmentHelper.replaceFragmentInActivity(this,
                    mFragment, "Primary");
        }
    }

    /**
     * Pass items to the results fragment to be used as adapter content
     *
     * @param items list of items
     */
    public void updateItems(ArrayList<EnrichedProduct> items) {
        // Passes the current mSearchTerm along, which is null when no keyword search has run since
        // the activity was created.
        mFragment.updateItems(items, mSearchTerm);
    }

    @Override
    public void onBackPressed() {
        // Calls through first, then hides the keyboard and sets the exit slide, the reverse of the
        // one set in onCreate.
        super.onBackPressed();
        hideKeyboard();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Listener dealing with responses from CFIC item substitution search
     */
    private static class CFICSearchListener implements ServiceHandlerListener<ItemResolutionActivity> {

        @Override
        public void onSuccess(ItemResolutionActivity activity, Bundle bundle) {
            // Branches on which key the reply bundle carries: EXTRA_SEARCH_RESULTS holds an
            // EnrichedProductResults, EXTRA_PRODUCTS a plain product list, and a bundle with
            // neither changes nothing.
            if (bundle.containsKey("EXTRA_SEARCH_RESULTS")) {
                EnrichedProductResults results = bundle.getParcelable("EXTRA_SEARCH_RESULTS");
                if (results != null) {
                    ArrayList<EnrichedProduct> items = results.getArrayListOfItems();
                    activity.updateItems(items);
                    // Reports the search term, the result count (12 for twelve products) and the
                    // reference item's UPC, so the reference item must be non-null here.
                    new CheckoutItemReplacementSearchEvent(
                            activity.getTaltelinContext(),
                            activity.getSearchTerm(),
                            items.size(),
                            0,
                            SearchType.DEEP_SEARCH,
                            activity.getReferenceItem().getUpc()).post();
                }
            }
            else if (bundle.containsKey("EXTRA_PRODUCTS")) {
                ArrayList<EnrichedProduct> items = bundle.getParcelableArrayList("EXTRA_PRODUCTS");
                if (items != null) {
                    activity.updateItems(items);
                    // Send analytics event
                    new ItemSuggestionsEvent(activity.getTaltelinContext(),
                            items,
                            activity.mCartHelper.getBasketId(BasketType.FULFILLABLE),
                            activity.mReferenceItemPosition + 1,
                            activity.mReferenceItem.getUpc()
                            ).post();
                }
            }
        }

        @Override
        public void onError(ItemResolutionActivity activity, String error) {
            // Do nothing
        }

        @Override
        public void onAfterHandleMessage(ItemResolutionActivity activity, Bundle bundle) {
            // Clears the progress indicator once the handler has dealt with a message.
            activity.setProgress(false);
        }
    }
}
