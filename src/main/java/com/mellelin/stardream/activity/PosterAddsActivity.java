/*
 * Screen for publishing a poster. The user picks an image from the gallery, or takes one with the
 * camera through photo(). The result is uploaded on a background thread by ImageUploadUtil, and on
 * success the image's URL is stored in imagPath and the picture is shown. A server-fetched list of
 * labels lets the user tap one tag into labelsId, and music chosen elsewhere is read from
 * XMBGlobalData.music. submit only posts once imagPath is set, then closes the screen.
 */
package com.mellelin.stardream.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.response.ArtistB;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.Bimp;
import com.pelvotia.anlib.utils.Const;
import com.pelvotia.anlib.utils.ImageItem;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 发布海报
 */
public class PosterAddsActivity extends AfinalActivity implements View.OnClickListener {

    /**
     * These fields are assigned directly by the view binder, so they stay non-private and become
     * usable only after binding.
     */
    @Bind(R.id.ll_pic)
    FrameLayout ll_pic;
    @Bind(R.id.img_logo)
    ImageView img_logo;
    @Bind(R.id.img_add)
    ImageView img_add;
    @Bind(R.id.edit_content)
    EditText edit_content;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_music)
    TextView tv_music;

    @Bind(R.id.ll_body)
    LinearLayout ll_body;


    /**
     * Request code for the camera result; the gallery uses the literal 2, and onActivityResult
     * tells the two apart only by these values.
     */
    private static final int TAKE_PICTURE = 1;

    @Override
    public void initView(View view) {
        // Resets the shared music value on entry so submit sends an empty string unless something
        // sets it after this point.
        XMBGlobalData.music = "";
        setBack(this, "发布海报");
        ll_pic.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_music.setOnClickListener(this);
        // The add icon stays visible until a successful upload hides it.
        img_add.setVisibility(View.VISIBLE);
        initData();
    }

    /**
     * Fetches the labels for the current member id and builds one clickable text view per entry
     * inside ll_body.
     */
    private void initData() {
        Map map = new HashMap();
        map.put("artistId", App.getMemberId());
        httpGet(map, "https://api.appserver.example/admin/xhome/getartistb_byid", new HttpCallback<List<ArtistB>>() {
            @Override
            public void onSuccess(List<ArtistB> list) {
                try {
                    if (list != null && list.size() > 0) {
                        // Old label views are removed first, so a repeated success does not stack
                        // duplicates.
                        ll_body.removeAllViews();
                        for (int i = 0; i < list.size(); i++) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_ad_label, null);
                            final TextView tv_lable_title = view.findViewById(R.id.tv_lable_title);
                            try {
                                tv_lable_title.setText(list.get(i).artLable);
                                // The label text is stored as the tag and copied into labelsId on
                                // click; the last label tapped wins, and there is no way to clear
                                // the choice.
                                tv_lable_title.setTag(list.get(i).artLable);
                                tv_lable_title.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        labelsId = tv_lable_title.getTag().toString();
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A label with empty text is inflated but not added; a null label text
                            // throws here, and the outer catch ends the loop, so later entries are
                            // skipped.
                            if (list.get(i).artLable.length() > 0) {
                                ll_body.addView(view);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens a content picker for any image type under request code 2.
     */
    private void selPic() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 2);
    }

    /**
     * Starts the camera under TAKE_PICTURE; the result branch reads the thumbnail bitmap from the
     * "data" extra.
     */
    public void photo() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, "android.intent.extra.showActionIcons");
            startActivityForResult(intent, TAKE_PICTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // The animation is loaded on every click but played only in the close branch.
        final Animation a = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        switch (v.getId()) {
            case R.id.ll_pic:
                selPic();
                break;

            case R.id.ll_close:
                v.startAnimation(a);
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_music:
                Intent it = new Intent();
                it.setClass(mContext, AddBackMusicActivity.class);
                startActivity(it);
                break;
        }
    }

    /**
     * The body is built from the uploaded image URL, an optional tag, the music value (sent even
     * when empty) and the member id.
     */
    private void submit() {
        Map map = new HashMap<>();
        // imagPath is empty until an upload succeeds, so submitting before an upload finishes or
        // after a failed one only shows the toast.
        if (imagPath.length() == 0) {
            ToastUtil.showToast(mContext, "请选择海报");
            return;
        }
        map.put("image", imagPath);

        if (labelsId.length() > 0) {
            map.put("marktags", labelsId);
        }
        map.put("music", XMBGlobalData.music);
        map.put("artistid", App.getMemberId());
        // On success the screen closes; a second press before the reply arrives posts again.
        httpPost(map, "https://api.appserver.example/admin//poster/", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                ToastUtil.showToast(mContext, "发布海报成功");
                finish();
            }
        });
    }

    /**
     * The gallery bitmap is kept in a field because both the background runnable and the upload
     * callback read it after onActivityResult returns.
     */
    Bitmap bms = null;

    /**
     * An empty string means no image has been uploaded yet; a successful upload callback sets the
     * full URL.
     */
    public String imagPath = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The current time in milliseconds becomes the local file name, for example 12345 gives
        // Const.getUrl() + "12345.png".
        String imagepath = String.valueOf(System.currentTimeMillis());
        switch (requestCode) {
            case TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    final Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(Const.getUrl() + imagepath + ".png");
                    takePhoto.setBitmap(bitmap);
                    // Each result appends to the shared Bimp.tempSelectBitmap list, and nothing in
                    // this class removes entries.
                    Bimp.tempSelectBitmap.add(takePhoto);
                    showLoadingDialog();
                    // Each result creates its own single-thread executor to run the upload off the
                    // calling thread; the executor is never shut down here.
                    ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
                    fixedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ImageUploadUtil.doUploadRegisters(bitmap, new SaveCallback() {
                                    @Override
                                    public void onFailure(String objectKey, OSSException e) {
                                        // On failure the loading dialog is closed and imagPath
                                        // keeps its previous value.
                                        Log.e("uploadInBackground", "上传失败" + objectKey + "Exception:" + e);
                                        closeLoadingDialog();
                                    }

                                    @Override
                                    public void onProgress(String objectKey, int byteCount, int totalSize) {

                                    }

                                    @Override
                                    public void onSuccess(final String objectKey) {

                                        try {
                                            // The URL is built from the object key returned by the
                                            // upload, for example key "a.png" gives the bucket
                                            // address followed by "a.png".
                                            imagPath = "https://imagebucket.appserver.example/" + objectKey;
                                            img_logo.setImageBitmap(bitmap);
                                            img_add.setVisibility(View.GONE);
                                        } catch (Resources.NotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        closeLoadingDialog();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
                break;
            // Gallery branch: without a URI the bitmap comes from the "data" extra, otherwise it
            // is decoded through the content resolver.
            case 2:
                if (resultCode == RESULT_OK) {

                    Uri uri = data.getData();
                    try {
                        ContentResolver resolver = getContentResolver();
                        if (uri == null) {
                            bms = (Bitmap) data.getExtras().get("data");
                        } else {
                            bms = MediaStore.Images.Media.getBitmap(resolver, uri);
                        }
                    } catch (IOException e) {
                        // After an IOException, bms keeps its earlier value (null the first time),
                        // and the upload below still runs with it.
                        e.printStackTrace();
                    }
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(Const.getUrl() + imagepath + ".png");
                    takePhoto.setBitmap(bms);
                    Bimp.tempSelectBitmap.add(takePhoto);
                    showLoadingDialog();
                    ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
                    fixedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ImageUploadUtil.doUploadRegisters(bms, new SaveCallback() {
                                    @Override
                                    public void onFailure(String objectKey, OSSException e) {
                                        Log.e("uploadInBackground", "上传失败" + objectKey + "Exception:" + e);
                                        closeLoadingDialog();
                                    }

                                    @Override
                                    public void onProgress(String objectKey, int byteCount, int totalSize) {

                                    }

                                    @Override
                                    public void onSuccess(final String objectKey) {

                                        // The shown image comes from the field bms, so a later
                                        // pick that replaces bms before this callback runs changes
                                        // which bitmap appears.
                                        try {
                                            imagPath = "https://imagebucket.appserver.example/" + objectKey;
                                            img_logo.setImageBitmap(bms);
                                            img_add.setVisibility(View.GONE);
                                        } catch (Resources.NotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        closeLoadingDialog();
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

    @Override
    public int getContentViewId() {
        // Layout inflated by the base activity before initView is called.
        return R.layout.activity_poster_adds;
    }


    /**
     * An empty string means no label has been tapped, and submit then omits marktags.
     */
    private String labelsId = "";
}
