/*
 * Base fragment that, once its activity exists, creates a main-thread Handler, binds its views
 * with ViewBinder and registers on RxBus, then unregisters in onDestroy. Subclasses hook their
 * listener setup into onStart, and permission results are passed on to PermissionReq.
 */
package com.mellelin.stardream.music.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.mellelin.stardream.music.utils.PermissionReq;
import com.mellelin.stardream.music.utils.binding.ViewBinder;

/**
 * BaseFragment
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Created in onActivityCreated on the main looper, so it is null before then and anything
     * posted to it runs on the UI thread.
     */
    protected Handler handler;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
        ViewBinder.bind(this, getView());
        RxBus.get().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so subclass overrides must cope with being called more than once.
        setListener();
    }

/**
     * 设置监听器
     */
    protected void setListener() {
    }

@Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionReq.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

}
