package com.taltelin.mobile.customerfeedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.ProgressDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.ClickToCallEvent;
import com.taltelin.mobile.analytics.events.customerfeedback.CustomerFeedbackEvent;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.components.MultiLineEditTextWithCharCount;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.customerfeedback.domain.CustomerFeedbackDeviceInformation;
import com.taltelin.mobile.customerfeedback.domain.CustomerService;
import com.taltelin.mobile.customerfeedback.service.CustomerServiceService;
import com.taltelin.mobile.store.StoreLocatorComponentHost;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.TextViewHelper;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.validation.EmailValidator;
import com.taltelin.mobile.validation.FirstNameValidator;
import com.taltelin.mobile.validation.LastNameValidator;
import com.taltelin.mobile.validation.MinimumLengthTextValidator;
import com.taltelin.mobile.validation.PhoneNumberValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

/**
 * Fragment which lets the user send feedback to customer service. Contact fields are
 * pre-populated from the customer profile when the user is authenticated, and the store
 * defaults to the current store.
 */
public class CustomerServiceFragment extends AbstractFragment implements ValidatorCallback {
  private final String LOG_TAG = CustomerServiceFragment.class.getSimpleName();

  private FirstNameValidator firstNameValidator;
  private LastNameValidator lastNameValidator;
  private EmailValidator emailValidator;
  private PhoneNumberValidator phoneValidator;
  private MinimumLengthTextValidator alternateIdValidator;

  /**
   * Host activity notified of customer service events.
   */
  public interface CustomerServiceFragmentHost {
    /**
     * Called after the form has been successfully submitted.
     */
    void onSubmitSuccessful();

    /**
     * Indicate to activity that user has clicked on device information description.
     * The activity is responsible for displaying this information.
     */
    void onDeviceInfoClicked();
  }

  /**
   * Declaration order is the spinner order, because the adapter is built from values(). The first
   * constant is the default selection.
   */
  private enum FeedbackReasons {
    MobileAppGeneral("MobileAppGeneral", "App: General Comments"),
    MobileAppFeatures("MobileAppFeatures", "App: Features"),
    MobileAppRecommend("MobileAppRecommend", "App: Recommendations"),
    Other("Other", "In Store: General Comments"),
    Store("Store", "In Store: Shopping"),
    Product("Product", "In Store: Products"),
    Loyalty("Loyalty", "In Store: Shopper Card"),
    Rx("Rx", "In Store: Pharmacy");

    public String name;
    public String displayName;

    FeedbackReasons(final String name, final String displayName) {
      this.name = name;
      this.displayName = displayName;
    }

    /*
     * (Non-Javadoc)
     * @see java.lang.Enum#toString()
     */
    @Override
    public final String toString() {
      // ArrayAdapter shows each item's toString(), so the spinner lists display labels. The name
      // field is used only when posting to the service.
      return displayName;
    }
  }

  private CustomerFeedbackDeviceInformation customerFeedbackDeviceInformation;
  private TextView storeText;
  private TextView deviceInfo;
  private Spinner reasonSpinner;
  private CheckBox shareDeviceInfo;
  private EditText firstName;
  private EditText lastName;
  private EditText emailAddressText;
  private MultiLineEditTextWithCharCount customerFeedback;
  private EditText phoneText;
  private EditText cardNumberText;
  private TextView phoneError;
  private TextView cardNumberError;
  private Button submitButton;
  private Button callSupportCenterButton;
  private AnalyticsEventInfo analyticsEventInfo;

  private StoreLocatorComponentHost storeLocatorComponentHost;
  private TaltelinStore taltelinStoreToPostToService;


  private RelativeLayout headerSupportCenterOpen;

  private CustomerServiceFragmentHost customerServiceFragmentHost;

  private String inflatedStoreText;

  /**
   * Build and return a new {@link CustomerServiceFragment} to allow users to send feedback
   * regarding any aspect of the app, and associated services.
   * 
   * @param referrerText Text indicating who is invoking this fragment.
   * @param eventInfo Information required for analytics
   * @return {@link CustomerServiceFragment}
   */
  public static CustomerServiceFragment buildCustomerServiceFragment(String referrerText,
      AnalyticsEventInfo eventInfo) {
    CustomerServiceFragment customerServiceFragment = new CustomerServiceFragment();
    customerServiceFragment.setReferrerText(referrerText);
    customerServiceFragment.setAnalyticsEventInfo(eventInfo);
    return customerServiceFragment;
  }

  /**
   * Unlike storeSelected, this does not check storeText for null, so it must only be called after
   * onCreateView. An empty address leaves the previous store text shown, although the store sent
   * to the service is still replaced.
   */
  public void setUpdatedStore(TaltelinStore taltelinStore) {
    taltelinStoreToPostToService = taltelinStore;
    inflatedStoreText = createEntireStoreText(taltelinStoreToPostToService);
    if (!StringUtils.isEmpty(inflatedStoreText)) {
      storeText.setText(inflatedStoreText);
    }
  }


  /*
   * (non-Javadoc)
   * @see com.taltelin.fragments.common.AbstractFragment#onCreate(android.os.Bundle)
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setHasOptionsMenu(true);
  }

  /*
   * (non-Javadoc)
   * @see android.support.v4.app.Fragment#onAttach(android.app.Activity)
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // This is the parent activity that invoked us
    try {
      // Both casts run on the same activity, so the host must implement both interfaces. A missing
      // one surfaces as the rethrown ClassCastException.
      customerServiceFragmentHost = (CustomerServiceFragmentHost) activity;
      storeLocatorComponentHost = (StoreLocatorComponentHost)activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
      + " the parent activity that invokes this fragment must implement "
      + StoreLocatorComponentHost.class.getSimpleName());
    }
  }

  /*
   * (Non-Javadoc)
   * @see com.taltelin.fragments.common.AbstractFragment#onCreateView(android.view.LayoutInflater,
   * android.view.ViewGroup, android.os.Bundle)
   */
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.customer_service, container, false);

    configureFragmentView(view);

    prePopulateWidgets(getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated());

    return view;
  }

  /**
   * Configure our view for display for the current use case.
   * 
   * @param view {@code View} which contains a root view for format/layout.
   */
  private void configureFragmentView(View view) {
    // Populate member variables
    deviceInfo = (TextView) view.findViewById(R.id.customer_service_share_device_info_explanation_id);
    reasonSpinner = (Spinner) view.findViewById(R.id.customer_service_reason_for_feedback_id);
    shareDeviceInfo = (CheckBox) view.findViewById(R.id.customer_service_share_device_info_id);
    firstName = (EditText) view.findViewById(R.id.customer_service_first_name_id);
    lastName = (EditText) view.findViewById(R.id.customer_service_last_name_id);
    emailAddressText = (EditText) view.findViewById(R.id.customer_service_login_id);
    customerFeedback =
        (MultiLineEditTextWithCharCount) view.findViewById(R.id.customer_service_text_id);
    phoneText = (EditText) view.findViewById(R.id.customer_service_phone_id);
    cardNumberText = (EditText) view.findViewById(R.id.customer_service_card_number_id);
    storeText = (TextView) view.findViewById(R.id.customer_service_store_id);
    phoneError = (TextView) view.findViewById(R.id.customer_service_PhoneError);
    cardNumberError = (TextView) view.findViewById(R.id.customer_service_CardNumberError);
    submitButton = (Button) view.findViewById(R.id.customer_service_submit);

    headerSupportCenterOpen =
        (RelativeLayout) view.findViewById(R.id.customer_service_support_center_active_id);
    callSupportCenterButton = (Button) view.findViewById(R.id.customer_support_phone_id);
    callSupportCenterButton.setText(getTaltelinContext().getBanner().getSupportPhone());

    // Set other attributes for screen widgets that can't be done via layout
    setAttributesForScreenWidgets(view);
  }

  /*
   * (Non-Javadoc)
   * @see com.taltelin.fragments.common.AbstractFragment#onResume()
   */
  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume so that pre-populated or restored field values enable the submit button
    // without any typing.
    validateAllFields();

  }

  /**
   * Called when user clicks the send button on the {@link CustomerServiceFragment}.
   */
  private void sendFeedback() {
    submitProcessing();
  }

  /**
   * Checks if the customer service call center is currently open which is dependent on the current date, time and
   * banner.
   * 
   * @return <code>true</code> if the customer service call center is currently open, else <code>false</code>.
   */
  private boolean isSupportCenterCurrentlyOpen() {
    boolean isOpen = false;
    // The current instant is read once and then reinterpreted in the banner's time zone, so day
    // and hour come from that zone and not the device zone.
    Calendar calendar = Calendar.getInstance();
    Date currentTime = calendar.getTime();

    if (getTaltelinContext().getBanner() == Banners.PICKNSAVE
            || getTaltelinContext().getBanner() == Banners.METROMARKET) {

      // Note: Sundays =1
      calendar.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
      calendar.setTime(currentTime);
      final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
      final int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
      final int minutes = calendar.get(Calendar.MINUTE);
      // Minutes since midnight in Chicago time, e.g. 7:45 is 7 * 60 + 45 = 465, so the opening
      // check below passes from 7:45 onward.
      final int decimalHour = currentHour * 60 + minutes;

      // Open Monday through Friday from 7:45 while the hour is at most 17, so the center counts as
      // open up to 17:59. Saturday and Sunday are always closed for these two banners.
      isOpen =
          (dayOfWeek >= Calendar.MONDAY
          && dayOfWeek <= Calendar.FRIDAY
          && decimalHour >= 465
          && currentHour <= 17);
    } else {

      // Note: Sundays =1
      // America/New_York is EST time zone taking into account daylight savings time
      calendar.setTimeZone(TimeZone.getTimeZone("America/New_York"));
      calendar.setTime(currentTime);
      final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
      final int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

      // Every other banner uses New York time: open from 8:00 every day. On Saturday and Sunday
      // any hour of 21 or later counts as closed, so the weekend window is 8:00 to 20:59, as the
      // banner's support hours say. No closing hour applies on weekdays.
      isOpen =
          hourOfDay >= 8
          && (!((dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) && hourOfDay >= 21));
    }
    return isOpen;
  }

  /**
   * Set attributes / text / formatting for widgets that is in-turn dependent on other
   * supporting content (e.g. image resources, theming references, etc.).
   * 
   * @param view Root {@code View} within which to find widgets referenced by id
   */
  private void setAttributesForScreenWidgets(View view) {
    // Spinner - list the feedback reasons
    ArrayAdapter<FeedbackReasons> reasonsArrayAdapter =
        new ArrayAdapter<FeedbackReasons>(view.getContext(), android.R.layout.simple_spinner_item,
            FeedbackReasons.values());
    reasonsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    reasonSpinner.setAdapter(reasonsArrayAdapter);

    shareDeviceInfo.setChecked(true);

    // Disabled until validateAllFields finds every validator valid, and validateAllFields is
    // called back by the validators as fields change.
    submitButton.setEnabled(false);
    submitButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        sendFeedback();
      }
    });

    // Computed once when the view is set up and captured by the click listener below.
    final boolean hasTelephony =
        view.getContext().getPackageManager()
        .hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    callSupportCenterButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Openness is checked at tap time, not at layout time. When the center is closed, the
        // banner's support hours are shown instead of dialing.
        if (isSupportCenterCurrentlyOpen()) {
          final String callSupport = getTaltelinContext().getBanner().getSupportPhone();
          final Intent callIntent =
              IntentUtil.buildIntentForDialingPhoneNumber(hasTelephony, callSupport);
          // The analytics event is posted before the dial activity starts, so it is recorded even
          // if the dial intent fails.
          handleAppEvent(callSupport);
          startActivity(callIntent);
        } else {

          AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
          // Add the buttons
          builder.setMessage(getTaltelinContext().getBanner().getSupportHours())
 .setTitle(R.string.customer_service_call_center_closed_text)
                  .setCancelable(true).setNegativeButton(R.string.common_ok, null);
          // Create the AlertDialog
          AlertDialog dialog = builder.create();
          dialog.show();
        }
      }
    });
    callSupportCenterButton.setContentDescription(getString(R.string.customer_service_talk_representative_text) +
            " " + getTaltelinContext().getBanner().getSupportPhone());

    storeText.setOnClickListener(new OnClickListener() {
      /*
       * (non-Javadoc)
       * @see android.view.View.OnClickListener#onClick(android.view.View)
       */
      @Override
      public void onClick(View v) {
        // Small devices open the full store locator, and other devices get a dialog. Both are
        // provided by the host activity.
        if (LayoutTypeSpecifications.isThisDeviceSmall(getActivity())) {
          storeLocatorComponentHost.displayStoreLocator();
        } else {
          storeLocatorComponentHost.displayDialog();
        }

      }
    });

    // Formats the number as it is typed. The raw text is normalised by
    // preparePhoneNumberForServiceCall before submitting.
    phoneText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

    headerSupportCenterOpen.setVisibility(View.VISIBLE);

    /*
     * Share device info
     */
    TextViewHelper.createThemedTappableTextView(deviceInfo,
        R.string.feedback_share_device_information,
        R.string.feedback_share_device_information_clickable_portion,
        new OnClickListener() {
          /*
           * (non-Javadoc)
           * @see android.view.View.OnClickListener#onClick(android.view.View)
           */
          @Override
          public void onClick(View v) {
            customerServiceFragmentHost.onDeviceInfoClicked();
          }
        });

    // Init validators
    firstNameValidator = new FirstNameValidator(firstName, this);
    lastNameValidator = new LastNameValidator(lastName, null, this);
    emailValidator = new EmailValidator(emailAddressText, null, true, this);
    // The phone error is shown in its own TextView. The card number must have at least 5
    // characters to pass this validator.
    phoneValidator = new PhoneNumberValidator(phoneText, phoneError, false, true, this);
    alternateIdValidator = new MinimumLengthTextValidator(cardNumberText,
        cardNumberError, 5, false, this);

    // The feedback text reports through the same callback, so it takes part in enabling submit.
    customerFeedback.setValidatorCallback(this);
  }

  /**
   * Do some prepopulation of widgets if user is authenticated.
   * 
   * @param authenticatedUser <code>true</code> if the user is authenticated.
   */
  private void prePopulateWidgets(boolean authenticatedUser) {
    // Only non-empty profile values are copied, so blank profile fields never clear the layout's
    // defaults.
    if (authenticatedUser) {
      CustomerProfile customerProfile = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());
      if (customerProfile != null) {
        if (!StringUtils.isEmpty(customerProfile.getFirstName())) {
          firstName.setText(customerProfile.getFirstName());
        }
        if (!StringUtils.isEmpty(customerProfile.getLastName())) {
          lastName.setText(customerProfile.getLastName());
        }
        if (!StringUtils.isEmpty(customerProfile.getEmailAddress())) {
          emailAddressText.setText(customerProfile.getEmailAddress());
        }
        if (!StringUtils.isEmpty(customerProfile.getLoyaltyCardNumber())) {
          cardNumberText.setText(customerProfile.getLoyaltyCardNumber());
        }
        if (!StringUtils.isEmpty(customerProfile.getHomePhoneNumber())) {
          phoneText.setText(customerProfile.getHomePhoneNumber());
        }

      }

    }

    String changeStoreDescription =
        getString(R.string.ada_customer_service_change_store_button);

    // A store chosen before the view was built takes priority over the current store.
    if (taltelinStoreToPostToService == null) {
      StoreManagerComponent storeManagerComponent = getTaltelinContext().getComponent(StoreManagerComponent.class);
      taltelinStoreToPostToService = storeManagerComponent.getCurrentStore();
    }
    inflatedStoreText = createEntireStoreText(taltelinStoreToPostToService);

    if (!StringUtils.isEmpty(inflatedStoreText)) {
      storeText.setText(inflatedStoreText);
    }
    // The content description is the displayed store text followed directly by the change-store
    // label. When the address is empty, whatever the layout holds is used.
    storeText.setContentDescription(storeText.getText() + changeStoreDescription);

  }

  /**
   * Builds the {@link CustomerService} from the form and starts sending it in the background.
   */
  private void submitProcessing() {
    // Reset on every submit so unchecking the box after an earlier attempt sends no device
    // information.
    customerFeedbackDeviceInformation = null;
    if (shareDeviceInfo.isChecked()) {
      customerFeedbackDeviceInformation = new CustomerFeedbackDeviceInformation();
    }

    // The analytics event gets the display label, while the service payload below gets the short
    // name. Both are read from the same selected enum constant.
    String reason = ((FeedbackReasons) reasonSpinner.getSelectedItem()).displayName;

    CustomerService customerService =
        new CustomerService(GUIUtil.getText(firstName),
            GUIUtil.getText(lastName),
            GUIUtil.getText(emailAddressText),
            ((FeedbackReasons) reasonSpinner.getSelectedItem()).name,
            customerFeedback.getText().toString(),
            customerFeedbackDeviceInformation,
            CustomerService.preparePhoneNumberForServiceCall(GUIUtil.getText(phoneText)),
            GUIUtil.getText(cardNumberText),
            taltelinStoreToPostToService);

    // Runs the network call off the UI thread. The progress dialog is shown in onPreExecute and
    // removed in onPostExecute on both outcomes.
    new SendCustomerServiceDataToServiceAsyncTask(customerService, getContext()).execute();

    // The feedback analytics event is posted as soon as the task is started, not after the service
    // succeeds, so it is also recorded for failed sends.
    new CustomerFeedbackEvent(analyticsEventInfo, CustomerFeedbackEvent.Action.SendFeedback,
        reason, customerService.customerComment).post();
  }

  /**
   * Checks if the fields in the customer feedback view have any possible data input by user
   * which indicates that we have to pester him whenever he attempts to navigate away.
   */
  public boolean areAnyFieldsPopulated() {

    // Returns true if any text field holds text. The spinner, checkbox and store are ignored,
    // because they always have default values.
    return !(StringUtils.isEmpty(GUIUtil.getText(firstName))
        && StringUtils.isEmpty(GUIUtil.getText(lastName))
        && StringUtils.isEmpty(GUIUtil.getText(emailAddressText))
        && StringUtils.isEmpty(customerFeedback.getText().toString())
        && StringUtils.isEmpty(GUIUtil.getText(phoneText)) && StringUtils.isEmpty(GUIUtil
            .getText(cardNumberText)));
  }

  /**
   * Given the {@code TaltelinStore} provided, return assembled "store text".
   * 
   * @param taltelinStore Instance of {@code TaltelinStore} used to provide "store text". May be
   *        {@code null}.
   * @return "Store text" based on contents of {@code TaltelinStore}. Will be an empty string if the
   *         store is null.
   */
  private String createEntireStoreText(TaltelinStore taltelinStore) {
    // Null store, null address or blank street address all give "", and callers then leave the
    // existing text in place.
    String entireStoreText = "";
    if ((taltelinStore != null) && (taltelinStore.getAddress() != null)) {
      // Address text
      if (!StringUtils.isEmpty(taltelinStore.getAddress().getStreetAddress())) {
        entireStoreText = taltelinStore.getAddress().getStreetAddress();
      }
    }
    return entireStoreText;
  }

  /**
   * Handle user has hard-pressed on back button. The user will be asked if they really want to
   * leave the feedback form.
   */
  public void promptForDoYouReallyWantToGoBack() {
    new AlertDialog.Builder(getActivity()).setMessage(R.string.feedback_back_button_pressed_text)
        .setCancelable(true)
        .setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
          /*
           * (Non-Javadoc)
           * @see
           * android.content.DialogInterface.OnClickListener#onClick(android.content
           * .DialogInterface, int)
           */
          @Override
          public void onClick(DialogInterface dialog, int which) {
            new CustomerFeedbackEvent(analyticsEventInfo, CustomerFeedbackEvent.Action.CancelFeedback).post();
            // Closes the whole host activity rather than just popping this fragment.
            getActivity().finish();

          }
        }).setNegativeButton(R.string.common_no, null)
        .create().show();

  }

  /**
   * AsyncTask that will handle the actual sending of our Customer Service data to the
   * appropriate back-end for processing, and also communicates back to UI thread on the activity on
   * success or failure of doInBackground processing.
   */
  private class SendCustomerServiceDataToServiceAsyncTask extends AsyncTask<Void, String, TaskResult> {
    public CustomerService customerService;
    private final Context context;

    /**
     * Construct {@link SendCustomerServiceDataToServiceAsyncTask}, providing the data which is to
     * be posted to our service layer.
     * 
     * @param customerService Instance of {@link CustomerService} to be uploaded to our
     *        service endpoint
     * @param context the underlying activity context to post completion messages.
     */
    public SendCustomerServiceDataToServiceAsyncTask(CustomerService customerService, Context context) {
      this.context = context;
      this.customerService = customerService;
    }

    @Override
    protected void onPreExecute() {
      // Ensure soft keyboard is not shown - we may have gotten in here
      // without user interaction
      GUIUtil.hideSoftKeyboard(getView(), R.id.customer_service_first_name_id);

      // Show progress dialog with message indicating what is happening
      ProgressDialogFragment.buildProgressDialogFragment(R.string.feedback_submit_clicked, false)
          .showDialogInFragment(CustomerServiceFragment.this);
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
      TaskResult result;
      try {
        Log.v(LOG_TAG,
 "doInBackground invoking CustomerServiceService.sendCustomerService");
        CustomerServiceService.sendCustomerService(getTaltelinContext(), customerService);

        // Only ApplicationException is turned into a failed result. Any other exception thrown
        // here is not caught.
        result = new TaskResult(false, null);
      } catch (ApplicationException e) {
        result = new TaskResult(true, e.getMessage());
      }
      return result;
    }

    @Override
    protected void onPostExecute(TaskResult result) {
      ProgressDialogFragment.removeDialogFromFragment(CustomerServiceFragment.this);

      if (result.error) {
        // The message is the error label plus the exception message. If that message is null, the
        // user sees the literal text "null" after the colon.
        String infoMessage = getResources().getString(R.string.feedback_submit_error)
            + ": " + result.errorMessage;
        GUIUtil.displayMessage(context, infoMessage);
      } else {
        GUIUtil.displayMessage(context,
            R.string.feedback_submit_successful);

        // The host is told about success only after the toast. On failure the form stays open with
        // its contents so the user can resubmit.
        customerServiceFragmentHost.onSubmitSuccessful();
      }
    }
  }

  private static class TaskResult {
    final boolean error;
    final String errorMessage;

    /**
     * Construct a new {@link TaskResult}, which will convey the status of the task,
     * depending on whether this result indicates that an error occurred.
     * 
     * @param error When <b>true</b>, {@code errorMessage} should also be provided to indicate the
     *        error condition reported.
     * @param errorMessage An arbitrary error message to convey information about the error
     *        condition.
     */
    public TaskResult(boolean error, String errorMessage) {
      this.error = error;
      this.errorMessage = errorMessage;
    }
  }


  /**
   * Check to see if the store passed in is valid. If so, this may have opened the store locator and
   * requested a new store. this method called from activity.
   * 
   * @param taltelinStore May be {@code null} indicating no store has been selected.
   */
  public void storeSelected(TaltelinStore taltelinStore) {
    taltelinStoreToPostToService = taltelinStore;
    inflatedStoreText = createEntireStoreText(taltelinStoreToPostToService);
    // May run before the view exists. The store is still recorded, and onCreateView keeps it
    // because prePopulateWidgets only falls back to the current store when none is set.
    if (!StringUtils.isEmpty(inflatedStoreText) && (storeText != null)) {
      storeText.setText(inflatedStoreText);
    }
  }

  /**
   * Send a click-to-call analytics event.
   * The support phone number is passed as a parameter of the event.
   */
  private void handleAppEvent(final String supportNumber) {
    new ClickToCallEvent(new AnalyticsEventInfo(getAnalyticsFeatureName(),
        getAnalyticsSuite()), supportNumber).post();
  }

  /**
   * @return the analytics parameters to be used when sending an event.
   */
  public AnalyticsEventInfo getAnalyticsEventInfo() {
    return this.analyticsEventInfo;
  }

  /**
   * Set the analytics parameters to be used when sending an event.
   */
  public void setAnalyticsEventInfo(AnalyticsEventInfo analyticsEventInfo) {
    this.analyticsEventInfo = analyticsEventInfo;
  }

  @Override
  public int getAnalyticsSuite() {
    // Falls back to the base suite when no event info was supplied through the builder.
    return analyticsEventInfo != null ? analyticsEventInfo.getAnalyticsConfig() :
      super.getAnalyticsSuite();
  }

  @Override
  public void validateAllFields() {
    final StringBuilder errorMessage = new StringBuilder();

    final boolean firstNameValidated = firstNameValidator.isValid();
    final boolean lastNameValidated = lastNameValidator.isValid();
    final boolean emailValidated = emailValidator.isValid();
    final boolean phoneValidated = phoneValidator.isValid();
    final boolean alternateFieldValidated = alternateIdValidator.isValid();
    final boolean feedbackValidated = customerFeedback.isValid();
    final boolean validated = firstNameValidated &&
            lastNameValidated &&
            emailValidated &&
            phoneValidated &&
            alternateFieldValidated &&
            feedbackValidated;

    // This builds a spoken description for accessibility: a general error prefix, one fragment per
    // invalid field in form order, then the submit label.
    if (!validated) {
      errorMessage.append(getString(R.string.ada_form_errors));
    }
    if (!firstNameValidated) {
      errorMessage.append(getString(R.string.ada_customer_service_firstname_error));
    }
    if (!lastNameValidated) {
      errorMessage.append(getString(R.string.ada_customer_service_lastname_error));
    }
    if (!emailValidated) {
      errorMessage.append(getString(R.string.ada_customer_service_email_error));
    }
    if (!phoneValidated) {
      errorMessage.append(getString(R.string.ada_customer_service_phone_error));
    }
    if (!alternateFieldValidated) {
      errorMessage.append(getString(R.string.ada_customer_service_alternate_error));
    }
    if (!feedbackValidated) {
      errorMessage.append(getString(R.string.ada_customer_service_feedback_error));
    }

    errorMessage.append(getString(R.string.common_submit));

    submitButton.setContentDescription(errorMessage.toString());
    // The submit button is enabled only when all six checks pass.
    submitButton.setEnabled(validated);
  }

  @Override
  public String getAnalyticsFeatureName() {
    return "Customer Service";
  }

  @Override
  public String getAnalyticsPageName() {
    return "Customer Service";
  }
}
