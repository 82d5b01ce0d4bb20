/*
 * Shows in a grid the personal videos of the artist whose id arrives in the intent extras, fetched
 * in a single page request. When the logged-in member is that artist, a right-hand button switches
 * between browse and edit mode and shows a bottom bar with select-all and delete. In browse mode a
 * tapped item is fetched in full and handed to VideoHomesActivity through XMBGlobalData.vb; in
 * edit mode a tap toggles that bean's selection flag. Delete joins the selected ids with commas,
 * asks for confirmation and reloads the list on success. The list is shared with the adapter, so
 * each change to it is followed by notifyDataSetChanged.
 */
package com.mellelin.stardream.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.adapter.MyVideoManagerAdapter;
import com.mellelin.stardream.response.VedioBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.activity.VideoHomesActivity;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.widget.dialog.TipClickListener;
import com.pelvotia.anlib.widget.dialog.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的视频
 */
public class MyVideoActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.gv_photo)
    GridView gv_photo;
    @Bind(R.id.ll_select)
    LinearLayout ll_select;
    @Bind(R.id.img_all)
    ImageView img_all;
    @Bind(R.id.tv_del)
    TextView tv_del;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;
    /**
     * Backing list handed to the adapter. startData clears and refills it in place, so the adapter
     * keeps the same reference.
     */
    List<VedioBean> list;
    MyVideoManagerAdapter adapter;
    private String min_title = "编缉";//右上角
    /**
     * The mapping is inverted in the adapter: the adapter's type is set to 1 while editing and to
     * 0 while browsing.
     */
    private int type = 1;//1 浏览，0 编缉
    /**
     * Stays empty when no extras are passed. It is compared with App.getMemberId() to decide
     * whether editing is allowed.
     */
    private String artistId = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_photo;
    }

    @Override
    public void initView(View view) {
        setBack(this, "视频管理");
        setTitle("视频管理");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            artistId = extras.getString("artistId");
        }
        ll_select.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        // The bottom bar holding select-all and delete starts hidden and appears only in edit
        // mode.
        ll_bottom.setVisibility(View.GONE);
        // Only the owner of these videos gets the edit toggle. Other viewers see an empty
        // right-hand label, and their taps never change a selection.
        if (App.getMemberId().equals(artistId)) {
            setRight(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each press flips both the activity's mode and the adapter's mode, redraws
                    // the grid for the new mode, and shows or hides the bottom bar.
                    if (type == 1) {
                        type = 0;
                        tv_right.setText("取消编缉");
                        adapter.type = 1;
                        adapter.notifyDataSetChanged();
                        ll_bottom.setVisibility(View.VISIBLE);
                    } else {
                        ll_bottom.setVisibility(View.GONE);
                        adapter.type = 0;
                        type = 1;
                        adapter.notifyDataSetChanged();
                        tv_right.setText("编缉");
                    }

                }
            }, min_title);
        } else {
            tv_right.setText("");
        }

        list = new ArrayList<VedioBean>();
        int size_w = 0;
        int size_h = 0;
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        size_w = dm.widthPixels;
        size_h = dm.heightPixels;
        // The adapter gets the screen width in pixels from the default display metrics, for
        // example 1080 on a 1080x1920 screen.
        adapter = new MyVideoManagerAdapter(mContext, list, size_w);

        gv_photo.setAdapter(adapter);
        gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Browse mode uses the list item only for its id. The full record is fetched again
                // and reaches VideoHomesActivity through the static XMBGlobalData.vb, not through
                // the intent.
                if (type == 1) {
                    final VedioBean bean = list.get(position);
                    Map<String, String> params = new HashMap<String, String>();
                    showLoadingDialog();
                    httpGet(params, "https://api.videoapp.example/admin//personalvedio/" + bean.getPersonalVedioId(),
                            new HttpCallback<VedioBean>() {
                                public void onSuccess(VedioBean vb) {
                                    closeLoadingDialog();
                                    Intent intent = new Intent(context, VideoHomesActivity.class);
                                    XMBGlobalData.vb = vb;
                                    startActivity(intent);
                                }
                            });


                } else {
                    // In edit mode only the owner can change a selection. The flag lives on the
                    // bean, so the adapter reads it from the shared list.
                    if (App.getMemberId().equals(artistId)) {
                        boolean isSelect = list.get(position).isSelect();
                        isSelect = !isSelect;
                        list.get(position).setSelect(isSelect);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
        // Loading starts after the adapter is attached, so the success callback can refresh the
        // grid.
        startData();
    }

    /**
     * Requests page 1 with a page size of 10000, filtered by artist id, so the whole collection
     * arrives in one response. The callback is built with the key records.
     */
    private void startData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("size", "10000");
        params.put("current", "1");
        params.put("artistid", artistId);
        httpGet(params, "https://api.videoapp.example/admin/personalvedio/page",
                new HttpCallback<List<VedioBean>>("records") {
                    public void onSuccess(List<VedioBean> objList) {
                        // The list contents are replaced rather than the list itself, which keeps
                        // the adapter's reference valid. Selection flags start over because the
                        // beans are new objects.
                        list.clear();
                        list.addAll(objList);
                        adapter.notifyDataSetChanged();
                        // An empty result shows the ll_base panel, and any items hide it.
                        if (adapter.getCount() == 0) {
                            ll_base.setVisibility(View.VISIBLE);
                        } else {
                            ll_base.setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * ids is the comma-joined string built in onClick. A single id with no comma is appended to
     * the path, while several ids go in the Ids query parameter; for example "12" is sent as a
     * path segment and "12,15" as Ids=12,15. Either way, success reloads the whole list.
     */
    private void delAll(String ids) {
        if (list != null) {
            Map<String, String> params = new HashMap<String, String>();
            if (ids.indexOf(",") == -1) {
                delete(params, "https://api.videoapp.example/admin/personalvedio/" + ids,
                        new HttpCallback<Object>() {
                            @Override
                            public void onSuccess(Object obj) {
                                startData();
                            }
                        });
            } else {
                delete(params, "https://api.videoapp.example/admin/personalvedio?Ids=" + ids,
                        new HttpCallback<Object>() {
                            @Override
                            public void onSuccess(Object obj) {
                                startData();
                            }
                        });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click plays the alpha_action animation before the view id is dispatched.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.ll_select:
                // The tag holds the select-all state as the string "0" or "1". Each press flips
                // it, swaps the icon and sets every bean's flag to match.
                if (ll_select.getTag().equals("0")) {
                    ll_select.setTag("1");
                    img_all.setImageDrawable(getResources().getDrawable(R.mipmap.icon_selected_at));
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelect(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ll_select.setTag("0");
                    img_all.setImageDrawable(getResources().getDrawable(R.mipmap.btn_blue_selcted));
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelect(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_del:
                if (list == null) {
                    ToastUtil.showToast(mContext, "亲，请先选择视频！");
                    return;
                }
                // Each selected id is followed by a comma, so ids 3 and 7 give "3,7,", which the
                // substring below trims to "3,7".
                String ids = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        ids += list.get(i).getPersonalVedioId() + ",";
                    }
                }
                // When nothing is selected, ids stays empty and a toast is shown instead of the
                // dialog.
                if (ids.length() > 0) {
                    // Copied into a final local so the dialog listener can use it.
                    final String idss = ids.substring(0, ids.length() - 1);
                    TipDialog dialog = new TipDialog(this);
                    dialog.setTitle("温馨提示");
                    dialog.setContentMsg("亲，您确定要删除吗！");
                    dialog.setTipClickListener(new TipClickListener() {
                        @Override
                        public void onClick(boolean isCancel) {
                            // Deletion runs only when the dialog reports confirm, not cancel.
                            if (!isCancel) {
                                delAll(idss);
                            }
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtil.showToast(mContext, "亲，请先选择视频！");
                }
                break;
        }
    }
}
