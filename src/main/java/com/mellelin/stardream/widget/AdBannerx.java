/*
 * Builds the pages of an indicator banner from a list of HomePageBanners, one image view per item,
 * loading the item's image URL or falling back to the dws drawable. Each image is center cropped
 * and capped at the screen width and twice that height. It carries its banner model as a view tag,
 * so a tap is turned back into that model and passed to the BannerOnClickListener set with
 * setOnClick. Page changes reported through setCurrentIndicators go out as a position to the
 * OnClickListenerAdd, if one is set.
 */
package com.mellelin.stardream.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellelin.stardream.R;
import com.mellelin.stardream.model.HomePageBanners;
import com.mellelin.stardream.utils.ImageLoaders;
import com.pelvotia.anlib.widget.banner.BaseIndicaorBanner;

public class AdBannerx extends BaseIndicaorBanner<HomePageBanners, AdBannerx> implements View.OnClickListener {

    public Drawable dw;
    /**
     * Used in place of a loaded image only when an item's URL is null or empty; if it is also
     * null, the image view is left as inflated.
     */
    public Drawable dws;
    private BannerOnClickListener listener;
    /**
     * imgWidth and imgHeight form a 750 by 1500 reference size, a 1:2 aspect used to scale
     * bannerHeight to the screen width.
     */
    private int imgWidth = 750;
    private int imgHeight = 1500;
    private ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#555555"));
    private int bannerHeight;

    OnClickListenerAdd onClickListenerAdd;

    public void setOnClickListenerAdd(OnClickListenerAdd onClickListenerAdd) {
        this.onClickListenerAdd = onClickListenerAdd;
    }

    public AdBannerx(Context context) {
        this(context, null);
    }

    public AdBannerx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        double wm = displayMetrics.widthPixels;

        // Scales the reference height by screen width over reference width, in double because wm
        // is a double; on a 1080 pixel wide screen this gives 1500 * (1080 / 750) = 2160.
        bannerHeight = (int) (imgHeight * (wm / imgWidth));

    }

    @Override
    public void setCurrentIndicators(int position) {
        if (onClickListenerAdd != null) {
            onClickListenerAdd.setOnClickListener(position);
        }
    }

    @Override
    public View onCreateItemView(int position) {

        // The screen width read here sets the image size caps below.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;


        HomePageBanners mo = list.get(position);
        View mView = View.inflate(getContext(), R.layout.widget_banner_img, null);
        final ImageView img_logo = mView.findViewById(R.id.wbi_img);
        img_logo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Center crop fills the page and trims whichever side of the image overflows.
        img_logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Caps match the 1:2 reference aspect; on a 1080 pixel wide screen the image may be at
        // most 1080 wide and 2160 high.
        img_logo.setMaxHeight(screenWidth * 2);
        img_logo.setMaxWidth(screenWidth);
        String url = mo.getImageURL();
        if (!TextUtils.isEmpty(url)) {
            ImageLoaders.display(context, img_logo, url, R.mipmap.xx_add_001);
        } else if (dws != null) {
            img_logo.setImageDrawable(dws);
        }

        // onClick reads this tag back, so the same model reaches the listener without tracking a
        // position.
        img_logo.setTag(R.id.image_tag, mo);

        img_logo.setOnClickListener(this);

        mView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mView;
    }

    @Override
    public void onClick(View v) {
        ImageView img_logo = (ImageView) v;
        HomePageBanners banner = (HomePageBanners) img_logo.getTag(R.id.image_tag);
        // Taps are ignored until setOnClick has supplied a listener.
        if (listener != null) {
            listener.onClick(banner);
        }
    }

    public void setOnClick(BannerOnClickListener listener) {
        this.listener = listener;
    }

    public interface BannerOnClickListener {
        public void onClick(HomePageBanners banner);
    }

    public interface OnClickListenerAdd {
        public void setOnClickListener(int position);
    }
}
