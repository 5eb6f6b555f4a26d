/*
 * Feeds a home-screen image slider from the list of Slider entries given at construction. Each
 * page loads its image behind a placeholder. Tapping a page opens a screen chosen by that entry's
 * action type.
 */
package net.dormemex.almohannad.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.activities.BaseActivity;
import net.dormemex.almohannad.activities.CompanyDetails;
import net.dormemex.almohannad.activities.OfferActivity;
import net.dormemex.almohannad.data.models.Slider;

public class HomeSliderAdapter
        extends SliderViewAdapter<HomeSliderAdapter.SliderAdapterVH> {

    private BaseActivity context;
    List<Slider> images;

    public HomeSliderAdapter(BaseActivity context, List<Slider> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null parent, so the root's layout_ attributes in item_image_slider are
        // not applied and the view is not attached here.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_slider, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

            Glide
                .with(viewHolder.itemView)
                .load(images.get(position).getImageUrl())
                        .placeholder(R.drawable.placeholder)
                .into(viewHolder.imageViewBackground);

        // The entry is read by the bound position when the tap happens. "company" opens
        // CompanyDetails with the entry id under "id", "special_offers" opens OfferActivity, and
        // any other action type does nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(images.get(position).getActionType().equals("company")){
                    Intent i = new Intent(context, CompanyDetails.class);
                    i.putExtra("id",images.get(position).getId());
                    context.startActivity(i);
                }
                else if(images.get(position).getActionType().equals("special_offers")){
                    Intent i = new Intent(context, OfferActivity.class);
                    context.startActivity(i);
                }
            }
        });
    }
    @Override
    public int getCount() {
        // Page count is the size of the list passed in; the adapter keeps that same list, so it
        // must not be null.
        return images.size();
    }


    class SliderAdapterVH extends ViewHolder {
        /**
         * Keeps its own reference to the page view for Glide and the click listener.
         */
        View itemView;
        ImageView imageViewBackground;
        TextView textViewDescription;
        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground =  itemView.findViewById(R.id.sliderView);
           this.itemView=itemView;
        }
    }

}
