/*
 * Handles Firebase Cloud Messaging callbacks for the app. When a new registration token arrives,
 * it is stored through PrefManager and then sent to the server together with the device's local
 * IP, the coordinates held in Constants and the notification opt-in flag as 1 or 0. The server
 * call goes through Retrofit's enqueue, so onNewToken returns before the result is known, and the
 * outcome is only logged. Incoming messages are logged by their send time.
 */
package sytevel.areadirectory.app.com.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import sytevel.areadirectory.app.com.Constants;
import sytevel.areadirectory.app.com.LocationSearchActivity;
import sytevel.areadirectory.app.com.PrefManager;
import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.GeneralResponse;
import sytevel.areadirectory.app.com.http.Methods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationService extends FirebaseMessagingService {
    public static final String TAG = NotificationService.class.getSimpleName();

    public NotificationService() {
        super();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token must be stored first, because saveFCMTokenOnServer does not take it as a
        // parameter and reads it back from PrefManager.
        PrefManager.setFCMToken(getApplicationContext(), token);
        saveFCMTokenOnServer();
    }

    public void saveFCMTokenOnServer() {
        // Every argument is read at call time, so the request sends the last stored token and
        // whatever coordinates Constants holds at that moment; the two nulls leave those
        // saveFCMToken parameters unset.
        Api.getInstance()
                .create(Methods.class)
                .saveFCMToken(
                        PrefManager.getFCMToken(getApplicationContext()),
                        LocationSearchActivity.getLocalIpAddress(),
                        Constants.latitude,
                        Constants.longitude,
                        null,
                        null,
                        PrefManager.getNotificationOption(getApplicationContext()) ? 1 : 0
                ).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // A response with no body (Retrofit gives none for non-2xx codes) or with success
                // false is passed over without logging.
                if(response.body() != null && response.body().isSuccess()) {
                    Log.i(NotificationService.TAG, "Token successfully saved.");
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // Reached on network or conversion errors; the token stays in preferences, but
                // nothing here retries the upload.
                Log.e(NotificationService.TAG, "Token save unsuccessful.");
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(NotificationService.TAG, "" + remoteMessage.getSentTime());
    }
}
