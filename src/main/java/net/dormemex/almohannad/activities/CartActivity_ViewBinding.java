/*
 * Binds CartActivity's view fields and click handlers to views in a layout tree, and clears them
 * again. The one-argument constructor searches the activity's decor view. The two-argument
 * constructor looks up each required view by id, casts it to its field's type and stores it on the
 * activity, then wires debounced click listeners that call back into the activity. Four clickable
 * views are also kept in this object so that unbind can detach their listeners. unbind may run
 * once: it nulls the activity's fields, then the listeners, and a second call throws.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class CartActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private CartActivity target;

  /**
   * Views that carry listeners are kept here so unbind can still remove the listeners after the
   * activity's own fields have been nulled.
   */
  private View btnCouponView;

  private View btnDeleteCartView;

  /**
   * btnResume has no field on the activity, so this is the only reference kept to it.
   */
  private View btnResumeView;

  private View btnOrderNowView;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // The decor view covers the whole window, so ids are resolved across it; the content layout
    // must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has another type, so dropping or retyping one of these views in the layout fails here, when
    // the activity binds, rather than later.
    target.recycleCart = Utils.findRequiredViewAsType(source, R.id.recycleCart, "field 'recycleCart'", RecyclerView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txtCompany, "field 'txtCompany'", TextView.class);
    target.edCopon = Utils.findRequiredViewAsType(source, R.id.edCopon, "field 'edCopon'", EditText.class);
    target.txtValidation = Utils.findRequiredViewAsType(source, R.id.txtValidation, "field 'txtValidation'", TextView.class);
    target.linerCart = Utils.findRequiredViewAsType(source, R.id.linerCart, "field 'linerCart'", LinearLayout.class);
    target.txtfirst = Utils.findRequiredViewAsType(source, R.id.txtfirst, "field 'txtfirst'", TextView.class);
    target.relativeEmpty = Utils.findRequiredViewAsType(source, R.id.relativeEmpty, "field 'relativeEmpty'", RelativeLayout.class);
    // One view serves a field and two methods; it is found once, cast for the field, and the raw
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnOrderNow, "field 'btnOrderNow', method 'onClick', and method 'finishOrder'");
    target.btnOrderNow = Utils.castView(view, R.id.btnOrderNow, "field 'btnOrderNow'", Button.class);
    btnOrderNowView = view;
    // The debouncing listener ignores a tap that follows too closely on the previous one, so a
    // quick double tap runs this handler once; on each accepted tap onClick runs before
    // finishOrder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.finishOrder();
      }
    });
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.relativeTotal = Utils.findRequiredViewAsType(source, R.id.relativeTotal, "field 'relativeTotal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCoupon, "field 'btnCoupon' and method 'onClick'");
    target.btnCoupon = Utils.castView(view, R.id.btnCoupon, "field 'btnCoupon'", Button.class);
    btnCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linerTotal = Utils.findRequiredViewAsType(source, R.id.linerTotal, "field 'linerTotal'", LinearLayout.class);
    // Field and id names differ here: txtCartTitle is bound to the id txtTitle and txtcartValue to
    // txtValue.
    target.txtCartTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtCartTitle'", TextView.class);
    target.txtcartValue = Utils.findRequiredViewAsType(source, R.id.txtValue, "field 'txtcartValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDeleteCart, "field 'btnDeleteCart' and method 'deleteCart'");
    target.btnDeleteCart = Utils.castView(view, R.id.btnDeleteCart, "field 'btnDeleteCart'", ImageView.class);
    btnDeleteCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCart();
      }
    });
    // Only a click handler is bound, and it calls the activity's no-argument onClick, not the
    // View-taking onClick used by the other buttons.
    view = Utils.findRequiredView(source, R.id.btnResume, "method 'onClick'");
    btnResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    // target is null only after an earlier unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleCart = null;
    target.txtCompany = null;
    target.edCopon = null;
    target.txtValidation = null;
    target.linerCart = null;
    target.txtfirst = null;
    target.relativeEmpty = null;
    target.btnOrderNow = null;
    target.swipe = null;
    target.relativeTotal = null;
    target.btnCoupon = null;
    target.linerTotal = null;
    target.txtCartTitle = null;
    target.txtcartValue = null;
    target.btnDeleteCart = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures the activity.
    btnOrderNowView.setOnClickListener(null);
    btnOrderNowView = null;
    btnCouponView.setOnClickListener(null);
    btnCouponView = null;
    btnDeleteCartView.setOnClickListener(null);
    btnDeleteCartView = null;
    btnResumeView.setOnClickListener(null);
    btnResumeView = null;
  }
}
