package com.meltezo.adsdkgroup.activity;

import android.app.Activity;

/** Placeholder for the reading task of an own reward ad (extra data, a ReadTask), which is not written yet. */
public class ReadTaskActivity extends Activity {
}
