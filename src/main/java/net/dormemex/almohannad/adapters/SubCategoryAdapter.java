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

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {
    private List<CategoryItem> list;
    private BaseActivity activity;

    public SubCategoryAdapter(BaseActivity activity) {
        this.activity = activity;
        list = new ArrayList<>();
    }

    public void setData(List<CategoryItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CategoryItem item = list.get(position);
        holder.txtSubCategoryName.setText(item.getName());
        Glide.with(holder.imageSubCategory).load(item.getImage()).placeholder(R.drawable.placeholder).into(holder.imageSubCategory);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                activity.openActivityWithAnim(CategoryActivity.class, bundle, false, R.anim.slide_from_bottom, R.anim.stay);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageSubCategory)
        ImageView imageSubCategory;
        @BindView(R.id.txtSubCategoryName)
        TextView txtSubCategoryName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
