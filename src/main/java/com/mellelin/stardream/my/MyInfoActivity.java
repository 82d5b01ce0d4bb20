/*
 * Edits the signed-in member's profile: it loads the profile from the server into the form, lets
 * the user change the avatar or background picture, and sends the edited fields back. `initView`
 * wires the click listeners, registers with EventBus, builds the bottom selection dialog and calls
 * `initData`, whose GET callback fills the widgets and keeps the response in `artist`. A picture
 * change follows this chain: a tap sets `type` and the crop aspect, `createWheelViewDialog` offers
 * the gallery or the camera, `onActivityResult` hands the result to `CropperManager`, `onCropped`
 * compresses the file with Luban, and `uploadBitmap` stores the image. After the upload, `image`
 * or `backimg` reports the new URL to the server. `submit` checks the form and PUTs all fields,
 * taking the picture URLs from `artist`.
 */
package com.mellelin.stardream.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.valvoza.cropview.cropper.CropperHandler;
import com.valvoza.cropview.cropper.CropperManager;
import com.valvoza.cropview.cropper.CropperParams;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.CityActivitysEvent;
import com.mellelin.stardream.event.UserActivityEvent;
import com.mellelin.stardream.home.CityPickersActivity;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.response.ArtistB;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.widget.SelectDialogs;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@RuntimePermissions
public class MyInfoActivity extends AfinalActivity implements View.OnClickListener, CropperHandler, SelectDialogs.SelectDialogHost {

    /**
     * These fields are filled by the generated ViewBinder, so they must stay non-private and are
     * valid only after binding.
     */
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.age)
    EditText age;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.language)
    EditText language;
    @Bind(R.id.high)
    EditText high;
    @Bind(R.id.weight)
    EditText weight;
    @Bind(R.id.bodysize)
    EditText bodysize;
    @Bind(R.id.bodysize1)
    EditText bodysize1;
    @Bind(R.id.bodysize2)
    EditText bodysize2;
    @Bind(R.id.detail)
    EditText detail;
    @Bind(R.id.nickname)
    EditText nickname;
    @Bind(R.id.edit_price)
    EditText edit_price;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_back_change)
    TextView tv_back_change;
    @Bind(R.id.tv_isCertify)
    TextView tv_isCertify;

    @Bind(R.id.img_bg_logo)
    ImageView img_bg_logo;
    @Bind(R.id.img_logo)
    ImageView img_logo;
    @Bind(R.id.ll_type)
    LinearLayout ll_type;
    @Bind(R.id.ll_record)
    LinearLayout ll_record;
    /**
     * A new instance replaces this one each time the avatar or background is tapped.
     */
    Dialog wheelViewDialog;
    Bitmap bms = null;
    /**
     * The public URL of the most recent upload. It is written on the upload callback thread and
     * read later on the UI handler and in the `image` and `backimg` callbacks.
     */
    public String imagPath = "";
    /**
     * The profile from the last successful GET. Later steps read and update its avatar and
     * background URLs, and `submit` sends them.
     */
    Artist artist;
    private final static int IMG_ONE = 100;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_info;
    }


    SelectDialogs selectDialog;
    /**
     * This list is shared with `selectDialog`. The position that `selectDialog(int)` reports is an
     * index into it.
     */
    List<String> selectList = new ArrayList<>();
    /**
     * Holds -1 until the profile supplies a numeric sex code or the user picks one. `submit` sends
     * it as a string, so an unset value goes out as "-1".
     */
    int sex = -1;

    @Override
    public void initView(View view) {
        try {


            tv_sex.setTag("0");

            InputFilter inputFilter = new InputFilter() {
                // The pattern is compiled once per filter instance, not once per keystroke.
                Pattern pattern = Pattern.compile("[^[a-zA-Z\\/]*$|^[\\u4E00-\\u9FA5]*$]"); //正则表达式

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // `find` succeeds when a match occurs anywhere in the inserted text. Returning
                    // "" then drops the whole inserted chunk, while returning null keeps it
                    // unchanged.
                    if (pattern.matcher(source).find()) //查找是否有匹配的字符
                        return ""; //匹配则拒绝本次输入

                    return null;    //否则保留原本传入的字符
                }
            };

            // The filters run in array order: the character check first, then a cap of 12
            // characters on the field's total length.
            language.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(12)});//最多输入12个字符

            // Registration here is paired with unregistering in `onDestroy`. Without it, the
            // `@Subscribe` methods below would never receive events.
            EventBus.getDefault().register(this);

            // ADJUST_PAN shifts the window so the focused field stays visible above the keyboard,
            // without resizing the layout.
            MyInfoActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            llClose.setOnClickListener(this);

            tv_back_change.setOnClickListener(this);
            tv_submit.setOnClickListener(this);
            ll_record.setOnClickListener(this);
            img_logo.setOnClickListener(this);


            tv_sex.setOnClickListener(this);

            // This registers the activity as the `CropperHandler`. From then on,
            // `getCropperParams` supplies the crop settings and `onCropped`, `onCropCancel` and
            // `onCropFailed` receive results. `onDestroy` releases it with `destroy`.
            CropperManager.getInstance().build(this);
            // The chosen city does not come back through `onActivityResult`. It arrives as a
            // `CityActivitysEvent` handled by `onMerchantActivityEvent`.
            address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent();
                    i.setClass(mContext, CityPickersActivity.class);
                    startActivity(i);
                }
            });

            selectList.clear();


            try {
                selectDialog.setListData(selectList);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The activity is passed as host, so a choice made in the dialog comes back through
            // `selectDialog(int)`.
            selectDialog = new SelectDialogs(this, this);
            Window window = selectDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            Display d = getWindowManager().getDefaultDisplay();
            // The dialog sits at the bottom of the screen, takes the full display width and 35% of
            // its height. On a 1920 px tall display, for example, the height is (int)(1920 × 0.35)
            // = 672 px.
            lp.height = (int) (d.getHeight() * 0.35);
            lp.width = (int) d.getWidth();
            window.setAttributes(lp);

            // `initData` runs last, after every listener and the dialog exist, because its
            // asynchronous callback writes into these widgets.
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in `initView`, so events are no longer delivered
        // to this activity.
        EventBus.getDefault().unregister(this);
        CropperManager.getInstance().destroy();
    }


    @Override
    public void selectDialog(int pos) {
        // `pos` indexes `selectList`, which the `tv_sex` click sets to ["女", "男"]. Picking
        // position 0 shows "女" and sets `sex` to 0, the same code that `initData` maps to "女".
        tv_sex.setText(selectList.get(pos));
        sex = pos;
    }


    /**
     * Uses EventBus's default thread mode, so it runs on the thread that posts the event. Setting
     * the tag to "1" marks the address as chosen, and that tag is what makes `submit` include
     * `area`.
     */
    @Subscribe
    public void onMerchantActivityEvent(CityActivitysEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        address.setTag("1");
        address.setText(event.city);
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent event) {
    }



    private void initData() {
        Map<String, String> params = new HashMap<>();
        // The member id is appended to the path. The parameter map stays empty.
        httpGet(params, "https://api.appserver.example/admin/xprofile/profile/" + App.getMemberId(), new HttpCallback<Artist>() {
            @Override
            public void onSuccess(Artist data) {

                try {
                    artist = data;

                    // A price of "0" counts as unset, just like null, so the field shows a hint
                    // instead of a zero.
                    if (data.getMoney() != null && !data.getMoney().equals("0")) {
                        edit_price.setText(data.getMoney() + "");
                    } else {
                        edit_price.setHint("请输入商演报价");
                    }

                    if (data.getLanguage() != null && data.getLanguage().length() != 0) {
                        language.setText(data.getLanguage() + "");
                    } else {
                        language.setHint("请输入语言");
                    }

                    // The same rule applies to age, weight and height: null, empty or "0" shows
                    // the hint, and anything else fills the field.
                    if (data.getAge() != null && data.getAge().length() != 0 && !data.getAge().equals("0")) {
                        age.setText(data.getAge());
                    } else {
                        age.setHint("请输入年龄");
                    }

                    if (data.getWeight() != null && data.getWeight().length() != 0 && !data.getWeight().equals("0")) {
                        weight.setText(data.getWeight());
                    } else {
                        weight.setHint("请输入体重");
                    }
                    if (data.getHigh() != null && data.getHigh().length() != 0 && !data.getHigh().equals("0")) {
                        high.setText(data.getHigh());
                    } else {
                        high.setHint("请输入身高");
                    }

                    nickname.setText(data.getNickname());

                    // Moves the caret to the end of the loaded nickname so typing continues after
                    // it.
                    int iend = nickname.getText().toString().length();
                    nickname.setSelection(iend);


                    tv_name.setText(data.getNickname());


                    try {
                        // Body size is stored as one comma-separated string. For example,
                        // "86,60,88" fills the three fields with 86, 60 and 88. With "86,60" the
                        // first two fields are set before index 2 throws, and the catch leaves
                        // them set. A null value throws before any field is set.
                        String str = data.getBodysize();
                        String str1[] = str.split(",");

                        bodysize.setText(str1[0]);
                        bodysize1.setText(str1[1]);
                        bodysize2.setText(str1[2]);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }


                    // A sex value that is not a number keeps the previous value of `sex`. The
                    // label below is still chosen from the raw string.
                    if (data.getSex() != null) {
                        try {
                            sex = Integer.parseInt(data.getSex());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }

                    if ("0".equals(data.getSex())) {
                        tv_sex.setText("女");
                    } else if ("1".equals(data.getSex())) {
                        tv_sex.setText("男");
                    } else {
                        tv_sex.setText("请选择性别");
                    }

                    detail.setText(data.getDetail());

                    // The tag is set only when the profile has an area, so an empty area is not
                    // sent back by `submit` unless the user picks a city.
                    if (data.getArea() != null && data.getArea().length() > 0) {

                        address.setTag("1");
                        address.setText(data.getArea());
                    }

                    // Besides the label, this sets the global identification flag that the
                    // `ll_record` click checks.
                    if (data.isCertify) {
                        XMBGlobalData.tokenBean.setIdentification("1");
                        tv_isCertify.setText("已认证");
                    } else {
                        XMBGlobalData.tokenBean.setIdentification("0");
                        tv_isCertify.setText("未认证");
                    }
                    if (data.getBackimg() != null && data.getBackimg().length() > 0) {
                        ImageLoader.getInstance().displayImage(data.getBackimg(), img_bg_logo);


                    } else {
                        img_bg_logo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_043));
                    }
                    // The avatar placeholder is shown first. It is replaced only when the image
                    // loads, and it is set again if loading fails.
                    if (data.getImage() != null && data.getImage().length() > 0) {
                        img_logo.setImageDrawable(getResources().getDrawable(R.mipmap.xxxx_e));
                        ImageLoader.getInstance().loadImage(data.getImage(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {
                                img_logo.setImageDrawable(getResources().getDrawable(R.mipmap.xxxx_e));
                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                img_logo.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });


                    } else {
                        img_logo.setImageDrawable(getResources().getDrawable(R.mipmap.xxxx_e));
                    }


                    // Each entry with a non-null `artLable` becomes an inflated label added to
                    // `ll_type`. Entries with a null label are inflated but never added. Every
                    // added label opens `MyArtActivity` when tapped.
                    if (data.getArtistBList() != null && data.getArtistBList().size() > 0) {
                        for (int i = 0; i < data.getArtistBList().size(); i++) {

                            View v = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                            TextView textView = v.findViewById(R.id.tv_lable_title);
                            if (((ArtistB) data.getArtistBList().get(i)).artLable != null) {
                                textView.setText(((ArtistB) data.getArtistBList().get(i)).artLable + "");
                                ll_type.addView(v);
                            }
                            textView.setTextColor(context.getResources().getColor(R.color.white));
                            textView.setBackgroundResource(R.drawable.white_no_bg_border);
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent();
                                    i.setClass(mContext, MyArtActivity.class);
                                    startActivity(i);
                                }
                            });
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * 0 means the avatar and 1 means the background. The upload callback reads this value after
     * the upload to decide which view and which endpoint receive the image.
     */
    private int type = 0;


    @Override
    public void onClick(View v) {
        // Every handled click first plays the alpha animation on the tapped view, including the
        // close button.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.img_logo:
                type = 0;
                // The avatar is cropped square at 1:1. The background uses 16:9. getCropperParams
                // builds its CropperParams from these fields.
                aspectX = 1;
                aspectY = 1;
                getCropperParams();

                wheelViewDialog = createWheelViewDialog();
                wheelViewDialog.show();
                break;
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_back_change:
                // The background crops to 16:9. Like the avatar branch, it sets `type` and the
                // aspect before showing the picker.
                type = 1;
                aspectX = 16;
                aspectY = 9;
                getCropperParams();

                wheelViewDialog = createWheelViewDialog();
                wheelViewDialog.show();

                break;
            case R.id.ll_record:
                // Opens the authentication screen only when the global flag is not "1". When the
                // member is already certified, the tap does nothing.
                if (!XMBGlobalData.tokenBean.getIdentification().equals("1")) {
                    Intent i = new Intent();
                    i.setClass(mContext, MyAuthenticationIdActivity.class);
                    startActivity(i);
                }

                break;
            case R.id.tv_sex:
                // The list is rebuilt on every tap, so index 0 is always "女" and index 1 is always
                // "男" when `selectDialog(int)` reads it.
                selectList.clear();
                selectList.add("女");
                selectList.add("男");
                selectDialog.setListData(selectList);
                selectDialog.show();
                break;
            default:
                break;

        }
    }


    private void submit() {
        Map params = new HashMap<>();
        try {


            // An empty nickname stops the submit with a toast, and nothing is sent.
            if (nickname.getText().toString().length() == 0) {
                ToastUtil.showToast(mContext, "昵称不能为空!");
                return;
            }

            params.put("artistid", App.getMemberId());
            params.put("nickname", nickname.getText().toString().trim());
            params.put("high", high.getText().toString());
            params.put("money", "" + edit_price.getText().toString());


            params.put("language", language.getText().toString());
            // Body-size fields are accepted when all three are empty or all three are filled. A
            // partly filled set shows a toast and stops the submit.
            if (bodysize.getText().toString().length() == 0 && bodysize1.getText().toString().length() == 0 && bodysize2.getText().toString().length() == 0) {

            } else {
                if (bodysize.getText().toString().length() > 0 && bodysize1.getText().toString().length() > 0 && bodysize2.getText().toString().length() > 0) {

                } else {
                    ToastUtil.showToast(mContext, "请输入正确的三围!!");
                    return;
                }
            }
            // When all three fields are empty, this still sends the joined string ",,".
            params.put("bodysize", "" + (bodysize.getText().toString() + "," + bodysize1.getText().toString() + "," + bodysize2.getText().toString()));

            try {
                // The age is parsed so that, for example, "025" is sent as "25". An empty or
                // non-numeric age leaves the key out of the request instead of stopping the
                // submit.
                params.put("age", "" + Integer.parseInt(age.getText().toString()));

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            params.put("weight", "" + weight.getText().toString());
            params.put("detail", detail.getText().toString().trim());
            if (artist != null) {
                params.put("backimg", artist.getBackimg());
            }

            params.put("image", artist.getImage());


            // `area` is sent only when the tag is "1", which means it was loaded from the profile
            // or chosen through the city picker.
            if ("1".equals(address.getTag())) {
                params.put("area", address.getText().toString());
            }

            params.put("sex", "" + sex);
            try {
                String money = "" + edit_price.getText().toString();
                if (money.length() > 0) {
                    params.put("money", money);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On success, this posts `UserActivityEvent(0)` so subscribers can refresh, then
            // closes the screen. On failure, it shows the callback's `msg` in a toast.
            httpPUT(params, "https://api.appserver.example/admin/artist", new HttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    EventBus.getDefault().post(new UserActivityEvent(0));
                    finish();
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    ToastUtil.showToast(mContext, msg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports an uploaded background URL to the server, along with the member's id and type. On
     * success, it copies the current `imagPath` into `artist`, so a later `submit` sends the new
     * background.
     */
    private void backimg(String url) {
        Map params = new HashMap<>();
        params.put("url", url);
        params.put("fromId", App.getMemberId());
        params.put("fromType", App.getMemberType());

        httpGet(params, "https://api.appserver.example/admin/xprofile/update/bgimage", new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                artist.setBackimg(imagPath);
                EventBus.getDefault().post(new UserActivityEvent(0));
                ToastUtil.showToast(mContext, "修改成功 ");
            }
        });
    }

    /**
     * Does the same as `backimg` for the avatar: on success, `artist`'s image is set to the
     * current `imagPath`.
     */
    private void image(String url) {
        Map params = new HashMap<>();
        params.put("url", url);
        params.put("fromId", App.getMemberId());
        params.put("fromType", App.getMemberType());

        httpGet(params, "https://api.appserver.example/admin/xprofile/update/image", new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                artist.setImage(imagPath);
                EventBus.getDefault().post(new UserActivityEvent(0));
                ToastUtil.showToast(mContext, "修改成功 ");
            }
        });
    }


    /**
     * Builds a new untitled dialog with two choices. Each choice dismisses the dialog before
     * starting the gallery or camera pick.
     */
    public Dialog createWheelViewDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this, R.layout.showdialogs, null);
        TextView tv_photo = view.findViewById(R.id.tv_photo);


        TextView tv_photos = view.findViewById(R.id.tv_photos);


        tv_photo.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                dialog.dismiss();
                //从相册选择
                pickFromGallery();

            }
        });
        tv_photos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                //拍照
                pickFromCamera();
            }
        });

        dialog.setContentView(view);
        return dialog;
    }


    /**
     * Does nothing when no view has focus, because there is no window token to hide the keyboard
     * from.
     */
    public static void hideSoftKeyboard(Activity activity) {

        View view = activity.getCurrentFocus();

        if (view != null) {

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(view.getWindowToken(),

                    InputMethodManager.HIDE_NOT_ALWAYS);

        }

    }


    /**
     * The crop aspect defaults to 16:9 until a tap sets it. Each tap sets it before the picker
     * opens.
     */
    int aspectX = 16;
    int aspectY = 9;


    /**
     * ** 自定义动态参数 ***
     */
    @Override
    public CropperParams getCropperParams() {
        // A new params object is built from the current aspect fields on every call, so it
        // reflects whichever picture target was tapped last.
        return new CropperParams(aspectX, aspectY);
    }

    @Override
    public void onCropped(Uri uri) {
        try {
            // Only the file path of the cropped image is passed on to compression. Any exception
            // is caught and logged.
            luban(uri.getPath());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCropCancel() {
        Log.d("=====onCropCancel====", "======裁切取消=====");
    }

    @Override
    public void onCropFailed(String message) {
        Log.d("=====onCropFailed===", "=======裁切失败======" + message);
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Choosing allow calls `proceed` and
     * continues the permission request, while choosing deny calls `cancel` and abandons it.
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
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
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * The camera flow needs camera access plus write access to external storage.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickFromCamera() {
        CropperManager.getInstance().pickFromCamera();
    }

    /**
     * The gallery flow needs read and write access to external storage.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickFromGallery() {
        CropperManager.getInstance().pickFromGallery();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showRationaleForCamera(PermissionRequest request) {
        showRationaleDialog("该操作需要使用摄像头，请允许！", request);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showRationaleForPick(PermissionRequest request) {
        showRationaleDialog("该操作需要操作内存卡，请允许！", request);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to `CropperManager`, which answers through `onCropped`,
        // `onCropCancel` or `onCropFailed`.
        CropperManager.getInstance().handleResult(requestCode, resultCode, data);
    }


    private void luban(String path) {
        try {


            // The loading dialog opens before compression starts. It is closed in Luban's
            // `onError` or in the upload callbacks.
            showLoadingDialogs();
            // Compressed output is written into the DCIM folder on external storage.
            String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;

            Luban.with(this)
                    .load(path)
                    .ignoreBy(100)
                    .putGear(4)
                    .setTargetDir(filePath)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        // The compressed file is decoded back into a bitmap, which is both the
                        // upload payload and the bitmap later shown in the image view.
                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后上传压缩后的图片
                            uploadBitmap(IMG_ONE, decodeUriAsBitmap(file.getPath()));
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
     * The upload runs on a background executor. The upload callbacks hand the UI work back through
     * `App`'s UI handler.
     */
    private void uploadBitmap(final int code, final Bitmap bm) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            ImageUploadUtil.doUploadRegisters(bm, new SaveCallback() {
                                @Override
                                public void onProgress(String objectKey, int byteCount, int totalSize) {
                                }

                                @Override
                                public void onSuccess(String objectKey) {
                                    try {


                                        (imagPath) = "https://images.appserver.example/" + objectKey;
                                        // This moves back to the UI thread after 100 ms. `type` is
                                        // read at that moment, so it decides whether the avatar or
                                        // the background view, and which endpoint, gets the new
                                        // image.
                                        App.getUIHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (type == 0) {
                                                    img_logo.setImageBitmap(bm);
                                                    image(imagPath);

                                                } else {
                                                    img_bg_logo.setImageBitmap(bm);
                                                    backimg(imagPath);

                                                }
                                            }
                                        }, 100);
                                    } catch (Resources.NotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    // This runs on the upload callback thread, not through the UI
                                    // handler. onFailure closes the dialog too.
                                    closeLoadingDialog();


                                }

                                @Override
                                public void onFailure(String objectKey, OSSException ossException) {
                                    // The failure callback logs the object key and the exception,
                                    // and closes the loading dialog.
                                    Log.e("uploadInBackground", "上传失败" + objectKey + "Exception:" + ossException);
                                    closeLoadingDialog();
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
        // Opens the file through the content resolver as a file Uri. A missing file returns null,
        // and the caller uploads that null.
        Uri uri = Uri.fromFile(new File(path));
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }


    /**
     * An empty event type. The subscriber `onRefreshMoneyLogEvent` listens for `HomeFragment`'s
     * event of the same name, not this one.
     */
    public static class RefreshMoneyLogEvent {
    }
}
