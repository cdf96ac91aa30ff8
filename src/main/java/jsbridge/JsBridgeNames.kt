package jsbridge

/** The JS bridge's types under the names the browsers import; the bridge package holds them. */
typealias JsCallback = bridge.JsCallback
typealias JsHandler = bridge.JsHandler
typealias BridgeWebViewClient2 = bridge.BridgeWebViewClient
