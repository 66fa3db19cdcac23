package com.taltelin.mobile.home.search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinVersion;
import com.taltelin.mobile.home.search.repository.PreferencesPreviousSearchesRepository;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Previous searches keep the five latest terms, newest first, and the search screen lists them. */
@RunWith(RobolectricTestRunner.class)
public class PreviousSearchesTest {

    private TaltelinContext taltelinContext;

    @Before
    public void setUp() {
        taltelinContext = new TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA,
                new TaltelinVersion("33.0", "1"));
    }

    private PreferencesPreviousSearchesRepository repository() {
        return new PreferencesPreviousSearchesRepository(taltelinContext,
                new SearchCategoryCacheManager(taltelinContext));
    }

    @Test
    public void keepsFiveLatestNormalizedTermsNewestFirstAcrossInstances() {
        PreferencesPreviousSearchesRepository repository = repository();
        for (String term : Arrays.asList("Milk", "eggs", "bread", "cof|fee", "apples", "MILK", "bananas")) {
            repository.addPreviousSearch(term);
        }
        assertEquals(Arrays.asList("bananas", "milk", "apples", "coffee", "bread"),
                list(repository().getAllPreviousSearches()));

        repository.clearPreviousSearches();
        assertEquals(0, list(repository().getAllPreviousSearches()).size());
    }

    @Test
    public void adapterShowsAHeaderThenTheSearches() {
        List<String> clicked = new ArrayList<>();
        PreviousSearchAdapter adapter = new PreviousSearchAdapter(Arrays.asList("milk", "eggs"), clicked::add);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(3, adapter.getItemCount());

        RecyclerView.ViewHolder header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(header, 0);
        assertEquals("Previous Searches",
                ((TextView) header.itemView.findViewById(R.id.headerView)).getText().toString());

        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(row, 2);
        parent.addView(row.itemView);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(parent);
        assertEquals("eggs", ((TextView) row.itemView.findViewById(R.id.previous_search_query)).getText().toString());
        row.itemView.performClick();
        assertEquals(Arrays.asList("eggs"), clicked);
    }

    private static List<String> list(Iterable<String> searches) {
        List<String> list = new ArrayList<>();
        searches.forEach(list::add);
        return list;
    }
}
