/*
 * Lets the user change their password: three fields are checked on save, then sent in one API
 * request. On success it hides the keyboard, shows a confirmation toast and finishes. The
 * validators are built once in initActivity, and the save handler depends on them already
 * existing.
 */
package net.dormemex.almohannad.activities;

import android.widget.Button;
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

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.edConfirmPassword)
    EditText edConfirmPassword;
    @BindView(R.id.edPassword)
    EditText edPassword;
    @BindView(R.id.edOldPassword)
    EditText edOldPassword;

    private AwesomeValidation mAwesomeValidation;

    @Override
    public int getLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initActivity() {
        initValidators();
    }

    private void initValidators() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // ".{6,}" accepts any six or more characters, so "abc123" passes and "abc12" fails with
        // the error_password message; the old and new passwords share this rule.
        mAwesomeValidation.addValidation(edOldPassword, ".{6,}", getString(R.string.error_password));
        mAwesomeValidation.addValidation(edPassword, ".{6,}", getString(R.string.error_password));
        // The confirmation is compared for equality with edPassword's current text instead of
        // being matched against a pattern.
        mAwesomeValidation.addValidation(edConfirmPassword, edPassword, getString(R.string.error_confirm_password));
    }

    @OnClick(R.id.btnSave)
    public void onViewClicked() {
        // validate checks all three rules and marks each failing field; the request is sent only
        // when all of them pass.
        if (mAwesomeValidation.validate()) {
            showProgressDialog();
            ChangePassword password = new ChangePassword();
            password.setOldPassword(edOldPassword.getText().toString());
            password.setPassword(edPassword.getText().toString());
            password.setPasswordConfirmation(edConfirmPassword.getText().toString());
            API.getInstance().changePassword(password, new OnResponse.Object<Profile>() {
                @Override
                public void onSuccess(Profile profile) {
                    hideKeyboard();
                    showToast("تم تغيير كلمة السر بنجاح");
                    finish();
                }
            }, this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivityWithAnim(R.anim.stay,R.anim.slide_to_bottom);
    }
}
