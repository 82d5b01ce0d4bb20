/*
 * Screen for creating a match: the user picks a cover picture, chooses one of two vote options and
 * fills four date-and-time fields. Tapping the picture or the add icon opens a dialog that hands
 * off to CropperManager for gallery or camera capture. The crop comes back through
 * onActivityResult and onCropped, is compressed with Luban, decoded into a Bitmap and uploaded
 * with ImageUploadUtil on a background thread. A successful upload stores the image address in
 * imagPath and shows the bitmap through the UI handler. The CropperManager singleton is built with
 * this activity in initView and destroyed in onDestroy, so those two calls bracket every crop.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valvoza.cropview.cropper.CropperHandler;
import com.valvoza.cropview.cropper.CropperManager;
import com.valvoza.cropview.cropper.CropperParams;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.utils.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddMatchActivity extends AfinalActivity implements View.OnClickListener,CropperHandler {
    /**
     * The view fields are package-private because AddMatchActivity$$ViewBinder assigns them
     * directly from the same package.
     */
    @Bind(R.id.ll_close)
    LinearLayout ll_close;
    @Bind(R.id.ll_select_vote)
    LinearLayout ll_select_vote;
    @Bind(R.id.ll_vote_money)
    LinearLayout ll_vote_money;
    @Bind(R.id.img_adds)
    ImageView img_adds;
    @Bind(R.id.img_pic)
    ImageView img_pic;
    @Bind(R.id.img_no_money)
    ImageView img_no_money;
    @Bind(R.id.img_money)
    ImageView img_money;
    @Bind(R.id.tv_vote_min_title)
    TextView tv_vote_min_title;
    @Bind(R.id.tv_b_date)
    TextView tv_b_date;
    @Bind(R.id.tv_e_date)
    TextView tv_e_date;
    @Bind(R.id.tv_bb_date)
    TextView tv_bb_date;
    @Bind(R.id.tv_ee_date)
    TextView tv_ee_date;
    /**
     * Holds the most recent picture-source dialog; each tap on the picture or the add icon builds
     * a fresh one and overwrites this reference.
     */
    Dialog wheelViewDialog;
    /**
     * Passed as the first argument to oSS when the compressed cover image is uploaded.
     */
    private static final int IMG_ONE=100;
    /**
     * Empty until an upload succeeds, then the bucket address joined with the object key the
     * upload returned; a later successful upload overwrites it.
     */
    public String imagPath="";
    @Override
    public int getContentViewId() {
        // AfinalActivity inflates this layout, and it must contain every id the ViewBinder
        // requires, or binding fails.
        return R.layout.activity_vote_match_add;
    }

    @Override
    public void initView(View view) {
       // Every clickable view routes into onClick below. Building CropperManager here registers
       // this activity as the CropperHandler that receives crop results, and it has to happen
       // before any pick call.
       ll_close.setOnClickListener(this);
        img_pic.setOnClickListener(this);
        img_adds.setOnClickListener(this);
        tv_b_date.setOnClickListener(this);
        tv_e_date.setOnClickListener(this);
        tv_bb_date.setOnClickListener(this);
        tv_ee_date.setOnClickListener(this);
        ll_select_vote.setOnClickListener(this);
        ll_vote_money.setOnClickListener(this);
        CropperManager.getInstance().build(AddMatchActivity.this);
    }
    @Override
    public void onClick(View view) {
        // Each tap plays the shared fade animation first; then the view id picks the action.
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (view.getId()){
            case R.id.ll_close:
                finish();
                break;
            case R.id.img_adds:
                wheelViewDialog= createWheelViewDialog();
                wheelViewDialog.show();
                break;
            case R.id.img_money:
            // The two vote-option icons act as a radio pair: selecting one gives it the
            // highlighted image and resets the other to the plain circle. Tapping ll_vote_money
            // selects img_money, and tapping ll_select_vote selects img_no_money.
            case R.id.ll_vote_money:
                img_money.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_vota_high));
                img_no_money.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_white_round));
              break;
            case R.id.ll_select_vote:
                img_no_money.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_vota_high));
                img_money.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_white_round));
                break;
            // Each of the four date fields opens its own picker, which writes only into that
            // field.
            case R.id.tv_b_date:
                bdata();
                break;
            case R.id.tv_bb_date:
                bbdata();
                break;
            case R.id.tv_e_date:
                edata();
                break;
            case R.id.tv_ee_date:
                eedata();
                break;
            case R.id.img_pic:
                wheelViewDialog= createWheelViewDialog();
                wheelViewDialog.show();
                break;
        }
    }
    /**
     * Builds a title-less dialog from showdialogs with two choices: tv_photo dismisses it and
     * picks from the gallery, tv_photos dismisses it and opens the camera. The dialog is returned
     * unshown, so the caller must call show.
     */
    public Dialog createWheelViewDialog() {
             final Dialog dialog = new Dialog(this, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      final View  view = View.inflate(this, R.layout.showdialogs, null);
      TextView  tvPhoto = view.findViewById(R.id.tv_photo);
      TextView  tvPhotos = view.findViewById(R.id.tv_photos);

        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is gone before CropperManager starts its
                // pick.
                dialog.dismiss();
                pickFromGallery();

            }
        });
        tvPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pickFromCamera();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 获取应用裁切规则
     */
    @Override
    public CropperParams getCropperParams() {
        // CropperManager reads these parameters when cropping; 16 and 9 give every cover picture
        // the same 16:9 frame.
        return new CropperParams(16, 9);
    }

    /**
     * 裁切完成
     */
    @Override
    public void onCropped(Uri uri) {
        try {
            // Only the file path of the cropped uri is used. luban opens the loading dialog and
            // closes it itself on its failure paths.
            luban(uri.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户取消裁切
     */
    @Override
    public void onCropCancel() {
        // Cancel and failure only log. luban has not run yet, so no loading dialog is open that
        // would need closing.
        Log.d("=====onCropCancel====", "======裁切取消=====");
    }

    /**
     * 裁切失败
     */
    @Override
    public void onCropFailed(String message) {
        Log.d("=====onCropFailed===", "=======裁切失败======" + message);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 拍照获取图片
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickFromCamera() {
        // CropperManager starts the camera, and the picture comes back through onActivityResult
        // below.
        CropperManager.getInstance().pickFromCamera();
    }

    /**
     * 本地相册获取图片
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickFromGallery() {
        CropperManager.getInstance().pickFromGallery();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showRationaleForCamera(final PermissionRequest request) {
        // Both rationale methods share showRationaleDialog and differ only in the message they
        // show.
        showRationaleDialog("该操作需要使用摄像头，请允许！", request);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showRationaleForPick(final PermissionRequest request) {
        showRationaleDialog("该操作需要操作内存卡，请允许！", request);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to CropperManager, which is how picks and crops reach
        // onCropped, onCropCancel or onCropFailed.
        CropperManager.getInstance().handleResult(requestCode, resultCode, data);
    }
    /**
     * Opens a picker that shows year, month, day, hour and minute with seconds hidden, blue
     * confirm text and red cancel text. A chosen date is written to tv_b_date as
     * CommonUtils.dateFormatMinute text. bbdata, edata and eedata repeat this for tv_bb_date,
     * tv_e_date and tv_ee_date, differing only in the target field and, for edata and eedata, the
     * title.
     */
    private void bdata() {
        //时间选择器
        try {
           TimePickerView  pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                     tv_b_date.setText(CommonUtils.dateFormatMinute(date.getTime()));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setSubmitColor(getResources().getColor(R.color.blue))//确定按钮文字颜色
                    .setCancelColor(getResources().getColor(R.color.red))//取消按钮文字颜色
                    .build();
            // The calendar only carries the Date from CommonUtils.startOfDay into the picker as
            // its starting selection.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(CommonUtils.startOfDay());
            pvTime.setTitleText("开始时间");
            pvTime.setDate(calendar);
            pvTime.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    private void bbdata() {
        //时间选择器
        try {
            // Same picker as bdata; the selection goes into tv_bb_date.
            TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    tv_bb_date.setText(CommonUtils.dateFormatMinute(date.getTime()));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setSubmitColor(getResources().getColor(R.color.blue))//确定按钮文字颜色
                    .setCancelColor(getResources().getColor(R.color.red))//取消按钮文字颜色
                    .build();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(CommonUtils.startOfDay());
            pvTime.setTitleText("开始时间");
            pvTime.setDate(calendar);
            pvTime.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    private void edata() {
        //时间选择器
        try {
            // Same picker with the end title; the selection goes into tv_e_date.
            TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    tv_e_date.setText(CommonUtils.dateFormatMinute(date.getTime()));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setSubmitColor(getResources().getColor(R.color.blue))//确定按钮文字颜色
                    .setCancelColor(getResources().getColor(R.color.red))//取消按钮文字颜色
                    .build();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(CommonUtils.startOfDay());
            pvTime.setTitleText("结速时间");
            pvTime.setDate(calendar);
            pvTime.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    private void eedata() {
        //时间选择器
        try {
            // Same picker with the end title; the selection goes into tv_ee_date.
            TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    tv_ee_date.setText(CommonUtils.dateFormatMinute(date.getTime()));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setSubmitColor(getResources().getColor(R.color.blue))//确定按钮文字颜色
                    .setCancelColor(getResources().getColor(R.color.red))//取消按钮文字颜色
                    .build();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(CommonUtils.startOfDay());
            pvTime.setTitleText("结速时间");
            pvTime.setDate(calendar);
            pvTime.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the build call in initView; the CropperManager singleton outlives this
        // activity, so it is destroyed here.
        CropperManager.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 展示申请权限弹窗
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        // The dialog cannot be dismissed by tapping outside it. The user must press allow, which
        // calls request.proceed, or refuse, which calls request.cancel.
        new AlertDialog.Builder(mContext)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialogInterface, int i) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialogInterface, int i) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    /**
     * 压缩图片后上传
     */
    private void luban(final String filepath3) {
        // Compresses the image at filepath3 into the DCIM folder of external storage; Luban's
        // ignoreBy(100) skips compression for files under 100 KB. The result is decoded and handed
        // to oSS. The loading dialog opened here is closed on each failure path in this method; on
        // success it stays open until the upload in oSS finishes.
        try {
            showLoadingDialogs();
            String targetDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
            Luban.with(this)
                    // 传入要压缩的图片
                    .load(filepath3)
                    .ignoreBy(100)
                    // 设置压缩率
                    .putGear(4)
                    .setTargetDir(targetDir)
                    // 设置回调
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed file is read back into a Bitmap because the upload
                            // call takes a Bitmap, not a path.
                            final Bitmap oneBitmap = decodeUriAsBitmap(file.getPath());
                            oSS(IMG_ONE, oneBitmap);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            closeLoadingDialog();
                        }
                    }).launch();    //启动压缩
        } catch (Exception e) {
            e.printStackTrace();
            closeLoadingDialog();
        }
    }

    private void oSS(final int i, final Bitmap oneBitmap) {
        // Uploads the bitmap from a background thread started through a single-thread executor,
        // which starts a second executor to run ImageUploadUtil. On success, imagPath is set from
        // the returned object key and the bitmap is shown 100 ms later. On failure, a toast is
        // posted. Every outcome, including an exception thrown by the upload call, closes the
        // loading dialog that luban opened.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ImageUploadUtil.doUploadRegisters(oneBitmap, new SaveCallback() {
                                @Override
                                public void onSuccess(String objectKey) {
                                    try {
                                        imagPath = "https://imagebucket.votehub.example/" + objectKey;
                                        // Views are touched only inside a runnable posted to App's
                                        // UI handler, 100 ms later, not directly in the upload
                                        // callback.
                                        App.getUIHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                img_pic.setImageBitmap(oneBitmap);
                                                // Once a picture is shown, the add icon and the hint
                                                // title are hidden.
                                                img_adds.setVisibility(View.GONE);
                                                tv_vote_min_title.setVisibility(View.GONE);
                                            }
                                        }, 100);

                                    } catch (Resources.NotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    // Closes the loading dialog once the upload has succeeded.
                                    closeLoadingDialog();
                                }
                                @Override
                                public void onFailure(String requestKey, OSSException ossException) {
                                    Log.e("uploadInBackground", "上传失败" + requestKey + "Exception:" + ossException);
                                    closeLoadingDialog();
                                    // The failure toast is also posted to the UI handler instead
                                    // of being shown directly from the callback.
                                    App.getUIHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(AddMatchActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(String objectKey, int byteCount, int totalSize) {
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            closeLoadingDialog();
                        }
                    }
                });

            }
        });
    }

    private Bitmap decodeUriAsBitmap(String data){
        // Opens the file as a content-resolver stream and decodes it. It returns null when the
        // file cannot be opened, and BitmapFactory also yields null for data it cannot decode.
        Uri uri = Uri.fromFile(new File(data));

        Bitmap bitmap = null;
        try
        {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }
    @Override
    public Activity getActivity() {
        // Supplies CropperManager with this activity as its host.
        return this;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
