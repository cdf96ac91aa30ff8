package com.talmetec.sdk.client.plugin.interfaces.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * A plugin screen that AdPluginActivity hosts. The dispatch methods answer 2 to let the system
 * handle the event, 4 to consume it, anything else to drop it.
 */
public interface ActivityInterface {

    /**
     * Key and touch events use the same codes. Any value other than 2 or 4 drops the event.
     */
    int dispatchActivityKeyEvent(KeyEvent event);

    int dispatchActivityTouchEvent(MotionEvent event);

    /**
     * The host's Intent and saved state pass through. savedInstanceState is null on a first start.
     */
    void onPreCreate(Activity activity, Intent intent, Bundle savedInstanceState);

    void onCreate(Activity activity, Intent intent, Bundle savedInstanceState);

    void onPostCreate(Bundle savedInstanceState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume(Activity activity);

    void onPostResume();

    void onPause(Activity activity);

    void onStop();

    void onDestroy(Activity activity);

    void onBackPressed();

    void onUserInteraction();

    void onUserLeaveHint();
}
