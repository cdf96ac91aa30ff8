/* The page's side of the app's JS bridge (native side: com.android.base.jsbridge.BridgeWebView).
   Page -> native: callHandler(name, data, callback) queues a message and navigates a hidden frame
   to yy://__QUEUE_MESSAGE__/; native then runs _fetchQueue(), which hands the queue back as
   yy://return/_fetchQueue/<URL-encoded JSON array>. Native -> page: native runs
   _handleMessageFromNative('<JSON>'): an answer (responseId) goes to the waiting callback, a call
   (handlerName) to the handler the page registered, whose answer is queued back with the call's id.
   The script runs through loadUrl("javascript:..."), which drops line breaks: so no // comments. */
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var QUEUE_MESSAGE = 'yy://__QUEUE_MESSAGE__/';
    var RETURN_QUEUE = 'yy://return/_fetchQueue/';
    var sendQueue = [];
    var handlers = {};
    var responseCallbacks = {};
    var uniqueId = 1;
    var frame = document.createElement('iframe');
    frame.style.display = 'none';
    document.documentElement.appendChild(frame);

    function send(message, responseCallback) {
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        sendQueue.push(message);
        frame.src = QUEUE_MESSAGE;
    }

    function _fetchQueue() {
        var messages = JSON.stringify(sendQueue);
        sendQueue = [];
        frame.src = RETURN_QUEUE + encodeURIComponent(messages);
    }

    function _handleMessageFromNative(messageJSON) {
        var message = JSON.parse(messageJSON);
        if (message.responseId) {
            var callback = responseCallbacks[message.responseId];
            delete responseCallbacks[message.responseId];
            if (callback) {
                callback(message.responseData);
            }
            return;
        }
        var respond = function (responseData) {
            if (message.callbackId) {
                send({responseId: message.callbackId, responseData: responseData});
            }
        };
        var handler = message.handlerName ? handlers[message.handlerName] : bridge.defaultHandler;
        if (handler) {
            handler(message.data, respond);
        }
    }

    var bridge = window.WebViewJavascriptBridge = {
        init: function (defaultHandler) {
            bridge.defaultHandler = defaultHandler;
        },
        registerHandler: function (handlerName, handler) {
            handlers[handlerName] = handler;
        },
        callHandler: function (handlerName, data, responseCallback) {
            send({handlerName: handlerName, data: data}, responseCallback);
        },
        send: function (data, responseCallback) {
            send({data: data}, responseCallback);
        },
        _fetchQueue: _fetchQueue,
        _handleMessageFromNative: _handleMessageFromNative
    };

    var ready = document.createEvent('Events');
    ready.initEvent('WebViewJavascriptBridgeReady');
    ready.bridge = bridge;
    document.dispatchEvent(ready);
})();
