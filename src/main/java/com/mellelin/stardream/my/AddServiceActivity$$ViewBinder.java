/*
 * Connects the activity's view fields to the views in its layout, and later lets go of them. bind
 * looks up each of 27 views by resource id through the Finder, casts it to the field's type and
 * assigns it. unbind sets the same 27 fields back to null. bind has to run before the activity
 * touches any of these fields, since until then they are null. After unbind they read as null
 * again.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

/**
 * Typed on T rather than on the activity itself, so one binder can fill a subclass of the activity
 * too. The fields it writes have no access modifier, which only code in the same package can
 * reach.
 */
public class AddServiceActivity$$ViewBinder<T extends com.mellelin.stardream.my.AddServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in and is passed to the Finder unchanged; target
   * is the object whose fields are filled. Each lookup stands alone, so their order does not
   * matter. If one lookup fails, the rest of bind does not run.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; it only carries each view from
    // findRequiredView to castView.
    View view;
    // findRequiredView throws instead of returning null when the id is not found in source; the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    // castView converts the found View to the field's declared type, here TextView. A view of
    // another type under this id makes it fail with the same field name in the message.
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // The four text inputs follow. Their text is read only when the form is submitted, so binding
    // stores the views and no text.
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'edit_address'");
    target.edit_address = finder.castView(view, R.id.edit_address, "field 'edit_address'");
    view = finder.findRequiredView(source, R.id.edit_price, "field 'edit_price'");
    target.edit_price = finder.castView(view, R.id.edit_price, "field 'edit_price'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'edit_name'");
    target.edit_name = finder.castView(view, R.id.edit_name, "field 'edit_name'");
    // Image slots come in pairs: a placeholder view ending in _add and the view that later shows
    // the chosen picture. Pairs 1 to 3 appear here in reverse order, which has no effect because
    // each assignment stands alone.
    view = finder.findRequiredView(source, R.id.img_image3_add, "field 'img_image3_add'");
    target.img_image3_add = finder.castView(view, R.id.img_image3_add, "field 'img_image3_add'");
    view = finder.findRequiredView(source, R.id.img_image2_add, "field 'img_image2_add'");
    target.img_image2_add = finder.castView(view, R.id.img_image2_add, "field 'img_image2_add'");
    view = finder.findRequiredView(source, R.id.img_image1_add, "field 'img_image1_add'");
    target.img_image1_add = finder.castView(view, R.id.img_image1_add, "field 'img_image1_add'");
    view = finder.findRequiredView(source, R.id.img_image3, "field 'img_image3'");
    target.img_image3 = finder.castView(view, R.id.img_image3, "field 'img_image3'");
    view = finder.findRequiredView(source, R.id.img_image2, "field 'img_image2'");
    target.img_image2 = finder.castView(view, R.id.img_image2, "field 'img_image2'");
    view = finder.findRequiredView(source, R.id.img_image1, "field 'img_image1'");
    target.img_image1 = finder.castView(view, R.id.img_image1, "field 'img_image1'");
    // From slot 4 on, each slot's _add view is bound just before its image view, up to slot 11.
    view = finder.findRequiredView(source, R.id.img_image4_add, "field 'img_image4_add'");
    target.img_image4_add = finder.castView(view, R.id.img_image4_add, "field 'img_image4_add'");
    view = finder.findRequiredView(source, R.id.img_image4, "field 'img_image4'");
    target.img_image4 = finder.castView(view, R.id.img_image4, "field 'img_image4'");
    view = finder.findRequiredView(source, R.id.img_image5_add, "field 'img_image5_add'");
    target.img_image5_add = finder.castView(view, R.id.img_image5_add, "field 'img_image5_add'");
    view = finder.findRequiredView(source, R.id.img_image5, "field 'img_image5'");
    target.img_image5 = finder.castView(view, R.id.img_image5, "field 'img_image5'");
    view = finder.findRequiredView(source, R.id.img_image6_add, "field 'img_image6_add'");
    target.img_image6_add = finder.castView(view, R.id.img_image6_add, "field 'img_image6_add'");
    view = finder.findRequiredView(source, R.id.img_image6, "field 'img_image6'");
    target.img_image6 = finder.castView(view, R.id.img_image6, "field 'img_image6'");
    view = finder.findRequiredView(source, R.id.img_image7_add, "field 'img_image7_add'");
    target.img_image7_add = finder.castView(view, R.id.img_image7_add, "field 'img_image7_add'");
    view = finder.findRequiredView(source, R.id.img_image7, "field 'img_image7'");
    target.img_image7 = finder.castView(view, R.id.img_image7, "field 'img_image7'");
    view = finder.findRequiredView(source, R.id.img_image8_add, "field 'img_image8_add'");
    target.img_image8_add = finder.castView(view, R.id.img_image8_add, "field 'img_image8_add'");
    view = finder.findRequiredView(source, R.id.img_image8, "field 'img_image8'");
    target.img_image8 = finder.castView(view, R.id.img_image8, "field 'img_image8'");
    view = finder.findRequiredView(source, R.id.img_image9_add, "field 'img_image9_add'");
    target.img_image9_add = finder.castView(view, R.id.img_image9_add, "field 'img_image9_add'");
    view = finder.findRequiredView(source, R.id.img_image9, "field 'img_image9'");
    target.img_image9 = finder.castView(view, R.id.img_image9, "field 'img_image9'");
    view = finder.findRequiredView(source, R.id.img_image10_add, "field 'img_image10_add'");
    target.img_image10_add = finder.castView(view, R.id.img_image10_add, "field 'img_image10_add'");
    view = finder.findRequiredView(source, R.id.img_image10, "field 'img_image10'");
    target.img_image10 = finder.castView(view, R.id.img_image10, "field 'img_image10'");
    view = finder.findRequiredView(source, R.id.img_image11_add, "field 'img_image11_add'");
    target.img_image11_add = finder.castView(view, R.id.img_image11_add, "field 'img_image11_add'");
    view = finder.findRequiredView(source, R.id.img_image11, "field 'img_image11'");
    target.img_image11 = finder.castView(view, R.id.img_image11, "field 'img_image11'");
  }

  /**
   * Clears exactly the 27 fields that bind set, so the target no longer holds references to the
   * views.
   */
  @Override
  public void unbind(T target) {
    // From here on the fields read as null, just as before bind ran.
    target.tv_submit = null;
    target.edit_content = null;
    target.edit_address = null;
    target.edit_price = null;
    target.edit_name = null;
    target.img_image3_add = null;
    target.img_image2_add = null;
    target.img_image1_add = null;
    target.img_image3 = null;
    target.img_image2 = null;
    target.img_image1 = null;
    target.img_image4_add = null;
    target.img_image4 = null;
    target.img_image5_add = null;
    target.img_image5 = null;
    target.img_image6_add = null;
    target.img_image6 = null;
    target.img_image7_add = null;
    target.img_image7 = null;
    target.img_image8_add = null;
    target.img_image8 = null;
    target.img_image9_add = null;
    target.img_image9 = null;
    target.img_image10_add = null;
    target.img_image10 = null;
    target.img_image11_add = null;
    target.img_image11 = null;
  }
}
