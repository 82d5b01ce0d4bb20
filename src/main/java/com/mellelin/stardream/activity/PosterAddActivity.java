/*
 * Lets the user publish posters: each image is picked or shot, cropped, saved as a JPEG,
 * compressed and uploaded, and submit then posts the uploaded URLs with an optional background
 * music value. A tapped grid slot opens a dialog that starts the gallery or the camera through the
 * cropper. onCropped saves the result under DCIM and passes it to luban, whose output oSS uploads.
 * The upload callback fills the shared slot list and refreshes the adapter, and submit turns every
 * slot with a URL into a Poster. The music title is read back from XMBGlobalData in onResume.
 */
package com.mellelin.stardream.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.google.gson.Gson;
import com.valvoza.cropview.cropper.CropperHandler;
import com.valvoza.cropview.cropper.CropperManager;
import com.valvoza.cropview.cropper.CropperParams;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.adapter.UpPhotoAdapter;
import com.mellelin.stardream.response.BitmapDataBean;
import com.mellelin.stardream.response.Poster;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The permission annotations below mark pickFromCamera and pickFromGallery as needing runtime
 * permissions, and pair each with a rationale dialog.
 */
@RuntimePermissions
public class PosterAddActivity extends AfinalActivity implements View.OnClickListener, CropperHandler {

    @Bind(R.id.tv_music)
    TextView tv_music;
    @Bind(R.id.tv_music_title)
    TextView tv_music_title;
    @Bind(R.id.gv_photo)
    GridView gv_photo;
    /**
     * Slots shown in the grid. Filled entries carry a URL and a bitmap, and an entry without a URL
     * at the end serves as the add-image slot. The list starts with one empty entry.
     */
    List<BitmapDataBean> list;
    UpPhotoAdapter adapter;
    Dialog wheelViewDialog;
    Bitmap bms = null;
    /**
     * URL of the most recent successful upload. submit refuses to post while this is still empty,
     * that is, before any upload has succeeded.
     */
    public String imagPath = "";
    private static final int IMG_ONE = 100;
    private String labelsId = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_poster_add;
    }

    /**
     * Index of the slot being replaced; -1 means append a new image in place of the trailing empty
     * slot.
     */
    int pos = -1;

    @Override
    public void initView(View view) {
        try {
            // The shared music values are cleared so a choice made for an earlier poster is not
            // carried over. onResume then shows the no-music label.
            XMBGlobalData.music = "";
            XMBGlobalData.music_title = "";
            setBack(PosterAddActivity.this, "发布海报");
            setRight(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // App.status1 serves both as the upload switch (0 blocks uploading) and as the
                    // maximum number of posters.
                    if (App.status1 == 0) {
                        ToastUtil.showToast(mContext, "您当前不能上传海报!");
                        return;
                    }
                    submit();
                }
            }, "上传");
            tv_music.setOnClickListener(this);
            list = new ArrayList<>();

            BitmapDataBean bean = new BitmapDataBean();
            list.add(bean);
            adapter = new UpPhotoAdapter(mContext, list);
            gv_photo.setAdapter(adapter);
            gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (App.status1 == 0) {
                        ToastUtil.showToast(mContext, "您当前不能上传海报!");
                        return;
                    }
                    // list.size() - 1 counts the filled slots when the trailing empty slot is
                    // present. With a limit of 3 and three filled slots, the list has no empty
                    // slot, so 3 < 2 is false and tapping a filled slot to replace it is still
                    // allowed.
                    if (App.status1 < list.size() - 1) {
                        ToastUtil.showToast(mContext, "您当前最多能上传" + App.status1 + "张海报!");
                        return;
                    }
                    BitmapDataBean bean = (BitmapDataBean) parent.getAdapter().getItem(position);
                    // Tapping a slot that already has a URL replaces that slot in place. Tapping
                    // the empty add slot (no URL) sets pos to -1, so the upload appends instead.
                    if (bean != null && bean.getUrl() != null) {
                        pos = position;
                    } else {
                        pos = -1;
                    }
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();

                }
            });
            // Registers this activity as the cropper's handler. The pick calls, onActivityResult
            // and onDestroy all go through the same singleton.
            CropperManager.getInstance().build(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The dialog's first option opens the gallery and the second opens the camera; each dismisses
     * the dialog before starting the pick. If inflating fails, the exception is printed and the
     * bare dialog is still returned.
     */
    public Dialog createWheelViewDialog() {
        Dialog dialog = new Dialog(this, R.style.Dialog);

        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View views = View.inflate(this, R.layout.showdialogs, null);
            TextView tv_photo = views.findViewById(R.id.tv_photo);
            tv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    pickFromGallery();

                }
            });
            TextView tv_photos = views.findViewById(R.id.tv_photos);
            TextView tv_video = views.findViewById(R.id.tv_video);
            tv_photos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    pickFromCamera();

                }
            });
            dialog.setContentView(views);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public CropperParams getCropperParams() {
        return new CropperParams(9, 16);
    }

    /**
     * Returns a random int from 0 up to Rnum - 1, or 0 when Rnum is zero or negative. For example,
     * getNum(5) yields 0 to 4.
     */
    public static int getNum(int Rnum) {
        int num = 0;
        if (Rnum > 0) {
            Random r = new Random();
            num = r.nextInt(Rnum);
        }
        return num;
    }

    @Override
    public void onCropped(Uri uri) {
        Log.d("=====onCropped======", "======裁切成功=======" + uri);
        Bitmap bitmap;
        try {
            // If the cropped image cannot be read, the IOException skips both the loading dialog
            // and the upload.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            // The loading dialog opened here is closed in the upload callbacks.
            showLoadingDialog();
            String savePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
            //保存裁剪后的文件到SD卡
            String savedPath = savePath + "/" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            File file = new File(savedPath);
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            luban(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCropCancel() {
        // Cancel and failure are only logged; the grid and pos are left as they were.
        Log.d("=====onCropCancel====", "======裁切取消=====");
    }

    @Override
    public void onCropFailed(String message) {
        Log.d("=====onCropFailed===", "=======裁切失败======" + message);
    }

    /**
     * The dialog cannot be dismissed without a choice: Allow continues the permission request and
     * Deny cancels it.
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //添加注解，处理需要申请的权限
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickFromCamera() {
        CropperManager.getInstance().pickFromCamera();
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickFromGallery() {
        CropperManager.getInstance().pickFromGallery();
    }


    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showRationaleForCamera(final PermissionRequest request) {
        showRationaleDialog("该操作需要使用摄像头，请允许！", request);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showRationaleForPick(final PermissionRequest request) {
        showRationaleDialog("该操作需要操作内存卡，请允许！", request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results are handed to the cropper manager that was registered in
        // initView.
        CropperManager.getInstance().handleResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cropper manager that was set up in initView.
        CropperManager.getInstance().destroy();
    }


    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);//动画
        // Only ll_close plays the fade animation before finishing. The music button opens the
        // background-music picker without it.
        switch (v.getId()) {
            case R.id.ll_close:
                v.startAnimation(animation);
                this.finish();
                break;
            case R.id.tv_music:
                Intent intent = new Intent();
                intent.setClass(mContext, AddBackMusicActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // music_title is empty after initView until a music choice is stored there, so the
            // placeholder label shows by default.
            if(XMBGlobalData.music_title.length()>0){
                tv_music_title.setText(XMBGlobalData.music_title);
            }else {
                tv_music_title.setText("无背景音乐");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submit() {
        try {
            Map<String, Object> map = new HashMap<>();
            // imagPath is set by any successful upload, so this check only proves that at least
            // one image was uploaded. The posters themselves come from the list below.
            if (imagPath.length() == 0) {
                ToastUtil.showToast(mContext, "请选择海报");
                return;
            }
            map.put("music", XMBGlobalData.music);

            List<Poster> listPoster = new ArrayList<Poster>();
            if(list==null||list.size()==0){
                ToastUtil.showToast(mContext,"海报不能为空！！");
                return ;
            }
            for (int i = 0; i < list.size(); i++) {
                Poster poster = new Poster();
                // Only slots with a non-empty URL become posters, which leaves out the trailing
                // empty add slot.
                if (list.get(i).url != null && list.get(i).url.length() > 0) {
                    poster.setImage(list.get(i).url);
                    // A member id that is not numeric throws NumberFormatException, which is
                    // caught below, so nothing is posted.
                    poster.setArtistid(Integer.parseInt(App.getMemberId()));
                    listPoster.add(poster);
                }

            }
            // The poster list is sent as a single JSON string under the posters key, alongside
            // music.
            map.put("posters", new Gson().toJson(listPoster));

            httpPost(map, "https://api.sample-host.example/admin//poster/", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    ToastUtil.showToast(mContext, "发布海报成功");
                    App.getBusicheck();
                    PosterAddActivity.this.finish();
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    ToastUtil.showToast(mContext, msg);
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void luban(File file) {
        String savePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
        // ignoreBy(100) leaves files under 100 KB uncompressed. The result is written to the same
        // DCIM folder as the cropped JPEG.
        Luban.with(PosterAddActivity.this).load(file).ignoreBy(100).putGear(4).setTargetDir(savePath).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                oSS(IMG_ONE, decodeUriAsBitmap(file.getPath()));
            }

            // Compression errors are ignored here, so no upload starts for that image.
            @Override
            public void onError(Throwable e) {

            }
        }).launch();
    }

    private void oSS(int id, Bitmap bm) {
        // The upload call runs off the UI thread, inside a second executor started from the first.
        // Each call creates new single-thread executors.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ImageUploadUtil.doUploadRegisters(bm, new SaveCallback() {
                                @Override
                                public void onSuccess(String url) {
                                    try {
                                        // The list and the adapter are changed inside a runnable
                                        // posted to the UI handler after 500 ms, not in this
                                        // callback, because adapters may only be touched on the UI
                                        // thread.
                                        closeLoadingDialog();
                                        imagPath = "https://oss.sample-host.example/" + url;
                                        App.getUIHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Appending replaces the trailing empty slot with
                                                // the new image, and adds a fresh empty slot only
                                                // while the limit exceeds the count. With a limit of
                                                // 2, [empty] becomes [A, empty], then [A, B] with no
                                                // add slot left.
                                                if (pos == -1) {
                                                    list.remove(list.size() - 1);
                                                    BitmapDataBean bean = new BitmapDataBean();
                                                    bean.setImgUrl(bm);
                                                    bean.setUrl(imagPath);
                                                    list.add(bean);
                                                    if (App.status1 > list.size()) {
                                                        list.add(new BitmapDataBean());
                                                    }
                                                    adapter.notifyDataSetChanged();

                                                } else {
                                                    // Replacing keeps the slot's position and overwrites
                                                    // both its URL and its bitmap.
                                                    list.get(pos).setUrl(imagPath);
                                                    list.get(pos).setImgUrl(bm);
                                                    adapter.notifyDataSetChanged();
                                                }

                                            }
                                        }, 500);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onFailure(String filePath, OSSException e) {
                                    Log.e("uploadInBackground", "上传失败" + filePath + "Exception:" + e);
                                    // The failure handling is posted to the UI handler, because
                                    // dialogs and toasts need the UI thread.
                                    App.getUIHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            closeLoadingDialog();
                                            ToastUtil.showToast(mContext, "上传失败");
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(String filePath, int residue, int total) {
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    private Bitmap decodeUriAsBitmap(String uri) {
        Uri uris = Uri.fromFile(new File(uri));
        // Returns null when the file cannot be opened. BitmapFactory also returns null for data it
        // cannot decode, and oSS receives that null unchanged.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uris));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
