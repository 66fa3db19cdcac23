package com.taltelin.mobile.pharmacy;

import static org.junit.Assert.assertEquals;

import com.taltelin.mobile.pharmacy.domain.refills.RefillCartItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The refill cart lists one patient's prescriptions by refill status, in the order the refill
 * list shows its statuses, and the most recently refilled first within a status.
 */
public class RefillCartOrderTest {

    private static RefillCartItem item(String status, String lastRefillDate, String drugName) {
        return new RefillCartItem("P1", "R-" + drugName, "RX-" + drugName, "00123", "SELF", "Pat",
                status, lastRefillDate, drugName);
    }

    @Test
    public void statusesSortInTheRefillListOrderThenLatestRefillFirst() {
        List<RefillCartItem> cart = new ArrayList<>(Arrays.asList(
                item("Expired", "2026/01/01", "Expiredol"),
                item("Too Soon to Refill", "2026/02/01", "Soonamine"),
                item("Ready for Pickup", "2026/03/01", "Readyzine"),
                item("In Progress", "2026/01/15", "Olderprogress"),
                item("In Progress", "2026/04/01", "Newerprogress"),
                item(null, "2026/05/01", "Unknownol")));

        RefillCartItem.sortTheCartItems(cart);

        List<String> drugs = new ArrayList<>();
        for (RefillCartItem cartItem : cart) {
            drugs.add(cartItem.getDrugName());
        }
        assertEquals(Arrays.asList("Newerprogress", "Olderprogress", "Readyzine", "Soonamine",
                "Expiredol", "Unknownol"), drugs);
    }

    @Test
    public void aNeverRefilledItemSortsAfterARefilledOne() {
        List<RefillCartItem> cart = new ArrayList<>(Arrays.asList(
                item("In Progress", "2026/04/01", "Refilledol"),
                item("In Progress", null, "Newamine")));

        RefillCartItem.sortTheCartItems(cart);

        assertEquals("Refilledol", cart.get(0).getDrugName());
        assertEquals("Newamine", cart.get(1).getDrugName());
    }
}
