package com.taltelin.mobile.addressmanagement.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules the address forms check a delivery address with.
 */
public class AddressValidationRulesTest {

    @Test
    public void namesTakeLettersWithSingleSeparatorsOnly() {
        NameValidator names = new NameValidator();
        assertTrue(names.isValid("Winston-Salem"));
        assertTrue(names.isValid("St. Louis"));
        assertTrue(names.isValid("O'Fallon"));
        assertFalse(names.isValid("Denver 2"));
        assertFalse(names.isValid("  "));
        assertFalse(names.isValid(null));
    }

    @Test
    public void poBoxesAreToldApartFromStreets() {
        AddressLinePOValidator poBoxes = new AddressLinePOValidator();
        assertTrue(poBoxes.isValid("P.O. Box 12"));
        assertTrue(poBoxes.isValid("post office box 5"));
        assertFalse(poBoxes.isValid("Boxwood Rd"));
    }

    @Test
    public void phoneNumbersNeedTenDigitsNotStartingWithZeroOrOne() {
        PhoneValidator phones = new PhoneValidator();
        assertTrue(phones.isValid("(303) 555-0142"));
        assertFalse(phones.isValid("1 303 555 0142"));
        assertFalse(new MandatoryTextValidator().isValid(" "));
    }
}
