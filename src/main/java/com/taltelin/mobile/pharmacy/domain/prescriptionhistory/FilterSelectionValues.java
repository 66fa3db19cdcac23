/*
 * Builds the choices for filtering a prescription history list, selects the history entries that
 * match one chosen value per filter, and turns a list of selections into a short summary sentence.
 * getFilterValues gathers the distinct street addresses, product names and prescriber names from
 * the entries. A caller then passes one chosen value of each kind to getEntriesThatMatchFilters,
 * where FILTER_FIRST_ENTRY_ALL accepts any value. The three lists are carried through a Parcel,
 * written and read in the same order.
 */
package com.taltelin.mobile.pharmacy.domain.prescriptionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * This is a model class representing user filter selection for past orders
 *
 */
public class FilterSelectionValues implements Parcelable {

    /**
     * The leading space makes this entry sort ahead of values that start with a letter or digit in
     * the TreeSets built by getFilterValues.
     */
    public static final String FILTER_FIRST_ENTRY_ALL = " All";

    private List<String> fillLocations;
    private List<String> prescriptionNames;
    private List<String> prescribers;

    /**
     * Entries equal to FILTER_FIRST_ENTRY_ALL are dropped first. If nothing is left, the result is
     * "Past 18 Months". One item gives "Filtering for A", and two give "Filtering for A and B".
     */
    public static String getFilterCriteriaText(List<String> filterCriteria) {
        int count = 0;
        String filterCriteriaText = "Past 18 Months";
        List<String> selectedItemsBucket = new ArrayList<>(0);

        for (String entry : filterCriteria) {
            if (!entry.equals(FILTER_FIRST_ENTRY_ALL)) {
                selectedItemsBucket.add(entry);
            }
        }

        if (selectedItemsBucket.size() > 0) {
            filterCriteriaText = "Filtering for ";
            if (selectedItemsBucket.size() == 1) {
                filterCriteriaText += selectedItemsBucket.get(0);
            } else if (selectedItemsBucket.size() == 2) {
                filterCriteriaText += selectedItemsBucket.get(0);
                filterCriteriaText += " and ";
                filterCriteriaText += selectedItemsBucket.get(1);
            }
            // Three or more items are joined with commas, and the last one is preceded by "and".
            if (selectedItemsBucket.size() > 2) {
                for (String item : selectedItemsBucket) {
                    count++;
                    // For [A, B, C], counts 1 and 2 append "A, " and "B, ", and count 3 appends
                    // "and C", which gives "Filtering for A, B, and C".
                    if (count < selectedItemsBucket.size()) {
                        filterCriteriaText += item + ", ";
                    } else if (selectedItemsBucket.size() == count) {
                        filterCriteriaText += "and " + item;
                    }
                }
            }
        }
        return filterCriteriaText;
    }

    /**
     * Each TreeSet drops duplicate values and keeps the rest in case-sensitive natural order.
     * Every entry must have a non-null location address, dispensed product with RxProduct, and
     * prescriber, or the getter chains throw.
     */
    public static FilterSelectionValues getFilterValues(List<PrescriptionHistory> orderHistoryList, boolean isNationalOrder) {
        Set<String> fillLocations = new TreeSet<>();
        Set<String> products = new TreeSet<>();
        Set<String> prescribers = new TreeSet<>();
        List<String> listLocations = null;
        List<String> listProducts = null;
        List<String> listPrescribers = null;
        // A null history list yields three empty lists, and in that case FILTER_FIRST_ENTRY_ALL is
        // not added even for a national order.
        if (orderHistoryList != null) {
            for (PrescriptionHistory order : orderHistoryList) {
                fillLocations.add(order.getLastFillLocation().getAddress().getStreetAddress());
                products.add(order.getDispensedProduct().getRxProduct().getName());
                prescribers.add(order.getPrescriberName().getFullName());
            }
            if (isNationalOrder) {
                fillLocations.add(FILTER_FIRST_ENTRY_ALL);
                products.add(FILTER_FIRST_ENTRY_ALL);
                prescribers.add(FILTER_FIRST_ENTRY_ALL);
            }
        }
        // The lists are copied from the sorted sets, so the option lists keep their sorted order.
        listLocations = new ArrayList(fillLocations);
        listProducts = new ArrayList(products);
        listPrescribers = new ArrayList(prescribers);
        FilterSelectionValues filterSelection = new FilterSelectionValues();
        filterSelection.setFillLocations(listLocations);
        filterSelection.setPrescriptionNames(listProducts);
        filterSelection.setPrescribers(listPrescribers);
        return filterSelection;
    }

    /**
     * An entry is kept only when all three filters accept it. The chosen values are compared with
     * the entry's values ignoring case, but FILTER_FIRST_ENTRY_ALL must match exactly to act as a
     * wildcard. A null or empty history list returns a new empty list.
     */
    public static List<PrescriptionHistory> getEntriesThatMatchFilters(List<PrescriptionHistory> orderHistory,
                                                                       String fillLocation, String prescName, String prescriber) {
        List<PrescriptionHistory> selectedEntries = new ArrayList<>();
        if (orderHistory == null || orderHistory.size() == 0) {
            return selectedEntries;
        }

        for (PrescriptionHistory entry : orderHistory) {
            if ((FILTER_FIRST_ENTRY_ALL.equals(fillLocation) || entry.getLastFillLocation().getAddress().getStreetAddress().equalsIgnoreCase(fillLocation))
                    && (FILTER_FIRST_ENTRY_ALL.equals(prescName) || entry.getDispensedProduct().getRxProduct().getName().equalsIgnoreCase(prescName))
                    && (FILTER_FIRST_ENTRY_ALL.equals(prescriber) || entry.getPrescriberName().getFullName().equalsIgnoreCase(prescriber))) {
                selectedEntries.add(entry);
            }
        }
        return selectedEntries;
    }

    public List<String> getFillLocations() {
        return fillLocations;
    }

    public void setFillLocations(List<String> fillLocations) {
        this.fillLocations = fillLocations;
    }

    public List<String> getPrescriptionNames() {
        return prescriptionNames;
    }

    public void setPrescriptionNames(List<String> prescriptionNames) {
        this.prescriptionNames = prescriptionNames;
    }

    public List<String> getPrescribers() {
        return prescribers;
    }

    public void setPrescribers(List<String> prescribers) {
        this.prescribers = prescribers;
    }

    public FilterSelectionValues() {
    }

    /**
     * The lists must be read in the same order that writeToParcel writes them: locations, then
     * prescription names, then prescribers.
     */
    protected FilterSelectionValues(Parcel in) {
        fillLocations = in.createStringArrayList();
        prescriptionNames = in.createStringArrayList();
        prescribers = in.createStringArrayList();
    }

    public static final Creator<FilterSelectionValues> CREATOR =
            new Creator<FilterSelectionValues>() {
                @Override
                public FilterSelectionValues createFromParcel(Parcel in) {
                    return new FilterSelectionValues(in);
                }

                @Override
                public FilterSelectionValues[] newArray(int size) {
                    return new FilterSelectionValues[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(fillLocations);
        dest.writeStringList(prescriptionNames);
        dest.writeStringList(prescribers);
    }
}
