/*
 * Shows the user's saved payment cards in a pull-to-refresh list and lets them delete one after
 * confirming. initActivity sets up the list and adapter, then loads the cards. Both refresh and
 * delete go through the API with this activity as the callback host. A null or empty list from the
 * server switches the screen to its empty-state view.
 */
package net.dormemex.almohannad.activities;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.adapters.CardListener;
import net.dormemex.almohannad.adapters.CardsAdapter;
import net.dormemex.almohannad.data.network.API;

public class SavedCardsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CardListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    CardsAdapter cardsAdapter;
    /**
     * Kept from initVerticalRV and set on the recycler after the adapter, so the list uses the
     * manager that helper configured.
     */
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.txtNoData)
    LinearLayout txtNoData;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Override
    public int getLayout() {
        return R.layout.activity_saved_cards;
    }

    @Override
    public void initActivity() {
        gridLayoutManager = initVerticalRV(recycler, 1, 35);
        cardsAdapter = new CardsAdapter(this, this);
        recycler.setAdapter(cardsAdapter);
        recycler.setLayoutManager(gridLayoutManager);
        // The progress dialog stays up until the getData callback hides it.
        showProgressDialog();
        getData();
        swipe.setOnRefreshListener(this);
    }

    private void getData() {
        API.getInstance().getSavedCards(cards -> {
            Log.e("sz: ", "" + (cards != null ? cards.size() : 0));
            hideProgressDialog();
            // The null and empty cases are treated alike and show the empty view. The recycler's
            // own visibility is changed only when cards exist.
            if (cards != null && cards.size() > 0) {
                // Loading uses updateData, while the delete callback replaces the list through
                // setData.
                cardsAdapter.updateData(cards);
                recycler.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
            } else txtNoData.setVisibility(View.VISIBLE);
        }, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivityWithAnim(R.anim.stay, R.anim.slide_to_bottom);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once and the blocking progress dialog stands in for it. The
        // adapter is cleared first, so stale cards are not shown while the reload runs.
        swipe.setRefreshing(false);
        cardsAdapter.clear();
        showProgressDialog();
        getData();
    }

    @Override
    public void onCardDeleteListener(int position) {
        showAlertDialog("حذف البطاقة", "هل أنت متأكد أنك تريد حذف البطاقة المحفوظة؟",
                "حذف", "إلغاء",
                R.drawable.ic_delete, (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        dialog.dismiss();
                        showProgressDialog();
                        // The adapter position is what gets sent to the server, and the reply is
                        // the remaining card list. If that list is empty, the recycler is hidden
                        // and the empty view shown. The success toast appears in both cases.
                        API.getInstance().deleteCard(position, cards -> {
                            hideProgressDialog();
                            if (cards != null && cards.size() > 0)
                                cardsAdapter.setData(cards);
                            else {
                                recycler.setVisibility(View.GONE);
                                txtNoData.setVisibility(View.VISIBLE);
                            }
                            showToast("تم حذف البطاقة بنجاح");
                        }, this);
                    } else dialog.dismiss();
                });
    }
}
