/*
 * Renders notification rows and reacts to taps on them. Each bind writes the item's message, age
 * text and read state into the row, and stores the item's action and id in the holder. A tap runs
 * that action and asks the server to mark the item read; the bell turns to its read icon only
 * after a successful reply. The list passed in is kept by reference, so changes to it show once
 * the owner notifies the adapter.
 */
package sytevel.areadirectory.app.com.notifications.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import sytevel.areadirectory.app.com.HomeSlideOffersClickListener;
import sytevel.areadirectory.app.com.PrefManager;
import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.http.Api;
import sytevel.areadirectory.app.com.http.GeneralResponse;
import sytevel.areadirectory.app.com.http.Methods;
import sytevel.areadirectory.app.com.http.NotificationModel;
import sytevel.areadirectory.app.com.models.Action;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.Holder> {
    private static final String TAG = NotificationsAdapter.class.getSimpleName();

    /**
     * Must be non-null, since the item count and every bind read it directly.
     */
    private List<NotificationModel> notifications;
    private LayoutInflater inflater;
    private Context context;

    public NotificationsAdapter(Context context, List<NotificationModel> notifications) {
        this.context = context;
        this.notifications = notifications;
        inflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.layout_notifications, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.notificationDescriptionTextView.setText(notifications.get(position).getMessage());
        holder.notificationTimeTextView.setText(notifications.get(position).getAgoTime());

        // A read value of exactly 1 shows the read bell; any other value, such as 0, shows the
        // unread bell.
        if (notifications.get(position).getRead() == 1) {
            holder.notificationBellImageView.setImageDrawable(context.getDrawable(R.drawable.ic_bell_read));
        } else {
            holder.notificationBellImageView.setImageDrawable(context.getDrawable(R.drawable.ic_bell_unread));
        }

        // Stored on the holder so that the click listener, set once per holder, acts on the item
        // most recently bound to it.
        holder.action = notifications.get(position).getAction();
        holder.notificationId = notifications.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.notification_description) TextView notificationDescriptionTextView;
        @BindView(R.id.notification_time) TextView notificationTimeTextView;
        @BindView(R.id.notification_bell) ImageView notificationBellImageView;

        Action action;
        String notificationId;

        Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The action runs before the read request, and the request is sent on every tap,
            // whatever the item's current read state.
            itemView.setOnClickListener(v -> {
                handleNotificationAction(action);
                markNotificationRead(notificationBellImageView, notificationId);
            });
        }
    }

    private void handleNotificationAction(Action action) {
        // Items with no action or no action type do nothing on tap, and type strings that match no
        // case are ignored as well.
        if (action  != null && action.getAction() != null) {
            switch (action.getAction()) {
                case "external_link":
                    // The URL goes straight into an ACTION_VIEW intent; if no activity can handle
                    // it, startActivity throws.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.getUrl()));
                    context.startActivity(intent);
                    break;

                case "category_page":
                    ((HomeSlideOffersClickListener)context).onSlideOfferClicked(null);
                    break;

                case "shop_page":
                    Log.i(TAG, "Needs to redirect to SHOP PAGE.");
                    break;
            }
        }
    }

    private void markNotificationRead(ImageView imageView, String notificationId) {
        // Sends the item id with the stored FCM and user tokens; the call runs asynchronously and
        // its result arrives in the callback below.
        Api.getInstance()
                .create(Methods.class)
                .markNotificationRead(
                        notificationId,
                        PrefManager.getFCMToken(context),
                        PrefManager.getToken(context))
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        // Only a non-null body that reports success changes the icon; an
                        // unsuccessful or empty reply leaves the row showing unread.
                        if (response.body() != null && response.body().isSuccess()) {
                            imageView.setImageDrawable(context.getDrawable(R.drawable.ic_bell_read));
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                        Log.e(TAG, String.valueOf(t.getLocalizedMessage()));
                    }
                });
    }

}
