/*
 * Shows the list of evaluations, with an artist header and a box for writing a new evaluation.
 * initView builds the adapter and a RefreshLoad controller. That controller's listener callbacks
 * set pageIndex and call startGetData, which fetches one page and then either replaces or appends
 * adapter rows. onResume puts RefreshLoad into its loading state and reloads the header through
 * initData. Submitting posts the text, announces it with an EvaluateEvent and calls showRefresh on
 * RefreshLoad.
 */
package com.mellelin.stardream.my.set;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.EvaluateEvent;
import com.mellelin.stardream.my.adapter.EvaluatesAdapter;
import com.mellelin.stardream.response.Appraise;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.utils.SoftHideKeyBoardUtil;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EvaluatesActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.ll_close)        LinearLayout llClose;

    @Bind(R.id.fr_ptr)PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview) ListView listView;
    @Bind(R.id.tv_submit)TextView tv_submit;
    @Bind(R.id.edit_content)EditText edit_content;
    @Bind(R.id.iv_head)     ImageView iv_head;
    @Bind(R.id.tv_username) TextView tv_username;
    RefreshLoad refreshLoad;
    EvaluatesAdapter adapter;
    /**
     * Page number sent with the next list request. A first load or a pull-to-refresh resets it to
     * 1, and load-more moves it up or down by one.
     */
    private int pageIndex = 1;
    private List<Appraise> list;
    /**
     * Stays empty unless the starting intent has extras. In that case it takes whatever getString
     * returns for "artistId", which is null when that key is absent.
     */
    private String artistId = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_evaluates;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_submit:
                // The keyboard is dismissed before validation, so it is hidden even when the
                // submit is then rejected for empty content.
                hideKeyboard(edit_content);
                submitAppraises();
                break;
        }
    }

    /**
     * Hides the soft keyboard of the window that v belongs to; v only supplies the context and the
     * window token.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void initView(View view) {
        setBack(this, "评价");
        try
        {
            SoftHideKeyBoardUtil.assistActivity(this);
            tv_submit.setOnClickListener(this);
            // The adapter has to exist before RefreshLoad is built, because the complete call
            // below and startGetData's callbacks both read adapter.isEmpty().
            list = new ArrayList<>();
            adapter = new EvaluatesAdapter(this,list);
            listView.setAdapter(adapter);
            refreshLoad = new RefreshLoad(this, ptr, view, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    // When loaded is true only the list container is shown; otherwise the first
                    // page is fetched from scratch with the container hidden until it arrives.
                    if (loaded) {
                        ptr.setVisibility(View.VISIBLE);
                    }else {
                        pageIndex = 1;
                        ptr.setVisibility(View.GONE);
                        startGetData();
                    }
                }

                @Override
                public void onRefresh(boolean busy) {
                    if (!busy) {
                        pageIndex = 1;
                        startGetData();
                    }
                }

                @Override
                public void onLoadmore(boolean busy) {
                    if (!busy) {
                        // The page is advanced before the request; a failed load-more steps
                        // pageIndex back.
                        pageIndex++;
                        startGetData();
                    }
                }
            }, listView);
            // The adapter is still empty here, so this call is complete(false, true).
            refreshLoad.complete(false, adapter.isEmpty());
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                artistId = bundle.getString("artistId");
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Loads the header, sending the member id, member type and artistId, then shows the returned
     * nickname and image. Only success is handled in this method; a null or empty image URL falls
     * back to the xxxx_e mipmap.
     */
    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("memberId", App.getMemberId());
            params.put("membertype", App.getMemberType());
            params.put("artistId", artistId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpGet(params, "https://api.backend.example/admin/xhome/ofo/details", new HttpCallback<Artist>() {
            @Override
            public void onSuccess(Artist data) {
                try {
                    tv_username.setText(data.getNickname());
                    if (data.getImage() != null && data.getImage().length()>0){
                        ImageLoader.getInstance().displayImage(data.getImage(),iv_head);
                    }else {
                        iv_head.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xxxx_e));
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        refreshLoad.showLoading();
        initData();
    }

    /**
     * Requests page pageIndex of evaluations for the replyId and type held in XMBGlobalData, not
     * for artistId. For example, pageIndex 3 is sent as page "3".
     */
    private void startGetData() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("page", pageIndex+"");
            params.put("replyId", XMBGlobalData.replyId);  params.put("type", XMBGlobalData.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpGet(params, "http://apps.backend.example/api/appraise/getAppraises", new HttpCallback<List<Appraise>>() {
            @Override
            public void onSuccess(List<Appraise> data) {
                try {
                    // isLoadMore decides how the rows are merged: a load-more appends the page to
                    // the existing rows, and any other load replaces them.
                    if (refreshLoad.isLoadMore())
                        adapter.addMore(data);
                    else {
                        adapter.refresh(data);
                    }
                    adapter.notifyDataSetChanged();
                    // The first argument is true only when the page held at least 10 rows (10
                    // gives true, 7 gives false). The second reports whether the adapter is now
                    // empty.
                    refreshLoad.complete(data.size() >= 10, adapter.isEmpty());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (refreshLoad.isLoadMore()) {
                    // Example: load-more raised pageIndex from 2 to 3, and this brings it back to
                    // 2. The rows already on screen stay in place.
                    pageIndex--;
                    refreshLoad.showError(this.msg);
                } else {
                    // A failed first load or refresh empties the list, hides the list container
                    // and shows the reset state with the callback's message.
                    adapter.removeAll();
                    adapter.notifyDataSetChanged();
                    ptr.setVisibility(View.GONE);
                    refreshLoad.showReset(this.msg);
                }
            }
        });
    }
    /**
     * Posts the text in edit_content as a new evaluation from the current member, using
     * XMBGlobalData's replyId and type.
     */
    private void submitAppraises() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("fromId",App.getMemberId());  params.put("fromType", App.getMemberType());
            params.put("replyId", XMBGlobalData.replyId); params.put("content", edit_content.getText().toString());  params.put("type", XMBGlobalData.type);
            // Whitespace-only text counts as empty and stops here, before any request is made.
            // Text that passes the check is sent untrimmed, as it was put into params above.
            if (edit_content.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(mContext,"评价内容不能为空");
                return;
            }
            // GlobalData.requestKind is set to 9 right before the post request is sent.
            GlobalData.requestKind = 9;
            httpPosts(params, "http://apps.backend.example/api/appraise/addAppraise", new HttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Subscribers on the default EventBus receive an EvaluateEvent(1), and then
                    // the box is cleared for the next entry.
                    EventBus.getDefault().post(new EvaluateEvent(1));
                    edit_content.setText("");
                    //加载最新的评论
                    refreshLoad.showRefresh();
                }
                @Override
                public void onFailure() {
                    super.onFailure();
                    // The callback's message is shown as a toast, and the typed text stays in the
                    // box because it is only cleared on success.
                    ToastUtil.showToast(mContext,this.msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
