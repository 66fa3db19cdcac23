/*
 * Supplies LAFServiceManager objects to Dagger by holding six providers, one per constructor
 * argument. A component calls create once with the providers. Each later get() asks every provider
 * for a value and passes the results through newInstance to the LAFServiceManager constructor.
 * newInstance is static, so the manager can also be built from ready objects without any
 * providers. The factory keeps no built manager, so each get() call yields a new one.
 */
package com.taltelin.mobile.modality.service;

import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.modality.ModalityChangedAction;
import com.taltelin.mobile.modality.api.ModalityApi;
import com.taltelin.mobile.modality.room.ModalityRepository;
import com.taltelin.mobile.modality.utils.ModalityConverter;
import com.taltelin.mobile.modality.utils.ModalityPrefsParser;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class LAFServiceManager_Factory implements Factory<LAFServiceManager> {
  private final Provider<ModalityApi> modalityApiProvider;

  private final Provider<ModalityPrefsParser> modalityPrefsParserProvider;

  private final Provider<ModalityConverter> modalityConverterProvider;

  private final Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider;

  private final Provider<ModalityRepository> modalityRepositoryProvider;

  /**
   * Supplies the whole set of ModalityChangedAction objects in one get() call. The set goes to the
   * manager exactly as the provider returns it, with no filtering or copying here, and it may be
   * empty if the provider returns an empty set.
   */
  private final Provider<Set<ModalityChangedAction>> modalityChangeActionsProvider;

  public LAFServiceManager_Factory(Provider<ModalityApi> modalityApiProvider,
      Provider<ModalityPrefsParser> modalityPrefsParserProvider,
      Provider<ModalityConverter> modalityConverterProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<ModalityRepository> modalityRepositoryProvider,
      Provider<Set<ModalityChangedAction>> modalityChangeActionsProvider) {
    this.modalityApiProvider = modalityApiProvider;
    this.modalityPrefsParserProvider = modalityPrefsParserProvider;
    this.modalityConverterProvider = modalityConverterProvider;
    this.taltelinPreferencesManagerProvider = taltelinPreferencesManagerProvider;
    this.modalityRepositoryProvider = modalityRepositoryProvider;
    this.modalityChangeActionsProvider = modalityChangeActionsProvider;
  }

  @Override
  public LAFServiceManager get() {
    // Arguments are evaluated left to right, so the providers are asked in constructor order, from
    // modalityApiProvider through modalityChangeActionsProvider. An exception from any provider
    // stops the call before the constructor runs.
    return newInstance(modalityApiProvider.get(), modalityPrefsParserProvider.get(), modalityConverterProvider.get(), taltelinPreferencesManagerProvider.get(), modalityRepositoryProvider.get(), modalityChangeActionsProvider.get());
  }

  public static LAFServiceManager_Factory create(Provider<ModalityApi> modalityApiProvider,
      Provider<ModalityPrefsParser> modalityPrefsParserProvider,
      Provider<ModalityConverter> modalityConverterProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<ModalityRepository> modalityRepositoryProvider,
      Provider<Set<ModalityChangedAction>> modalityChangeActionsProvider) {
    return new LAFServiceManager_Factory(modalityApiProvider, modalityPrefsParserProvider, modalityConverterProvider, taltelinPreferencesManagerProvider, modalityRepositoryProvider, modalityChangeActionsProvider);
  }

  /**
   * Takes the same six values, in the same order, that get() supplies.
   */
  public static LAFServiceManager newInstance(ModalityApi modalityApi,
      ModalityPrefsParser modalityPrefsParser, ModalityConverter modalityConverter,
      TaltelinPreferencesManager taltelinPreferencesManager, ModalityRepository modalityRepository,
      Set<ModalityChangedAction> modalityChangeActions) {
    return new LAFServiceManager(modalityApi, modalityPrefsParser, modalityConverter, taltelinPreferencesManager, modalityRepository, modalityChangeActions);
  }
}
