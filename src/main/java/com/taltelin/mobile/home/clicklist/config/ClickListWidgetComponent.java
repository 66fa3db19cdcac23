/*
 * Declares the widget's dependency graph, which takes its network-level objects from a
 * NetworkComponent and fills the injectable fields of ClickListScheduleFragment.
 */
package com.taltelin.mobile.home.clicklist.config;

import com.taltelin.mobile.home.clicklist.view.ClickListScheduleFragment;
import com.taltelin.mobile.http.NetworkComponent;

import dagger.Component;

/**
 * Provides the {@link com.taltelin.mobile.home.clicklist.viewmodel.ClickListFulfillmentViewModel}
 * and other components for the ClickListHome widget
 */
@ClickListHomeScope
@Component(dependencies = NetworkComponent.class,
        modules = ClickListWidgetModule.class)
public interface ClickListWidgetComponent {

    @Component.Builder
    interface  Builder {
        /**
         * DaggerClickListWidgetComponent's build() throws IllegalStateException if this was never
         * called.
         */
        Builder networkComponent(NetworkComponent networkComponent);
        ClickListWidgetComponent build();
    }

    void inject(ClickListScheduleFragment scheduleFragment);
}
