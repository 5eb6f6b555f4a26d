/*
 * Offline screen: retry only finishes this activity, returning to the one beneath it, while back
 * asks for confirmation before closing the app.
 */
package net.dormemex.almohannad.activities;

import android.content.DialogInterface;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import net.dormemex.almohannad.R;

public class NoInternetActivity extends BaseActivity {

    @BindView(R.id.btnRetry)
    Button btnRetry;

    @Override
    public void onBackPressed() {
        // Positive finishes every activity in the task's affinity, negative only dismisses the
        // dialog and leaves the screen open, and any other button code does nothing.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finishAffinity();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss();
                }
            }
        };
        showAlertDialog("إغلاق", "سيتم إغلاق التطبيق", "إغلاق", "لا", 0, onClickListener);
    }

    @Override
    public void initActivity() {

    }

    @OnClick(R.id.btnRetry)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_no_internet;
    }
}
