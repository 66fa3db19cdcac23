package com.taltelin.mobile.registration.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegistrationValidatorsTest {

  @Test
  public void zipNeedsExactlyFiveDigits() {
    ZipValidator validator = new ZipValidator();
    assertTrue(validator.isValid("45202"));
    assertFalse(validator.isValid("45202-1234"));
    assertFalse(validator.isValid(""));
    assertFalse(validator.isValid(null));
  }

  @Test
  public void passwordNeedsEightCharactersWithALetterAndADigitAndNoSpace() {
    PasswordValidator validator = new PasswordValidator();
    assertTrue(validator.isValid("abcd1234"));
    assertFalse(validator.isValid("abcd 1234"));
    assertFalse(validator.isValid("abcdefgh"));
    assertFalse(validator.isValid("abc123"));
    assertFalse(validator.isValid(""));
  }

  @Test
  public void passwordWithASpaceBeforeItsLastEightCharactersIsRefused() {
    assertFalse(new PasswordValidator().isValid("my password1"));
  }

  @Test
  public void loyaltyCardIsTenToThirteenDigits() {
    LoyaltyCardValidator validator = new LoyaltyCardValidator();
    assertTrue(validator.isValid("1234567890"));
    assertTrue(validator.isValid("1234567890123"));
    assertFalse(validator.isValid("123456789"));
    assertFalse(validator.isValid("12345678901234"));
    assertFalse(validator.isValid("12345a7890"));
  }
}
