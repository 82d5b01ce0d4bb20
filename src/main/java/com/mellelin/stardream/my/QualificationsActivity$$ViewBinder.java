/*
 * Wires the views of the QualificationsActivity layout into that activity's fields and clears them
 * again. bind looks up each of the twelve ids in source through the ButterKnife Finder, requiring
 * each one to be present, and casts it to its field's widget type. unbind sets the same twelve
 * fields back to null. Both methods have to stay in step with the @Bind fields of the activity: a
 * field added there needs a lookup in bind and a matching null in unbind.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class QualificationsActivity$$ViewBinder<T extends QualificationsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent rather than handing back null, and the
        // quoted field name is there for that failure message. castView then fails if the found
        // view is not the field's widget type, so a layout change is caught when the screen binds.
        target.llClose = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_close, "field 'llClose'"), R.id.ll_close, "field 'llClose'");
        target.edit_title01 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_title01, "field 'edit_title01'"), R.id.edit_title01, "field 'edit_title01'");
        target.edit_title02 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_title02, "field 'edit_title02'"), R.id.edit_title02, "field 'edit_title02'");
        target.edit_title03 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_title03, "field 'edit_title03'"), R.id.edit_title03, "field 'edit_title03'");
        target.edit_title04 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_title04, "field 'edit_title04'"), R.id.edit_title04, "field 'edit_title04'");
        target.edit_title05 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_title05, "field 'edit_title05'"), R.id.edit_title05, "field 'edit_title05'");
        target.edit_title06 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_title06, "field 'edit_title06'"), R.id.edit_title06, "field 'edit_title06'");
        target.img_01 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_01, "field 'img_01'"), R.id.img_01, "field 'img_01'");
        target.img_02 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_02, "field 'img_02'"), R.id.img_02, "field 'img_02'");
        target.img_03 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_03, "field 'img_03'"), R.id.img_03, "field 'img_03'");
        target.img_04 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_04, "field 'img_04'"), R.id.img_04, "field 'img_04'");
        target.tv_submit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'"), R.id.tv_submit, "field 'tv_submit'");
    }

    @Override
    public void unbind(T target) {
        // Once unbind runs, code that still touches these fields, such as a late callback, gets
        // null instead of a view.
        target.llClose = null;
        target.edit_title01 = null;
        target.edit_title02 = null;
        target.edit_title03 = null;
        target.edit_title04 = null;
        target.edit_title05 = null;
        target.edit_title06 = null;
        target.img_01 = null;
        target.img_02 = null;
        target.img_03 = null;
        target.img_04 = null;
        target.tv_submit = null;
    }
}
