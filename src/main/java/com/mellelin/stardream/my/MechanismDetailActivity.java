/*
 * Edits an enterprise profile. On start it loads the record named by the "enterpriseId" extra,
 * fills the title, intro, address, certification label and both images, and on submit sends the
 * edited fields back with a PUT. Picture changes go from the header's right button (background) or
 * the head picture (avatar) through CropperManager. The cropped image is decoded, uploaded on a
 * background thread, and its URL is sent to a background- or avatar-specific endpoint, while the
 * bitmap is shown locally. enterpriseBean is shared by the load, the address event and submit, and
 * type and the aspect fields are shared by the picker and the crop callback. initView builds the
 * cropper and registers with EventBus, and onDestroy releases both.
 */
package com.mellelin.stardream.my;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.valvoza.cropview.cropper.CropperHandler;
import com.valvoza.cropview.cropper.CropperManager;
import com.valvoza.cropview.cropper.CropperParams;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.SelectMapAddressActivity;
import com.mellelin.stardream.event.AddressEvent;
import com.mellelin.stardream.event.UserActivityEvent;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.response.EnterpriseBean;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionRequest;

/**
 * Also serves as the cropper's CropperHandler: it supplies crop parameters and receives the
 * cropped, cancelled or failed result.
 */
public class MechanismDetailActivity extends AfinalActivity implements View.OnClickListener, CropperHandler {
    private static final int TAKE_PICTURE = 1;

    @Bind(R.id.img_bg_logo)
    ImageView img_bg_logo;
    @Bind(R.id.img_head_pic)
    ImageView img_head_pic;
    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.edit_title)
    EditText edit_title;
    @Bind(R.id.edit_remark)
    EditText edit_remark;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_auto)
    TextView tv_auto;

    Bitmap bms = null;

    /**
     * Holds the full URL of the most recently uploaded image, built by prefixing the object key
     * returned from the upload.
     */
    public String imagPath = "";


    @Override
    public int getContentViewId() {
        return R.layout.activity_mechanism_detail;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public void onClick(View view) {
        final Animation animation_alpha = AnimationUtils.loadAnimation(this,
                R.anim.alpha_action);
        view.startAnimation(animation_alpha);
        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.img_head_pic:
                // type 1 means avatar. The aspect fields are set before picking because
                // getCropperParams builds its CropperParams from their current values.
                type = 1;
                aspectX = 0;
                aspectY = 0;
                getCropperParams();
                selPic();
                break;
            case R.id.tv_submit:
                type = 1;
                aspectX = 0;
                aspectY = 0;
                getCropperParams();
                selPic();
                break;
            // Opens the map address picker with op=1. Address changes reach this screen through
            // onMerchantActivityEvent.
            case R.id.tv_address: {
                Intent intent = new Intent();
                intent.putExtra("op", 1);
                intent.setClass(mContext, SelectMapAddressActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_auto:
                // Opens the qualifications screen only once the record has loaded and is not yet
                // certified; a certified or not-yet-loaded record makes the tap do nothing.
                if (enterpriseBean != null && !enterpriseBean.isCertify) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, QualificationsActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }


    private void selPic() {

        pickFromGallery();

    }

    /**
     * Reports whether the text box can still scroll in either direction, so that its parent should
     * leave vertical drags to it.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // Content exactly as tall as the visible area leaves nothing to scroll. Shorter content
        // gives a negative difference, and the check below is then false whenever scrollY is 0.
        if (scrollDifference == 0) {
            return false;
        }
        // Example: 600 px of text in a 400 px viewport gives a difference of 200. At scrollY 0, 0
        // < 199 is true, so it can scroll down; at scrollY 200 it is still true because scrollY >
        // 0.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    @Override
    public void initView(View rootView) {
        // Every setup step is in one try, so an exception logs and skips the remaining steps,
        // including the initial load in startDatas.
        try {
            // While the intro box has text to scroll, its parent is told not to intercept the
            // gesture, and that is released again on finger-up.
            edit_remark.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (view.getId() == R.id.edit_remark) {
                        if (canVerticalScroll(edit_remark)) {
                            //禁止ScrollView拦截触摸事件
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                //打开ScrollView拦截触摸事件
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                    // Returning false lets the EditText still handle the touch itself (cursor,
                    // scrolling) after the parent has been told not to intercept.
                    return false;
                }
            });


            // Builds the cropper with this activity as handler and registers for events; onDestroy
            // undoes both.
            CropperManager.getInstance().build(this);
            EventBus.getDefault().register(this);
            setBack(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            setRight(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // type 0 means background, cropped at 16:9. UserActivityEvent(0) is posted as
                    // soon as picking starts, before any upload.
                    type = 0;
                    aspectX = 16;
                    aspectY = 9;
                    getCropperParams();
                    selPic();
                    EventBus.getDefault().post(new UserActivityEvent(0));
                }
            }, "更换背景");
            img_bg_logo = findViewById(R.id.img_bg_logo);

            WindowManager wm = (WindowManager) getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics dm = new DisplayMetrics();

            wm.getDefaultDisplay().getMetrics(dm);

            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // Caps the background image at the screen width and at five times that width in
            // height.
            img_bg_logo.setMaxWidth(screenWidth);
            img_bg_logo.setMaxHeight(screenWidth * 5);
            img_head_pic.setOnClickListener(this);
            tv_auto.setOnClickListener(this);
            tv_address.setOnClickListener(this);
            tv_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("op", 1);
                    intent.setClass(mContext, SelectMapAddressActivity.class);
                    startActivity(intent);
                }
            });
            // A missing extras bundle leaves enterpriseId null, which startDatas then sends as the
            // text "null".
            Bundle b = getIntent().getExtras();
            if (b != null) {
                enterpriseId = b.getString("enterpriseId");
            }
            // tv_submit gets its own listener here rather than this activity's onClick, so a tap
            // plays the fade and submits the form.
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Animation animation_alpha = AnimationUtils.loadAnimation(MechanismDetailActivity.this,
                            R.anim.alpha_action);
                    v.startAnimation(animation_alpha);
                    put();


                }
            });
            startDatas();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Crop aspect ratio read by getCropperParams; 16:9 for the background, 0:0 for the avatar.
     */
    int aspectX = 0;
    int aspectY = 0;

    @Override
    public CropperParams getCropperParams() {
        return new CropperParams(aspectX, aspectY);
    }

    @Override
    public void onCropped(Uri uri) {
        // Decodes the cropped image on the calling thread; an IOException there is only logged,
        // and nothing is uploaded.
        Log.d("=====onCropped======", "======裁切成功=======" + uri);
        try {
            final Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            showLoadingDialog();
            // Each crop starts its own single-thread executor, so the upload runs off the calling
            // thread while the loading dialog is shown.
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        SaveCallback saveCallback = new SaveCallback() {

                            @Override
                            public void onSuccess(final String url) {
                                // type, as set when picking started, decides whether the URL goes
                                // to the background or the avatar endpoint and which view shows
                                // the bitmap.
                                imagPath = "https://images.cdn.example/" + url;
                                if (type == 0) {
                                    backimg = imagPath;
                                    backimg(backimg);
                                } else {
                                    image = imagPath;
                                    image(image);
                                }

                                // The view update is posted to the UI handler 100 ms later because
                                // these callbacks may run off the main thread. The local bitmap is
                                // shown instead of loading the new URL.
                                App.getUIHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (type == 0) {
                                            img_bg_logo.setImageBitmap(bm);
                                            img_bg_logo.setVisibility(View.VISIBLE);

                                        } else {
                                            img_head_pic.setImageBitmap(bm);


                                        }
                                    }
                                }, 100);
                                // Called on the callback's thread. On failure the loading dialog
                                // is closed in onFailure.
                                closeLoadingDialog();

                            }

                            @Override
                            public void onFailure(String objectKey, OSSException ossException) {

                                Log.e("uploadInBackground", "上传失败" + objectKey + "Exception:" + ossException);
                                closeLoadingDialog();

                            }

                            @Override
                            public void onProgress(String objectKey, int byteCount, int totalSize) {

                            }
                        };
                        ImageUploadUtil.doUploadRegisters(bm, saveCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                        closeLoadingDialog();

                    }
                }
            });
        } catch (
                IOException e
                )

        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCropCancel() {
        Log.d("=====onCropCancel====", "======裁切取消=====");
    }

    @Override
    public void onCropFailed(String message) {
        Log.d("=====onCropFailed===", "=======裁切失败======" + message);
    }


    /**
     * Permission rationale dialog: "允许" proceeds with the request and "拒绝" cancels it. The dialog
     * cannot be dismissed any other way.
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        new AlertDialog.Builder(this).setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                request.proceed();
            }
        }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                request.cancel();
            }
        }).setCancelable(false).setMessage(message).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Camera pick that hands off to the cropper built in initView; the result arrives through
     * onActivityResult.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickFromCamera() {
        CropperManager.getInstance().pickFromCamera();
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickFromGallery() {
        CropperManager.getInstance().pickFromGallery();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The gallery result must be forwarded to CropperManager so its crop step can run and
        // report back to this handler.
        CropperManager.getInstance().handleResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放资源
        CropperManager.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies the address, latitude and longitude held in XMBGlobalData into enterpriseBean so that
     * the next put() submits them, and shows the address. It relies on startDatas having already
     * set enterpriseBean.
     */
    @Subscribe
    public void onMerchantActivityEvent(final AddressEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        enterpriseBean.address = XMBGlobalData.xx_addressDetail;
        enterpriseBean.latitude = XMBGlobalData.xx_latitude;
        enterpriseBean.longitude = XMBGlobalData.xx_longitude;
        tv_address.setText(XMBGlobalData.xx_addressDetail);
    }

    @Subscribe
    public void onRefreshMoneyLogEvent(final HomeFragment.RefreshMoneyLogEvent event) {
    }




    /**
     * 刷新列表的通知
     */
    public static class RefreshMoneyLogEvent {
    }

    private String enterpriseId;


    /**
     * Loads the record and fills the form. Later edits and uploads work on the bean stored here.
     */
    private void startDatas() {
        Map params = new HashMap<>();
        params.put("enterpriseId", "" + enterpriseId);
        httpGet(params, "https://api.appserver.example/admin//enterprise", new HttpCallback<EnterpriseBean>() {
            @Override
            public void onSuccess(EnterpriseBean enterpriseBean) {
                try {
                    MechanismDetailActivity.this.enterpriseBean = enterpriseBean;
                    // A null or empty address shows the "请选择地址" prompt instead of blank text.
                    if (enterpriseBean.address != null && enterpriseBean.address.length() > 0) {
                        tv_address.setText(enterpriseBean.address);
                    } else {
                        tv_address.setText("请选择地址");
                    }
                    edit_remark.setText(enterpriseBean.intro);
                    if (enterpriseBean.isCertify) {
                        tv_auto.setText("已认证>");
                    } else {
                        tv_auto.setText("未认证>");
                    }
                    // With no background URL, the bundled icon_043 drawable is shown instead of
                    // leaving the previous image.
                    if (enterpriseBean.backimage != null && enterpriseBean.backimage.length() > 0) {
                        ImageLoader.getInstance().displayImage(enterpriseBean.backimage, img_bg_logo);
                    } else {
                        img_bg_logo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_043));
                    }
                    edit_title.setText(enterpriseBean.name);
                    ImageLoader.getInstance().displayImage(enterpriseBean.image, img_head_pic);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });

    }

    EnterpriseBean enterpriseBean;

    /**
     * Copies the form into enterpriseBean and PUTs its fields. Intro is trimmed, but name is sent
     * as typed. Address and coordinates come from the loaded record or the last AddressEvent.
     */
    private void put() {
        Map params = new HashMap<>();

        enterpriseBean.intro = edit_remark.getText().toString().trim();
        // Only a tag of "1" copies the text into area; otherwise the loaded value is sent
        // unchanged.
        if (tv_area.getTag().equals("1")) {
            enterpriseBean.area = tv_area.getText().toString().trim();
        }
        enterpriseBean.name = edit_title.getText().toString();

        params.put("name", enterpriseBean.name);
        params.put("area", enterpriseBean.area);
        params.put("address", enterpriseBean.address);
        params.put("intro", enterpriseBean.intro);
        params.put("latitude", enterpriseBean.latitude);
        params.put("longitude", enterpriseBean.longitude);
        params.put("enterpriseId", enterpriseBean.enterpriseId);

        // On success it notifies listeners with UserActivityEvent(0) and closes the screen. No
        // failure handler is given here.
        httpPUT(params, "https://api.appserver.example/admin/enterprise", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new UserActivityEvent(0));
                MechanismDetailActivity.this.finish();
            }
        });
    }

    /**
     * 0 selects the background flow, 1 the avatar flow. Set by the picker triggers and read in
     * onCropped.
     */
    private int type = 0;
    private String image = "";
    private String backimg = "";


    /**
     * Sends the uploaded background URL for the current member as a GET with url, fromId and
     * fromType. Success notifies listeners and shows a "修改成功" toast.
     */
    private void backimg(String address) {
        Map params = new HashMap<>();

        params.put("url", address);
        params.put("fromId", App.getMemberId());
        params.put("fromType", App.getMemberType());
        httpGet(params, "https://api.appserver.example/admin/xprofile/update/bgimage", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new UserActivityEvent(0));
                ToastUtil.showToast(mContext, "修改成功 ");

            }
        });
    }

    /**
     * Same request as backimg, but to the avatar endpoint.
     */
    private void image(String address) {
        Map params = new HashMap<>();

        params.put("url", address);
        params.put("fromId", App.getMemberId());
        params.put("fromType", App.getMemberType());
        httpGet(params, "https://api.appserver.example/admin/xprofile/update/image", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new UserActivityEvent(0));
                ToastUtil.showToast(mContext, "修改成功 ");

            }
        });
    }
}
