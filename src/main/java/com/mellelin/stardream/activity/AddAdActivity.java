/*
 * Screen for composing an announcement with a title, details, start and deadline times, an address
 * chosen on a map, a 16:9 cropped cover image, and a list of hiring requirements held in
 * XMBGlobalData.adBeans. The requirement list is redrawn into ll_body on every onResume, and each
 * row's delete icon removes its entry after confirmation. The cover image goes from the source
 * dialog through CropperManager, which onActivityResult feeds, to onCropped, then Luban
 * compression, then an ImageUploadUtil upload that fills imagPath. The address is read from
 * XMBGlobalData, and an AddressEvent on EventBus triggers a refresh of tv_address. submit checks
 * these pieces in order, posts them as one map, and on success clears the shared requirement list
 * and closes.
 */
package com.mellelin.stardream.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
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
import com.mellelin.stardream.SelectMapAddressActivity;
import com.mellelin.stardream.event.AddressEvent;
import com.mellelin.stardream.my.RequirementActivity;
import com.mellelin.stardream.response.AnnunciateArtist;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.CommonUtils;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@RuntimePermissions
public class AddAdActivity extends AfinalActivity implements View.OnClickListener, CropperHandler {
    /**
     * These fields are filled by AddAdActivity$$ViewBinder, which assigns them directly, so they
     * must stay non-private.
     */
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.ll_body)
    LinearLayout ll_body;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.ll_pic)
    FrameLayout ll_pic;
    @Bind(R.id.img_pic)
    ImageView img_pic;
    @Bind(R.id.img_add)
    ImageView img_add;
    @Bind(R.id.tv_bdate)
    TextView tv_bdate;
    @Bind(R.id.tv_edate)
    TextView tv_edate;
    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.edit_title)
    EditText edit_title;
    @Bind(R.id.details)
    EditText details;

    /**
     * Accepts RefreshMoneyLogEvent posts while the activity is registered and does nothing with
     * them.
     */
    @Subscribe
    public void onRefreshMoneyLogEvent(RefreshMoneyLogEvent event) {

    }


    @Override
    public void onClick(View view) {
        // The fade animation plays on every clicked view before the switch runs. An exception from
        // any branch is caught below and only printed, so a failing click leaves the screen as it
        // was.
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        try {
            switch (view.getId()) {
                case R.id.ll_close:
                    finish();
                    break;
                case R.id.ll_pic:
                    // A new source dialog is built on each click and replaces the previous
                    // reference in wheelViewDialog.
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                    break;
                case R.id.tv_add:
                    Intent intent = new Intent();
                    intent.setClass(mContext, RequirementActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_submit:
                    submit();
                    break;
                case R.id.tv_bdate:
                    // Hides the keyboard opened by the title or details field so it does not cover
                    // the time picker.
                    hideSoftKeyboard(this);
                    bdata();
                    break;
                case R.id.tv_edate:
                    hideSoftKeyboard(this);
                    edata();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation. Changes made to XMBGlobalData.adBeans while
        // another screen was on top, such as the one opened from tv_add, therefore appear when
        // this screen returns.
        loadData();

    }

    /**
     * Clears ll_body, then inflates one item_requirement row per entry in XMBGlobalData.adBeans,
     * numbering titles from 1. A null or empty list leaves ll_body empty. A single catch wraps the
     * whole loop, so an exception on one row stops the rows after it from being added.
     */
    private void loadData() {
        ll_body.removeAllViews();
        try {
            if (XMBGlobalData.adBeans != null && XMBGlobalData.adBeans.size() > 0) {
                for (int i = 0; i < XMBGlobalData.adBeans.size(); i++) {
                    final View view = LayoutInflater.from(this).inflate(R.layout.item_requirement, null);
                    TextView tv_title = view.findViewById(R.id.tv_title);
                    TextView requires = view.findViewById(R.id.requires);
                    TextView tv_sex = view.findViewById(R.id.tv_sex);
                    TextView tv_hire = view.findViewById(R.id.tv_hire);
                    ImageView img_less = view.findViewById(R.id.img_less);
                    // finalI captures the row's index for its delete listener. A deletion redraws
                    // every row, so each remaining row's captured index matches its new position.
                    final int finalI = i;
                    tv_title.setText((i + 1) + "." + XMBGlobalData.adBeans.get(i).getLabelStr());
                    img_less.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AddAdActivity.this);
                            builder.setTitle("温馨提示");
                            builder.setMessage("你确认要删除需求吗？");
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // With three entries, confirming on row 2 removes index 1, and
                                    // loadData redraws the remaining two as "1." and "2.".
                                    XMBGlobalData.adBeans.remove(finalI);
                                    loadData();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            builder.create().show();
                        }
                    });
                    // Appends 人 to the required count, so 3 shows as "3人".
                    requires.setText(XMBGlobalData.adBeans.get(i).getRequires() + "人");
                    // Sex code "1" shows 男, "2" shows 不限, and any other value shows 女. A null code
                    // throws here and ends the loop through the outer catch.
                    if (XMBGlobalData.adBeans.get(i).getSex().equals("1")) {
                        tv_sex.setText("男");
                    } else if (XMBGlobalData.adBeans.get(i).getSex().equals("2")) {
                        tv_sex.setText("不限");
                    } else {
                        tv_sex.setText("女");
                    }

                    // Puts the yuan sign before the hire amount, so 500 shows as ¥500.
                    tv_hire.setText("¥" + XMBGlobalData.adBeans.get(i).getHire());
                    ll_body.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the inputs in a fixed order and returns at the first failure with a toast, so nothing
     * is posted. The checks cover the title, details, start time, deadline, image, address detail
     * and time comparison, then the requirement list last. Any exception, including one from a
     * null field, is caught and printed with no toast.
     */
    private void submit() {
        Map map = new HashMap();
        try {
            // fromId and memberType go into the map before any check runs. The map is simply
            // dropped if a later check fails.
            map.put("fromId", App.getMemberId());
            map.put("memberType", App.getMemberType());
            if (edit_title.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(mContext, "标题不能为空!");
                return;
            }
            if (XMBGlobalData.xx_address != null && XMBGlobalData.xx_address.length() == 0
                    && XMBGlobalData.xx_addressDetail != null && XMBGlobalData.xx_address.trim().length() > 0) {
                ToastUtil.showToast(mContext, "举办地点不能为空!");
                return;
            }
            if (details.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(mContext, "内容不能为空!");
                return;
            }
            if (bdays.trim().length() == 0) {
                ToastUtil.showToast(mContext, "开始时间不能为空!");
                return;
            }
            if (edays.trim().length() == 0) {
                ToastUtil.showToast(mContext, "报名截止不能为空!");
                return;
            }
            // imagPath stays empty until an upload succeeds, so an image that is still uploading,
            // or whose upload failed, also triggers this toast.
            if (imagPath.trim().length() == 0) {
                ToastUtil.showToast(mContext, "图片不能为空!");
                return;
            }
            map.put("title", edit_title.getText().toString());

            // initView resets xx_addressDetail to an empty string. If no address was chosen on the
            // map, the trimmed length is 0 and this toast shows.
            map.put("address", XMBGlobalData.xx_addressDetail);
            if (map.get("address").toString().trim().length() == 0) {
                ToastUtil.showToast(mContext, "活动举办地址不能为空!!");
                return;
            }
            // These are the strings produced by CommonUtils.dateFormat, not the minute-precision
            // text shown in tv_bdate and tv_edate.
            map.put("starttime", bdays);
            map.put("endtime", edays);
            if (CommonUtils.dateFormatToLong(bdays) <= CommonUtils.dateFormatToLong(edays)) {
                ToastUtil.showToast(mContext, "活动开始时间不能大于等结束时间");
                return;
            }
            // Coordinates are read from XMBGlobalData as they stand, and nothing here ties them to
            // the chosen address text.
            map.put("longitude", XMBGlobalData.longitude);
            map.put("latitude", XMBGlobalData.latitude);
            map.put("details", details.getText().toString());
            map.put("thumbnail", imagPath);
            // Copies each shared requirement into a fresh AnnunciateArtist with fixed id strings.
            // The label id, hire, sex, label text and required count carry over.
            List<AnnunciateArtist> adBeans = new ArrayList<AnnunciateArtist>();
            if (XMBGlobalData.adBeans != null && XMBGlobalData.adBeans.size() > 0) {
                for (int i = 0; i < XMBGlobalData.adBeans.size(); i++) {
                    AnnunciateArtist adBean = new AnnunciateArtist();
                    adBean.setAnnunciateArtistId("2");
                    adBean.setAnnunciateid("12");
                    adBean.setArtistlabid(XMBGlobalData.adBeans.get(i).getArtistlabid());
                    adBean.setHire(XMBGlobalData.adBeans.get(i).getHire());
                    adBean.setSex(XMBGlobalData.adBeans.get(i).getSex());
                    adBean.setLabelStr(XMBGlobalData.adBeans.get(i).getLabelStr());
                    adBean.setRequires(XMBGlobalData.adBeans.get(i).getRequires());
                    adBeans.add(adBean);
                }

            }
            Gson gson = new Gson();
            map.put("fromtype", App.getMemberType());
            // Requirements are checked only after every other field passes, so an empty list is
            // reported last.
            if (adBeans.size() == 0) {
                ToastUtil.showToast(mContext, "需求信息不能为空!!");
                return;
            }
            // The whole requirement list is sent as a single JSON string under
            // annunciateArtistList, not as separate map entries.
            map.put("annunciateArtistList", gson.toJson(adBeans));
            httpPost(map, "https://api.adboard.example/admin/annunciate", new HttpCallback() {
                @Override
                public void onSuccess(Object t) {
                    ToastUtil.showToast(mContext, "发布通告成功");
                    // Clearing the shared list means the screen starts with no requirements the
                    // next time it opens.
                    XMBGlobalData.adBeans = null;
                    finish();

                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    ToastUtil.showToast(context, msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Date btime = null;

    /**
     * Opens a picker titled 开始时间 that shows year, month, day, hour and minute but not seconds,
     * preset to CommonUtils.startOfDay(). A selection stores the full-format string in bdays and
     * the minute-format text in tv_bdate.
     */
    private void bdata() {
        try {
            TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    btime = date;
                    bdays = CommonUtils.dateFormat(date.getTime());
                    tv_bdate.setText(CommonUtils.dateFormatMinute(date.getTime()));
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setSubmitColor(getResources().getColor(R.color.blue))
                    .setCancelColor(getResources().getColor(R.color.red))
                    .build();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(CommonUtils.startOfDay());
            timePickerView.setTitleText("开始时间");
            timePickerView.setDate(calendar);
            timePickerView.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like bdata for the deadline. The picker is titled 报名截止, and a selection fills edays
     * and tv_edate but keeps no Date.
     */
    private void edata() {
        try {
            TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    edays = CommonUtils.dateFormat(date.getTime());
                    tv_edate.setText(CommonUtils.dateFormatMinute(date.getTime()));
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setSubmitColor(getResources().getColor(R.color.blue))
                    .setCancelColor(getResources().getColor(R.color.red))
                    .build();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(CommonUtils.startOfDay());
            timePickerView.setTitleText("报名截止");
            timePickerView.setDate(calendar);
            timePickerView.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_ad;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void initView(View view) {
        setBack(this, "发布通告");
        EventBus.getDefault().register(this);
        llClose.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ll_pic.setOnClickListener(this);
        tv_bdate.setOnClickListener(this);
        tv_edate.setOnClickListener(this);
        XMBGlobalData.xx_address = "";
        tv_add.setOnClickListener(this);
        // Passes this activity, which implements CropperHandler, to the shared CropperManager
        // instance that the pickers, onActivityResult and onDestroy also use.
        CropperManager.getInstance().build(this);
        XMBGlobalData.xx_address = "";
        XMBGlobalData.xx_addressDetail = "";
        tv_address.setOnClickListener(new View.OnClickListener() {//此处为点击定位隶属部分跳转地图的触发事件
            @Override
            public void onClick(View view) {//当触发事件是进行以下操作
                view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));//控件的点击闪烁事件
                Intent intent = new Intent();//建立一个即将跳转的对象
                intent.setClass(mContext, SelectMapAddressActivity.class);//设置一个目标类
                // Nothing is read back from the map screen here. tv_address is refreshed in
                // onMerchantActivityEvent when an AddressEvent arrives.
                startActivity(intent);
            }
        });
    }

    /**
     * Reports whether the field's text can scroll vertically by comparing the text layout's height
     * with the view height minus compound paddings. For example, a layout height of 500, a view
     * height of 220 and paddings of 10 and 10 give an extent of 200 and a difference of 300, so
     * scrollY 0 returns true because 0 < 299. Text 50 px shorter than the view gives a difference
     * of -50, and scrollY 0 returns false.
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

        // Equal heights leave nothing to scroll, whatever scrollY is.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Builds an untitled dialog from showdialogs with two choices: tv_photo opens the gallery
     * picker and tv_photos opens the camera picker. Each choice dismisses the dialog before
     * starting its picker.
     */
    public Dialog createWheelViewDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this, R.layout.showdialogs, null);
        TextView tv_photo = view.findViewById(R.id.tv_photo);
        TextView tv_photos = view.findViewById(R.id.tv_photos);
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                pickFromGallery();
            }
        });
        tv_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                pickFromCamera();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }

    private static final int IMG_ONE = 100;
    Dialog wheelViewDialog;
    Bitmap bms = null;
    /**
     * Holds the public image URL set by a successful upload. submit treats an empty value as no
     * image chosen and sends this value as thumbnail.
     */
    public String imagPath = "";
    /**
     * bdays and edays start empty, so submit's trim checks reject the form until both times are
     * picked.
     */
    String bdays = "";
    String edays = "";

    public static void hideSoftKeyboard(Activity activity) {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The ratio is width 16 to height 9, so a crop 1600 pixels wide is 900 pixels tall.
     */
    @Override
    public CropperParams getCropperParams() {
        // 裁切比例
        return new CropperParams(16, 9);
    }

    @Override
    public void onCropped(Uri uri) {
        // Passes the cropped file's path to luban, which opens the loading dialog, compresses the
        // file and starts the upload.
        try {
            luban(uri.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCropCancel() {
        // Cancel and failure only log, leaving imagPath and the preview unchanged.
        Log.d("=====onCropCancel====", "======裁切取消=====");
    }

    @Override
    public void onCropFailed(String msg) {
        Log.d("=====onCropFailed===", "=======裁切失败======" + msg);
    }

    private void showRationaleDialog(String msg, final PermissionRequest request) {
        // The dialog cannot be dismissed with back, so the request is answered by a button: 允许
        // calls proceed and 拒绝 calls cancel.
        new AlertDialog.Builder(getActivity())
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
                .setCancelable(false).setMessage(msg)
                .show();
    }

    @Subscribe
    public void onMerchantActivityEvent(AddressEvent event) {
        // Ignores the event's contents and copies XMBGlobalData.xx_addressDetail into tv_address.
        // With EventBus's default thread mode, this runs on the thread that posted the event.
        Log.e("db", "MerchantActivity onEventMainThread");
        tv_address.setText(XMBGlobalData.xx_addressDetail);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickFromCamera() {
        CropperManager.getInstance().pickFromCamera();
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickFromGallery() {
        CropperManager.getInstance().pickFromGallery();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showRationaleForCamera(final PermissionRequest request) {
        showRationaleDialog("该操作需要使用摄像头，请允许！", request);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showRationaleForPick(final PermissionRequest request) {
        showRationaleDialog("该操作需要操作内存卡，请允许！", request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded, so results from the pickers and the cropper reach
        // CropperManager through this method.
        CropperManager.getInstance().handleResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases CropperManager and unregisters from EventBus, undoing the build and register
        // calls made in initView.
        CropperManager.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Compresses the cropped file into DCIM, skipping files under the ignoreBy threshold, and then
     * uploads the result. The loading dialog opened here is closed by the upload or by onError.
     */
    private void luban(String fileA) {
        try {
            showLoadingDialogs();
            // Compressed output goes to the DCIM folder at the root of external storage.
            String path = Environment.getExternalStorageDirectory() + File.separator +
                    Environment.DIRECTORY_DCIM + File.separator;
            Luban.with(this)
                    .load(fileA)
                    .ignoreBy(100)
                    .putGear(4)
                    .setTargetDir(path)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(final File file) {
                            // decodeUriAsBitmap returns null if the compressed file cannot be
                            // opened.
                            final Bitmap bm = decodeUriAsBitmap(file.getPath());
                            uploadImage(IMG_ONE, bm);
                        }

                        @Override
                        public void onError(Throwable e) {
                            closeLoadingDialog();
                        }
                    }).launch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs ImageUploadUtil.doUploadRegisters on a thread from a new single-thread executor, never
     * on the UI thread. On success it builds imagPath from the image host plus the returned object
     * key and posts the preview update to the UI handler after 100 ms. On failure it posts closing
     * the loading dialog and an error toast.
     */
    private void uploadImage(final int number, Bitmap bms) {
        final Bitmap bm = bms;
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ImageUploadUtil.doUploadRegisters(bm, new SaveCallback() {
                                @Override
                                public void onSuccess(String objectKey) {
                                    try {
                                        // For example, an object key of k1.jpg gives the host
                                        // prefix followed by k1.jpg.
                                        imagPath = "https://images.adboard.example/" + objectKey;
                                        App.getUIHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                img_pic.setImageBitmap(bm);
                                                // Hides the img_add icon once the uploaded picture
                                                // is shown in img_pic.
                                                img_add.setVisibility(View.GONE);
                                            }
                                        }, 100);
                                    } catch (Resources.NotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    //UI的更新
                                    closeLoadingDialog();
                                }

                                @Override
                                public void onFailure(String objectKey, OSSException ossException) {
                                    // imagPath is not touched on failure, so it keeps the URL from
                                    // an earlier successful upload or stays empty.
                                    Log.e("uploadInBackground", "上传失败" + objectKey + "Exception:" + ossException);
                                    App.getUIHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            closeLoadingDialog();
                                            ToastUtil.showToast(mContext, "图片上传失败");
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(String objectKey, int currentSize, int totalSize) {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private Bitmap decodeUriAsBitmap(String path) {
        // Opens the file through a file Uri and the content resolver and decodes it with default
        // options. A missing file is printed and null is returned.
        Uri uri = Uri.fromFile(new File(path));
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public Activity getActivity() {
        // Returns this activity, which showRationaleDialog uses as the dialog's context.
        return this;
    }

    /**
     * Empty event accepted by onRefreshMoneyLogEvent. It carries no data.
     */
    public static class RefreshMoneyLogEvent {

    }
}
