/*
 * Binds ResetActivity's phone field to the layout's edPhone view and clears it on unbind. The
 * lookup fails at construction if the view is missing or is not an EditText. A second unbind
 * throws.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class ResetActivity_ViewBinding implements Unbinder {
    private ResetActivity target;

    @UiThread
    public ResetActivity_ViewBinding(ResetActivity target) {
        // The decor view is the root for the lookup, so the search covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetActivity_ViewBinding(ResetActivity target, View source) {
        this.target = target;

        target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetActivity target = this.target;
        // Nulling target before clearing fields makes any later unbind hit this check and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edPhone = null;
    }
}
