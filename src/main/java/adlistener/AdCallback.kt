package adlistener

/** The class form of callback.AdCallback, for callers that extend it with `AdCallback<T>()`. */
abstract class AdCallback<T> : callback.AdCallback<T>
