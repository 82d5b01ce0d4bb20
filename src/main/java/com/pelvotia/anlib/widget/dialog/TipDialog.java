/*
 * Shows a dialog built from the library layout, with a title and message set through setTitle and
 * setContentMsg. Both buttons close the dialog and then tell the listener which one was tapped.
 */
package com.pelvotia.anlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvotia.anlib.R;

/**
 * 提示框：标题、内容、取消与确定
 */
public class TipDialog extends Dialog implements View.OnClickListener {

    private final TextView title;
    private final TextView content;
    private TipClickListener listener;

    public TipDialog(Context context) {
        super(context, R.style.anlib_dialog);
        // The content view must be set before the findViewById calls below, which look up views
        // inside it.
        setContentView(R.layout.anlib_tip_dialog);
        title = findViewById(R.id.anlib_tip_title);
        content = findViewById(R.id.anlib_tip_content);
        findViewById(R.id.anlib_tip_cancel).setOnClickListener(this);
        findViewById(R.id.anlib_tip_ok).setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setContentMsg(String msg) {
        content.setText(msg);
    }

    public void setTipClickListener(TipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            // Any clicked view other than the cancel button reports false, which here means the OK
            // button.
            listener.onClick(v.getId() == R.id.anlib_tip_cancel);
        }
    }
}
