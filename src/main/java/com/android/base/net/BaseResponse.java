package com.android.base.net;

/**
 * The game server's reply: a code (0 when the call succeeded), a message for the user and the
 * call's result.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    /**
     * Its type is the T the caller names for the call.
     */
    public T result;
}
