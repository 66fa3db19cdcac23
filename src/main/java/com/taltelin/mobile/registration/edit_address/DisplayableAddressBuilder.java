/*
 * Formats an Address as a single display string. The three with methods only record the line count
 * and whether to include the second address line, and build reads those settings at the end. Among
 * the format calls, the last one wins.
 */
package com.taltelin.mobile.registration.edit_address;

import com.taltelin.mobile.store.model.Address;

/**
 * Builds a displayable formatted address.
 */
public class DisplayableAddressBuilder {

    private Address address;
    private int numLines;
    private boolean showAddressLine2;

    public DisplayableAddressBuilder(Address address) {
        this.address = address;
        this.numLines = 1;
        this.showAddressLine2 = false;
    }

    public DisplayableAddressBuilder withTwoLineFormat() {
        this.numLines = 2;
        return this;
    }

    public DisplayableAddressBuilder withThreeLineFormat() {
        this.numLines = 3;
        return this;
    }

    public DisplayableAddressBuilder withSecondAddressLine() {
        this.showAddressLine2 = true;
        return this;
    }

    public String build() {

        // A null address gives an empty string instead of failing.
        if (this.address == null) {
            return "";
        }

        String displayAddress = this.address.getStreetAddress();

        if (showAddressLine2 && address.getAddressLine2() != null
                && !address.getAddressLine2().equals(new String(""))) {

            String addressLine2 = address.getAddressLine2();
            // Only the three-line format starts the second address line on a new line; otherwise
            // it follows a space. For example, "1 Main St" and "Apt 4" become "1 Main St Apt 4" in
            // the two-line format.
            displayAddress += (numLines == 3) ? "\n" : " ";
            displayAddress += addressLine2;
        }

        // The one-line format puts a comma before the city, state and zip; the others use a
        // newline. This gives "1 Main St, Springfield, IL 62701" or "1 Main St\nSpringfield, IL
        // 62701".
        displayAddress += (numLines == 1) ?  ", " : "\n";
        displayAddress += address.getCity() + ", ";
        displayAddress += address.getState() + " " + address.getPostalCode();

        return displayAddress;
    }
}
