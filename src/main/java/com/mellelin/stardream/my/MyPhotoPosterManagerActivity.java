/*
 * Lists the current member's posters in a grid. In normal mode a tapped poster opens full size; in
 * edit mode a tap toggles that poster's selection for bulk deletion. initView installs the edit
 * toggle, builds the XXPosterAdapter over list and loads the posters. A confirmed delete sends the
 * selected ids and reloads through startData. The toggle switches the activity's type and
 * adapter.type together, since taps are decided from the activity's own copy. Nothing in the class
 * assigns op, so it stays 0 and the edit toggle is always installed.
 */
package com.mellelin.stardream.my;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.adapter.XXPosterAdapter;
import com.mellelin.stardream.response.Poster;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.widget.dialog.TipClickListener;
import com.pelvotia.anlib.widget.dialog.TipDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPhotoPosterManagerActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.gv_photo)
    GridView gv_photo;
    @Bind(R.id.ll_select)
    LinearLayout ll_select;//全选按钮
    @Bind(R.id.img_all)
    ImageView img_all;
    @Bind(R.id.tv_del)
    TextView tv_del;
    XXPosterAdapter adapter;
    List<Poster> list;
    @Bind(R.id.tv_right)
    TextView tv_right;
    private String min_title = "编缉";
    private int type=1;//展示模式，1为正常模式，0为编辑模式
    private int op=0;//0时可编辑，其他值隐藏编辑按钮
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;

    @Override
    public void initView(View view) {
            setBack(this);
            setTitle("海报管理");
        ll_select.setOnClickListener(this);
            tv_del.setOnClickListener(this);
            ll_bottom.setVisibility(View.GONE);
        if (op==0){
            // adapter is assigned only after this call, which works because the toggle can only be
            // clicked once initView has finished. Switching back to normal mode leaves each
            // poster's isSelect flag as it was.
            setRight(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type==1){
                        type=0;
                        tv_right.setText("取消编缉");
                        adapter.type=0;
                        adapter.notifyDataSetChanged();
                        ll_bottom.setVisibility(View.VISIBLE);
                    }else{
                        ll_bottom.setVisibility(View.GONE);
                        adapter.type=1;
                        type=1;
                        adapter.notifyDataSetChanged();
                        tv_right.setText("编缉");
                    }
                }
            }, "编缉");
        }else{
            tv_right.setText("");
        }

        // list is created once and later only cleared and refilled, never reassigned. So the
        // object passed to the XXPosterAdapter constructor stays the one the handlers below read.
        list = new ArrayList<>();
            adapter = new XXPosterAdapter(mContext, list, type);
            gv_photo.setAdapter(adapter);
            gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Type 1 opens the poster image in a preview dialog; otherwise the tap flips
                    // isSelect and redraws. Exceptions such as an out-of-range index are printed
                    // and swallowed.
                    try {
                        if (type == 1) {
                            init(list.get(position).getImage());
                        } else {
                            list.get(position).isSelect = !list.get(position).isSelect;
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Runs only after the adapter is attached, so onSuccess always has a non-null adapter.
            startData();
        }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_photo;
    }

    private void startData() {
        Map<String, String> param = new HashMap<String, String>();
        // The parameter map is empty and the member id from App goes in the path; member 7, for
        // example, gives .../poster/7.
        httpGet(param,"https://api.photo-service.example/admin/xprofile/poster/" + App.getMemberId(), new HttpCallback<List<Poster>>() {
            @Override
            public void onSuccess(List<Poster> bean) {
                // Refills the same list in place and notifies the adapter. ll_base becomes visible
                // only when the adapter reports zero items.
                list.clear();
                list.addAll(bean);
                adapter.notifyDataSetChanged();
                if (adapter.getCount() == 0) {
                    ll_base.setVisibility(View.VISIBLE);
                } else {
                    ll_base.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Every call replaces the dialog and mImageView fields with new objects. The click and
     * long-press listeners read the fields, so they act on the newest preview.
     */
    private void init(String s) {
        imageView = findViewById(R.id.image);
        mImageView = getImageView(s);
        dialog = new Dialog(this, R.style.alertDialog);
        dialog.setContentView(mImageView);
        mImageView.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                dialog.dismiss();
            }
        });

        mImageView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // Saves only when the displayed drawable is a BitmapDrawable, which holds only
                // after the image has loaded.
                if (mImageView.getDrawable() instanceof BitmapDrawable) {
                    saveCroppedImage(((BitmapDrawable)mImageView.getDrawable()).getBitmap());
                }

                return true;
            }
        });
        dialog.show();
    }
    private Dialog dialog;
    private ImageView mImageView;
    private ImageView imageView;
    /**
     * Builds a full-width, wrap-height view with 20 pixels of padding on every side.
     * ImageLoader.displayImage loads the poster into it asynchronously, so the view may still be
     * blank when it is shown.
     */
    private ImageView getImageView(String url){
        ImageView mImageView = new ImageView(this);
        mImageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup. LayoutParams.WRAP_CONTENT));
        mImageView.setPadding(20,20, 20, 20);

        ImageLoader.getInstance().displayImage(url,mImageView);
        return mImageView;
    }

    /**
     * Always uses the Ids query parameter, even for one id: "12" gives .../poster?Ids=12 and
     * "12,15" gives .../poster?Ids=12,15. Success reloads the posters through startData.
     */
    private void delAll(final String ids ) {

        if (list != null) {
            Map<String, String> param = new HashMap<String, String>();
            delete(param, "https://api.photo-service.example/admin/poster?Ids=" + ids, new HttpCallback() {
                @Override
                public void onSuccess(Object bean) {
                    startData();
                }
            });
        }
    }

    // 保存为 /sdcard/temp_cropped.jpg
    private void saveCroppedImage(Bitmap bmp) {
        // The /sdcard directory is only created when it is missing.
        File file = new File("/sdcard");
        if(!file.exists()) {
            file.mkdir();
        }
        // The last dot in "temp.jpg" is at index 4, so the result is "temp" + "_cropped" + ".jpg"
        // = temp_cropped.jpg. Each save therefore overwrites the one before.
        String filename =  new File("/sdcard/temp.jpg".trim()).getName();
        file = new File("/sdcard/" +  filename.substring(0, filename.lastIndexOf(".")) + "_cropped" + filename.substring(filename.lastIndexOf(".")));
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 50. On an IOException only the stack trace is printed, so the
            // success toast is skipped.
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();
            ToastUtil.showToast(mContext, "保存成功!");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The alpha_action animation plays on every clicked view before the id is checked.
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;

            case R.id.ll_select://全选
                // ll_select needs a non-null tag before it is clicked. "0" selects every poster
                // and stores "1"; any other tag clears every selection and stores "0".
                if (ll_select.getTag().equals("0")) {
                    ll_select.setTag("1");
                    img_all.setImageDrawable(getResources().getDrawable(R.mipmap.icon_selected_at));
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).isSelect = true;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ll_select.setTag("0");
                    img_all.setImageDrawable(getResources().getDrawable(R.mipmap.btn_blue_selcted));
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).isSelect = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_del://删除
                // Appends each selected poster's getPosterId() and a comma, for example "3,8,".
                // The last character is dropped below, leaving "3,8".
                String ids = "";
                if (list == null ) {
                    ToastUtil.showToast(mContext, "亲，您还没有选择海报呢！");
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect) {
                        ids += list.get(i).getPosterId() + ",";
                    }
                }
                // An empty ids string means no poster is selected, so only the toast appears.
                if (ids.length() <= 0) {
                    ToastUtil.showToast(mContext, "亲，您还没有选择海报呢！");
                    return;
                }
                final String idss = ids.substring(0, ids.length() - 1);
                // A local TipDialog that is distinct from the preview dialog field. Its listener
                // calls delAll only when isCancel is false.
                final TipDialog dialog = new TipDialog(this);
                dialog.setTitle("温馨提示");
                dialog.setContentMsg("亲，您确定要删除吗！");
                dialog.setTipClickListener(new TipClickListener() {
                    @Override
                    public void onClick(boolean isCancel) {
                        if (!isCancel) {
                            delAll(idss);
                        }
                    }
                });
                dialog.show();
                break;

        }
    }
}
