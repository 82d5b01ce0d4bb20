/*
 * Clips the image view to its outline: an oval that fills the view when oval is set, otherwise a
 * rectangle whose corners use the library's corner-radius dimension; setOval switches between the
 * two after creation.
 */
package com.pelvotia.anlib.widget;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.pelvotia.anlib.R;

/**
 * 圆角显示的 ImageView，setOval(true) 时为圆形（如唱片封面）
 */
public class RoundedImageView extends ImageView {

    private boolean oval;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Outlines and outline clipping exist only from Lollipop on, so on older versions the view
        // draws unclipped and setOval only stores the flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The flag is read on every outline query, so the shape follows the latest setOval
                // once invalidateOutline asks again.
                if (oval) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            getResources().getDimension(R.dimen.anlib_corner_radius));
                }
            }
        });
        setClipToOutline(true);
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            invalidateOutline();
        }
    }
}
