/*
 * Binds NotificationFragment's RecyclerView, SwipeRefreshLayout and BackButton fields to views
 * looked up by id in the inflated root. Construction fails if an id is missing or a view has
 * another type. unbind nulls the three fields again and throws if called a second time. None of
 * these views gets a click listener, so no views are kept here for cleanup.
 */
package net.dormemex.almohannad.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.widgets.BackButton;

public class NotificationFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.recycleNotification = Utils.findRequiredViewAsType(source, R.id.recycleNotification, "field 'recycleNotification'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", BackButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleNotification = null;
    target.swipe = null;
    target.btnBack = null;
  }
}
