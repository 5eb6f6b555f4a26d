/*
 * Binds MaintenanceActivity's close and retry buttons from a root view and attaches debounced
 * click listeners that forward to onCloseAppClicked and onTry. Only the close button is also
 * stored in an activity field. Both views are held here so unbind can detach their listeners, and
 * unbind may run only once.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class MaintenanceActivity_ViewBinding implements Unbinder {
  private MaintenanceActivity target;

  private View btnCloseAppView;

  private View btnTryView;

  @UiThread
  public MaintenanceActivity_ViewBinding(MaintenanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceActivity_ViewBinding(final MaintenanceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCloseApp, "field 'btnCloseApp' and method 'onCloseAppClicked'");
    // The view found above is cast to Button and stored; the message string names the field if the
    // cast fails.
    target.btnCloseApp = Utils.castView(view, R.id.btnCloseApp, "field 'btnCloseApp'", Button.class);
    btnCloseAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAppClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTry, "method 'onTry'");
    btnTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the views is what makes the check above reject a second unbind.
    this.target = null;

    target.btnCloseApp = null;

    btnCloseAppView.setOnClickListener(null);
    btnCloseAppView = null;
    btnTryView.setOnClickListener(null);
    btnTryView = null;
  }
}
