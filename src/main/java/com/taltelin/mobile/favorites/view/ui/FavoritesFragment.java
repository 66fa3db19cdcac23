/*
 * Lists the signed-in user's favorite products (their usual products at the chosen store). The
 * list is fetched through FavoritesViewModel when the view is made; the empty view shows when the
 * user has none, and the header counts them.
 */
package com.taltelin.mobile.favorites.view.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.favorites.view.data.FavoritesViewModel;
import com.taltelin.mobile.favorites.view.data.UseCaseFetchFavoriteItems;
import com.taltelin.mobile.fragments.common.AbstractFragment;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.http.NetworkComponentProvider;
import com.taltelin.mobile.itemcache.service.ws.RecommendedProductWebServiceAdapter;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.ui.util.GUIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import commons.service.RecommendedProductsService;

public class FavoritesFragment extends AbstractFragment {

    private static final String ARG_FROM_SHOPPING_LIST = "fromShoppingList";
    private static final String ARG_SHOULD_SIGN_IN = "shouldSignIn";

    RecyclerView favoritesRecyclerView;
    LinearLayout mEmptyViewContainer;
    TextView headerText1;
    TextView headerText2;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    Executor executor;

    private FavoritesViewModel viewModel;
    private Object staleError;
    private final FavoritesAdapter adapter = new FavoritesAdapter();

    /**
     * @param fromShoppingList whether the favorites are added to the shopping list rather than the cart
     * @param shouldSignIn whether the screen sent the user to sign in before this fragment was made
     */
    public static FavoritesFragment createFragment(boolean fromShoppingList, boolean shouldSignIn) {
        FavoritesFragment fragment = new FavoritesFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_SHOPPING_LIST, fromShoppingList);
        args.putBoolean(ARG_SHOULD_SIGN_IN, shouldSignIn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.favorites_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        favoritesRecyclerView = view.findViewById(R.id.favorites_list);
        mEmptyViewContainer = view.findViewById(R.id.favorites_list_empty_container);
        headerText1 = view.findViewById(R.id.headerText1);
        headerText2 = view.findViewById(R.id.headerText2);

        boolean fromShoppingList = getArguments() != null && getArguments().getBoolean(ARG_FROM_SHOPPING_LIST);
        headerText1.setText(fromShoppingList ? R.string.list_favorites_title : R.string.cart_favorites_title);
        favoritesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        favoritesRecyclerView.setAdapter(adapter);

        viewModel = new ViewModelProvider(this, viewModelFactory != null ? viewModelFactory : new FavoritesViewModelFactory())
                .get(FavoritesViewModel.class);
        viewModel.getFavorites().observe(getViewLifecycleOwner(), this::showFavorites);
        staleError = viewModel.getError().getValue();
        viewModel.getError().observe(getViewLifecycleOwner(), message -> {
            boolean stale = staleError != null && message == staleError;
            staleError = null;
            if (stale) {
                return;
            }
            showFavorites(new ArrayList<>());
            GUIUtil.displayMessage(requireActivity(), R.string.http_response_error);
        });
        loadFavorites();
    }

    private void loadFavorites() {
        String division = null;
        String store = null;
        ShoppingContext context = getTaltelinContext().getComponent(StoreManagerComponent.class)
                .getCurrentShoppingContext();
        if (ShoppingContextUtils.isValid(context)) {
            division = context.getLocation().getDestination().getDivisionNumber();
            store = context.getLocation().getDestination().getStoreNumber();
        }
        viewModel.load(division, store);
    }

    private void showFavorites(List<EnrichedProduct> favorites) {
        adapter.setFavorites(favorites);
        boolean empty = favorites.isEmpty();
        mEmptyViewContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
        favoritesRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        headerText2.setText(getResources().getQuantityString(R.plurals.favorites_count,
                favorites.size(), favorites.size()));
    }

    /**
     * Makes the view model from the app's network component when no factory was injected.
     */
    private class FavoritesViewModelFactory implements ViewModelProvider.Factory {
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            NetworkComponent network = NetworkComponentProvider.INSTANCE.getComponent();
            RecommendedProductWebServiceAdapter favoritesAdapter = new RecommendedProductWebServiceAdapter(
                    network.retrofit().create(RecommendedProductsService.class), network.taltelinBanner());
            return (T) new FavoritesViewModel(
                    new UseCaseFetchFavoriteItems(favoritesAdapter, getTaltelinContext()),
                    executor != null ? executor : AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * One row a favorite product: its title with size, and its price (the promotion's while one runs).
     */
    private static class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoriteViewHolder> {

        private final List<EnrichedProduct> favorites = new ArrayList<>();

        void setFavorites(List<EnrichedProduct> newFavorites) {
            favorites.clear();
            favorites.addAll(newFavorites);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FavoriteViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.favorites_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
            EnrichedProduct product = favorites.get(position);
            holder.title.setText(product.getTitleWithSize());
            String promoPrice = product.getPromoDisplayPrice();
            holder.price.setText(TextUtils.isEmpty(promoPrice) ? product.getRegularDisplayPrice() : promoPrice);
        }

        @Override
        public int getItemCount() {
            return favorites.size();
        }

        static class FavoriteViewHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView price;

            FavoriteViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.favorite_title);
                price = itemView.findViewById(R.id.favorite_price);
            }
        }
    }
}
