/*
 * Hosts an activity whose behavior lives in a class loaded through the plugin's dex class loader.
 * onCreate reads the target class name from the launching intent, instantiates it when it
 * implements ActivityInterface, and keeps it in pluginActivityImpl. Each later lifecycle, back and
 * input callback runs the framework's own handling and then forwards to that instance. When no
 * class loader is ready the activity finishes at once. When loading or instantiation fails, the
 * activity stays open with no delegate and every forward is skipped.
 */
package com.talmetec.sdk.client.plugin.interfaces.component;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.talmetec.sdk.client.plugin.AdPluginLoader;
import com.talmetec.sdk.common.log.ClientLogger;

/**
 * <p>容器-AdPluginActivity</p>
 */
public class AdPluginActivity extends Activity {

    public final static String TAG = "APACTIVITY";
    /**
     * Null until onCreate loads a class; every forwarding method checks it before use.
     */
    public ActivityInterface pluginActivityImpl;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (pluginActivityImpl != null) {
            // The delegate returns a code. 2 falls back to the framework dispatch, 4 marks the
            // event consumed and returns true, and any other value returns false without normal
            // dispatch.
            int result = pluginActivityImpl.dispatchActivityKeyEvent(event);
            // 2: call the system implementation
            if (result == 2) {
                return super.dispatchKeyEvent(event);
            }
            if (result == 4) {
                return true;
            }
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pluginActivityImpl != null) {
            // Same code scheme as key events: 2 defers to super, 4 consumes the event, and any
            // other value drops it.
            int result = pluginActivityImpl.dispatchActivityTouchEvent(ev);
            // 2: call the system implementation
            if (result == 2) {
                return super.dispatchTouchEvent(ev);
            }
            if (result == 4) {
                return true;
            }
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Resources getResources() {
        // Plain pass-through to the host's own resources; nothing from the plugin is merged here.
        return super.getResources();
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the delegate is told about back only after the framework has
        // handled it, which by default finishes the activity.
        super.onBackPressed();
        if (pluginActivityImpl != null) {
            pluginActivityImpl.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String className = intent.getStringExtra("com.sdk.extra.PLUGIN_ACTIVITY_CLASS_NAME");
        AdPluginLoader pluginLoader = AdPluginLoader.getInstance(this);
        boolean isReady = pluginLoader.hasClassLoader();
        ClientLogger.i(TAG, "plugin className = " + className + " , isReady = " + isReady);
        if (isReady) {
            try {
                // The class must be visible to the plugin's dex loader and have an accessible
                // no-argument constructor, because newInstance calls it.
                Class clzz = pluginLoader.getDexClassLoader().loadClass(className);
                if (ActivityInterface.class.isAssignableFrom(clzz)) {
                    pluginActivityImpl = (ActivityInterface) clzz.newInstance();
                } else {
                    ClientLogger.i(TAG, "onCreate class is not an ActivityInterface = " + className);
                }
            } catch (Exception e) {
                // Any failure, such as a missing class or a failed instantiation, is only logged,
                // and execution continues with a null delegate.
                e.printStackTrace();
                ClientLogger.i(TAG, "onCreate exception = " + e.getMessage());
            }
            if (pluginActivityImpl != null) {
                // onPreCreate runs before super.onCreate, which gives the delegate the intent and
                // saved state ahead of the framework's creation work; the delegate's onCreate runs
                // afterward.
                pluginActivityImpl.onPreCreate(this, intent, savedInstanceState);
            }
            super.onCreate(savedInstanceState);
            if (pluginActivityImpl != null) {
                pluginActivityImpl.onCreate(this, intent, savedInstanceState);
            }
            ClientLogger.i(TAG, " onCreate execute success");
        } else { // 默认不处理
            super.onCreate(savedInstanceState);
            // Without a class loader there is nothing to host, so the activity closes right after
            // it is created.
            this.finish();
        }

    }

    @Override
    public void onDestroy() {
        // Like the other lifecycle forwards, super runs before the delegate, and the delegate
        // receives this activity as its host.
        super.onDestroy();
        if (pluginActivityImpl != null) {
            pluginActivityImpl.onDestroy(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pluginActivityImpl != null) {
            pluginActivityImpl.onPause(this);
        }
    }


    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (pluginActivityImpl != null) {
            pluginActivityImpl.onPostCreate(savedInstanceState);
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        if (pluginActivityImpl != null) {
            pluginActivityImpl.onPostResume();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (pluginActivityImpl != null) {
            pluginActivityImpl.onRestart();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (pluginActivityImpl != null) {
            pluginActivityImpl.onRestoreInstanceState(savedInstanceState);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (pluginActivityImpl != null) {
            pluginActivityImpl.onResume(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pluginActivityImpl != null) {
            pluginActivityImpl.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pluginActivityImpl != null) {
            pluginActivityImpl.onStop();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (pluginActivityImpl != null) {
            pluginActivityImpl.onUserInteraction();
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (pluginActivityImpl != null) {
            pluginActivityImpl.onUserLeaveHint();
        }
    }
}
