/*
 * Bundles Firebase component factories, shipment-scan filters, database timeout errors, report
 * serializers and JSON readers in one class, selecting each body by the int given at construction.
 * d builds registrar components or a z8.b_2 from a lazily shared z8.c_2. apply filters lists,
 * throws timeout errors or turns reports into bytes. c parses file and native-library objects. The
 * mode is read separately by d, apply, c and i, while a, b and f ignore it. A mode lacking a case
 * in a method reaches that method's default branch; mode 12, for instance, has a case in none of
 * them and so gets every default.
 */
package app.firebase.init;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import co.weldadex.mmdriver.commons.entity.ShipmentScan;
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult;
import co.weldadex.mmdriver.commons.enums.ScanApprovalStatus;
import co.weldadex.mmdriver.commons.enums.ShipmentStatus;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import k8.s;

import p7.b0_2;

import x3.r_2;

public final class ReportDispatcher implements h7.f_2, n.a_2, n3.h, r_2.a_2, z8.f_2.a_2, h7.g_2, q7.a_2.a_3, n3.e_2, h5.f_2 {
    // Selects which of the merged callback bodies this instance runs.
    public final int mode;

    public ReportDispatcher(int i) {
        mode = i;
    }

    @Override
    public Object d(h7.s values) {
        // Modes 1 to 3 hand the container straight to the named registrar factory, while mode 0
        // ignores it and returns the value held by ExecutorsRegistrar.c.
        switch (mode) {
            case 0:
                return ExecutorsRegistrar.c.get();
            case 1:
                return TransportRegistrar.a(values);
            case 2:
                return FirebaseInstallationsRegistrar.a(values);
            case 3:
                return FirebaseMessagingRegistrar.a(values);

            default:
                // Every other mode collects all z8.d instances from the container and pairs them
                // with the shared z8.c_2.
                Set<z8.d> granularity = values.h(z8.d.class);
                z8.c_2 userAgent = z8.c_2.b;
                // This is double-checked creation. The unlocked read skips locking once the
                // instance exists. The re-read under the class lock lets a thread that waited
                // reuse the instance a racing thread just stored, instead of making a second one.
                if (userAgent == null) {
                    synchronized (z8.c_2.class) {
                        userAgent = z8.c_2.b;

                        if (userAgent == null) {
                            userAgent = new z8.c_2();
                            z8.c_2.b = userAgent;
                        }
                    }
                }
                return new z8.b_2(granularity, userAgent);
        }
    }

    @Override
    public Object apply(Object start) {
        // Each case casts start to its own expected type, so a mismatched argument raises
        // ClassCastException.
        switch (mode) {
            case 0:
                return ((List) start).size();
            case 1:
                Iterable iterable = (Iterable) start;
                cb.h.e("inTripList", iterable);

                Iterable $this$filter$iv = iterable;
                Collection destination$iv$iv = new ArrayList();
                for (Object element$iv$iv : $this$filter$iv) {
                    ShipmentScan it = (ShipmentScan) element$iv$iv;
                    // The && stops before the cast for results that are not PathError, so only
                    // path errors whose trip shipment scan needs approval are kept.
                    if (it.getScanResult() instanceof ShipmentScanResult.PathError && ((ShipmentScanResult.PathError) it.getScanResult()).getTripShipmentScan().getApprovalStatus() == ScanApprovalStatus.NEED_APPROVAL) {
                        destination$iv$iv.add(element$iv$iv);
                    }
                }
                return (List) destination$iv$iv;
            case 2:
                Iterable iterable2 = (Iterable) start;
                cb.h.e("outTripList", iterable2);

                Iterable $this$filterNot$iv = iterable2;
                Collection destination$iv$iv2 = new ArrayList();
                for (Object element$iv$iv2 : $this$filterNot$iv) {
                    ShipmentScan it2 = (ShipmentScan) element$iv$iv2;
                    // Drops a scan whose result is AtTransitHub or DestinationReached, or whose
                    // non-null shipment detail is CANCELLED or COMPLETED; for example, a
                    // StatusError scan with a null detail is kept.
                    if ((!(((it2.getScanResult() instanceof ShipmentScanResult.AtTransitHub) | (it2.getScanResult() instanceof ShipmentScanResult.DestinationReached)) ? true : (it2.getScanResult().getShipmentDetail() != null ? it2.getScanResult().getShipmentDetail().getShipmentStatus() == ShipmentStatus.CANCELLED ? true : it2.getScanResult().getShipmentDetail().getShipmentStatus() == ShipmentStatus.COMPLETED : false)))) {
                        destination$iv$iv2.add(element$iv$iv2);
                    }
                }
                return (List) destination$iv$iv2;
            case 5: {
                n3.b_2 environment = r_2.p;
                // Modes 5 and 6 never return: each wraps the given Throwable as the cause of a
                // SynchronizationException.
                throw new SynchronizationException("Timed out while trying to open db.", (Throwable) start);
            }
            case 6: {
                n3.b_2 environment = r_2.p;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", (Throwable) start);
            }
            case 7: {
                n3.b_2 environment = r_2.p;
                Cursor $receiver = (Cursor) start;
                // getCount reports whether the result holds rows without moving the cursor, unlike
                // the moveToNext checks in ModeDispatcher.
                return Boolean.valueOf($receiver.getCount() > 0);
            }
            case 13:
                b0_2 report = (b0_2) start;
                z7.d transformer = q7.a_2.a;
                StringWriter stringWriter = new StringWriter();
                try {
                    // An IOException is swallowed, so the returned UTF-8 bytes hold whatever was
                    // written before the failure, possibly nothing.
                    transformer.a(report, stringWriter);
                } catch (IOException ignored) {
                }
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            default:
                // Reached by every mode not listed above, including 3, 4 and 8 to 12; the argument
                // must then be an l8.b_2.
                l8.b_2 report2 = (l8.b_2) start;
                a8.h transformer2 = s.a;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                try {
                    transformer2.a(report2, bos);
                } catch (IOException ignored) {
                }
                // As in mode 13, a write failure is ignored and the bytes produced so far are
                // returned.
                return bos.toByteArray();
        }
    }

    @Override
    public Object c(JsonReader reader) throws IOException {
        switch (mode) {
            case 10: {
                z7.d ignored = q7.a_2.a;
                // Keys may appear in any order; unknown keys are skipped and a repeated key keeps
                // its last value.
                reader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "filename":
                            filename = reader.nextString();
                            if (filename == null) {
                                throw new NullPointerException("Null filename");
                            }
                            break;
                        case "contents":
                            // Contents arrive as unwrapped Base64 text, and malformed input makes
                            // Base64.decode throw IllegalArgumentException rather than leave
                            // contents null.
                            contents = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                            if (contents == null) {
                                throw new NullPointerException("Null contents");
                            }
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                // Missing fields are named together; for example, an object with only contents
                // fails with Missing required properties: filename.
                String missing = "";
                if (filename == null) {
                    missing = " filename";
                }
                if (contents == null) {
                    missing = missing.concat(" contents");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new p7.g_2(filename, contents);
            }
            case 11: {
                z7.d ignored = q7.a_2.a;
                reader.beginObject();
                String arch = null;
                String libraryName = null;
                String buildId = null;
                // Uses the same parsing rules as mode 10, with three required string fields
                // instead of two.
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "libraryName":
                            libraryName = reader.nextString();
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            break;
                        case "arch":
                            arch = reader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            break;
                        case "buildId":
                            buildId = reader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                // The check order fixes the message order; with only libraryName absent, the
                // message is Missing required properties: libraryName.
                String missing = "";
                if (arch == null) {
                    missing = " arch";
                }
                if (libraryName == null) {
                    missing = missing.concat(" libraryName");
                }
                if (buildId == null) {
                    missing = androidx.activity.e_2.l(missing, " buildId");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                // Fields are passed as arch, libraryName, buildId, which differs from the order of
                // the key cases above.
                return new p7.d(arch, libraryName, buildId);
            }
            default:
                return q7.a_2.a(reader);
        }
    }

    @Override
    public h5.g_2 i(Object o) {
        // Both branches return h5.j_2.e(null), so neither the mode nor the argument affects the
        // result.
        switch (mode) {
            case 15:
                return h5.j_2.e(null);
            default:
                return h5.j_2.e(null);
        }
    }

    @Override
    public List a(ComponentRegistrar registrar) {
        // Returns the registrar's own component list, whatever the mode.
        return registrar.getComponents();
    }

    @Override
    public void b(Exception exception) {
    }

    @Override
    public String f(Context context) {
        // minSdkVersion exists on ApplicationInfo only from API 24, so older devices, like a null
        // ApplicationInfo, yield an empty string.
        ApplicationInfo applicationInfo = context.getApplicationInfo();

        if (applicationInfo != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                return String.valueOf(applicationInfo.minSdkVersion);
            }
        }

        return "";
    }
}
