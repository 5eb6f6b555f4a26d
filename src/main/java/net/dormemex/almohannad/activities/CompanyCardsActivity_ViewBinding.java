/*
 * Butter Knife view binding for CompanyCardsActivity. It finds five views in the activity's view
 * tree, stores them in the activity's fields, and sets those fields back to null on unbind. The
 * one-argument constructor uses the window's decor view as the search root. Each binding instance
 * can be unbound only once.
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

public class CompanyCardsActivity_ViewBinding implements Unbinder {
  private CompanyCardsActivity target;

  @UiThread
  public CompanyCardsActivity_ViewBinding(CompanyCardsActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyCardsActivity_ViewBinding(CompanyCardsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted string
    // names the field in that error message.
    target.recycleCard = Utils.findRequiredViewAsType(source, R.id.recycleCard, "field 'recycleCard'", RecyclerView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", BackButton.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtNoItem = Utils.findRequiredViewAsType(source, R.id.txtNoItem, "field 'txtNoItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCardsActivity target = this.target;
    // A second unbind throws here instead of doing nothing. Clearing the target first makes every
    // later call fail the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleCard = null;
    target.imageView4 = null;
    target.btnBack = null;
    target.txtName = null;
    target.txtNoItem = null;
  }
}
