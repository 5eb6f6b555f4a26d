/*
 * Start-up screen. It subscribes to a Firebase messaging topic, then after a three-second timer
 * asks the API for countries. Once countries arrive, a logged-in user goes to HomeActivity. A user
 * whose first-run flag is not yet set goes to IntroActivity, and everyone else goes to
 * SigninActivity. The launch extras are passed to whichever screen opens.
 */
package net.dormemex.almohannad.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.data.models.locale.Countries;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;

public class SplashActivity extends BaseActivity {

    // Set when the countries request found no connection: back from that screen, the start runs again.
    private boolean noInternet;

    @Override
    public void initActivity() {
        hideToolbar();

        // The subscription runs on its own; its result is only logged and never delays navigation.
        firebase();


        Bundle bundle = getIntent().getExtras();
        // java.util.Timer runs its task on a background thread of its own, so the API call starts
        // off the main thread.
        final Timer timer = new Timer();
        // The delay is 3000 ms, and the task is scheduled once; it ends the timer's thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                API.getInstance().getCountries(new OnResponse.Array<Countries>() {
                    @Override
                    public void onSuccess(List<Countries> response) {
                        // Navigation happens only after a successful countries response; the
                        // returned list itself is not read here.
                        if (preference.isLogin()) {
                            openActivityWithAnim(HomeActivity.class, bundle, true, R.anim.slide_from_bottom, R.anim.stay);

                        } else {
                            // preference.first() sets the flag, so IntroActivity appears on one
                            // launch only and later launches go to SigninActivity.
                            if (!preference.isFirst()) {
                                preference.first();
                                openActivity(IntroActivity.class, bundle, true);
                            } else {
                                openActivityWithAnim(SigninActivity.class, bundle, true, R.anim.slide_from_bottom, R.anim.stay);

                            }
                        }
                    }
                }, SplashActivity.this);
            }
        }, 3000);
    }


    @Override
    public void onNoInternet() {
        noInternet = true;
        super.onNoInternet();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (noInternet) {
            noInternet = false;
            initActivity();
        }
    }

    private void firebase() {
        FirebaseMessaging.getInstance().subscribeToTopic("almohannad")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "Subscribed";
                        if (!task.isSuccessful()) {
                            msg = "Error Subscribe";
                        }
                        Log.e("ALEX TOKEN", msg);
                    }
                });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }


}
