package net.dormemex.almohannad.adapters;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.activities.BaseActivity;

// Sub-categories are categories too: the same rows and clicks, in a grid cell of their own.
public class SubCategoryAdapter extends CategoryAdapter {

    public SubCategoryAdapter(BaseActivity activity) {
        super(activity, R.layout.item_sub_category);
    }
}
