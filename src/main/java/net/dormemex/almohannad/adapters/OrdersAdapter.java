/*
 * Lists orders by number, date and total, appending batches through updateData, with clear
 * emptying it for a fresh load. A tapped order opens OrderActivity with that order serialized to
 * JSON by the activity's Gson.
 */
package net.dormemex.almohannad.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.activities.BaseActivity;
import net.dormemex.almohannad.activities.OrderActivity;
import net.dormemex.almohannad.data.models.order.Order;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolder> {
    // Always this adapter's own ArrayList: the lists from API are fixed-size (Arrays.asList)
    private final List<Order> orders;
    /**
     * The screen's Gson and navigation helpers are used when a row is tapped.
     */
    private BaseActivity activity;

    public OrdersAdapter(BaseActivity activity) {
        this.activity = activity;
        orders = new ArrayList<>();
    }

    /**
     * Appends rather than replaces: the old size is read first as the start of the inserted range,
     * so with 10 orders shown, a list of 5 notifies positions 10 to 14.
     */
    public void updateData(List<Order> list) {
        int position = orders.size();
        orders.addAll(list);
        notifyItemRangeInserted(position, list.size());
    }

    public void clear() {
        // After clearing, the next updateData inserts from position 0.
        orders.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Order order = orders.get(position);
        // Labels are fixed Arabic prefixes joined to the raw values, with no formatting of the
        // date or the total.
        holder.txtOrderNumber.setText("طلب رقم: " + order.getId());
        holder.txtOrderDate.setText("تاريخ الطلب: " + order.getCreatedAt());
        holder.txtOrderTotal.setText("الإجمالي: " + order.getTotal());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OrderActivity parses the order back from this JSON
                Bundle bundle = new Bundle();
                bundle.putString("data", activity.gson.toJson(order));
                // Opened without finishing, with the order screen sliding up while this list
                // stays.
                activity.openActivityWithAnim(OrderActivity.class, bundle, false, R.anim.slide_from_bottom, R.anim.stay);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtOrderNumber)
        TextView txtOrderNumber;
        @BindView(R.id.txtOrderDate)
        TextView txtOrderDate;
        @BindView(R.id.txtOrderTotal)
        TextView txtOrderTotal;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
