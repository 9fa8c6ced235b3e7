/*
 * Bundles unrelated callbacks in one class, choosing each body by the int passed at construction:
 * shipment-scan list filters, SQLite query and cursor readers, a JSON reader for name, importance
 * and frames, a device-type label and executor lookups. The same mode drives apply, c and d
 * independently, so mode 0 answers apply with a list size and d with ExecutorsRegistrar.a.get(),
 * while e and f ignore it. Each instance must be used with the method its mode was chosen for,
 * since other modes land in that method's default branch.
 */
package app.firebase.init;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.JsonReader;

import co.weldadex.mmdriver.commons.entity.ShipmentScan;
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult;
import co.weldadex.mmdriver.commons.enums.ShipmentStatus;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import h7.s;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import p7.c0_2;

import x3.r_2;

public final class ModeDispatcher implements h7.f_2, n.a_2, r_2.a_2, z8.f_2.a_2, q7.a_2.a_3, h5.a_2 {
    // Selects which of the merged callback bodies this instance runs.
    public final int mode;

    /**
     * Any int is accepted; for example, mode 8 sent to apply falls to its default branch and casts
     * the argument to Cursor.
     */
    public ModeDispatcher(int i) {
        mode = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (mode) {
            case 0:
                return ((List) obj).size();
            case 1:
                Iterable iterable = (Iterable) obj;
                cb.h.e("inTripList", iterable);

                Iterable $this$filter$iv = iterable;
                Collection destination$iv$iv = new ArrayList();
                for (Object element$iv$iv : $this$filter$iv) {
                    ShipmentScan it = (ShipmentScan) element$iv$iv;
                    // The negated XOR reduces to a plain instanceof test, so only StatusError
                    // results are kept; for example, a StatusError input and a PendingShipment
                    // input give a one-element list.
                    if (!((it.getScanResult() instanceof ShipmentScanResult.StatusError) ^ true)) {
                        destination$iv$iv.add(element$iv$iv);
                    }
                }
                return (List) destination$iv$iv;
            case 2:
                Iterable iterable2 = (Iterable) obj;
                cb.h.e("inTripList", iterable2);

                Iterable $this$filterNot$iv = iterable2;
                Collection destination$iv$iv2 = new ArrayList();
                for (Object element$iv$iv2 : $this$filterNot$iv) {
                    ShipmentScan it2 = (ShipmentScan) element$iv$iv2;
                    // Keeps a scan whose result is PendingShipment, or whose shipment detail is
                    // non-null with status CANCELLED or COMPLETED; a null detail on any other
                    // result drops the scan without failing.
                    if ((it2.getScanResult() instanceof ShipmentScanResult.PendingShipment ? true : it2.getScanResult().getShipmentDetail() != null ? it2.getScanResult().getShipmentDetail().getShipmentStatus() == ShipmentStatus.CANCELLED ? true : it2.getScanResult().getShipmentDetail().getShipmentStatus() == ShipmentStatus.COMPLETED : false)) {
                        destination$iv$iv2.add(element$iv$iv2);
                    }
                }
                return (List) destination$iv$iv2;
            case 3: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                n3.b_2 environment = r_2.p;
                // The join yields every context that has at least one event, and distinct removes
                // the repeats the join causes; the cursor and a b7.b_2 built with 1 go to r_2.J.
                return (List) r_2.J(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), new b7.b_2(1));
            }
            case 4: {
                Cursor cursor = (Cursor) obj;
                n3.b_2 environment = r_2.p;
                // Returns the first column of the next row, or 0 when no row remains, so an empty
                // result and a stored 0 look alike.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
            case 5:
                return ((Cursor) obj).moveToNext();
            default: {
                Cursor cursor = (Cursor) obj;
                n3.b_2 environment = r_2.p;
                // Unlike case 4, an exhausted cursor gives null, which keeps a missing row
                // distinct from a stored 0.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
            }
        }
    }

    @Override
    public Object e(h5.g_2 version) {
        Object ignored = k8.k_2.c;
        // Returns 403 whatever the argument or mode.
        return 403;
    }

    @Override
    public String f(Context ctx) {
        int sdk = Build.VERSION.SDK_INT;
        // The checks run in a fixed order, so a device reporting both television and watch gets
        // tv; each later check needs the SDK level shown, and a device matching none gets an empty
        // string.
        return ctx.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                : sdk >= 20 && ctx.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                : sdk >= 23 && ctx.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                : sdk >= 26 && ctx.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded"
                : "";
    }

    @Override
    public Object c(JsonReader reader) throws IOException {
        switch (mode) {
            case 8:
                return q7.a_2.b(reader);
            case 9: {
                z7.d ignored = q7.a_2.a;
                // Keys may come in any order, unknown ones are skipped, and a repeated key keeps
                // its last value.
                reader.beginObject();
                String name = null;
                Integer importance = null;
                c0_2 frames = null;
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "frames":
                            // q7.a_2.d receives a ReportDispatcher in mode 12, whose c method
                            // takes its default branch.
                            frames = q7.a_2.d(reader, new ReportDispatcher(12));
                            break;
                        case "name":
                            name = reader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "importance":
                            importance = reader.nextInt();
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                // Absent fields are collected into one message; for example, an object with only
                // frames and importance fails with Missing required properties: name.
                String missing;
                if (name == null) {
                    missing = " name";
                } else {
                    missing = "";
                }
                if (importance == null) {
                    missing = missing.concat(" importance");
                }
                if (frames == null) {
                    missing = androidx.activity.e_2.l(missing, " frames");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new p7.r_2(name, importance.intValue(), frames);
            }
            default:
                return q7.a_2.a(reader);
        }
    }

    @Override
    public Object d(s dependency) {
        // Every mode other than 0 ignores the dependency and returns the main-thread executor.
        switch (mode) {
            case 0:
                return ExecutorsRegistrar.a.get();
            default: {
                h7.o<ScheduledExecutorService> ignored = ExecutorsRegistrar.a;
                return MainThreadExecutor.INSTANCE;
            }
        }
    }
}
