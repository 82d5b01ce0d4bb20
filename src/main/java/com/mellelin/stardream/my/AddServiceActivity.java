/*
 * Builds a form for publishing a service: up to eleven pictures plus name, price, address and
 * content, sent as one POST. Tapping an image slot records its index in selIndex, sets the crop
 * ratio and opens the gallery through the crop manager. The crop result arrives in onCropped,
 * which decodes the image, uploads it on a background thread and, back on the UI thread, passes
 * the returned name to selPic(String, Bitmap). That method uses selIndex to choose which slot to
 * show and which imagPath field to fill. submit then checks the required pictures and text and
 * posts everything, along with the organid taken from the launching intent.
 */
package com.mellelin.stardream.my;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionRequest;

/**
 * Acts as its own click listener for every slot and the submit button, and as the crop handler
 * that the crop manager reports back to.
 */
public class AddServiceActivity extends AfinalActivity implements View.OnClickListener, CropperHandler {


    private static final int TAKE_PICTURE = 1;

    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.edit_content)
    EditText edit_content;
    @Bind(R.id.edit_address)
    EditText edit_address;
    @Bind(R.id.edit_price)
    EditText edit_price;
    @Bind(R.id.edit_name)
    EditText edit_name;
    @Bind(R.id.img_image3_add)
    ImageView img_image3_add;
    @Bind(R.id.img_image2_add)
    ImageView img_image2_add;
    @Bind(R.id.img_image1_add)
    ImageView img_image1_add;
    @Bind(R.id.img_image3)
    ImageView img_image3;
    @Bind(R.id.img_image2)
    ImageView img_image2;
    @Bind(R.id.img_image1)
    ImageView img_image1;
    @Bind(R.id.img_image4_add)
    ImageView img_image4_add;
    @Bind(R.id.img_image4)
    ImageView img_image4;
    @Bind(R.id.img_image5_add)
    ImageView img_image5_add;
    @Bind(R.id.img_image5)
    ImageView img_image5;
    @Bind(R.id.img_image6_add)
    ImageView img_image6_add;
    @Bind(R.id.img_image6)
    ImageView img_image6;
    @Bind(R.id.img_image7_add)
    ImageView img_image7_add;
    @Bind(R.id.img_image7)
    ImageView img_image7;
    @Bind(R.id.img_image8_add)
    ImageView img_image8_add;
    @Bind(R.id.img_image8)
    ImageView img_image8;
    @Bind(R.id.img_image9_add)
    ImageView img_image9_add;
    @Bind(R.id.img_image9)
    ImageView img_image9;
    @Bind(R.id.img_image10_add)
    ImageView img_image10_add;
    @Bind(R.id.img_image10)
    ImageView img_image10;
    @Bind(R.id.img_image11_add)
    ImageView img_image11_add;
    @Bind(R.id.img_image11)
    ImageView img_image11;
    /**
     * Zero-based slot of the pick in progress: 0 is img_image1 and 10 is img_image11. onClick
     * writes it and selPic reads it later, so an upload result lands in whichever slot was tapped
     * last.
     */
    private int selIndex = 0;
    Bitmap bms = null;
    /**
     * One address per slot, empty until an upload for that slot succeeds. The suffix is one less
     * than the slot's view number, so imagPath holds slot 1 and imagPath10 holds slot 11. submit
     * treats an empty string as "not chosen".
     */
    public String imagPath = "";
    public String imagPath1 = "";
    public String imagPath2 = "";
    public String imagPath3 = "";
    public String imagPath4 = "";
    public String imagPath5 = "";
    public String imagPath6 = "";
    public String imagPath7 = "";
    public String imagPath8 = "";
    public String imagPath9 = "";
    public String imagPath10 = "";
    /**
     * Set from the launching intent's extras in initView. It stays empty if there are no extras,
     * and becomes null if the extras lack the key, because Bundle.getString returns null in that
     * case.
     */
    String organid = "";
    /**
     * Slots 0 and 1 crop at 16:9. Every other slot passes 0,0 to CropperParams. getCropperParams()
     * reads these fields, so set them before a pick starts.
     */
    int aspectX=0,aspectY=0;

    /**
     * Starts the gallery pick for the slot already stored in selIndex. The aspect fields must be
     * set before this call, because the crop step reads them.
     */
    private void selPic() {

        pickFromGallery();
    }

    /**
     * 判断EditText的内容是否可以垂直滚动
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

        // Content exactly as tall as the visible area cannot scroll in either direction.
        if(scrollDifference == 0) {
            return false;
        }

        // True when the text is scrolled down at all, or not yet at the bottom. Example: 500 px of
        // content in a 300 px view gives a difference of 200; at scrollY 0 the test 0 < 199 holds,
        // so the text can scroll. Content shorter than the view gives a negative difference, so at
        // scrollY 0 both tests fail.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
    /**
     * Wires up the bound views: registers the crop handler, the scroll behaviour of the content
     * box, the title and all click listeners, then reads organid. Any exception is caught and only
     * printed, so a failure part-way through leaves the later steps undone.
     */
    @Override
    public void initView(View v) {

        // Registers this activity with the crop manager; the picks started from onClick rely on
        // this step having run first.
        CropperManager.getInstance().build(this);

        try {
            // Keeps the enclosing scrolling parent from taking drags while the content box itself
            // can still scroll.
            edit_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(v.getId() ==R.id.edit_content) {
                        if(canVerticalScroll(edit_content)){
                            //如果没有这句话，editText可以滚动，scrollview也可以滚动
                            //有这句话，就只有editText可以滚动
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            // When the finger lifts, the parent may intercept again, so the next
                            // gesture starts from the normal state.
                            if (event.getAction() == MotionEvent.ACTION_UP){
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                    // Returning false leaves the touch to the EditText's own handling, so cursor
                    // placement, selection and scrolling still work.
                    return false;
                }
            });
            setBack(this, "发布服务");
            // Both views of each slot report to onClick. The _add placeholder always starts a
            // pick; the image view does so only once the slot is filled.
            img_image2.setOnClickListener(this);
            img_image1.setOnClickListener(this);
            img_image3.setOnClickListener(this);
            img_image1_add.setOnClickListener(this);
            img_image2_add.setOnClickListener(this);
            img_image3.setOnClickListener(this);
            img_image3_add.setOnClickListener(this);
            img_image4.setOnClickListener(this);
            img_image4_add.setOnClickListener(this);
            img_image5.setOnClickListener(this);
            img_image5_add.setOnClickListener(this);
            img_image6.setOnClickListener(this);
            img_image6_add.setOnClickListener(this);
            img_image7.setOnClickListener(this);
            img_image7_add.setOnClickListener(this);
            img_image8.setOnClickListener(this);
            img_image8_add.setOnClickListener(this);
            img_image9.setOnClickListener(this);
            img_image9_add.setOnClickListener(this);
            img_image10.setOnClickListener(this);
            img_image10_add.setOnClickListener(this);
            img_image11.setOnClickListener(this);
            img_image11_add.setOnClickListener(this);
            tv_submit.setOnClickListener(this);


            // getExtras returns null when the intent carries no extras; organid then keeps its
            // empty default.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                organid = bundle.getString("organid");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        try {

            // Each slot case sets selIndex and the ratio before the pick starts, since the crop
            // and the upload result read them later.
            switch (v.getId()) {
                case R.id.ll_close: {
                    finish();
                    break;
                }

                case R.id.tv_submit:
                    submit();
                    break;

                // Slot 1 is cropped at 16:9. getCropperParams builds a fresh CropperParams from
                // the fields, and its return value is not kept here.
                case R.id.img_image1_add:
                    selIndex = 0;
                    aspectX=16;aspectY=9;
                    getCropperParams();
                    selPic();
                    break;
                case R.id.img_image1:
                    // The image view reacts only once its placeholder is hidden, which selPic does
                    // after a successful upload. Tapping it then replaces the picture in the same
                    // slot.
                    if (img_image1_add.getVisibility() == View.GONE) {
                        selIndex = 0;
                        aspectX=16;aspectY=9;
                        getCropperParams();
                        selPic();
                    }
                    break;

                case R.id.img_image2_add:

                    selIndex = 1;
                    selPic();
                    aspectX=16;aspectY=9;
                    getCropperParams();
                    break;
                case R.id.img_image2:

                    if (img_image2_add.getVisibility() == View.GONE) {
                        selIndex = 1;
                        aspectX=16;aspectY=9;
                        getCropperParams();
                        selPic();
                    }

                    break;
                // From slot 3 on, the ratio fields are reset to 0,0. Without this reset, a 16:9
                // choice made for slot 1 or 2 would carry over, because the fields keep their last
                // values.
                case R.id.img_image3_add:
                    selIndex = 2;
                    aspectX=0;aspectY=0;
                    getCropperParams();
                    selPic();
                    break;
                case R.id.img_image3:
                    if (img_image3_add.getVisibility() == View.GONE) {
                        selIndex = 2;
                        aspectX=0;aspectY=0;
                        getCropperParams();
                        selPic();
                    }
                    break;
                case R.id.img_image4_add:
                    selIndex = 3;
                    aspectX=0;aspectY=0;
                    getCropperParams();
                    selPic();
                    break;
                case R.id.img_image4:
                    if (img_image4_add.getVisibility() == View.GONE) {
                        selIndex = 3;
                        aspectX=0;aspectY=0;
                        getCropperParams();
                        selPic();
                    }
                    break;

                case R.id.img_image5_add:
                    selIndex = 4;
                    aspectX=0;aspectY=0;
                    getCropperParams();
                    selPic();
                    break;
                case R.id.img_image5:
                    if (img_image5_add.getVisibility() == View.GONE) {
                        selIndex = 4;
                        aspectX=0;aspectY=0;
                        getCropperParams();
                        selPic();
                    }
                    break;

                case R.id.img_image6_add:
                    selIndex = 5;
                    aspectX=0;aspectY=0;
                    getCropperParams();
                    selPic();
                    break;
                case R.id.img_image6:
                    if (img_image6_add.getVisibility() == View.GONE) {
                        selIndex = 5;
                        aspectX=0;aspectY=0;
                        getCropperParams();
                        selPic();
                    }
                    break;
                case R.id.img_image7_add:
                    selIndex = 6;
                    aspectX=0;aspectY=0;
                    getCropperParams();
                    selPic();
                    break;
                case R.id.img_image7:
                    if (img_image7_add.getVisibility() == View.GONE) {
                        selIndex = 6;
                        aspectX=0;aspectY=0;
                        getCropperParams();
                        selPic();
                    }
                    break;
                case R.id.img_image8_add:
                    selIndex = 7;
                    aspectX=0;aspectY=0;
                    getCropperParams();
                    selPic();
                    break;
                case R.id.img_image8:
                    if (img_image8_add.getVisibility() == View.GONE) {
                        selIndex = 7;
                        aspectX=0;aspectY=0;
                        getCropperParams();
                        selPic();
                    }
                    break;
                case R.id.img_image9_add:
                    selIndex = 8;
                    aspectX=0;aspectY=0;
                    getCropperParams();
                    selPic();
                    break;
                case R.id.img_image9:
                    if (img_image9_add.getVisibility() == View.GONE) {
                        selIndex = 8;
                        aspectX=0;aspectY=0;
                        getCropperParams();
                        selPic();
                    }
                    break;
                case R.id.img_image10_add:
                    selIndex = 9;
                    aspectX=0;aspectY=0;
                    getCropperParams();
                    selPic();
                    break;
                case R.id.img_image10:
                    if (img_image10_add.getVisibility() == View.GONE) {
                        selIndex = 9;
                        aspectX=0;aspectY=0;
                        getCropperParams();
                        selPic();
                    }
                    break;
                case R.id.img_image11_add:
                    selIndex = 10;
                    aspectX=0;aspectY=0;
                    getCropperParams();
                    selPic();
                    break;
                case R.id.img_image11:
                    if (img_image11_add.getVisibility() == View.GONE) {
                        selIndex = 10;
                        aspectX=0;aspectY=0;
                        getCropperParams();
                        selPic();
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates in a fixed order and stops at the first gap with a toast: main picture, sub
     * picture, first detail picture, then price, content and name. The address and the other eight
     * pictures are optional and are sent as whatever they hold, which is empty when unset.
     */
    private void submit() {
        try {
            Map<String, Object> params = new HashMap<>();
           if(imagPath.length() ==0 ){
               ToastUtil.showToast(mContext,"请选择服务正图片");
            return;
        }
           if(imagPath1.length() ==0 ){
               ToastUtil.showToast(mContext,"请选择服务副图片");
            return;
        }
            if(imagPath2.length() ==0 ){
               ToastUtil.showToast(mContext,"请选择详情展示图片");
            return;
        }
            if(edit_price.getText().toString().length() ==0 ){
               ToastUtil.showToast(mContext,"请输入服务报价");
            return;
        }
            if(edit_content.getText().toString().length() ==0 ){
               ToastUtil.showToast(mContext,"请输入服务内容");
            return;
        }
            if(edit_name.getText().toString().length() ==0 ){
               ToastUtil.showToast(mContext,"请输入服务名称");
            return;
        }
            // Keys are shifted against slot numbers: slot 3 (imagPath2) is sent as image1, and
            // slot 11 (imagPath10) as image9.
            params.put("mainImage",imagPath);
            params.put("subImage",imagPath1);
            params.put("image1",imagPath2);
            params.put("image2",imagPath3);
            params.put("image3",imagPath4);
            params.put("image4",imagPath5);
            params.put("image5",imagPath6);
            params.put("image6",imagPath7);
            params.put("image7",imagPath8);
            params.put("image8",imagPath9);
            params.put("image9",imagPath10);
            // Only the address is trimmed. Price, content and name are sent as typed, so a value
            // made only of spaces passes the length checks above.
            params.put("address",edit_address.getText().toString().trim());
            params.put("price",edit_price.getText().toString());
            params.put("content",edit_content.getText().toString());
            params.put("name",edit_name.getText().toString());
            params.put("organid",organid);
            // On success the screen closes. On failure it stays open with a toast, so the same
            // inputs can be sent again.
            httpPost(params, "https://api.service-host.example/admin/provideservice", new HttpCallback() {
                @Override
                public void onSuccess(Object obj) {
                    finish();
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    ToastUtil.showToast(mContext,msg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the UI thread after an upload. selIndex is read now rather than when the crop
     * began, and it picks the slot: the method shows the bitmap, hides the placeholder and stores
     * the returned name behind a fixed address prefix. Example: selIndex 3 shows the image in
     * img_image4 and writes imagPath3, which submit sends as image2. A selIndex outside 0 to 10
     * changes nothing.
     */
    private void selPic(final String url, final Bitmap bitmap) {
        try {
            if (selIndex == 0) {
                img_image1.setImageBitmap(bitmap);
                img_image1.setVisibility(View.VISIBLE);
                img_image1_add.setVisibility(View.GONE);
                // The upload returns only the object name; joining it to the fixed host prefix
                // gives the address that submit sends.
                imagPath = "https://image-bucket.example/" + url;

            } else if (selIndex == 1) {
                img_image2.setImageBitmap(bitmap);
                img_image2.setVisibility(View.VISIBLE);
                img_image2_add.setVisibility(View.GONE);
                imagPath1 = "https://image-bucket.example/" + url;


            } else if (selIndex == 2) {
                img_image3.setImageBitmap(bitmap);
                img_image3.setVisibility(View.VISIBLE);
                img_image3_add.setVisibility(View.GONE);
                imagPath2 = "https://image-bucket.example/" + url;


            } else if (selIndex == 3) {
                img_image4.setImageBitmap(bitmap);
                img_image4.setVisibility(View.VISIBLE);
                img_image4_add.setVisibility(View.GONE);
                imagPath3 = "https://image-bucket.example/" + url;
            } else if (selIndex == 4) {
                img_image5.setImageBitmap(bitmap);
                img_image5.setVisibility(View.VISIBLE);
                img_image5_add.setVisibility(View.GONE);
                imagPath4 = "https://image-bucket.example/" + url;

            } else if (selIndex == 5) {
                img_image6.setImageBitmap(bitmap);
                img_image6.setVisibility(View.VISIBLE);
                img_image6_add.setVisibility(View.GONE);
                imagPath5 = "https://image-bucket.example/" + url;

            } else if (selIndex == 6) {
                img_image7.setImageBitmap(bitmap);
                img_image7.setVisibility(View.VISIBLE);
                img_image7_add.setVisibility(View.GONE);
                imagPath6 = "https://image-bucket.example/" + url;

            }
            else if (selIndex == 7) {
                img_image8.setImageBitmap(bitmap);
                img_image8.setVisibility(View.VISIBLE);
                img_image8_add.setVisibility(View.GONE);
                imagPath7 = "https://image-bucket.example/" + url;

            } else if (selIndex == 8) {
                img_image9.setImageBitmap(bitmap);
                img_image9.setVisibility(View.VISIBLE);
                img_image9_add.setVisibility(View.GONE);
                imagPath8 = "https://image-bucket.example/" + url;

            } else if (selIndex == 9) {
                img_image10.setImageBitmap(bitmap);
                img_image10.setVisibility(View.VISIBLE);
                img_image10_add.setVisibility(View.GONE);
                imagPath9 = "https://image-bucket.example/" + url;

            }
            else if (selIndex == 10) {
                img_image11.setImageBitmap(bitmap);
                img_image11.setVisibility(View.VISIBLE);
                img_image11_add.setVisibility(View.GONE);
                imagPath10 = "https://image-bucket.example/" + url;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    /**
     * Builds new params from the current aspect fields on every call, so the values set just
     * before a pick decide that pick's crop.
     */
    @Override
    public CropperParams getCropperParams() {
        return new CropperParams(aspectX, aspectY);
    }

    /**
     * Decodes the cropped file on the calling thread, then uploads it on a new single worker
     * thread so the caller does not wait on the network. If decoding throws IOException, no dialog
     * is shown and nothing is uploaded.
     */
    @Override
    public void onCropped(Uri uri) {
        Log.d("=====onCropped======", "======裁切成功=======" + uri);

        try {
            final Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            // The dialog is shown before the upload starts and is closed by either upload
            // callback.
            showLoadingDialog();
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The same bitmap is uploaded and later shown in the slot, so the preview
                        // matches what was sent.
                        ImageUploadUtil.doUploadRegisters(bm, new SaveCallback() {

                            @Override
                            public void onSuccess(final String url) {

                                // selPic changes views, so it is posted to the UI handler. With
                                // the 100 ms delay, the slot updates only after the dialog-closing
                                // call below has already been made.
                                App.getUIHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        selPic(url, bm);

                                    }
                                }, 100);
                                // Runs right after the post, not after selPic has run.
                                closeLoadingDialog();

                            }

                            @Override
                            public void onProgress(String url, int currentSize, int totalSize) {


                            }

                            @Override
                            public void onFailure(String url, OSSException e) {
                                // On upload failure the slot and its imagPath keep their previous
                                // state, so submit still sees the slot as empty if it was empty
                                // before.
                                closeLoadingDialog();
                                Log.e("uploadInBackground", "上传失败" + url + "Exception:" + e);



                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancel and failure only log. The slot stays unchanged, and selIndex keeps the tapped slot
     * until the next tap.
     */
    @Override
    public void onCropCancel() {
        Log.d("=====onCropCancel====", "======裁切取消=====");
    }

    @Override
    public void onCropFailed(String message) {
        Log.d("=====onCropFailed===", "=======裁切失败======" + message);
    }


    /**
     * Asks the user about a pending permission request: the positive button proceeds with it and
     * the negative button cancels it. setCancelable(false) means back or an outside tap cannot
     * dismiss the dialog, so only one of the two buttons closes it.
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

    /**
     * Only passes the results to the superclass; nothing here reacts to a grant or a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    /**
     * The annotation lists what a camera pick needs: camera access and storage write.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickFromCamera() {
        CropperManager.getInstance().pickFromCamera();
    }

    /**
     * onClick reaches this through selPic(), which calls the method directly.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickFromGallery() {
        CropperManager.getInstance().pickFromGallery();
    }


    /**
     * Forwards every activity result to the crop manager so it can complete the pick and crop it
     * started. super runs first, so the base class also sees the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CropperManager.getInstance().handleResult(requestCode, resultCode, data);
    }

    /**
     * Releases the crop manager registered in initView, after the base class's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        CropperManager.getInstance().destroy();
    }


    /**
     * Gives the crop manager this screen as the activity it works with.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Returns the layout that holds every id bound above.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_add_service;
    }





}
