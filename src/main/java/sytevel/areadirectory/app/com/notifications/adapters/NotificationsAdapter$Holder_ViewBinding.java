/*
 * Connects a notification row holder's description text, time text and bell image fields to views
 * found by id in the row, and clears all three fields on unbind.
 */
package sytevel.areadirectory.app.com.notifications.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class NotificationsAdapter$Holder_ViewBinding implements Unbinder {
  private NotificationsAdapter.Holder target;

  @UiThread
  public NotificationsAdapter$Holder_ViewBinding(NotificationsAdapter.Holder target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description if the id is absent, and a
    // typed lookup also fails when the view is not of the stated class.
    target.notificationDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.notification_description, "field 'notificationDescriptionTextView'", TextView.class);
    target.notificationTimeTextView = Utils.findRequiredViewAsType(source, R.id.notification_time, "field 'notificationTimeTextView'", TextView.class);
    target.notificationBellImageView = Utils.findRequiredViewAsType(source, R.id.notification_bell, "field 'notificationBellImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsAdapter.Holder target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationDescriptionTextView = null;
    target.notificationTimeTextView = null;
    target.notificationBellImageView = null;
  }
}
