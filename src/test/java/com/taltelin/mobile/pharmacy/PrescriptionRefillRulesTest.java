package com.taltelin.mobile.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltelin.mobile.pharmacy.domain.PrescriptionRefillResult;
import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyScheduleDTO;
import com.taltelin.mobile.store.model.pharmacy.PharmacyHours;
import com.taltelin.mobile.util.app.ApplicationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules the refill list and the pickup time rest on: the status names the list's icons and
 * cart check by, the order results the confirmation counts, and a date's pharmacy hours.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionRefillRulesTest {

    private static PrescriptionRefill refill(String record, String status) {
        return new PrescriptionRefill(record, "RX" + record, "Drug " + record, status, "2026-11-18", "N");
    }

    @Test
    public void onlyARefillableOneGoesInTheCartAndStatusNamesKeepTheirSmallWords() {
        assertTrue(refill("1", "refillable").canAddToCart());
        assertFalse(refill("2", "READY_FOR_PICKUP").canAddToCart());
        assertEquals("Ready for Pickup", refill("2", "READY_FOR_PICKUP").getDisplayableRefillStatus());
        assertEquals("Too Soon to Refill", refill("3", "TOO_SOON_TO_REFILL").getDisplayableRefillStatus());
    }

    @Test
    public void aRefillTheOrderHasNoStatusForFailed() {
        List<PrescriptionRefillResult> results = PrescriptionRefill.generateRefillResults(
                Arrays.asList(refill("1", "REFILLABLE"), refill("2", "REFILLABLE")), Collections.emptyList());
        assertEquals(2, results.size());
        assertFalse(results.get(0).isStatus());
        assertEquals("11/18/2026", results.get(1).getLastFilldate());
    }

    @Test
    public void aDatesHoursAreItsWeekDaysAndAMissingDayIsClosed() throws ApplicationException {
        PharmacyScheduleDTO schedule = new PharmacyScheduleDTO(Arrays.asList(
                new PharmacyHours("Friday", "08:00", "21:00"), new PharmacyHours("Saturday", "09:30", "18:00")));
        assertEquals(9, schedule.getPharmacyHoursForSelectedDate("12/19/2026").getOpeningHour());
        assertTrue(schedule.getPharmacyHoursForSelectedDate("12/20/2026").isClosed());
    }

    @Test(expected = ApplicationException.class)
    public void aDateThatIsNoDateIsRefused() throws ApplicationException {
        new PharmacyScheduleDTO(Collections.emptyList()).getPharmacyHoursForSelectedDate("2026-12-19");
    }
}
