/*
 * Shows one skill's name and image from the intent extras. On submit it sends an HTTP DELETE for
 * the artistbId extra and closes the screen once the request succeeds.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.Api;
import com.mellelin.stardream.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.Http;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;

/**
 * 我的艺能: one of the member's skills (its name and its proof, handed over as artistName and
 * myart), which the member may remove.
 */
public class ChangeLabelActivity extends AfinalActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_change_label;
    }

    @Override
    public void initView(View view) {
        setBack("我的艺能");
        final String artistbId = getIntent().getStringExtra("artistbId");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("artistName"));
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("myart"), (ImageView) findViewById(R.id.img_logo));
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is appended to the ArtistBURI path, and the request carries no
                // parameters.
                Http.delete(mContext, new HashMap<String, String>(), Api.ArtistBURI + artistbId, new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.showToast(mContext, "已删除");
                        // Closing the screen hands control back to the screen that opened it.
                        finish();
                    }

                    @Override
                    public void onFailure() {
                        // The base failure handling runs first. Then the callback's msg is shown,
                        // and the screen stays open so the user can try again.
                        super.onFailure();
                        ToastUtil.showToast(mContext, msg);
                    }
                });
            }
        });
    }
}
