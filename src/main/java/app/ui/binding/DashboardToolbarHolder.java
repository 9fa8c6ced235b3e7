/*
 * A multi-purpose holder whose int kind decides how the two untyped fields, source and target, are
 * read. Kind 0 keeps a frame root and a centered toolbar. Kinds 2 and 3 read sessions from a
 * ScanTracker, and the default provide path builds an asset pack client. Kind 8 keeps parallel
 * lists of number ranges and country labels, which loadRanges fills through addRange. Kind 9 maps
 * rows inside RowBounds to a Codeword array that findNearby searches and toString prints. Each
 * method casts the fields to the types it expects, so calling it on an instance built for another
 * kind fails with a ClassCastException or NullPointerException.
 */
package app.ui.binding;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import co.weldadex.mmdriver.R;
import co.weldadex.mmdriver.ui.custom.CenteredToolbar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import assetpack.AssetPackClient;
import assetpack.ContextHolder;
import assetpack.ScanTracker;
import assetpack.Session;
import assetpack.SessionTask;
import assetpack.TripScanComparator;
import crash.FileStore;
import detector.Codeword;
import detector.RowBounds;
import inject.ComponentStates;
import inject.Provider;
import store.DataSource;
import util.Utils;

public class DashboardToolbarHolder implements SessionTask, Provider {
    /**
     * Fixed at construction. provide and toString switch on it, while the other methods rely on
     * the caller having built an instance whose fields hold the types they cast to.
     */
    public final int kind;
    /**
     * First operand, for example a ScanTracker, a Provider, the range list, a marker file name, a
     * FrameLayout root, a DataSource or a RowBounds copy, depending on kind.
     */
    public Object source;
    /**
     * Second operand paired with source, for example a Bundle, a name list, a context provider,
     * the country list, a FileStore, a Codeword array or a synchronized map.
     */
    public Object target;

    /**
     * For kind 6 both fields start as fresh AtomicInteger counters, and for kind 8 as empty
     * ArrayLists that addRange fills. Any other kind leaves both fields null until they are
     * assigned, which is possible because the fields are public and not final.
     */
    public DashboardToolbarHolder(int kind) {
        this.kind = kind;
        if (kind == 6) {
            this.source = new AtomicInteger();
            this.target = new AtomicInteger();
        } else if (kind == 8) {
            this.source = new ArrayList<>();
            this.target = new ArrayList<>();
        }
    }

    /**
     * Looks up the toolbar by R.id.dashboard_toolbar inside view and wraps it as kind 0, with view
     * as the FrameLayout root. A missing toolbar raises NullPointerException naming the resource,
     * and a view that is not a FrameLayout raises ClassCastException.
     */
    public static DashboardToolbarHolder bindToolbar(final View view) {
        final CenteredToolbar logoTitleToolbar = (CenteredToolbar) Utils.findChildViewById(view, R.id.dashboard_toolbar);
        if (logoTitleToolbar == null) {
            final String resourceName = view.getResources().getResourceName(R.id.dashboard_toolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new DashboardToolbarHolder(0, (FrameLayout) view, logoTitleToolbar);
    }

    @Override
    public final Object provide() {
        // Kind 2 answers a yes/no question about a session update, kind 3 builds a name-to-session
        // map, and every other kind takes the asset pack path.
        switch (kind) {
            case 2 : {
                final ScanTracker scanTracker = (ScanTracker) source;
                final Bundle bundle = (Bundle) target;
                // Returns true when the bundle carries no session id (0) or an id the tracker does
                // not hold. Returns false when the stored session has status 6. Otherwise it
                // returns the negation of TripScanComparator.allows for the stored status against
                // the incoming one.
                final int sessionId = bundle.getInt("session_id");
                boolean b;
                if (sessionId == 0) {
                    b = true;
                }
                else if (!scanTracker.sessions.containsKey(sessionId)) {
                    b = true;
                }
                else {
                    final Session session = (Session) scanTracker.sessions.get(sessionId);
                    if (session.state.status == 6) {
                        b = false;
                    }
                    else {
                        // The incoming status is read under a key combined from "status" and the
                        // name ScanTracker derives from the same bundle. Bundle.getInt yields 0
                        // when that key is absent.
                        final int status = bundle.getInt(Utils.packKey("status", ScanTracker.nameOf(bundle)));
                        b = !TripScanComparator.allows(session.state.status, status);
                    }
                }
                return b;
            }

            case 3 : {
                final ScanTracker scanTracker2 = (ScanTracker) source;
                final List list = (List) target;
                // For each name in the target list, keeps the session with the largest id;
                // sessions with other names are skipped. Starting currentId at -1 lets the first
                // match with a non-negative id win. With ids 3 then 7 under one name the map ends
                // at 7, and the result is the same in any iteration order.
                final HashMap hashMap = new HashMap();
                for (final Session session : (Collection<Session>) scanTracker2.sessions.values()) {
                    final String name = session.state.name;
                    if (!list.contains(name)) {
                        continue;
                    }
                    final Session current = (Session) hashMap.get(name);
                    int currentId = -1;
                    if (current != null) {
                        currentId = current.id;
                    }
                    if (currentId < session.id) {
                        hashMap.put(name, session);
                    }
                }
                return hashMap;
            }

            default : {
                // Source provides the client, and target must be a Provider that is also a
                // ContextHolder. The two extraction service components in the app's own package
                // are enabled before the client is passed to Utils.check and returned.
                final Object provided = ((Provider) source).provide();
                final Context context = ((ContextHolder) (Provider) target).getContext();
                final AssetPackClient client = (AssetPackClient) provided;
                ComponentStates.enable(context.getPackageManager(), new ComponentName(context.getPackageName(),
                        "com.google.android.play.core.assetpacks.AssetPackExtractionService"));
                ComponentStates.enable(context.getPackageManager(), new ComponentName(context.getPackageName(),
                        "com.google.android.play.core.assetpacks.ExtractionForegroundService"));
                Utils.check(client);
                return client;
            }
        }
    }

    /**
     * Appends one range and its label at the same index of the two kind-8 lists, so source and
     * target stay the same length. The array reference is stored as given.
     */
    public final void addRange(int[] range, String country) {
        ((List) this.source).add(range);
        ((List) this.target).add(country);
    }

    /**
     * Creates an empty file named by source inside the FileStore directory held in target.
     * createNewFile returns false without error when the file already exists. An IOException is
     * logged rather than thrown.
     */
    public final void createMarker() {
        try {
            new File(((FileStore) this.target).directory, (String) this.source).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) this.source), e);
        }
    }

    /**
     * Returns the codeword stored for row, or else the nearest filled slot within four positions.
     * At each distance it checks the slot before, then the slot after, so the lower index wins a
     * tie. Example: with minRow 10 and row 15 (index 5) empty, if only indexes 6 and 3 are filled,
     * 6 is returned at distance 1. Null means nothing was found within four slots. A row outside
     * minRow..maxRow throws ArrayIndexOutOfBoundsException on the first lookup.
     */
    public final Codeword findNearby(int row) {
        Codeword codeword = ((Codeword[]) this.target)[toIndex(row)];
        if (codeword != null) {
            return codeword;
        }
        // Cherche jusqu'à 4 lignes au-dessus puis au-dessous
        for (int offset = 1; offset < 5; offset++) {
            int index = toIndex(row);
            int before = index - offset;
            // These bounds checks let the search reach past either end of the array without
            // failing, for rows near minRow or maxRow.
            if (before >= 0) {
                Codeword previous = ((Codeword[]) this.target)[before];
                if (previous != null) {
                    return previous;
                }
            }
            int after = index + offset;
            if (after < ((Codeword[]) this.target).length) {
                Codeword next = ((Codeword[]) this.target)[after];
                if (next != null) {
                    return next;
                }
            }
        }
        return null;
    }

    /**
     * Converts an absolute row into an array index by subtracting the minRow of the copied bounds,
     * so minRow maps to 0 and maxRow to the last slot.
     */
    public final int toIndex(int row) {
        return row - ((RowBounds) this.source).minRow;
    }

    /**
     * Fills the kind-8 range and label lists once. Because the method is synchronized around the
     * emptiness check, concurrent calls to loadRanges insert the table only once, and later calls
     * return at once. Each entry is either a one-element array for a single number or a
     * two-element array giving low and high ends, listed by ascending start. Some labels, such as
     * JP, AZ and US/CA, appear for more than one range.
     */
    public final synchronized void loadRanges() {
        if (!((List) this.source).isEmpty()) {
            return;
        }
        addRange(new int[]{0, 19}, "US/CA");
        addRange(new int[]{30, 39}, "US");
        addRange(new int[]{60, 139}, "US/CA");
        addRange(new int[]{300, 379}, "FR");
        addRange(new int[]{380}, "BG");
        addRange(new int[]{383}, "SI");
        addRange(new int[]{385}, "HR");
        addRange(new int[]{387}, "BA");
        addRange(new int[]{400, 440}, "DE");
        addRange(new int[]{450, 459}, "JP");
        addRange(new int[]{460, 469}, "RU");
        addRange(new int[]{471}, "TW");
        addRange(new int[]{474}, "EE");
        addRange(new int[]{475}, "LV");
        addRange(new int[]{476}, "AZ");
        addRange(new int[]{477}, "LT");
        addRange(new int[]{478}, "UZ");
        addRange(new int[]{479}, "LK");
        addRange(new int[]{480}, "PH");
        addRange(new int[]{481}, "BY");
        addRange(new int[]{482}, "UA");
        addRange(new int[]{484}, "MD");
        addRange(new int[]{485}, "AM");
        addRange(new int[]{486}, "GE");
        addRange(new int[]{487}, "KZ");
        addRange(new int[]{489}, "HK");
        addRange(new int[]{490, 499}, "JP");
        addRange(new int[]{500, 509}, "GB");
        addRange(new int[]{520}, "GR");
        addRange(new int[]{528}, "LB");
        addRange(new int[]{529}, "CY");
        addRange(new int[]{531}, "MK");
        addRange(new int[]{535}, "MT");
        addRange(new int[]{539}, "IE");
        addRange(new int[]{540, 549}, "BE/LU");
        addRange(new int[]{560}, "PT");
        addRange(new int[]{569}, "IS");
        addRange(new int[]{570, 579}, "DK");
        addRange(new int[]{590}, "PL");
        addRange(new int[]{594}, "RO");
        addRange(new int[]{599}, "HU");
        addRange(new int[]{600, 601}, "ZA");
        addRange(new int[]{603}, "GH");
        addRange(new int[]{608}, "BH");
        addRange(new int[]{609}, "MU");
        addRange(new int[]{611}, "MA");
        addRange(new int[]{613}, "DZ");
        addRange(new int[]{616}, "KE");
        addRange(new int[]{618}, "CI");
        addRange(new int[]{619}, "TN");
        addRange(new int[]{621}, "SY");
        addRange(new int[]{622}, "EG");
        addRange(new int[]{624}, "LY");
        addRange(new int[]{625}, "JO");
        addRange(new int[]{626}, "IR");
        addRange(new int[]{627}, "KW");
        addRange(new int[]{628}, "SA");
        addRange(new int[]{629}, "AE");
        addRange(new int[]{640, 649}, "FI");
        addRange(new int[]{690, 695}, "CN");
        addRange(new int[]{700, 709}, "NO");
        addRange(new int[]{729}, "IL");
        addRange(new int[]{730, 739}, "SE");
        addRange(new int[]{740}, "GT");
        addRange(new int[]{741}, "SV");
        addRange(new int[]{742}, "HN");
        addRange(new int[]{743}, "NI");
        addRange(new int[]{744}, "CR");
        addRange(new int[]{745}, "PA");
        addRange(new int[]{746}, "DO");
        addRange(new int[]{750}, "MX");
        addRange(new int[]{754, 755}, "CA");
        addRange(new int[]{759}, "VE");
        addRange(new int[]{760, 769}, "CH");
        addRange(new int[]{770}, "CO");
        addRange(new int[]{773}, "UY");
        addRange(new int[]{775}, "PE");
        addRange(new int[]{777}, "BO");
        addRange(new int[]{779}, "AR");
        addRange(new int[]{780}, "CL");
        addRange(new int[]{784}, "PY");
        addRange(new int[]{785}, "PE");
        addRange(new int[]{786}, "EC");
        addRange(new int[]{789, 790}, "BR");
        addRange(new int[]{800, 839}, "IT");
        addRange(new int[]{840, 849}, "ES");
        addRange(new int[]{850}, "CU");
        addRange(new int[]{858}, "SK");
        addRange(new int[]{859}, "CZ");
        addRange(new int[]{860}, "YU");
        addRange(new int[]{865}, "MN");
        addRange(new int[]{867}, "KP");
        addRange(new int[]{868, 869}, "TR");
        addRange(new int[]{870, 879}, "NL");
        addRange(new int[]{880}, "KR");
        addRange(new int[]{885}, "TH");
        addRange(new int[]{888}, "SG");
        addRange(new int[]{890}, "IN");
        addRange(new int[]{893}, "VN");
        addRange(new int[]{896}, "PK");
        addRange(new int[]{899}, "ID");
        addRange(new int[]{900, 919}, "AT");
        addRange(new int[]{930, 939}, "AU");
        addRange(new int[]{940, 949}, "AZ");
        addRange(new int[]{955}, "MY");
        addRange(new int[]{958}, "MO");
    }

    @Override
    public String toString() {
        // Kind 9 prints one line per slot, numbered from 0 by array index rather than by absolute
        // row. Each line shows the codeword's row and value, or blanks for an empty slot. Other
        // kinds fall back to Object.toString.
        switch (kind) {
            case 9 :
                // The formatter writes into its own StringBuilder, whose text is read before
                // try-with-resources closes it.
                try (Formatter formatter = new Formatter()) {
                    final Codeword[] codewords = (Codeword[]) target;
                    int row = 0;
                    for (final Codeword codeword : codewords) {
                        if (codeword == null) {
                            formatter.format("%3d:    |   %n", row);
                        } else {
                            formatter.format("%3d: %3d|%3d%n", row, codeword.row, codeword.value);
                        }
                        row++;
                    }
                    return formatter.toString();
                }
            default :
                return super.toString();
        }
    }

    /**
     * Builds kind 9 with its own RowBounds copy and one Codeword slot per row, counting both ends:
     * minRow 10 and maxRow 14 give 5 slots. If maxRow is below minRow - 1, the size is negative
     * and the array creation throws NegativeArraySizeException.
     */
    public DashboardToolbarHolder(RowBounds bounds) {
        this.kind = 9;
        this.source = new RowBounds(bounds);
        this.target = new Codeword[bounds.maxRow - bounds.minRow + 1];
    }

    /**
     * Kind 7 keeps the data source and a synchronized HashMap. Single map calls are synchronized,
     * but iterating over the map still needs the map's own lock.
     */
    public DashboardToolbarHolder(DataSource dataSource) {
        this.kind = 7;
        this.target = Collections.synchronizedMap(new HashMap<>());
        this.source = dataSource;
    }

    /**
     * Stores kind and both operands as given, with no checks. bindToolbar uses it for kind 0.
     */
    public DashboardToolbarHolder(int kind, Object source, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }
}
