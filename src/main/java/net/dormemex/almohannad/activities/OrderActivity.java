/*
 * Shows one order passed as JSON in the data extra. Its number, dates and total fill the header at
 * once, and then the card codes are fetched by id and handed to the adapter. initActivity must
 * parse the order before getData runs, because getData reads its id.
 */
package net.dormemex.almohannad.activities;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.adapters.OrderCardsAdapter;
import net.dormemex.almohannad.data.models.OrderDetails;
import net.dormemex.almohannad.data.models.order.Order;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.txtOrderNumber)
    TextView txtOrderNumber;
    @BindView(R.id.txtDateOrdered)
    TextView txtDateOrdered;
    @BindView(R.id.txtDateUpdate)
    TextView txtDateUpdate;
    @BindView(R.id.txtOrderTotal)
    TextView txtOrderTotal;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    OrderCardsAdapter orderCardsAdapter;
    Order order;

    @Override
    public void initActivity() {
        // A missing data extra leaves order null, so the setText calls below would throw.
        order = gson.fromJson(getIntent().getStringExtra("data"), Order.class);

        txtOrderNumber.setText("طلب رقم: " + order.getId());
        txtDateOrdered.setText("تاريخ الطلب: " + order.getCreatedAt());
        txtDateUpdate.setText("تاريخ التحديث: " + order.getUpdatedAt());
        // The total is shown as returned, without the label prefix that the three fields above
        // have.
        txtOrderTotal.setText(order.getTotal());

        initVerticalRV(recycler, 1,0);
        orderCardsAdapter = new OrderCardsAdapter(this);
        recycler.setAdapter(orderCardsAdapter);

        getData();

    }

    private void getData() {
        showProgressDialog();
        // The list stays empty until the codes arrive, and the progress dialog is hidden only in
        // onSuccess here.
        API.getInstance().getOrderById(order.getId(), new OnResponse.Object<OrderDetails>() {
            @Override
            public void onSuccess(OrderDetails data) {
                hideProgressDialog();
                orderCardsAdapter.setData(data.getCardCodes());
            }
        }, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivityWithAnim(R.anim.stay, R.anim.slide_to_bottom);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order;
    }
}
