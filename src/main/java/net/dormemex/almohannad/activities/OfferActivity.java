/*
 * Puts OfferFragment in the R.id.fragment container with the argument show=true and registers it
 * under the tag OFFER; the bound FrameLayout is that same container.
 */
package net.dormemex.almohannad.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.fragments.OfferFragment;

public class OfferActivity extends BaseActivity {

    @BindView(R.id.fragment)
    FrameLayout fragment;

    @Override
    public void initActivity() {
        OfferFragment offerFragment = new OfferFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show", true);
        offerFragment.setArguments(bundle);
        goToFragment(offerFragment, R.id.fragment, "OFFER");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_offer;
    }

}
