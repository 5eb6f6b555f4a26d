/*
 * Lists notifications in a RecyclerView. setData swaps in the list and redraws. Each row shows the
 * item's name, description, creation time and image, and a tap opens a company screen or the
 * offers screen based on the item's action type. Screens are started from the BaseActivity given
 * at construction.
 */
package net.dormemex.almohannad.adapters;

import android.content.Intent;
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
import net.dormemex.almohannad.activities.CompanyDetails;
import net.dormemex.almohannad.activities.OfferActivity;
import net.dormemex.almohannad.data.models.NotificationItem;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * Empty until setData, so no rows show before data arrives.
     */
    private  List<NotificationItem> list ;
    private BaseActivity activity;
    public NotificationAdapter(BaseActivity context) {
        this.activity=context;
        list=new ArrayList<>();
    }

    /**
     * Keeps the caller's list rather than a copy and redraws all rows; a null list would make
     * getItemCount throw.
     */
    public void setData(List<NotificationItem> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row, but the parent still
        // supplies its layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  int position) {
        final NotificationItem item = list.get(position);

        holder.txtTitle.setText(item.getName());
        holder.txtBody.setText(item.getDescription());
        holder.txtData.setText(item.getCreatedAt());
        // The placeholder shows while the image loads; Glide replaces any earlier request on this
        // ImageView when the row is reused.
        Glide
                .with(holder.image)
                .load(item.getImage())
                .placeholder(R.drawable.placeholder)
                .into(holder.image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the slider, the company id comes from getActionId, not the item id.
                // "company" passes it under "id" to CompanyDetails, "special_offers" opens
                // OfferActivity, and other action types ignore the tap.
                if(item.getActionType().equals("company")){
                    Intent i = new Intent(activity, CompanyDetails.class);
                    i.putExtra("id",item.getActionId());
                    activity.startActivity(i);
                }
                else if(item.getActionType().equals("special_offers")){
                    Intent i = new Intent(activity, OfferActivity.class);
                    activity.startActivity(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the list currently held.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtBody)
        TextView txtBody;
        @BindView(R.id.txtData)
        TextView txtData;
        @BindView(R.id.image)
        ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields; they can be used only after this constructor returns.
            ButterKnife.bind(this,itemView);
        }
    }
}
