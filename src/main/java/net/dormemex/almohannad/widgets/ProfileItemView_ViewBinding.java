/*
 * Binds a ProfileItemView's title and icon fields by looking them up by id in a source view, and
 * clears them again on unbind.
 */
package net.dormemex.almohannad.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class ProfileItemView_ViewBinding implements Unbinder {
  private ProfileItemView target;

  @UiThread
  public ProfileItemView_ViewBinding(ProfileItemView target) {
    // The view acts as its own source, so the ids are looked up among its own children.
    this(target, target);
  }

  @UiThread
  public ProfileItemView_ViewBinding(ProfileItemView target, View source) {
    this.target = target;

    // A required lookup fails with the quoted field description if the id is absent or is not of
    // the expected type.
    target.itemTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'itemTitleTextView'", TextView.class);
    target.itemIconImageView = Utils.findRequiredViewAsType(source, R.id.img_item_image, "field 'itemIconImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileItemView target = this.target;
    // Because target is set to null on the first unbind, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTextView = null;
    target.itemIconImageView = null;
  }
}
