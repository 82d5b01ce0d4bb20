/*
 * Binds the views of the profile-editing activity to its fields, and clears those fields again
 * when unbinding. For each field, bind looks up the view in `source` by resource id with
 * `findRequiredView`, casts it to the field's widget type with `castView`, and writes it straight
 * into the target activity. `unbind` sets every field that bind filled back to null. The
 * activity's code can use these fields only after bind has run and before unbind runs. The quoted
 * description passed with each id is the text the finder puts in its error message when a required
 * view is missing or has the wrong type.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

/**
 * The bound `T extends MyInfoActivity` lets this class assign the target's fields directly, so
 * every field written here must be visible within the package, not private.
 */
public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local holder is reused for every lookup. Each raw view is kept only until it is cast
        // and stored in its field.
        View view;
        // Each field takes two steps: a required lookup that fails if the id is absent from the
        // layout, then a checked cast to the declared type. A layout change that drops or retypes
        // one of these ids therefore breaks binding for the whole screen.
        view = (View) finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
        target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
        view = (View) finder.findRequiredView(source, R.id.age, "field 'age'");
        target.age = (EditText) finder.castView(view, R.id.age, "field 'age'");
        view = (View) finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
        view = (View) finder.findRequiredView(source, R.id.language, "field 'language'");
        target.language = (EditText) finder.castView(view, R.id.language, "field 'language'");
        view = (View) finder.findRequiredView(source, R.id.high, "field 'high'");
        target.high = (EditText) finder.castView(view, R.id.high, "field 'high'");
        view = (View) finder.findRequiredView(source, R.id.weight, "field 'weight'");
        target.weight = (EditText) finder.castView(view, R.id.weight, "field 'weight'");
        view = (View) finder.findRequiredView(source, R.id.bodysize, "field 'bodysize'");
        target.bodysize = (EditText) finder.castView(view, R.id.bodysize, "field 'bodysize'");
        view = (View) finder.findRequiredView(source, R.id.bodysize1, "field 'bodysize1'");
        target.bodysize1 = (EditText) finder.castView(view, R.id.bodysize1, "field 'bodysize1'");
        view = (View) finder.findRequiredView(source, R.id.bodysize2, "field 'bodysize2'");
        target.bodysize2 = (EditText) finder.castView(view, R.id.bodysize2, "field 'bodysize2'");
        view = (View) finder.findRequiredView(source, R.id.detail, "field 'detail'");
        target.detail = (EditText) finder.castView(view, R.id.detail, "field 'detail'");
        view = (View) finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
        target.nickname = (EditText) finder.castView(view, R.id.nickname, "field 'nickname'");
        view = (View) finder.findRequiredView(source, R.id.edit_price, "field 'edit_price'");
        target.edit_price = (EditText) finder.castView(view, R.id.edit_price, "field 'edit_price'");
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
        target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
        target.tv_sex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
        view = (View) finder.findRequiredView(source, R.id.tv_back_change, "field 'tv_back_change'");
        target.tv_back_change = (TextView) finder.castView(view, R.id.tv_back_change, "field 'tv_back_change'");
        view = (View) finder.findRequiredView(source, R.id.tv_isCertify, "field 'tv_isCertify'");
        target.tv_isCertify = (TextView) finder.castView(view, R.id.tv_isCertify, "field 'tv_isCertify'");
        // The two image views are bound like the text fields. The activity later fills them with
        // the loaded or uploaded avatar and background bitmaps.
        view = (View) finder.findRequiredView(source, R.id.img_bg_logo, "field 'img_bg_logo'");
        target.img_bg_logo = (ImageView) finder.castView(view, R.id.img_bg_logo, "field 'img_bg_logo'");
        view = (View) finder.findRequiredView(source, R.id.img_logo, "field 'img_logo'");
        target.img_logo = (ImageView) finder.castView(view, R.id.img_logo, "field 'img_logo'");
        view = (View) finder.findRequiredView(source, R.id.ll_type, "field 'll_type'");
        target.ll_type = (LinearLayout) finder.castView(view, R.id.ll_type, "field 'll_type'");
        view = (View) finder.findRequiredView(source, R.id.ll_record, "field 'll_record'");
        target.ll_record = (LinearLayout) finder.castView(view, R.id.ll_record, "field 'll_record'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order bind filled them. After this runs, any code in
        // the activity that still touches one of these fields gets null.
        target.llClose = null;
        target.age = null;
        target.address = null;
        target.language = null;
        target.high = null;
        target.weight = null;
        target.bodysize = null;
        target.bodysize1 = null;
        target.bodysize2 = null;
        target.detail = null;
        target.nickname = null;
        target.edit_price = null;
        target.tv_submit = null;
        target.tv_name = null;
        target.tv_sex = null;
        target.tv_back_change = null;
        target.tv_isCertify = null;
        target.img_bg_logo = null;
        target.img_logo = null;
        target.ll_type = null;
        target.ll_record = null;
    }
}
