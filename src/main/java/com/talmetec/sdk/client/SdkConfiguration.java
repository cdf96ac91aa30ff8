package com.talmetec.sdk.client;

/**
 * Options given to AdClientInit.init: whether the client writes its log.
 */
public class SdkConfiguration {

    /**
     * False by default, so nothing is logged unless it is set.
     */
    public boolean printLog;

    public boolean getPrintLog() {
        return printLog;
    }
}
