/*
 * Binds OfferFragment's RecyclerView, two TextViews, SwipeRefreshLayout and BackButton fields by
 * looking each id up in the inflated root and checking its type. Construction fails if any view is
 * missing or has another type. unbind nulls the five fields and throws IllegalStateException when
 * the bindings were already cleared. No click listeners are attached, so only the fragment
 * reference is held here.
 */
package net.dormemex.almohannad.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.widgets.BackButton;

public class OfferFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a later unbind sees null and throws.
   */
  private OfferFragment target;

  @UiThread
  public OfferFragment_ViewBinding(OfferFragment target, View source) {
    this.target = target;

    target.recycleOffer = Utils.findRequiredViewAsType(source, R.id.recycleOffer, "field 'recycleOffer'", RecyclerView.class);
    target.txtCards = Utils.findRequiredViewAsType(source, R.id.txtCards, "field 'txtCards'", TextView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", BackButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleOffer = null;
    target.txtCards = null;
    target.txtNoData = null;
    target.swipe = null;
    target.btnBack = null;
  }
}
