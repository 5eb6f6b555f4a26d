/*
 * The cart: its lines (CartAdapter), the number of cards and the total, a coupon field whose result
 * shows in txtValidation, clearing the whole cart, and placing the order. The order is confirmed
 * with the server, whose answer says how it is paid: on a hosted page (a post_url) or by card
 * through a checkout. Either payment screen reopens the cart when the payment does not go through,
 * so the cart finishes when it opens one.
 */
package net.dormemex.almohannad.activities;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONObject;

import java.util.ArrayList;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.adapters.CartAdapter;
import net.dormemex.almohannad.data.models.CartData;
import net.dormemex.almohannad.data.models.CartItem;
import net.dormemex.almohannad.data.models.ErrorModel;
import net.dormemex.almohannad.data.models.testcheckout.ConfirmOrderResponse;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.utils.KEYS;

public class CartActivity extends BaseActivity implements CartAdapter.OnCart, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycleCart)
    RecyclerView recycleCart;
    @BindView(R.id.txtCompany)
    TextView txtCompany;
    @BindView(R.id.edCopon)
    EditText edCopon;
    @BindView(R.id.txtValidation)
    TextView txtValidation;
    @BindView(R.id.linerCart)
    LinearLayout linerCart;
    @BindView(R.id.txtfirst)
    TextView txtfirst;
    @BindView(R.id.relativeEmpty)
    RelativeLayout relativeEmpty;
    @BindView(R.id.btnOrderNow)
    Button btnOrderNow;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.relativeTotal)
    LinearLayout relativeTotal;
    @BindView(R.id.btnCoupon)
    Button btnCoupon;
    @BindView(R.id.linerTotal)
    LinearLayout linerTotal;
    @BindView(R.id.txtTitle)
    TextView txtCartTitle;
    @BindView(R.id.txtValue)
    TextView txtcartValue;
    @BindView(R.id.btnDeleteCart)
    ImageView btnDeleteCart;

    private CartAdapter cartAdapter;
    // The coupon the server accepted; sent with every cart request and with the order
    private String coupon = "";

    @Override
    public int getLayout() {
        return R.layout.activity_cart;
    }

    @Override
    public void initActivity() {
        hideToolbar();
        initVerticalRV(recycleCart, 1, 0);
        cartAdapter = new CartAdapter(this, this);
        recycleCart.setAdapter(cartAdapter);
        swipe.setOnRefreshListener(this);

        showProgressDialog();
        getCart();
    }

    private void getCart() {
        API.getInstance().getCart(coupon, new OnResponse.Object<CartData>() {
            @Override
            public void onSuccess(CartData data) {
                hideProgressDialog();
                cartAdapter.setData(data.getCart());
                showCart(data);
            }
        }, this);
    }

    @Override
    public void onRefresh() {
        swipe.setRefreshing(false);
        showProgressDialog();
        getCart();
    }

    // Shows the totals, or the empty view when the cart has no line left
    private void showCart(CartData data) {
        if (data.getCart() == null || data.getCart().isEmpty()) {
            showEmpty();
            return;
        }
        relativeEmpty.setVisibility(View.GONE);
        linerCart.setVisibility(View.VISIBLE);
        btnDeleteCart.setVisibility(View.VISIBLE);

        int count = 0;
        boolean inStock = true;
        for (CartItem item : data.getCart()) {
            count += item.getQuantity();
            if (!item.getStock())
                inStock = false;
        }
        txtCompany.setText("عدد البطاقات: " + count);
        txtcartValue.setText(data.getTotal() + " رس");
        btnOrderNow.setEnabled(inStock);
    }

    private void showEmpty() {
        linerCart.setVisibility(View.GONE);
        btnDeleteCart.setVisibility(View.GONE);
        relativeEmpty.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btnOrderNow, R.id.btnCoupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCoupon:
                checkCoupon();
                break;
            case R.id.btnOrderNow:
                // The same tap also runs finishOrder, which places the order
                break;
        }
    }

    private void checkCoupon() {
        final String code = edCopon.getText().toString().trim();
        if (code.isEmpty()) {
            showValidation("أدخل كود الخصم", false);
            return;
        }
        hideKeyboard();
        showProgressDialog();
        API.getInstance().setCoupon(code, new OnResponse.Object<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                coupon = code;
                String message = object.optString("message");
                showValidation(message.isEmpty() ? "تم تطبيق كود الخصم" : message, true);
                // The cart again, with its total after the discount
                getCart();
            }
        }, couponError);
    }

    private void showValidation(String message, boolean valid) {
        txtValidation.setTextColor(valid ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#D32F2F"));
        txtValidation.setText(message);
        txtValidation.setVisibility(View.VISIBLE);
    }

    private void showCouponError(ErrorModel errorModel) {
        hideProgressDialog();
        if (errorModel != null && errorModel.getError() != null && !errorModel.getError().isEmpty())
            showValidation(errorModel.getError().get(0), false);
        else
            showValidation("كود الخصم غير صحيح", false);
    }

    // The coupon request's errors: a refused coupon shows under the field, the rest as anywhere else
    private final OnResponse.Error couponError = new OnResponse.Error() {
        @Override
        public void onNoInternet() {
            CartActivity.this.onNoInternet();
        }

        @Override
        public void onNotAuthorized(ErrorModel errorModel) {
            CartActivity.this.onNotAuthorized(errorModel);
        }

        @Override
        public void onBadRequest(ErrorModel errorModel) {
            showCouponError(errorModel);
        }

        @Override
        public void onServerSideError() {
            CartActivity.this.onServerSideError();
        }

        @Override
        public void onNotFound(ErrorModel errorModel) {
            showCouponError(errorModel);
        }

        @Override
        public void onMissingOrDuplicated(ErrorModel errorModel) {
            showCouponError(errorModel);
        }

        @Override
        public void onRequiredCompleteData(ErrorModel errorModel) {
            showCouponError(errorModel);
        }

        @Override
        public void onMaintenance(ErrorModel errorModel) {
            CartActivity.this.onMaintenance(errorModel);
        }

        @Override
        public void onPhoneNotVerified() {
            CartActivity.this.onPhoneNotVerified();
        }
    };

    @OnClick(R.id.btnOrderNow)
    void finishOrder() {
        showProgressDialog();
        // An unverified phone is answered by the server and handled by onPhoneNotVerified
        API.getInstance().confirmOrderTest(coupon, new OnResponse.Object<ConfirmOrderResponse>() {
            @Override
            public void onSuccess(ConfirmOrderResponse order) {
                if (order.getPostUrl() != null && !order.getPostUrl().isEmpty()) {
                    hideProgressDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString(KEYS.BUNDLE.POST_URL, order.getPostUrl());
                    bundle.putString(KEYS.BUNDLE.ORDER_ID, order.getOrderId());
                    openActivity(NoonPaymentActivity.class, bundle, true);
                } else
                    getCheckout(order);
            }
        }, this);
    }

    private void getCheckout(final ConfirmOrderResponse order) {
        API.getInstance().getCheckout(order.getTotal(), order.getOrderId(), new OnResponse.Object<String>() {
            @Override
            public void onSuccess(String id) {
                hideProgressDialog();
                if (id == null || id.isEmpty()) {
                    showToast("حدث خطأ حاول مرة أخري");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString(KEYS.BUNDLE.ORDER_ID, order.getOrderId());
                // The card type the order was confirmed for: MADA, or VISA (the card form then offers VISA and MASTER)
                bundle.putString("Type", order.getPayment());
                openActivity(PaymentActivity.class, bundle, true);
            }
        }, this);
    }

    @OnClick(R.id.btnDeleteCart)
    void deleteCart() {
        showAlertDialog("حذف السلة", "هل أنت متأكد أنك تريد حذف جميع المنتجات من السلة؟",
                "حذف", "إلغاء",
                R.drawable.ic_delete, (dialog, which) -> {
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        showProgressDialog();
                        API.getInstance().clearCart(new OnResponse.Object<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject object) {
                                hideProgressDialog();
                                coupon = "";
                                cartAdapter.setData(new ArrayList<>());
                                showEmpty();
                            }
                        }, this);
                    }
                });
    }

    // btnResume: continue shopping
    @OnClick(R.id.btnResume)
    void onClick() {
        finishActivityWithAnim(R.anim.stay, R.anim.slide_to_bottom);
    }

    @Override
    public void onChangeLisner(CartData cart) {
        hideProgressDialog();
        // The lines again, so that each shows its new quantity and total
        cartAdapter.setData(cart.getCart());
        showCart(cart);
    }

    @Override
    public void onStockChange(Boolean isInStock) {
        // A line out of stock blocks the order; showCart enables it again when every line is in stock
        if (!isInStock)
            btnOrderNow.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivityWithAnim(R.anim.stay, R.anim.slide_to_bottom);
    }
}
