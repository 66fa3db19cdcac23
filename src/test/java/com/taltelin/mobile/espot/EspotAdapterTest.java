package com.taltelin.mobile.espot;

import static org.junit.Assert.assertEquals;

import com.taltelin.mobile.espot.model.ESpotType;
import com.taltelin.mobile.espot.model.Espot;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E-spots take their own positions among a list's rows, and the rows keep their own indexes. */
@RunWith(RobolectricTestRunner.class)
public class EspotAdapterTest {

    private static final AbstractEspotAdapter.EspotActionListener NO_ACTIONS = new AbstractEspotAdapter.EspotActionListener() {
        @Override public void onEspotClicked(Espot espot, int position) { }
        @Override public void onEspotVisible(Espot espot, int position) { }
        @Override public void onEspotGone(Espot espot, int position) { }
    };

    /** A list of plain rows that shows e-spots only while it has rows. */
    private static class RowsAdapter extends AbstractEspotAdapter<AbstractEspotAdapter.EspotActionListener> {
        int rows;

        RowsAdapter(int rows) {
            super(NO_ACTIONS);
            this.rows = rows;
        }

        @Override
        public boolean getDisplayEspots() {
            return rows > 0;
        }

        @Override
        public int getItemCount() {
            return rows + getEspotsBefore(rows);
        }
    }

    private static Espot espotAt(int position) {
        return new Espot("impression-" + position, ESpotType.BANNER, "", "", position, "espot-" + position,
                null, false, Collections.emptyMap());
    }

    @Test
    public void espotsStandAtTheirPositionsAndRowsKeepTheirIndexes() {
        RowsAdapter adapter = new RowsAdapter(3);
        adapter.setEspots(Arrays.asList(espotAt(1), espotAt(10)));

        // Three rows and the e-spot at 1; the one at 10 lies past the rows.
        assertEquals(4, adapter.getItemCount());
        assertEquals(AbstractEspotAdapter.VIEW_TYPE_ESPOT, adapter.getItemViewType(1));
        assertEquals("impression-1".hashCode(), adapter.getItemIdOr(1, row -> -1L));
        // The rows around it are 0, 1 and 2 of the list.
        assertEquals(0, adapter.getItemViewTypeOr(0, row -> row));
        assertEquals(1, adapter.getItemViewTypeOr(2, row -> row));
        assertEquals(2, adapter.getItemIdOr(3, row -> (long) row));
    }

    @Test
    public void aListWithoutRowsShowsNoEspots() {
        RowsAdapter adapter = new RowsAdapter(0);
        adapter.setEspots(Collections.singletonList(espotAt(0)));

        assertEquals(0, adapter.getItemCount());
        assertEquals(0, adapter.getNonEspotItemPosition(0));
    }
}
