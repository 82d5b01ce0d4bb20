/*
 * Lets an artist edit a profile introduction made of a main text, a list of experience rows (date,
 * text, picture) and a list of award rows (text, picture). startGetData loads the saved
 * introduction and fills the two containers with one inflated row per entry. Tapping a row's
 * picture frame opens a photo or camera dialog; the cropped image is then uploaded and shown in
 * that row, and its remote URL is kept as the ImageView's tag. On confirm, add or change walks the
 * containers, turns the rows that are not empty back into beans and sends them as JSON, by POST
 * for a new record or by PUT when an id was loaded. The field imgLogos is what ties a tapped row
 * to the crop result that arrives later.
 */
package com.mellelin.stardream.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.valvoza.cropview.cropper.CropperHandler;
import com.valvoza.cropview.cropper.CropperManager;
import com.valvoza.cropview.cropper.CropperParams;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.response.ArtistAwardsBean;
import com.mellelin.stardream.response.ArtistExperiencesBean;
import com.mellelin.stardream.response.ArtistIntroBean;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.CommonUtils;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class IntroActivity extends AfinalActivity implements View.OnClickListener,CropperHandler {

    /**
     * Last introduction returned by startGetData; the submit dialog checks its artistIntroId to
     * choose between change and add.
     */
    ArtistIntroBean artistIntroBean;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.tv_add1)
    TextView tv_add1;
    @Bind(R.id.body)LinearLayout body;
    @Bind(R.id.body1)LinearLayout body1;
    int type=1;
    @Bind(R.id.edit_intro01)
    EditText edit_intro01;

    /**
     * Crop ratio handed to the cropper through getCropperParams, here 16:9, so a 1600-pixel-wide crop
     * is 900 pixels high.
     */
    int aspectX = 16;
    int aspectY = 9;

    /**
     * Photo source dialog; a new one is created on each tap of a row's picture frame.
     */
    Dialog wheelViewDialog;
    /**
     * ImageView of the row whose picture frame was tapped last; onCropped writes the uploaded
     * bitmap and URL tag into it.
     */
    ImageView imgLogos;
    /**
     * URL of the most recent successful upload, written on the upload callback and read when the
     * delayed UI update runs.
     */
    String imagPath = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_intro;
    }

    @Override
    public void initView(View view) {
        try {
            edit_intro01.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Only the main intro box is handled, and false is returned on every path so
                    // the EditText still gets its normal touch handling.
                    if (view.getId() == R.id.edit_intro01) {
                        if (canVerticalScroll(edit_intro01)) {
                            // While the box can scroll, the parent is asked not to intercept the
                            // gesture, so dragging scrolls the text and not the outer page.
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                // The parent is allowed to intercept again once the finger lifts,
                                // so later gestures outside the box scroll the page.
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            return false;
                        } else {
                            return false;
                        }
                    }
                    return false;
                }
            });
            // Registers this activity as the cropper's handler; this has to happen before any
            // pick, because the crop results come back through getActivity, getCropperParams and
            // onCropped.
            CropperManager.getInstance().build(this);

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            setBack("简介编辑");
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IntroActivity.this);
                    builder.setTitle("温馨提示");
                    builder.setMessage("你确认要修改简介吗？");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // An id on the loaded introduction means a record already exists, so
                            // it is updated with PUT; otherwise a new one is created with POST.
                            if (artistIntroBean != null && artistIntroBean.artistIntroId != null) {
                                change();
                            } else {
                                add();
                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    builder.create().show();
                }
            });
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    AlertDialog.Builder builder = new AlertDialog.Builder(IntroActivity.this);
                    builder.setTitle("温馨提示");
                    builder.setMessage("你确认要添加经历吗？");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // null adds a blank experience row with the placeholder date.
                            addViews(null);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    builder.create().show();
                }
            });
            tv_add1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    AlertDialog.Builder builder = new AlertDialog.Builder(IntroActivity.this);
                    builder.setTitle("温馨提示");
                    builder.setMessage("你确认要添加奖项吗？");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            addViews1(null);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    builder.create().show();
                }
            });
            // Runs last, after all listeners are set, so the rows inflated from the response are
            // ready for input.
            startGetData();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports whether the text's layout height differs from the visible area. Example: layout 500,
     * visible 300, difference 200; scrollY 0 gives 0 < 199, so true. Content shorter than the box,
     * say layout 200 and visible 300, gives difference -100, and scrollY 0 gives 0 < -101, so
     * false. Any scrollY above 0 returns true.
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

        // Content that exactly fills the box has nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Inflates one award row, fills it from the bean when one is given, wires its picture and
     * delete actions, and appends it to body1; null gives an empty row.
     */
    private void addViews1(final ArtistAwardsBean artistAwardsBean1) {
        try {
            final View items1 = LayoutInflater.from(mContext).inflate(R.layout.item_intro2, null);
            final ImageView img_del = items1.findViewById(R.id.img_del);
            final FrameLayout fl_add_img = items1.findViewById(R.id.fl_add_img);
            final ImageView img_add_logo = items1.findViewById(R.id.img_add_logo);
            final ImageView img_add = items1.findViewById(R.id.img_add);
            final EditText edit_intro03 = items1.findViewById(R.id.edit_intro03);
            final TextView tv_fonts_num = items1.findViewById(R.id.tv_fonts_num);

            edit_intro03.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the current length against 200, for example 37 characters gives
                    // "37/200".
                    tv_fonts_num.setText(s.length() + "/200");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            if (artistAwardsBean1 != null) {
                // The tag holds the image URL that add and change read back; a null tag means the
                // row has no picture.
                img_add_logo.setTag(artistAwardsBean1.image);

                edit_intro03.setText(artistAwardsBean1.content);
                if (artistAwardsBean1.image != null && artistAwardsBean1.image.trim().length() > 0) {
                    ImageLoader.getInstance().displayImage(artistAwardsBean1.image, img_add_logo);
                    // The plus icon is hidden once a real picture is shown.
                    img_add.setVisibility(View.GONE);
                } else {
                    img_add.setVisibility(View.VISIBLE);
                }
            }

            fl_add_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                    // Remembers this row's ImageView so that the later crop result lands in this
                    // row and not in another one.
                    imgLogos = img_add_logo;
                }
            });
            img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(IntroActivity.this);
                    builder.setTitle("温馨提示");
                    builder.setMessage("你确认要删除奖项吗？");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Removing the row is enough to drop it from the submission, because
                            // add and change read only the rows still in the container.
                            body1.removeView(items1);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    builder.create().show();
                }
            });
            body1.addView(items1);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as addViews1 but for an experience row in body, which also has a month-picker date
     * field; null gives a blank row.
     */
    private void addViews(ArtistExperiencesBean artistExperiencesBean) {
        try {
            final View view_items1 = LayoutInflater.from(mContext).inflate(R.layout.item_intro1, null);
            final ImageView img_del = view_items1.findViewById(R.id.img_del);
            final FrameLayout fl_add_img = view_items1.findViewById(R.id.fl_add_img);
            final ImageView img_add_logos = view_items1.findViewById(R.id.img_add_logo);
            final ImageView img_add = view_items1.findViewById(R.id.img_add);
            final EditText edit_intro02 = view_items1.findViewById(R.id.edit_intro02);
            final TextView tv_fonts_num = view_items1.findViewById(R.id.tv_fonts_num);
            edit_intro02.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tv_fonts_num.setText(s.length() + "/200");
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            if (artistExperiencesBean != null) {
                final TextView tv_date01 = view_items1.findViewById(R.id.tv_date01);
                edit_intro02.setText(artistExperiencesBean.content);
                img_add.setVisibility(View.VISIBLE);

                if (artistExperiencesBean.experienceDate != null && artistExperiencesBean.experienceDate.length() > 0) {
                    tv_date01.setText(artistExperiencesBean.experienceDate);
                } else {
                    // The placeholder text is what add and change compare against to send an empty
                    // date.
                    tv_date01.setText("选择时间");
                }
                // A null or blank image still sets the tag, so the plus icon stays visible and the
                // row submits an empty image.
                img_add_logos.setTag(artistExperiencesBean.image);
                if (artistExperiencesBean.image != null && artistExperiencesBean.image.trim().length() > 0) {
                    ImageLoader.getInstance().displayImage(artistExperiencesBean.image, img_add_logos);
                    img_add.setVisibility(View.GONE);
                }
            }

            fl_add_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                    imgLogos = img_add_logos;
                }
            });
            img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IntroActivity.this);
                    builder.setTitle("温馨提示");
                    builder.setMessage("你确认要删除经历吗？");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            body.removeView(view_items1);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    builder.create().show();
                }
            });
            // Looked up here so that the date picker is wired for new rows as well as loaded ones.
            final TextView tv_date01s = view_items1.findViewById(R.id.tv_date01);
            tv_date01s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bdata(tv_date01s);
                }
            });
            body.addView(view_items1);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a picker with only year and month columns, starting at the beginning of today; the
     * chosen date is written into the row's date text in year-month form, and add and change read
     * it back from there.
     */
    private void bdata(final TextView tv_date01) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_date01.setText(CommonUtils.dateFormatYearMonth(date.getTime()));
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, false, false, false, false})
                .setSubmitColor(getResources().getColor(R.color.blue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.red))//取消按钮文字颜色
                .build();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CommonUtils.startOfDay());
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * Builds the photo source dialog; each option dismisses it first and then starts the cropper's
     * gallery or camera flow, which ends in onCropped for the row saved in imgLogos.
     */
    public Dialog createWheelViewDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//设置标题不可见
        View view = View.inflate(this, R.layout.showdialogs, null);
        TextView tv_photo = view.findViewById(R.id.tv_photo);
        tv_photo.setOnClickListener(new View.OnClickListener() {//相片
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pickFromGallery();
            }
        });
        TextView tv_photos = view.findViewById(R.id.tv_photos);
        TextView tv_video = view.findViewById(R.id.tv_video);
        tv_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pickFromCamera();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Collects the intro text and every experience and award row into a new bean without an id and
     * POSTs it as JSON under the key artistIntro. On success a toast is shown and the screen
     * closes; on failure the message from the base class is shown.
     */
    private void add() {
        ArtistIntroBean artistIntroBean=new ArtistIntroBean();
        artistIntroBean.artistid=App.getMemberId();
        artistIntroBean.content=edit_intro01.getText().toString();
        List<ArtistExperiencesBean> experiencesBeanList = new ArrayList<>();
        int count = body.getChildCount();
        if(count>0) {
            for (int i = 0; i < count; i++) {
                EditText edit_intro02 = body.getChildAt(i).findViewById(R.id.edit_intro02);
                TextView tv_date01 = body.getChildAt(i).findViewById(R.id.tv_date01);
                ImageView img_add_logos = body.getChildAt(i).findViewById(R.id.img_add_logo);
                ArtistExperiencesBean experiencesBean = new ArtistExperiencesBean();
                // The placeholder date is mapped to an empty string, so an untouched date counts
                // as empty.
                if (!tv_date01.getText().toString().trim().equals("选择时间")) {
                    experiencesBean.experienceDate = tv_date01.getText().toString().trim();
                }
                else{
                    experiencesBean.experienceDate ="";
                }
                experiencesBean.content = edit_intro02.getText().toString().trim();
                if (img_add_logos.getTag() != null) {
                    experiencesBean.image = img_add_logos.getTag().toString();
                }
                else{
                    experiencesBean.image = "";
                }
                try {
                    // An experience row is sent only if at least one of image, content and date is
                    // non-empty. For example, a row with only a date set is kept, and a fully
                    // blank row is skipped.
                    if (!(experiencesBean.image.length() == 0 && experiencesBean.content.length() == 0 && experiencesBean.experienceDate.length() == 0)) {
                        experiencesBeanList.add(experiencesBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Gson gson=new Gson();
        artistIntroBean.artistExperiences=experiencesBeanList;

        List<ArtistAwardsBean> artistAwardsBeanList=new ArrayList<>();
        int count1 = body1.getChildCount();
        if(count1>0) {
            for (int j = 0; j < count1; j++) {
                EditText edit_intro03 = body1.getChildAt(j).findViewById(R.id.edit_intro03);
                ImageView img_add_logos=body1.getChildAt(j).findViewById(R.id.img_add_logo);
                ArtistAwardsBean artistAwardsBean=new ArtistAwardsBean();
                // Unlike experience content, award content is stored untrimmed; trimming is used
                // only to decide whether the row is blank.
                artistAwardsBean.content=edit_intro03.getText().toString();
                if(img_add_logos.getTag()!=null){
                    artistAwardsBean.image=img_add_logos.getTag().toString();
                }
                try {
                    // An award row is skipped only when both its text and its image are blank
                    // after trimming.
                    if (!(artistAwardsBean.content.trim().length() == 0 && artistAwardsBean.image.trim().length() == 0)) {
                        artistAwardsBeanList.add(artistAwardsBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        artistIntroBean.artistAwards=artistAwardsBeanList;

        Map<String, Object> params = new HashMap<>();
        // The whole bean goes over the wire as one JSON string parameter.
        params.put("artistIntro", gson.toJson(artistIntroBean));
        this.httpPost(params, "https://api.artist-portal.example/admin/artistintro", new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.showToast(mContext, "修改成功");
                finish();

            }

            @Override
            public void onFailure() {
                super.onFailure();
                // msg is the failure text held by the base activity once super.onFailure has run.
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    /**
     * Same collection as add, but it carries over the loaded artistIntroId so the server updates
     * that record, and it sends the result with PUT.
     */
    private void change() {
        ArtistIntroBean artistIntroBean=new ArtistIntroBean();
        artistIntroBean.artistid=App.getMemberId();
        if(this.artistIntroBean!=null) {
            // Copied from the field because the local variable with the same name shadows it.
            artistIntroBean.artistIntroId = this.artistIntroBean.artistIntroId;
        }
        artistIntroBean.content=edit_intro01.getText().toString();
        List<ArtistExperiencesBean> experiencesBeanList = new ArrayList<>();
        int count = body.getChildCount();
        if(count>0) {
            for (int i = 0; i < count; i++) {
                EditText edit_intro02 = body.getChildAt(i).findViewById(R.id.edit_intro02);
                TextView tv_date01 = body.getChildAt(i).findViewById(R.id.tv_date01);
                ImageView img_add_logos = body.getChildAt(i).findViewById(R.id.img_add_logo);
                ArtistExperiencesBean experiencesBean = new ArtistExperiencesBean();
                if (!tv_date01.getText().toString().trim().equals("选择时间")) {
                    experiencesBean.experienceDate = tv_date01.getText().toString().trim();
                }
                else{
                    experiencesBean.experienceDate ="";
                }
                experiencesBean.content = edit_intro02.getText().toString().trim();
                if (img_add_logos.getTag() != null) {
                    experiencesBean.image = img_add_logos.getTag().toString();
                }
                else{
                    experiencesBean.image = "";
                }
                try {
                    if (!(experiencesBean.image.length() == 0 && experiencesBean.content.length() == 0 && experiencesBean.experienceDate.length() == 0)) {
                        experiencesBeanList.add(experiencesBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Gson gson=new Gson();
        artistIntroBean.artistExperiences=experiencesBeanList;

        List<ArtistAwardsBean> artistAwardsBeanList=new ArrayList<>();
        int count1 = body1.getChildCount();
        if(count1>0) {
            for (int j = 0; j < count1; j++) {
                EditText edit_intro03 = body1.getChildAt(j).findViewById(R.id.edit_intro03);
                ImageView img_add_logos=body1.getChildAt(j).findViewById(R.id.img_add_logo);
                ArtistAwardsBean artistAwardsBean=new ArtistAwardsBean();
                artistAwardsBean.content=edit_intro03.getText().toString();
                if(img_add_logos.getTag()!=null){
                    artistAwardsBean.image=img_add_logos.getTag().toString();
                }
                try {
                    if (!(artistAwardsBean.content.trim().length() == 0 && artistAwardsBean.image.trim().length() == 0)) {
                        artistAwardsBeanList.add(artistAwardsBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        artistIntroBean.artistAwards=artistAwardsBeanList;

        Map<String, Object> params = new HashMap<>();
        params.put("artistIntro", gson.toJson(artistIntroBean));
        this.httpPUT(params, "https://api.artist-portal.example/admin/artistintro", new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.showToast(mContext, "修改成功");
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
    /**
     * Fetches the introduction for the current member type and id. On success the response is
     * stored for the submit choice, both containers are cleared and rebuilt, and a null list gets
     * one blank row so there is always something to fill in. A null response leaves both
     * containers empty.
     */
    private void startGetData() {
        Map<String, Object> params = new HashMap<>();
        this.httpGet(params, "https://api.artist-portal.example/admin/artistintro/"+App.getMemberType()+"/"+ App.getMemberId(), new HttpCallback<ArtistIntroBean>() {
            @Override
            public void onSuccess(ArtistIntroBean response) {
                artistIntroBean=response;
                // Clearing first keeps a second load from appending duplicate rows.
                body.removeAllViews();
                body1.removeAllViews();

                if(response!=null) {
                    edit_intro01.setText(response.content);

                    List<ArtistAwardsBean> artistAwardsBeans=response.artistAwards;
                    if(artistAwardsBeans!=null) {
                        for (int j = 0; j < response.artistAwards.size(); j++) {
                            addViews1(response.artistAwards.get(j));
                        }
                    }
                    else{
                        addViews1(null);
                    }
                    if(response.artistExperiences!=null) {
                        for (int i = 0; i < response.artistExperiences.size(); i++) {
                            addViews(response.artistExperiences.get(i));
                        }
                    }
                    else{
                        addViews(null);
                    }
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public CropperParams getCropperParams() {
        return new CropperParams(aspectX, aspectY);
    }

    @Override
    public void onCropped(Uri uri) {
        Log.d("=====onCropped======","======裁切成功======="+uri);
        try {
            // Decoded before the background task starts, so the same Bitmap is both uploaded and
            // shown in the row.
            final Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            showLoadingDialogs();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ImageUploadUtil.doUploadRegisters(bm, new SaveCallback() {
                                    @Override
                                    public void onSuccess(final String objectKey) {
                                        try {
                                            // The row's tag gets this URL, not the local URI, so
                                            // add and change send the uploaded address.
                                            imagPath = "https://icons.artist-portal.example/" + objectKey;
                                            App.getUIHandler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // imgLogos is null if no picture frame was tapped,
                                                    // and the update is then skipped.
                                                    if (imgLogos != null) {
                                                        imgLogos.setImageBitmap(bm);
                                                        imgLogos.setTag(imagPath);
                                                    }
                                                }
                                            },100);
                                        } catch (Resources.NotFoundException e) {
                                            e.printStackTrace();
                                        }

                                        // Closed even when the UI update threw, because the catch
                                        // above only prints.
                                        closeLoadingDialog();
                                    }

                                    @Override
                                    public void onProgress(String objectKey, int byteCount, int totalSize) {
                                    }

                                    @Override
                                    public void onFailure(String objectKey, OSSException ossException) {
                                        Log.e("uploadInBackground", "上传失败" + objectKey + "Exception:" + ossException);
                                        closeLoadingDialog();
                                    }
                                });
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCropCancel() {
        Log.d("=====onCropCancel====","======裁切取消=====");
    }

    @Override
    public void onCropFailed(String message) {
        Log.d("=====onCropFailed===","=======裁切失败======"+ message);
    }

    // 已禁止授权权限下一次弹出对话框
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only forwards to the base class; no permission result is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 调用照相机
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickFromCamera() {
        CropperManager.getInstance().pickFromCamera();
    }

    /**
     * 从相册中选择
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickFromGallery() {
        CropperManager.getInstance().pickFromGallery();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes pick and crop results to the cropper, which then calls onCropped, onCropCancel or
        // onCropFailed.
        CropperManager.getInstance().handleResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cropper singleton that was built with this activity in initView.
        CropperManager.getInstance().destroy();
    }
}
