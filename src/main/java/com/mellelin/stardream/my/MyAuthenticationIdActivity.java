/*
 * Collects the member's name, identity number and three identity-card photos, then posts them for
 * review. Each photo view opens the gallery picker. The picked image is decoded, shown in its slot
 * and uploaded with ImageUploadUtil, and the upload callback stores the resulting URL in the
 * matching slot of images. submit sends only when both fields are filled and all three URLs exist,
 * together with the member id from App.
 */
package com.mellelin.stardream.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.mellelin.stardream.utils.URIUtils;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证: the member's name, identity number and three photos (front, back, holding the card),
 * uploaded to OSS and sent as the member's personalattestation.
 */
public class MyAuthenticationIdActivity extends AfinalActivity implements View.OnClickListener {

    /**
     * imageIds and images run in parallel: 0 is the front, 1 the back and 2 the photo holding the
     * card. The same index ties a view to its uploaded URL.
     */
    private final int[] imageIds = {R.id.img_front, R.id.img_back, R.id.img_hold};
    private final String[] images = new String[3];
    /**
     * Which slot the open pick is for. The result Intent does not carry this, so onActivityResult
     * reads it from here.
     */
    private int picking;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_authentication_id;
    }

    @Override
    public void initView(View view) {
        setBack("实名认证");
        for (int id : imageIds) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < imageIds.length; i++) {
            if (v.getId() == imageIds[i]) {
                picking = i;
                // Request code 1 is the only code onActivityResult accepts.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
                return;
            }
        }
        if (v.getId() == R.id.tv_submit) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code or a missing Intent leaves the slot
        // unchanged.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        final Bitmap bitmap = BitmapFactory.decodeFile(URIUtils.getPathFromUri(this, data.getData()));
        if (bitmap == null) {
            ToastUtil.showToast(mContext, "无法读取该图片!");
            return;
        }
        // Copied into a final local so that the callbacks fill the slot this image was picked for,
        // even if a later pick changes picking first.
        final int index = picking;
        ((ImageView) findViewById(imageIds[index])).setImageBitmap(bitmap);
        showLoadingDialog();
        ImageUploadUtil.doUploadRegisters(bitmap, new SaveCallback() {
            @Override
            public void onSuccess(String objectKey) {
                // The slot counts as uploaded for submit only from this point on.
                images[index] = "https://oss.example/" + objectKey;
                // The dialog is closed through the UI handler so that it is touched on the main
                // thread.
                App.getUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadingDialog();
                    }
                });
            }

            @Override
            public void onProgress(String objectKey, int byteCount, int totalSize) {
            }

            @Override
            public void onFailure(String objectKey, OSSException ex) {
                App.getUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadingDialog();
                        ToastUtil.showToast(mContext, "上传失败");
                    }
                });
            }
        });
    }

    private void submit() {
        String name = ((EditText) findViewById(R.id.edit_name)).getText().toString().trim();
        String identitynum = ((EditText) findViewById(R.id.edit_identitynum)).getText().toString().trim();
        if (name.length() == 0 || identitynum.length() == 0) {
            ToastUtil.showToast(mContext, "请输入姓名和身份证号!");
            return;
        }
        // A null entry means that slot has no finished upload yet.
        if (images[0] == null || images[1] == null || images[2] == null) {
            ToastUtil.showToast(mContext, "请上传身份证照片!");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("artistid", App.getMemberId());
        map.put("name", name);
        map.put("identitynum", identitynum);
        map.put("identityfront", images[0]);
        map.put("identityback", images[1]);
        map.put("holdidentity", images[2]);
        // The whole map goes in one request: the member id, name, identity number and the three
        // photo URLs.
        httpPost(map, "https://api.service.example/admin/personalattestation/", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                ToastUtil.showToast(mContext, "提交成功,请等待审核");
                finish();
            }

            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(mContext, msg);
            }
        });
    }
}
