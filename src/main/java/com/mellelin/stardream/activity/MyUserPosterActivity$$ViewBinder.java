/*
 * Binds the three views that MyUserPosterActivity marks with @Bind. bind looks up each id in the
 * source through the ButterKnife finder, casts the view and stores it in the target's field.
 * unbind nulls the same three fields so the activity drops those references.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;
import com.mellelin.stardream.widget.BarrageView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;

public class MyUserPosterActivity$$ViewBinder<T extends MyUserPosterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookups are required, so a layout missing any one of these ids makes bind fail
        // instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (LRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.barrageView, "field 'mBarrageView'");
        target.mBarrageView = (BarrageView) finder.castView(view, R.id.barrageView, "field 'mBarrageView'");
        view = finder.findRequiredView(source, R.id.ll_close, "field 'll_close'");
        target.ll_close = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'll_close'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.mBarrageView = null;
        target.ll_close = null;
    }
}
