/*
 * Lists the user's orders ten per page, with infinite scroll and pull-to-refresh. currentPage,
 * isLoading and isLastPage are shared by getData, the scroll listener and onRefresh. The listener
 * raises the page number and loads more until a page comes back empty. A refresh clears the
 * adapter, resets the page and the last-page flag, and installs a new listener. Each non-empty
 * page is appended through updateData.
 */
package net.dormemex.almohannad.activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.List;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.adapters.OrdersAdapter;
import net.dormemex.almohannad.data.models.order.Order;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.utils.PaginationListener;

public class OrdersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;


    private GridLayoutManager gridLayoutManager;
    OrdersAdapter ordersAdapter;
    private boolean isLoading = false;
    private int currentPage = 1;
    private boolean isLastPage = false;

    @Override
    public void initActivity() {
        // The layout manager is kept so that onRefresh can build a new PaginationListener with it.
        gridLayoutManager = initVerticalRV(recycler, 1, 35);
        ordersAdapter = new OrdersAdapter(this);
        recycler.setAdapter(ordersAdapter);

        showProgressDialog();
        getData();
        swipe.setOnRefreshListener(this);
        recycler.addOnScrollListener(new PaginationListener(gridLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading stays true until onSuccess clears it; only the success path resets it.
                isLoading = true;
                currentPage++;
                getData();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    private void getData() {
        // The page size is sent as the string "10". currentPage is read when the call is made, so
        // increasing it first fetches the next page.
        API.getInstance().getOrders(currentPage, "10", new OnResponse.Array<Order>() {
            @Override
            public void onSuccess(List<Order> data) {
                isLoading = false;
                Log.e("sz: ", "" + (data == null ? 0 : data.size()));
                hideProgressDialog();
                // A null or empty page ends pagination. The no-data text appears only when the
                // first page is empty, so an empty later page keeps the list already shown.
                if (data != null && data.size() > 0) {
                    ordersAdapter.updateData(data);
                    txtNoData.setVisibility(View.GONE);
                } else {
                    if (currentPage == 1)
                        txtNoData.setVisibility(View.VISIBLE);
                    isLastPage = true;
                }
            }
        }, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivityWithAnim(R.anim.stay, R.anim.slide_to_bottom);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once, and the progress dialog shows the loading instead.
        swipe.setRefreshing(false);
        ordersAdapter.clear();
        showProgressDialog();
        currentPage = 1;
        isLastPage = false;
        getData();
        // All scroll listeners are removed first, so only the new pagination listener remains
        // attached.
        recycler.clearOnScrollListeners();
        recycler.addOnScrollListener(new PaginationListener(gridLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage++;
                getData();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_orders;
    }
}
