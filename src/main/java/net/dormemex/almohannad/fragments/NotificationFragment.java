/*
 * Shows the notification list in a RecyclerView with pull-to-refresh, with the back button hidden.
 * initView creates the adapter and starts the first load. getData, also run on every swipe
 * refresh, shows the progress dialog, requests notifications from the API and hands the returned
 * list to the adapter. The error overrides stop the refresh spinner after the base class has
 * handled the error.
 */
package net.dormemex.almohannad.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.adapters.NotificationAdapter;
import net.dormemex.almohannad.data.models.ErrorModel;
import net.dormemex.almohannad.data.models.NotificationData;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.widgets.BackButton;

public class NotificationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recycleNotification)
    RecyclerView recycleNotification;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.btnBack)
    BackButton btnBack;

    private NotificationAdapter notificationAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_notification;
    }

    @Override
    protected String getTitle() {
        return "NOTIFICATION";
    }

    @Override
    public void initView(View view) {
        btnBack.setVisibility(View.GONE);
        initVerticalRV(recycleNotification, 1, 0);
        notificationAdapter = new NotificationAdapter(getBaseActivity());
        recycleNotification.setAdapter(notificationAdapter);
        getData();
        swipe.setOnRefreshListener(this);
    }

    private void getData() {
        showProgressDialog();
        // The fragment is passed as the second argument. Its onBadRequest and onNoInternet
        // overrides below end the refresh spinner.
        API.getInstance().getNotification(0, 0, new OnResponse.Object<NotificationData>() {
            @Override
            public void onSuccess(NotificationData notificationData) {
                // unbind sets swipe to null. This check lets a response that arrives after
                // unbinding still update the adapter without throwing.
                if (swipe != null)
                    swipe.setRefreshing(false);
                notificationAdapter.setData(notificationData.getNotification());
                hideProgressDialog();
            }
        }, this);

    }

    @Override
    public void onBadRequest(ErrorModel message) {
        super.onBadRequest(message);
        // Stops the spinner so a failed pull-to-refresh does not leave it running.
        swipe.setRefreshing(false);
    }

    @Override
    public void onNoInternet() {
        super.onNoInternet();
        swipe.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
