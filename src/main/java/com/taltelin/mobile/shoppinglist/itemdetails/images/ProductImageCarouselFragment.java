/*
 * Shows one product's images in a horizontal carousel and serves as the view side of the carousel
 * contract. The product comes from the arguments set by build. onCreate reads it and creates the
 * presenter. Once the view hierarchy exists, the presenter is attached and calls back into
 * showImages, showNoImages, beginLoadingProduct or the store error snackbar. A product load runs
 * in a ProductLoader off the main thread, and its result goes back to the presenter through
 * onLoadFinished. Zooming an image turns on start-gravity snapping, and zooming out removes it.
 */
package com.taltelin.mobile.shoppinglist.itemdetails.images;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductImage;
import com.taltelin.mobile.shoppinglist.view.CenteringLinearLayoutManager;
import com.taltelin.mobile.shoppinglist.view.SnappyRecyclerView;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity;
import com.taltelin.mobile.util.app.CollectionUtil;
import com.taltelin.mobile.util.app.Optional;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Presents a product's images in a horizontally scrollable carousel.
 */
public class ProductImageCarouselFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Optional<Product>>, TaltelinContextProvider,
        CarouselImageAdapter.CarouselImageListener, ProductImageCarouselContract.View {

    /**
     * Key for the product stored by build and read back in onCreate.
     */
    private static final String ARG_PRODUCT = "ARG_PRODUCT";

    /**
     * This key and the store key below are written in beginLoadingProduct and read in
     * onCreateLoader.
     */
    private static final String LOADER_ARG_PRODUCT_UPC = "LOADER_ARG_PRODUCT_UPC";

    private static final String LOADER_ARG_STORE = "LOADER_ARG_STORE";

    /**
     * The only loader id this fragment handles; onCreateLoader throws for any other id.
     */
    private static final int LOADER_PRODUCT = 2;

    private SnappyRecyclerView recyclerView;

    private CarouselImageAdapter adapter;

    /**
     * Kept in a field so onImageZoomedOut can add it back after clearing every scroll listener.
     */
    private RecyclerView.OnScrollListener idleScrollListener;

    /**
     * Whatever is injected here is replaced by the presenter created in onCreate.
     */
    @Inject
    ProductImageCarouselContract.Presenter presenter;

    /**
     * Creates a ProductImageCarouselFragment for the given product.
     * @param product the product to show
     * @return the created ProductImageCarouselFragment
     */
    @NonNull
    public static ProductImageCarouselFragment build(@NonNull Product product) {
        // Use this factory to create the fragment, because onCreate throws if the product argument
        // is absent.
        ProductImageCarouselFragment fragment = new ProductImageCarouselFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PRODUCT, product);
        fragment.setArguments(args);
        return fragment;
    }

    private LinearLayoutManager mLayoutManager;
    private Product mProduct;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Only the product key is checked; without it the fragment cannot be created.
        if (args == null || !args.containsKey(ARG_PRODUCT)) {
            throw new IllegalArgumentException(ProductImageCarouselFragment.class.getSimpleName()
                    + " requires a ShoppingListItem argument and a feature name");
        }
        mProduct = args.getParcelable(ARG_PRODUCT);
        // Must run before onViewCreated attaches the view. getTaltelinContext needs an attached
        // context, which onCreate has.
        presenter = new ProductImageCarouselPresenter(getTaltelinContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        recyclerView = (SnappyRecyclerView) inflater.inflate(R.layout.product_image_carousel, container, false);

        // Horizontal and not reversed, so image 0 sits at the left.
        mLayoutManager = new CenteringLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new CarouselImageAdapter(this);
        recyclerView.setAdapter(adapter);

        idleScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Acts only when scrolling comes to rest, not during drags or flings.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (adapter.getItemCount() > 1) {
                        // Carousel images should contain at least one extra image, which is the placeholder that is
                        // displayed while the product info is loading. Don't show and hide messages if only the loading
                        // placeholder is returned
                        adapter.isImagesExpanded();
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(idleScrollListener);

        return recyclerView;
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attach only after the adapter exists, because the presenter may call showImages or
        // beginLoadingProduct at once, and both use the adapter.
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once detached, the presenter drops any loader result that arrives later.
        presenter.detachView();
    }

    @NonNull
    @Override
    public String getProductUpc() {
        // Relies on onCreate having read the product, so it must not be called earlier.
        return mProduct.getUpc();
    }

    @Override
    public Product getProduct() {
        return mProduct;
    }

    @Override
    public void beginLoadingProduct(String productUpc, ShoppingLocationDetails shoppingLocationDetails) {
        Bundle loaderArgs = new Bundle();
        loaderArgs.putString(LOADER_ARG_PRODUCT_UPC, productUpc);
        loaderArgs.putParcelable(LOADER_ARG_STORE, shoppingLocationDetails);
        // If a loader with this id already exists, initLoader reuses it and ignores the new
        // bundle. forceLoad then starts a fresh load either way.
        getLoaderManager()
                .initLoader(LOADER_PRODUCT, loaderArgs, this)
                .forceLoad();
        // The placeholder counts toward getItemCount, which is why the idle listener checks for
        // more than one item.
        adapter.showLoadingPlaceholder();
    }

    @Override
    public void showImages(@NonNull List<ProductImage> productImages) {
        adapter.showImages(productImages);
    }

    @Override
    public void showNoImages() {
        adapter.showNoImages();
    }

    @Override
    public void showStoreErrorSnackbar() {
        // getView is null before onCreateView and after the view is destroyed, and then no
        // snackbar is shown.
        View view = getView();
        if (view != null) {
            Snackbar
                    .make(view, R.string.error_no_store, Snackbar.LENGTH_SHORT)
                    .setAction("Stores", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Goes through the presenter, which navigates only while a view is
                            // attached.
                            presenter.onShowStoresPressed();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void navigateToStoreSelection() {
        startActivity(new Intent(getContext(), StoreLocatorFragmentActivity.class));
    }

    @NonNull
    @Override
    public Loader<Optional<Product>> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_PRODUCT:
                // Both values are required; the ProductLoader constructor throws
                // NullPointerException if either is null.
                String productUpc = args.getString(LOADER_ARG_PRODUCT_UPC);
                ShoppingLocationDetails shoppingLocationDetails = args.getParcelable(LOADER_ARG_STORE);
                return new ProductLoader(getContext(), getTaltelinContext(), productUpc, shoppingLocationDetails);
            default:
                throw new IllegalArgumentException("Unable to create loader for unknown loader id: " + id);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Optional<Product>> loader, Optional<Product> productOptional) {
        // A missing product arrives as an empty Optional, and the presenter shows it as no images.
        presenter.onLoadFinished(productOptional);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Optional<Product>> loader) {
        // not implemented
    }

    @Override
    public void onImageZoomed(int position) {
        // The base snap helper rejects a recycler view that already has a fling listener, so this
        // relies on onImageZoomedOut having cleared the previous helper before the next zoom.
        recyclerView.setSnapEnabled(true);
        new GravitySnapHelper(Gravity.START).attachToRecyclerView(recyclerView);
    }

    @Override
    public void onImageZoomedOut(int position) {
        // The view's own snap flag is turned off before the helper's listeners are removed.
        recyclerView.setSnapEnabled(false);
        // removes the fling and scroll listeners, detaching the snap helper set up on zoom
        recyclerView.setOnFlingListener(null);
        // This also removes the idle scroll listener added in onCreateView, so it is added back
        // afterwards.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(idleScrollListener);
    }

    /**
     * Static so the loader holds no reference to the fragment across configuration changes.
     */
    private static class ProductLoader extends AsyncTaskLoader<Optional<Product>> {

        private final TaltelinContext taltelinContext;
        private final String upc;
        private final ShoppingLocationDetails locationDetails;

        ProductLoader(Context context,
                      TaltelinContext taltelinContext,
                      String upc,
                      ShoppingLocationDetails locationDetails) {
            super(context);

            Objects.requireNonNull(upc);
            Objects.requireNonNull(locationDetails);

            this.taltelinContext = taltelinContext;
            this.upc = upc;
            this.locationDetails = locationDetails;
        }

        @Override
        public Optional<Product> loadInBackground() {
            ProductFetcher fetcher = new ProductFetcher();
            // Requests a single UPC using the chosen store's division number, store number and
            // banner key.
            List<Product> products = fetcher.getProducts(
                    taltelinContext,
                    locationDetails.getDivisionNumber(),
                    locationDetails.getStoreNumber(),
                    locationDetails.getStore().getBannerKey(),
                    CollectionUtil.newArrayList(upc));
            // Return the first non-null product in the list
            for (Product product : products) {
                // Null entries are skipped. For example, a result of [null, p] yields p, while an
                // empty or all-null list yields an empty Optional.
                if (product != null) {
                    return Optional.of(product);
                }
            }
            return Optional.empty();
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // The application object must implement TaltelinContextProvider, and this fails if the
        // fragment is detached and has no context.
        return ((TaltelinContextProvider)getContext().getApplicationContext()).getTaltelinContext();
    }
}
