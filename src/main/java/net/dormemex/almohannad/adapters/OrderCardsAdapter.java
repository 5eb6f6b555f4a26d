/*
 * Lists the recharge-card codes of a confirmed order, one row per CardCode, and lets the user
 * share a code as text or dial it. onBindViewHolder first resets the row's visibilities and then
 * adjusts them by the card's status. It fills in the code and balance, builds the share text into
 * the message field and loads the provider logo. The share button sends that text through a
 * chooser. The call button shows a permission dialog, requests CALL_PHONE through Dexter and, once
 * it is granted, opens the dialer with the code wrapped in the provider's start and end codes.
 */
package net.dormemex.almohannad.adapters;

import android.Manifest;
import android.content.DialogInterface;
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
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.activities.BaseActivity;
import net.dormemex.almohannad.activities.ContactUs;
import net.dormemex.almohannad.data.models.CardCode;

public class OrderCardsAdapter extends RecyclerView.Adapter<OrderCardsAdapter.OrdersViewHolder> {


    /**
     * Package-visible list read by every bind; setData swaps it, and it must not be null because
     * getItemCount calls size() on it directly.
     */
    List<CardCode> orderCardItems;
    private BaseActivity activity;
    /**
     * Holds only the share text of the most recently bound row.
     */
    private String message;


    public OrderCardsAdapter(BaseActivity activity) {
        this.activity = activity;
        this.orderCardItems = new ArrayList<>();
    }
    /**
     * Stores the list by reference and rebinds every row.
     */
    public void setData(List<CardCode> items){
        this.orderCardItems = items;
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public OrdersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrdersViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirmed_order_card,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrdersViewHolder holder, int position) {
        CardCode cardItem = orderCardItems.get(position);



        holder.txtCardName.setText(cardItem.getRechargecardName());
        // a row may be reused from another card: it starts as the layout shows a card with a code
        holder.btnCall.setVisibility(View.VISIBLE);
        holder.btnShare.setVisibility(View.VISIBLE);
        holder.txtQuantity.setVisibility(View.VISIBLE);
        holder.txtStatus.setVisibility(View.GONE);
        holder.txtSupport.setVisibility(View.GONE);
        // Status adjusts the defaults: GENERATED keeps them, GENERATING adds a status label, and
        // FAILED hides call, share and code and shows the support link instead. A null, empty or
        // unknown status keeps the defaults set above.
        if (cardItem.getStatus()!=null) {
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
                    // Tapping the support text opens the ContactUs screen.
                    holder.txtSupport.setOnClickListener(view ->  {
                        Intent intent = new Intent(activity, ContactUs.class);
                        activity.startActivity(intent);
                    });
                }
            } else {
                holder.txtStatus.setVisibility(View.GONE);
            }
        }else{
            holder.txtStatus.setVisibility(View.GONE);
        }

        // The code and balance are written for every status, even when the FAILED branch has
        // hidden the code view.
        holder.txtQuantity.setText("كود الشحن: "+cardItem.getCode());
        holder.txtFinalValue.setText("رصيد الكارت : " + cardItem.getChargeCard());



        // The share text takes one of four shapes, chosen by whether provider 0 has both start and
        // end codes and whether the card has a balance. Example: name "N", company "K", start "S",
        // code "C", end "E" and a null balance give "N\nK : S C E \n" followed by the notes. Every
        // provider access reads index 0, so each CardCode needs at least one provider.
        if (cardItem.getProvider().get(0).getStartRechargeCode()!=null
                &&cardItem.getProvider().get(0).getEndRechargeCode()!=null){
            if (cardItem.getChargeCard()!=null) {
                message = cardItem.getRechargecardName() + "\n"
                        + cardItem.getCompanyName() + " : "
                        + cardItem.getProvider().get(0).getStartRechargeCode() + " "
                        + cardItem.getCode() + " "
                        + cardItem.getProvider().get(0).getEndRechargeCode()
                        + "\n رصيد الكارت : " + " " + cardItem.getChargeCard()
                        + " \n" + cardItem.getNotes();
            }else{
                message = cardItem.getRechargecardName() + "\n"
                        + cardItem.getCompanyName() +  " : "
                        + cardItem.getProvider().get(0).getStartRechargeCode() + " "
                        + cardItem.getCode() + " "
                        + cardItem.getProvider().get(0).getEndRechargeCode()
                        + " \n" + cardItem.getNotes();
            }

        }else {
            // Without start and end codes, the lines are name, company, code, an optional balance
            // line and notes, each on its own line.
            if (cardItem.getChargeCard()!=null) {
                message = cardItem.getRechargecardName() + "\n"
                        + cardItem.getCompanyName() + "\n"
                        + cardItem.getCode()+"\n"
                        +"رصيد الكارت : "  + " " + cardItem.getChargeCard()
                        +"\n"+ cardItem.getNotes();
            }else{
                message = cardItem.getRechargecardName() + "\n"
                        + cardItem.getCompanyName() + "\n"
                        + cardItem.getCode() + "\n"
                        + cardItem.getNotes();
            }
        }

        // Glide.with(holder.itemView) ties the logo request to the host of this row view.
        Glide.with(holder.itemView).load(cardItem.getProvider().get(0).getImage()).into(holder.image);

        // Keep this card's text; the message field is overwritten by every bind
        final String shareMessage = message;
        // Sends shareMessage as plain text through the system chooser titled "Share via".
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                activity.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });

        holder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A dialog explains why the call permission is needed; the positive button goes on
                // to the request, and the other button only dismisses.
                activity.showAlertDialog("طلب صلاحية",
                        "سيحتاج التطبيق صلاحية إجراء مكالمات هاتفية لتسهيل عملية شحن البطاقة",
                        "موافق","شحن يدوي", R.drawable.ic_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (i== DialogInterface.BUTTON_POSITIVE) {
                                    // Dexter requests CALL_PHONE and reports the result; the
                                    // dialer opens only when every requested permission is
                                    // granted.
                                    Dexter.withActivity(activity)
                                            .withPermissions(
                                                    Manifest.permission.CALL_PHONE)
                                            .withListener(new MultiplePermissionsListener() {
                                                @Override
                                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {

                                                        String phoneNumber = "";
                                                        // The dial string is the start code, the card code
                                                        // and the URI-encoded end code, with no spaces.
                                                        // Example: start "*100*", code "123" and end "#"
                                                        // give "*100*123%23", so the dialer receives
                                                        // "tel:*100*123%23". An exception while building it,
                                                        // or a provider lacking either code, leaves just the
                                                        // bare code.
                                                        if (cardItem.getProvider().get(0).getStartRechargeCode() != null
                                                                && cardItem.getProvider().get(0).getEndRechargeCode() != null) {
                                                            try {
                                                                phoneNumber = cardItem.getProvider().get(0).getStartRechargeCode()
                                                                        + cardItem.getCode()
                                                                        + Uri.encode(cardItem.getProvider().get(0).getEndRechargeCode());
                                                            } catch (Exception e) {
                                                                phoneNumber = cardItem.getCode();

                                                            }
                                                        } else {
                                                            phoneNumber = cardItem.getCode();
                                                        }

                                                        // ACTION_DIAL only fills in the dialer; the user
                                                        // still places the call.
                                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                                        intent.setData(Uri.parse("tel:" + phoneNumber));
                                                        activity.startActivity(intent);

                                                    }
                                                }

                                                @Override
                                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {

                                                }
                                            })
                                            .check();
                                }else{
                                    dialogInterface.dismiss();
                                }
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderCardItems.size();
    }

    /**
     * Non-static inner class of the adapter; its package-visible fields are filled by the
     * generated binding when ButterKnife.bind runs in the constructor.
     */
    class OrdersViewHolder extends RecyclerView.ViewHolder{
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
        @BindView(R.id.txtFinalValue)
        TextView txtFinalValue;
        @BindView(R.id.txtStatus)
        TextView txtStatus;
        @BindView(R.id.txtSupport)
        TextView txtSupport;

        public OrdersViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }
}
