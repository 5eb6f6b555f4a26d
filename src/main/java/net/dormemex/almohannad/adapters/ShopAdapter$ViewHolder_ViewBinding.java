/*
 * Connects a ShopAdapter.ViewHolder to the views of its row and later removes that link. The
 * constructor looks up each view by id and stores it in the holder's fields. unbind clears those
 * fields and may run only once.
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

public class ShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopAdapter.ViewHolder target;

  @UiThread
  public ShopAdapter$ViewHolder_ViewBinding(ShopAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id, or if that view has
    // another type; the quoted name appears in the error message.
    target.imageShop = Utils.findRequiredViewAsType(source, R.id.imageShop, "field 'imageShop'", ImageView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txtShopName, "field 'txtShopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageShop = null;
    target.txtShopName = null;
  }
}
