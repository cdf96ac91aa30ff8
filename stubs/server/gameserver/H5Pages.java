// Part of the game-server stand-in: the H5 pages that the app's browsers open (under h5/ and the
// mini game's page). Each is a plain page that talks to the app through its JS bridge: it asks for
// the user (getUserInfo), offers the page's bridge calls and ne:// links as buttons, and takes the
// app's messages (onBackPressed closes the page, webReload / webLeave are shown).
package gameserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class H5Pages {

    /** Page -> its title and its actions: a bridge function name, or a ne:// link. */
    private static final Map<String, String[]> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("h5/mall.html", new String[]{"商城", "closeMall", "goRecord", "getSign", "showInviteProfit", "ne://go-exchange-record", "ne://tab_me"});
        PAGES.put("h5/punchCard.html", new String[]{"签到", "callNativeVideo", "closeCurPage", "ne://go-sale?guide=true"});
        PAGES.put("h5/exRecord.html", new String[]{"兑换记录", "backLastPage", "ne://go-withdraw"});
        PAGES.put("h5/exchange.html", new String[]{"兑换记录", "backLastPage", "ne://go-withdraw"});
        PAGES.put("h5/record.html", new String[]{"记录", "closeCurPage"});
        PAGES.put("h5/rank.html", new String[]{"排行榜", "closeCurPage", "ne://go-mine"});
        PAGES.put("h5/profit.html", new String[]{"收益", "showProfile", "checkAppInstall", "goto_daoliu"});
        PAGES.put("h5/leadApp.html", new String[]{"推荐应用", "checkAppInstall", "hasImproveInstall", "closeCurPage"});
        PAGES.put("h5/invite.html", new String[]{"邀请", "goto_invokeCode", "callShareChannel"});
        PAGES.put("h5/fragment_game.html", new String[]{"游戏", "jumpToMall", "ne://go-sign"});
        PAGES.put("h5/privacy.html", new String[]{"隐私协议", "closeCurPage"});
        PAGES.put("h5/agreement.html", new String[]{"用户协议", "closeCurPage"});
        PAGES.put("minigame/web-mobile/index.html", new String[]{"小游戏", "closeCurPage", "ne://tab_lucky"});
    }

    private H5Pages() {
    }

    /** The page at this path (without the leading /), or null. */
    static String page(String path) {
        String[] page = PAGES.get(path);
        if (page == null) return null;
        StringBuilder buttons = new StringBuilder();
        for (int i = 1; i < page.length; i++) {
            String action = page[i];
            buttons.append(action.startsWith("ne://")
                    ? "<p><a href=\"" + action + "\">" + action + "</a></p>"
                    : "<p><button onclick=\"call('" + action + "')\">" + action + "</button></p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body>"
                + "<h3>" + page[0] + "</h3><p id=\"out\"></p>" + buttons
                + "<script>"
                + "function show(text) { document.getElementById('out').textContent = text; }"
                + "function call(func, params) {"
                + "  WebViewJavascriptBridge.callHandler('NEH5CallNative', JSON.stringify({func: func, params: params || {}}),"
                + "    function (answer) { show(func + ': ' + answer); });"
                + "}"
                + "document.addEventListener('WebViewJavascriptBridgeReady', function () {"
                + "  WebViewJavascriptBridge.registerHandler('NENativeCallH5', function (data, respond) {"
                + "    var message = JSON.parse(data);"
                + "    show('app: ' + message.func);"
                + "    if (message.func === 'onBackPressed') call('closeCurPage');"
                + "    respond('ok');"
                + "  });"
                + "  call('getUserInfo');"
                + "});"
                + "</script></body></html>";
    }
}
