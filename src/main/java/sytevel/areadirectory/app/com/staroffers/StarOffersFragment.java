/*
 * Shows the star offers from an activity-scoped view model as a vertical list, or an empty-state
 * layout when that list has no items. onCreateView inflates and binds the two views, then
 * onActivityCreated runs init before setup. init creates the view model and adapter, and setup
 * observes the LiveData and attaches the adapter. The adapter is built around the list the
 * LiveData holds at init time, so each observer callback only asks it to redraw that list.
 */
package sytevel.areadirectory.app.com.staroffers;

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

import sytevel.areadirectory.app.com.R;
import sytevel.areadirectory.app.com.staroffers.adapters.StarOffersAdapter;
import sytevel.areadirectory.app.com.viewmodels.StarOffersOffersViewModel;

/**
 * Highlighted star offers among shops
 */
public class StarOffersFragment extends Fragment {

    /**
     * Both view fields are filled by ButterKnife.bind in onCreateView and stay null until that
     * call.
     */
    @BindView(R.id.star_offers_container) RecyclerView starOffersContainer;
    @BindView(R.id.no_offers_found_layout) View noOffersFoundLayout;

    private AppCompatActivity activity;

    private StarOffersAdapter starOffersAdapter;

    private StarOffersOffersViewModel starOffersOffersViewModel;

    private boolean firstTimeLoading = true;

    /** Fragment Lifecycle >>>>> */

    /**
     * Creating the view
     */
    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate (R.layout.fragment_star_offers, container, false);
        // Binding must happen before onActivityCreated, because setup reads both bound views.
        ButterKnife.bind (this, view);
        return view;
    }

    /**
     * Initialising the view model and the list here
     */
    @Override
    public void onActivityCreated (@Nullable Bundle savedInstanceState) {
        super.onActivityCreated (savedInstanceState);
        // Order matters: setup dereferences the view model and adapter that init assigns.
        init ();
        setup ();
    }
    /** Fragment Lifecycle <<<<< */

    private void init() {
        activity = (AppCompatActivity) getActivity ();

        // Scoped to the activity, so the instance and its list survive configuration changes and
        // are shared with other fragments of that activity. The view model's init returns early
        // once its LiveData exists, so repeat calls do not reload.
        starOffersOffersViewModel = ViewModelProviders.of (activity).get (StarOffersOffersViewModel.class);
        starOffersOffersViewModel.init ();

        // The adapter keeps this exact list reference. The observer below never passes offerList
        // to it, so new data shows only if it is placed in this same list object.
        starOffersAdapter = new StarOffersAdapter (activity, starOffersOffersViewModel.getStarOffersLiveData ().getValue ());
    }

    /**
     * The observer is tied to the view lifecycle owner, so it stops receiving updates once this
     * fragment's view is destroyed.
     */
    private void setup() {
        // Observing the offer data
        starOffersOffersViewModel.getStarOffersLiveData ().observe (getViewLifecycleOwner (), offerList -> {
            // A list of 3 offers redraws the adapter and shows the list. A list of 0 hides the
            // list and shows the no-offers layout.
            if (offerList.size () > 0) {
                starOffersAdapter.notifyDataSetChanged ();
                starOffersContainer.setVisibility (View.VISIBLE);
                noOffersFoundLayout.setVisibility (View.GONE);
            }
            else {
                starOffersContainer.setVisibility (View.GONE);
                noOffersFoundLayout.setVisibility (View.VISIBLE);
            }
        });

        // Setup the list
        starOffersContainer.setLayoutManager (new LinearLayoutManager (activity,
                RecyclerView.VERTICAL,false));
        // The layout manager is set before the adapter, so the RecyclerView can measure and lay
        // out rows as soon as it has data.
        starOffersContainer.setAdapter (starOffersAdapter);
    }
}
