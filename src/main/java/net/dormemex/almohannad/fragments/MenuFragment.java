/*
 * Builds the account menu screen. When the user is logged in, it shows the saved profile's name
 * and address. Otherwise it hides the account-only entries and shows a login button. initView and
 * onResume run the same check against a new MyPreference, so the header follows the current login
 * state each time the fragment resumes. A single click handler, wired up by
 * MenuFragment_ViewBinding, switches on the clicked view's id to open the matching activity, open
 * the store rating page, log out through the API or go to sign-in.
 */
package net.dormemex.almohannad.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.activities.AboutUsActivity;
import net.dormemex.almohannad.activities.ChangePasswordActivity;
import net.dormemex.almohannad.activities.ContactUs;
import net.dormemex.almohannad.activities.EditProfileActivity;
import net.dormemex.almohannad.activities.OrdersActivity;
import net.dormemex.almohannad.activities.SavedCardsActivity;
import net.dormemex.almohannad.activities.SigninActivity;
import net.dormemex.almohannad.activities.SplashActivity;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.utils.MyPreference;
import net.dormemex.almohannad.widgets.ProfileItemView;

import org.json.JSONObject;

public class MenuFragment extends BaseFragment{

    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.btnEditProfile)
    ImageButton btnEditProfile;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.navOrders)
    ProfileItemView navOrders;
    @BindView(R.id.navCards)
    ProfileItemView navCards;
    @BindView(R.id.navChangePassword)
    ProfileItemView navChangePassword;
    @BindView(R.id.navContactUs)
    ProfileItemView navContactUs;
    @BindView(R.id.navAbout)
    ProfileItemView navAbout;
    @BindView(R.id.btnLogout)
    Button btnLogout;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.navRating)
    ProfileItemView navRating;
    @BindView(R.id.imageProfile)
    RelativeLayout imageProfile;
    private MyPreference preference;

    @Override
    protected int getLayout() {
        return R.layout.fragment_menu;
    }

    @Override
    public void initView(View view) {
        preference = new MyPreference();
        // In the logged-out branch, edit, orders, cards, change password and logout are hidden and
        // login is shown. Contact, about and rating keep their layout visibility.
        if (preference.isLogin())
        {
            txtUserName.setText(preference.getProfile().getName());
            txtAddress.setText(preference.getProfile().getAddress());
        }else
        {
            btnEditProfile.setVisibility(View.GONE);
            navOrders.setVisibility(View.GONE);
            navCards.setVisibility(View.GONE);
            navChangePassword.setVisibility(View.GONE);
            btnLogout.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats initView's check, so returning to this fragment from a screen such as profile
        // editing or sign-in reloads the name and address from the current profile.
        preference = new MyPreference();
        if (preference.isLogin())
        {
            txtUserName.setText(preference.getProfile().getName());
            txtAddress.setText(preference.getProfile().getAddress());
        }else
        {
            btnEditProfile.setVisibility(View.GONE);
            navOrders.setVisibility(View.GONE);
            navCards.setVisibility(View.GONE);
            navChangePassword.setVisibility(View.GONE);
            btnLogout.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btnEditProfile,R.id.navOrders,R.id.navCards,R.id.navChangePassword,R.id.navContactUs,R.id.navAbout,R.id.btnLogout,R.id.btnLogin,R.id.navRating})
    public void onViewClicked(View view) {
        // Every id listed in the @OnClick annotation has a case here. imageProfile is handled
        // separately by onImageClicked.
        switch (view.getId()) {
            case R.id.btnEditProfile:
                // The six navigation cases differ only in the target class. Each passes a null
                // bundle and the same slide_from_bottom / stay animation pair to
                // openActivityWithAnim.
                openActivityWithAnim(EditProfileActivity.class, null, false, R.anim.slide_from_bottom, R.anim.stay);
                break;
            case R.id.navOrders:
                openActivityWithAnim(OrdersActivity.class, null, false, R.anim.slide_from_bottom, R.anim.stay);
                break;
            case R.id.navCards:
                openActivityWithAnim(SavedCardsActivity.class, null, false, R.anim.slide_from_bottom, R.anim.stay);
                break;
            case R.id.navChangePassword:
                openActivityWithAnim(ChangePasswordActivity.class, null, false, R.anim.slide_from_bottom, R.anim.stay);
                break;
            case R.id.navContactUs:
                openActivityWithAnim(ContactUs.class, null, false, R.anim.slide_from_bottom, R.anim.stay);
                break;
            case R.id.navAbout:
                openActivityWithAnim(AboutUsActivity.class, null, false, R.anim.slide_from_bottom, R.anim.stay);
                break;
            case R.id.navRating:
                rateApp();
                break;
            case R.id.btnLogout:
                // The progress dialog is shown before the request. On success, finishAffinity
                // closes this activity and those below it in the task with the same affinity, and
                // then SplashActivity is opened. Back navigation therefore cannot return to the
                // logged-in screens. The fragment itself is passed as the second argument to
                // logout.
                showProgressDialog();
                API.getInstance().logout(new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        getBaseActivity().finishAffinity();
                        openActivity(SplashActivity.class,null,false);
                    }
                },this);
                break;
            case R.id.btnLogin:
                // A "finish" flag set to true travels to SigninActivity in the bundle. How it is
                // used is decided by that activity.
                Bundle bundle = new Bundle();
                bundle.putBoolean("finish",true);
                openActivity(SigninActivity.class,bundle,false);
                break;
        }
    }

    private void rateApp()
    {
        final String appPackageName = getActivity().getPackageName();
        // Fall back to the web store page when no market app is installed
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
    @Override
    protected String getTitle() {
        return "القائمة";
    }

    /**
     * Tapping the profile area opens the same screen with the same animations as btnEditProfile.
     * It is bound through its own listener in MenuFragment_ViewBinding rather than through
     * onViewClicked.
     */
    @OnClick(R.id.imageProfile)
    public void onImageClicked() {
        openActivityWithAnim(EditProfileActivity.class, null, false, R.anim.slide_from_bottom, R.anim.stay);

    }
}
