/*
 * Screen that shows the name passed in the launching intent and fills a recycler view with
 * companies fetched from the API. initActivity sets up the list, attaches an offer adapter first,
 * builds a companies adapter from the intent's id extra, then starts the request. When a non-empty
 * list comes back, the companies adapter replaces the offer adapter. Going back finishes the
 * screen with a custom exit animation.
 */
package net.dormemex.almohannad.activities;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.adapters.CompanysAdapter;
import net.dormemex.almohannad.adapters.OfferAdapter;
import net.dormemex.almohannad.data.models.Companies;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.widgets.BackButton;

public class TypeDetails extends BaseActivity {

    private OfferAdapter cardAdapter;
    private CompanysAdapter adapter;

    @BindView(R.id.recycleCard)
    RecyclerView recycleCard;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.btnBack)
    BackButton btnBack;
    @BindView(R.id.txtName)
    TextView txtName;

    @Override
    public int getLayout() {
        return R.layout.activity_company_details;
    }

    @Override
    public void initActivity() {
        hideToolbar();
        initVerticalRV(recycleCard,2,20);
        cardAdapter = new OfferAdapter(this);
        recycleCard.setAdapter(cardAdapter);
        // The id extra defaults to 0 when the intent does not carry it.
        adapter = new CompanysAdapter(this, getIntent().getIntExtra("id",0));
        getCompany();
    }

    private void getData() {
        txtName.setText(getIntent().getStringExtra("name"));
        showProgressDialog();
    }

    private void getCompany() {
        showProgressDialog();
        txtName.setText(getIntent().getStringExtra("name"));
        // The progress dialog is hidden as soon as the response arrives. For a null or empty list,
        // the offer adapter set in initActivity stays attached.
        API.getInstance().getCompanies(new OnResponse.Array<Companies>() {
            @Override
            public void onSuccess(List<Companies> list) {
                hideProgressDialog();
                if (list != null && list.size() > 0) {
                    adapter.setData(list);
                    recycleCard.setAdapter(adapter);
                }
            }
        }, this);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivityWithAnim(R.anim.stay, R.anim.fed_out);
    }
}
