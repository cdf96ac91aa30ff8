package com.meltezo.adsdkgroup.activity;

import android.app.Activity;

/** Placeholder for the app-download tasks' screen, which is not written yet. */
public class ApkTaskActivity extends Activity {
}
