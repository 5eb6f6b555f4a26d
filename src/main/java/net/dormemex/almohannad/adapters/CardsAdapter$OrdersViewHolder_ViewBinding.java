/*
 * Binds the four view fields of a saved-card row holder to views found by id in the row, and nulls
 * them again on unbind, which may run only once.
 */
package net.dormemex.almohannad.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;

public class CardsAdapter$OrdersViewHolder_ViewBinding implements Unbinder {
  private CardsAdapter.OrdersViewHolder target;

  @UiThread
  public CardsAdapter$OrdersViewHolder_ViewBinding(CardsAdapter.OrdersViewHolder target,
      View source) {
    this.target = target;

    target.txtCardNumber = Utils.findRequiredViewAsType(source, R.id.txtCardNumber, "field 'txtCardNumber'", TextView.class);
    // The field name and the layout id differ here. The lookup uses the btn_delete id and throws,
    // naming the field, if that view is absent or not a TextView.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radioButton'", RadioButton.class);
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardsAdapter.OrdersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a repeat unbind throws instead of touching the holder again.
    this.target = null;

    target.txtCardNumber = null;
    target.btnDelete = null;
    target.radioButton = null;
    target.imgCard = null;
  }
}
