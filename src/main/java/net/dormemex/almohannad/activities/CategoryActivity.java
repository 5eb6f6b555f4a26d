/*
 * Shows one category, or one shop inside a category, as grids of cards fetched page by page from
 * the API. initActivity reads the "id" extra; if a "shopID" extra is present it loads shop cards,
 * otherwise category details, and the pagination listener makes the same choice each time it asks
 * for more. Category details decide what the main grid shows: a store list when the category has
 * stores, otherwise its subcategories, otherwise its products appended across pages. Loaded cards
 * collect in cards, while isLoading, currentPage and isLastPage are shared between the request
 * callbacks and the scroll listener. Tapping a shop reopens this activity with both ids in the
 * bundle.
 */
package net.dormemex.almohannad.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.adapters.OfferAdapter;
import net.dormemex.almohannad.adapters.ShopAdapter;
import net.dormemex.almohannad.adapters.SubCategoryAdapter;
import net.dormemex.almohannad.data.models.Card;
import net.dormemex.almohannad.data.models.Store;
import net.dormemex.almohannad.data.models.category.CategoryDetails;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.utils.PaginationListener;

public class CategoryActivity extends BaseActivity implements ShopAdapter.ShopClick {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.subCategory)
    RelativeLayout subCategory;
    @BindView(R.id.store)
    RelativeLayout store;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.txtSubCat)
    TextView txtSubCat;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtStore)
    TextView txtStore;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.recyclerShop)
    RecyclerView recyclerShop;
    @BindView(R.id.cardData)
    CardView cardData;
    @BindView(R.id.shopView)
    LinearLayout shopView;
    @BindView(R.id.txtNoData)
    TextView txtNoData;

    /**
     * Product-card adapter; initActivity installs it on recycler, but getData replaces it with the
     * subcategory adapter when the category has subcategories.
     */
    private OfferAdapter adapter;
    private String page = "";
    private String id = "";
    /**
     * Paging state read by the scroll listener: isLoading blocks further requests until a response
     * arrives, currentPage starts at 1 and is raised before each extra request, and isLastPage
     * stops requests once an empty or unusable page arrives.
     */
    private boolean isLoading = false;
    private int currentPage = 1;
    private boolean isLastPage = false;
    /**
     * Every product card loaded so far; each new page is appended and the whole list is handed to
     * the adapter again.
     */
    private List<Card> cards = new ArrayList<>();
    /**
     * Extras passed to SubCategoryActivity and to the shop view of this activity; getData stores
     * the category's image and name in it.
     */
    private Bundle bundle;
    private SubCategoryAdapter categoryAdapter;
    private ShopAdapter shopAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_category;
    }

    @Override
    public void initActivity() {
        adapter = new OfferAdapter(this);
        bundle = new Bundle();
        // Only the main grid's layout manager is kept, because the pagination listener reads
        // scroll position from it; recyclerShop gets its own manager and no paging.
        GridLayoutManager manager = initVerticalRV(recycler, 2, 20);
        initVerticalRV(recyclerShop, 2, 20);
        recycler.setAdapter(adapter);
        categoryAdapter = new SubCategoryAdapter(this);
        shopAdapter = new ShopAdapter(this,this);
        recyclerShop.setAdapter(shopAdapter);
        // id stays the category id in both modes; in shop mode it is sent together with the shopID
        // extra.
        id = getIntent().getStringExtra("id");
        if (getIntent().getStringExtra("shopID") != null) {
            getShopData();
        } else {
            getData();
        }
        // When more items are wanted, isLoading is set first so later scroll events do not request
        // the same page again, then currentPage advances, e.g. from 1 to 2 after the first page.
        recycler.addOnScrollListener(new PaginationListener(manager) {

            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                if (getIntent().getStringExtra("shopID") != null) {
                    getShopData();
                } else {
                    getData();
                }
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
        showProgressDialog();
        API.getInstance().getCategoryById(id, PaginationListener.PAGE_SIZE, currentPage, new OnResponse.Object<CategoryDetails>() {
            @Override
            public void onSuccess(CategoryDetails categoryDetails) {
                hideProgressDialog();
                isLoading = false;
                // A null response or one without a name counts as no category: the header image
                // takes the primary colour, the empty text shows and paging stops.
                if (categoryDetails != null && categoryDetails.getName() != null) {
                    bundle.putString("image", categoryDetails.getImage());
                    bundle.putString("name", categoryDetails.getName());
                    Glide.with(image).load(categoryDetails.getImage()).placeholder(R.drawable.placeholder).into(image);
                    txtTitle.setText(categoryDetails.getName());
                    // Branch order matters: the store flag wins over subcategories, which win over
                    // products. Store mode hides recycler and shows shopView; subcategory mode
                    // swaps recycler's adapter. Neither of these two branches ends paging.
                    if (categoryDetails.getHave_store()) {
                        onStore();
                        recycler.setVisibility(View.GONE);
                    } else if (categoryDetails.getSubCategory() != null && categoryDetails.getSubCategory().size() > 0) {
                        categoryAdapter.setData(categoryDetails.getSubCategory());
                        recycler.setAdapter(categoryAdapter);
                        recycler.setVisibility(View.VISIBLE);
                    } else if (categoryDetails.getProducts() != null && categoryDetails.getProducts().size() > 0) {
                        // If page 1 returns 10 cards and page 2 returns 10 more, cards holds 20
                        // and the adapter receives all 20.
                        cards.addAll(categoryDetails.getProducts());
                        adapter.setData(cards);
                        recycler.setVisibility(View.VISIBLE);
                    } else {
                        // An empty page ends paging; the no-data text appears only if no earlier
                        // page produced cards, so an empty page 3 keeps what pages 1 and 2 showed.
                        if (cards.size() == 0) {
                            txtNoData.setVisibility(View.VISIBLE);
                        }
                        isLastPage = true;
                    }
                } else {
                    image.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    txtNoData.setVisibility(View.VISIBLE);
                    isLastPage = true;
                }
            }
        }, this);
    }

    private void getShopData() {
        showProgressDialog();
        // Here the page number comes before the page size, the reverse of the order
        // getCategoryById receives them in.
        API.getInstance().getShopCards(id, getIntent().getStringExtra("shopID"), currentPage, PaginationListener.PAGE_SIZE, new OnResponse.Array<Card>() {
            @Override
            public void onSuccess(List<Card> list) {
                hideProgressDialog();
                isLoading = false;
                if (list != null) {
                    // Header image and title come from the intent extras put there by onShopClick,
                    // not from the response; a null list changes nothing on screen.
                    Glide.with(image).load(getIntent().getStringExtra("image")).placeholder(R.drawable.placeholder).into(image);
                    txtTitle.setText(getIntent().getStringExtra("name"));
                    if (list != null && list.size() > 0) {
                        cards.addAll(list);
                        adapter.setData(cards);
                    } else {
                        isLastPage = true;
                        if (cards.size() == 0) {
                            txtNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }, this);
    }

    @OnClick(R.id.subCategory)
    void onSubCategoryClick() {
        // Intent extras are merged into the bundle, and any key present in both takes the intent's
        // value over what getData stored.
        bundle.putAll(getIntent().getExtras());
        openActivityWithAnim(SubCategoryActivity.class, bundle, false,
                R.anim.slide_from_bottom, R.anim.stay);
    }

    /**
     * Fetches the full shop list, sending no category id or page, fills shopAdapter and reveals
     * shopView.
     */
    void onStore() {
        showProgressDialog();
        API.getInstance().getShops(new OnResponse.Array<Store>() {
            @Override
            public void onSuccess(List<Store> list) {
                hideProgressDialog();
                shopAdapter.setData(list);
                shopView.setVisibility(View.VISIBLE);
            }
        }, this);
    }

    @Override
    public void onShopClick(Store store) {
        // The same bundle is reused, so it still carries the image and name stored by getData,
        // which the new instance reads in getShopData for its header.
        bundle.putString("id", String.valueOf(id));
        bundle.putString("shopID", store.getId());
        openActivityWithAnim(CategoryActivity.class,bundle, false,
                R.anim.slide_from_bottom, R.anim.stay);
    }
}
