/*
 * Lets the member place an order for a call record and then hands off to payment. Deal, supply and
 * requirement ids come from intent extras, and the header shows the artist that XMBGlobalData
 * holds. Two amount modes share tv_total_amount. Mode "1" takes one total in edit_amounts. Mode
 * "2" sums a first and a final amount as either one is typed. submit checks the total and the
 * amount due now, posts the order, and on success opens PaymentActivity with the order id and that
 * amount before closing this form.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.PaymentActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.response.XmbOrderBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.ActivityManager;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MyPhoneSubmitOrderActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.img_no_all)
    ImageView img_no_all;
    @Bind(R.id.img_all_amount)
    ImageView img_all_amount;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_total_amount)
    TextView tv_total_amount;
    @Bind(R.id.tv_score)
    TextView tv_score;
    @Bind(R.id.ll_all_amount)
    LinearLayout ll_all_amount;
    @Bind(R.id.ll_all_amounts)
    LinearLayout ll_all_amounts;
    @Bind(R.id.edit_amount)
    EditText edit_amount;
    @Bind(R.id.edit_last_amount)
    EditText edit_last_amount;
    @Bind(R.id.edit_amounts)
    EditText edit_amounts;
    @Bind(R.id.edit_remark)
    EditText edit_remark;

    /**
     * Sent as "tradetype". "1" uses the single total in edit_amounts and "2" uses edit_amount plus
     * edit_last_amount; only the two mode rows change it.
     */
    private String tradetype = "1";
    /**
     * The default applies only when no extras arrive; a bundle with no "dealtype" key sets it to
     * null, because getString returns null for an absent key.
     */
    private String dealtype = "1";
    /**
     * These ids arrive as strings and are posted unchanged; they stay null when the form opens
     * without extras.
     */
    private String dealid;
    private String supplytype;
    private String supplyid;
    private String requireid;
    private String requiretype;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_phone_submit_order;
    }

    @Override
    public void onClick(View v) {
        // 通用点击效果
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void initView(View view) {
        ActivityManager.addActivity(this);
        Bundle bundle = getIntent().getExtras();
        // getExtras() is null when the caller added no extras, as for a plain row tap in the
        // call-record list, so every field keeps its default.
        if (bundle != null) {
            dealtype = bundle.getString("dealtype");
            dealid = bundle.getString("dealid");
            supplytype = bundle.getString("supplytype");
            supplyid = bundle.getString("supplyid");
            requireid = bundle.getString("requireid");
            requiretype = bundle.getString("requiretype");
        }
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "下单");
        try {
            // The header comes from the artist stored by the previous screen. Without one it keeps
            // its laid-out content, and any exception while filling it is only printed.
            if (XMBGlobalData.artist != null) {
                tv_nickname.setText(XMBGlobalData.artist.getNickname());
                tv_score.setText("评分" + BigDecimalUtils.getBigDesimalf(XMBGlobalData.artist.getGrade()));
                ImageLoader.getInstance().displayImage(XMBGlobalData.artist.getImage(), iv_head);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                submit();
            }
        });

        // Starts in single-amount mode, matching the initial tradetype "1".
        edit_amounts.setEnabled(true);
        edit_amount.setEnabled(false);
        edit_last_amount.setEnabled(false);
        ll_all_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing single-amount mode empties both parts and the total, so a sum left over
                // from the two-part fields cannot be submitted.
                img_no_all.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_selected));
                img_all_amount.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_selected_at));
                edit_amounts.setEnabled(true);
                edit_amount.setEnabled(false);
                edit_last_amount.setEnabled(false);
                edit_amount.setText("");
                edit_last_amount.setText("");
                tv_total_amount.setText("");
                tradetype = "1";
            }
        });

        ll_all_amounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tradetype = "2";
                edit_amounts.setEnabled(false);
                // Clearing edit_amounts fires its watcher, so the total reads "¥" alone until a
                // part is typed. Submitted like that, it fails to parse and is rejected as a wrong
                // price.
                edit_amounts.setText("");
                edit_amount.setEnabled(true);
                edit_last_amount.setEnabled(true);
                img_all_amount.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_selected));
                img_no_all.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_selected_at));
            }
        });

        edit_amounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the text unparsed, with spaces removed, behind the ¥ sign; for example "1
                // 200" shows "¥1200". The number is checked only in submit.
                String amounts = edit_amounts.getText().toString().replace(" ", "");
                tv_total_amount.setText("¥" + amounts);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String last = edit_last_amount.getText().toString().replace(" ", "");
                String first = edit_amount.getText().toString().replace(" ", "");
                try {
                    // Adds whichever parts are non-empty; for example, first "100" and final "50"
                    // show "¥150.0", because a double prints its decimal part. When both parts are
                    // empty no branch runs and the total keeps its last text.
                    if (last.length() > 0 && first.length() > 0) {
                        // A value Double cannot parse, such as a lone ".", clears the total.
                        double amount = Double.parseDouble(first) + Double.parseDouble(last);
                        tv_total_amount.setText("¥" + amount);
                    } else if (last.length() > 0) {
                        double amount = Double.parseDouble(last);
                        tv_total_amount.setText("¥" + amount);
                    } else if (first.length() > 0) {
                        double amount = Double.parseDouble(first);
                        tv_total_amount.setText("¥" + amount);
                    }
                } catch (NumberFormatException e) {
                    tv_total_amount.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edit_last_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same calculation as the first-amount watcher, so editing either part recomputes
                // the sum.
                String last = edit_last_amount.getText().toString().replace(" ", "");
                String first = edit_amount.getText().toString().replace(" ", "");
                try {
                    if (last.length() > 0 && first.length() > 0) {
                        double amount = Double.parseDouble(first) + Double.parseDouble(last);
                        tv_total_amount.setText("¥" + amount);
                    } else if (last.length() > 0) {
                        double amount = Double.parseDouble(last);
                        tv_total_amount.setText("¥" + amount);
                    } else if (first.length() > 0) {
                        double amount = Double.parseDouble(first);
                        tv_total_amount.setText("¥" + amount);
                    }
                } catch (NumberFormatException e) {
                    tv_total_amount.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void submit() {

        final Map<String, Object> map = new HashMap<>();
        map.put("dealtype", dealtype);
        map.put("dealid", dealid);
        map.put("supplytype", supplytype);
        map.put("supplyid", supplyid);
        map.put("requireid", requireid);
        map.put("requiretype", requiretype);
        map.put("tradetype", tradetype);
        // Both parts go as trimmed text; in single-amount mode they were cleared and go empty.
        map.put("firstamount", edit_amount.getText().toString().trim());
        map.put("finalamount", edit_last_amount.getText().toString().trim());
        String mAmount = "0";
        try {
            if (tv_total_amount.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(mContext, "总价不能为空!");
                return;
            }
            // Strips the ¥ sign and truncates to an int: "¥150.9" becomes "150", and "¥0.5"
            // becomes "0", which the next check rejects.
            mAmount = "" + (int) Double.parseDouble(tv_total_amount.getText().toString().trim().replace("¥",""));
            if (Integer.parseInt(mAmount) <= 0) {
                ToastUtil.showToast(mContext, "请输入正确的价格!");
                return;
            }
            map.put("amount", mAmount);
        } catch (NumberFormatException e) {
            ToastUtil.showToast(mContext, "请输入正确的价格!");
            e.printStackTrace();
            return;
        }
        map.put("remark", edit_remark.getText().toString());
        // Mode "1" checks the integer total. Mode "2" needs a first amount of at least 1, so a
        // first amount of "0.5" with a final of "100" is rejected even though the total of 100
        // passed.
        if (tradetype.equals("1")) {
            if (Double.parseDouble(map.get("amount").toString()) < 1) {
                ToastUtil.showToast(mContext, "输入金额要大于等于1");
                return;
            }
        } else {
            String firstAmount = map.get("firstamount").toString();
            if (firstAmount.length() == 0 || Double.parseDouble(firstAmount) < 1) {
                ToastUtil.showToast(mContext, "输入金额要大于等于1");
                return;
            }
        }

        // The loading dialog shown here is closed in onSuccess before moving on to payment.
        showLoadingDialogs();
        // 下单
        httpPosts(map, "https://api.app.example/admin/xmborder", new HttpCallback<XmbOrderBean>() {
            @Override
            public void onSuccess(XmbOrderBean xmbOrderBean) {
                closeLoadingDialog();
                Intent intent = new Intent();
                intent.putExtra("orderId", xmbOrderBean.xmbOrderId);
                intent.putExtra("paymentType", 2);
                // PaymentActivity gets the amount due now: the integer total in mode "1", or the
                // first part's text in mode "2".
                if (tradetype.equals("1")) {
                    intent.putExtra("amount", map.get("amount").toString());
                } else {
                    intent.putExtra("amount", map.get("firstamount").toString());
                }
                intent.setClass(MyPhoneSubmitOrderActivity.this, PaymentActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // The failure message appears as a toast, and the form stays open so the member
                // can submit again.
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

}
