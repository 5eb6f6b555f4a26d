package net.dormemex.almohannad.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class OrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrdersAdapter.ViewHolder target;

  @UiThread
  public OrdersAdapter$ViewHolder_ViewBinding(OrdersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtOrderNumber = Utils.findRequiredViewAsType(source, R.id.txtOrderNumber, "field 'txtOrderNumber'", TextView.class);
    target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txtOrderDate, "field 'txtOrderDate'", TextView.class);
    target.txtOrderTotal = Utils.findRequiredViewAsType(source, R.id.txtOrderTotal, "field 'txtOrderTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrderNumber = null;
    target.txtOrderDate = null;
    target.txtOrderTotal = null;
  }
}
