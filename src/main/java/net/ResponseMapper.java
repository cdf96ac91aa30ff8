package net;

import com.android.base.net.BaseResponse;

import io.reactivex.functions.Function;
import neterror.ApiError;

/**
 * Unwraps the server's reply: its result when the code is 0, else an ApiError with the server's
 * code and message. A success without a result is an error too (RxJava carries no null).
 */
public final class ResponseMapper<T> implements Function<BaseResponse<T>, T> {

    @Override
    public T apply(BaseResponse<T> response) throws ApiError {
        // Any nonzero code is a refusal, even when a result came with it.
        if (response.code != 0) {
            throw new ApiError(response.code, response.message);
        }
        if (response.result == null) {
            // 1000 is ErrorParser's code for an unreadable reply.
            throw new ApiError(1000, "empty result");
        }
        return response.result;
    }
}
