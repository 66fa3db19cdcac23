/*
 * Contract for the welcome-screen component: it depends on LegacyAppComponent and fills a
 * WelcomeActivity's fields.
 */
package com.taltelin.mobile.welcome.di;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.welcome.WelcomeActivity;

import dagger.Component;

@WelcomeScope
@Component(dependencies = LegacyAppComponent.class)
public interface WelcomeComponent {
    void inject(WelcomeActivity instance);
}
