/*
 * An immutable result of a billing step, built only inside the billing package; callers read only
 * whether it succeeded and its message.
 */
package com.bravivio.drivingtest.billing;

/**
 * The outcome of a billing step: a response code (0 is success) and its message.
 */
public final class BillingEvent {
    /**
     * The only success code; any other value, such as 3, makes isSuccess false and isFailure true.
     */
    static final int OK = 0;

    private final int response;
    private final String message;

    BillingEvent(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String getMessage() {
        return message;
    }
}
