/*
 * Shows a list of Store objects as rows built from item_shop, each with the store's image and
 * name, and passes the tapped row's Store to the ShopClick given to the constructor. setData
 * replaces the whole list and tells the RecyclerView to rebind every row. onBindViewHolder fills
 * one recycled holder for one position, and getItemCount gives the RecyclerView the row count.
 */
package net.dormemex.almohannad.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.activities.BaseActivity;
import net.dormemex.almohannad.data.models.Store;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {
    /**
     * Starts empty, so the list shows no rows before setData. setData keeps the caller's list
     * itself, not a copy, and the adapter is not told of later changes to it.
     */
    private List<Store> list;
    private BaseActivity activity;
    private ShopClick shopClick;

    public ShopAdapter(BaseActivity activity, ShopClick shopClick) {
        this.activity = activity;
        this.shopClick = shopClick;
        list = new ArrayList<>();
    }

    public void setData(List<Store> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the row's layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Store store = list.get(position);
        holder.txtShopName.setText(store.getName());
        // Binding the load to the view replaces any load still running for a recycled row, and the
        // placeholder shows until the image arrives.
        Glide.with(holder.imageShop).load(store.getImage()).placeholder(R.drawable.placeholder).into(holder.imageShop);
        // A new listener on each bind captures this position's store, so a recycled holder reports
        // the Store it shows now, not the one it showed first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopClick.onShopClick(store);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageShop)
        ImageView imageShop;
        @BindView(R.id.txtShopName)
        TextView txtShopName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ShopClick {
        void onShopClick(Store store);
    }
}
