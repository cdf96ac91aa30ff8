package com.android.base.controller;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import navigation.FragmentManager2;
import navigation.Navigator;

/**
 * Host of the controller family: sets layoutId() as its content, then runs onInit(); pages are
 * stacked by controller in the view viewId(), and Back goes to the top page first.
 */
public class BaseActivity extends AppCompatActivity {

    public FragmentManager2 controller;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the controller exists for anything that super.onCreate
        // calls back into.
        controller = new FragmentManager2(this);
        super.onCreate(savedInstanceState);
        // A layoutId() of 0 means the subclass sets its own content or has none.
        if (layoutId() != 0) setContentView(layoutId());
        onInit();
    }

    public int layoutId() {
        return 0;
    }

    public int viewId() {
        return android.R.id.content;
    }

    public void onInit() {}

    public <V extends View> V findView(int id) {
        return findViewById(id);
    }

    @Override public void onBackPressed() {
        Navigator top = controller.getTopNavigator();
        // The top page gets Back first; the activity handles it only when there is no page or the
        // page declines.
        if (top == null || !top.onBackPressed()) super.onBackPressed();
    }
}
