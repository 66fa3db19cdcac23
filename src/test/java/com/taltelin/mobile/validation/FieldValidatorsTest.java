package com.taltelin.mobile.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class FieldValidatorsTest {

  private final Application context = RuntimeEnvironment.getApplication();

  private EditText field(String text) {
    EditText field = new EditText(context);
    field.setText(text);
    return field;
  }

  @Test
  public void regularExpressionMustMatchTheWholeTextAndEmptyPassesOnlyWhenOptional() {
    Pattern fiveDigits = Pattern.compile("\\d{5}");
    assertTrue(new RegularExpressionTextValidator(field("45202"), null, fiveDigits, true, null).isValid());
    assertFalse(new RegularExpressionTextValidator(field("452021"), null, fiveDigits, true, null).isValid());
    assertFalse(new RegularExpressionTextValidator(field("  "), null, fiveDigits, true, null).isValid());
    assertTrue(new RegularExpressionTextValidator(field(""), null, fiveDigits, false, null).isValid());
    assertTrue(new CityValidator(field("St. Louis"), null).isValid());
    assertFalse(new CityValidator(field("Winston-Salem"), null).isValid());
  }

  @Test
  public void phoneNumberNeedsTenDigitsStartingTwoToNineWhateverTheFormatting() {
    assertTrue(new PhoneNumberValidator(field("(513) 555-1234"), null, true, true, null).isValid());
    assertFalse(new PhoneNumberValidator(field("1 513 555 1234"), null, true, true, null).isValid());
    assertFalse(new PhoneNumberValidator(field("(113) 555-1234"), null, true, true, null).isValid());
    assertFalse(new PhoneNumberValidator(field(""), null, true, true, null).isValid());
    assertTrue(new PhoneNumberValidator(field(""), null, false, true, null).isValid());
  }

  @Test
  public void emailAndNamesFollowTheirRules() {
    assertTrue(new EmailValidator(field("first.last@example.com"), null, true, null).isValid());
    assertFalse(new EmailValidator(field("first.last@example"), null, true, null).isValid());
    assertTrue(new EmailValidator(field(""), null, false, null).isValid());
    assertTrue(new FirstNameValidator(field("Mary-Jo"), null).isValid());
    assertTrue(new LastNameValidator(field("O'Neil"), null, null).isValid());
    assertFalse(new LastNameValidator(field("J0hn"), null, null).isValid());
  }

  @Test
  public void typingShowsTheHintWhileInvalidAndAsksTheFormToValidateUntilRemoved() {
    final int[] calls = {0};
    ValidatorCallback callback = new ValidatorCallback() {
      @Override
      public void validateAllFields() {
        calls[0]++;
      }
    };
    EditText zip = field("");
    TextView hint = new TextView(context);
    hint.setVisibility(View.GONE);
    RegularExpressionTextValidator validator =
        new RegularExpressionTextValidator(zip, hint, Pattern.compile("\\d{5}"), true, callback);

    zip.setText("452");
    assertEquals(View.VISIBLE, hint.getVisibility());
    assertEquals(1, calls[0]);

    zip.setText("45202");
    assertEquals(View.GONE, hint.getVisibility());
    assertEquals(2, calls[0]);

    validator.removeValidatorCallback();
    zip.setText("4520");
    assertEquals(2, calls[0]);
  }
}
