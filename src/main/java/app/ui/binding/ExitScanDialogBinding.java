/*
 * Serves two roles, chosen by the constructor and recorded in kind: a holder for the views of
 * several layouts, and a v6.t_2 whose a() builds a ScanScreenState. inflate builds the exit-scan
 * dialog holder (kind 0) from six required children and fails with the resource name of the first
 * one that is missing. The AppComponent constructor (kind 3) chains modules and Providers.provider
 * wrappers, so each later field is built from fields assigned before it. a() then reads the seven
 * fields in a fixed order, passing btnLeave and frameLayout through Providers.lazy instead of
 * calling them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.weldadex.mmdriver.R;

import com.google.android.material.button.MaterialButton;

import p6.AppComponent;
import p6.AppModule;
import p6.DatabaseModule;
import p6.NetworkModule;
import p6.ScanServiceModule;
import q6.ScanDataSource;
import q6.ScanRules;
import q6.ScanScreenState;
import q6.ScanTracker;
import q6.ShipmentRepository;
import s6.ScanSettings;
import v6.Providers;

public final class ExitScanDialogBinding implements v6.t_2 {
    /**
     * 0 for the inflated dialog, 1 and 2 for the two seven-argument view constructors, 3 for the
     * dependency wiring; the generic constructor takes the value from its caller.
     */
    public final int kind;
    public final Object root;
    public final Object btnLeave;
    public final Object btnStay;
    public final Object frameLayout;
    public final Object ivLeave;
    public final Object titleText;
    public final Object bodyText;

    // Kind 3 wires the scan screen dependencies from the application component.
    public ExitScanDialogBinding(@NonNull AppComponent component) {
        kind = 3;
        root = this;
        // btnLeave must be assigned first because every provider below is built from it, either
        // directly or through a field assigned earlier.
        btnLeave = new AppModule(component);
        btnStay = Providers.provider(new NetworkModule((v6.t_2) btnLeave, 0));
        frameLayout = Providers.provider(new ScanServiceModule((v6.t_2) btnLeave, (v6.t_2) btnStay, 0));
        ivLeave = Providers.provider(new DatabaseModule((v6.t_2) btnLeave, 0));
        // Builds a kind 6 ParcelListBinding from frameLayout, ivLeave and btnLeave. bodyText is
        // built from titleText, so this line must run before the next one.
        titleText = Providers.provider(new ParcelListBinding(frameLayout, ivLeave, btnLeave, 6));
        bodyText = Providers.provider(new DatabaseModule((v6.t_2) titleText, 1));
    }

    public ExitScanDialogBinding(@NonNull Object rootView, @NonNull Object btnLeave,
            @NonNull Object btnStay, @NonNull Object frameLayout3, @NonNull Object ivLeave,
            @NonNull Object textView22, @NonNull Object textView23, int kind) {
        this.kind = kind;
        root = rootView;
        this.btnLeave = btnLeave;
        this.btnStay = btnStay;
        this.frameLayout = frameLayout3;
        this.ivLeave = ivLeave;
        titleText = textView22;
        bodyText = textView23;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // All branches make the same cast, so root must be a ConstraintLayout whichever
        // constructor filled it.
        switch (kind) {
            case 1: return (ConstraintLayout) root;
            case 2: return (ConstraintLayout) root;
            default: return (ConstraintLayout) root;
        }
    }

    @NonNull
    public static ExitScanDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller attaches the returned root
        // itself.
        View rootView = inflater.inflate(R.layout.custom_dialog_exit_scan, null, false);
        // id is updated before each check, so after a failed check it still holds the id of the
        // missing view.
        int id = R.id.btnLeave;
        Button btnLeave = (Button) z6.b_2.k(rootView, id);
        if (btnLeave != null) {
            id = R.id.btnStay;
            Button btnStay = (Button) z6.b_2.k(rootView, id);
            if (btnStay != null) {
                id = R.id.frameLayout3;
                FrameLayout frameLayout3 = (FrameLayout) z6.b_2.k(rootView, id);
                if (frameLayout3 != null) {
                    id = R.id.ivLeave;
                    ImageView ivLeave = (ImageView) z6.b_2.k(rootView, id);
                    if (ivLeave != null) {
                        id = R.id.textView22;
                        TextView textView22 = (TextView) z6.b_2.k(rootView, id);
                        if (textView22 != null) {
                            id = R.id.textView23;
                            TextView textView23 = (TextView) z6.b_2.k(rootView, id);
                            if (textView23 != null) {
                                return new ExitScanDialogBinding((ConstraintLayout) rootView, btnLeave,
                                    btnStay, frameLayout3, ivLeave, textView22, textView23, 0);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is null; the exception message ends with the full
        // resource name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final Object a() {
        // Each source is used once per call, in this fixed order. The results are cast to the
        // ScanScreenState constructor's parameter types, so a source returning another type fails
        // here with ClassCastException.
        Object repository = ((v6.t_2) root).a();
        // networkMonitor and playSyncScheduler are passed on as Providers.lazy wrappers around
        // their fields, not as values obtained now.
        v6.q_2 networkMonitor = Providers.lazy((v6.t_2) btnLeave);
        Object syncExecutor = ((v6.t_2) btnStay).a();
        v6.q_2 playSyncScheduler = Providers.lazy((v6.t_2) frameLayout);
        Object syncWorker = ((v6.t_2) ivLeave).a();
        ScanSettings prefsManager = (ScanSettings) ((v6.t_2) titleText).a();
        Object printUploader = ((v6.t_2) bodyText).a();
        return new ScanScreenState((ShipmentRepository) repository, networkMonitor, (ScanDataSource) syncExecutor,
            playSyncScheduler, (ScanRules) syncWorker, prefsManager, (ScanTracker) printUploader);
    }

    public ExitScanDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
            @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView list, @NonNull TextView bodyView,
            @NonNull TextView footerText, @NonNull DashboardToolbarHolder toolbar) {
        // Kind 1 stores a list layout: the RecyclerView lands in btnStay and the footer TextView
        // in frameLayout, so the field names do not describe the contents.
        kind = 1;
        root = rootView;
        titleText = titleView;
        btnLeave = contentLayout;
        btnStay = list;
        bodyText = bodyView;
        frameLayout = footerText;
        ivLeave = toolbar;
    }

    public ExitScanDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull AppCompatSpinner spinner, @NonNull TextView titleView, @NonNull MaterialButton button,
            @NonNull TextView bodyView, @NonNull DashboardToolbarHolder toolbar) {
        // Kind 2 puts the icon in btnLeave, the spinner in btnStay and the MaterialButton in
        // frameLayout.
        kind = 2;
        root = rootView;
        btnLeave = icon;
        btnStay = spinner;
        titleText = titleView;
        frameLayout = button;
        bodyText = bodyView;
        ivLeave = toolbar;
    }
}
