/*
 * Shows the store filter list in a dialog fragment, backed by a FilterOptions built on a fresh
 * StoreLocatorCache in onCreate and drawn by a StoreFiltersAdapter that reports checkbox changes
 * through onFilterChecked. Display names checked since opening are tracked in unsavedFilters, so
 * they survive instance-state saving and are re-enabled on recreation. Apply persists only when
 * the enabled set differs from the cache's criteria, then notifies the host, which must implement
 * FilterChangeListener. Back, Clear All and Apply each set the shared static
 * StoreLocatorCache.allStoreFilters to null.
 */
package com.taltelin.mobile.storelocator.filters;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.storelocator.StoreLocatorClearFiltersEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.store.model.StoreFeatures;
import com.taltelin.mobile.storelocator.StoreLocatorCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Used to show a dialog fragment containing store location filter options.
 */
public class StoreFilterDialogFragment extends DialogFragment implements TaltelinContextProvider,
        StoreFiltersAdapter.Listener {

    /**
     * Bundle key under which unsavedFilters is written in onSaveInstanceState and read in
     * onCreate.
     */
    private static final String UNSAVED_FILTERS_TAG = "unsavedFilters";

    @Nullable private StoreFiltersAdapter adapter;
    private FilterOptions filters;
    @Nullable private FilterChangeListener filterChangeListener;
    private Toolbar toolbar;
    private Button clearFiltersButton;
    private Button applyFiltersButton;
    /**
     * True only while the last user action was Clear All, because every checkbox change in
     * onFilterChecked resets it.
     */
    private Boolean clearButtonClicked = false;
    /**
     * Display texts added on check and removed on uncheck. Unchecking a filter that was enabled
     * from the cache removes nothing, since it was never added.
     */
    private ArrayList<String> unsavedFilters;


    public static StoreFilterDialogFragment build() {
        return new StoreFilterDialogFragment();
    }

    public interface FilterChangeListener {

        void onFiltersChanged();
    }

    public StoreFilterDialogFragment() {
    }


    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // The host activity is the listener, and a host that does not implement it fails here
            // with an IllegalArgumentException wrapping the cast error.
            filterChangeListener = (FilterChangeListener) context;
        } catch(ClassCastException e){
            throw new IllegalArgumentException(StoreFilterDialogFragment.class.getSimpleName() +
                    " must be attached to a " + FilterChangeListener.class.getSimpleName(), e);
        }

    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new cache supplies the previously selected filters as the starting state, and any
        // restored unsaved names are layered on top.
        this.filters = new FilterOptions(new StoreLocatorCache());
        unsavedFilters = new ArrayList<>();
        if (savedInstanceState != null) {
            ArrayList<String> savedFilters = savedInstanceState.getStringArrayList(UNSAVED_FILTERS_TAG);
            if (savedFilters != null && !savedFilters.isEmpty()) {
                unsavedFilters = savedFilters;
                // The saved names are display texts, which is what enable(List) compares against
                // option names. The restore can only enable options, never disable them.
                filters.enable(savedFilters);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the Filter Dialog
        View filterView = inflater.inflate(R.layout.store_locator_filter_dialog, container, false);

        toolbar = (Toolbar)filterView.findViewById(R.id.dialog_toolbar);

        toolbar.setTitle(getResources().getString(R.string.store_locator_filter_store_search));
        // Back discards pending choices and pops the back stack without saving anything.
        toolbar.setNavigationOnClickListener(v -> {
            StoreLocatorCache.allStoreFilters = null;
            unsavedFilters.clear();

            getFragmentManager().popBackStack();
        });

        //Clear All
        clearFiltersButton = (Button) filterView.findViewById(R.id.clear_filters);
        // Clear All only disables the options in memory and refreshes the list. Nothing reaches
        // the cache until Apply.
        clearFiltersButton.setOnClickListener(v -> {
            filters.removeAllFilters();
            adapter.setFilterOptions(filters.getFilters());
            StoreLocatorCache.allStoreFilters = null;
            unsavedFilters.clear();
            clearButtonClicked = true;
        });

        //Add
        applyFiltersButton = (Button) filterView.findViewById(R.id.add_filters);
        applyFiltersButton.setOnClickListener(v -> {

            // Saving happens before the shared state is reset, so saveFilters still sees the
            // current option states.
            saveFilters();
            StoreLocatorCache.allStoreFilters = null;
            unsavedFilters.clear();

            // For example, Clear All then Apply posts the clear event, while Clear All, then
            // checking a filter, then Apply does not.
            if (clearButtonClicked) {
                new StoreLocatorClearFiltersEvent(getTaltelinContext(),
                        StoreLocatorCache.fuelLocationsOnly).post();
            }


            getFragmentManager().popBackStack();
        });

        return filterView;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new StoreFiltersAdapter(this);
        adapter.setFilterOptions(filters.getFilters());

        RecyclerView filterList = (RecyclerView) getActivity().findViewById(R.id.filter_list);
        filterList.setAdapter(adapter);
        filterList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @NonNull
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Writes the pending display names so onCreate can re-enable them after recreation.
     */
    @Override public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putStringArrayList(UNSAVED_FILTERS_TAG, unsavedFilters);
    }

    /**
     * Saves the filters the user has added. If a call to save is made and the filters haven't
     * changed from the ones our cache currently has then there's no reason to change things.
     */
    private void saveFilters() {
        // Gives the feature strings of the currently enabled options, the same form that save
        // writes.
        List<String> enabledFilters = filters.getFilterServiceNames(filters.getFilters());
        List<String> filtersCache = filters.getCache().storeFilterCriteria;
        // A missing criteria list counts as empty, so opening and applying with nothing selected
        // saves nothing and notifies no one.
        if (filtersCache == null){
            filtersCache = Collections.emptyList();
        }

        // checkSame sorts both lists in place, including the cache's own storeFilterCriteria list.
        if (!checkSame(enabledFilters, filtersCache)) {
            filters.save();
            // The listener was set in onAttach and is told only when the saved criteria actually
            // changed.
            filterChangeListener.onFiltersChanged();
        }
    }

    @Override
    public void onFilterChecked(FilterOptions.FilterOption filterOption, boolean checked) {
        clearButtonClicked = false;
        if (checked) {
            filters.enable(filterOption);

            String name = StoreFeatures.getStoreFeatureByDisplayName(filterOption.getName()).getDisplayText();
            unsavedFilters.add(name);
        } else {
            filters.disable(filterOption);

            String name = StoreFeatures.getStoreFeatureByDisplayName(filterOption.getName()).getDisplayText();
            unsavedFilters.remove(name);
        }

        adapter.setFilterOptions(filters.getFilters());
    }


    /**
     * Checks to see if two lists hold the same elements. Both lists are sorted in place before
     * they are compared element by element.
     *
     * @param enabledServices the new service names
     * @param cachedServices the currently cached services
     * @return true if the two lists hold the same elements
     */
    private boolean checkSame(@NotNull List<String> enabledServices, @NotNull List<String> cachedServices) {
        // For example, ["B","A"] against ["A","B"] sorts both to ["A","B"] and returns true, while
        // ["A"] against ["A","B"] fails on size alone.
        if (enabledServices.size() != cachedServices.size()) {
            return false;
        }

        Collections.sort(enabledServices);
        Collections.sort(cachedServices);

        int i = 0;

        while(i < enabledServices.size()) {
            if (!enabledServices.get(i).equals(cachedServices.get(i))) {
                return false;
            }
            i++;
        }

        return true;
    }

    /**
     * Assumes the hosting context also implements TaltelinContextProvider; any other context
     * throws ClassCastException.
     */
    @Override public TaltelinContext getTaltelinContext() {
        return ((TaltelinContextProvider) getContext()).getTaltelinContext();
    }
}
