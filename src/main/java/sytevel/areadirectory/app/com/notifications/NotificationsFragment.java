/*
 * Shows the user's notifications in a vertical list, or a placeholder layout when there are none.
 * Once the activity exists, the fragment gets the activity-scoped view model and asks it to fetch
 * notifications with the two stored tokens. It then builds the adapter on the list the view model
 * holds at that moment. Later list values from the view model's LiveData decide which of the two
 * views is visible and make the adapter redraw.
 */
package sytevel.areadirectory.app.com.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sytevel.areadirectory.app.com.PrefManager;
import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.notifications.adapters.NotificationsAdapter;
import sytevel.areadirectory.app.com.viewmodels.NotificationsViewModel;

public class NotificationsFragment extends Fragment {
    private AppCompatActivity activity;
    private NotificationsViewModel notificationsViewModel;
    private NotificationsAdapter notificationsAdapter;
    /**
     * Cleared by the observer the first time it runs.
     */
    private boolean firstTimeLoading = true;

    @BindView(R.id.notifications_container) RecyclerView notificationsContainer;
    @BindView(R.id.no_notification_found_layout) View noNotificationFoundLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before setup, because setup uses the view model and adapter that init
        // creates.
        init();
        setup();
    }

    private void setup() {
        notificationsViewModel.getNotificationsLiveData().observe(getViewLifecycleOwner(), models -> {
            // Observing delivers the list already held as its first value; skipping that value
            // leaves both views unchanged until a later list is posted.
            if (firstTimeLoading) {
                firstTimeLoading = false;
                return;
            }

            if (models.size() > 0) {
                // Only a redraw is requested, so new rows appear only when the posted list is the
                // same object the adapter was given, with its contents refilled in place.
                notificationsAdapter.notifyDataSetChanged();
                noNotificationFoundLayout.setVisibility(View.GONE);
                notificationsContainer.setVisibility(View.VISIBLE);
            } else {
                noNotificationFoundLayout.setVisibility(View.VISIBLE);
                notificationsContainer.setVisibility(View.GONE);
            }
        });

        notificationsContainer.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        notificationsContainer.setAdapter(notificationsAdapter);
    }

    private void init() {
        activity = (AppCompatActivity)getActivity();
        notificationsViewModel = ViewModelProviders.of(activity).get(NotificationsViewModel.class);
        notificationsViewModel.init();

        notificationsViewModel.getNotifications(
                PrefManager.getFCMToken(activity),
                PrefManager.getToken(activity)
        );

        notificationsAdapter = new NotificationsAdapter(activity, notificationsViewModel.getNotificationsLiveData().getValue());
    }

}
