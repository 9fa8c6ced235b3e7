/*
 * Binds the views of the R.layout.trip_detail_fragment layout to typed, final fields so that
 * callers can reach each one without their own lookups. Both inflate overloads end in bind. bind
 * looks up every required id under the root in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name; otherwise it passes all the found views to the
 * private constructor. The root itself must be a LinearLayout. A finished binding only hands out
 * the references it captured, keeps no other state and never looks a view up again.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class TripDetailFragmentBinding implements ViewBinding {
    /**
     * Root of the bound layout. It is private and reached only through getRoot, which returns it
     * typed as LinearLayout instead of the plain View that the ViewBinding interface declares.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A ConstraintLayout Group: a visibility set on it is applied to every view it lists in the
     * layout, so that set of views can be shown or hidden as one through this field.
     */
    @NonNull
    public final Group actualTextGroup;

    /**
     * A ConstraintLayout Barrier takes its position from the edge of the views it references and
     * draws nothing itself.
     */
    @NonNull
    public final Barrier barrierHubNames;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView imageView6;

    /**
     * A RecyclerView shows nothing until a LayoutManager and an adapter are set on it, unless the
     * layout supplies a layoutManager attribute; neither is set by this class.
     */
    @NonNull
    public final RecyclerView listViewDriver;

    /**
     * ShimmerFrameLayout, like the other shimmer fields, is a container that can run a shimmer
     * animation over its children; nothing in this class starts or stops it.
     */
    @NonNull
    public final ShimmerFrameLayout loadingDriverView;

    @NonNull
    public final FrameLayout separator;

    @NonNull
    public final LinearLayout shipmentInTripView;

    @NonNull
    public final ShimmerFrameLayout shipmentInTripViewLoading;

    @NonNull
    public final LinearLayout shipmentToAddView;

    @NonNull
    public final ShimmerFrameLayout shipmentToAddViewLoading;

    @NonNull
    public final LinearLayout shipmentToUnloadView;

    @NonNull
    public final TextView shipmentTv;

    /**
     * SwipeRefreshLayout reports a pull-down to its listener and keeps showing its spinner until
     * setRefreshing(false) is called; no listener is attached here.
     */
    @NonNull
    public final SwipeRefreshLayout swiperefresh;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textViewActualArrival;

    @NonNull
    public final TextView textViewActualDeparture;

    @NonNull
    public final TextView textViewArrivalDate;

    @NonNull
    public final TextView textViewArrivalPunctuality;

    @NonNull
    public final TextView textViewArrivalTime;

    @NonNull
    public final TextView textViewArrivalTime2;

    @NonNull
    public final TextView textViewDepartureDate;

    @NonNull
    public final TextView textViewDeparturePunctuality;

    @NonNull
    public final TextView textViewDepartureTime;

    @NonNull
    public final TextView textViewDepartureTime2;

    @NonNull
    public final TextView textViewDestinationHub;

    @NonNull
    public final TextView textViewDuration;

    @NonNull
    public final TextView textViewInTripCounter;

    @NonNull
    public final TextView textViewOriginHub;

    @NonNull
    public final TextView textViewToAddCounter;

    @NonNull
    public final TextView textViewToUnloadCounter;

    @NonNull
    public final ShimmerFrameLayout tripDataLoading;

    @NonNull
    public final ShimmerFrameLayout tripDataLoading1;

    @NonNull
    public final LinearLayout tripDetailsLayout;

    /**
     * A second Group, working like actualTextGroup: its visibility is pushed to the views it
     * lists.
     */
    @NonNull
    public final Group tripLoadingGroup;

    private TripDetailFragmentBinding(@NonNull LinearLayout rootView, @NonNull Group actualTextGroup,
            @NonNull Barrier barrierHubNames, @NonNull Button button, @NonNull ImageView imageView5,
            @NonNull ImageView imageView6, @NonNull RecyclerView listViewDriver,
            @NonNull ShimmerFrameLayout loadingDriverView, @NonNull FrameLayout separator,
            @NonNull LinearLayout shipmentInTripView, @NonNull ShimmerFrameLayout shipmentInTripViewLoading,
            @NonNull LinearLayout shipmentToAddView, @NonNull ShimmerFrameLayout shipmentToAddViewLoading,
            @NonNull LinearLayout shipmentToUnloadView, @NonNull TextView shipmentTv,
            @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView textView10, @NonNull TextView textView14,
            @NonNull TextView textView15, @NonNull TextView textView17, @NonNull TextView textView18,
            @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21,
            @NonNull TextView textViewActualArrival, @NonNull TextView textViewActualDeparture,
            @NonNull TextView textViewArrivalDate, @NonNull TextView textViewArrivalPunctuality,
            @NonNull TextView textViewArrivalTime, @NonNull TextView textViewArrivalTime2,
            @NonNull TextView textViewDepartureDate, @NonNull TextView textViewDeparturePunctuality,
            @NonNull TextView textViewDepartureTime, @NonNull TextView textViewDepartureTime2,
            @NonNull TextView textViewDestinationHub, @NonNull TextView textViewDuration,
            @NonNull TextView textViewInTripCounter, @NonNull TextView textViewOriginHub,
            @NonNull TextView textViewToAddCounter, @NonNull TextView textViewToUnloadCounter,
            @NonNull ShimmerFrameLayout tripDataLoading, @NonNull ShimmerFrameLayout tripDataLoading1,
            @NonNull LinearLayout tripDetailsLayout, @NonNull Group tripLoadingGroup) {
        this.rootView = rootView;
        this.actualTextGroup = actualTextGroup;
        this.barrierHubNames = barrierHubNames;
        this.button = button;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.listViewDriver = listViewDriver;
        this.loadingDriverView = loadingDriverView;
        this.separator = separator;
        this.shipmentInTripView = shipmentInTripView;
        this.shipmentInTripViewLoading = shipmentInTripViewLoading;
        this.shipmentToAddView = shipmentToAddView;
        this.shipmentToAddViewLoading = shipmentToAddViewLoading;
        this.shipmentToUnloadView = shipmentToUnloadView;
        this.shipmentTv = shipmentTv;
        this.swiperefresh = swiperefresh;
        this.textView10 = textView10;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textViewActualArrival = textViewActualArrival;
        this.textViewActualDeparture = textViewActualDeparture;
        this.textViewArrivalDate = textViewArrivalDate;
        this.textViewArrivalPunctuality = textViewArrivalPunctuality;
        this.textViewArrivalTime = textViewArrivalTime;
        this.textViewArrivalTime2 = textViewArrivalTime2;
        this.textViewDepartureDate = textViewDepartureDate;
        this.textViewDeparturePunctuality = textViewDeparturePunctuality;
        this.textViewDepartureTime = textViewDepartureTime;
        this.textViewDepartureTime2 = textViewDepartureTime2;
        this.textViewDestinationHub = textViewDestinationHub;
        this.textViewDuration = textViewDuration;
        this.textViewInTripCounter = textViewInTripCounter;
        this.textViewOriginHub = textViewOriginHub;
        this.textViewToAddCounter = textViewToAddCounter;
        this.textViewToUnloadCounter = textViewToUnloadCounter;
        this.tripDataLoading = tripDataLoading;
        this.tripDataLoading1 = tripDataLoading1;
        this.tripDetailsLayout = tripDetailsLayout;
        this.tripLoadingGroup = tripLoadingGroup;
    }

    /**
     * Returns the view that was passed to bind, narrowed to LinearLayout; after inflate it is the
     * newly inflated root, which sits in a parent only if attachToParent was true.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes from the XML are dropped, and whatever parent
     * it is later added to gives it default LayoutParams; use the three-argument form when the
     * parent is known.
     */
    @NonNull
    public static TripDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attaching, so LayoutInflater returns the layout root
     * itself, which bind needs; with true it would return the parent instead. The parent is still
     * passed so the root gets LayoutParams built for it, and the add is done by hand afterwards.
     */
    @NonNull
    public static TripDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.trip_detail_fragment, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException; the root is appended as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the add, so if a view is missing the exception comes with the root
        // already placed in the parent.
        return bind(root);
    }

    /**
     * Builds the binding only if every required id is found under rootView. Example: if every view
     * up to swiperefresh exists but textView10 does not, the textView10 lookup returns null. break
     * then leaves the block with id still R.id.textView10, so the message names textView10. Later
     * lookups never run, so a second missing view only shows up once this one is present.
     */
    @NonNull
    public static TripDetailFragmentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labeled block stands in for a flag: any break jumps straight to the throw below, and
        // the only normal exit is the return at its end, so the code after the block runs only for
        // a missing view.
        missingId: {
            id = R.id.actualTextGroup;
            // findViewById searches rootView and all its descendants. If a view is found under the
            // right id but has a different type, the cast on assignment fails with
            // ClassCastException instead of the missing-view error.
            Group actualTextGroup = rootView.findViewById(id);
            if (actualTextGroup == null) {
                break missingId;
            }

            // In the layout the id is spelled barrier_hub_names while the field uses camel case,
            // so a search for the id needs the underscored form.
            id = R.id.barrier_hub_names;
            Barrier barrierHubNames = rootView.findViewById(id);
            if (barrierHubNames == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = rootView.findViewById(id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = rootView.findViewById(id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.listViewDriver;
            RecyclerView listViewDriver = rootView.findViewById(id);
            if (listViewDriver == null) {
                break missingId;
            }

            id = R.id.loadingDriverView;
            ShimmerFrameLayout loadingDriverView = rootView.findViewById(id);
            if (loadingDriverView == null) {
                break missingId;
            }

            id = R.id.separator;
            FrameLayout separator = rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.shipmentInTripView;
            LinearLayout shipmentInTripView = rootView.findViewById(id);
            if (shipmentInTripView == null) {
                break missingId;
            }

            id = R.id.shipmentInTripViewLoading;
            ShimmerFrameLayout shipmentInTripViewLoading = rootView.findViewById(id);
            if (shipmentInTripViewLoading == null) {
                break missingId;
            }

            id = R.id.shipmentToAddView;
            LinearLayout shipmentToAddView = rootView.findViewById(id);
            if (shipmentToAddView == null) {
                break missingId;
            }

            id = R.id.shipmentToAddViewLoading;
            ShimmerFrameLayout shipmentToAddViewLoading = rootView.findViewById(id);
            if (shipmentToAddViewLoading == null) {
                break missingId;
            }

            id = R.id.shipmentToUnloadView;
            LinearLayout shipmentToUnloadView = rootView.findViewById(id);
            if (shipmentToUnloadView == null) {
                break missingId;
            }

            id = R.id.shipmentTv;
            TextView shipmentTv = rootView.findViewById(id);
            if (shipmentTv == null) {
                break missingId;
            }

            // findViewById searches the whole tree, so how the views are nested in the XML, for
            // example inside this SwipeRefreshLayout, does not matter to bind; only the ids and
            // types do.
            id = R.id.swiperefresh;
            SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
            if (swiperefresh == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = rootView.findViewById(id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = rootView.findViewById(id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = rootView.findViewById(id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView17;
            TextView textView17 = rootView.findViewById(id);
            if (textView17 == null) {
                break missingId;
            }

            id = R.id.textView18;
            TextView textView18 = rootView.findViewById(id);
            if (textView18 == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = rootView.findViewById(id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView20;
            TextView textView20 = rootView.findViewById(id);
            if (textView20 == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView textView21 = rootView.findViewById(id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.textViewActualArrival;
            TextView textViewActualArrival = rootView.findViewById(id);
            if (textViewActualArrival == null) {
                break missingId;
            }

            id = R.id.textViewActualDeparture;
            TextView textViewActualDeparture = rootView.findViewById(id);
            if (textViewActualDeparture == null) {
                break missingId;
            }

            id = R.id.textViewArrivalDate;
            TextView textViewArrivalDate = rootView.findViewById(id);
            if (textViewArrivalDate == null) {
                break missingId;
            }

            id = R.id.textViewArrivalPunctuality;
            TextView textViewArrivalPunctuality = rootView.findViewById(id);
            if (textViewArrivalPunctuality == null) {
                break missingId;
            }

            id = R.id.textViewArrivalTime;
            TextView textViewArrivalTime = rootView.findViewById(id);
            if (textViewArrivalTime == null) {
                break missingId;
            }

            // textViewArrivalTime and textViewArrivalTime2 are separate ids and each is required;
            // a layout keeping only one of them fails here.
            id = R.id.textViewArrivalTime2;
            TextView textViewArrivalTime2 = rootView.findViewById(id);
            if (textViewArrivalTime2 == null) {
                break missingId;
            }

            id = R.id.textViewDepartureDate;
            TextView textViewDepartureDate = rootView.findViewById(id);
            if (textViewDepartureDate == null) {
                break missingId;
            }

            id = R.id.textViewDeparturePunctuality;
            TextView textViewDeparturePunctuality = rootView.findViewById(id);
            if (textViewDeparturePunctuality == null) {
                break missingId;
            }

            id = R.id.textViewDepartureTime;
            TextView textViewDepartureTime = rootView.findViewById(id);
            if (textViewDepartureTime == null) {
                break missingId;
            }

            id = R.id.textViewDepartureTime2;
            TextView textViewDepartureTime2 = rootView.findViewById(id);
            if (textViewDepartureTime2 == null) {
                break missingId;
            }

            id = R.id.textViewDestinationHub;
            TextView textViewDestinationHub = rootView.findViewById(id);
            if (textViewDestinationHub == null) {
                break missingId;
            }

            id = R.id.textViewDuration;
            TextView textViewDuration = rootView.findViewById(id);
            if (textViewDuration == null) {
                break missingId;
            }

            id = R.id.textViewInTripCounter;
            TextView textViewInTripCounter = rootView.findViewById(id);
            if (textViewInTripCounter == null) {
                break missingId;
            }

            id = R.id.textViewOriginHub;
            TextView textViewOriginHub = rootView.findViewById(id);
            if (textViewOriginHub == null) {
                break missingId;
            }

            id = R.id.textViewToAddCounter;
            TextView textViewToAddCounter = rootView.findViewById(id);
            if (textViewToAddCounter == null) {
                break missingId;
            }

            id = R.id.textViewToUnloadCounter;
            TextView textViewToUnloadCounter = rootView.findViewById(id);
            if (textViewToUnloadCounter == null) {
                break missingId;
            }

            id = R.id.tripDataLoading;
            ShimmerFrameLayout tripDataLoading = rootView.findViewById(id);
            if (tripDataLoading == null) {
                break missingId;
            }

            id = R.id.tripDataLoading1;
            ShimmerFrameLayout tripDataLoading1 = rootView.findViewById(id);
            if (tripDataLoading1 == null) {
                break missingId;
            }

            id = R.id.tripDetailsLayout;
            LinearLayout tripDetailsLayout = rootView.findViewById(id);
            if (tripDetailsLayout == null) {
                break missingId;
            }

            id = R.id.tripLoadingGroup;
            Group tripLoadingGroup = rootView.findViewById(id);
            if (tripLoadingGroup == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only here, after all lookups succeeded, so a root
            // of another type gets past every lookup and then fails with ClassCastException
            // instead of the missing-view exception.
            return new TripDetailFragmentBinding((LinearLayout) rootView, actualTextGroup, barrierHubNames, button,
                    imageView5, imageView6, listViewDriver, loadingDriverView, separator, shipmentInTripView,
                    shipmentInTripViewLoading, shipmentToAddView, shipmentToAddViewLoading, shipmentToUnloadView,
                    shipmentTv, swiperefresh, textView10, textView14, textView15, textView17, textView18, textView19,
                    textView20, textView21, textViewActualArrival, textViewActualDeparture, textViewArrivalDate,
                    textViewArrivalPunctuality, textViewArrivalTime, textViewArrivalTime2, textViewDepartureDate,
                    textViewDeparturePunctuality, textViewDepartureTime, textViewDepartureTime2, textViewDestinationHub,
                    textViewDuration, textViewInTripCounter, textViewOriginHub, textViewToAddCounter,
                    textViewToUnloadCounter, tripDataLoading, tripDataLoading1, tripDetailsLayout, tripLoadingGroup);
        }
        // getResourceName turns the numeric id into the "package:id/name" form shown in the
        // message. This local String may share the label's name because Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the prefix with that name, for example "Missing required view with ID:
        // " followed by the package and ":id/button" when the button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
