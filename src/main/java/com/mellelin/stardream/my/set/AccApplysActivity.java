/*
 * An account appeal form. The user fills in name, ID card, contact, old account, new account and
 * reason, then taps submit. submit checks the six inputs from first to last, and the first empty
 * one raises a toast naming it and stops the submission. When all are filled, their text is posted
 * under fixed keys, and the screen closes once the server reports success.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AccApplysActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.tv_submit)
    TextView tv_submit;

    @Bind(R.id.edit_title06)
    EditText edit_title06;
    @Bind(R.id.edit_title05)
    EditText edit_title05;
    @Bind(R.id.edit_title04)
    EditText edit_title04;
    @Bind(R.id.edit_title03)
    EditText edit_title03;
    @Bind(R.id.edit_title02)
    EditText edit_title02;
    @Bind(R.id.edit_title01)
    EditText edit_title01;


    @Override
    public int getContentViewId() {
        return R.layout.activity_acc_applys;
    }

    @Override
    public void initView(View view) {
        setBack("帐号申诉");
        llClose.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        int i = v.getId();
        if (i == R.id.ll_close) {
            finish();

        } else if (i == R.id.tv_submit) {
            // Every tap re-runs the full validation and sends a new request, so repeated taps can
            // post the same appeal more than once.
            submit();
        }


    }


    /**
     * The order of the checks decides which toast appears. If both name and contact are empty,
     * only the name message shows, and the contact message waits for the next tap.
     */
    private void submit() {
        Map<String, String> map = new HashMap<>();
        try {
            if (isE(edit_title01)) {
                ToastUtil.showToast(mContext, "姓名不能为空！");
                return;
            }
            if (isE(edit_title02)) {
                ToastUtil.showToast(mContext, "身份证不能为空！");
                return;
            }
            if (isE(edit_title03)) {
                ToastUtil.showToast(mContext, "联系方式不能为空！");
                return;
            }
            if (isE(edit_title04)) {
                ToastUtil.showToast(mContext, "原帐号不能为空！");
                return;
            }
            if (isE(edit_title05)) {
                ToastUtil.showToast(mContext, "新帐号不能为空！");
                return;
            }
            if (isE(edit_title06)) {
                ToastUtil.showToast(mContext, "申诉原因不能为空！");
                return;
            }
            // Keys map in field order: edit_title01 goes to realName, 02 to identityCard, 03 to
            // mobile, 04 to account, 05 to newsAccount and 06 to content.
            map.put("realName", edit_title01.getText().toString());
            map.put("identityCard", edit_title02.getText().toString());
            map.put("mobile", edit_title03.getText().toString());
            map.put("account", edit_title04.getText().toString());
            map.put("newsAccount", edit_title05.getText().toString());
            map.put("content", edit_title06.getText().toString());

            httpPost(map, "https://api.dreamapp.example/admin/userappeal", new HttpCallback() {
                @Override
                public void onSuccess(Object response) {
                    // Only the success path is handled here: the form closes with no toast.
                    // Failure falls to HttpCallback's own handling, and the form stays open.
                    finish();
                }
            });
        } catch (Exception e) {
            // An exception while reading or posting is only printed; the user gets no message, and
            // the form stays as filled.
            e.printStackTrace();
        }
    }

    /**
     * Tests the raw text length, so a value of one space counts as filled and passes validation.
     */
    private boolean isE(EditText ed) {

        return ed.getText().toString().length() == 0;
    }
}
