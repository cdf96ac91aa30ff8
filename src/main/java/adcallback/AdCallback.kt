package adcallback

typealias AdCallback<T> = callback.AdCallback<T>
