/*
 * Collects a Saudi mobile number, checks it against a pattern and asks the server to resend a
 * verification code. On success it opens the code screen in password-reset mode with the entered
 * phone. Validation is set up once in initActivity and runs on each sendCode call.
 */
package net.dormemex.almohannad.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;

import org.json.JSONObject;

public class ResetActivity extends BaseActivity {

    @BindView(R.id.edPhone)
    EditText edPhone;

    /**
     * Set in initValidators and read by sendCode, so sendCode depends on initActivity having
     * already run.
     */
    AwesomeValidation mAwesomeValidation;

    @Override
    public int getLayout() {
        return R.layout.activity_reset;
    }

    @Override
    public void initActivity() {
        initValidators();
    }

    private void initValidators() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // The pattern needs a prefix (009665, 9665, +9665, 05 or 5), one digit from 0,1,3-9, then
        // exactly seven digits. For example "0551234567" splits as 05, 5, 1234567 and passes,
        // while "0521234567" fails because 2 is not in the second group.
        mAwesomeValidation.addValidation(edPhone, "^(009665|9665|\\+9665|05|5)(5|0|3|6|4|9|1|8|7)([0-9]{7})$", getString(R.string.error_inavlid_phone));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivityWithAnim(R.anim.stay, R.anim.slide_to_bottom);
    }

    public void sendCode(View view) {
        if (mAwesomeValidation.validate()) {
            showProgressDialog();
            // The text is read again when building the extras, after the response arrives, not
            // captured at send time.
            API.getInstance().resendCode(edPhone.getText().toString(), new OnResponse.Object <JSONObject>() {
                @Override
                public void onSuccess(JSONObject response) {
                    hideProgressDialog();
                    Bundle extras = new Bundle();
                    // isResetPassword tells SendCodeActivity which flow it is in; without the
                    // phone extra the next screen would have no number to verify.
                    extras.putBoolean("isResetPassword", true);
                    extras.putString("phone", edPhone.getText().toString());
                    openActivity(SendCodeActivity.class, extras, true);
                }
            }, this);
        }
    }
}
