/*
 * Fills the view fields of a TypeDetails activity from its layout and clears them again on unbind.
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

public class TypeDetails_ViewBinding implements Unbinder {
  private TypeDetails target;

  @UiThread
  public TypeDetails_ViewBinding(TypeDetails target) {
    // With no source view given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeDetails_ViewBinding(TypeDetails target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.recycleCard = Utils.findRequiredViewAsType(source, R.id.recycleCard, "field 'recycleCard'", RecyclerView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", BackButton.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeDetails target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleCard = null;
    target.imageView4 = null;
    target.btnBack = null;
    target.txtName = null;
  }
}
