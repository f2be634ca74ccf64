/*
 * Status values stored in RespAds and RespForecasts alongside their lists.
 */
package com.telvivik.bet.providers;

public enum OperationState {
    NULL, PGOGRESS, ERROR, SUCCESS
}
