/*
 * Shows purchasable cards as full-width rows in a RecyclerView and lets the user add a card to the
 * cart or buy it right away. setData replaces the list the adapter reads from. onCreateViewHolder
 * inflates a row whose views ButterKnife binds into ViewHolder. onBindViewHolder fills that row
 * from the Card at the same position: name, price label, logo, balance, store block and a
 * two-colour gradient background. Both buttons check the login flag on the shared BaseActivity,
 * then call API.addToCart with quantity 1 and, on success, show a toast or open the cart screen.
 */
package net.dormemex.almohannad.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import net.dormemex.almohannad.activities.CartActivity;
import net.dormemex.almohannad.activities.SigninActivity;
import net.dormemex.almohannad.data.models.Card;
import net.dormemex.almohannad.data.models.CartData;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.ViewHolder>{

    /**
     * Backing list; setData replaces it wholesale and may leave it null, which getItemCount treats
     * as empty.
     */
    private List<Card> list;
    private BaseActivity activity;

    public OfferAdapter(BaseActivity activity) {
        this.activity = activity;
        this.list = new ArrayList<>();
    }
    /**
     * Keeps the given list by reference and redraws every row, so later edits to that list show
     * only after another notify.
     */
    public void setData(List<Card> list){
        this.list = list;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_card_full_width,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Card item = list.get(position);
        holder.txtProductName.setText(item.getName());
        // The price appears in the buy button's label, while txtPrice below shows the card
        // balance.
        holder.btnBuyNow.setText("اشترى بـ  "+item.getPrice());
        // The top image is the company logo; without a company or a logo URL the bundled small
        // logo is shown, and Glide falls back to that same drawable if loading fails.
        if (item.getCompany()!=null&&item.getCompany().getImage()!=null){
            Glide.with(holder.image)
                    .load(item.getCompany().getImage())
                    .error(activity.getResources().getDrawable(R.drawable.splash_logo_small))
                    .into(holder.image);
        }else{
            holder.image.setImageDrawable(activity.getResources().getDrawable(R.drawable.splash_logo_small));
        }
        int color[];
        // Gradient colours come from the card first, then its category, then a fixed pair; start
        // and end must both be non-empty, or the next source is tried. Example: a card with start
        // "FF0000" and an empty end is skipped, and a category with "00FF00" and "0000FF" gives a
        // gradient from #00FF00 to #0000FF. item.getColor() is read without a null check, so every
        // card must carry one.
        if (item.getColor().getStartColor().length()>0 && item.getColor().getEndColor().length()>0){
            color = new int[]{Color.parseColor("#"+item.getColor().getStartColor()),
                    Color.parseColor("#"+item.getColor().getEndColor())};
        }else {
            if (item.getCategory()!=null && item.getCategory().getColor()!=null
                    && item.getCategory().getColor().getStartColor().length()>0
                    && item.getCategory().getColor().getEndColor().length()>0){
                color = new int[]{Color.parseColor("#"+item.getCategory().getColor().getStartColor()),
                        Color.parseColor("#"+item.getCategory().getColor().getEndColor())};
            }else {
                color = new int[]{Color.parseColor("#4BC5B6"),Color.parseColor("#2F54AF")};
            }
        }
        // The store block is shown only when the card has a store with an image; txtPrice gets the
        // card balance in both branches.
        if (item.getStore()!=null && item.getStore().getImage()!=null) {
            holder.company.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView)
                    .load(item.getStore().getImage())
                    .error(activity.getResources().getDrawable(R.drawable.splash_logo_small))
                    .into(holder.imageStore);

            holder.txtPrice.setText(item.getCardBalance());
        }else{
            holder.company.setVisibility(View.GONE);
            holder.txtPrice.setText(item.getCardBalance());
        }
        // TR_BL runs the first colour from the top-right corner to the second at the bottom-left;
        // radius 0 keeps the corners square.
        GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL,color);
        mDrawable.setCornerRadius(0);
        holder.background.setBackground(mDrawable);

        // Guests get a toast and are sent to sign-in; logged-in users add one unit of this card
        // and get a confirmation toast once the server answers.
        holder.btnAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.preference.isLogin()){
                    activity.showProgressDialog();
                    API.getInstance().addToCart(item.getId(), 1, new OnResponse.Object<CartData>() {
                        @Override
                        public void onSuccess(CartData object) {
                            activity.hideProgressDialog();
                            activity.showToast("تم اضافه المنتج بنجاح");
                        }
                    }, activity);
                }else{
                    activity.showToast("يجب تسجيل الخول أولاً");
                    activity.openActivity(SigninActivity.class, null,false);
                }
            }
        });
        // Same flow as add-to-cart, except that success opens CartActivity instead of showing a
        // toast.
        holder.btnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.preference.isLogin()){
                    activity.showProgressDialog();
                    API.getInstance().addToCart(item.getId(), 1, new OnResponse.Object<CartData>() {
                        @Override
                        public void onSuccess(CartData object) {
                            activity.hideProgressDialog();
                            activity.openActivity(CartActivity.class,null,false);
                        }
                    },activity);
                }else{
                    activity.showToast("يجب تسجيل الخول أولاً");
                    activity.openActivity(SigninActivity.class, null,false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list from setData, so such a list shows no rows.
        if (list!=null)
            return list.size();
        else return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.txtProductName)
        TextView txtProductName;
        @BindView(R.id.btnAddToCart)
        Button btnAddToCart;
        @BindView(R.id.btnBuyNow)
        Button btnBuyNow;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.imageStore)
        ImageView imageStore;
        @BindView(R.id.price)
        LinearLayout price;
        @BindView(R.id.company)
        LinearLayout company;
        @BindView(R.id.background)
        RelativeLayout background;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding; every id must exist in
            // item_main_card_full_width.
            ButterKnife.bind(this,itemView);
        }
    }
}
