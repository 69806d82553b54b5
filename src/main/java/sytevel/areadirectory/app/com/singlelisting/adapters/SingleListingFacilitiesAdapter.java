/*
 * Shows each facility's description as one text row in a RecyclerView. The constructor keeps the
 * context and list and builds an inflater from that context. onCreateViewHolder inflates a row
 * whose root view the Holder uses as its TextView, onBindViewHolder writes the description of the
 * item at the given position, and getItemCount reports the list size.
 */
package sytevel.areadirectory.app.com.singlelisting.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.http.FacilitiesModel;

public class SingleListingFacilitiesAdapter extends RecyclerView.Adapter<SingleListingFacilitiesAdapter.Holder> {

    private Context context;
    private List<FacilitiesModel> facilities;
    private LayoutInflater layoutInflater;

    public SingleListingFacilitiesAdapter(Context context, List<FacilitiesModel> facilities) {
        this.context = context;
        this.facilities = facilities;
        this.layoutInflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to add the view itself.
        View view = layoutInflater.inflate(R.layout.layout_single_service_facility, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.facilityTextView.setText(facilities.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here; an empty list simply yields zero rows.
        return facilities.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView facilityTextView;

        Holder(@NonNull View itemView) {
            super(itemView);

            // The cast requires the root of layout_single_service_facility to be a TextView,
            // because no child lookup by id is done.
            facilityTextView = (TextView) itemView;

        }
    }

    /**
     * Only the reference is replaced and no observer is notified, so visible rows keep their old
     * text until the caller makes the RecyclerView rebind.
     */
    public void setDataSet(List<FacilitiesModel> list) {
        facilities = list;
    }
}
