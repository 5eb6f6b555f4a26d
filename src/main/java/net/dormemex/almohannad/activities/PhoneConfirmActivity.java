/*
 * A screen with password fields whose only action, the send-code button, opens the code-sending
 * screen sliding in from the right. It hides the toolbar, and back closes it with a slide-down
 * animation.
 */
package net.dormemex.almohannad.activities;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.dormemex.almohannad.R;

public class PhoneConfirmActivity extends BaseActivity {

    @BindView(R.id.edPassword)
    TextView edPassword;
    @BindView(R.id.edConfirmPassword)
    EditText edConfirmPassword;

    @Override
    public int getLayout() {
        return R.layout.activity_phone_confirm;
    }

    @Override
    public void initActivity() {
        hideToolbar();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivityWithAnim(R.anim.stay, R.anim.slide_to_bottom);
    }

    @OnClick(R.id.btnSendCode)
    public void onSendCode() {
        openActivityWithAnim(SendCodeActivity.class, null, false,
                R.anim.slide_from_right, R.anim.stay);
    }
}
