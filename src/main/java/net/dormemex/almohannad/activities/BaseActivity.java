/*
 * Base for the app's screens: onCreate runs preInit, sets the layout from getLayout, binds views,
 * creates the preference store and Gson, records itself as the current screen, then calls
 * initActivity, so subclasses can use bound views and preference inside initActivity. The helpers
 * share one lazily created progress dialog, which all nine API error callbacks hide before
 * reacting. Passed as the OnResponse.Error handler to API calls, it turns each error kind into a
 * toast, a sign-in screen in a new task, the no-internet or maintenance screen, or the phone code
 * screen.
 */
package net.dormemex.almohannad.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.dormemex.almohannad.data.models.ErrorModel;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.utils.MyPreference;
import net.dormemex.almohannad.widgets.SpacesItemDecoration;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements OnResponse.Error {

    // The screen in front, for views that act on it (BackButton).
    private static BaseActivity instance;

    /**
     * Both are created in onCreate after binding and before initActivity, so they are still null
     * inside preInit.
     */
    public MyPreference preference;
    public Gson gson;
    /**
     * One dialog per screen, made on first show and reused; hideProgressDialog copes with it never
     * having been made.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preInit runs before setContentView and binding, so bound views, preference and gson are
        // not available to it.
        preInit();
        setContentView(getLayout());
        // Binding needs the layout set just above; a required view id missing from it makes
        // binding throw.
        ButterKnife.bind(this);
        preference = new MyPreference(this);
        gson = new Gson();
        instance = this;
        initActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume, so that going back to an earlier screen makes it the current one
        // again.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        // Cleared only if it still points here: a newer screen may already have replaced it and
        // must keep its place.
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    public static BaseActivity getInstance() {
        return instance;
    }

    public abstract int getLayout();

    public abstract void initActivity();

    // Runs before the layout is set.
    public void preInit() {
    }

    public void hideToolbar() {
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
    }

    public void showProgressDialog() {
        showProgressDialog(null, "جاري التحميل...");
    }

    public void showProgressDialog(String title, @NonNull String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Not cancelable, so it stays up until hideProgressDialog is called, such as from a
            // response callback.
            progressDialog.setCancelable(false);
        }
        // A repeated call while the dialog is up only changes its title and message.
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // Both buttons share the listener; it tells them apart by which (BUTTON_POSITIVE / BUTTON_NEGATIVE).
    public void showAlertDialog(String title, String message, String positive, String negative, int iconRes,
                                DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .setNegativeButton(negative, listener);
        // An iconRes of 0 means no icon.
        if (iconRes != 0)
            builder.setIcon(iconRes);
        builder.show();
    }

    public void fillSpinner(List<?> list, Spinner spinner) {
        ArrayAdapter<?> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    // Position 0 holds the "choose" prompt; the items follow from position 1.
    public void fillSpinnerWithHolder(List<String> list, Spinner spinner) {
        // A copy, so the caller's list does not get the prompt inserted into it.
        List<String> items = new ArrayList<>(list);
        items.add(0, "إختر");
        fillSpinner(items, spinner);
    }

    public GridLayoutManager initVerticalRV(RecyclerView rv, int columns, int margin) {
        GridLayoutManager manager = new GridLayoutManager(this, columns, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(manager);
        // Each call adds another decoration, so a RecyclerView should be set up this way only
        // once.
        rv.addItemDecoration(new SpacesItemDecoration(margin, columns, true));
        return manager;
    }

    public GridLayoutManager initHorizontalRV(RecyclerView rv, int columns) {
        GridLayoutManager manager = new GridLayoutManager(this, columns, RecyclerView.HORIZONTAL, false);
        rv.setLayoutManager(manager);
        return manager;
    }

    // Replaces what the container shows, without a back stack. The shown fragment goes first: as it
    // leaves it cancels every request, and would otherwise cancel the new fragment's first ones too.
    public void goToFragment(Fragment fragment, int containerId, String tag) {
        Fragment shown = getSupportFragmentManager().findFragmentById(containerId);
        if (shown != null)
            getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .commit();
    }

    public void openActivity(Class<?> destination, Bundle bundle, boolean finish) {
        Intent intent = new Intent(this, destination);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        if (finish)
            finish();
    }

    public void openActivityWithAnim(Class<?> destination, Bundle bundle, boolean finish, int enterAnim, int exitAnim) {
        openActivity(destination, bundle, finish);
        // Called right after startActivity (and finish, if asked) so the given animations replace
        // the default transition.
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void openActivityForResult(Class<?> destination, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, destination);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void finishActivityWithAnim(int enterAnim, int exitAnim) {
        // finish comes first so the animations apply to this screen closing.
        finish();
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With nothing focused, the decor view's window token still lets the keyboard be hidden.
        if (view == null)
            view = getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showError(ErrorModel errorModel) {
        // Only the first server message is shown; a null model or a missing or empty list falls
        // back to a generic message.
        if (errorModel != null && errorModel.getError() != null && !errorModel.getError().isEmpty())
            showToast(errorModel.getError().get(0));
        else
            showToast("حدث خطأ");
    }

    // Opens the screen alone in a new task, so nothing stays behind it.
    private void openActivityAlone(Class<?> destination) {
        Intent intent = new Intent(this, destination);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so back from the opened screen
        // leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    // region api callbacks
    @Override
    public void onNoInternet() {
        // Each error callback hides the progress dialog first, since the request that showed it
        // has ended.
        hideProgressDialog();
        openActivity(NoInternetActivity.class, null, false);
    }

    @Override
    public void onNotAuthorized(ErrorModel errorModel) {
        hideProgressDialog();
        preference.logout();
        openActivityAlone(SigninActivity.class);
    }

    @Override
    public void onBadRequest(ErrorModel errorModel) {
        hideProgressDialog();
        showError(errorModel);
    }

    @Override
    public void onServerSideError() {
        hideProgressDialog();
        showToast("حدث خطأ في الخادم، حاول مرة أخرى");
    }

    @Override
    public void onNotFound(ErrorModel errorModel) {
        hideProgressDialog();
        showError(errorModel);
    }

    @Override
    public void onMissingOrDuplicated(ErrorModel errorModel) {
        hideProgressDialog();
        showError(errorModel);
    }

    @Override
    public void onRequiredCompleteData(ErrorModel errorModel) {
        hideProgressDialog();
        showError(errorModel);
    }

    @Override
    public void onMaintenance(ErrorModel errorModel) {
        hideProgressDialog();
        openActivityAlone(MaintenanceActivity.class);
    }

    @Override
    public void onPhoneNotVerified() {
        hideProgressDialog();
        // The code screen waits for a code: one is sent to the phone first.
        API.getInstance().resendCode(preference.getProfile().getPhone(), new OnResponse.Object<JSONObject>() {
            // The resend's result is not used; its errors still come back to this screen's
            // callbacks.
            @Override
            public void onSuccess(JSONObject object) {
            }
        }, this);
        Bundle bundle = new Bundle();
        // The phone comes from the stored profile, which must not be null here.
        bundle.putString("phone", preference.getProfile().getPhone());
        bundle.putBoolean("isResetPassword", false);
        bundle.putBoolean("isCart", true);
        openActivity(SendCodeActivity.class, bundle, false);
    }
    //endregion
}
