package com.android.base.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.base.R;
import com.android.base.application.BaseApp;

import navigation.FragmentManager2;
import navigation.Navigator;
import navigation.Tagged;

import ui.ActionBarHelper;
import ui.ProgressController;
import ui.ViewUtil;

public abstract class BaseFragment extends SwipeBackFragment implements Tagged, Navigator {

    public ActionBarHelper actionBar;

    public String tag;
    public CloseResult closeResult;
    public ProgressController loader;

    public boolean registrationSkipped;

    public io.reactivex.disposables.CompositeDisposable disposable;
    public Activity hostActivity;

    public Navigator.OnOpenListener onOpenListener;
    public Navigator.OnCloseListener onCloseListener;

    @Override public void onReset() {}

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!registrationSkipped){ getController().register(this); }
        disposable = new io.reactivex.disposables.CompositeDisposable();
        onInit();
        // 监听滑动事件
        getSwipeLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override public void onStateChanged(int state) { }
            @Override public void onScrolled(float scrollPercent) { }
            @Override public void onSwipeFinished() { close(); }
            @Override public void onEdgeTouched(int edgeFlag) { }
        });

        getSwipeLayout().setScrollThreshold(0.2f);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(layoutId(), container, false);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { hideKeyboard(); }
        });
        return this.attachSwipeLayout(contentView);
    }

    public Navigator popFragment(String tag) {
        try {
            getController().remove(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Navigator attachPage(Navigator page) {
        try {
            getController().add(page, getHostActivity().viewId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if(!registrationSkipped && getController()!=null){ getController().unregister(this); }
        if(disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if(loader != null) loader.destroy();
        actionBar = null;
        loader = null;
        tag = null;
        onOpenListener    = null;
        onCloseListener   = null;
        closeResult       = null;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity && hostActivity == null){
            hostActivity = (Activity) context;
        }
    }
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(hostActivity == null){ hostActivity = activity; }
    }

    @Override public boolean onBackPressed() {
        close();
        return true;
    }

    @Override public Navigator onOpen() {
        if(onOpenListener!=null) onOpenListener.onOpened();
        return this;
    }

    @Override public Navigator onClose() {
        if (onCloseListener != null) {
            onCloseListener.onClosed(closeResult == null ? CloseResult.empty() : closeResult);
        }
        return this;
    }

    @Override public Navigator close() {
        popFragment(getPageTag());
        return this;
    }

    @Override public String getPageTag() {
        return tag != null ? tag : getClassName(getClass());
    }

    @Override public Navigator withUniqueTag() {
        setTag(getClass().getSimpleName()+System.currentTimeMillis());
        return this;
    }

    public Navigator setTag(String tag) {
        this.tag = tag;
        return this;
    }

    @Override public void dismissKeyboard() { hideKeyboard(); }

    @Override public void startActivityForResult(Intent intent, int requestCode) {
        if(intent != null && intent.resolveActivity(BaseApp.instance().getPackageManager()) != null
                && isAdded()){
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override  public void onPause() {
        super.onPause();
        getController().pause(this);
    }

    @Override public void onResume() {
        super.onResume();
        getController().resume(this);
    }

    @SuppressWarnings("unchecked")
    public <A extends BaseActivity> A getHostActivity() {
        return (A) (getActivity()==null? hostActivity : getActivity());
    }

    public FragmentManager2 getController() {
        return getHostActivity().controller;
    }

    public <V extends View> V findView(int id) {
        return ViewUtil.find(getView(), id);
    }

    public boolean hideKeyboard() { return ViewUtil.hideSoftInput(getActivity()); }


    public ActionBarHelper getDefaultActionBar() {
        return getActionBar(true);
    }

    public ActionBarHelper getActionBar(boolean defaultBack) {
        if (actionBar == null) {
            actionBar = ActionBarHelper.create(this);
            if (defaultBack) {
                actionBar.setBackIcon(R.mipmap.c_arrow_left_color);
                actionBar.setOnBackClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if(BaseFragment.this.getController().size()==1){
                            BaseFragment.this.getHostActivity().onBackPressed();
                        } else close();
                    }
                });

            }
        }
        return actionBar;
    }

    public static String getClassName(Class<?> cls) {
        return cls == null? null : cls.getName();
    }

}
