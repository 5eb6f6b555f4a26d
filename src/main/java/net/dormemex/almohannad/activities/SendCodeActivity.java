/*
 * Drives a four-box verification-code screen: the user types one digit per box, or an SMS listener
 * fills them, and sendCode joins the digits and confirms them with the server for the phone number
 * passed in the launching intent. A shared countdown decides when the resend button appears, and
 * the lifecycle methods cancel and restart it. Each box's text watcher enables and focuses the
 * next box, while a focus listener on the first box clears all four once a digit has been entered.
 * A successful confirmation stores the login and opens either the new-password screen or the home
 * screen, and a bad request clears the boxes.
 */
package net.dormemex.almohannad.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.broadcast.SmsListener;
import net.dormemex.almohannad.broadcast.SmsReceiver;
import net.dormemex.almohannad.data.models.ErrorModel;
import net.dormemex.almohannad.data.models.Profile;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;

import org.json.JSONObject;

/**
 * BaseActivity supplies initActivity, getLayout, the dialogs, toasts, preference storage and the
 * error callbacks used here; each API call passes this activity as its failure handler.
 */
public class SendCodeActivity extends BaseActivity
{

    @BindView(R.id.edZeroN)
    EditText edZeroN;

    @BindView(R.id.edFirstN)
    EditText edFirstN;

    @BindView(R.id.edSecondN)
    EditText edSecondN;

    @BindView(R.id.edFourthN)
    EditText edFourthN;

    @BindView(R.id.txtTimer)
    TextView txtTimer;

    @BindView(R.id.btnResend)
    Button btnResend;

    @BindView(R.id.linerResend)
    RelativeLayout linerResend;

    @BindView(R.id.relativeSuccess)
    RelativeLayout relativeSuccess;

    @BindView(R.id.txtHide)
    TextView txtHide;

    @BindView(R.id.txtTitle)
    TextView txtTitle;


    /**
     * Only this flag is read, by the focus listener on the first box; the other three are set but
     * not read in this class.
     */
    Boolean zeroDigitEntered = false;
    Boolean firstDigitEntered = false;
    Boolean secondDigitEntered = false;
    Boolean fourthDigitEntered = false;
    /**
     * Stays empty unless the launching intent carries a "phone" extra; confirmCode and resendCode
     * both send it.
     */
    String phone = "";

    /**
     * Both come from intent extras and default to false: isResetPassword picks the screen opened
     * after confirmation, and isCart changes the title text and what the back button does.
     */
    boolean isResetPassword = false;
    boolean isCart = false;
    /**
     * Holds whichever timer was started last; onResume, onPause and onStop all dereference it, so
     * startCounter must have assigned it before they run.
     */
    private CountDownTimer countDownTimer;

    @OnClick({R.id.btnResend,
            R.id.btnSendCode})
    public void onClick(View v) {
        // Both buttons share this handler, so the view id chooses the action.
        switch (v.getId()) {

            case R.id.btnResend:
                showResend();
                // The button stays hidden until the new two-minute countdown from showResend
                // finishes and shows it again.
                btnResend.setVisibility(View.GONE);
                break;

            case R.id.btnSendCode:
                sendCode();
                break;

        }
    }

    /**
     * Runs only after both SMS permissions are granted; the listener is handed to SmsReceiver,
     * which calls messageReceived with the message text.
     */
    public void startSMSListener() {
        SmsReceiver.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String message) {
                Log.wtf("SmsCode", "code message received");
                // A message shorter than four characters makes charAt throw; the exception is only
                // logged, and the boxes already filled keep their digits.
                try {
                    // The first four characters of the message are the code digits
                    edZeroN.setText(String.valueOf(message.charAt(0)));
                    edFirstN.setText(String.valueOf(message.charAt(1)));
                    edSecondN.setText(String.valueOf(message.charAt(2)));
                    edFourthN.setText(String.valueOf(message.charAt(3)));
                    // Each setText above fired that box's text watcher, so the boxes advance as if
                    // typed, and with all four filled sendCode submits without a button press.
                    sendCode();
                } catch (Exception e) {
                    Log.wtf("SmsCode", e.getMessage());
                }
            }
        });
    }

    @Override
    public void initActivity() {
        hideToolbar();

        // Without extras the toast and finish() run, but the rest of this method still runs with
        // the default field values.
        if (getIntent().getExtras() != null) {

            // A missing "phone" key makes getString return null, and missing boolean keys read as
            // false.
            phone = getIntent().getExtras().getString("phone");
            isResetPassword = getIntent().getExtras().getBoolean("isResetPassword");
            isCart = getIntent().getExtras().getBoolean("isCart");

        } else {
            showToast("حدث خطأ حاول مرة أخري");
            finish();
        }

        // The cart flow hides txtHide and replaces the title; onBackPressed also checks this flag.
        if (isCart) {
            txtHide.setVisibility(View.GONE);
            txtTitle.setText("قم بتفعيل حسابك الأن");
        }

        setAutoFouces();

        // The resend button appears only when a countdown's onFinish runs.
        btnResend.setVisibility(View.GONE);

        startCounter();

        // Permission is asked last, after the boxes and timer are ready, so manual entry works
        // whether or not it is granted.
        checkPermission();
    }

    private void checkPermission() {
        // Picking "manual activation" dismisses the dialog and skips the SMS permission request
        // entirely.
        showAlertDialog("طلب صلاحية", "سيحتاج التطبيق صلاحية قراءة الرسائل لتفعيل التطبيق بشكل تلقائي", "موافق", "تفعيل يدوي", R.drawable.ic_permission,
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Dexter.withActivity(this)
                                .withPermissions(Manifest.permission.RECEIVE_SMS,
                                        Manifest.permission.READ_SMS)

                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                        // check if all permissions are granted
                                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                            // If either RECEIVE_SMS or READ_SMS is refused, no
                                            // listener is bound and the code must be typed by
                                            // hand.
                                            startSMSListener();
                                        }
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {

                                    }
                                }).check();

                    } else {
                        dialog.dismiss();
                    }
                });
    }

    private void startCounter() {
        // Sixty seconds counting down in one-second ticks; this first window is shorter than the
        // two-minute one used after a resend.
        countDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Minutes, then the seconds left over: 75000 ms gives 1 minute and 75 - 60 = 15
                // seconds, shown as "1 : 15 "; seconds are not zero-padded, so 65000 ms shows "1 :
                // 5 ".
                txtTimer.setText(String.format("%d : %d ",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            public void onFinish() {
                btnResend.setVisibility(View.VISIBLE);

            }

        };
        countDownTimer.start();
    }

    private void sendCode() {
        // If any box is empty the method returns silently, with no message and no request.
        if (!edZeroN.getText().toString().isEmpty()
                && !edFirstN.getText().toString().isEmpty()
                && !edSecondN.getText().toString().isEmpty()
                && !edFourthN.getText().toString().isEmpty()) {

            // Boxes holding "1", "2", "3" and "4" produce the code "1234".
            String code = edZeroN.getText().toString() +
                    edFirstN.getText().toString() + edSecondN.getText().toString() + edFourthN.getText().toString();

            showProgressDialog();

            API.getInstance().confirmCode(phone, code, new OnResponse.Object<Profile>() {
                @Override
                public void onSuccess(Profile profile) {

                    hideProgressDialog();
                    // Login state, token and user are stored before the next screen opens, so that
                    // screen can read them.
                    preference.login();
                    preference.setTOKEN(profile.getToken());
                    preference.saveProfile(profile.getUser());

                    if (isResetPassword) {
                        openActivity(SetNewPasswordActivity.class, null, false);
                    } else
                        openActivity(HomeActivity.class, null, false);

                }
            }, this);
        }

    }

    private void showResend() {
        showProgressDialog();
        // The toast appears only when the server answers; a failure goes to this activity's error
        // callbacks.
        API.getInstance().resendCode(phone, new OnResponse.Object<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                hideProgressDialog();
                showToast("تم اعاده ارسال الكود");
            }
        }, this);

        // Replacing the field means later onResume, onPause and onStop calls act on this
        // two-minute timer, not the first one.
        countDownTimer = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {
                txtTimer.setText(String.format("%d : %d ",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            public void onFinish() {
                btnResend.setVisibility(View.VISIBLE);
            }

        };
        countDownTimer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause stopped the countdown: it starts again, so the resend button still comes
        countDownTimer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling stops the ticks so they don't update txtTimer while the screen is not in
        // front.
        countDownTimer.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
        countDownTimer.cancel();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_send_code;
    }


    private void setAutoFouces() {
        edFirstN.setEnabled(false);
        edSecondN.setEnabled(false);
        edFourthN.setEnabled(false);

        // The listener fires on both gaining and losing focus, and after the first digit has been
        // entered it wipes all four boxes and their backgrounds.
        edZeroN.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (zeroDigitEntered) {
                    edZeroN.setText("");
                    edFirstN.setText("");
                    edSecondN.setText("");
                    edFourthN.setText("");

                    edFourthN.setBackgroundColor(getResources().getColor(R.color.transparent));
                    edSecondN.setBackgroundColor(getResources().getColor(R.color.transparent));
                    edFirstN.setBackgroundColor(getResources().getColor(R.color.transparent));
                    edZeroN.setBackgroundColor(getResources().getColor(R.color.transparent));
                    zeroDigitEntered = false;
                }
            }
        });

        edZeroN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checking the whole text length means clearing a box to empty does not move focus
                // forward.
                if (edZeroN.getText().toString().length() == 1) {
                    edFirstN.setEnabled(true);
                    edFirstN.requestFocus();
                    // The flag is set only after requestFocus: moving focus off the first box
                    // fires its focus listener at once, and with the flag still false that
                    // listener leaves the new digit in place.
                    zeroDigitEntered = true;
                    edZeroN.setBackground(getResources().getDrawable(R.drawable.background_main_button));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edFirstN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edFirstN.getText().toString().length() == 1) {
                    edSecondN.setEnabled(true);
                    edSecondN.requestFocus();
                    // Disabling the filled box keeps the user from going back into it.
                    edFirstN.setEnabled(false);
                    firstDigitEntered = true;
                    edFirstN.setBackground(getResources().getDrawable(R.drawable.background_main_button));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edSecondN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edSecondN.getText().toString().length() == 1) {
                    edFourthN.setEnabled(true);
                    edFourthN.requestFocus();
                    secondDigitEntered = true;
                    edSecondN.setBackground(getResources().getDrawable(R.drawable.background_main_button));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edFourthN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edFourthN.getText().toString().length() == 1) {
                    // The last digit hides the keyboard but does not submit; the send button or
                    // the SMS path calls sendCode.
                    hideKeyboard();
                    fourthDigitEntered = true;
                    edSecondN.setEnabled(false);
                    edFourthN.setEnabled(false);
                    edFourthN.setBackground(getResources().getDrawable(R.drawable.background_main_button));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onBadRequest(ErrorModel errorModel) {
        super.onBadRequest(errorModel);
        showToast("كود تفعيل خاطئ");
        // Setting null text fires the watchers with length 0, so focus does not move; the enabled
        // or disabled state of each box stays as it was.
        edZeroN.setText(null);

        edFirstN.setText(null);

        edSecondN.setText(null);

        edFourthN.setText(null);
    }

    @OnClick(R.id.btnRegister)
    public void register(){
        openActivityWithAnim(SignupActivity.class, null, true,R.anim.slide_from_bottom, R.anim.stay);
    }


    @Override
    public void onBackPressed() {
        // In the cart flow this screen just closes, otherwise the sign-in screen opens with a
        // slide-up animation.
        if (isCart)
        {
            finish();
        }
        else {
            openActivityWithAnim(SigninActivity.class, null, true,R.anim.slide_from_bottom, R.anim.stay);
        }
    }
}
