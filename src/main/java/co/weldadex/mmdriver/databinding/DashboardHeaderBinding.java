/*
 * Gives typed access to the dashboard_header layout. inflate builds the view tree, and bind
 * requires both the driver_hub and driver_name text views, throwing with the missing one's
 * resource name otherwise.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

public final class DashboardHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView driverHub;

    @NonNull
    public final TextView driverName;

    /**
     * Private; only bind creates instances, and only after both lookups succeed.
     */
    private DashboardHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView driverHub,
            @NonNull TextView driverName) {
        this.rootView = rootView;
        this.driverHub = driverHub;
        this.driverName = driverName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always gets the header's own root. A requested
        // attach uses addView and fails with NullPointerException on a null parent.
        View root = inflater.inflate(R.layout.dashboard_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // driver_hub is looked up first, so when both views are absent the error names driver_hub.
        // The root is cast to LinearLayout only after both are found.
        missingId: {
            id = R.id.driver_hub;
            TextView driverHub = rootView.findViewById(id);
            if (driverHub == null) {
                break missingId;
            }

            id = R.id.driver_name;
            TextView driverName = rootView.findViewById(id);
            if (driverName == null) {
                break missingId;
            }

            return new DashboardHeaderBinding((LinearLayout) rootView, driverHub, driverName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
