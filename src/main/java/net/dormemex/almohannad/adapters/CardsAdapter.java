/*
 * Adapter for a single-choice list of saved cards. Each row shows the card number and image, a
 * radio button, and a delete button that appears only on the chosen row. The chosen row is tracked
 * as a position in selectedValue and survives rebinding. setData and clear reset it, while
 * updateData appends rows and keeps it. Delete taps go to the CardListener with the card's id.
 */
package net.dormemex.almohannad.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import net.dormemex.almohannad.data.models.saved_card.SavedCards;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.OrdersViewHolder> {

    List<SavedCards> cards;
    private final BaseActivity activity;
    /**
     * -1 means no row is chosen; otherwise it holds an adapter position, so it stays valid only
     * while rows keep their order.
     */
    private int selectedValue = -1;
    private final CardListener listener;

    public CardsAdapter(BaseActivity activity,CardListener cardListener) {
        this.activity = activity;
        listener = cardListener;
        cards = new ArrayList<>();
    }

    public void setData(List<SavedCards> cards) {
        // A copy: the lists from API are fixed-size (Arrays.asList), and clear() empties this one
        this.cards = new ArrayList<>(cards);
        selectedValue = -1;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and reports only the new range. With 5 rows and 3 new cards,
     * positions 5 to 7 are inserted and the rows already shown are not redrawn.
     */
    public void updateData(List<SavedCards> list){
        int position = this.cards.size();
        this.cards.addAll(list);
        notifyItemRangeInserted(position,list.size());
    }

    @NonNull
    @Override
    public OrdersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_card, parent, false);
        return new OrdersViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull OrdersViewHolder holder, int position) {
        SavedCards item = cards.get(position);
        holder.txtCardNumber.setText(item.getCard_number());
        Glide.with(holder.imgCard).load(item.getImage()).into(holder.imgCard);
        // The delete button passes the card's id, not its position, to the listener.
        holder.btnDelete.setOnClickListener(v -> listener.onCardDeleteListener(item.getId()));
        // Drop the listener of a recycled holder so setChecked does not fire it for its old position
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(selectedValue == position);
        if (selectedValue == position) {
            holder.btnDelete.setVisibility(View.VISIBLE);
        } else {
            holder.btnDelete.setVisibility(View.GONE);
        }
        // Checking a row stores its bound position and redraws every row, which unchecks the
        // previously chosen row and moves the delete button to the new one. Unchecking does
        // nothing.
        holder.radioButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(isChecked){
                selectedValue = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Empties the held list and resets the selection so no stale position is kept.
     */
    public void clear() {
        cards.clear();
        selectedValue = -1;
        notifyDataSetChanged();
    }

    class OrdersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtCardNumber)
        TextView txtCardNumber;

        @BindView(R.id.btn_delete)
        TextView btnDelete;

        @BindView(R.id.radio)
        RadioButton radioButton;

        @BindView(R.id.img_card)
        ImageView imgCard;

        public OrdersViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
