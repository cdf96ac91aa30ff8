package wxapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

/**
 * Stand-in for the WeChat app, the sign-in service, which is not here. It answers a sign-in
 * request that the WeChat open SDK sent to WeChat (an Intent for package com.tencent.mm) the way
 * WeChat does: a SendAuth.Resp with a new one-time code and the request's state goes back through
 * the SDK's message channel to the requesting app's .wxapi.WXEntryActivity. The game server's
 * stand-in turns the code into a user.
 */
public final class WeChatApp {

    public static final String PACKAGE = "com.tencent.mm";

    private WeChatApp() {
    }

    /** Answers the request; false when it is not a sign-in request. */
    public static boolean answer(Context context, Intent request) {
        Bundle extras = request.getExtras();
        if (extras == null || extras.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_SENDAUTH) return false;
        SendAuth.Req req = new SendAuth.Req(extras);
        SendAuth.Resp resp = new SendAuth.Resp();
        // Every request succeeds here without asking the user, unlike WeChat, which asks first and
        // can answer ERR_USER_CANCEL or ERR_AUTH_DENIED.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = UUID.randomUUID().toString().replace("-", "");
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = request.getStringExtra("_mmessage_appPackage");
        args.content = String.valueOf(request.getStringExtra("_mmessage_content")).replace("sendreq", "sendresp");
        args.bundle = bundle;
        return MMessageActV2.send(context, args);
    }
}
