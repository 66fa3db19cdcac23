package com.taltelin.mobile.alerts.di

import dagger.Module

/**
 * The bindings of the important-alert fragment's subcomponent: it needs none beyond home's.
 */
@Module
class ImportantAlertModule
