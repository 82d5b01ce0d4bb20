/*
 * Lets the member rate and review someone, then posts the review. initView fills the header from
 * XMBGlobalData.artist, or from XMBGlobalData.orderBean when there is no artist. The rating bar's
 * value doubled is shown as the score and sent as grade. submitAppraises runs from the right-hand
 * "发表" action or a tv_submit click, and reads replyId and type from XMBGlobalData at that moment.
 * On success it posts EvaluateEvent(1) on the default EventBus and closes; on failure it toasts
 * the server message.
 */
package com.mellelin.stardream.my.set;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.EvaluateEvent;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.utils.SoftHideKeyBoardUtil;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EvaluateActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.rating_bar)
    RatingBar rating_bar;
    @Bind(R.id.tv_rating_val)
    TextView tv_rating_val;
    @Bind(R.id.edit_content)
    EditText edit_content;

    @Bind(R.id.img_logo)
    ImageView img_logo;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_submit:
                submitAppraises();
                break;
        }
    }

    @Override
    public void initView(View contentView) {
        setBack(this, "评价");
        try {

            SoftHideKeyBoardUtil.assistActivity(this);
            try {
                Artist artist = XMBGlobalData.artist;
                // With no artist the order's member image and name are used. If orderBean is also
                // missing, the inner catch leaves the header empty and the rest of setup still
                // runs.
                if (artist != null) {
                    ImageLoader.getInstance().displayImage(artist.getImage(), img_logo);
                    tv_nickname.setText(artist.getNickname());
                } else {
                    ImageLoader.getInstance().displayImage(XMBGlobalData.orderBean.memberImage, img_logo);
                    tv_nickname.setText(XMBGlobalData.orderBean.memberName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //设置右边的监听器
            setRight(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keyboard is hidden before submitting, so it does not stay open after the
                    // activity finishes on success.
                    hideKeyboard(edit_content);
                    submitAppraises();
                }
            }, "发表");
            rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    // The shown score is the star value doubled as a float, for example 3.5 stars
                    // gives "7.0分".
                    tv_rating_val.setText(v * 2 + "分");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the window token of the given view, so that view must be attached to a window for the
     * keyboard to close.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 提交评价
     */
    private void submitAppraises() {
        // Declared outside the try so the request below can use it. If building the map throws,
        // the post still runs with whatever map was reached, possibly null.
        Map<String, String> data = null;
        try {
            SoftHideKeyBoardUtil.assistActivity(this);
            data = new HashMap<>();
            data.put("fromId", App.getMemberId());
            data.put("fromType", App.getMemberType());
            data.put("replyId", XMBGlobalData.replyId);
            // grade is the doubled rating cut to an int, for example 4.5 stars sends "9" where the
            // label shows "9.0分".
            data.put("grade", (int) (rating_bar.getRating() * 2) + "");
            data.put("content", edit_content.getText().toString());
            data.put("type", XMBGlobalData.type);
            // Content that is empty or only whitespace stops here with a toast, and no request is
            // sent even though the map is already built.
            if (edit_content.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(mContext, "评价内容不能为空");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlobalData.requestKind=9;
        httpPosts(data, "http://apps.service.example/api/appraise/addAppraise", new HttpCallback() {
            @Override
            public void onSuccess(Object model) {
                // Listeners on the default EventBus are told of the new review before this screen
                // closes.
                EventBus.getDefault().post(new EvaluateEvent(1));
                finish();
            }

            @Override
            public void onFailure() {
                // msg is read after super.onFailure(), and the toast shows it as the error text.
                super.onFailure();
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_evaluate;
    }
}
