package net.dormemex.almohannad.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class SubCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubCategoryAdapter.ViewHolder target;

  @UiThread
  public SubCategoryAdapter$ViewHolder_ViewBinding(SubCategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageSubCategory = Utils.findRequiredViewAsType(source, R.id.imageSubCategory, "field 'imageSubCategory'", ImageView.class);
    target.txtSubCategoryName = Utils.findRequiredViewAsType(source, R.id.txtSubCategoryName, "field 'txtSubCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSubCategory = null;
    target.txtSubCategoryName = null;
  }
}
