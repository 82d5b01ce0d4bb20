/*
 * Butter Knife binder for the help screen. bind looks up seven views by id in the source and casts
 * each one into the matching MyHelpActivity field. unbind sets those same seven fields back to
 * null, so the activity no longer holds the views.
 */
package com.mellelin.stardream.my;

import android.view.View;

import com.mellelin.stardream.R;

public class MyHelpActivity$$ViewBinder<T extends MyHelpActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field description if the id is absent, so every
        // id listed here must exist in the inflated layout. castView then converts the view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
        target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
        view = finder.findRequiredView(source, R.id.tv_personal, "field 'tv_personal'");
        target.tv_personal = finder.castView(view, R.id.tv_personal, "field 'tv_personal'");
        view = finder.findRequiredView(source, R.id.tv_mechanism, "field 'tv_mechanism'");
        target.tv_mechanism = finder.castView(view, R.id.tv_mechanism, "field 'tv_mechanism'");
        view = finder.findRequiredView(source, R.id.ll_mechanism, "field 'll_mechanism'");
        target.ll_mechanism = finder.castView(view, R.id.ll_mechanism, "field 'll_mechanism'");
        view = finder.findRequiredView(source, R.id.ll_help, "field 'll_help'");
        target.ll_help = finder.castView(view, R.id.ll_help, "field 'll_help'");
        view = finder.findRequiredView(source, R.id.ll_personal, "field 'll_personal'");
        target.ll_personal = finder.castView(view, R.id.ll_personal, "field 'll_personal'");
        view = finder.findRequiredView(source, R.id.ll_help01, "field 'll_help01'");
        target.ll_help01 = finder.castView(view, R.id.ll_help01, "field 'll_help01'");
    }

    @Override
    public void unbind(T target) {
        // This must null exactly the fields that bind assigned, so a field added to bind needs a
        // matching line here.
        target.llClose = null;
        target.tv_personal = null;
        target.tv_mechanism = null;
        target.ll_mechanism = null;
        target.ll_help = null;
        target.ll_personal = null;
        target.ll_help01 = null;
    }
}
