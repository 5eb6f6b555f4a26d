/*
 * Wires PhoneConfirmActivity's two input fields and its send-code button to views in the layout,
 * and releases them again. Construction looks up every view and fails if any required id is
 * missing or has the wrong type. unbind undoes this and may run only once.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class PhoneConfirmActivity_ViewBinding implements Unbinder {
    private PhoneConfirmActivity target;

    private View btnSendCodeView;

    @UiThread
    public PhoneConfirmActivity_ViewBinding(PhoneConfirmActivity target) {
        // Uses the activity's decor view as the root, so lookups cover the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneConfirmActivity_ViewBinding(final PhoneConfirmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is not the given class;
        // the quoted text names the field in that failure message.
        target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", TextView.class);
        target.edConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edConfirmPassword, "field 'edConfirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSendCode, "method 'onSendCode'");
        btnSendCodeView = view;
        // The debouncing listener drops repeated taps that arrive in quick succession, so a double
        // tap opens the next screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneConfirmActivity target = this.target;
        // The target reference is cleared first, so a second unbind reaches this check and throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edPassword = null;
        target.edConfirmPassword = null;

        // Removing the listener lets the button stop holding the activity through the anonymous
        // click handler.
        btnSendCodeView.setOnClickListener(null);
        btnSendCodeView = null;
    }
}
