/*
 * Stand-in for the Google Places SDK's AutocompletePredictionBuffer (play-services-places, which
 * the Maven registry does not serve): the result of a prediction request, its status and the
 * predictions it holds.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.ArrayList;
import java.util.List;

public class AutocompletePredictionBuffer extends AbstractDataBuffer<AutocompletePrediction> implements Result {

    private final Status status;
    private final List<AutocompletePrediction> predictions;

    public AutocompletePredictionBuffer(Status status, List<AutocompletePrediction> predictions) {
        super(null);
        this.status = status;
        this.predictions = new ArrayList<>(predictions);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public int getCount() {
        return predictions.size();
    }

    @Override
    public AutocompletePrediction get(int position) {
        return predictions.get(position);
    }

    @Override
    public void release() {
        predictions.clear();
    }
}
