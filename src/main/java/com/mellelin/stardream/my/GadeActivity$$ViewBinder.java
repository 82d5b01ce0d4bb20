/*
 * Binds the level screen's avatar, name, grade, title and headline texts, the progress bar view
 * and its frame, and the mission container into GadeActivity by id. unbind clears the same fields,
 * so the activity holds none of these views afterwards.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class GadeActivity$$ViewBinder<T extends GadeActivity> implements ButterKnife.ViewBinder<T> {

    @Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.img_user_logo = finder.castView((View) finder.findRequiredView(source, R.id.img_user_logo, "field 'img_user_logo'"), R.id.img_user_logo, "field 'img_user_logo'");
        target.tv_username = finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'"), R.id.tv_username, "field 'tv_username'");
        target.tv_grade = finder.castView((View) finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'"), R.id.tv_grade, "field 'tv_grade'");
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_big = finder.castView((View) finder.findRequiredView(source, R.id.tv_big, "field 'tv_big'"), R.id.tv_big, "field 'tv_big'");
        // vw_l is stored as a plain View, so it skips the castView step that the other seven
        // fields go through.
        target.vw_l = (View) finder.findRequiredView(source, R.id.vw_l, "field 'vw_l'");
        target.fl_total = finder.castView((View) finder.findRequiredView(source, R.id.fl_total, "field 'fl_total'"), R.id.fl_total, "field 'fl_total'");
        target.ll_body = finder.castView((View) finder.findRequiredView(source, R.id.ll_body, "field 'll_body'"), R.id.ll_body, "field 'll_body'");
    }

    /**
     * Nulls the same eight fields that bind assigned; a field added to bind also needs clearing
     * here.
     */
    @Override  public void unbind(T target) {
        target.img_user_logo = null;
        target.tv_username = null;
        target.tv_grade = null;
        target.tv_title = null;
        target.tv_big = null;
        target.vw_l = null;
        target.fl_total = null;
        target.ll_body = null;
    }

}
