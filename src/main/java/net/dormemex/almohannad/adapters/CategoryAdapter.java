/*
 * Shows category rows, each with a name and an image loaded by Glide, and opens CategoryActivity
 * for the tapped category with its id and a slide-up animation. The row layout is fixed at
 * construction, so the same adapter can back layouts other than item_category as long as they hold
 * both view ids.
 */
package net.dormemex.almohannad.adapters;

import android.os.Bundle;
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
import net.dormemex.almohannad.activities.CategoryActivity;
import net.dormemex.almohannad.data.models.category.CategoryItem;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private List<CategoryItem> list;
    private BaseActivity activity;

    private int itemLayout;

    public CategoryAdapter(BaseActivity activity) {
        this(activity, R.layout.item_category);
    }

    /**
     * Package-private, so code in this package can pass its own row layout.
     */
    CategoryAdapter(BaseActivity activity, int itemLayout) {
        this.activity = activity;
        this.itemLayout = itemLayout;
        list = new ArrayList<>();
    }

    public void setData(List<CategoryItem> list) {
        // Keeps the given list itself and redraws all rows; it must not be null, since
        // getItemCount calls size on it.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CategoryItem item = list.get(position);
        holder.txtCategoryName.setText(item.getName());
        // The placeholder shows until the image has loaded.
        Glide.with(holder.imageCategory).load(item.getImage()).placeholder(R.drawable.placeholder).into(holder.imageCategory);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CategoryActivity reads the id with getStringExtra
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                // Not finishing, so back returns here; the category screen slides up from the
                // bottom while this one stays.
                activity.openActivityWithAnim(CategoryActivity.class, bundle, false, R.anim.slide_from_bottom, R.anim.stay);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageCategory)
        ImageView imageCategory;
        @BindView(R.id.txtCategoryName)
        TextView txtCategoryName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
