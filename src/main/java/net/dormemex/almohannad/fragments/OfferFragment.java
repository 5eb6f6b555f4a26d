/*
 * Lists offers as Card items in a RecyclerView with pull-to-refresh. The back button is shown only
 * when the arguments carry show=true. getData runs once from initView and again on each refresh.
 * It fetches offers from the API, fills the adapter and toggles the empty-state text.
 */
package net.dormemex.almohannad.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.adapters.OfferAdapter;
import net.dormemex.almohannad.data.models.Card;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.widgets.BackButton;

public class OfferFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recycleOffer)
    RecyclerView recycleOffer;
    @BindView(R.id.txtCards)
    TextView txtCards;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.btnBack)
    BackButton btnBack;

    private OfferAdapter offerAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_offer;
    }

    @Override
    protected String getTitle() {
        return "OFFER";
    }

    @Override
    public void initView(View view) {
        // Missing arguments, or arguments without show, both fall to the else branch and hide the
        // button.
        if (getArguments() != null && getArguments().getBoolean("show"))
            btnBack.setVisibility(View.VISIBLE);
        else
            btnBack.setVisibility(View.GONE);
        initVerticalRV(recycleOffer, 2, 20);
        offerAdapter = new OfferAdapter(getBaseActivity());
        recycleOffer.setAdapter(offerAdapter);
        getData();
        swipe.setOnRefreshListener(this);
    }

    private void getData() {
        showProgressDialog();
        API.getInstance().getOffer(0, 0, new OnResponse.Array<Card>() {
                    @Override
                    public void onSuccess(List<Card> cards) {
                        hideProgressDialog();
                        swipe.setRefreshing(false);
                        // Null and empty results both replace the list with a new empty ArrayList
                        // and show txtNoData. For example, 3 cards go to the adapter and the empty
                        // text is hidden. 0 cards clear any earlier offers, so a refresh never
                        // keeps a stale list.
                        if (cards != null && cards.size() > 0) {
                            offerAdapter.setData(cards);
                            txtNoData.setVisibility(View.GONE);
                        } else {
                            offerAdapter.setData(new ArrayList<>());
                            txtNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }, this);
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
