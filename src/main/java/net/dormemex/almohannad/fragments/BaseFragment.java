/*
 * Base for fragments that inflate a layout, bind views with ButterKnife and hand UI and error
 * handling to the hosting BaseActivity. Subclasses supply the layout, title and initView, and
 * onCreateView calls them in that order after binding, so initView can use bound fields. Helpers
 * and most API error callbacks forward through getBaseActivity, which assumes the host is a
 * BaseActivity. Requests on the shared API instance are cancelled on pause and destroy, and the
 * keyboard is hidden on attach, start and resume.
 */
package net.dormemex.almohannad.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import net.dormemex.almohannad.activities.BaseActivity;
import net.dormemex.almohannad.data.models.ErrorModel;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;

public abstract class BaseFragment extends Fragment implements OnResponse.Error {

    /**
     * Set in onCreateView and released in onDestroyView; unbinding clears the bound view fields.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The title is pushed before initView, and onHiddenChanged pushes it again when the
        // fragment is shown.
        setTitle(getTitle());
        initView(view);
        return view;
    }

    protected abstract int getLayout();

    protected abstract String getTitle();

    protected boolean isHasOptionsMenu() {
        return false;
    }

    public abstract void initView(View view);

    public void setTitle(String title) {
        getBaseActivity().setTitle(title);
    }

    public void hideKeyboard() {
        getBaseActivity().hideKeyboard();
    }

    public void showToast(String msg) {
        getBaseActivity().showToast(msg);
    }

    public void fillSpinner(List list, Spinner spinner) {
        getBaseActivity().fillSpinner(list, spinner);
    }

    public void showProgressDialog() {
        getBaseActivity().showProgressDialog();
    }

    public void showProgressDialog(String title, @NonNull String message) {
        getBaseActivity().showProgressDialog(title, message);
    }

    public void hideProgressDialog() {
        // When the fragment is detached, getActivity returns null and the forwarding call throws;
        // the catch turns that case into a no-op.
        try {
            getBaseActivity().hideProgressDialog();
        } catch (NullPointerException ignored) {

        }
    }

    public void openActivity(Class<?> destination, Bundle bundle, boolean finish) {
        getBaseActivity().openActivity(destination, bundle, finish);
    }

    public void openActivityWithAnim(Class<?> destination, Bundle bundle, boolean finish, int enterAnim, int exitAnim) {
        getBaseActivity().openActivityWithAnim(destination, bundle, finish, enterAnim, exitAnim);
    }

    public void openActivityForResult(Class<?> destination, Bundle bundle, int requestCode) {
        getBaseActivity().openActivityForResult(destination, bundle, requestCode);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            setTitle(getTitle());
    }

    public BaseActivity getBaseActivity() {
        // The cast throws ClassCastException if the host is not a BaseActivity, and the method
        // returns null when the fragment is detached.
        return ((BaseActivity) getActivity());
    }

    @Override
    public void onDestroy() {
        API.getInstance().cancelRequests();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        API.getInstance().cancelRequests();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super; a second unbind would throw, as HomeFragment_ViewBinding.unbind shows.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Called after super.onAttach, so getActivity is already set when the call is forwarded to
        // the host.
        hideKeyboard();
    }

    // region api callbacks
    @Override
    public void onNoInternet() {
        getBaseActivity().onNoInternet();
    }

    @Override
    public void onNotAuthorized(ErrorModel errorModel) {
        getBaseActivity().onNotAuthorized(errorModel);
    }

    @Override
    public void onBadRequest(ErrorModel errorModel) {
        getBaseActivity().onBadRequest(errorModel);
    }

    @Override
    public void onServerSideError() {
        getBaseActivity().onServerSideError();
    }

    @Override
    public void onNotFound(ErrorModel errorModel) {
    }

    @Override
    public void onMissingOrDuplicated(ErrorModel errorModel) {
        getBaseActivity().onMissingOrDuplicated(errorModel);
    }

    @Override
    public void onRequiredCompleteData(ErrorModel errorModel) {
        getBaseActivity().onRequiredCompleteData(errorModel);
    }

    @Override
    public void onMaintenance(ErrorModel errorModel) {
        getBaseActivity().onMaintenance(errorModel);
    }

    @Override
    public void onPhoneNotVerified() {
        getBaseActivity().onPhoneNotVerified();
    }
//endregion

    public void initVerticalRV(RecyclerView rv, int columns, int margin) {
        // Column count and margin pass through unchanged; the layout setup lives in BaseActivity.
        getBaseActivity().initVerticalRV(rv, columns, margin);
    }

    public void initHorizontalRV(RecyclerView rv, int columns) {
        getBaseActivity().initHorizontalRV(rv, columns);
    }
}
