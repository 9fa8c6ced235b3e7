package co.weldadex.mmdriver.database;

import android.content.Context;

import app.statement.i_2;
import app.statement.r_2;

import app.dao.DgShipmentDao;
import app.dao.DriverDao;
import app.dao.ShipmentDao;
import app.dao.SyncDao;
import app.dao.TripDao;
import app.dao.TripDao2;
import app.dao.TruckTypeDao;
import app.dao.TruckTypeDao2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for the tables trip, driver, dg_shipment and truck_type. It builds the schema,
 * checks it when the database is opened, and hands out one lazily created instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // These four fields are volatile so that the unlocked read in each getter sees a fully built
  // DAO. Without volatile, another thread could see the reference before the constructor has
  // finished.
  public volatile TripDao2 tripDaoImpl;

  public volatile DriverDao driverDaoImpl;

  public volatile DgShipmentDao dgShipmentDaoImpl;

  public volatile TruckTypeDao2 truckTypeDao2Impl;

  @Override
  public final i_2 d() {
    // Both maps are empty because this schema defines no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names in the CREATE TABLE statements below. A table missing
    // from this list is not passed to i_2 along with the others.
    return new i_2(this, _shadowTablesMap, _viewTables, "trip","driver","dg_shipment","truck_type");
  }

  @Override
  public final m1.c_2 e(i1.c_2 config) {
    // The first callback creates the schema and the second checks it. Both must describe the same
    // columns, or a freshly created database fails its own check.
    final r_2 _openCallback = new r_2(config, new r_2.a_2() {
      @Override
      public final void a(n1.c_2 db) {
        // IF NOT EXISTS lets this statement run on a database that already has the table without
        // raising an error.
        db.n("CREATE TABLE IF NOT EXISTS `trip` (`id` INTEGER NOT NULL, `origin_hub_id` INTEGER NOT NULL, `origin_hub_name` TEXT NOT NULL, `origin_hub_system_id` TEXT NOT NULL, `destination_hub_id` INTEGER NOT NULL, `destination_hub_name` TEXT NOT NULL, `destination_hub_system_id` TEXT NOT NULL, `movement_type` TEXT NOT NULL, `status` TEXT NOT NULL, `expected_departure_time` INTEGER NOT NULL, `expected_arrival_time` INTEGER NOT NULL, `actual_start_time` INTEGER, `actual_end_time` INTEGER, `completion_time` INTEGER, `local_updated_at` INTEGER, `drivers` TEXT, `password` TEXT, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `driver` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `license_number` TEXT NOT NULL, `license_expiry_date` INTEGER, `driver_type` TEXT NOT NULL, `driver_type_id` INTEGER NOT NULL, `availability` INTEGER NOT NULL, `username` TEXT NOT NULL, `system_id` TEXT NOT NULL, `hub_id` INTEGER NOT NULL, `employment_start_date` INTEGER NOT NULL, `employment_end_date` INTEGER, `local_updated_at` INTEGER, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `dg_shipment` (`id` INTEGER NOT NULL, `created_by` TEXT, `transit_by` TEXT, `received_by` TEXT, `delivery_date` INTEGER, `local_updated_at` INTEGER, `shipment_detail_id` INTEGER NOT NULL, `shipment_detail_uuid` TEXT NOT NULL, `shipment_detail_user_id` TEXT NOT NULL, `shipment_detail_mawb` TEXT, `shipment_detail_orig_hub_country` TEXT NOT NULL, `shipment_detail_orig_hub_id` INTEGER NOT NULL, `shipment_detail_orig_hub_name` TEXT NOT NULL, `shipment_detail_dest_hub_country` TEXT NOT NULL, `shipment_detail_dest_hub_id` INTEGER NOT NULL, `shipment_detail_dest_hub_name` TEXT NOT NULL, `shipment_detail_curr_hub_country` TEXT NOT NULL, `shipment_detail_curr_hub_id` INTEGER NOT NULL, `shipment_detail_curr_hub_name` TEXT NOT NULL, `shipment_detail_status` TEXT NOT NULL, `shipment_detail_orders_count` INTEGER NOT NULL, `shipment_detail_comments` TEXT, `shipment_detail_created_at` INTEGER, `shipment_detail_transit_at` INTEGER, `shipment_detail_completed_at` INTEGER, `shipment_detail_arrival_datetime` INTEGER, `shipment_detail_shipment_type` TEXT NOT NULL, `shipment_detail_shipment_entry_source` TEXT NOT NULL, `shipment_detail_reprocessed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `truck_type` (`id` INTEGER NOT NULL, `truck_type` TEXT NOT NULL, `local_updated_at` INTEGER, PRIMARY KEY(`id`))");
        // The master table holds a single row with id 42. INSERT OR REPLACE overwrites that row
        // rather than adding a second one when this runs again.
        db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1e7fdf033f6b614468611c2e7f6894c')");
      }

      @Override
      public final r_2.b_2 b(n1.c_2 db) {
        // The initial capacity equals the column count: 17 for trip. It changes with every column
        // added or removed, though a wrong value only affects resizing.
        final HashMap<String, k1.a_2.a_3> _columnsTrip = new HashMap<String, k1.a_2.a_3>(17);
        // Each entry mirrors the CREATE TABLE statement. The third argument is true exactly where
        // the column is NOT NULL. The fourth argument is 1 only for the PRIMARY KEY id and 0 for
        // every other column.
        _columnsTrip.put("id", new k1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
        _columnsTrip.put("origin_hub_id", new k1.a_2.a_3("origin_hub_id", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("origin_hub_name", new k1.a_2.a_3("origin_hub_name", "TEXT", true, 0, null, 1));
        _columnsTrip.put("origin_hub_system_id", new k1.a_2.a_3("origin_hub_system_id", "TEXT", true, 0, null, 1));
        _columnsTrip.put("destination_hub_id", new k1.a_2.a_3("destination_hub_id", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("destination_hub_name", new k1.a_2.a_3("destination_hub_name", "TEXT", true, 0, null, 1));
        _columnsTrip.put("destination_hub_system_id", new k1.a_2.a_3("destination_hub_system_id", "TEXT", true, 0, null, 1));
        _columnsTrip.put("movement_type", new k1.a_2.a_3("movement_type", "TEXT", true, 0, null, 1));
        _columnsTrip.put("status", new k1.a_2.a_3("status", "TEXT", true, 0, null, 1));
        _columnsTrip.put("expected_departure_time", new k1.a_2.a_3("expected_departure_time", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("expected_arrival_time", new k1.a_2.a_3("expected_arrival_time", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("actual_start_time", new k1.a_2.a_3("actual_start_time", "INTEGER", false, 0, null, 1));
        _columnsTrip.put("actual_end_time", new k1.a_2.a_3("actual_end_time", "INTEGER", false, 0, null, 1));
        _columnsTrip.put("completion_time", new k1.a_2.a_3("completion_time", "INTEGER", false, 0, null, 1));
        _columnsTrip.put("local_updated_at", new k1.a_2.a_3("local_updated_at", "INTEGER", false, 0, null, 1));
        _columnsTrip.put("drivers", new k1.a_2.a_3("drivers", "TEXT", false, 0, null, 1));
        _columnsTrip.put("password", new k1.a_2.a_3("password", "TEXT", false, 0, null, 1));
        // Both sets are empty because none of these tables declares foreign keys or indices.
        // Adding either to the CREATE statement means adding it here too, or the equality check
        // fails.
        final HashSet _foreignKeysTrip = new HashSet(0);
        final HashSet _indicesTrip = new HashSet(0);
        final k1.a_2 _infoTrip = new k1.a_2("trip", _columnsTrip, _foreignKeysTrip, _indicesTrip);
        // The expected layout is compared with the result of k1.a_2.a for the same table name. Any
        // difference in a column name, type, nullability or key position makes them unequal.
        final k1.a_2 _existingTrip = k1.a_2.a(db, "trip");
        if (!_infoTrip.equals(_existingTrip)) {
          // The first mismatch returns at once with false, so tables later in the order are not
          // checked. The message names the table and entity class and prints both the expected and
          // the found layout.
          return new r_2.b_2("trip(co.weldadex.mmdriver.database.entity.TripEntity).\n"
                  + " Expected:\n" + _infoTrip + "\n"
                  + " Found:\n" + _existingTrip, false);
        }
        // The capacity of 15 matches the 15 driver columns.
        final HashMap<String, k1.a_2.a_3> _columnsDriver = new HashMap<String, k1.a_2.a_3>(15);
        _columnsDriver.put("id", new k1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
        _columnsDriver.put("uuid", new k1.a_2.a_3("uuid", "TEXT", true, 0, null, 1));
        _columnsDriver.put("first_name", new k1.a_2.a_3("first_name", "TEXT", true, 0, null, 1));
        _columnsDriver.put("last_name", new k1.a_2.a_3("last_name", "TEXT", true, 0, null, 1));
        _columnsDriver.put("license_number", new k1.a_2.a_3("license_number", "TEXT", true, 0, null, 1));
        _columnsDriver.put("license_expiry_date", new k1.a_2.a_3("license_expiry_date", "INTEGER", false, 0, null, 1));
        _columnsDriver.put("driver_type", new k1.a_2.a_3("driver_type", "TEXT", true, 0, null, 1));
        _columnsDriver.put("driver_type_id", new k1.a_2.a_3("driver_type_id", "INTEGER", true, 0, null, 1));
        _columnsDriver.put("availability", new k1.a_2.a_3("availability", "INTEGER", true, 0, null, 1));
        _columnsDriver.put("username", new k1.a_2.a_3("username", "TEXT", true, 0, null, 1));
        _columnsDriver.put("system_id", new k1.a_2.a_3("system_id", "TEXT", true, 0, null, 1));
        _columnsDriver.put("hub_id", new k1.a_2.a_3("hub_id", "INTEGER", true, 0, null, 1));
        _columnsDriver.put("employment_start_date", new k1.a_2.a_3("employment_start_date", "INTEGER", true, 0, null, 1));
        _columnsDriver.put("employment_end_date", new k1.a_2.a_3("employment_end_date", "INTEGER", false, 0, null, 1));
        _columnsDriver.put("local_updated_at", new k1.a_2.a_3("local_updated_at", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysDriver = new HashSet(0);
        final HashSet _indicesDriver = new HashSet(0);
        final k1.a_2 _infoDriver = new k1.a_2("driver", _columnsDriver, _foreignKeysDriver, _indicesDriver);
        final k1.a_2 _existingDriver = k1.a_2.a(db, "driver");
        if (!_infoDriver.equals(_existingDriver)) {
          return new r_2.b_2("driver(co.weldadex.mmdriver.commons.model.response.Driver).\n"
                  + " Expected:\n" + _infoDriver + "\n"
                  + " Found:\n" + _existingDriver, false);
        }
        // The capacity of 29 matches the 29 dg_shipment columns.
        final HashMap<String, k1.a_2.a_3> _columnsDgShipment = new HashMap<String, k1.a_2.a_3>(29);
        _columnsDgShipment.put("id", new k1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
        _columnsDgShipment.put("created_by", new k1.a_2.a_3("created_by", "TEXT", false, 0, null, 1));
        _columnsDgShipment.put("transit_by", new k1.a_2.a_3("transit_by", "TEXT", false, 0, null, 1));
        _columnsDgShipment.put("received_by", new k1.a_2.a_3("received_by", "TEXT", false, 0, null, 1));
        _columnsDgShipment.put("delivery_date", new k1.a_2.a_3("delivery_date", "INTEGER", false, 0, null, 1));
        _columnsDgShipment.put("local_updated_at", new k1.a_2.a_3("local_updated_at", "INTEGER", false, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_id", new k1.a_2.a_3("shipment_detail_id", "INTEGER", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_uuid", new k1.a_2.a_3("shipment_detail_uuid", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_user_id", new k1.a_2.a_3("shipment_detail_user_id", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_mawb", new k1.a_2.a_3("shipment_detail_mawb", "TEXT", false, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_orig_hub_country", new k1.a_2.a_3("shipment_detail_orig_hub_country", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_orig_hub_id", new k1.a_2.a_3("shipment_detail_orig_hub_id", "INTEGER", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_orig_hub_name", new k1.a_2.a_3("shipment_detail_orig_hub_name", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_dest_hub_country", new k1.a_2.a_3("shipment_detail_dest_hub_country", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_dest_hub_id", new k1.a_2.a_3("shipment_detail_dest_hub_id", "INTEGER", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_dest_hub_name", new k1.a_2.a_3("shipment_detail_dest_hub_name", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_curr_hub_country", new k1.a_2.a_3("shipment_detail_curr_hub_country", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_curr_hub_id", new k1.a_2.a_3("shipment_detail_curr_hub_id", "INTEGER", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_curr_hub_name", new k1.a_2.a_3("shipment_detail_curr_hub_name", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_status", new k1.a_2.a_3("shipment_detail_status", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_orders_count", new k1.a_2.a_3("shipment_detail_orders_count", "INTEGER", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_comments", new k1.a_2.a_3("shipment_detail_comments", "TEXT", false, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_created_at", new k1.a_2.a_3("shipment_detail_created_at", "INTEGER", false, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_transit_at", new k1.a_2.a_3("shipment_detail_transit_at", "INTEGER", false, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_completed_at", new k1.a_2.a_3("shipment_detail_completed_at", "INTEGER", false, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_arrival_datetime", new k1.a_2.a_3("shipment_detail_arrival_datetime", "INTEGER", false, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_shipment_type", new k1.a_2.a_3("shipment_detail_shipment_type", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_shipment_entry_source", new k1.a_2.a_3("shipment_detail_shipment_entry_source", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_reprocessed", new k1.a_2.a_3("shipment_detail_reprocessed", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDgShipment = new HashSet(0);
        final HashSet _indicesDgShipment = new HashSet(0);
        final k1.a_2 _infoDgShipment = new k1.a_2("dg_shipment", _columnsDgShipment, _foreignKeysDgShipment, _indicesDgShipment);
        final k1.a_2 _existingDgShipment = k1.a_2.a(db, "dg_shipment");
        if (!_infoDgShipment.equals(_existingDgShipment)) {
          return new r_2.b_2("dg_shipment(co.weldadex.mmdriver.database.entity.DgShipmentEntity).\n"
                  + " Expected:\n" + _infoDgShipment + "\n"
                  + " Found:\n" + _existingDgShipment, false);
        }
        // The capacity of 3 matches the 3 truck_type columns: id, truck_type and local_updated_at.
        final HashMap<String, k1.a_2.a_3> _columnsTruckType = new HashMap<String, k1.a_2.a_3>(3);
        _columnsTruckType.put("id", new k1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
        _columnsTruckType.put("truck_type", new k1.a_2.a_3("truck_type", "TEXT", true, 0, null, 1));
        _columnsTruckType.put("local_updated_at", new k1.a_2.a_3("local_updated_at", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysTruckType = new HashSet(0);
        final HashSet _indicesTruckType = new HashSet(0);
        final k1.a_2 _infoTruckType = new k1.a_2("truck_type", _columnsTruckType, _foreignKeysTruckType, _indicesTruckType);
        final k1.a_2 _existingTruckType = k1.a_2.a(db, "truck_type");
        if (!_infoTruckType.equals(_existingTruckType)) {
          return new r_2.b_2("truck_type(co.weldadex.mmdriver.database.entity.TruckTypeEntity).\n"
                  + " Expected:\n" + _infoTruckType + "\n"
                  + " Found:\n" + _existingTruckType, false);
        }
        // This point is reached only when all four tables matched. A null message paired with true
        // reports success.
        return new r_2.b_2(null, true);
      }
    });
    // The context and config.b are passed to m1.c_2.b_2 together with the open callback built
    // above.
    final Context _context = config.a;
    cb.h.f("context", _context);
    final m1.c_2.b_2 _sqliteConfig = new m1.c_2.b_2(_context, config.b, _openCallback);
    // The helper comes from the factory held in config.c, so this class does not choose which
    // helper implementation is used.
    final m1.c_2 _helper = config.c.d(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List<j1.a_2> f(LinkedHashMap autoMigrationSpecsMap) {
    // Always returns an empty list. The map argument is not read.
    return Arrays.asList();
  }

  @Override
  public final Set<Class<Object>> h() {
    // Always returns an empty set.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    // Every DAO class listed here maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TripDao.class, Collections.emptyList());
    _typeConvertersMap.put(SyncDao.class, Collections.emptyList());
    _typeConvertersMap.put(ShipmentDao.class, Collections.emptyList());
    // Reading the static field triggers class initialization of the truck type DAO implementation
    int initMarker = TruckTypeDao2.INIT_MARKER;
    _typeConvertersMap.put(TruckTypeDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // The method name does not match what it returns. It returns a ShipmentDao, backed by the single
  // DgShipmentDao stored in dgShipmentDaoImpl.
  @Override
  public final ShipmentDao tripDao() {
    // Double-checked locking. The unlocked read avoids taking the lock once the DAO exists, and
    // the second check inside the lock stops two threads from each creating one.
    if (dgShipmentDaoImpl != null) {
      return dgShipmentDaoImpl;
    } else {
      synchronized(this) {
        if(dgShipmentDaoImpl == null) {
          dgShipmentDaoImpl = new DgShipmentDao(this);
        }
        // The return is inside the lock, so a thread that waited on the lock gets the instance
        // created by the thread that won.
        return dgShipmentDaoImpl;
      }
    }
  }

  @Override
  public final SyncDao driverDao() {
    if (driverDaoImpl != null) {
      return driverDaoImpl;
    } else {
      synchronized(this) {
        if(driverDaoImpl == null) {
          driverDaoImpl = new DriverDao(this);
        }
        return driverDaoImpl;
      }
    }
  }

  @Override
  public final TripDao shipmentDao() {
    if (tripDaoImpl != null) {
      return tripDaoImpl;
    } else {
      synchronized(this) {
        if(tripDaoImpl == null) {
          tripDaoImpl = new TripDao2(this);
        }
        return tripDaoImpl;
      }
    }
  }

  @Override
  public final TruckTypeDao truckTypeDao() {
    if (truckTypeDao2Impl != null) {
      return truckTypeDao2Impl;
    } else {
      synchronized(this) {
        if(truckTypeDao2Impl == null) {
          truckTypeDao2Impl = new TruckTypeDao2(this);
        }
        return truckTypeDao2Impl;
      }
    }
  }
}
