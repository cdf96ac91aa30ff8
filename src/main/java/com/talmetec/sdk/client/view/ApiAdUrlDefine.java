package com.talmetec.sdk.client.view;

/**
 * Touch position, view size and times of the last tap on an ad layout (BasicAdLayout).
 */
public class ApiAdUrlDefine {

    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int viewWidth;
    public int viewHeight;
    /**
     * The start and end of the tap, from its down and up events.
     */
    public long eventStartTime;
    public long eventEndTime;
}
