/*
 * Turns an API error into user feedback. Codes 1000 to 1003 and -1 show a toast, and 401 raises an
 * other-device-login event; each of these returns true. Any other code, or a null error, shows the
 * error's display message and returns false.
 */
package app.observer;

import neterror.ApiError;
import app.deeplink.TabNavigator;
import util.ToastUtil;

/**
 * 错误处理
 */
public final class ErrorHandler {
    public static final ErrorHandler instance = new ErrorHandler();

    /**
     * 返回：是否被处理
     */
    public final boolean handleError(ApiError error) {
        // A null error gives a null code, so every code branch is skipped.
        Integer code = error != null ? error.getCode() : null;
        if (code != null && code == 1002) {
            ToastUtil.show("您的网络有点不给力，请稍后再试～");
            return true;
        }
        if ((code != null && code == 1003) || (code != null && code == 1001)) {
            //网络错误
            ToastUtil.show("网络错误，请稍后重试");
            return true;
        }
        if (code != null && code == 1000) {
            ToastUtil.show("获取数据失败，请稍后再试");
            return true;
        }

        if (code != null && code == -1) {
            ToastUtil.show(error.getDisplayMessage());
            return true;
        }
        if (code != null && code == 401) {
            TabNavigator.instance.handleEvent("OTHER_DEVICE_LOGIN");
            return true;
        }
        ToastUtil.show(error != null ? error.getDisplayMessage() : null);
        return false;
    }

}
