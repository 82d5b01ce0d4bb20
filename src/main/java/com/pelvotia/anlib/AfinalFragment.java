/*
 * Base for fragments that inflates, binds and initialises its layout once and keeps it when the
 * view is re-created, with the same loading-dialog and Http helpers as the activity base.
 */
package com.pelvotia.anlib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvotia.anlib.http.Http;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.DialogUtils;

import java.util.Map;

import butterknife.ButterKnife;

/**
 * Fragment 基类：第一次 onCreateView 时加载 getContentViewId() 的布局，ButterKnife 绑定后调用 initViewData；
 * 页面再要视图时（ViewPager 翻回来）交回同一个布局，不再初始化。
 */
public abstract class AfinalFragment extends Fragment {

    protected Context mContext;
    protected Context context;

    protected Dialog loadingDialog;

    /**
     * onCreateView 加载的布局
     */
    protected View root_view;

    public abstract int getContentViewId();

    protected abstract void initViewData(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Refreshed on every call, so it is the current activity.
        mContext = getActivity();
        context = mContext;
        // root_view is kept after onDestroyView, so a later call returns the first view and
        // initViewData runs once per fragment instance.
        if (root_view == null) {
            root_view = inflater.inflate(getContentViewId(), container, false);
            ButterKnife.bind(this, root_view);
            initViewData(root_view);
        }
        return root_view;
    }

    @Override
    public void onDestroyView() {
        // Only the dialog is closed; root_view and its bindings remain for the next onCreateView.
        closeLoadingDialog();
        super.onDestroyView();
    }

    protected void showLoadingDialog() {
        closeLoadingDialog();
        // Needs the fragment to be attached, as the dialog is built on getActivity().
        loadingDialog = DialogUtils.createLoadingDialog(getActivity(), true, false);
        loadingDialog.show();
    }

    protected void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void httpGet(Map map, String url, HttpCallback callback) {
        // Passes whatever loadingDialog was last shown, or null.
        Http.get(getActivity(), map, url, callback, loadingDialog);
    }

    public void httpPost(Map map, String url, HttpCallback callback) {
        Http.post(getActivity(), map, url, callback, loadingDialog);
    }

    public void httpPosts(Map map, String url, HttpCallback callback) {
        Http.post(getActivity(), map, url, callback, loadingDialog);
    }

    public void delete(Map map, String url, HttpCallback callback) {
        Http.delete(getActivity(), map, url, callback, loadingDialog);
    }

    /**
     * 页面对用户可见时，子类按需重写
     */
    public void onVisible() {
    }
}
