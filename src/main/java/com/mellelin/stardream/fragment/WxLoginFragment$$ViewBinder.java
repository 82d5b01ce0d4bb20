/*
 * Binds the five views of the WxLoginFragment layout to the fragment's fields by resource id, and
 * clears those fields again on unbind. bind must run before the fragment uses any of these views;
 * unbind drops every reference so the fragment no longer holds the views.
 */
package com.mellelin.stardream.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class WxLoginFragment$$ViewBinder<T extends com.mellelin.stardream.fragment.WxLoginFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found in source by id and then cast to the type of its field. findRequiredView
     * fails when the id is absent, and the quoted field name goes into that error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_mobile_login, "field 'tv_mobile_login'");
        target.tv_mobile_login = finder.castView(view, R.id.tv_mobile_login, "field 'tv_mobile_login'");
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register'");
        target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
        view = finder.findRequiredView(source, R.id.img_wx_login, "field 'img_wx_login'");
        target.img_wx_login = finder.castView(view, R.id.img_wx_login, "field 'img_wx_login'");
        view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol'");
        target.tv_protocol = finder.castView(view, R.id.tv_protocol, "field 'tv_protocol'");
        view = finder.findRequiredView(source, R.id.tv_protocols, "field 'tv_protocols'");
        target.tv_protocols = finder.castView(view, R.id.tv_protocols, "field 'tv_protocols'");
    }

    /**
     * Nulls exactly the five fields that bind set, so nothing of the old view tree stays reachable
     * through the fragment.
     */
    @Override public void unbind(T target) {
        target.tv_mobile_login = null;
        target.tv_register = null;
        target.img_wx_login = null;
        target.tv_protocol = null;
        target.tv_protocols = null;
    }
}
