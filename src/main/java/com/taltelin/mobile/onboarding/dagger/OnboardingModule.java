package com.taltelin.mobile.onboarding.dagger;

import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.cart.repository.CartRepoImpl;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.onboarding.StartOnboardingHelper;
import com.taltelin.mobile.onboarding.app_update_available.AppUpdateAvailableOnboardingContract;
import com.taltelin.mobile.onboarding.app_update_available.AppUpdateAvailableOnboardingPresenter;
import com.taltelin.mobile.onboarding.nuro.NuroDeliveryModalContract;
import com.taltelin.mobile.onboarding.nuro.NuroDeliveryModalPresenter;
import com.taltelin.mobile.onboarding.push.PushNotificationsOnboardingContract;
import com.taltelin.mobile.onboarding.push.PushNotificationsOnboardingPresenter;
import com.taltelin.mobile.onboarding.service.OnboardingDataLoader;
import com.taltelin.mobile.push.PushNotificationOnboardingDisplayHelper;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the onboarding screens' data loader, start helper and presenters. The scoped ones are
 * kept once per OnboardingComponent (the component wraps their factories in DoubleCheck).
 */
@Module
public class OnboardingModule {

    @OnboardingScope
    @Provides
    OnboardingDataLoader provideOnboardingDataLoader(TaltelinContext taltelinContext) {
        return new OnboardingDataLoader(taltelinContext);
    }

    @OnboardingScope
    @Provides
    StartOnboardingHelper provideStartOnboardingHelper(OnboardingDataLoader dataLoader) {
        return new StartOnboardingHelper(dataLoader);
    }

    @OnboardingScope
    @Provides
    PushNotificationsOnboardingContract.Presenter providePushOnboardingPresenter(TaltelinContext taltelinContext) {
        return new PushNotificationsOnboardingPresenter(taltelinContext);
    }

    @OnboardingScope
    @Provides
    AppUpdateAvailableOnboardingContract.Presenter provideAppUpdatePresenter(TaltelinContext taltelinContext) {
        return new AppUpdateAvailableOnboardingPresenter(taltelinContext);
    }

    @OnboardingScope
    @Provides
    PushNotificationOnboardingDisplayHelper providePushOnboardingDisplayHelper() {
        return new PushNotificationOnboardingDisplayHelper();
    }

    @OnboardingScope
    @Provides
    NuroDeliveryModalContract.Presenter provideNuroModalPresenter() {
        return new NuroDeliveryModalPresenter();
    }

    @Provides
    CartRepo provideCartRepo(TaltelinContext taltelinContext) {
        return new CartRepoImpl(taltelinContext);
    }
}
