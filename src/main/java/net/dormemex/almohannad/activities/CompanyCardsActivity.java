/*
 * Shows a two-column grid of cards for one type and company, fetched once when the activity
 * starts, with the title taken from the "name" extra. An empty result shows txtNoItem instead of
 * cards.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.adapters.OfferAdapter;
import net.dormemex.almohannad.data.models.typeresponse.TypeResponse;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.widgets.BackButton;

public class CompanyCardsActivity extends BaseActivity {
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.btnBack)
    BackButton btnBack;
    @BindView(R.id.recycleCard)
    RecyclerView recycleCard;
    @BindView(R.id.txtNoItem)
    TextView txtNoItem;

    private OfferAdapter cardAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_company_details;
    }

    @Override
    public void initActivity() {
        hideToolbar();
        initVerticalRV(recycleCard, 2, 20);
        cardAdapter = new OfferAdapter(this);
        recycleCard.setAdapter(cardAdapter);
        getData();
        txtName.setText(getIntent().getStringExtra("name"));
    }

    private void getData() {
        showProgressDialog();
        // Both ids are read as int extras that default to 0 when missing, so the caller must use
        // the keys "id" and "company Id" exactly.
        API.getInstance().getTypeById(getIntent().getIntExtra("id", 0), getIntent().getIntExtra("company Id", 0),
                new OnResponse.Object<TypeResponse>() {
                    @Override
                    public void onSuccess(TypeResponse responses) {
                        hideProgressDialog();
                        // There is no paging, so this one response is the whole list; when its
                        // data is empty the adapter stays empty and txtNoItem is shown.
                        if (responses.getData().size() > 0) {
                            cardAdapter.setData(responses.getData());
                        } else {
                            txtNoItem.setVisibility(View.VISIBLE);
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
