/*
 * Binds the close row of MyMessageActivity from ll_close and clears it on unbind; binding fails if
 * the layout lacks that id.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.llClose = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.ll_close, "field 'llClose'"), R.id.ll_close, "field 'llClose'");
    }

    @Override
    public void unbind(T target) {
        target.llClose = null;
    }
}
