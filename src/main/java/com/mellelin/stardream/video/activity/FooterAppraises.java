/*
 * A RelativeLayout that fills itself with the footer_appraises layout; each of the three
 * constructors passes its arguments to the matching super constructor and then calls init.
 */
package com.mellelin.stardream.video.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mellelin.stardream.R;

public class FooterAppraises extends RelativeLayout {
    public FooterAppraises(Context context) {
        super(context);
        init(context);
    }

    public FooterAppraises(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FooterAppraises(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
       // Passing this as the root attaches the inflated views as children of this layout rather
       // than returning a separate tree.
       inflate(context, R.layout.footer_appraises,this);
    }
}
