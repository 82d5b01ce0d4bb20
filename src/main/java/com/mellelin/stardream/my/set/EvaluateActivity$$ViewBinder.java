/*
 * Binds EvaluateActivity's five view fields, covering the rating bar, score label, review text
 * box, avatar image and nickname label, to their layout views by id. Each view is looked up as
 * required, so a missing id fails with the quoted field description, and is then cast to the
 * field's type. unbind sets all five fields back to null so the activity stops holding them.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rating_bar, "field 'rating_bar'");
        target.rating_bar = finder.castView(view, R.id.rating_bar, "field 'rating_bar'");
        view = finder.findRequiredView(source, R.id.tv_rating_val, "field 'tv_rating_val'");
        target.tv_rating_val = finder.castView(view, R.id.tv_rating_val, "field 'tv_rating_val'");
        view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
        target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
        view = finder.findRequiredView(source, R.id.img_logo, "field 'img_logo'");
        target.img_logo = finder.castView(view, R.id.img_logo, "field 'img_logo'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
        target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    }

    /**
     * Must cover exactly the fields that bind assigns, so that none is left pointing at an old
     * view.
     */
    @Override public void unbind(T target) {
        target.rating_bar = null;
        target.tv_rating_val = null;
        target.edit_content = null;
        target.img_logo = null;
        target.tv_nickname = null;
    }
}
