/*
 * Builds AppDatabase with Room on the Robolectric application, registering the migrations from 1
 * to 2 through 4 to 5. All DAO calls go through onIo, which submits them to a single-thread
 * executor and blocks on the result. The first test round-trips a trip and a truck type, then
 * clears the tables. The second inserts trips of several statuses and checks the date-range and
 * all-trips queries.
 */
package co.weldadex.mmdriver.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import app.dao.TripDao;
import app.dao.TruckTypeDao;

import co.weldadex.mmdriver.commons.enums.TripStatus;
import co.weldadex.mmdriver.commons.model.shared.TripDriver;
import co.weldadex.mmdriver.database.entity.TripEntity;
import co.weldadex.mmdriver.database.entity.TruckTypeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    // Room refuses queries on the main thread, which is the test's thread under Robolectric.
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private AppDatabase db;

    @Before
    public void build() {
        Context context = RuntimeEnvironment.getApplication();
        // The lines given in DB-NOTES.md for the graph.
        db = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "mmda")
                .addMigrations(AppDatabase.Companion.getMIGRATION_1_2(), AppDatabase.Companion.getMIGRATION_2_3(),
                        AppDatabase.Companion.getMIGRATION_3_4(), AppDatabase.Companion.getMIGRATION_4_5())
                .build();
    }

    @After
    public void close() {
        // The database closes before the executor shuts down. shutdown lets queued work finish but
        // accepts no new tasks.
        db.close();
        io.shutdown();
    }

    private <T> T onIo(Callable<T> work) throws Exception {
        // get() blocks until the task ends and rethrows its failure wrapped in ExecutionException,
        // which the tests pass on through throws Exception.
        return io.submit(work).get();
    }

    private static TripEntity trip(long id, TripStatus status, long departure, List<TripDriver> drivers) {
        // Every trip shares fixed hubs, type and remaining fields, so trips differ only in id,
        // status, departure and drivers. The time after departure is always departure plus 60,000
        // ms.
        return new TripEntity(id, 1L, "Origin", "sg", 2L, "Destination", "sg", "LAND_HAUL", status,
                departure, departure + 60_000L, null, null, null, 5L, drivers, "secret");
    }

    @Test
    public void tripAndTruckTypeRoundTripThenLogoutClears() throws Exception {
        TripEntity trip = trip(10L, TripStatus.TRANSIT, 1_000L,
                Collections.singletonList(new TripDriver(1L, 7L, "Ann", true)));
        TruckTypeEntity truckType = new TruckTypeEntity(3L, "10 wheeler", 9L);
        TripDao tripDao = db.tripDao();
        TruckTypeDao truckTypeDao = db.truckTypeDao();
        onIo(() -> { tripDao.insert(trip); truckTypeDao.insert(truckType); return null; });

        // assertEquals compares through TripEntity.equals, so any field, the drivers list
        // included, that reads back different fails here.
        assertEquals(trip, onIo(() -> tripDao.getById(10L)));
        assertEquals(Collections.singletonList(truckType), onIo(truckTypeDao::getAll));

        // Logout (DbRepositoryImpl.clearAllTables) clears trip, driver and dg_shipment.
        onIo(() -> { tripDao.clear(); db.driverDao().clear(); db.shipmentDao().clear(); truckTypeDao.clear(); return null; });
        // After the clears, getById gives null for the missing row instead of throwing.
        assertNull(onIo(() -> tripDao.getById(10L)));
        assertTrue(onIo(truckTypeDao::getAll).isEmpty());
    }

    @Test
    public void tripQueriesSelectTransitOrArrivedAndPendingInRange() throws Exception {
        TripDao tripDao = db.tripDao();
        onIo(() -> {
            tripDao.insert(trip(1L, TripStatus.PENDING, 100L, null));
            tripDao.insert(trip(2L, TripStatus.PENDING, 200L, null));
            tripDao.insert(trip(3L, TripStatus.PENDING, 201L, null));
            tripDao.insert(trip(4L, TripStatus.TRANSIT, 150L, null));
            tripDao.insert(trip(5L, TripStatus.ARRIVED, 300L, null));
            tripDao.insert(trip(6L, TripStatus.COMPLETED, 150L, null));
            return null;
        });

        // For the range 100 to 200, trips 1 and 2 (departures 100 and 200) match, so both ends
        // count, while trip 3 at 201 falls outside. Trips 4 (TRANSIT) and 6 (COMPLETED), both at
        // 150, are also excluded, so only PENDING trips are selected. getAll then returns only the
        // ARRIVED and TRANSIT trips 5 and 4.
        assertEquals(List.of(1L, 2L), ids(onIo(() -> tripDao.getByDateRange(100L, 200L))));
        // ARRIVED sorts before TRANSIT.
        assertEquals(List.of(5L, 4L), ids(onIo(tripDao::getAll)));
    }

    private static List<Long> ids(List<TripEntity> trips) {
        List<Long> ids = new ArrayList<>();
        for (TripEntity trip : trips) ids.add(trip.getId());
        return ids;
    }
}
