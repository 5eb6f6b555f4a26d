/*
 * Connects TermsActivity's terms field to its TextView from the layout, and clears it on unbind.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity target;

  @UiThread
  public TermsActivity_ViewBinding(TermsActivity target) {
    // The window's decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsActivity_ViewBinding(TermsActivity target, View source) {
    this.target = target;

    target.terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'terms'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsActivity target = this.target;
    // A second unbind throws, since the first dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.terms = null;
  }
}
