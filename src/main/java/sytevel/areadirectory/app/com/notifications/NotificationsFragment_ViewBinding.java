/*
 * Connects the notifications fragment's two view fields to views found by id in its layout, and
 * clears them again on unbind.
 */
package sytevel.areadirectory.app.com.notifications;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  @UiThread
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the source view.
    target.notificationsContainer = Utils.findRequiredViewAsType(source, R.id.notifications_container, "field 'notificationsContainer'", RecyclerView.class);
    target.noNotificationFoundLayout = Utils.findRequiredView(source, R.id.no_notification_found_layout, "field 'noNotificationFoundLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsFragment target = this.target;
    // A second unbind call throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsContainer = null;
    target.noNotificationFoundLayout = null;
  }
}
