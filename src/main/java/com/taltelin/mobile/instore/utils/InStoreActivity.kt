package com.taltelin.mobile.instore.utils

/**
 * An activity that can be opened from the in-store experience: opened so, it hides the bottom
 * navigation and its toolbar goes back (see [InStoreComponentUtils.handleOnCreate]).
 */
interface InStoreActivity
