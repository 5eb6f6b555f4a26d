/*
 * Sign-in screen. It validates the password field and sends the email and password to the login
 * endpoint. On success it stores the login flag, token and user profile in preference, then opens
 * HomeActivity. The generated binding class wires the button handlers. initActivity must run
 * before any click reaches login, so that mAwesomeValidation already exists.
 */
package net.dormemex.almohannad.activities;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.data.models.ErrorModel;
import net.dormemex.almohannad.data.models.Profile;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;

public class SigninActivity extends BaseActivity {

    @BindView(R.id.edEmail)
    EditText edEmail;
    @BindView(R.id.edPassword)
    EditText edPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnSkip)
    Button btnSkip;
    private AwesomeValidation mAwesomeValidation;


    private void initValidators() {
        // Every rule registered here is checked together by the single validate() call in login().
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // The pattern .{6,} needs at least six characters, so "12345" fails and "123456" passes.
        mAwesomeValidation.addValidation(this.edPassword,
                ".{6,}", getString(R.string.error_password));

    }


    @Override
    public void initActivity() {
        hideToolbar();
        initValidators();
    }

    @OnClick(R.id.btnLogin)
    public void login() {
        // Nothing is sent while any rule fails, and the progress dialog appears only after
        // validation passes.
        if (mAwesomeValidation.validate()) {

            showProgressDialog();
            API.getInstance().login(edEmail.getText().toString(), edPassword.getText().toString(), new OnResponse.Object<Profile>() {
                @Override
                public void onSuccess(Profile profile) {
                    hideProgressDialog();
                    // The login flag, token and user all come from the one successful response and
                    // are saved before navigation starts.
                    preference.login();
                    preference.setTOKEN(profile.getToken());
                    preference.saveProfile(profile.getUser());
                    // Forwards the extras this screen was started with, so data passed in by its
                    // caller reaches HomeActivity.
                    openActivityWithAnim(HomeActivity.class, getIntent().getExtras(), true, R.anim.slide_from_bottom, R.anim.stay);
                }
            }, this);

        }
    }

    @OnClick(R.id.btnRegister)
    public void register() {
        openActivityWithAnim(SignupActivity.class, null, true, R.anim.slide_from_bottom, R.anim.stay);
    }

    @OnClick(R.id.btnForgotPassword)
    public void forgetPassword() {
        openActivityWithAnim(ResetActivity.class, null, false, R.anim.slide_from_bottom, R.anim.stay);

    }

    /**
     * Unauthorized responses are passed to the base class's bad-request handling rather than its
     * not-authorized handling, so a rejected login is reported like a bad request.
     */
    @Override
    public void onNotAuthorized(ErrorModel error) {
        super.onBadRequest(error);
    }

    /**
     * Skip opens HomeActivity without signing in and passes along the same extras that a
     * successful login would.
     */
    @OnClick(R.id.btnSkip)
    public void onViewClicked() {
        openActivityWithAnim(HomeActivity.class, getIntent().getExtras(), true, R.anim.slide_from_bottom, R.anim.stay);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_signin;
    }
}
