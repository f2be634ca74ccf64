/*
 * Carries the outcome of a products request as an operation status plus the product list, both
 * final and declared non-null, and toString prints both.
 */
package com.telvivik.bet.models;

import androidx.annotation.NonNull;

import com.telvivik.bet.providers.OperationState;

import java.util.List;

public class RespProducts {
    @NonNull
    public final OperationState status;
    @NonNull
    public final List<Product> products;

    public RespProducts(@NonNull OperationState status, @NonNull List<Product> products) {
        this.status = status;
        this.products = products;
    }

    @NonNull
    @Override
    public String toString() {
        return "RespProducts{" +
                "status=" + status +
                ", products=" + products +
                '}';
    }
}
