/*
 * Wraps a billing response code: only 0 is success, and any other value, negatives included, is
 * failure.
 */
package com.ixdefen.billing;

public class BillingResult {

    public static final int OK = 0;

    private final int response;

    public BillingResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
