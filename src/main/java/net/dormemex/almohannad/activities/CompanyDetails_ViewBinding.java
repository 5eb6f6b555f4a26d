/*
 * Butter Knife view binding for CompanyDetails. It fills the activity's four view fields from its
 * view tree and sets them back to null on unbind. The one-argument constructor searches from the
 * window's decor view. The binding can be unbound only once.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.widgets.BackButton;

public class CompanyDetails_ViewBinding implements Unbinder {
  private CompanyDetails target;

  @UiThread
  public CompanyDetails_ViewBinding(CompanyDetails target) {
    // Needs the content view to be set already, because the lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDetails_ViewBinding(CompanyDetails target, View source) {
    this.target = target;

    // Throws if recycleCard is missing or is not a RecyclerView. The string names the field in the
    // error message.
    target.recycleCard = Utils.findRequiredViewAsType(source, R.id.recycleCard, "field 'recycleCard'", RecyclerView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", BackButton.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyDetails target = this.target;
    // Guards against a second unbind, since the target reference is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleCard = null;
    target.imageView4 = null;
    target.btnBack = null;
    target.txtName = null;
  }
}
