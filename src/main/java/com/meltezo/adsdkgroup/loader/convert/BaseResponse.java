package com.meltezo.adsdkgroup.loader.convert;

/** The ad server's reply: a code (0 when the call succeeded), a message and the call's result. */
public class BaseResponse<T> {
    public int code;
    public String message;
    /**
     * SdkAdLoader treats a nonzero code or a null result as a failed call.
     */
    public T result;
}
