/*
 * Connects six views of the about-us screen to fields of the activity. bind looks up each id
 * through the finder, casts the view to the field's widget type and stores it. unbind sets those
 * same six fields back to null. The quoted text in each call names the field, so ButterKnife's
 * error for a missing view or a wrong type points at it.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at the first id that is missing, so any fields assigned before it
        // stay set and the ones after it are never assigned.
        view = (View) finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
        target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
        view = (View) finder.findRequiredView(source, R.id.ll_version, "field 'll_version'");
        target.ll_version = (LinearLayout) finder.castView(view, R.id.ll_version, "field 'll_version'");
        view = (View) finder.findRequiredView(source, R.id.tv_about, "field 'tv_about'");
        target.tv_about = (TextView) finder.castView(view, R.id.tv_about, "field 'tv_about'");
        view = (View) finder.findRequiredView(source, R.id.tv_concat, "field 'tv_concat'");
        target.tv_concat = (TextView) finder.castView(view, R.id.tv_concat, "field 'tv_concat'");
        view = (View) finder.findRequiredView(source, R.id.tv_vesion, "field 'tv_vesion'");
        target.tv_vesion = (TextView) finder.castView(view, R.id.tv_vesion, "field 'tv_vesion'");
        view = (View) finder.findRequiredView(source, R.id.tv_vresions, "field 'tv_vresions'");
        target.tv_vresions = (TextView) finder.castView(view, R.id.tv_vresions, "field 'tv_vresions'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the six fields set in bind, so the activity keeps no view references
        // after unbinding.
        target.llClose = null;
        target.ll_version = null;
        target.tv_about = null;
        target.tv_concat = null;
        target.tv_vesion = null;
        target.tv_vresions = null;
    }
}
