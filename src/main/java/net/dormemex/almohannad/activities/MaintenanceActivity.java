/*
 * Shows the maintenance layout with two buttons: one calls finishAffinity to close this task's
 * activities, the other opens SplashActivity with no extras.
 */
package net.dormemex.almohannad.activities;

import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import net.dormemex.almohannad.R;

public class MaintenanceActivity extends BaseActivity {

    @BindView(R.id.btnCloseApp)
    Button btnCloseApp;

    @Override
    public void initActivity() {

    }

    @OnClick(R.id.btnCloseApp)
    public void onCloseAppClicked() {
        finishAffinity();
    }

    @OnClick(R.id.btnTry)
    public void onTry() {
        openActivity(SplashActivity.class,null,true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_maintenance;
    }
}
