package com.android.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A dialog that shows one layout over the activity; the callback wires the layout's views once
 * they are made.
 */
public class Overlay extends DialogFragment {

    public interface ViewCallback {
        void back(Overlay overlay, View view);
    }

    private static final String LAYOUT = "layout";

    private ViewCallback callback;

    @SuppressWarnings("unchecked")
    public static <T extends Overlay> T create(int layoutId) {
        Overlay overlay = new Overlay();
        Bundle args = new Bundle();
        // The layout id lives in the arguments, so it survives the fragment being recreated. The
        // callback is a plain field and does not.
        args.putInt(LAYOUT, layoutId);
        overlay.setArguments(args);
        // Always a plain Overlay; T only shapes the declared return type.
        return (T) overlay;
    }

    public Overlay cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public Overlay withCallback(ViewCallback callback) {
        this.callback = callback;
        return this;
    }

    public void showOn(FragmentActivity activity) {
        // A null activity shows nothing. The class name is the fragment's tag.
        if (activity != null) show(activity.getSupportFragmentManager(), getClass().getName());
    }

    public void close() {
        // Allows state loss, so closing after the activity has saved its state does not throw.
        dismissAllowingStateLoss();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container supplies layout params only; the dialog attaches the view itself.
        return inflater.inflate(requireArguments().getInt(LAYOUT), container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is made. Without a callback, for example after recreation, the
        // views stay unwired.
        if (callback != null) callback.back(this, view);
    }
}
