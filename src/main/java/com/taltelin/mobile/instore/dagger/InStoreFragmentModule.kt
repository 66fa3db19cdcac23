package com.taltelin.mobile.instore.dagger

import dagger.Module

/**
 * The in-store fragments that the home screen hosts and that inject themselves through it. The
 * onboarding and quick options fragments are not in the build yet, so no injector is contributed.
 */
@Module
abstract class InStoreFragmentModule
