/*
 * Butter Knife view binding for ConfirmedOrderActivity. The constructor fills the list, the bottom
 * layout, the linear layout and textView2 from the activity's view tree. unbind sets those fields
 * back to null and can run only once per binding.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class ConfirmedOrderActivity_ViewBinding implements Unbinder {
  private ConfirmedOrderActivity target;

  @UiThread
  public ConfirmedOrderActivity_ViewBinding(ConfirmedOrderActivity target) {
    // Searches from the window's decor view, so the content view must be set before the binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmedOrderActivity_ViewBinding(ConfirmedOrderActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view is not a
    // RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", ConstraintLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmedOrderActivity target = this.target;
    // A repeated unbind throws, because the target reference was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.bottomLayout = null;
    target.linearLayout = null;
    target.textView2 = null;
  }
}
