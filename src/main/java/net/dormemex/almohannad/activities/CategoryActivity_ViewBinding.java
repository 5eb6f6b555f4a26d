/*
 * Binds CategoryActivity's view fields to views found by id and sends taps on the subCategory view
 * to onSubCategoryClick; unbind clears all of it. The one-argument constructor uses the activity's
 * decor view as the search root. Every lookup is required, so a missing id or a mismatched type
 * fails during binding. Only subCategory carries a listener, so it is the only view this object
 * keeps besides the activity's fields.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the binding as already cleared.
   */
  private CategoryActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's subCategory field has been nulled.
   */
  private View subCategoryView;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // The decor view spans the whole window, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    // The view is looked up once and used both as the field value and as the holder of the click
    // listener.
    view = Utils.findRequiredView(source, R.id.subCategory, "field 'subCategory' and method 'onSubCategoryClick'");
    target.subCategory = Utils.castView(view, R.id.subCategory, "field 'subCategory'", RelativeLayout.class);
    subCategoryView = view;
    // Debounced, so a quick second tap does not open SubCategoryActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubCategoryClick();
      }
    });
    target.store = Utils.findRequiredViewAsType(source, R.id.store, "field 'store'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.txtSubCat = Utils.findRequiredViewAsType(source, R.id.txtSubCat, "field 'txtSubCat'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtStore = Utils.findRequiredViewAsType(source, R.id.txtStore, "field 'txtStore'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.recyclerShop = Utils.findRequiredViewAsType(source, R.id.recyclerShop, "field 'recyclerShop'", RecyclerView.class);
    target.cardData = Utils.findRequiredViewAsType(source, R.id.cardData, "field 'cardData'", CardView.class);
    target.shopView = Utils.findRequiredViewAsType(source, R.id.shopView, "field 'shopView'", LinearLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.background = null;
    target.subCategory = null;
    target.store = null;
    target.recycler = null;
    target.txtSubCat = null;
    target.txtTitle = null;
    target.txtStore = null;
    target.btnClose = null;
    target.recyclerShop = null;
    target.cardData = null;
    target.shopView = null;
    target.txtNoData = null;

    // Detaching the listener drops the view's reference to it, and through it to the activity it
    // captures.
    subCategoryView.setOnClickListener(null);
    subCategoryView = null;
  }
}
