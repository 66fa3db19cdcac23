/*
 * Declares how My Account dependencies are made. Static provider methods build the communications
 * API from Retrofit and the SMS, phone, push and fingerprint objects from a TaltelinContext. A
 * binding maps the presenter contract to MyAccountPresenter. No method carries a scope annotation,
 * so each request creates a new object.
 */
package com.taltelin.mobile.myaccount.di;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.taltelin.mobile.communications.service.CommunicationsApi;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.myaccount.MyAccountContract;
import com.taltelin.mobile.myaccount.MyAccountPresenter;
import com.taltelin.mobile.myaccount.push_settings.PushSettingsPresenter;
import com.taltelin.mobile.myaccount.sms_preferences.ManagePhonePresenter;
import com.taltelin.mobile.myaccount.sms_preferences.SmsPrefPresenter;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * Dagger module providing objects needed for My Account.
 */
@Module
public abstract class MyAccountModule {

  @Provides
  public static CommunicationsApi provideCommunicationsApi(Retrofit retrofit) {
    // Retrofit builds an implementation of the CommunicationsApi interface from its annotated
    // methods, using this Retrofit's configuration.
    return retrofit.create(CommunicationsApi.class);
  }

  @Provides
  public static SmsPrefPresenter provideSmsPrefPresenter(TaltelinContext taltelinContext, CommunicationsApi communicationsApi) {
    return new SmsPrefPresenter(taltelinContext, communicationsApi);
  }

  @Provides
  public static ManagePhonePresenter provideManagePhonePresenter(TaltelinContext taltelinContext) {
    return new ManagePhonePresenter(taltelinContext);
  }

  @Provides
  public static PushSettingsPresenter providePushSettingsPresenter(TaltelinContext taltelinContext) {
    return new PushSettingsPresenter(taltelinContext);
  }

  @Provides
  public static FingerprintManagerCompat provideFingerprintManagerCompat(TaltelinContext taltelinContext) {
    // Built from getApplicationContext() rather than from the TaltelinContext itself.
    return FingerprintManagerCompat.from(taltelinContext.getApplicationContext());
  }

  /**
   * Any request for MyAccountContract.Presenter is satisfied by whatever supplies
   * MyAccountPresenter; the abstract method needs no body.
   */
  @Binds
  abstract MyAccountContract.Presenter provideMyAccountPresenter(MyAccountPresenter myAccountPresenter);

}
