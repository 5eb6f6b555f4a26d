/*
 * Looks up each view of a confirmed-order card row by its id and stores it in the matching holder
 * field. On unbind it drops the holder and nulls every one of those fields. The constructor must
 * run before unbind, and unbind may run only once.
 */
package net.dormemex.almohannad.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class ConfirmedOrderCardsAdapter$OrdersViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null so that a second unbind can be detected.
   */
  private ConfirmedOrderCardsAdapter.OrdersViewHolder target;

  @UiThread
  public ConfirmedOrderCardsAdapter$OrdersViewHolder_ViewBinding(
      ConfirmedOrderCardsAdapter.OrdersViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or the view
    // is not of the given class. A renamed or removed id in item_confirmed_order_card therefore
    // fails as soon as the row is bound.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.txtCardName = Utils.findRequiredViewAsType(source, R.id.txtCardName, "field 'txtCardName'", TextView.class);
    target.txtValue = Utils.findRequiredViewAsType(source, R.id.txtValue, "field 'txtValue'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txtQuantity, "field 'txtQuantity'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", Button.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btnCall, "field 'btnCall'", Button.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtFinalValue = Utils.findRequiredViewAsType(source, R.id.txtFinalValue, "field 'txtFinalValue'", TextView.class);
    target.txtSupport = Utils.findRequiredViewAsType(source, R.id.txtSupport, "field 'txtSupport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmedOrderCardsAdapter.OrdersViewHolder target = this.target;
    // A second call finds target already null and throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the holder reference is released; the fields are then nulled
    // through the local copy.
    this.target = null;

    target.image = null;
    target.txtCardName = null;
    target.txtValue = null;
    target.txtQuantity = null;
    target.btnShare = null;
    target.btnCall = null;
    target.txtStatus = null;
    target.txtFinalValue = null;
    target.txtSupport = null;
  }
}
