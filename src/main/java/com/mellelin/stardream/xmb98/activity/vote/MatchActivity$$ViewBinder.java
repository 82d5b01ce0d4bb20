package com.mellelin.stardream.xmb98.activity.vote;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

/**
 * Binds the pager and the ll_right row of the match list screen into MatchActivity's fields, and
 * nulls both on unbind.
 */
public class MatchActivity$$ViewBinder<T extends MatchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The field is named mViewPager but is looked up by the id vp, so the layout must keep
        // that id.
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'mViewPager'"), R.id.vp, "field 'mViewPager'");
        target.ll_right = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_right, "field 'll_right'"), R.id.ll_right, "field 'll_right'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.ll_right = null;
    }
}
