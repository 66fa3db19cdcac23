package com.taltelin.mobile.alerts.view

import androidx.fragment.app.Fragment

/**
 * The home screen's important-alert fragment: home's injector holds a subcomponent for it
 * (HomeScreenFragmentModule), whose module is [com.taltelin.mobile.alerts.di.ImportantAlertModule].
 * Nothing in this build shows it yet.
 */
class ImportantAlertFragment : Fragment()
