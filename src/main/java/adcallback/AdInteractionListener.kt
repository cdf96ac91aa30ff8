package adcallback

typealias AdInteractionListener = listener.AdInteractionListener
