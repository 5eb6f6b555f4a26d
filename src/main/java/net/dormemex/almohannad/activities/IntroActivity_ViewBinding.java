/*
 * Wires IntroActivity's views by id from a root view: two fields are assigned directly, and the
 * login button gets a debounced click listener that calls onSkip. unbind reverses this only once,
 * clearing the fields and the listener; a second call throws IllegalStateException.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  private View btnLoginView;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    View view;
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.txtAbout = Utils.findRequiredViewAsType(source, R.id.txtAbout, "field 'txtAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onSkip'");
    // Kept here so unbind can detach the listener, because the button has no field in the
    // activity.
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView3 = null;
    target.txtAbout = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
