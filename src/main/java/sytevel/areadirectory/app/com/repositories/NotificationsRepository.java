/*
 * Fetches the user's notifications for a view model through one shared instance. getNotifications
 * only wraps the shared list in a new LiveData and sends no request. getMoreNotifications sends
 * the request and, on a successful reply, replaces the contents of the view model's current list
 * in place and posts that same list object again.
 */
package sytevel.areadirectory.app.com.repositories;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.Methods;
import sytevel.areadirectory.app.com.http.NotificationModel;
import sytevel.areadirectory.app.com.http.NotificationsResponse;
import sytevel.areadirectory.app.com.viewmodels.NotificationsViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsRepository {
    public static final String TAG = NotificationsRepository.class.getSimpleName();
    private static NotificationsRepository instance = null;

    /**
     * Never reassigned, so every LiveData from getNotifications wraps this one list.
     */
    private List<NotificationModel> notifications = new ArrayList<>();

    private NotificationsRepository() {

    }

    public static NotificationsRepository getInstance() {
        if (instance == null) {
            instance = new NotificationsRepository();
        }

        return instance;
    }

    public MutableLiveData<List<NotificationModel>> getNotifications() {
        MutableLiveData<List<NotificationModel>> data = new MutableLiveData<>();
        data.setValue(notifications);
        return data;
    }

    public void getMoreNotifications(NotificationsViewModel viewModel,
                                     String fcmToken,
                                     String token) {

        // The LiveData is captured when the request is sent, and the reply writes into it,
        // whatever the view model holds by then.
        MutableLiveData<List<NotificationModel>> data = viewModel.getNotificationsMutableData();

        Api.getInstance()
                .create(Methods.class)
                .getNotifications(fcmToken, token)
                .enqueue(new Callback<NotificationsResponse>() {
                    @Override
                    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
                        try {
                            if (response.body() != null
                                    && response.body().isSuccess()
                                    && response.body().getNestedNotificationResponse() != null) {

                                List<NotificationModel> notifications;

                                // A missing notification list is treated as empty, so the shown
                                // list is cleared and observers are still notified.
                                if (response.body().getNestedNotificationResponse().getNotifications() == null) {
                                    notifications = new ArrayList<>();
                                } else {
                                    notifications = response.body().getNestedNotificationResponse().getNotifications();
                                }

                                // replace the contents of the existing list with the fetched notifications
                                data.getValue().clear();
                                data.getValue().addAll(notifications);
                                // Posting the same object keeps the list's identity, so an adapter
                                // holding it shows the new items once notified. If the LiveData
                                // had no value, the clear call throws, the exception is printed,
                                // and nothing is posted.
                                data.postValue(data.getValue());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                        Log.e(TAG, String.valueOf(t.getLocalizedMessage()));
                    }
                });
    }

}
