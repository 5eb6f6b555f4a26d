/*
 * Shows the offers of one company. On init it hides the toolbar and sets up a two-column list with
 * an empty adapter. It then reads the company id from the intent's "id" extra and asks API for
 * that company behind a progress dialog. On success it fills in the name and hands the company's
 * cards to the adapter. If the request cannot be started, for example because the id cannot be
 * parsed, the dialog is hidden and the screen closes.
 */
package net.dormemex.almohannad.activities;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.adapters.OfferAdapter;
import net.dormemex.almohannad.data.models.Company;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.widgets.BackButton;

public class CompanyDetails extends BaseActivity {
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.btnBack)
    BackButton btnBack;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.recycleCard)
    RecyclerView recycleCard;
    private OfferAdapter cardAdapter;

    @Override
    public void initActivity() {
        hideToolbar();
        initVerticalRV(recycleCard, 2, 20);
        cardAdapter = new OfferAdapter(this);
        // The adapter is attached before any data exists, so the list starts empty and getData
        // fills it later.
        recycleCard.setAdapter(cardAdapter);
        getData();
    }

    private void getData() {
        try {
            showProgressDialog();
            // The extra is a string parsed into an Integer. A missing or non-numeric value throws
            // NumberFormatException, which the catch below turns into finish().
            API.getInstance().getCompanyById(Integer.valueOf(getIntent().getStringExtra("id")), new OnResponse.Object<Company>() {
                @Override
                public void onSuccess(Company company) {
                    // Hides the dialog before writing the name and the card list into the bound
                    // views.
                    hideProgressDialog();
                    txtName.setText(company.getName());
                    cardAdapter.setData(company.getCards());
                }
            }, this);
        } catch (Exception e) {
            // Only failures thrown while building the request reach this block.
            hideProgressDialog();
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and plays the stay / fade-out animation pair.
        finishActivityWithAnim(R.anim.stay, R.anim.fed_out);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_company_details;
    }
}
