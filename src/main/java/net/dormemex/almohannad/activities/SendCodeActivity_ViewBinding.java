/*
 * Connects SendCodeActivity's annotated fields and click methods to its layout: the constructor
 * finds each view by id, checks its type, assigns it to the activity and wraps each clickable view
 * in a listener that calls the activity. unbind reverses this by nulling those fields and removing
 * the listeners, and it can run only once per instance.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

/**
 * The three View fields keep the clickable views so unbind can detach their listeners after the
 * activity's own fields are nulled.
 */
public class SendCodeActivity_ViewBinding implements Unbinder {
  private SendCodeActivity target;

  private View btnResendView;

  private View btnSendCodeView;

  private View btnRegisterView;

  @UiThread
  public SendCodeActivity_ViewBinding(SendCodeActivity target) {
    // Using the window's decor view as the root lets every id in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCodeActivity_ViewBinding(final SendCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view is not the given
    // class, so a layout change shows up as a crash while binding.
    target.edFirstN = Utils.findRequiredViewAsType(source, R.id.edFirstN, "field 'edFirstN'", EditText.class);
    target.edSecondN = Utils.findRequiredViewAsType(source, R.id.edSecondN, "field 'edSecondN'", EditText.class);
    target.edFourthN = Utils.findRequiredViewAsType(source, R.id.edFourthN, "field 'edFourthN'", EditText.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", TextView.class);
    // btnResend is both a bound field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btnResend, "field 'btnResend' and method 'onClick'");
    target.btnResend = Utils.castView(view, R.id.btnResend, "field 'btnResend'", Button.class);
    btnResendView = view;
    // The debouncing listener drops clicks that arrive too quickly after one another; both
    // btnResend and btnSendCode call onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linerResend = Utils.findRequiredViewAsType(source, R.id.linerResend, "field 'linerResend'", RelativeLayout.class);
    target.edZeroN = Utils.findRequiredViewAsType(source, R.id.edZeroN, "field 'edZeroN'", EditText.class);
    target.relativeSuccess = Utils.findRequiredViewAsType(source, R.id.relativeSuccess, "field 'relativeSuccess'", RelativeLayout.class);
    target.txtHide = Utils.findRequiredViewAsType(source, R.id.txtHide, "field 'txtHide'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSendCode, "method 'onClick'");
    btnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnRegister has no field, so only its click is wired, to register.
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'register'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edFirstN = null;
    target.edSecondN = null;
    target.edFourthN = null;
    target.txtTimer = null;
    target.btnResend = null;
    target.linerResend = null;
    target.edZeroN = null;
    target.relativeSuccess = null;
    target.txtHide = null;
    target.txtTitle = null;

    // Removing the listeners frees the views from the anonymous classes that refer to the
    // activity.
    btnResendView.setOnClickListener(null);
    btnResendView = null;
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
