/*
 * Links a company row's logo and name views to its view holder. Each view is found by resource id
 * and must exist with the expected class. `unbind` nulls both fields, and a second call throws
 * because the stored target is already cleared.
 */
package net.dormemex.almohannad.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class CompanysAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanysAdapter.ViewHolder target;

  @UiThread
  public CompanysAdapter$ViewHolder_ViewBinding(CompanysAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageCompany = Utils.findRequiredViewAsType(source, R.id.imageCompany, "field 'imageCompany'", ImageView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanysAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCompany = null;
    target.txtCompanyName = null;
  }
}
