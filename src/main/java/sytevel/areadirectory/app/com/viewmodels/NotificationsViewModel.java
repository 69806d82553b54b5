/*
 * Holds notifications as LiveData from the NotificationsRepository singleton. init fetches the
 * first list once. getNotifications then asks the repository for more, passing both tokens and
 * this view model so results land in the same LiveData.
 */
package sytevel.areadirectory.app.com.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import sytevel.areadirectory.app.com.http.NotificationModel;
import sytevel.areadirectory.app.com.repositories.NotificationsRepository;

public class NotificationsViewModel extends ViewModel {

    private NotificationsRepository notificationsRepository;

    private MutableLiveData<List<NotificationModel>> mutableNotificationsLiveData;

    public LiveData<List<NotificationModel>> getNotificationsLiveData () {
        return mutableNotificationsLiveData;
    }

    /**
     * This method will be called to load
     * Notifications from the repository
     */
    public void init () {
        // This guard keeps the first fetched LiveData across repeated init calls.
        if (mutableNotificationsLiveData != null) {
            return;
        }
        notificationsRepository = NotificationsRepository.getInstance ();
        // Unlike the later request, this initial fetch does not pass the view model.
        mutableNotificationsLiveData = notificationsRepository.getNotifications ();
    }

    public MutableLiveData<List<NotificationModel>> getNotificationsMutableData () {
        return mutableNotificationsLiveData;
    }

    /**
     * This method will be called to get
     * more notifications through the repository
     */
    public void getNotifications (String fcmToken, String token) {
        // Must follow init, because notificationsRepository is null before it.
        notificationsRepository.getMoreNotifications (this, fcmToken, token);
    }
}
