/*
 * Terms screen that fetches the about-us data and shows its policy text, parsed from HTML, in one
 * TextView, with a progress dialog until the response arrives.
 */
package net.dormemex.almohannad.activities;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.data.models.AboutUs;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;

public class TermsActivity extends BaseActivity {

    @BindView(R.id.terms)
    TextView terms;

    @Override
    public void initActivity() {
        hideToolbar();

        showProgressDialog();
        API.getInstance().aboutUS(new OnResponse.Object<AboutUs>() {
            @Override
            public void onSuccess(AboutUs response) {
                hideProgressDialog();
                // Html.fromHtml parses the policy string's markup into styled text for the
                // TextView.
                terms.setText(Html.fromHtml(response.getInfo().getPolicy()));
            }
        }, this);


    }

    @Override
    public int getLayout() {
        return R.layout.activity_terms;
    }
}
