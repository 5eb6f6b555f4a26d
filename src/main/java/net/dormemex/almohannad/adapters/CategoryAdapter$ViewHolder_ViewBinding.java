/*
 * Connects a CategoryAdapter row holder's image and name fields to views inside its item view, and
 * clears them on unbind.
 */
package net.dormemex.almohannad.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ViewHolder target;

  /**
   * There is no activity constructor: the source is the row's inflated item view, which must
   * contain both ids.
   */
  @UiThread
  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageCategory = Utils.findRequiredViewAsType(source, R.id.imageCategory, "field 'imageCategory'", ImageView.class);
    target.txtCategoryName = Utils.findRequiredViewAsType(source, R.id.txtCategoryName, "field 'txtCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCategory = null;
    target.txtCategoryName = null;
  }
}
