/*
 * Builds the drawer's view with ButterKnife, shows the stored notification choice and the
 * package's versionName, and routes each button. Profile taps go to the host's
 * OnShowProfileClickListener. Link buttons open a URL from a string resource. Share sends the
 * store link as plain text. Flipping the switch stores the new choice in PrefManager and then
 * reports it through Methods.saveFCMToken, with the FCM token, the device IP and the coordinates
 * in Constants. The binding made in onCreateView is released in onDestroyView, so the bound views
 * can only be used between those two calls.
 */
package sytevel.areadirectory.app.com.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import sytevel.areadirectory.app.com.Constants;
import sytevel.areadirectory.app.com.LocationSearchActivity;
import sytevel.areadirectory.app.com.PrefManager;
import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.GeneralResponse;
import sytevel.areadirectory.app.com.http.Methods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Content of HomeActivity's navigation drawer: profile shortcuts, the notification switch, the
 * app's version and links to its web pages, sharing and rating. The host activity must implement
 * OnShowProfileClickListener.
 */
public class NavigationDrawerFragment extends Fragment {
    private static final String TAG = NavigationDrawerFragment.class.getSimpleName();

    @BindView(R.id.navigation_notification_switch)
    SwitchCompat notificationSwitch;

    @BindView(R.id.navigation_app_version_info)
    TextView versionInfoTextView;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Binds the fields and the @OnClick and @OnCheckedChanged methods; the Unbinder is kept so
        // onDestroyView can undo the binding.
        unbinder = ButterKnife.bind(this, view);
        // The listener is already attached here; notificationSwitchChanged ignores a value equal
        // to the stored one, so this sends nothing.
        notificationSwitch.setChecked(PrefManager.getNotificationOption(getActivity()));
        // getPackageInfo throws NameNotFoundException for an unknown package; if it does, the
        // version text stays as the layout set it.
        try {
            versionInfoTextView.setText("Version " + getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment doesn't keep a destroyed view hierarchy.
        unbinder.unbind();
    }

    @OnCheckedChanged(R.id.navigation_notification_switch)
    void notificationSwitchChanged(CompoundButton button, boolean checked) {
        // Returns early whenever the switch shows the stored value, as with the setChecked in
        // onCreateView. Example: stored true, user turns it off, so checked is false; the
        // preference becomes false and saveFCMTokenOnServer(false) sends 0.
        if (checked == PrefManager.getNotificationOption(getActivity())) {
            return;
        }
        // Stored before the request, so the local choice stands even if the server call fails.
        PrefManager.setNotificationOption(getActivity(), checked);
        saveFCMTokenOnServer(checked);
    }

    /**
     * Tells the server the new notification option, with the same fields the other callers send.
     */
    private void saveFCMTokenOnServer(boolean enableNotification) {
        // The argument order and the two nulls follow Methods.saveFCMToken; the last argument is
        // the option as 1 or 0.
        Api.getInstance()
                .create(Methods.class)
                .saveFCMToken(PrefManager.getFCMToken(getActivity()),
                        LocationSearchActivity.getLocalIpAddress(),
                        Constants.latitude,
                        Constants.longitude,
                        null,
                        null,
                        enableNotification ? 1 : 0)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        // A null body or an unsuccessful one is passed over silently; only success
                        // is logged.
                        if (response.body() != null && response.body().isSuccess()) {
                            Log.i(TAG, "Notification option saved.");
                        }
                    }

                    // A failed request is only logged; the switch and the stored preference keep
                    // the new value.
                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                        Log.e(TAG, "Notification option save unsuccessful.");
                    }
                });
    }

    /**
     * The greeting and the picture both act like the profile button.
     */
    @OnClick(R.id.hi_there)
    void hiThereClicked(View view) {
        showProfile(view);
    }

    @OnClick(R.id.navigation_pic)
    void topPicClicked(View view) {
        showProfile(view);
    }

    @OnClick(R.id.navigation_profile_button)
    void showProfile(View view) {
        ((OnShowProfileClickListener) getActivity()).showProfileClicked();
    }

    @OnClick(R.id.navigation_about_us_button)
    void showAboutUs(View view) {
        openUrl(R.string.about_us_url);
    }

    @OnClick(R.id.navigation_faq_button)
    void showFaq(View view) {
        openUrl(R.string.faq_url);
    }

    @OnClick(R.id.navigation_help_button)
    void showHelp(View view) {
        openUrl(R.string.help_url);
    }

    @OnClick(R.id.navigation_privacy_button)
    void showPrivacyStatement(View view) {
        openUrl(R.string.privacy_statement_url);
    }

    @OnClick(R.id.list_business)
    void listBusinessClicked(View view) {
        openUrl(R.string.list_business_url);
    }

    @OnClick(R.id.navigation_share_button)
    void shareAreaDirectory(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // share_app_text is a format string, and the store link is passed in as its argument.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text, getString(R.string.app_store_link)));
        startActivity(intent);
    }

    @OnClick(R.id.navigation_rating_button)
    void rateAppOnPlayStore(View view) {
        openUrl(R.string.app_store_link);
    }

    /**
     * Every link button goes through here. The resource is read as a string, parsed to a Uri and
     * opened with ACTION_VIEW, which leaves the choice of app to the system.
     */
    private void openUrl(int urlResId) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlResId))));
    }
}
