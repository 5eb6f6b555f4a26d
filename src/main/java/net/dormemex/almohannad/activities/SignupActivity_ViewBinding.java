/*
 * Connects SignupActivity's annotated fields to the views in its layout and routes clicks on the
 * terms link and the register button to onTerms and onLogin. Every lookup is required, so a layout
 * missing any of these ids fails during binding rather than later. unbind releases the activity by
 * clearing all eleven fields and both listeners. It refuses a second call.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class SignupActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  private SignupActivity target;

  /**
   * Held only so that unbind can detach the terms listener.
   */
  private View termsButtonView;

  private View registerButtonView;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    // Searches the whole window from the decor view, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'", EditText.class);
    target.spKind = Utils.findRequiredViewAsType(source, R.id.spKind, "field 'spKind'", Spinner.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
    target.edConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edConfirmPassword, "field 'edConfirmPassword'", EditText.class);
    target.spCountry = Utils.findRequiredViewAsType(source, R.id.spCountry, "field 'spCountry'", Spinner.class);
    target.spCity = Utils.findRequiredViewAsType(source, R.id.spCity, "field 'spCity'", Spinner.class);
    target.spZone = Utils.findRequiredViewAsType(source, R.id.spZone, "field 'spZone'", Spinner.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.edAddress, "field 'edAddress'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    // The layout id checkbox is bound to the field cbTerms, and the description uses the Java
    // field name so a missing view is reported by that name.
    target.cbTerms = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'cbTerms'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.polices, "method 'onTerms'");
    termsButtonView = view;
    // The debouncing listener ignores a click that follows another before the first has been
    // handled, so quick double taps fire once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTerms();
      }
    });
    // btnRegister calls onLogin, which is the method that sends the registration request.
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onLogin'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupActivity target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edEmail = null;
    target.spKind = null;
    target.edPassword = null;
    target.edConfirmPassword = null;
    target.spCountry = null;
    target.spCity = null;
    target.spZone = null;
    target.edAddress = null;
    target.edPhone = null;
    target.cbTerms = null;

    // The listeners capture target, so removing them lets the activity be released even if its
    // views outlive the binding.
    termsButtonView.setOnClickListener(null);
    termsButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
