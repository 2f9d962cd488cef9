/*
 * Holds the manage-user screen's state: flags for progress, list and empty views, snackbar
 * messages, and the academy profiles list the binding shows. getRetrofitCallForDefaultAcademy
 * checks the connection first. It then posts the chosen profile to the server and reports only
 * problems, either through a string resource id or through the server's own message text.
 */
package com.norroria.viewmodel;

import android.app.Activity;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norroria.R;
import com.norroria.application.MyApplication;
import com.norroria.request.PojoRequestDefaultAcademy;
import com.norroria.response.PojoAcademics;
import com.norroria.response.PojoApiGeneral;
import com.norroria.utils.NetworkUtils;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State of the manage user screen: the academy profiles and what is shown around them
 */
public class ViewModelManageUser {
    public final ObservableBoolean observerProgressBar = new ObservableBoolean(false);
    public final ObservableBoolean observerVisibleRecyclerview = new ObservableBoolean(false);
    public final ObservableBoolean observerNoRecordFound = new ObservableBoolean(false);
    public final ObservableField<String> observerSnackBarString = new ObservableField<>();
    /**
     * Holds a string resource id. Messages that come from the server go to observerSnackBarString
     * instead.
     */
    public final ObservableInt observerSnackBarInt = new ObservableInt();
    /**
     * ObservableArrayList notifies its list observers on each add, remove or change, so a bound
     * list can update without extra calls.
     */
    public final ObservableArrayList<PojoAcademics.PojoResponseData> responseDataList = new ObservableArrayList<>();
    /**
     * Kept public so the binding can attach it to the list.
     */
    public final LinearLayoutManager mLayoutManager;
    private final Activity mActivity;

    public ViewModelManageUser(LinearLayoutManager layoutManager, Activity activity) {
        mLayoutManager = layoutManager;
        mActivity = activity;
    }

    /**
     * Makes the chosen academy profile the user's current one on the server
     */
    public void getRetrofitCallForDefaultAcademy(int userPageId, int userId, int roleId, int relationId) {
        // Without a connection no request is sent, and only the connection message is set.
        if (NetworkUtils.checkConnectivity(mActivity)) {
            // The four ids are sent exactly as passed in.
            PojoRequestDefaultAcademy request = new PojoRequestDefaultAcademy(userPageId, userId, roleId, relationId);
            ((MyApplication) mActivity.getApplicationContext()).getRetroFitInterface().postDefaultAcademy(request).enqueue(new Callback<PojoApiGeneral>() {
                @Override
                public void onResponse(@NotNull Call<PojoApiGeneral> call, @NotNull Response<PojoApiGeneral> response) {
                    // An HTTP error or an empty body gives the generic server message. A body
                    // whose statusCode is not 200 shows the server's message. A 200 status sets
                    // nothing. Example: HTTP 200 carrying statusCode 401 shows the body's message.
                    if (!response.isSuccessful() || response.body() == null)
                        observerSnackBarInt.set(R.string.msg_server);
                    else if (response.body().getStatusCode() != 200)
                        observerSnackBarString.set(response.body().getMessage());
                }

                @Override
                public void onFailure(@NotNull Call<PojoApiGeneral> call, @NotNull Throwable t) {
                    // Retrofit calls onFailure for network errors and for a response it cannot
                    // convert. ObservableInt notifies only when the value changes, so a repeated
                    // identical id raises no new notification.
                    observerSnackBarInt.set(R.string.msg_server);
                }
            });
        } else {
            // This id is set for the offline case. As above, setting the same id twice in a row
            // notifies observers only once.
            observerSnackBarInt.set(R.string.internet_connection_msg);
        }
    }
}
