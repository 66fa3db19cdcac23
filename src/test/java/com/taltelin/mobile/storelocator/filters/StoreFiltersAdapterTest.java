package com.taltelin.mobile.storelocator.filters;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltelin.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The store locator's filter list: showing each filter's state is no change of it, while a tap on
 * a filter tells the dialog which filter changed and how.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreFiltersAdapterTest {

    @Test
    public void onlyATapOnAFilterTellsTheDialog() {
        final List<String> heard = new ArrayList<>();
        StoreFiltersAdapter adapter = new StoreFiltersAdapter(new StoreFiltersAdapter.Listener() {
            @Override
            public void onFilterChecked(FilterOptions.FilterOption filterOption, boolean checked) {
                heard.add(filterOption.getName() + "=" + checked);
            }
        });
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        screen.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        adapter.setFilterOptions(Arrays.asList(new FilterOptions.FilterOption("Pharmacy", true),
                new FilterOptions.FilterOption("Pickup", false)));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals(new ArrayList<String>(), heard);

        list.getChildAt(0).findViewById(R.id.store_locator_filter_dialog_option_checkbox).performClick();
        list.getChildAt(1).findViewById(R.id.store_locator_filter_dialog_option_checkbox).performClick();
        assertEquals(Arrays.asList("Pharmacy=false", "Pickup=true"), heard);
    }
}
