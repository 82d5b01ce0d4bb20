/*
 * Shows the installed version on an about-us screen and links out to two web pages through
 * ProtocolActivity. initView fills the version labels and wires the click handlers. Tapping the
 * version row asks the server for its newest version. If the server's code is higher than the
 * installed one, a dialog with the server's remark is built and shown, and its button opens the
 * server's download address in an outside viewer. Otherwise a toast says the app is current.
 */
package com.mellelin.stardream.my.set;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.ProtocolActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.response.VersionBean;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ApkUtils;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AboutUsActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.ll_version)
    LinearLayout ll_version;
@Bind(R.id.tv_about)
    TextView tv_about;
    @Bind(R.id.tv_concat)
    TextView tv_concat;

    @Bind(R.id.tv_vesion)
    TextView tv_vesion;
    @Bind(R.id.tv_vresions)
    TextView tv_vresions;

    @Override
    public int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView(View view) {
     setBack(this,"关于我们");
        // Both labels show the value from ApkUtils.getVersionName, so they always match each
        // other.
        tv_vesion.setText("星梦吧 "+ApkUtils.getVersionName(mContext));
        tv_vresions.setText("版本号 v"+ApkUtils.getVersionName(mContext));
        // Listeners are set one after another, so an exception stops the rest from being attached;
        // it is only printed, and the screen still opens.
        try {
            ll_version.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fade plays on the tapped row, and the version request starts at the same
                    // moment rather than after the animation ends.
                    v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    getData();
                }
            });


            tv_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    Intent intent = new Intent();
                    intent.putExtra("web_url","http://www.dreamapp.example/service.html");
                    intent.setClass(mContext, ProtocolActivity.class);
                    startActivity(intent);
                }
            });

            // Unlike the two rows above, this view goes through the shared onClick below, which
            // picks its branch by view id.
            tv_concat.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // The fade plays before the id check, so it runs for any view routed here, including ids
        // that match neither branch.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        int i = v.getId();
        if (i == R.id.ll_close) {
            finish();

        } else if (i == R.id.tv_concat) {
            Intent intent = new Intent();
            intent.putExtra("web_url", "https://app.dreamapp.example/yszc.html");
            intent.setClass(mContext, ProtocolActivity.class);
            startActivity(intent);

        }


    }

    /**
     * Holds the most recent update dialog; each newer-version response replaces it with a freshly
     * built dialog.
     */
    Dialog wheelViewDialog;
    /**
     * Builds the dialog but leaves showing it to the caller. Submit dismisses it and opens url
     * with ACTION_VIEW, while the close icon only dismisses it. If inflating or wiring the layout
     * throws, the error is printed and the dialog is still returned, possibly with no content view
     * set.
     */
    public Dialog createWheelViewDialog( String content,  String url) {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        try {
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = View.inflate(mContext, R.layout.show_item_vv, null);
            TextView tv_submit = layout.findViewById(R.id.tv_submit);
            TextView tv_content = layout.findViewById(R.id.tv_content);
            tv_content.setText(content);
            ImageView img_close = layout.findViewById(R.id.img_close);
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            });

            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
          dialog.setContentView(layout);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }



    /**
     * Sends an empty parameter map, so the request carries no client version; the comparison is
     * made locally in onSuccess.
     */
    private void getData() {

        Map<String, String> map = new HashMap<>();
        httpGet(map, "https://api.dreamapp.example/admin/xmbversion/newversion", new HttpCallback<VersionBean>() {
            @Override
            public void onSuccess(VersionBean bean) {

                // Offer the download only when the server has a newer version code
                if(bean.candown> ApkUtils.getVersionCode(mContext)){

                    // Reached only when candown is above the installed code, for example 12
                    // against 11; equal values such as 11 and 11 go to the toast branch instead.
                    wheelViewDialog =   createWheelViewDialog(     bean.remark,bean.url);
                    wheelViewDialog.show();
                }else {
                    ToastUtil.showToast(mContext,"您已是最新版本");
                }


                System.out.print(bean.toString());

            }
            @Override
            public void onFailure() {
                // Runs the base failure handling first and then shows msg as a toast.
                super.onFailure();
                ToastUtil.showToast(mContext,msg);

            }

        });

    }
}
