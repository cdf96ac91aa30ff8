package com.talmetec.sdk.client;

/**
 * Why an ad request failed: a code and a message.
 */
public class AdError {

    /**
     * The fields are public and mutable. The getters return them as they were last set.
     */
    public int errorCode;
    public String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AdError{code=" + errorCode + ", message=" + errorMessage + "}";
    }
}
