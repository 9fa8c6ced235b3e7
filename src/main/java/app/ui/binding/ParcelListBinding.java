/*
 * A four-field holder reused for unrelated jobs and told apart by kind. The two inflate methods
 * bind a parcel list row (kind 0) and a shipment list fragment (kind 3), each requiring two
 * children, and kind 2 holds two TextViews in a ConstraintLayout. As a v6.t_2, a() reads a
 * ScanService from root, calls contentView, and takes the context from the AppModule in labelView
 * to build a ScanViewModel. As a Cancellable, bindDuration reads the same fields as a
 * TaskRegistry, an order id and a ScheduledFuture.
 */
package app.ui.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.weldadex.mmdriver.R;

import java.util.concurrent.ScheduledFuture;

import f4.TaskRegistry;
import h5.CancelSignal;
import h5.Cancellable;
import p6.AppModule;
import p6.ParcelRepository;
import p6.ScanService;
import p6.ScanViewModel;

public final class ParcelListBinding implements Cancellable, v6.t_2 {
    public final int kind;
    public final Object root;
    public final Object contentView;
    public final Object labelView;

    public ParcelListBinding(@NonNull Object rootView, @NonNull Object contentView,
            @NonNull Object labelView, int kind) {
        this.kind = kind;
        root = rootView;
        this.contentView = contentView;
        this.labelView = labelView;
    }

    @NonNull
    public ViewGroup getRoot() {
        // Kind 2 is the only kind whose root is a ConstraintLayout; every other kind, including 0
        // and 3 from the inflaters, expects a LinearLayout.
        switch (kind) {
            case 1: return (LinearLayout) root;
            case 2: return (ConstraintLayout) root;
            case 3: return (LinearLayout) root;
            default: return (LinearLayout) root;
        }
    }

    @NonNull
    public static ParcelListBinding inflateListItem(@NonNull LayoutInflater inflater,
            @Nullable RecyclerView parent) {
        // The parent supplies layout parameters only; attachToRoot is false, so the row is not
        // added to the RecyclerView here.
        View rootView = inflater.inflate(R.layout.dg_parcel_list_item, parent, false);
        int id = R.id.ivDeleteScan;
        ImageView ivDeleteScan = (ImageView) z6.b_2.k(rootView, id);
        if (ivDeleteScan != null) {
            id = R.id.tvParcelId;
            TextView tvParcelId = (TextView) z6.b_2.k(rootView, id);
            if (tvParcelId != null) {
                return new ParcelListBinding((LinearLayout) rootView, ivDeleteScan, tvParcelId, 0);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final Object a() {
        Object repository = ((v6.t_2) root).a();
        ParcelRepository syncExecutor = (ParcelRepository) ((v6.t_2) contentView).a();
        // labelView must be an AppModule here, and the context comes from its component field.
        Context context = ((AppModule) labelView).component.context;
        z6.b_2.I(context);
        return new ScanViewModel((ScanService) repository, context);
    }

    // Drops the finished entry from the registry and cancels its scheduled future.
    @Override
    public final void bindDuration(@NonNull CancelSignal cancelSignal) {
        // Field roles for this path: root is the registry, contentView is the key in its tasks map
        // and labelView is the future.
        TaskRegistry taskRegistry = (TaskRegistry)root;
        String orderId = (String)contentView;
        ScheduledFuture<?> future = (ScheduledFuture<?>)labelView;
        // The lock on the registry's tasks map covers only the removal, so other code
        // synchronising on that map never sees it half-updated.
        synchronized (taskRegistry.tasks) {
            taskRegistry.tasks.remove(orderId);
        }
        // Runs after the removal and outside the lock; cancel(false) does not interrupt a run that
        // has already started.
        future.cancel(false);
    }
    @NonNull
    public static ParcelListBinding inflateListFragment(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.shipment_list_fragment, parent, false);
        int id = R.id.listShipmentScan;
        RecyclerView listShipmentScan = (RecyclerView) z6.b_2.k(rootView, id);
        if (listShipmentScan != null) {
            id = R.id.textViewNoShipment;
            TextView textViewNoShipment = (TextView) z6.b_2.k(rootView, id);
            if (textViewNoShipment != null) {
                // Kind 3 keeps the RecyclerView in contentView and the textViewNoShipment TextView
                // in labelView.
                return new ParcelListBinding((LinearLayout) rootView, listShipmentScan,
                    textViewNoShipment, 3);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ParcelListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
            @NonNull TextView contentText) {
        // Unlike the generic constructor, this one takes labelText before contentText and stores
        // each in the field of its name.
        kind = 2;
        root = rootView;
        labelView = labelText;
        contentView = contentText;
    }
}
