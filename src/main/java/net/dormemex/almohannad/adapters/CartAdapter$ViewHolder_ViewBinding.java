/*
 * Connects a cart row's views to its view holder and later releases them. The constructor looks up
 * each of the fourteen views in the row layout by its resource id and stores it in the matching
 * holder field. `findRequiredViewAsType` fails with an exception naming the field if a view is
 * missing or has a different class. `unbind` reverses this by setting every field back to null.
 */
package net.dormemex.almohannad.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.widgets.QuntityEditor;

public class CartAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until `unbind` runs. Null afterwards, which marks the binding as
   * already cleared.
   */
  private CartAdapter.ViewHolder target;

  /**
   * Call this with the inflated row as `source`. Every id must exist in that layout, or
   * construction stops at the first view that is missing.
   */
  @UiThread
  public CartAdapter$ViewHolder_ViewBinding(CartAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtTotals = Utils.findRequiredViewAsType(source, R.id.txtTotals, "field 'txtTotals'", TextView.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txtProductName, "field 'txtProductName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.quantityEditor = Utils.findRequiredViewAsType(source, R.id.quantityEditor, "field 'quantityEditor'", QuntityEditor.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txtTotalPrice, "field 'txtTotalPrice'", TextView.class);
    target.txtStock = Utils.findRequiredViewAsType(source, R.id.txtStock, "field 'txtStock'", TextView.class);
    target.btnRemoveProduct = Utils.findRequiredViewAsType(source, R.id.btnRemoveProduct, "field 'btnRemoveProduct'", ImageView.class);
    target.imageCompany = Utils.findRequiredViewAsType(source, R.id.imageCompany, "field 'imageCompany'", ImageView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txtCompany, "field 'txtCompany'", TextView.class);
    target.txtCardAmount = Utils.findRequiredViewAsType(source, R.id.txtCardAmount, "field 'txtCardAmount'", TextView.class);
    target.txtCardStore = Utils.findRequiredViewAsType(source, R.id.txtCardStore, "field 'txtCardStore'", TextView.class);
    // Stored as a `RelativeLayout` because the adapter replaces its background with a gradient
    // drawable.
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    target.cardAmount = Utils.findRequiredViewAsType(source, R.id.cardAmount, "field 'cardAmount'", CardView.class);
    target.cardStore = Utils.findRequiredViewAsType(source, R.id.cardStore, "field 'cardStore'", CardView.class);
  }

  /**
   * Allowed once per binding. Clearing `this.target` before the fields makes a second call throw
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views, so the holder no longer
    // points at that layout.
    target.txtTotals = null;
    target.txtProductName = null;
    target.txtPrice = null;
    target.quantityEditor = null;
    target.txtTotalPrice = null;
    target.txtStock = null;
    target.btnRemoveProduct = null;
    target.imageCompany = null;
    target.txtCompany = null;
    target.txtCardAmount = null;
    target.txtCardStore = null;
    target.background = null;
    target.cardAmount = null;
    target.cardStore = null;
  }
}
