/*
 * Screen for adding a bank card: the user enters a card number, holder name, phone and SMS code,
 * and the result is posted to the server. initView wires the click listeners and builds a
 * bottom-anchored selection dialog. It also adds a focus listener that looks up the card number,
 * and creates a Handler and Runnable pair used as a countdown. A successful sendCode sets
 * mTotalTime to 60 and starts the runnable, which ticks once per second and sets canGetCode back
 * to true at zero; onClick checks that flag before sending again. checkCard stores
 * bankcardConfigId, which submit later sends as "type", and onDestroy cancels any pending tick.
 */
package com.mellelin.stardream.my.set;

import android.content.res.Resources;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.widget.SelectDialogs;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardActivity extends AfinalActivity implements View.OnClickListener, SelectDialogs.SelectDialogHost {


    /**
     * Built in initView; its selectDialog(int) callback passes back an index into selectList.
     */
    SelectDialogs selectDialog;
    /**
     * Seconds left in the SMS countdown; sendCode's success sets it to 60 and each tick lowers it
     * by one.
     */
    int mTotalTime = 0;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_send_code)
    TextView tv_send_code;
    @Bind(R.id.tv_card_type)
    TextView tv_card_type;
    @Bind(R.id.tv_bank_card)
    TextView tv_bank_card;
    @Bind(R.id.edit_phone)
    EditText edit_phone;
    @Bind(R.id.edit_username)
    EditText edit_username;
    @Bind(R.id.edit_card_num)
    EditText edit_card_num;
    @Bind(R.id.edit_code)
    EditText edit_code;

    /**
     * Both are created in initView and shared by sendCode, the runnable itself and onDestroy, so
     * each one must exist before the others use it.
     */
    Handler handler;
    Runnable runnable;
    /**
     * False while the countdown runs, so taps on tv_send_code are ignored; it is true at start and
     * again when the count reaches zero.
     */
    boolean canGetCode = true;
    /**
     * Labels shown by the selection dialog; selectDialog reads item i from here, so i must be
     * below its size.
     */
    List<String> selectList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public void initView(View view) {
        setBack(this, "添加银行卡");
        try {
            tvSubmit.setOnClickListener(this);
            tv_send_code.setOnClickListener(this);
            tv_bank_card.setOnClickListener(this);
            tv_card_type.setOnClickListener(this);

            selectList.clear();

            try {
                if (selectList != null) {
                    selectDialog.setListData(selectList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog is anchored to the bottom, spans the full display width and takes 35% of
            // its height; for example, a 1920 px tall display gives 672 px.
            selectDialog = new SelectDialogs(this, this);
            Window dialogWindow = selectDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            lp.height = (int) (d.getHeight() * 0.35); // 高度设置为屏幕的0.35
            lp.width = (int) d.getWidth(); // 宽度设置为屏幕宽度
            dialogWindow.setAttributes(lp);

            // Leaving the card-number field triggers the lookup, so bank and card type can fill in
            // without a tap.
            edit_card_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        checkCard();
                    }
                }
            });


            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The decrement comes before any drawing. After sendCode sets 60, the
                        // first tick shows 59, and the 60th tick, about 60 s later, reaches 0 and
                        // shows "重发".
                        mTotalTime--;
                        // Returning here skips postDelayed, so the countdown ends quietly once the
                        // views have been unbound.
                        if (tv_send_code == null)
                            return;
                        if (mTotalTime == 0) {
                            canGetCode = true;
                            handler.removeCallbacks(runnable);
                            tv_send_code.setText("重发");
                            tv_send_code.setTextColor(getResources().getColor(R.color.white));
                            tv_send_code.setBackgroundResource(R.drawable.code_blue_border);
                        } else {
                            // The number is padded with five spaces on each side, which keeps the
                            // label wide while it counts down.
                            tv_send_code.setText("     " + mTotalTime + "     ");
                            tv_send_code.setTextColor(getResources().getColor(R.color.font_6));
                            tv_send_code.setBackgroundResource(R.drawable.code_gray_border);
                            handler.postDelayed(runnable, 1000);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET with the trimmed card number and updates the bank and card-type labels from the
     * JSON reply.
     */
    private void checkCard() {
        Map<String, String> params = new HashMap<>();
        params.put("cardNum", edit_card_num.getText().toString().trim());
        httpGet(params, "https://api.appserver.example/admin/bankcardconfig/find", new HttpCallback() {
            @Override
            public void onSuccess(Object t) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(t.toString());
                    // optString gives the text "null" for a JSON null. Removing it means a label
                    // is only overwritten when a real value arrives, although setText still uses
                    // the unstripped value.
                    String bank = jsonObject.optString("bank").replace("null","");
                    String cardType = jsonObject.optString("cardType").replace("null","");
                    if (bank!=null&&bank.length()>0)
                        tv_bank_card.setText(jsonObject.optString("bank"));
                    if (cardType!=null&&cardType.length()>0)
                        tv_card_type.setText(jsonObject.optString("cardType"));
                    jsonObject.optString("type");
                    // Stored even when empty. submit sends whatever the last successful lookup
                    // left here.
                    bankcardConfigId = jsonObject.optString("bankcardConfigId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                System.out.print("" + t);
            }
        });
    }

    /**
     * When type is 0 the pick goes to the bank label, otherwise to the card-type label. Stored
     * values are 1-based, so index 0 becomes 1.
     */
    @Override
    public void selectDialog(int i) {
        if (type == 0) {
            bankCard = i + 1;
            tv_bank_card.setText(selectList.get(i));
        } else {
            bankCardType = i + 1;
            tv_card_type.setText(selectList.get(i));
        }
    }

    private int keyHeight = 0;
    /**
     * 1-based picks from the selection dialog, both defaulting to 1.
     */
    private int bankCard = 1;
    private int bankCardType = 1;
    /**
     * Filled by checkCard and sent as "type" by submit; it stays empty if no lookup has succeeded.
     */
    private String bankcardConfigId = "";
    private int type = 0;

    @Override
    public void onClick(View v) {
        // Every clicked view plays the alpha animation before its action runs.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        try {
            switch (v.getId()) {
                case R.id.ll_close:
                    finish();
                    break;
                // Both the bank and card-type labels re-run the card lookup rather than opening
                // the selection dialog.
                case R.id.tv_bank_card:
                    checkCard();
                    break;
                case R.id.tv_card_type:
                    checkCard();
                    break;
                case R.id.tv_send_code:
                    if (canGetCode)
                        sendCode();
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
     * Requests an SMS code for the phone number and, on success, starts the 60-second countdown.
     */
    private void sendCode() {
        Map<String, String> params = new HashMap<>();
        try {
            if (edit_phone.getText().toString().length() == 0) {
                ToastUtil.showToast(mContext, "请输入正确的电话号码!!!");
                return;
            }
            // A number must be longer than 10 characters: 11 digits pass, 10 are rejected with the
            // same toast.
            if (edit_phone.getText().toString().length() <= 10) {
                ToastUtil.showToast(mContext, "请输入正确的电话号码!!!");
                return;
            }
            params.put("businessType", "3");
            params.put("phone", edit_phone.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpPost(params, "https://api.appserver.example/admin/smsMessage", new HttpCallback() {
            @Override
            public void onSuccess(Object t) {
                // Clearing any pending tick first keeps a resend from running two countdowns at
                // once.
                handler.removeCallbacks(runnable);
                canGetCode = false;
                mTotalTime = 60;
                tv_send_code.setTextColor(getResources().getColor(R.color.font_6));
                tv_send_code.setBackgroundResource(R.drawable.code_gray_border);
                handler.postDelayed(runnable, 1000);
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // Shows msg after the base class has handled the failure.
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    /**
     * Checks card number, holder, phone and code in that order and toasts only the first one that
     * is empty.
     */
    private void submit() {
        Map<String, String> params = new HashMap<>();
        try {
            if (edit_card_num.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(mContext, "卡号不能为空");
                return;
            }
            if (edit_username.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(mContext, "持卡人不能为空");
                return;
            }
            if (edit_phone.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(mContext, "手机号码不能为空");
                return;
            }
            if (edit_code.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(mContext, "验证码不能为空");
                return;
            }
            // Card number and phone are sent trimmed; holder name and code are sent as typed.
            params.put("memberid", App.getMemberId());
            params.put("membertype", App.getMemberType());
            params.put("type", bankcardConfigId + "");
            params.put("account", edit_card_num.getText().toString().trim());
            params.put("cardholder", edit_username.getText().toString());
            params.put("phone", edit_phone.getText().toString().trim());
            params.put("code", edit_code.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpPost(params, "https://api.appserver.example/admin//bankcard/", new HttpCallback() {

            @Override
            public void onSuccess(Object t) {
                // Leaves the screen once the card has been added.
                finish();
            }

            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the runnable does not fire after the activity is destroyed.
        handler.removeCallbacks(runnable);
    }
}
