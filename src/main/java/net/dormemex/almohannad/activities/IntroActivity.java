/*
 * Shows introductory text fetched from the API under a progress dialog. The login button then
 * opens the sign-in screen and passes along this activity's launch extras.
 */
package net.dormemex.almohannad.activities;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.data.models.intro.Intro;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;

public class IntroActivity extends BaseActivity {
	@BindView(R.id.txtAbout)
	TextView txtAbout;
	@BindView(R.id.imageView3)
	ImageView imageView3;

	@Override
	public void initActivity() {
		showProgressDialog();
		API.getInstance().intro(new OnResponse.Object<Intro>() {
			@Override
			public void onSuccess(Intro object) {
				hideProgressDialog();
				// Only the intro text is used from the response.
				txtAbout.setText(object.getData().getIntro());
			}
		}, this);
	}

	@OnClick(R.id.btnLogin)
	public void onSkip() {
		// Forwarding the extras carries whatever this screen was started with on to
		// SigninActivity.
		openActivityWithAnim(SigninActivity.class, getIntent().getExtras(), true, R.anim.slide_from_bottom, R.anim.stay);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_intro;
	}
}
