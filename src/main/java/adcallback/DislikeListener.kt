package adcallback

typealias DislikeListener = callback.DislikeListener
