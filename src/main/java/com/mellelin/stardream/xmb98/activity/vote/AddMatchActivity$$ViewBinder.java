/*
 * Copies the views of the match-creation screen into AddMatchActivity's fields and clears them
 * again. ButterKnife calls bind with a finder and a source view or activity. Each field is looked
 * up by its resource id and cast to the field's declared type, then assigned directly, so those
 * fields cannot be private in the activity. unbind nulls the same twelve fields so the activity
 * stops holding view references. Both methods must stay in step with the @Bind fields declared in
 * AddMatchActivity.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class AddMatchActivity$$ViewBinder<T extends AddMatchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the layout lacks the id, and
        // castView fails when the view is not of the cast type. A layout change therefore breaks
        // at bind time rather than surfacing later as a null field.
        target.ll_close = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_close, "field 'll_close'"), R.id.ll_close, "field 'll_close'");
        target.ll_select_vote = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_select_vote, "field 'll_select_vote'"), R.id.ll_select_vote, "field 'll_select_vote'");

        target.ll_vote_money = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_vote_money, "field 'll_vote_money'"), R.id.ll_vote_money, "field 'll_vote_money'");

        target.img_adds = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_adds, "field 'img_adds'"), R.id.img_adds, "field 'img_adds'");
        target.img_pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_pic, "field 'img_pic'"), R.id.img_pic, "field 'img_pic'");
        target.img_no_money = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_no_money, "field 'img_no_money'"), R.id.img_no_money, "field 'img_no_money'");

        target.img_money = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_money, "field 'img_money'"), R.id.img_money, "field 'img_money'");

        target.tv_vote_min_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_vote_min_title, "field 'tv_vote_min_title'"), R.id.tv_vote_min_title, "field 'tv_vote_min_title'");


        target.tv_b_date = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_b_date, "field 'tv_b_date'"), R.id.tv_b_date, "field 'tv_b_date'");
        target.tv_e_date = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_e_date, "field 'tv_e_date'"), R.id.tv_e_date, "field 'tv_e_date'");
        target.tv_bb_date = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_bb_date, "field 'tv_bb_date'"), R.id.tv_bb_date, "field 'tv_bb_date'");
        target.tv_ee_date = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_ee_date, "field 'tv_ee_date'"), R.id.tv_ee_date, "field 'tv_ee_date'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, so a new @Bind field needs a line in both
        // methods.
        target.ll_close = null;
        target.ll_select_vote = null;
        target.ll_vote_money = null;

        target.img_adds = null;
        target.img_pic = null;
        target.img_no_money = null;
        target.img_money = null;
        target.tv_vote_min_title = null;
        target.tv_b_date = null;
        target.tv_e_date = null;
        target.tv_bb_date = null;
        target.tv_ee_date = null;
    }
}
