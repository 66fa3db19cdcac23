package com.taltelin.mobile.myaccount.sms_preferences;

import android.support.annotation.VisibleForTesting;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.smsPreferences.SmsSetChannelEvent;
import com.taltelin.mobile.communications.domain.OptInRequest;
import com.taltelin.mobile.communications.domain.OptInStatusRequest;
import com.taltelin.mobile.communications.domain.OptInStatusResponse;
import com.taltelin.mobile.communications.domain.TriggerType;
import com.taltelin.mobile.communications.service.CommunicationsApi;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.util.StringUtil;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for view and manage SmsPrefFragment.
 */
public class SmsPrefPresenter {
  /**
   * Holds view state across reattach: the two server responses and the user's unsent toggles, each
   * null until known.
   */
  private SmsPrefView view;
  private CustomerProfile customerProfile;
  private OptInStatusResponse promotionalResponse = null;
  private OptInStatusResponse transactionalResponse = null;
  /**
   * Null means the user has not touched this toggle, so the server value is shown and nothing is
   * sent on detach.
   */
  private Boolean promotionalValueSetByUser = null;
  private Boolean transactionalValueSetByUser = null;
  private final TaltelinContext taltelinContext;
  private CommunicationsApi communicationsApi;
  /**
   * Presenter should be constructed
   * @param context injects [TaltelinContext] into presenter
   * @param communicationsApi injects api interface
   */
  @Inject
  public SmsPrefPresenter(TaltelinContext context, CommunicationsApi communicationsApi) {
    taltelinContext = context;
    this.communicationsApi = communicationsApi;
    // Loaded once here and reloaded on every resume, since the number may change on the manage
    // phone screen.
    customerProfile = CustomerProfileUtil.getCustomerProfile(taltelinContext);
  }

  public void attachView(SmsPrefView vw) {
    attachView(vw, null, null, null, null);
  }

  public void attachView(SmsPrefView vw, OptInStatusResponse transactional, OptInStatusResponse promotional) {
    attachView(vw, transactional, promotional, null, null);
  }

  /**
   * The extra arguments restore state kept across a view rebuild, so a recreated screen skips
   * refetching and keeps unsent toggles.
   */
  public void attachView(SmsPrefView vw, OptInStatusResponse transactional, OptInStatusResponse promotional, Boolean userTransaction, Boolean userPromotional){
    view = vw;
    transactionalResponse = transactional;
    promotionalResponse = promotional;
    transactionalValueSetByUser = userTransaction;
    promotionalValueSetByUser = userPromotional;
    view.updateTitle();
  }

  /**
   * Used in OnResume for SmsPrefFragment. Checks if phone number exists or not.
   */
  void checkIfPhoneNumberExists() {
	  customerProfile = CustomerProfileUtil.getCustomerProfile(taltelinContext);
    if (customerProfile != null) {
      String phoneNumber = customerProfile.getMobilePhoneNumber();
      if (!StringUtil.isNullOrBlank(phoneNumber)) {
        view.showPhoneNumber(phoneNumber);
      	// Both cached responses are needed to skip the network; with only one, getOptInStatus
      	// fetches just the missing one.
      	if (promotionalResponse != null && transactionalResponse != null){
      	  showResponses();
        } else {
      	  getOptInStatus(phoneNumber);
        }

        // Returns early so the add button only shows when the profile is null or has no usable
        // number.
        return;
      }
    }
    view.showAddPhoneNumberButton();
  }

  /**
   * will call the right Analytics tracking based on what occured on the respective view.
   */
  public void detachView() {
    if (customerProfile != null) {
      // The number is sent digits only, e.g. "555-123-4567" becomes "5551234567"; a blank number
      // skips both updates.
      String phoneNumber = removeDashesFromPhoneNumber(customerProfile.getMobilePhoneNumber());
      if (!StringUtil.isNullOrBlank(phoneNumber) && hasPromotionalChanged()) {
        // Changes are sent only when the view detaches, so toggling on and back off before leaving
        // sends nothing.
        view.optInOut(TriggerType.PROMOTIONAL.getValue(), phoneNumber, promotionalValueSetByUser);
        (new SmsSetChannelEvent(taltelinContext, promotionalValueSetByUser, "sms preferences_")).post();
      }
      if (!StringUtil.isNullOrBlank(phoneNumber) && hasTransactionalChanged()) {
        view.optInOut(TriggerType.CLICKLIST.getValue(), phoneNumber, transactionalValueSetByUser);
        (new SmsSetChannelEvent(taltelinContext, transactionalValueSetByUser, "order updates preference_")).post();
      }
    }
    // Cleared last because the updates above still go through the view.
    view = null;
  }

  /**
   * If the addPhoneNumberButton is clicked in SmsPrefFragment take to ManagePhoneNumber Fragment.
   */
  void onAddPhoneNumberClicked() {
    view.navigateToManagePhone(customerProfile);
  }

  /**
   * If the editPhoneNum is pressed take the user to ManagePhoneNumber Fragment.
   */
  void onEditPhoneNumberClicked() {
    view.navigateToManagePhone(customerProfile);
  }

  /**
   * When the user toggles off the promotional button, this method is called.
   */
  void userTappedToOptOutOfPromotionals() {
    view.askToConfirmOptOutOfPromotional();
  }

  /**
   * When the user toggles off the transaction button, this method is called.
   */
  void userTappedToOptOutOfTransaction() {
    view.askToConfirmOptOutOfTransaction();
  }

  /**
   * Confirm the promotional Opt Out.
   */
  void onConfirmPromotionalOptOut() {
    view.userOptedOutOfPromotional();
    userToggledOffPromotional();
  }

  /**
   * Confirm the transaction Opt Out.
   */
  void onConfirmTransactionOptOut() {
    view.userOptedOutOfTransaction();
    userToggledOffTransactional();
  }

  /**
   * If on promotional Opt Out click cancel.
   */
  void onCancelPromotionalOptOut() {
    view.userCancelledPromotionalOptOut();
  }

  /**
   * If on transaction Opt Out click cancel.
   */
  void onCancelTransactionOptOut() {
    view.userCancelledTransactionOptOut();
  }

  /**
   * When a user chooses to delete the current phone number. This method is called.
   */
  public void onPhoneDeleted() {
    // An empty string asks for the mobile number to be removed from the profile.
    view.updateMobileNumber("", customerProfile);
    view.showProgressDialog(R.string.profile_update_loading);
  }

  /**
   * Used to check if the presenter has a view attached to it or not.
   *
   * @return True if it's not attached to a view
   */
  boolean isViewNull() {
    return (view == null);
  }

  /**
   * Grab the status of whether the phone nubmer is opted in or opted out.
   *
   * @param phoneNumber that will be used in checking
   */
  void getOptInStatus(String phoneNumber) {
    view.showLoading();
    // Each type is fetched only when no response is cached; the two calls may finish in either
    // order.
    if (transactionalResponse == null) {
      OptInStatusRequest clickListRequest = view.buildTransactionalRequest(phoneNumber);
      Call<OptInStatusResponse> call = communicationsApi.getOptInStatus(taltelinContext.getBanner().getBannerKey(), clickListRequest);
      if (call != null) {
        call.enqueue(new OptInStatusCallback(TriggerType.CLICKLIST));
      }
    }

    if (promotionalResponse == null) {
      OptInStatusRequest promotionalRequest = view.buildPromotionalRequest(phoneNumber);
      Call<OptInStatusResponse> call2 = communicationsApi.getOptInStatus(taltelinContext.getBanner().getBannerKey(), promotionalRequest);
      if (call2 != null) {
        call2.enqueue(new OptInStatusCallback(TriggerType.PROMOTIONAL));
      }
    }
  }

  /**
   * For pretty much anytime we set the OptIn status so the backend knows our current preferences.
   */
  void optInOut(String triggerType, String phoneNumber, boolean optIn) {
    OptInRequest optInRequest = new OptInRequest(phoneNumber, optIn, triggerType);
    // The result is ignored either way, so a failed update leaves the server unchanged with no
    // notice.
    communicationsApi.optIn(taltelinContext.getBanner().getBannerKey(), optInRequest).enqueue(new Callback<Void>() {
      @Override
      public void onResponse(Call<Void> call, Response<Void> response) {
        // Purposely left empty
        // This will do nothing in case of an error or if it was successful,
        // for now do nothing
      }

      @Override
      public void onFailure(Call<Void> call, Throwable t) {
        // Purposely left empty
        // This will do nothing in case of an error or if it was successful,
        // for now do nothing
      }
    });
  }
  @VisibleForTesting
  void promotionalResponseReceived(OptInStatusResponse response) {
    promotionalResponse = response;
    showResponses();
  }

  @VisibleForTesting
  void transactionalResponseReceived(OptInStatusResponse response) {
    transactionalResponse = response;
    showResponses();
  }

  /**
   * Waits until both responses and a view are present so loading is dismissed once, after the last
   * reply.
   */
  private void showResponses() {
    if ((view != null) && (transactionalResponse != null) && (promotionalResponse != null)) {
      // A toggle the user already set is not overwritten by the server value.
      if (transactionalValueSetByUser == null) {
        view.showTransactionOptedIn(transactionalResponse.isCustomerOptedIn());
      }

      if (promotionalValueSetByUser == null) {
        view.showPromotionalOptedIn(promotionalResponse.isCustomerOptedIn());
      }

      view.dismissLoading();
    }
  }

  public void userToggledOnPromotional() {
    promotionalValueSetByUser = true;
  }

  public void userToggledOnTransactional() {
    transactionalValueSetByUser = true;
  }

  public void userToggledOffPromotional() {
    promotionalValueSetByUser = false;
  }

  public void userToggledOffTransactional() {
    transactionalValueSetByUser = false;
  }
  public OptInStatusResponse getPromotionalResponse() {
    return promotionalResponse;
  }

  public OptInStatusResponse getTransactionalResponse() {
    return transactionalResponse;
  }

  public Boolean getValueSetByUserTransactional() {
    return transactionalValueSetByUser;
  }

  public Boolean getValueSetByUserPromotional() {
    return promotionalValueSetByUser;
  }

  /**
   * True when the user set a value and no server value is known, or the value differs from the
   * server's.
   */
  boolean hasTransactionalChanged() {
    if (transactionalValueSetByUser == null) {
      return false;
    } else if (transactionalResponse == null) {
      return true;
    }
    return (transactionalResponse.isCustomerOptedIn() != transactionalValueSetByUser);
  }

  boolean hasPromotionalChanged() {
    if (promotionalValueSetByUser == null) {
      return false;
    } else if (promotionalResponse == null) {
      return true;
    }
    return (promotionalResponse.isCustomerOptedIn() != promotionalValueSetByUser);
  }


  void handleOptInStatusResponse(TriggerType triggerType, Response<OptInStatusResponse> response) {
    // A 401 sends the user home and records no response, so loading is never dismissed here.
    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
      if (this.view != null) {
        view.jumpToHome();
      }
    } else if (response.isSuccessful()) {
      switch (triggerType) {
        default:
          break;
        case PROMOTIONAL:
          promotionalResponseReceived(response.body());
          break;
        case CLICKLIST:
          transactionalResponseReceived(response.body());
          break;
      }
    } else {
      // Any other failure shows opted out, so the screen still leaves the loading state.
      handleOptInStatusResponseError(triggerType);
    }
  }

  public void handleOptInStatusResponseError(TriggerType trigger) {
    // Assumes the profile is not null; it is only reached after a request built from its number.
    String phone = customerProfile.getMobilePhoneNumber();
    OptInStatusResponse toShow = new OptInStatusResponse(phone, false);
    switch (trigger) {
      default:
        break;
      case PROMOTIONAL:
        promotionalResponseReceived(toShow);
        break;
      case CLICKLIST:
        transactionalResponseReceived(toShow);
        break;
    }
  }

  public String removeDashesFromPhoneNumber(String phoneNumber) {
    if (StringUtil.isNullOrBlank(phoneNumber)) {
      return "";
    }
    // Strips every non-digit, not only dashes, so spaces, brackets and a leading plus go too.
    return phoneNumber.replaceAll("[\\D]", "");
  }

  /**
   * Ties each async reply to its message type, since both requests share the same response
   * handling.
   */
  class OptInStatusCallback implements Callback<OptInStatusResponse> {
    private TriggerType triggerType;

    public OptInStatusCallback(TriggerType transactional) {
      triggerType = transactional;
    }

    @Override
    public void onResponse(Call<OptInStatusResponse> call, Response<OptInStatusResponse> response) {
      handleOptInStatusResponse(triggerType, response);
    }

    @Override
    public void onFailure(Call<OptInStatusResponse> call, Throwable t) {
      handleOptInStatusResponseError(triggerType);
    }
  }

  OptInStatusCallback buildOptInStatusCallback(TriggerType triggerType) {
    return new OptInStatusCallback(triggerType);
  }

  public void onResume() {
    checkIfPhoneNumberExists();
  }
}
