/*
 * Wires the five views of MechanismServiceActivity's layout into its annotated fields, and clears
 * them again. bind looks up each id in the source through the finder and casts it to the field's
 * type. unbind nulls the same fields so the activity no longer holds the views.
 */
package com.mellelin.stardream;

import butterknife.ButterKnife;

public class MechanismServiceActivity$$ViewBinder<T extends MechanismServiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the layout, and the quoted string
        // names the field in that failure.
        target.imageBanner = finder.castView(finder.findRequiredView(source, R.id.fi_banner, "field 'imageBanner'"), R.id.fi_banner, "field 'imageBanner'");
        target.tv_title01 = finder.castView(finder.findRequiredView(source, R.id.tv_title01, "field 'tv_title01'"), R.id.tv_title01, "field 'tv_title01'");
        target.tv_title02 = finder.castView(finder.findRequiredView(source, R.id.tv_title02, "field 'tv_title02'"), R.id.tv_title02, "field 'tv_title02'");
        target.tv_title03 = finder.castView(finder.findRequiredView(source, R.id.tv_title03, "field 'tv_title03'"), R.id.tv_title03, "field 'tv_title03'");
        target.tv_title04 = finder.castView(finder.findRequiredView(source, R.id.tv_title04, "field 'tv_title04'"), R.id.tv_title04, "field 'tv_title04'");
    }

    @Override
    public void unbind(T target) {
        target.imageBanner = null;
        target.tv_title01 = null;
        target.tv_title02 = null;
        target.tv_title03 = null;
        target.tv_title04 = null;
    }
}
