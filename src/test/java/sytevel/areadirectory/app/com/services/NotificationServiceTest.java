/*
 * Tests NotificationService as Firebase would use it: a new push token is stored in PrefManager
 * and sent to saveFcmToken with the current coordinates and notification option, and an incoming
 * message has its sent time logged.
 */
package sytevel.areadirectory.app.com.services;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import sytevel.areadirectory.app.com.Constants;
import sytevel.areadirectory.app.com.Host;
import sytevel.areadirectory.app.com.PrefManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Firebase hands the service a new push token and messages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest extends Host {

    @Test
    public void newTokenIsStoredAndSentAndMessagesAreLogged() {
        Application app = RuntimeEnvironment.getApplication();
        // The request's current_latitude and current_longitude are expected to come from these
        // Constants fields.
        Constants.latitude = "22.5810";
        Constants.longitude = "88.4120";
        // With the option off, the request must carry enable_noti "0".
        PrefManager.setNotificationOption(app, false);
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onNewToken("fcm-new");
        assertEquals("fcm-new", PrefManager.getFCMToken(app));
        // The token is sent asynchronously, so the test waits until `api` has seen the request.
        waitUntil(() -> api.lastRequest("notification/notificationApi/saveFcmToken") != null);
        Map<String, String> sent = api.lastRequest("notification/notificationApi/saveFcmToken");
        assertEquals("fcm-new 22.5810 88.4120 0", sent.get("fcm_token") + " " + sent.get("current_latitude") + " "
                + sent.get("current_longitude") + " " + sent.get("enable_noti"));

        Bundle message = new Bundle();
        // The message carries only its sent time. The service is expected to log that value,
        // 1700000000000, under its TAG.
        message.putLong("google.sent_time", 1700000000000L);
        service.onMessageReceived(new RemoteMessage(message));
        assertTrue(ShadowLog.getLogsForTag(NotificationService.TAG).stream().anyMatch(log -> log.msg.equals("1700000000000")));
    }
}
