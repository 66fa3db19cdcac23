/*
 * Parcelable type that also reports the id of the flow it belongs to.
 */
package com.taltelin.mobile.checkout.domain;

import android.os.Parcelable;

public interface Sequenceable extends Parcelable {
    String getFlowId();
}
