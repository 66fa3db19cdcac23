/*
 * The e-spot analytics helper that the home screen's view model is handed. The first commit calls
 * none of its members, so it holds none: Dagger builds it from its constructor.
 */
package com.taltelin.mobile.espot.util

import javax.inject.Inject

class EspotAnalyticsWrapper @Inject constructor()
