package com.taltelin.mobile.instore.map.dagger

import dagger.Module

/**
 * The in-store map's fragments that the search and list screens host. The map and its search
 * list fragments are not in the build yet, so no injector is contributed.
 */
@Module
abstract class InStoreMapContainerFragmentModule
