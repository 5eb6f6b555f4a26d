/*
 * About-us screen: fetches the about-us data and shows its about text, parsed from HTML, in one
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

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.txtAbout)
    TextView txtAbout;

    @Override
    public void initActivity() {
        hideToolbar();

        showProgressDialog();
        API.getInstance().aboutUS(new OnResponse.Object<AboutUs>() {
            @Override
            public void onSuccess(AboutUs response) {
                hideProgressDialog();
                txtAbout.setText(Html.fromHtml(response.getInfo().getAbout()));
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
        return R.layout.activity_about_us;
    }
}
