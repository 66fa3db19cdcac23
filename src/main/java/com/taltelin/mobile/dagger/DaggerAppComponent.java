package com.taltelin.mobile.dagger;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.taltelin.bedrock.telemetry.Telemetry;
import com.taltelin.mobile.AppBuildInfoComponent;
import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.FeatureSetComponent;
import com.taltelin.mobile.MyApplication;
import com.taltelin.mobile.MyApplication_MembersInjector;
import com.taltelin.mobile.bootstrap.BootstrapServiceRepository;
import com.taltelin.mobile.bootstrap.config.BootstrapModule_ProvideBootstrapServiceFactory;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.core.application.BuildInfoComponent;
import com.taltelin.mobile.customerprofile.service.CustomerProfileApi;
import com.taltelin.mobile.customerprofile.service.CustomerProfileService;
import com.taltelin.mobile.home.logout.SignOutManager;
import com.taltelin.mobile.home.logout.SignOutManager_Factory;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.krogerabacus.AbacusClient;
import com.taltelin.mobile.krogerabacus.AbacusLogger_Factory;
import com.taltelin.mobile.krogerabacus.AbacusModule;
import com.taltelin.mobile.krogerabacus.ErrorCache;
import com.taltelin.mobile.krogerabacus.ErrorConverter;
import com.taltelin.mobile.krogerabacus.ScenarioFactory;
import com.taltelin.mobile.krogerabacus.TelemeterProxy;
import com.taltelin.mobile.loading.CCPAUtil;
import com.taltelin.mobile.loading.LoadingActivity;
import com.taltelin.mobile.loading.LoadingActivityViewModel;
import com.taltelin.mobile.loading.LoadingActivityViewModel_Factory;
import com.taltelin.mobile.loading.LoadingActivity_MembersInjector;
import com.taltelin.mobile.loading.di.LoadingActivityModule_ContributeLoadingActivity;
import com.taltelin.mobile.mobileserviceselector.client.adapter.MobileServiceSelectorAdapter;
import com.taltelin.mobile.modality.api.ModalityApi;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.modality.data.UserModalityManager;
import com.taltelin.mobile.modality.room.ModalityRepository;
import com.taltelin.mobile.modality.service.LAFServiceManager_Factory;
import com.taltelin.mobile.modality.utils.ModalityConverter;
import com.taltelin.mobile.modality.utils.ModalityPrefsParser;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.StoreManagerComponent_Factory;
import com.taltelin.mobile.components.network_notification.NetworkMonitor;
import com.taltelin.mobile.orderAhead.OrderAheadAvailabilityManager;
import com.taltelin.mobile.orderAhead.OrderAheadAvailabilityManager_Factory;
import com.taltelin.mobile.orderAhead.provider.data.local.OrderAheadLocalStore;
import com.taltelin.mobile.orderAhead.provider.data.local.OrderAheadLocalStore_Factory;
import com.taltelin.mobile.orderAhead.provider.domain.interactor.UseCaseOrderAheadClearAll;
import com.taltelin.mobile.orderAhead.provider.domain.interactor.UseCaseOrderAheadClearAll_Factory;
import com.taltelin.mobile.toggle.Toggles;
import com.taltelin.mobile.util.syncmanager.SyncTimerManager;
import com.taltelin.mobile.util.syncmanager.SyncTimerManager_Factory;
import com.taltelin.mobile.ui.BaseActivity_MembersInjector;
import com.taltelin.mobile.ui.viewmodel.ProvidingViewModelFactory;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent;
import com.taltelin.mobile.user.pid.UserPidComponent;
import com.taltelin.mobile.util.BootstrapNotifier;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger2 implementation of {@link AppComponent}, written in the form of the generated components:
 * the injectors of the app's activities by class, and the app's components by class.
 */
public final class DaggerAppComponent implements AppComponent {
  private final NetworkComponent networkComponent;

  private Provider<LoadingActivityModule_ContributeLoadingActivity.LoadingActivitySubcomponent.Factory>
      loadingActivitySubcomponentFactoryProvider;

  private Provider<ModalityPrefsParser> modalityPrefsParserProvider;

  private Provider<ModalityRepository> modalityRepositoryProvider;

  private Provider<ErrorCache> errorCacheProvider;

  private Provider<StoreManagerComponent> storeManagerComponentProvider;

  private Provider<OrderAheadLocalStore> orderAheadLocalStoreProvider;

  private Provider<OrderAheadAvailabilityManager> orderAheadAvailabilityManagerProvider;

  private DaggerAppComponent(NetworkComponent networkComponentParam) {
    this.networkComponent = networkComponentParam;
    initialize(networkComponentParam);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(1)
        .put(LoadingActivity.class, (Provider) loadingActivitySubcomponentFactoryProvider)
        .build();
  }

  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private TaltelinContext getTaltelinContext() {
    return Preconditions.checkNotNull(networkComponent.taltelinContext(),
        "Cannot return null from a non-@Nullable component method");
  }

  private Context getContext() {
    return Preconditions.checkNotNull(networkComponent.context(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The bindings of {@link TaltelinComponentModule} that the build holds.
   */
  private Map<Class<?>, Provider<TaltelinComponent>> getMapOfClassOfAndProviderOfTaltelinComponent() {
    return MapBuilder.<Class<?>, Provider<TaltelinComponent>>newMapBuilder(9)
        .put(ApplicationEnvironmentComponent.class, (Provider) new Provider<ApplicationEnvironmentComponent>() {
          @Override
          public ApplicationEnvironmentComponent get() {
            return new ApplicationEnvironmentComponent();
          }
        })
        .put(BootstrapNotifier.class, (Provider) new Provider<BootstrapNotifier>() {
          @Override
          public BootstrapNotifier get() {
            return new BootstrapNotifier();
          }
        })
        .put(BuildInfoComponent.class, (Provider) new Provider<AppBuildInfoComponent>() {
          @Override
          public AppBuildInfoComponent get() {
            return new AppBuildInfoComponent(getContext());
          }
        })
        .put(ConfigurationClient.class, (Provider) new Provider<ConfigurationClient>() {
          @Override
          public ConfigurationClient get() {
            return new ConfigurationClient();
          }
        })
        .put(CrashlyticsConfigComponent.class, (Provider) new Provider<CrashlyticsConfigComponent>() {
          @Override
          public CrashlyticsConfigComponent get() {
            return new CrashlyticsConfigComponent();
          }
        })
        .put(FeatureSetComponent.class, (Provider) new Provider<FeatureSetComponent>() {
          @Override
          public FeatureSetComponent get() {
            return new FeatureSetComponent();
          }
        })
        .put(TaltelinUserManagerComponent.class, (Provider) new Provider<DefaultUserManagerComponent>() {
          @Override
          public DefaultUserManagerComponent get() {
            return new DefaultUserManagerComponent();
          }
        })
        .put(StoreManagerComponent.class, (Provider) storeManagerComponentProvider)
        .put(UserPidComponent.class, (Provider) new Provider<UserPidComponent>() {
          @Override
          public UserPidComponent get() {
            return new UserPidComponent();
          }
        })
        .build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NetworkComponent networkComponentParam) {
    this.loadingActivitySubcomponentFactoryProvider =
        new Provider<LoadingActivityModule_ContributeLoadingActivity.LoadingActivitySubcomponent.Factory>() {
          @Override
          public LoadingActivityModule_ContributeLoadingActivity.LoadingActivitySubcomponent.Factory get() {
            return new LoadingActivitySubcomponentFactory();
          }
        };
    this.modalityPrefsParserProvider = DoubleCheck.provider(new Provider<ModalityPrefsParser>() {
      @Override
      public ModalityPrefsParser get() {
        return new ModalityPrefsParser(networkComponentParam.preferencesManager(), new ModalityConverter());
      }
    });
    this.modalityRepositoryProvider = DoubleCheck.provider(new Provider<ModalityRepository>() {
      @Override
      public ModalityRepository get() {
        return new ModalityRepository();
      }
    });
    this.errorCacheProvider = DoubleCheck.provider(new Provider<ErrorCache>() {
      @Override
      public ErrorCache get() {
        return new ErrorCache();
      }
    });
    this.storeManagerComponentProvider = StoreManagerComponent_Factory.create();
    this.orderAheadLocalStoreProvider = DoubleCheck.provider(OrderAheadLocalStore_Factory.create(
        new Provider<TaltelinContext>() {
          @Override
          public TaltelinContext get() {
            return networkComponentParam.taltelinContext();
          }
        }));
    this.orderAheadAvailabilityManagerProvider =
        DoubleCheck.provider(OrderAheadAvailabilityManager_Factory.create());
  }

  private LAFSelectors getLAFSelectors() {
    return new LAFSelectors(modalityPrefsParserProvider.get(), networkComponent.taltelinBanner(),
        getToggles());
  }

  private Toggles getToggles() {
    return new Toggles(networkComponent.configurationComponent());
  }

  private UserModalityManager getUserModalityManager() {
    return new UserModalityManager(
        LAFServiceManager_Factory.newInstance(
            networkComponent.retrofit().create(ModalityApi.class),
            modalityPrefsParserProvider.get(),
            new ModalityConverter(),
            networkComponent.preferencesManager(),
            modalityRepositoryProvider.get(),
            Collections.emptySet()),
        modalityPrefsParserProvider.get(),
        new ModalityConverter());
  }

  private BootstrapServiceRepository getBootstrapServiceRepository() {
    return new BootstrapServiceRepository(
        BootstrapModule_ProvideBootstrapServiceFactory.proxyProvideBootstrapService(networkComponent.retrofit()),
        getTaltelinContext());
  }

  private CustomerProfileService getCustomerProfileService() {
    return new CustomerProfileService(networkComponent.retrofit().create(CustomerProfileApi.class),
        getTaltelinContext());
  }

  private AbacusClient getAbacusClient() {
    return AbacusModule.Companion.provideAbacusClient(
        getContext(),
        networkComponent.taltelinBanner(),
        AbacusModule.Companion.provideAbacusEnvironment(new MobileServiceSelectorAdapter(getContext())),
        getTaltelinContext().getComponent(ConfigurationClient.class),
        errorCacheProvider.get(),
        AbacusLogger_Factory.newInstance(new TelemeterProxy(Telemetry.INSTANCE), getToggles(),
            errorCacheProvider.get(), new ErrorConverter(), new ScenarioFactory()));
  }

  private SignOutManager getSignOutManager() {
    return SignOutManager_Factory.newInstance(
        getClickListManager(),
        getSignOutPreferencesManager(),
        getCouponRepository(),
        getAccountManagerInteractor(),
        getTaltelinContext().getComponent(CrashlyticsConfigComponent.class),
        getSyncTimerManager(),
        networkComponent.configurationComponent(),
        getFeatureOnboarding(),
        getNetworkMonitor(),
        getUseCaseOrderAheadClearAll(),
        getShoppingListReset());
  }

  private SyncTimerManager getSyncTimerManager() {
    return SyncTimerManager_Factory.newInstance(
        networkComponent.taltelinUserManagerComponent(),
        getCartSyncAction(),
        getShoppingListSyncAction(),
        networkComponent.configurationComponent());
  }

  private NetworkMonitor getNetworkMonitor() {
    return new NetworkMonitor(getContext());
  }

  private UseCaseOrderAheadClearAll getUseCaseOrderAheadClearAll() {
    return UseCaseOrderAheadClearAll_Factory.newInstance(orderAheadLocalStoreProvider.get(),
        orderAheadAvailabilityManagerProvider.get());
  }

  private LoadingActivityViewModel getLoadingActivityViewModel() {
    return LoadingActivityViewModel_Factory.newInstance(
        getBootstrapServiceRepository(),
        getUserModalityManager(),
        getLAFSelectors(),
        networkComponent.taltelinUserManagerComponent(),
        networkComponent.preferencesManager(),
        getCustomerProfileService(),
        getAbacusClient());
  }

  @Override
  public void inject(MyApplication application) {
    injectMyApplication(application);
  }

  private MyApplication injectMyApplication(MyApplication instance) {
    MyApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    MyApplication_MembersInjector.injectComponentFactories(instance, getMapOfClassOfAndProviderOfTaltelinComponent());
    return instance;
  }

  private static final class Builder implements AppComponent.Builder {
    private NetworkComponent networkComponent;

    @Override
    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      return new DaggerAppComponent(networkComponent);
    }
  }

  private final class LoadingActivitySubcomponentFactory
      implements LoadingActivityModule_ContributeLoadingActivity.LoadingActivitySubcomponent.Factory {
    @Override
    public LoadingActivityModule_ContributeLoadingActivity.LoadingActivitySubcomponent create(LoadingActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new LoadingActivitySubcomponentImpl();
    }
  }

  private final class LoadingActivitySubcomponentImpl
      implements LoadingActivityModule_ContributeLoadingActivity.LoadingActivitySubcomponent {
    private LoadingActivitySubcomponentImpl() {
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          LoadingActivityViewModel.class, (Provider) new Provider<LoadingActivityViewModel>() {
            @Override
            public LoadingActivityViewModel get() {
              return getLoadingActivityViewModel();
            }
          });
    }

    @Override
    public void inject(LoadingActivity arg0) {
      injectLoadingActivity(arg0);
    }

    private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
      BaseActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      LoadingActivity_MembersInjector.injectConfigurationComponent(instance,
          Preconditions.checkNotNull(networkComponent.configurationComponent(),
              "Cannot return null from a non-@Nullable component method"));
      LoadingActivity_MembersInjector.injectViewModelFactory(instance,
          new ProvidingViewModelFactory(getMapOfClassOfAndProviderOfViewModel()));
      LoadingActivity_MembersInjector.injectTaltelinContext(instance, getTaltelinContext());
      LoadingActivity_MembersInjector.injectBootstrapNotifier(instance,
          getTaltelinContext().getComponent(BootstrapNotifier.class));
      LoadingActivity_MembersInjector.injectBanner(instance, networkComponent.taltelinBanner());
      LoadingActivity_MembersInjector.injectCcpaUtil(instance,
          new CCPAUtil(networkComponent.configurationComponent()));
      LoadingActivity_MembersInjector.injectBootstrapRepository(instance, getBootstrapServiceRepository());
      LoadingActivity_MembersInjector.injectSignOutManager(instance, getSignOutManager());
      LoadingActivity_MembersInjector.injectPreferencesManager(instance, networkComponent.preferencesManager());
      LoadingActivity_MembersInjector.injectAbacusClient(instance, getAbacusClient());
      return instance;
    }
  }
}
