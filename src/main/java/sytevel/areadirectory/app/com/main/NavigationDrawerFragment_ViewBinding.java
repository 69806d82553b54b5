/*
 * Wires the navigation drawer's views to a NavigationDrawerFragment. The constructor looks up each
 * view by id under source and stores the notification switch and version label in the fragment's
 * fields. It also attaches listeners that pass checked changes and clicks to the matching fragment
 * methods. Each view that gets a listener is kept in a field here so unbind can detach it later.
 * unbind may run once after construction: it clears the fragment's view fields and removes every
 * listener, so the views stop calling into the fragment.
 */
package sytevel.areadirectory.app.com.main;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sytevel.areadirectory.app.com.R;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a second unbind call is
   * detected.
   */
  private NavigationDrawerFragment target;

  /**
   * This and the other view fields exist only so unbind can remove their listeners; the fragment
   * has no field for them.
   */
  private View aboutUsButtonView;

  private View ratingButtonView;

  private View notificationSwitchView;

  private View profileButtonView;

  private View privacyButtonView;

  private View listBusinessView;

  private View shareButtonView;

  private View faqButtonView;

  private View hiThereView;

  private View topPicView;

  private View helpButtonView;

  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and its message includes this
    // description of the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.navigation_notification_switch, "field 'notificationSwitch' and method 'notificationSwitchChanged'");
    target.notificationSwitch = Utils.castView(view, R.id.navigation_notification_switch, "field 'notificationSwitch'", SwitchCompat.class);
    notificationSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Passes the switch and its new state; the listener fires for user toggles and for
        // setChecked calls that change the state.
        target.notificationSwitchChanged(p0, p1);
      }
    });
    // The version label gets no listener, so no view is stored for it and unbind only nulls the
    // fragment's reference.
    target.versionInfoTextView = Utils.findRequiredViewAsType(source, R.id.navigation_app_version_info, "field 'versionInfoTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hi_there, "method 'hiThereClicked'");
    hiThereView = view;
    // The debouncing listener drops a further click that arrives before the main thread has
    // handled the first, so a fast double tap calls hiThereClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hiThereClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_pic, "method 'topPicClicked'");
    topPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topPicClicked(p0);
      }
    });
    // Every remaining button follows the same steps: look it up, keep it for unbind, and pass the
    // clicked view to the fragment method.
    view = Utils.findRequiredView(source, R.id.navigation_profile_button, "method 'showProfile'");
    profileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_about_us_button, "method 'showAboutUs'");
    aboutUsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAboutUs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_faq_button, "method 'showFaq'");
    faqButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFaq(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_help_button, "method 'showHelp'");
    helpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_privacy_button, "method 'showPrivacyStatement'");
    privacyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivacyStatement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_share_button, "method 'shareAreaDirectory'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareAreaDirectory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_business, "method 'listBusinessClicked'");
    listBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listBusinessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_rating_button, "method 'rateAppOnPlayStore'");
    ratingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateAppOnPlayStore(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    // A second unbind finds no target and fails here instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the detaching below, so the binding counts as used even if a later step
    // throws.
    this.target = null;

    // After this the fragment holds no view references from this binding, and any later use of
    // these fields sees null.
    target.notificationSwitch = null;
    target.versionInfoTextView = null;

    ((CompoundButton) notificationSwitchView).setOnCheckedChangeListener(null);
    // With the listener removed and the field dropped, neither the view nor this binding still
    // points back to the fragment.
    notificationSwitchView = null;
    hiThereView.setOnClickListener(null);
    hiThereView = null;
    topPicView.setOnClickListener(null);
    topPicView = null;
    profileButtonView.setOnClickListener(null);
    profileButtonView = null;
    aboutUsButtonView.setOnClickListener(null);
    aboutUsButtonView = null;
    faqButtonView.setOnClickListener(null);
    faqButtonView = null;
    helpButtonView.setOnClickListener(null);
    helpButtonView = null;
    privacyButtonView.setOnClickListener(null);
    privacyButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    listBusinessView.setOnClickListener(null);
    listBusinessView = null;
    // Each view is handled on its own, so the order of these removals has no effect.
    ratingButtonView.setOnClickListener(null);
    ratingButtonView = null;
  }
}
