/*
 * Shows an artist's photo album in a grid. In normal mode a tapped photo opens full size; in edit
 * mode a tap toggles that photo's selection for deletion. initView reads op and artistId from the
 * launching intent, installs the edit toggle when op is 0, builds the adapter over list and starts
 * the first load. startData fetches the whole album into list, and a confirmed delete sends the
 * chosen ids and then reloads through startData. The type field and adapter.type must be changed
 * together, because the activity picks tap behaviour from its own copy while the adapter is handed
 * a copy of its own.
 */
package com.mellelin.stardream.my;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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

import com.mellelin.stardream.R;
import com.mellelin.stardream.my.adapter.PhotoAdapter;
import com.mellelin.stardream.response.AlbumBean;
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

public class MyPhotoActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.gv_photo)
    GridView gv_photo;
    @Bind(R.id.ll_select)
    LinearLayout ll_select;//全选按钮
    @Bind(R.id.img_all)
    ImageView img_all;
    @Bind(R.id.tv_del)
    TextView tv_del;
    PhotoAdapter adapter;
    List<AlbumBean> list;
    @Bind(R.id.tv_right)
    TextView tv_right;
    private String min_title = "编缉";
    private int type=1;//展示模式，1为正常模式，0为编辑模式
    private int op=0;//0时可编辑，其他值隐藏编辑按钮
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;
    /**
     * Sent as the artistid query parameter by startData. It stays "" when the intent has no
     * extras; otherwise it takes whatever getString returns for "artistId".
     */
    private String artistId="";
    @Override
    public void initView(View view) {
            setBack(this);
            setTitle("相册管理");
        // Bundle.getInt yields 0 when op is absent, so an intent that has extras but no op still
        // enables editing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            op = bundle.getInt("op");
            artistId = bundle.getString("artistId");
        }
        ll_select.setOnClickListener(this);
            tv_del.setOnClickListener(this);
            ll_bottom.setVisibility(View.GONE);
        if (op==0){
            // This listener dereferences adapter, which is only assigned further down in initView.
            // That works because a click can only arrive after initView has returned. Leaving edit
            // mode keeps every item's isSelect flag, so a later edit session starts with the
            // earlier selection.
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

        // list is created once here and afterwards only cleared and refilled, never reassigned. So
        // the object handed to the PhotoAdapter constructor stays the same one the click handlers
        // read.
        list = new ArrayList<>();
            adapter = new PhotoAdapter(mContext, list,type);
            gv_photo.setAdapter(adapter);
            gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                    // In normal mode (type 1) a tap opens the photo in a preview dialog; in edit
                    // mode it flips that item's isSelect. Any exception, such as an index past the
                    // end of list, is printed and swallowed.
                    try {
                        if(type==1){
                            init(list.get(position).image);
                        }else{
                            list.get(position).isSelect=!list.get(position).isSelect;
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Called after the adapter is set, so onSuccess always finds adapter assigned.
            startData();
        }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_photo;
    }

    private void startData() {
        Map<String, String> param = new HashMap<String, String>();
        // Asks for page 1 with a page size of 10000, so the whole album comes back in one page
        // instead of being paged.
        param.put("size", "10000");
        param.put("current", "1");
        param.put("artistid", artistId);
        httpGet(param,"https://api.photo-service.example/admin/personalphoto/page", new HttpCallback<List<AlbumBean>>("records") {
            @Override
            public void onSuccess(List<AlbumBean> bean) {
                // Replaces the contents in place and notifies the adapter. It then shows ll_base
                // only when the adapter reports zero items, and hides it otherwise.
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
     * Each call builds a new ImageView and Dialog and stores them in the fields. The click and
     * long-press listeners read those fields, so they act on the most recent preview.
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
                // A long press before the loader has set a BitmapDrawable with a bitmap saves
                // nothing.
                if (mImageView.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) mImageView.getDrawable()).getBitmap() != null) {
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
     * The view fills the parent's width, wraps its height and has 20 pixels of padding on each
     * side. ImageLoader.displayImage fills it asynchronously, so the view can appear in the dialog
     * before its picture does.
     */
    private ImageView getImageView(String url){
        ImageView mImageView = new ImageView(this);
        mImageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mImageView.setPadding(20, 20, 20, 20);

        ImageLoader.getInstance().displayImage(url, mImageView);
        return mImageView;
    }

    /**
     * The chosen URL depends on the ids. "12" has no comma and gives .../personalphoto/12, while
     * "12,15" gives .../personalphoto?Ids=12,15. In both cases success reloads the album through
     * startData, which removes the deleted photos from the grid.
     */
    private void delAll(final String ids ) {

        if (list != null) {
            Map<String, String> param = new HashMap<String, String>();
            // 单个id走路径参数，多个id用Ids参数
            if (ids.indexOf(",") == -1) {
                delete(param, "https://api.photo-service.example/admin/personalphoto/" + ids, new HttpCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        startData();
                    }
                });
            } else {
                delete(param, "https://api.photo-service.example/admin/personalphoto?Ids=" + ids, new HttpCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        startData();
                    }
                });
            }
        }
    }

    // 保存为 /sdcard/temp_cropped.jpg
    private void saveCroppedImage(Bitmap bmp) {
        // The /sdcard directory is created only when it does not already exist.
        File file = new File("/sdcard");
        if(!file.exists()) {
            file.mkdir();
        }
        // The name always derives from the fixed "temp.jpg". Its last dot is at index 4, so "temp"
        // + "_cropped" + ".jpg" gives temp_cropped.jpg, and each save overwrites the previous one.
        String filename =  new File("/sdcard/temp.jpg".trim()).getName();
        file = new File("/sdcard/" +  filename.substring(0, filename.lastIndexOf(".")) + "_cropped" + filename.substring(filename.lastIndexOf(".")));
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // Writes the bitmap as JPEG at quality 50. An IOException only prints its stack trace,
            // so the success toast appears only when the whole write completes.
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
        // Every click routed here first plays the alpha_action animation on the clicked view,
        // whatever its id.
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;

            case R.id.ll_select://全选
                // ll_select must carry a non-null tag before its first click. "0" selects all and
                // sets "1"; any value other than "0" takes the else branch, which deselects all
                // and resets the tag to "0".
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
                // Collects the personalPhotoId of each selected item followed by a comma, for
                // example "12,15,". The trailing comma is cut below to give "12,15".
                String ids = "";
                if (list == null ) {
                    ToastUtil.showToast(mContext, "亲，您还没有选择图片呢!");
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect) {
                        ids += list.get(i).personalPhotoId + ",";
                    }
                }
                // When nothing is selected, ids stays empty, so the toast shows and no
                // confirmation opens.
                if (ids.length() <= 0) {
                    ToastUtil.showToast(mContext, "亲，您还没有选择图片呢!");
                    return;
                }
                final String idss = ids.substring(0, ids.length() - 1);
                // This local TipDialog is separate from the dialog field used for photo previews.
                // delAll runs only when the user confirms rather than cancels.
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
