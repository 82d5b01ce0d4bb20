/*
 * Binds the two tab label TextViews of the follow screen into FollowActivity by id, and nulls them
 * again on unbind.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class FollowActivity$$ViewBinder<T extends FollowActivity> implements ButterKnife.ViewBinder<T> {

    @Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Both ids are required; a layout without either one fails at bind with the quoted field
        // name.
        target.o1_txt = finder.castView((View) finder.findRequiredView(source, R.id.o1_txt, "field 'o1_txt'"), R.id.o1_txt, "field 'o1_txt'");
        target.o2_txt = finder.castView((View) finder.findRequiredView(source, R.id.o2_txt, "field 'o2_txt'"), R.id.o2_txt, "field 'o2_txt'");
    }

    @Override  public void unbind(T target) {
        target.o1_txt = null;
        target.o2_txt = null;
    }

}
