/*
 * Stand-in for the Google Places SDK's AutocompletePrediction (play-services-places, which the
 * Maven registry does not serve): only the members the app calls.
 */
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

import com.google.android.gms.common.data.Freezable;

public interface AutocompletePrediction extends Freezable<AutocompletePrediction> {

    String getPlaceId();

    CharSequence getFullText(CharacterStyle matchStyle);
}
