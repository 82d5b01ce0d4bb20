/*
 * Shows the same kind of evaluation list and submit box as EvaluatesActivity, but takes the header
 * name and image from intent extras instead of a network call. initView sets up the adapter and a
 * RefreshLoad listener, whose callbacks adjust pageIndex and call startGetData. Each fetched page
 * either replaces or extends the adapter rows. onResume only puts RefreshLoad into its loading
 * state. A successful submit posts an EvaluateEvent, clears the input and calls showRefresh.
 */
package com.mellelin.stardream.my.set;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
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

public class EvaluatessActivity extends AfinalActivity implements View.OnClickListener {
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
     * Current list page. It is reset to 1 for a first load or refresh, raised by one for
     * load-more, and lowered again when that load-more fails.
     */
    private int pageIndex = 1;
    private List<Appraise> list;
    /**
     * These three keep their empty defaults when the intent has no extras; a key missing from the
     * extras yields null instead.
     */
    private String enterpriseId = "";
    private String name = "";
    private String image = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_evaluates;
    }

    @Override
    public void onClick(View v) {
        // Fades the tapped view with alpha_action before handling the click.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_submit:
                hideKeyboard(edit_content);
                submitAppraises();
                break;
        }
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Builds a layout listener that pads contentView's bottom by the part of the screen height
     * lying below the window's visible frame, such as space taken by a soft keyboard. Whenever it
     * changes the padding, it also sets the left, top and right padding to 0.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // Example: heightPixels 1920 and r.bottom 1180 give diff 740, which becomes the
                // bottom padding. Once r.bottom is back at 1920, diff is 0 and the padding is
                // cleared.
                int diff = height - r.bottom;
                if (diff != 0) {
                    // Padding is only set when it differs, so repeated layout passes with the same
                    // diff leave it untouched.
                    if (contentView.getPaddingBottom() != diff) {
                        contentView.setPadding(0, 0, 0, diff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }


    @Override
    public void initView(View view) {
        setBack(this, "评价");
        try
        {
            SoftHideKeyBoardUtil.assistActivity(this);
            tv_submit.setOnClickListener(this);
            list = new ArrayList<>();
            // The adapter is created before RefreshLoad, because complete below and the fetch
            // callbacks query adapter.isEmpty().
            adapter = new EvaluatesAdapter(this,list);
            listView.setAdapter(adapter);
            refreshLoad = new RefreshLoad(this, ptr, view, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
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
                    // Nothing is requested while busy is true; otherwise the next page is fetched.
                    if (!busy) {
                        pageIndex++;
                        startGetData();
                    }
                }
            }, listView);
            refreshLoad.complete(false, adapter.isEmpty());
            Bundle bundle = getIntent().getExtras();
            // The header is filled once from the extras: name goes straight into tv_username, and
            // a null or empty image uses the xxxx_e mipmap.
            if (bundle != null) {
                enterpriseId = bundle.getString("enterpriseId");
                name = bundle.getString("name");
                image = bundle.getString("image");
                tv_username.setText(name);
                if (image != null && image.length()>0){
                    ImageLoader.getInstance().displayImage(image,iv_head);
                }else {
                    iv_head.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xxxx_e));
                }
            }
        }catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * No header reload happens on resume, since the header was already filled from the extras.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshLoad.showLoading();
    }

    /**
     * Fetches page pageIndex of evaluations for XMBGlobalData's replyId and type; for example,
     * pageIndex 2 is sent as page "2".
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
                    // A load-more appends the rows, and any other load replaces the whole list.
                    if (refreshLoad.isLoadMore())
                        adapter.addMore(data);
                    else {
                        adapter.refresh(data);
                    }
                    adapter.notifyDataSetChanged();
                    // Reports true only for a full page of at least 10 rows (for example 12 gives
                    // true and 4 gives false), together with the adapter's emptiness.
                    refreshLoad.complete(data.size() >= 10, adapter.isEmpty());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (refreshLoad.isLoadMore()) {
                    // Restores the page number that onLoadmore advanced, e.g. 4 back to 3, so the
                    // next attempt asks for the same page; rows already shown are kept.
                    pageIndex--;
                    refreshLoad.showError(this.msg);
                } else {
                    // A failed first load or refresh clears all rows, hides the list and shows the
                    // reset state with the error message.
                    adapter.removeAll();
                    adapter.notifyDataSetChanged();
                    ptr.setVisibility(View.GONE);
                    refreshLoad.showReset(this.msg);
                }
            }
        });
    }
    /**
     * Sends edit_content's text as a new evaluation from the current member, for XMBGlobalData's
     * replyId and type.
     */
    private void submitAppraises() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("fromId",App.getMemberId());  params.put("fromType", App.getMemberType());
            params.put("replyId", XMBGlobalData.replyId); params.put("content", edit_content.getText().toString());  params.put("type", XMBGlobalData.type);
            // Text that is empty after trimming triggers a toast and returns before any request;
            // accepted text is sent untrimmed.
            if (edit_content.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(mContext,"评价内容不能为空");
                return;
            }
            // Set immediately before the post request is sent.
            GlobalData.requestKind = 9;
            httpPosts(params, "http://apps.backend.example/api/appraise/addAppraise", new HttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    try {
                        // Notifies default-EventBus subscribers with EvaluateEvent(1), then
                        // empties the input box.
                        EventBus.getDefault().post(new EvaluateEvent(1));
                        edit_content.setText("");
                        //加载最新的评论
                        refreshLoad.showRefresh();
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
                @Override
                public void onFailure() {
                    super.onFailure();
                    // On failure the input is left as typed and the server message is shown in a
                    // toast.
                    ToastUtil.showToast(mContext,this.msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
