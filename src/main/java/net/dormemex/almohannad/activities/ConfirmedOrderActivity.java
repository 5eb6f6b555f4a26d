/*
 * Shows the card codes of a confirmed order. It reuses the activity_order layout and hides that
 * layout's bottom bar, linear layout and textView2. It decodes the order from the "object" intent
 * extra with the inherited gson and lists the order's card codes in a single-column RecyclerView.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.adapters.ConfirmedOrderCardsAdapter;
import net.dormemex.almohannad.data.models.CardsCodeResponse;

public class ConfirmedOrderActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.bottomLayout)
    ConstraintLayout bottomLayout;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.textView2)
    TextView textView2;
    ConfirmedOrderCardsAdapter orderCardsAdapter;
    CardsCodeResponse order;

    @Override
    public void initActivity() {
        // These three views belong to the shared order layout and are hidden because this screen
        // only shows the code list.
        bottomLayout.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);
        // The extra must hold a CardsCodeResponse serialized as JSON. Its card codes are passed to
        // the adapter on the last line.
        order = gson.fromJson(getIntent().getStringExtra("object"), CardsCodeResponse.class);
        initVerticalRV(recycler, 1, 0);
        orderCardsAdapter = new ConfirmedOrderCardsAdapter(this);
        recycler.setAdapter(orderCardsAdapter);
        orderCardsAdapter.setData(order.getCard_codes());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order;
    }
}
