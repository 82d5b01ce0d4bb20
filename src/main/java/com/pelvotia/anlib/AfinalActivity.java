/*
 * Base for screens: onCreate fixes the orientation, sets and binds the layout, then hands its root
 * to initView. The title-bar helpers look ids up by name at run time, so layouts without a title
 * bar still work. The request helpers pass the current loading dialog to Http so it can close it.
 */
package com.pelvotia.anlib;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvotia.anlib.config.UseLandscape;
import com.pelvotia.anlib.http.Http;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.DialogUtils;

import java.util.Map;

import butterknife.ButterKnife;

/**
 * 页面基类：setContentView(getContentViewId())，ButterKnife 绑定后调用 initView。
 * 标题栏在页面自己的布局中：返回 ll_close，标题 tv_head_title，右侧 ll_right / tv_right。
 */
public abstract class AfinalActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * Same object as mContext.
     */
    protected Context context;

    /**
     * 加载框，请求结束时由 Http 关闭
     */
    protected Dialog loadingDialog;

    /**
     * 页面布局，为 0 时不设置布局
     */
    public abstract int getContentViewId();

    public abstract void initView(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = mContext;
        // Landscape only for activities that implement the UseLandscape marker; all others are
        // locked to portrait.
        setRequestedOrientation(this instanceof UseLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The window's content container; it stays the same object after setContentView, which
        // adds the layout to it.
        ViewGroup content = findViewById(android.R.id.content);
        if (getContentViewId() != 0) {
            setContentView(getContentViewId());
            ButterKnife.bind(this);
        }
        // The inflated layout's root when a layout was set; with id 0 and nothing added, the empty
        // container itself.
        initView(content.getChildCount() > 0 ? content.getChildAt(0) : content);
    }

    @Override
    protected void onDestroy() {
        // A dialog still shown is dismissed before the activity is destroyed.
        closeLoadingDialog();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 标题栏中按名字查找的控件，布局中没有时为 null
     */
    private View titleBarView(String name) {
        // getIdentifier returns 0 when no id of that name exists in this package, which gives null
        // here.
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // setTitle ends here, so every title set on the activity also lands in tv_head_title when
        // the layout has it.
        super.onTitleChanged(title, color);
        View view = titleBarView("tv_head_title");
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    /**
     * 返回键：点击后关闭页面
     */
    public void setBack(String title) {
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, title);
    }

    public void setBack(View.OnClickListener listener) {
        View back = titleBarView("ll_close");
        if (back != null) {
            back.setOnClickListener(listener);
        }
    }

    public void setBack(View.OnClickListener listener, String title) {
        setBack(listener);
        // setTitle reaches onTitleChanged, which copies the text to tv_head_title.
        setTitle(title);
    }

    /**
     * 标题栏右侧按钮的文字与点击
     */
    public void setRight(View.OnClickListener listener, String text) {
        View right = titleBarView("ll_right");
        View textView = titleBarView("tv_right");
        if (textView instanceof TextView) {
            ((TextView) textView).setText(text);
        }
        // The click goes on ll_right when the layout has it, else on tv_right; e.g. a layout with
        // only tv_right makes the text itself the button.
        if (right == null) {
            right = textView;
        }
        if (right != null) {
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(listener);
        }
    }

    /**
     * 可取消的加载框
     */
    protected void showLoadingDialog() {
        showLoadingDialog(true);
    }

    /**
     * 不可取消的加载框
     */
    protected void showLoadingDialogs() {
        showLoadingDialog(false);
    }

    private void showLoadingDialog(boolean cancelable) {
        // Any dialog already shown is closed first, since only one is tracked.
        closeLoadingDialog();
        loadingDialog = DialogUtils.createLoadingDialog(this, cancelable, false);
        loadingDialog.show();
    }

    protected void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void httpGet(Map map, String url, HttpCallback callback) {
        // loadingDialog is whatever was last shown, or null if none; show it before the request if
        // Http should close it.
        Http.get(this, map, url, callback, loadingDialog);
    }

    public void httpPost(Map map, String url, HttpCallback callback) {
        Http.post(this, map, url, callback, loadingDialog);
    }

    public void httpPosts(Map map, String url, HttpCallback callback) {
        Http.post(this, map, url, callback, loadingDialog);
    }

    public void httpPUT(Map map, String url, HttpCallback callback) {
        Http.put(this, map, url, callback, loadingDialog);
    }

    public void delete(Map map, String url, HttpCallback callback) {
        Http.delete(this, map, url, callback, loadingDialog);
    }
}
