/*
 * Shows confirmed recharge-card codes in a RecyclerView, one row per card code, each with share
 * and dial buttons. The owner hands over a list through setData, which replaces the shown list and
 * redraws every row. For each row, onBindViewHolder resets visibility, applies the card's status,
 * builds a share message in a field shared by all rows and wires the buttons. The buttons and the
 * support link start screens from the BaseActivity given at construction.
 */
package net.dormemex.almohannad.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import net.dormemex.almohannad.activities.ContactUs;
import net.dormemex.almohannad.data.models.CardsCodeResponse;

public class ConfirmedOrderCardsAdapter extends RecyclerView.Adapter<ConfirmedOrderCardsAdapter.OrdersViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 before setData is called.
     */
    List< CardsCodeResponse.CardCode> orderCardItems;
    private BaseActivity activity;
    /**
     * Scratch text rebuilt on every bind; only the local copy taken after it reaches the share
     * handler.
     */
    private String message = "";
    public ConfirmedOrderCardsAdapter(BaseActivity context) {
        activity = context;
        orderCardItems = new ArrayList<>();

    }

    /**
     * Stores the caller's list itself rather than a copy and redraws all rows. Passing null would
     * make getItemCount throw.
     */
    public void setData(List<CardsCodeResponse.CardCode> orderCardItems) {
        this.orderCardItems = orderCardItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override

    public OrdersViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are applied.
        return new OrdersViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirmed_order_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrdersViewHolder holder, final int position) {
        final CardsCodeResponse.CardCode cardItem = orderCardItems.get(position);

        holder.txtCardName.setText(cardItem.getRechargecard_name());
        // This adapter never shows txtValue.
        holder.txtValue.setVisibility(View.GONE);
        holder.txtQuantity.setText("كود الشحن: " + cardItem.getCode());

        // a row may be reused from another card: it starts as the layout shows a card with a code
        holder.btnCall.setVisibility(View.VISIBLE);
        holder.btnShare.setVisibility(View.VISIBLE);
        holder.txtQuantity.setVisibility(View.VISIBLE);
        holder.txtStatus.setVisibility(View.GONE);
        holder.txtSupport.setVisibility(View.GONE);
        // Status decides which parts show. "GENERATED" keeps the defaults set above. "GENERATING"
        // also shows the status label with its text. "FAILED" hides the code, call and share and
        // shows the support link instead. A null, empty or other status, e.g. "PENDING", leaves
        // the defaults.
        if (cardItem.getStatus() != null) {

            if (!cardItem.getStatus().isEmpty()) {
                if (cardItem.getStatus().equals("GENERATED")) {
                    holder.btnCall.setVisibility(View.VISIBLE);
                    holder.btnShare.setVisibility(View.VISIBLE);
                    holder.txtQuantity.setVisibility(View.VISIBLE);
                    holder.txtStatus.setVisibility(View.GONE);
                    holder.txtSupport.setVisibility(View.GONE);
                } else if (cardItem.getStatus().equals("GENERATING")) {
                    holder.btnCall.setVisibility(View.VISIBLE);
                    holder.btnShare.setVisibility(View.VISIBLE);
                    holder.txtQuantity.setVisibility(View.VISIBLE);
                    holder.txtStatus.setVisibility(View.VISIBLE);
                    holder.txtSupport.setVisibility(View.GONE);
                    holder.txtStatus.setText("جاري الإنشاء");

                } else if (cardItem.getStatus().equals("FAILED")) {
                    holder.btnCall.setVisibility(View.GONE);
                    holder.btnShare.setVisibility(View.GONE);
                    holder.txtQuantity.setVisibility(View.GONE);
                    holder.txtSupport.setVisibility(View.VISIBLE);
                    holder.txtStatus.setVisibility(View.GONE);
                    // Only failed rows get a support click handler; it opens ContactUs.
                    holder.txtSupport.setOnClickListener(view -> {
                        Intent helpIntent = new Intent(activity, ContactUs.class);
                        activity.startActivity(helpIntent);
                    });
                }
            } else {
                holder.txtStatus.setVisibility(View.GONE);
            }
        } else {
            holder.txtStatus.setVisibility(View.GONE);

        }
        // Without a charge value the text is cleared, so a reused row does not keep the previous
        // card's balance.
        if (cardItem.getCharge_card() != null) {
            holder.txtFinalValue.setText("رصيد الكارت : " + cardItem.getCharge_card());
        } else {
            holder.txtFinalValue.setText("");
        }

        // Four message shapes come from two choices: whether the first provider has both start and
        // end recharge codes, and whether a balance exists. For example, start "*1*", code "555",
        // end "#" and balance "10" give the card name, then the company name followed by " : *1*
        // 555 #", then the balance line and the notes. Without start and end codes, the company,
        // code, balance and notes each sit on their own line.
        if (cardItem.getProvider().get(0).getStart_recharge_code() != null && cardItem.getProvider().get(0).getEnd_recharge_code() != null) {
            if (cardItem.getCharge_card() != null) {
                message =
                        cardItem.getRechargecard_name()+  "\n" +
                        cardItem.getCompany_name() + " : " +
                        cardItem.getProvider().get(0).getStart_recharge_code() + " " +
                        cardItem.getCode() +
                        " " + cardItem.getProvider().get(0).getEnd_recharge_code() +
                        "\n رصيد الكارت :  " + cardItem.getCharge_card() + " \n" + cardItem.getNotes();

            } else {
                message =
                        cardItem.getRechargecard_name()+  "\n" +
                        cardItem.getCompany_name() + " : " +
                        cardItem.getProvider().get(0).getStart_recharge_code() + " " +
                        cardItem.getCode() + " " + cardItem.getProvider().get(0).getEnd_recharge_code()
                        + " \n" + cardItem.getNotes();
            }
        } else {
            if (cardItem.getCharge_card() != null) {
                message =
                        cardItem.getRechargecard_name()+  "\n" +
                                cardItem.getCompany_name() + "\n" +
                        cardItem.getCode() +
                        "\nرصيد الكارت :  " + cardItem.getCharge_card() + "\n" + cardItem.getNotes();
            } else {
                message = cardItem.getRechargecard_name()+  "\n" +
                        cardItem.getCompany_name() + "\n" +
                        cardItem.getCode() + "\n" + cardItem.getNotes();
            }
        }
        // Keep this row's text; the field is overwritten when other rows are bound.
        final String shareText = message;
        // Loads the first provider's image into the row; Glide replaces any earlier request on the
        // same ImageView when the row is reused.
        Glide
                .with(holder.itemView)
                .load(cardItem.getProvider().get(0).getImage())
                .into(holder.image);

        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opens the system chooser with this row's message as plain text.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        holder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phoneNumber;
                // With both codes present, the number joins the start code, the card code and the
                // URL-encoded end code with no spaces. For example "*1*" + "555" + "#" becomes
                // "*1*555%23", so Uri.parse does not read "#" as the start of a fragment.
                if (cardItem.getProvider().get(0).getStart_recharge_code() != null && cardItem.getProvider().get(0).getEnd_recharge_code() != null) {
                    try {
                        phoneNumber = cardItem.getProvider().get(0).getStart_recharge_code() + cardItem.getCode() + Uri.encode(cardItem.getProvider().get(0).getEnd_recharge_code());
                    } catch (Exception e) {
                        phoneNumber = cardItem.getCode();
                    }
                } else {
                    phoneNumber = cardItem.getCode();
                }
                // ACTION_DIAL only fills the dialer with the number; the user still has to place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the list currently held, which stays empty until setData.
        return orderCardItems.size();
    }

    /**
     * Holds the row's views; ButterKnife fills the annotated fields when the holder is built.
     */
    class OrdersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.txtCardName)
        TextView txtCardName;
        @BindView(R.id.txtValue)
        TextView txtValue;
        @BindView(R.id.txtQuantity)
        TextView txtQuantity;
        @BindView(R.id.btnShare)
        Button btnShare;
        @BindView(R.id.btnCall)
        Button btnCall;
        @BindView(R.id.txtStatus)
        TextView txtStatus;
        @BindView(R.id.txtFinalValue)
        TextView txtFinalValue;
        @BindView(R.id.txtSupport)
        TextView txtSupport;

        public OrdersViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before onBindViewHolder touches any field; a missing id in the layout
            // throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
