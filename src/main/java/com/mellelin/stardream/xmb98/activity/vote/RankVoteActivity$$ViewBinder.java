/*
 * Looks up the four views that RankVoteActivity marks with @Bind and assigns them to its fields;
 * unbind clears the same fields again.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RankVoteActivity$$ViewBinder<T extends RankVoteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when an id is absent, so after
        // bind returns every one of these fields is non-null.
        view = finder.findRequiredView(source, R.id.ll_close, "field 'll_close'");
        target.ll_close = finder.castView(view, R.id.ll_close, "field 'll_close'");
        view = finder.findRequiredView(source, R.id.tv_head_title, "field 'tv_head_title'");
        target.tv_head_title = finder.castView(view, R.id.tv_head_title, "field 'tv_head_title'");
        view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
        target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
        view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these four fields are null, so no code may touch them until bind runs
        // again.
        target.ll_close = null;
        target.tv_head_title = null;
        target.ptr = null;
        target.listView = null;
    }
}
