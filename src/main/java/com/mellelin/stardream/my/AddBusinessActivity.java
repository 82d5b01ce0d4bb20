/*
 * Lets the user pick an image, uploads it on a background thread, stores the resulting address,
 * then posts a business name with that address and closes on success. selPic starts the gallery
 * picker, and onActivityResult turns the result into a bitmap, records it in Bimp.tempSelectBitmap
 * and starts the upload. The upload callbacks write imagPath and, through the UI handler, swap the
 * add button for a preview. submit reads imagPath, so a business can be posted only after an
 * upload has succeeded. The fields bms and imagPath are shared between the main thread and the
 * upload callbacks.
 */
package com.mellelin.stardream.my;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.Bimp;
import com.pelvotia.anlib.utils.Const;
import com.pelvotia.anlib.utils.ImageItem;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 添加业务
 */

public class AddBusinessActivity extends AfinalActivity implements View.OnClickListener {


    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.img_business)
    ImageView img_business;
    @Bind(R.id.img_business_add)
    ImageView img_business_add;
    @Bind(R.id.edit_content)
    EditText edit_content;
    @Bind(R.id.tv_submit)
    TextView tv_submit;


    /**
     * Request code 1: onActivityResult reads the bitmap for it from the result's "data" extra,
     * while selPic asks for code 2.
     */
    private final static int TAKE_PICTURE = 1;
    /**
     * Bitmap from the gallery result, kept in a field because the background upload and the
     * delayed preview update read it after onActivityResult has returned.
     */
    Bitmap bms = null;
    /**
     * Blank until an upload succeeds, then the storage base address plus the returned object id;
     * submit refuses to post while it is blank.
     */
    public String imagPath = "";//图片地址

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_business;
    }

    @Override
    public void onClick(View v) {
        // The press animation runs for every click, including ids the switch does not handle.
        v.startAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.alpha_action));
        // Exceptions from finish, selPic or submit are printed and swallowed, so a failed click
        // leaves the screen as it was.
        try {
            switch (v.getId()) {
                case R.id.ll_close:
                    finish();
                    break;
                case R.id.img_business_add:
                    selPic();
                    break;
                case R.id.tv_submit:
                    submit();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Opens a picker for any image type under request code 2, which onActivityResult handles by
     * loading and uploading the chosen bitmap.
     */
    private void selPic() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 2);
    }

    @Override
    public void initView(View view) {
       // Only these three views get this listener; img_business, the preview, gets no click
       // handling here.
       llClose.setOnClickListener(this);
        img_business_add.setOnClickListener(this);
       tv_submit.setOnClickListener(this);
    }
    /**
     * 提交
     */
    private void submit() {
        // Checks the name first and then the image, builds the form and posts it; each failed
        // check shows a toast and sends nothing.
        try {
            Map<String, String> map = new HashMap<>();
            // The text is trimmed, so a name made only of spaces counts as empty.
            if (edit_content.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(mContext, "请输入业务名称");
                return;
            }
            // imagPath is set only in the upload success callbacks, so this blocks submission
            // until an image upload has completed.
            if (imagPath.trim().length()==0){
                ToastUtil.showToast(mContext,"请输选择证名视频!!");
                return;
            }

            map.put("lableStr", edit_content.getText().toString().trim());//业务名称
            map.put("mate", imagPath);//图片地址

            // Only success is overridden, which closes the screen; failures are left to the base
            // HttpCallback.
            httpPost(map, "https://api.appserver.example/admin/enterpriseb", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both cases follow the same steps: get a bitmap, record it in Bimp.tempSelectBitmap, show
        // the loading dialog, upload on a background thread, and on success store the address and
        // replace the add button with the preview.
        switch (requestCode) {
            case TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    try {
                        final String time = String.valueOf(System
                                .currentTimeMillis());
                       // Reads the bitmap a capture result carries in its "data" extra; a result
                       // with no extras throws here and is caught below, so no upload starts.
                       final Bitmap bm = (Bitmap) data.getExtras()
                                .get("data");
                        ImageItem item = new ImageItem();
                        // The path is the Const.getUrl() prefix plus the current millis and
                        // ".png"; a time of "123456" gives prefix + "123456.png".
                        item.setImagePath(Const.getUrl() + time + ".png");
                        item.setBitmap(bm);
                        // Appends to the shared static list on every result; nothing here removes
                        // earlier items.
                        Bimp.tempSelectBitmap.add(item);
                        // The dialog is closed in onSuccess and in onFailure.
                        showLoadingDialog();
                        // A new single-thread executor runs the upload so the network work stays
                        // off the main thread.
                        Executors.newSingleThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ImageUploadUtil.doUploadRegisters(bm, new SaveCallback() {
                                        @Override
                                        public void onSuccess(String uploadedObjectId) {
                                            try {
                                                // Written here in the upload callback and read later
                                                // by submit.
                                                imagPath = "https://imagebucket.oss.example/" + uploadedObjectId;
                                                // The preview update is posted to the UI handler
                                                // with a 100 ms delay, while closeLoadingDialog
                                                // below runs at once, so the dialog closes before
                                                // the preview appears.
                                                App.getUIHandler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        img_business.setImageBitmap(bm);
                                                        img_business.setVisibility(View.VISIBLE);
                                                        img_business_add.setVisibility(View.GONE);
                                                    }
                                                },100);
                                            } catch (Resources.NotFoundException e) {
                                                e.printStackTrace();
                                            }
                                            closeLoadingDialog();
                                        }

                                        @Override
                                        public void onFailure(String uploadedObjectId, OSSException ossException) {
                                            // On failure imagPath keeps its previous value, so an
                                            // earlier successful upload still lets submit go
                                            // ahead.
                                            Log.e("uploadInBackground", "上传失败" + uploadedObjectId + "Exception:" + ossException);
                                            closeLoadingDialog();
                                            // The failure toast is posted to the UI handler rather
                                            // than shown directly from the callback.
                                            App.getUIHandler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showToast(mContext, "上传失败");
                                                }
                                            });
                                        }

                                        @Override
                                        public void onProgress(String uploadedObjectId, int currentSize, int totalSize) {
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    try {
                        // 获取返回的数据，这里是android自定义的Uri地址
                        final String time = String.valueOf(System
                                .currentTimeMillis());
                        // A null Uri means the result holds no content address, and the code then
                        // falls back to the "data" extra bitmap.
                        Uri selectedImage = data.getData();
                        // 获取选择照片的数据视图
                        try {
                            ContentResolver resolver = getContentResolver();
                            if (selectedImage == null) {
                                bms = (Bitmap) data.getExtras().get("data");

                            } else {
                                // If loading throws IOException it is only printed, and bms keeps
                                // what it held before (null on first use), which is then recorded
                                // and uploaded.
                                bms = MediaStore.Images.Media.getBitmap(
                                        resolver, selectedImage);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ImageItem item = new ImageItem();
                        item.setImagePath(Const.getUrl() + time + ".png");
                        item.setBitmap(bms);
                        Bimp.tempSelectBitmap.add(item);
                        showLoadingDialog();
                        Executors.newSingleThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The upload receives bms as it is now, but the callbacks
                                    // below read the field when they run, and by then a newer
                                    // selection may have replaced it.
                                    ImageUploadUtil.doUploadRegisters(bms, new SaveCallback() {
                                        @Override
                                        public void onSuccess(String uploadedObjectId) {
                                            try {
                                                imagPath = "https://imagebucket.oss.example/" + uploadedObjectId;
                                                App.getUIHandler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Shows bms as it is when this delayed runnable
                                                        // runs.
                                                        img_business.setImageBitmap(bms);
                                                        img_business.setVisibility(View.VISIBLE);
                                                        img_business_add.setVisibility(View.GONE);
                                                    }
                                                },100);
                                            } catch (Resources.NotFoundException e) {
                                                e.printStackTrace();
                                            }
                                            closeLoadingDialog();
                                        }

                                        @Override
                                        public void onFailure(String uploadedObjectId, OSSException ossException) {
                                            Log.e("uploadInBackground", "上传失败" + uploadedObjectId + "Exception:" + ossException);
                                            closeLoadingDialog();
                                            App.getUIHandler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showToast(mContext, "上传失败");
                                                }
                                            });
                                        }

                                        @Override
                                        public void onProgress(String uploadedObjectId, int currentSize, int totalSize) {
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
