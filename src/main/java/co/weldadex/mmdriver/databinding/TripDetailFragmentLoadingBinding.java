/*
 * Binds the views of R.layout.trip_detail_fragment_loading, whose root is a ShimmerFrameLayout, to
 * typed, final fields. Both inflate overloads end in bind, which looks up each required id under
 * the root in a fixed order. It stops at the first one that is absent and throws with that id's
 * resource name; otherwise it passes all the views to the private constructor. Many ids, such as
 * R.id.imageView5, are the same constants TripDetailFragmentBinding looks up, but each binding
 * finds them only under the root it is given.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class TripDetailFragmentLoadingBinding implements ViewBinding {
    /**
     * The root is typed as ShimmerFrameLayout, so getRoot returns it with the shimmer methods
     * available and no cast. Unlike the other fields, it comes from the cast in bind, not from a
     * lookup.
     */
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * Same id as the barrier in TripDetailFragmentBinding; a Barrier positions itself from the
     * views it references and draws nothing.
     */
    @NonNull
    public final Barrier barrierHubNames;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final FrameLayout separator;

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
    public final TextView textViewDepartureDate;

    @NonNull
    public final TextView textViewDeparturePunctuality;

    @NonNull
    public final TextView textViewDepartureTime;

    @NonNull
    public final TextView textViewDestinationHub;

    @NonNull
    public final TextView textViewDuration;

    @NonNull
    public final TextView textViewOriginHub;

    private TripDetailFragmentLoadingBinding(@NonNull ShimmerFrameLayout rootView,
            @NonNull Barrier barrierHubNames, @NonNull ImageView imageView5, @NonNull FrameLayout separator,
            @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView17,
            @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20,
            @NonNull TextView textView21, @NonNull TextView textViewActualArrival,
            @NonNull TextView textViewActualDeparture, @NonNull TextView textViewArrivalDate,
            @NonNull TextView textViewArrivalPunctuality, @NonNull TextView textViewArrivalTime,
            @NonNull TextView textViewDepartureDate, @NonNull TextView textViewDeparturePunctuality,
            @NonNull TextView textViewDepartureTime, @NonNull TextView textViewDestinationHub,
            @NonNull TextView textViewDuration, @NonNull TextView textViewOriginHub) {
        this.rootView = rootView;
        this.barrierHubNames = barrierHubNames;
        this.imageView5 = imageView5;
        this.separator = separator;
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
        this.textViewDepartureDate = textViewDepartureDate;
        this.textViewDeparturePunctuality = textViewDeparturePunctuality;
        this.textViewDepartureTime = textViewDepartureTime;
        this.textViewDestinationHub = textViewDestinationHub;
        this.textViewDuration = textViewDuration;
        this.textViewOriginHub = textViewOriginHub;
    }

    /**
     * Returns the root given to bind; after inflate it is the newly inflated layout root, which
     * sits in a parent only if attachToParent was true.
     */
    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are dropped, and it gets default LayoutParams
     * from whatever parent it is added to later.
     */
    @NonNull
    public static TripDetailFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so the returned view is the layout root that bind needs, and
     * parent only supplies its LayoutParams. With attachToParent true, a null parent makes addView
     * throw NullPointerException.
     */
    @NonNull
    public static TripDetailFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.trip_detail_fragment_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the add, so a missing view throws with the root already inside the
        // parent.
        return bind(root);
    }

    /**
     * Example: if barrier_hub_names, imageView5, separator, textView14, textView15 and textView17
     * are found but textView18 is not, break leaves the block with id still R.id.textView18. The
     * exception names textView18, and the lookups after it never run.
     */
    @NonNull
    public static TripDetailFragmentLoadingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Any break jumps straight past the return to the throw, so the code after the block runs
        // only when a view is missing.
        missingId: {
            id = R.id.barrier_hub_names;
            // The explicit cast has the same effect as assigning the generic result directly: a
            // view of another type under this id throws ClassCastException here, before the null
            // check.
            Barrier barrierHubNames = (Barrier) rootView.findViewById(id);
            if (barrierHubNames == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = (ImageView) rootView.findViewById(id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.separator;
            FrameLayout separator = (FrameLayout) rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = (TextView) rootView.findViewById(id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = (TextView) rootView.findViewById(id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView17;
            TextView textView17 = (TextView) rootView.findViewById(id);
            if (textView17 == null) {
                break missingId;
            }

            id = R.id.textView18;
            TextView textView18 = (TextView) rootView.findViewById(id);
            if (textView18 == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = (TextView) rootView.findViewById(id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView20;
            TextView textView20 = (TextView) rootView.findViewById(id);
            if (textView20 == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView textView21 = (TextView) rootView.findViewById(id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.textViewActualArrival;
            TextView textViewActualArrival = (TextView) rootView.findViewById(id);
            if (textViewActualArrival == null) {
                break missingId;
            }

            id = R.id.textViewActualDeparture;
            TextView textViewActualDeparture = (TextView) rootView.findViewById(id);
            if (textViewActualDeparture == null) {
                break missingId;
            }

            id = R.id.textViewArrivalDate;
            TextView textViewArrivalDate = (TextView) rootView.findViewById(id);
            if (textViewArrivalDate == null) {
                break missingId;
            }

            id = R.id.textViewArrivalPunctuality;
            TextView textViewArrivalPunctuality = (TextView) rootView.findViewById(id);
            if (textViewArrivalPunctuality == null) {
                break missingId;
            }

            id = R.id.textViewArrivalTime;
            TextView textViewArrivalTime = (TextView) rootView.findViewById(id);
            if (textViewArrivalTime == null) {
                break missingId;
            }

            id = R.id.textViewDepartureDate;
            TextView textViewDepartureDate = (TextView) rootView.findViewById(id);
            if (textViewDepartureDate == null) {
                break missingId;
            }

            id = R.id.textViewDeparturePunctuality;
            TextView textViewDeparturePunctuality = (TextView) rootView.findViewById(id);
            if (textViewDeparturePunctuality == null) {
                break missingId;
            }

            // Unlike the full trip detail binding, this layout is not asked for
            // textViewArrivalTime2 or textViewDepartureTime2, so it may lack them without failing.
            id = R.id.textViewDepartureTime;
            TextView textViewDepartureTime = (TextView) rootView.findViewById(id);
            if (textViewDepartureTime == null) {
                break missingId;
            }

            id = R.id.textViewDestinationHub;
            TextView textViewDestinationHub = (TextView) rootView.findViewById(id);
            if (textViewDestinationHub == null) {
                break missingId;
            }

            id = R.id.textViewDuration;
            TextView textViewDuration = (TextView) rootView.findViewById(id);
            if (textViewDuration == null) {
                break missingId;
            }

            id = R.id.textViewOriginHub;
            TextView textViewOriginHub = (TextView) rootView.findViewById(id);
            if (textViewOriginHub == null) {
                break missingId;
            }

            // rootView is cast to ShimmerFrameLayout only after every lookup succeeded; a root of
            // another type gets past all lookups and then throws ClassCastException.
            return new TripDetailFragmentLoadingBinding((ShimmerFrameLayout) rootView, barrierHubNames, imageView5,
                    separator, textView14, textView15, textView17, textView18, textView19, textView20, textView21,
                    textViewActualArrival, textViewActualDeparture, textViewArrivalDate, textViewArrivalPunctuality,
                    textViewArrivalTime, textViewDepartureDate, textViewDeparturePunctuality, textViewDepartureTime,
                    textViewDestinationHub, textViewDuration, textViewOriginHub);
        }
        // getResourceName gives the "package:id/name" form used in the message; the local variable
        // may share the label's name because labels and variables are separate namespaces in Java.
        java.lang.String missingId = rootView.getResources().getResourceName(id);
        // For example, a missing separator yields a message ending in ":id/separator".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
