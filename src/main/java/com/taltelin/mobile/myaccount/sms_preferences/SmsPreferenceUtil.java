package com.taltelin.mobile.myaccount.sms_preferences;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * Methods that are not contained in a class needed by a group of similar, and internal classes of the SMS Preferences page.
 */

public class SmsPreferenceUtil {
  /**
   * Key for the saved number; clearing stores null, so getPhoneNumber then returns its null
   * default.
   */
  private static final String SMS_PHONE_NUMBER = "smsPrefPhoneNumber";

  public static void savePhoneNumber(TaltelinContext taltelinContext, String phoneNumber) {
    taltelinContext.getPreferencesManager().setString(SMS_PHONE_NUMBER, phoneNumber);
  }

  public static String getPhoneNumber(TaltelinContext taltelinContext) {
    return taltelinContext.getPreferencesManager().getString(SMS_PHONE_NUMBER, null);
  }

  public static void clearSmsPrefPhoneNumber(TaltelinContext taltelinContext) {
    taltelinContext.getPreferencesManager().setString(SMS_PHONE_NUMBER, null);
  }
}
