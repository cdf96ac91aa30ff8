package neterror

/**
 * A failed call: the server's code and message, or one of ErrorParser's codes for a failure on
 * the way (1000 unreadable reply, 1001 no connection, 1002 timeout, 1003 HTTP error).
 */
class ApiError(val code: Int?, val displayMessage: String?) : Exception(displayMessage)
