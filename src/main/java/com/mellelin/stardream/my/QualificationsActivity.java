/*
 * Shows and submits an organization's qualification form: six text fields plus four photos, with
 * each photo uploaded to object storage before its URL is stored. initView fetches any existing
 * record through getInfo, which fills organAttention and the form. Tapping an image sets status to
 * that slot's number and opens an image picker. onActivityResult uploads the chosen bitmap on a
 * worker thread, then on the UI thread writes the returned URL into the organAttention field for
 * that slot. add copies the text fields into the same organAttention, checks that all ten values
 * are present and posts them, so organAttention and status are the state these steps share.
 */
package com.mellelin.stardream.my;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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
import com.mellelin.stardream.response.OrganAttention;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.Bimp;
import com.pelvotia.anlib.utils.Const;
import com.pelvotia.anlib.utils.ImageItem;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QualificationsActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.edit_title01)
    EditText edit_title01;
    @Bind(R.id.edit_title02)
    EditText edit_title02;
    @Bind(R.id.edit_title03)
    EditText edit_title03;
    @Bind(R.id.edit_title04)
    EditText edit_title04;
    @Bind(R.id.edit_title05)
    EditText edit_title05;
    @Bind(R.id.edit_title06)
    EditText edit_title06;
    @Bind(R.id.img_01)
    ImageView img_01;
    @Bind(R.id.img_02)
    ImageView img_02;
    @Bind(R.id.img_03)
    ImageView img_03;
    @Bind(R.id.img_04)
    ImageView img_04;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Request code whose result onActivityResult treats as a camera capture, reading the bitmap
     * from the "data" extra instead of from a Uri.
     */
    private static final int TAKE_PICTURE = 0x000001;
    /**
     * Kept as a field, not a local, because the upload thread and the UI runnable in
     * onActivityResult both read it after the method that set it has returned.
     */
    Bitmap bms = null;

    @Override
    public int getContentViewId() {
        return R.layout.activity_qualifications;
    }

    @Override
    public void onClick(View v) {
        // The fade plays on every click handled here, including close and submit, before the
        // action for that id runs.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        int i = v.getId();
        if (i == R.id.ll_close) {
            finish();

        } else if (i == R.id.tv_submit) {

            add();

        } else if (i == R.id.img_01) {
            // status names the slot the next picked image fills (1 license/img_01, 2
            // image1/img_02, 3 image2/img_03, 4 image3/img_04). It is read only when the upload
            // finishes, so it has to be set before selPic.
            status = 1;
            selPic();

        } else if (i == R.id.img_02) {
            status = 2;
            selPic();

        } else if (i == R.id.img_03) {
            status = 3;
            selPic();

        } else if (i == R.id.img_04) {
            status = 4;
            selPic();

        }
    }

    @Override
    public void initView(View view) {
        setBack(this,"资质认证");
        img_01.setOnClickListener(this);
        img_02.setOnClickListener(this);
        img_03.setOnClickListener(this);
        img_04.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // Runs after the listeners are set, so the form fills from the server whenever the record
        // arrives, while the user can already interact with it.
        getInfo();
    }

    private void selPic() {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, 2);
    }

    /**
     * The record being edited. It starts empty, is replaced wholesale by getInfo's result, gets
     * its four image URLs from finished uploads, and is read by add when the form is submitted.
     */
    OrganAttention organAttention = new OrganAttention();

    // 提交
    private void add() {

        // Every text value is trimmed, so input made only of spaces counts as empty in the checks
        // below. organid always comes from App.getMemberId(), not from the form.
        organAttention.name = edit_title01.getText().toString().trim();
        organAttention.organid = App.getMemberId();
        organAttention.organcode = edit_title02.getText().toString().trim();
        organAttention.phone = edit_title03.getText().toString().trim();
        organAttention.address = edit_title04.getText().toString().trim();
        organAttention.businessrange = edit_title05.getText().toString().trim();
        organAttention.businesstime = edit_title06.getText().toString().trim();

        // The checks run in form order and stop at the first empty value with its own message. For
        // example, a filled name with a blank organization code shows only the code message, and
        // nothing is posted.
        if (organAttention.name == null || organAttention.name.length() == 0) {
            ToastUtil.showToast(mContext, "企业全称不能为空!");
            return;
        }

        if (organAttention.organcode == null || organAttention.organcode.length() == 0) {
            ToastUtil.showToast(mContext, "请输入机构代码!");
            return;
        }

        if (organAttention.phone == null || organAttention.phone.length() == 0) {
            ToastUtil.showToast(mContext, "请输入电话号码!");
            return;
        }

        if (organAttention.address == null || organAttention.address.length() == 0) {
            ToastUtil.showToast(mContext, "请输入企业地址!");
            return;
        }

        if (organAttention.businessrange == null || organAttention.businessrange.length() == 0) {
            ToastUtil.showToast(mContext, "请输入经营范围!");
            return;
        }

        if (organAttention.businesstime == null || organAttention.businesstime.length() == 0) {
            ToastUtil.showToast(mContext, "请输入营业时间!");
            return;
        }

        // The four image URLs are never typed: each is set by a finished upload in
        // onActivityResult or comes from the record loaded by getInfo. A fetched record that
        // already has all four can therefore be resubmitted without picking any image.
        if (organAttention.license == null || organAttention.license.length() == 0) {
            ToastUtil.showToast(mContext, "请选择营业执照!");
            return;
        }
        if (organAttention.image1 == null || organAttention.image1.length() == 0) {
            ToastUtil.showToast(mContext, "请选择门头照片!");
            return;
        }
        if (organAttention.image2 == null || organAttention.image2.length() == 0) {
            ToastUtil.showToast(mContext, "请选择前台照片!");
            return;
        }
        if (organAttention.image3 == null || organAttention.image3.length() == 0) {
            ToastUtil.showToast(mContext, "请选择内景照片!");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("name", organAttention.name);
        params.put("organcode", organAttention.organcode);
        params.put("phone", organAttention.phone);
        params.put("address", organAttention.address);
        params.put("businessrange", organAttention.businessrange);
        params.put("businesstime", organAttention.businesstime);

        // A record loaded by getInfo sends its ids back. A record never fetched has null ids, and
        // each of them is sent as "0".
        if (organAttention != null) {
            if (organAttention.organAttentionId != null) {
                params.put("organAttentionId", organAttention.organAttentionId);
            } else {
                params.put("organAttentionId", "0");
            }
            if (organAttention.attentionid != null) {
                params.put("attentionid", organAttention.attentionid);
            } else {
                params.put("attentionid", "0");
            }
        } else {
            params.put("attentionid", "0");
            params.put("organAttentionId", "0");
        }
        params.put("license", organAttention.license);
        params.put("image1", organAttention.image1);
        params.put("image2", organAttention.image2);
        params.put("image3", organAttention.image3);
        params.put("organid", organAttention.organid);
        // On success the activity shows a confirmation toast and closes. On failure the base
        // handling runs first and then msg is shown, and the form stays open with its values for
        // another try.
        httpPost(params, "https://api.appserver.example/admin/organattention", new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                ToastUtil.showToast(mContext, "提交成功");
                finish();
            }

            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(mContext, msg);
            }
        });

    }

    /**
     * Asks for the record belonging to the current member id. The empty params map means
     * everything the server needs is carried in the path.
     */
    private void getInfo() {
        Map<String, String> params = new HashMap<String, String>();
        httpGet(params, "https://api.appserver.example/admin/organattention/byorganid/" + App.getMemberId(), new HttpCallback<OrganAttention>() {

            @Override
            public void onSuccess(OrganAttention t) {

                // A null result leaves organAttention as the empty record and the form blank.
                if (t == null) {
                    return;
                }
                try {

                    // Replacing the whole record also brings over organAttentionId and
                    // attentionid, which add later sends back.
                    organAttention = t;

                    edit_title01.setText(organAttention.name);
                    edit_title02.setText(organAttention.organcode);
                    edit_title03.setText(organAttention.phone);
                    edit_title04.setText(organAttention.address);
                    edit_title05.setText(organAttention.businessrange);
                    edit_title06.setText(organAttention.businesstime);

                    // Each slot is loaded only when its URL is non-empty, so a missing image
                    // leaves that ImageView showing its layout default. The mapping is the same as
                    // status: license to img_01, image1 to img_02, image2 to img_03, image3 to
                    // img_04.
                    if (organAttention.license != null && organAttention.license.length() > 0) {
                        ImageLoader.getInstance().displayImage(organAttention.license, img_01);
                    }
                    if (organAttention.image1 != null && organAttention.image1.length() > 0) {
                        ImageLoader.getInstance().displayImage(organAttention.image1, img_02);
                    }

                    if (organAttention.image2 != null && organAttention.image2.length() > 0) {
                        ImageLoader.getInstance().displayImage(organAttention.image2, img_03);
                    }
                    if (organAttention.image3 != null && organAttention.image3.length() > 0) {
                        ImageLoader.getInstance().displayImage(organAttention.image3, img_04);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Full URL of the latest upload from the camera branch, built on the UI thread just before it
     * is stored in the slot named by status.
     */
    public String imagPath = "";
    public String imagPath1 = "";
    /**
     * Full URL of the latest upload from the gallery branch, which is the branch selPic's request
     * code reaches.
     */
    public String imagPath2 = "";
    int status = 1; // 1： 营业执照 2.门头 3 前台 4 内景

    /**
     * Both branches follow the same path. They record the bitmap in Bimp.tempSelectBitmap, show a
     * loading dialog, and upload on a new single-thread executor. On success they post a runnable
     * delayed by 100 ms to the UI handler, which builds the URL from the returned key and fills
     * the slot named by status.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                //调用相机返回
                if (resultCode == RESULT_OK) {
                    // The millisecond time keeps each item's path distinct. For instance, a time
                    // of 123456 gives the path Const.getUrl() + "123456.png".
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    Bundle bundle = data.getExtras();
                    final Bitmap bm = (Bitmap) bundle.get("data");
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(Const.getUrl() + timeStamp + ".png");
                    takePhoto.setBitmap(bm);
                    // Bimp.tempSelectBitmap is a static list outside this class, and nothing in
                    // this class removes items from it, so each picked image stays there.
                    Bimp.tempSelectBitmap.add(takePhoto);

                    showLoadingDialogs();
                    // The upload runs off the UI thread. A fresh executor is created for every
                    // result, so two quick picks upload in parallel.
                    ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                    newSingleThreadExecutor.execute(new Runnable() {
                        public void run() {
                            try {
                                ImageUploadUtil.doUploadRegisters(bm, new SaveCallback() {
                                    @Override
                                    public void onSuccess(final String s) {

                                        try {
                                            // Views and organAttention are changed only inside
                                            // runnables posted to the UI handler, never directly
                                            // from the upload callback's thread.
                                            App.getUIHandler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The URL is a fixed prefix plus the key s returned
                                                    // by the upload. status is read when this runs, not
                                                    // when the image was picked: with status 3 the URL
                                                    // goes to image2 and the bitmap to img_03.
                                                    imagPath = "https://appimages.oss.example/" + s;
                                                    if (status == 1) {
                                                        img_01.setImageBitmap(bm);
                                                        organAttention.license = imagPath;
                                                    } else if (status == 2) {
                                                        organAttention.image1 = imagPath;
                                                        img_02.setImageBitmap(bm);
                                                    } else if (status == 3) {
                                                        organAttention.image2 = imagPath;
                                                        img_03.setImageBitmap(bm);
                                                    } else if (status == 4) {
                                                        organAttention.image3 = imagPath;
                                                        img_04.setImageBitmap(bm);
                                                    }

                                                }
                                            }, 100);

                                        } catch (Resources.NotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        // Runs immediately rather than after the posted runnable.
                                        // onFailure closes the dialog too.
                                        closeLoadingDialog();
                                    }

                                    @Override
                                    public void onFailure(String s, OSSException e) {
                                        // A failed upload leaves the slot's URL as it was. If the
                                        // slot was empty, add will still report it missing.
                                        Log.e("uploadInBackground", "上传失败" + s + "Exception:" + e);
                                        App.getUIHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                closeLoadingDialog();
                                                ToastUtil.showToast(mContext, "上传失败");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onProgress(String s, int i, int i1) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;

            case 2:
                //调用图库返回
                if (resultCode == RESULT_OK) {
                    // The gallery path builds the same kind of ImageItem as the camera path but
                    // takes the bitmap from the returned Uri when there is one.
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    Uri uri = data.getData();
                    try {
                        ContentResolver cr = getContentResolver();
                        if (uri == null) {
                            // 无 Uri 时从 extras 中取图片
                            Bundle bundle = data.getExtras();
                            bms = (Bitmap) bundle.get("data");
                        } else {
                            // Loads the full image through the ContentResolver, so the whole
                            // bitmap is uploaded, not a thumbnail.
                            bms = MediaStore.Images.Media.getBitmap(cr, uri);
                        }
                    } catch (IOException e) {
                        // On IOException the trace is printed, bms keeps whatever it held before,
                        // and the code below still adds the item and starts an upload with that
                        // value.
                        e.printStackTrace();
                    }

                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(Const.getUrl() + timeStamp + ".png");
                    takePhoto.setBitmap(bms);
                    Bimp.tempSelectBitmap.add(takePhoto);

                    showLoadingDialog();
                    ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                    newSingleThreadExecutor.execute(new Runnable() {
                        public void run() {
                            try {
                                ImageUploadUtil.doUploadRegisters(bms, new SaveCallback() {
                                    @Override
                                    public void onSuccess(final String s) {

                                        try {
                                            App.getUIHandler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imagPath2 = "https://appimages.oss.example/" + s;

                                                    // Ensures there is a record to receive the URL even
                                                    // if organAttention was cleared, so the slot
                                                    // assignment below has a target.
                                                    if (organAttention == null) {
                                                        organAttention = new OrganAttention();
                                                    }

                                                    if (status == 1) {
                                                        img_01.setImageBitmap(bms);
                                                        organAttention.license = imagPath2;
                                                    } else if (status == 2) {
                                                        organAttention.image1 = imagPath2;
                                                        img_02.setImageBitmap(bms);
                                                    } else if (status == 3) {
                                                        organAttention.image2 = imagPath2;
                                                        img_03.setImageBitmap(bms);
                                                    } else if (status == 4) {
                                                        organAttention.image3 = imagPath2;
                                                        img_04.setImageBitmap(bms);
                                                    }
                                                }
                                            }, 100);

                                        } catch (Resources.NotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        // This runs right away on the callback thread, so the
                                        // dialog closes before the 100 ms runnable has filled the
                                        // slot. The failure path closes it through the UI handler
                                        // instead.
                                        closeLoadingDialog();
                                    }

                                    @Override
                                    public void onFailure(String s, OSSException e) {
                                        Log.e("uploadInBackground", "上传失败" + s + "Exception:" + e);
                                        App.getUIHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                closeLoadingDialog();
                                                ToastUtil.showToast(mContext, "上传失败");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onProgress(String s, int i, int i1) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                break;
        }
    }


}
