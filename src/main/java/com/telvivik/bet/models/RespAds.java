/*
 * Pairs an OperationState with a list of Ad as one result. Both references are final and marked
 * non-null, and the list is passed in rather than built here.
 */
package com.telvivik.bet.models;

import androidx.annotation.NonNull;

import com.telvivik.bet.providers.OperationState;

import java.util.List;

public class RespAds {
    @NonNull
    public final OperationState status;
    @NonNull
    public final List<Ad> ads;

    public RespAds(@NonNull OperationState status, @NonNull List<Ad> ads) {
        this.status = status;
        this.ads = ads;
    }

    @NonNull
    @Override
    public String toString() {
        return "RespAds{" +
                "status=" + status +
                ", ads=" + ads +
                '}';
    }
}
