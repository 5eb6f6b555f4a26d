/*
 * Binds OrderActivity's four text fields and its recycler from a root view. Each lookup fails with
 * a message naming the field if the id is missing or the view is of another type. unbind clears
 * all five fields once; the target is nulled first, so a second call throws IllegalStateException.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // The decor view is used as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // Each lookup finds and casts in one step, and none depends on another, so their order does
    // not matter.
    target.txtOrderNumber = Utils.findRequiredViewAsType(source, R.id.txtOrderNumber, "field 'txtOrderNumber'", TextView.class);
    target.txtDateOrdered = Utils.findRequiredViewAsType(source, R.id.txtDateOrdered, "field 'txtDateOrdered'", TextView.class);
    target.txtDateUpdate = Utils.findRequiredViewAsType(source, R.id.txtDateUpdate, "field 'txtDateUpdate'", TextView.class);
    target.txtOrderTotal = Utils.findRequiredViewAsType(source, R.id.txtOrderTotal, "field 'txtOrderTotal'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrderNumber = null;
    target.txtDateOrdered = null;
    target.txtDateUpdate = null;
    target.txtOrderTotal = null;
    target.recycler = null;
  }
}
