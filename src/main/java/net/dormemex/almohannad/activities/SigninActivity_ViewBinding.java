/*
 * Binds SigninActivity's fields to the views in its layout and attaches click listeners that call
 * its login, skip, register and forgot-password methods. The constructor finds each required view
 * by id and casts it where the field has a type. It keeps every clicked view so that unbind can
 * detach its listener and then null each reference. unbind may run once; a second call finds
 * target already cleared and throws.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class SigninActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private SigninActivity target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View loginButtonView;

  private View skipButtonView;

  private View registerButtonView;

  private View forgetPasswordButtonView;

  @UiThread
  public SigninActivity_ViewBinding(SigninActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigninActivity_ViewBinding(final SigninActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an error naming the field when the id is missing from the
    // layout or the view has another type.
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
    // One lookup serves both the field and the click method, and the description names both so
    // that an error points at each.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    loginButtonView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on login fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSkip, "field 'btnSkip' and method 'onViewClicked'");
    target.btnSkip = Utils.castView(view, R.id.btnSkip, "field 'btnSkip'", Button.class);
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Register and forgot-password have no field, so only the view is stored for later unbinding.
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'register'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForgotPassword, "method 'forgetPassword'");
    forgetPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SigninActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call throws instead of touching views that are already
    // released.
    this.target = null;

    target.edEmail = null;
    target.edPassword = null;
    target.btnLogin = null;
    target.btnSkip = null;

    // Each listener captures target, so removing it drops the last reference this binding holds to
    // the activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    forgetPasswordButtonView.setOnClickListener(null);
    forgetPasswordButtonView = null;
  }
}
