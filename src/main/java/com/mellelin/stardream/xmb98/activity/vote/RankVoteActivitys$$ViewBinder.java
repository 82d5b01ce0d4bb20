package com.mellelin.stardream.xmb98.activity.vote;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RankVoteActivitys$$ViewBinder<T extends RankVoteActivitys> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // View for field 'll_close' with annotation id 'll_close'.
        target.ll_close = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_close, "field 'll_close'"), R.id.ll_close, "field 'll_close'");
        // View for field 'tv_head_title' with annotation id 'tv_head_title'.
        target.tv_head_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_head_title, "field 'tv_head_title'"), R.id.tv_head_title, "field 'tv_head_title'");
        // View for field 'ptr' with annotation id 'fr_ptr'.
        target.ptr = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'"), R.id.fr_ptr, "field 'ptr'");
        // View for field 'listView' with annotation id 'fr_listview'.
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.fr_listview, "field 'listView'"), R.id.fr_listview, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.ll_close = null;
        target.tv_head_title = null;
        target.ptr = null;
        target.listView = null;
    }
}
