/*
 * Lists companies, each row showing a name and a logo loaded with Glide. Tapping a row opens
 * `CompanyCardsActivity` with a bundle holding the type id given to the constructor, the company
 * id and the company name. The activity fills the list through `setData`.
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
import net.dormemex.almohannad.activities.CompanyCardsActivity;
import net.dormemex.almohannad.data.models.Companies;

public class CompanysAdapter extends RecyclerView.Adapter<CompanysAdapter.ViewHolder> {
    private List<Companies> list;
    private BaseActivity activity;
    /**
     * Fixed for the adapter's lifetime and sent unchanged with every row tap, so all rows share
     * it.
     */
    private int typeId;

    public CompanysAdapter(BaseActivity activity, int typeId) {
        this.activity = activity;
        list = new ArrayList<>();
        this.typeId = typeId;

    }


    /**
     * Keeps the given list as is and redraws every row. A null list would make `getItemCount`
     * throw.
     */
    public void setData(List<Companies> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_full, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Companies item = list.get(position);
        holder.txtCompanyName.setText(item.getName());
        // The placeholder is shown until the logo finishes loading.
        Glide.with(holder.imageCompany).load(item.getImageUrl()).placeholder(R.drawable.placeholder).into(holder.imageCompany);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type id goes under "id" and the company id under "company Id", with the
                // space included, so the receiving side must read these exact keys.
                Bundle bundle = new Bundle();
                bundle.putInt("id", typeId);
                bundle.putInt("company Id",item.getId());
                bundle.putString("name", item.getName());
                activity.openActivityWithAnim(CompanyCardsActivity.class,bundle,false,R.anim.slide_from_bottom, R.anim.stay);
            }
        });

    }

    @Override
    public int getItemCount() {
        return  list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageCompany)
        ImageView imageCompany;
        @BindView(R.id.txtCompanyName)
        TextView txtCompanyName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

}
