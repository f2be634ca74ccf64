/*
 * Pairs an OperationState with a list of Forecast as one result. Both references are final and
 * marked non-null, so an empty list, not null, means there are no forecasts.
 */
package com.telvivik.bet.models;

import androidx.annotation.NonNull;

import com.telvivik.bet.providers.OperationState;

import java.util.List;

public class RespForecasts {
    @NonNull
    public final OperationState status;
    @NonNull
    public final List<Forecast> forecasts;

    public RespForecasts(@NonNull OperationState status, @NonNull List<Forecast> forecasts) {
        this.status = status;
        this.forecasts = forecasts;
    }

    @NonNull
    @Override
    public String toString() {
        return "RespForecasts{" +
                "status=" + status +
                ", forecasts=" + forecasts +
                '}';
    }
}
