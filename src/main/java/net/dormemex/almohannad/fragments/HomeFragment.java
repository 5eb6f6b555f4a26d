/*
 * Home screen that fills a horizontal category list and a horizontal card list from the API, shows
 * a slider when slider data arrives, and opens detail or search screens on taps. initView starts
 * the loads. Each category or card callback sets its flag, and the swipe spinner and progress
 * dialog stop once both company and card are true. Pull-to-refresh reloads categories and cards.
 * Bad-request and no-internet errors also stop the swipe spinner before delegating to the base
 * handling.
 */
package net.dormemex.almohannad.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.smarteist.autoimageslider.SliderView;

import java.util.List;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.activities.SearchActivity;
import net.dormemex.almohannad.activities.TypeDetails;
import net.dormemex.almohannad.adapters.CardAdapter;
import net.dormemex.almohannad.adapters.CategoryAdapter;
import net.dormemex.almohannad.adapters.HomeSliderAdapter;
import net.dormemex.almohannad.data.models.Card;
import net.dormemex.almohannad.data.models.Companies;
import net.dormemex.almohannad.data.models.ErrorModel;
import net.dormemex.almohannad.data.models.Slider;
import net.dormemex.almohannad.data.models.SliderImage;
import net.dormemex.almohannad.data.models.category.CategoryItem;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerCategory)
    RecyclerView recyclerCategory;
    private CategoryAdapter categoryAdapter;
    private CardAdapter cardAdapter;

    private List<SliderImage> sliderImages;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycleCard)
    RecyclerView recycleCard;
    @BindView(R.id.txtOffer)
    TextView txtSlider;
    @BindView(R.id.txtCompany)
    TextView txtCompany;
    @BindView(R.id.txtCards)
    TextView txtCards;
    @BindView(R.id.sliderView)
    SliderView sliderView;
    @BindView(R.id.calls)
    RelativeLayout calls;
    @BindView(R.id.internet)
    RelativeLayout internet;
    /**
     * company and card record finished loads and are never cleared, so after the first full load
     * either callback alone ends the spinner on a refresh.
     */
    private boolean slider = false, company = false, card = false;


    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected String getTitle() {
        return "HOME";
    }

    @Override
    public void initView(View view) {
        // Both lists use one horizontal row; the category adapter is attached here, while the card
        // adapter is attached only once cards arrive.
        initHorizontalRV(recyclerCategory, 1);
        initHorizontalRV(recycleCard, 1);
        categoryAdapter = new CategoryAdapter(getBaseActivity());
        cardAdapter = new CardAdapter(getBaseActivity());
        recyclerCategory.setAdapter(categoryAdapter);
        swipe.setOnRefreshListener(this);
        slider = true;
        initSlider();
        getCategory();
        getCards();
        getSlider();

    }

    private void getSlider() {
        API.getInstance().getSlider(new OnResponse.Array<Slider>() {
            @Override
            public void onSuccess(List<Slider> data) {
                // Null or empty data leaves the slider untouched, and any exception while creating
                // the adapter is swallowed. This load takes no part in the company/card completion
                // check.
                if (data != null && data.size() > 0) {
                    try {
                        sliderView.setSliderAdapter(new HomeSliderAdapter(getBaseActivity(), data));
                    } catch (Exception ignored) {
                    }
                }
            }
        }, this);
    }

    private void getCategory() {
        API.getInstance().getCategory(new OnResponse.Array<CategoryItem>() {
            @Override
            public void onSuccess(List<CategoryItem> data) {
                if (data != null && data.size() > 0) {
                    // Non-empty data only updates the adapter, so views hidden by an earlier empty
                    // response stay hidden.
                    categoryAdapter.setData(data);
                } else {
                    swipe.setRefreshing(false);
                    hideProgressDialog();
                    txtCompany.setVisibility(View.GONE);
                    recyclerCategory.setVisibility(View.GONE);
                }
                // Set in both branches, so an empty result still counts as finished; if card is
                // already true, this call stops the spinner and dialog.
                company = true;
                if (company && card) {
                    swipe.setRefreshing(false);
                    hideProgressDialog();
                }
            }
        }, this);
    }

    /**
     * Shares the company flag with getCategory and hides the category views on an empty result; it
     * opens its own progress dialog first.
     */
    private void getCompany() {
        showProgressDialog();
        API.getInstance().getCompanies(new OnResponse.Array<Companies>() {
            @Override
            public void onSuccess(List<Companies> data) {
                if (data == null || data.size() <= 0) {
                    swipe.setRefreshing(false);
                    hideProgressDialog();
                    txtCompany.setVisibility(View.GONE);
                    recyclerCategory.setVisibility(View.GONE);
                }
                company = true;
                if (company && card) {
                    swipe.setRefreshing(false);
                    hideProgressDialog();
                }
            }
        }, this);
    }

    private void getCards() {
        showProgressDialog();
        API.getInstance().getCards(0, 0, new OnResponse.Array<Card>() {
            @Override
            public void onSuccess(List<Card> data) {
                if (data != null && data.size() > 0) {
                    cardAdapter.setData(data);
                    recycleCard.setAdapter(cardAdapter);
                }
                card = true;
                if (company && card) {
                    swipe.setRefreshing(false);
                    hideProgressDialog();
                }
            }
        }, this);
    }

    @Override
    public void onBadRequest(ErrorModel errorModel) {
        super.onBadRequest(errorModel);
        swipe.setRefreshing(false);
    }

    @Override
    public void onNoInternet() {
        super.onNoInternet();
        swipe.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Refresh skips the slider, and only getCards opens the progress dialog again.
        getCategory();
        getCards();
    }

    @OnClick(R.id.calls)
    public void onCallsClicked() {
        Bundle b = new Bundle();
        // id 1 here and id 2 below select the detail type for TypeDetails, with a display name.
        // Both calls use slide_from_bottom for the new screen and stay for this one.
        b.putInt("id", 1);
        b.putString("name", "إتصال");

        openActivityWithAnim(TypeDetails.class, b, false, R.anim.slide_from_bottom, R.anim.stay);
    }

    @OnClick(R.id.internet)
    public void onInternetClicked() {
        Bundle b = new Bundle();
        b.putInt("id", 2);
        b.putString("name", "إنترنت");

        openActivityWithAnim(TypeDetails.class, b, false, R.anim.slide_from_bottom, R.anim.stay);
    }

    @OnClick(R.id.btnSearch)
    public void onSearch() {
        // A null bundle opens search without extras.
        openActivityWithAnim(SearchActivity.class, null, false, R.anim.slide_from_bottom, R.anim.stay);
    }


    private void initSlider() {
    }
}
