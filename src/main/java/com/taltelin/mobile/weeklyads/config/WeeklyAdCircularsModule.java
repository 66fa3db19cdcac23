package com.taltelin.mobile.weeklyads.config;

import dagger.Module;

/**
 * Module installed in the injectors of the savings center's weekly ad fragments. Their fields
 * (view model factory, preferences, toggles) come from the parent components, so it adds no
 * bindings of its own.
 */
@Module
public abstract class WeeklyAdCircularsModule {
}
