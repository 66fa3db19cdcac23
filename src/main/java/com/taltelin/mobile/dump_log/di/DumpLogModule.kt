package com.taltelin.mobile.dump_log.di

import dagger.Module

/**
 * A module forwarding some basic dependencies that are exposed outside of this component
 */
@Module
internal abstract class DumpLogModule
