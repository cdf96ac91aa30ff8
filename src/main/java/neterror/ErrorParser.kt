package neterror

import com.android.base.net.BaseResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns whatever a call failed with into an ApiError. A refused call's body, when it is a
 * BaseResponse, gives the server's own code and message.
 */
object ErrorParser {

    @JvmStatic
    fun parse(e: Throwable): ApiError = when (e) {
        is ApiError -> e
        is HttpException -> serverError(e) ?: ApiError(1003, "HTTP ${e.code()}")
        is JsonParseException, is JSONException -> ApiError(1000, e.message)
        is SocketTimeoutException -> ApiError(1002, e.message)
        is ConnectException, is UnknownHostException -> ApiError(1001, e.message)
        else -> ApiError(null, e.message)
    }

    private fun serverError(e: HttpException): ApiError? = try {
        // A missing body gives null and a non-JSON body throws; both end in the plain HTTP-code
        // error.
        val body = Gson().fromJson(e.response()?.errorBody()?.string(), BaseResponse::class.java)
        body?.let { ApiError(it.code, it.message) }
    } catch (ignored: Exception) {
        null
    }
}
