/*
 * Shows the subcategories of one category. It reads the category id from the launching intent,
 * requests that category's details and hands the subcategory list to a SubCategoryAdapter in a
 * vertical RecyclerView. The adapter is attached before the request, so results can be set
 * whenever they arrive.
 */
package net.dormemex.almohannad.activities;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.adapters.SubCategoryAdapter;
import net.dormemex.almohannad.data.models.category.CategoryDetails;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;

public class SubCategoryActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private SubCategoryAdapter categoryAdapter;

    @Override
    public void initActivity() {
        categoryAdapter = new SubCategoryAdapter(this);
        initVerticalRV(recycler, 1, 0);
        recycler.setAdapter(categoryAdapter);

        // The caller must put the id under the extra key "id"; a missing extra passes null to the
        // request.
        getSubCategory(getIntent().getStringExtra("id"));
    }


    private void getSubCategory(String category_id) {
        showProgressDialog();
        API.getInstance().getCategoryById(category_id, 10, 1, new OnResponse.Object<CategoryDetails>() {
            @Override
            public void onSuccess(CategoryDetails response) {
                hideProgressDialog();
                // A null response or a null or empty list leaves the adapter unchanged, so the
                // list stays as it was.
                if (response != null && response.getSubCategory() != null && response.getSubCategory().size() > 0) {
                    categoryAdapter.setData(response.getSubCategory());
                }
            }
        }, SubCategoryActivity.this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sub_category;
    }
}
