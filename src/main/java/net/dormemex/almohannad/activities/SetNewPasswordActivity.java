/*
 * Lets the user set a new password after code confirmation: on save the two fields are validated,
 * sent to the server, and a success shows a toast and opens the home screen; failures go to this
 * activity as the error handler.
 */
package net.dormemex.almohannad.activities;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.data.models.ChangePassword;
import net.dormemex.almohannad.data.models.Profile;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;

public class SetNewPasswordActivity extends BaseActivity {

    private AwesomeValidation mAwesomeValidation;

    @BindView(R.id.edPassword)
    EditText edPassword;

    @BindView(R.id.edConfirmPassword)
    EditText edConfirmPassword;

    @Override
    public void initActivity() {
        initValidators();
    }

    private void initValidators() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

        // The pattern ".{6,}" needs at least six characters, so "abc12" fails and "abc123" passes.
        mAwesomeValidation.addValidation(edPassword, ".{6,}", getString(R.string.error_password));
        // This rule passes only when the confirmation text equals edPassword's text.
        mAwesomeValidation.addValidation(edConfirmPassword, edPassword, getString(R.string.error_confirm_password));
    }

    @OnClick(R.id.btnSave)
    public void onClick() {
        // validate() checks every rule added in initValidators, so initActivity must have run
        // first; if any rule fails nothing is sent.
        if (mAwesomeValidation.validate()) {
            showProgressDialog();
            ChangePassword changePassword = new ChangePassword();
            changePassword.setPassword(edPassword.getText().toString());
            changePassword.setPasswordConfirmation(edConfirmPassword.getText().toString());

            API.getInstance().resetPassword(changePassword, new OnResponse.Object<Profile>() {
                @Override
                public void onSuccess(Profile profile) {
                    hideKeyboard();
                    hideProgressDialog();
                    showToast("تم تغيير كلمة السر بنجاح");
                    // Unlike the openActivity call on the code screen, this one passes true.
                    openActivity(HomeActivity.class, null, true);
                }
            }, this);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set_new_password;
    }
}
