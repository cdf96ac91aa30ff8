package listener

typealias SplashAdListener3 = adlistener.SplashAdListener3
