/*
 * Shows the shopping cart as a list. Each row displays the product, its company and store, the
 * price and total, the stock state and a colour gradient. The owning activity fills the list with
 * `setData`, and `onBindViewHolder` fills each row. Changing a row's quantity or pressing its
 * remove button sends a request through `API`. The server's updated `CartData` then goes back
 * through the `OnCart` callback, and a removal also replaces the whole list. The activity
 * reference is shared by every row for resources, progress dialogs and toasts.
 */
package net.dormemex.almohannad.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.activities.BaseActivity;
import net.dormemex.almohannad.data.models.CartData;
import net.dormemex.almohannad.data.models.CartItem;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.widgets.QuntityEditor;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {
    /**
     * Stored as given by `setData`, not copied. It must never be null, since `getItemCount` calls
     * `size` on it.
     */
    private List<CartItem> cart;
    private BaseActivity activity;
    private OnCart onCart;
    /**
     * Starts with an empty list so the view shows zero rows until the first `setData`.
     */
    public CartAdapter(BaseActivity activity,OnCart onCart) {
        this.activity = activity;
        this.cart = new ArrayList<>();
        this.onCart = onCart;
    }


    /**
     * Replaces the list and redraws every row. Removal also calls this, with the cart returned by
     * the server.
     */
    public void setData(List<CartItem> cart) {
        this.cart = cart;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CartItem item = cart.get(position);
        // Uses the company logo when one is given and falls back to the small logo if loading
        // fails. The else branch sets the fallback directly so a recycled row never keeps a
        // previous item's logo.
        if (item.getCompany()!=null && item.getCompany().getImage() != null )
            Glide.with(holder.imageCompany).load(item.getCompany().getImage()).error(activity.getResources().getDrawable(R.drawable.splash_logo_small)).into(holder.imageCompany);
        else
            holder.imageCompany.setImageDrawable(activity.getResources().getDrawable(R.drawable.splash_logo_small));
        if (item.getCompany()!=null && item.getCompany().getName() != null)
            holder.txtCompany.setText(item.getCompany().getName());
        holder.txtPrice.setText(item.getPrice());
        holder.txtTotalPrice.setText(item.getTotal()+"رس");
        holder.txtProductName.setText(item.getName());
        // Both branches show the stock text only when it is non-empty, so `getStockText` must not
        // be null. They differ only in the success or error background and in the flag passed to
        // `onStockChange`, which fires on every bind. The listener therefore hears the state of
        // whichever row was bound last.
        if (item.getStock()){
            if (item.getStockText().length()>0) {
                holder.txtStock.setVisibility(View.VISIBLE);
                holder.txtStock.setText(item.getStockText());
            } else
                holder.txtStock.setVisibility(View.GONE);
            holder.txtStock.setBackground(activity.getResources().getDrawable(R.drawable.background_success));
            onCart.onStockChange(true);

        }
        else {
            if (item.getStockText().length()>0) {
                holder.txtStock.setVisibility(View.VISIBLE);
                holder.txtStock.setText(item.getStockText());
            } else
                holder.txtStock.setVisibility(View.GONE);
            holder.txtStock.setBackground(activity.getResources().getDrawable(R.drawable.background_error));
            onCart.onStockChange(false);

        }
        // The store card is shown only when the item has a named store, and is hidden otherwise.
        if (item.getStore() != null && item.getStore().getName() != null) {
            holder.cardStore.setVisibility(View.VISIBLE);
            holder.txtCardStore.setText(item.getStore().getName());
        } else
            holder.cardStore.setVisibility(View.GONE);

        holder.txtCardAmount.setText("رصيد البطاقة : " + item.getPrice());

        // Item colors first, then category colors, then the default gradient
        int[] colors;
        // The item's own colours win only when both of its hex strings are non-empty. For example,
        // "FF0000" and "0000FF" become `parseColor("#FF0000")` and `parseColor("#0000FF")`.
        // `item.getColor()` itself is not null-checked here, and a malformed hex string makes
        // `parseColor` throw `IllegalArgumentException`.
        if (item.getColor().getStartColor().length() > 0 && item.getColor().getEndColor().length() > 0 )
            colors = new int[]{
                    Color.parseColor("#" + item.getColor().getStartColor()),
                    Color.parseColor("#" + item.getColor().getEndColor())
            };
        else if (item.getCategory()!=null && item.getCategory().getColor() != null && item.getCategory().getColor().getStartColor().length() > 0 && item.getCategory().getColor().getEndColor().length() > 0  )
            colors = new int[]{
                    Color.parseColor("#" + item.getCategory().getColor().getStartColor()),
                    Color.parseColor("#" + item.getCategory().getColor().getEndColor())
            };
        else
            colors =  new int[]{
                    Color.parseColor("#4BC5B6"),Color.parseColor("#2F54AF")
            };

        // The gradient runs from the top-right corner to the bottom-left corner, with square
        // corners.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TR_BL, colors);
        gd.setCornerRadius(0f);

        holder.background.setBackground(gd);

        // Quantity arrives as a string. `Integer.valueOf` throws `NumberFormatException` if it is
        // not numeric.
        holder.quantityEditor.setQuantity(Integer.valueOf(item.getQuantity()));
        // For example, quantity "3" and price "10" show as "3 x 10".
        holder.txtTotals.setText( item.getQuantity() + " x " + item.getPrice());
        // The listener is set again on every bind, so a recycled holder acts on its current item
        // rather than an earlier one.
        holder.quantityEditor.setOnQuantityChangeListener(new QuntityEditor.OnQuntityChangeListener() {
            @Override
            public void onQuntitychangeLisner(String quantity) {
                activity.showProgressDialog();
                API.getInstance().updateCart(item.getCartId(), Integer.valueOf(quantity), new OnResponse.Object<CartData>() {
                    @Override
                    public void onSuccess(CartData data) {
                        // Reads the new total at the position captured at bind time, which assumes
                        // the returned cart keeps the same order as the displayed one. The full
                        // `CartData` is then passed to `onChangeLisner`.
                        holder.txtTotalPrice.setText(String.valueOf(data.getCart().get(position).getTotal()));
                        onCart.onChangeLisner(data);
                    }
                },activity);
            }
        });
        holder.btnRemoveProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showProgressDialog();
                // On success, the server's remaining cart replaces the list before the dialog is
                // hidden and the owner is notified with the same data.
                API.getInstance().deleteFromCart(item.getCartId(), new OnResponse.Object<CartData>() {
                    @Override
                    public void onSuccess(CartData data) {
                        activity.showToast("تم المسح بنجاح");
                        setData(data.getCart());
                        activity.hideProgressDialog();
                        onCart.onChangeLisner(data);
                    }
                },activity);
            }
        });

    }

    @Override
    public int getItemCount() {
        return cart.size();
    }

    /**
     * The fields are filled by `ButterKnife.bind` in the constructor through the matching binding
     * class, which also enforces that each view exists.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTotals)
        TextView txtTotals;
        @BindView(R.id.txtProductName)
        TextView txtProductName;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.quantityEditor)
        QuntityEditor quantityEditor;
        @BindView(R.id.txtTotalPrice)
        TextView txtTotalPrice;
        @BindView(R.id.txtStock)
        TextView txtStock;
        @BindView(R.id.btnRemoveProduct)
        ImageView btnRemoveProduct;
        @BindView(R.id.imageCompany)
        ImageView imageCompany;
        @BindView(R.id.txtCompany)
        TextView txtCompany;
        @BindView(R.id.txtCardAmount)
        TextView txtCardAmount;
        @BindView(R.id.txtCardStore)
        TextView txtCardStore;


        @BindView(R.id.background)
        RelativeLayout background;
        @BindView(R.id.cardAmount)
        CardView cardAmount;
        @BindView(R.id.cardStore)
        CardView cardStore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
    /**
     * `onChangeLisner` receives the complete cart returned after an update or a removal.
     * `onStockChange` is called once per row bind with that row's stock flag.
     */
    public interface OnCart {
        void onChangeLisner(CartData cart);
        void onStockChange(Boolean isInStock);
    }

}
