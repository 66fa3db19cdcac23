/*
 * Builds PatientProfileViewModel instances for Dagger from three providers: a pharmacy utility, an
 * exception logger and a Build value. get resolves all three providers at call time and passes the
 * results to newInstance. newInstance is the only place here that calls the constructor, with
 * arguments in the order pharmacy utility, logger, build.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.ui.profile;

import com.taltelin.mobile.Build;
import com.taltelin.mobile.pharmacy.util.PharmacyUtil;
import com.taltelin.mobile.util.log.CrashlyticsLoggerDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientProfileViewModel_Factory implements Factory<PatientProfileViewModel> {
  private final Provider<PharmacyUtil> pharmacyUtilProvider;

  private final Provider<CrashlyticsLoggerDelegate> exceptionLoggerProvider;

  private final Provider<Build> buildProvider;

  public PatientProfileViewModel_Factory(Provider<PharmacyUtil> pharmacyUtilProvider,
      Provider<CrashlyticsLoggerDelegate> exceptionLoggerProvider,
      Provider<Build> buildProvider) {
    this.pharmacyUtilProvider = pharmacyUtilProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public PatientProfileViewModel get() {
    // Nothing is cached, so each get call returns a new view model; the providers are read left to
    // right.
    return newInstance(pharmacyUtilProvider.get(), exceptionLoggerProvider.get(), buildProvider.get());
  }

  public static PatientProfileViewModel_Factory create(Provider<PharmacyUtil> pharmacyUtilProvider,
      Provider<CrashlyticsLoggerDelegate> exceptionLoggerProvider,
      Provider<Build> buildProvider) {
    return new PatientProfileViewModel_Factory(pharmacyUtilProvider, exceptionLoggerProvider, buildProvider);
  }

  /**
   * Static, so a caller that already holds concrete values can build the view model without
   * providers; the Build value is passed on as buildType.
   */
  public static PatientProfileViewModel newInstance(PharmacyUtil pharmacyUtil,
      CrashlyticsLoggerDelegate exceptionLogger, Build buildType) {
    return new PatientProfileViewModel(pharmacyUtil, exceptionLogger, buildType);
  }
}
