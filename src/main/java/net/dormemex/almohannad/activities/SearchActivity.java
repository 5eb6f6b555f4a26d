/*
 * Runs a product search when the query is submitted and shows the results in a grid. Typing alone
 * does nothing. Each submit makes one request with fixed arguments 1 and 20, and the callback
 * either replaces the adapter's list or empties it and tells the user nothing was found.
 */
package net.dormemex.almohannad.activities;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.adapters.OfferAdapter;
import net.dormemex.almohannad.data.models.Card;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;

public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    @BindView(R.id.searchView)
    SearchView searchView;

    private OfferAdapter cardAdapter;

    @BindView(R.id.recyclerSearch)
    RecyclerView recyclerSearch;

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initActivity() {
        searchView.setOnQueryTextListener(this);
        cardAdapter = new OfferAdapter(this);
        recyclerSearch.setAdapter(cardAdapter);
        // The return value of initVerticalRV is not kept here, so the recycler keeps whatever
        // layout manager that helper sets.
        initVerticalRV(recyclerSearch, 2, 40);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        getData(query);
        // Returning false leaves the SearchView free to run its default submit action after the
        // request is started.
        return false;
    }

    private void getData(String query) {
        showProgressDialog();
        API.getInstance().search(query, 1, 20, new OnResponse.Array<Card>() {
            @Override
            public void onSuccess(List<Card> response) {
                hideProgressDialog();
                if (response != null && response.size() > 0)
                    cardAdapter.setData(response);
                else {
                    // An empty list replaces the old results, so a search that finds nothing also
                    // clears the previous search's items.
                    cardAdapter.setData(new ArrayList<>());
                    showToast("لا يوجد نتائج لبحثك");
                }
            }
        }, this);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false and doing nothing means results change only on submit.
        return false;
    }
}
