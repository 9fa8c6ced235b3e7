/*
 * Defines the Room database for four tables (trip, driver, dg_shipment and truck_type) and
 * supplies its SQLite open helper, its invalidation tracker and lazily built DAO objects. When the
 * helper opens a file, the RoomOpenHelper delegate creates the tables and a master row on a fresh
 * file. It also checks each table's live layout against an expected TableInfo, and on open it
 * stores the connection and starts invalidation tracking before user callbacks run. The table
 * names recur in the tracker list, the DROP, CREATE and DELETE statements and the validation
 * blocks, so a schema change must touch all of them together with the shared hash string. DAO
 * getters share one lock on this instance and cache each DAO in a volatile field.
 */
package co.weldadex.mmdriver.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.DgShipmentDao;
import app.dao.SyncDao_Impl;
import app.dao.ShipmentDao;
import app.dao.SyncDao;
import app.dao.TripDao;
import app.dao.TripDao_Impl;
import app.dao.TruckTypeDao;
import app.dao.TruckTypeDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase whose four volatile fields each hold one cached DAO. Each field stays null
 * until its getter first runs, and from then on that getter returns the same object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile TripDao_Impl tripDaoImpl;

  // Backs driverDao() and holds a SyncDao_Impl, so the field name, the getter name and the stored
  // type do not line up by name.
  public volatile SyncDao_Impl driverDaoImpl;

  // Backs shipmentDao(); it is typed as DgShipmentDao, which shipmentDao hands out as a
  // ShipmentDao.
  public volatile DgShipmentDao dgShipmentDaoImpl;

  public volatile TruckTypeDao_Impl truckTypeDaoImpl;

  // Both maps are empty, so no shadow tables or views are registered. Only the four base tables
  // listed in the call are observed.
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names in the CREATE TABLE statements below. A table missing
    // from this list is not tracked along with the others.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "trip","driver","dg_shipment","truck_type");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 5 is the schema version given to the delegate. The string passed twice after the delegate is
    // the same value createAllTables writes into room_master_table, so all three copies have to
    // change together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public final void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS lets this run on a file where some of the tables are absent. room_master_table
        // is not dropped here; createAllTables later overwrites its row instead.
        db.execSQL("DROP TABLE IF EXISTS `trip`");
        db.execSQL("DROP TABLE IF EXISTS `driver`");
        db.execSQL("DROP TABLE IF EXISTS `dg_shipment`");
        db.execSQL("DROP TABLE IF EXISTS `truck_type`");
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase db) {
        // The null check lets creation finish when there are no callbacks. Otherwise each
        // registered Callback sees the new database in list order.
        if (mCallbacks != null) {
          for (Callback callback : mCallbacks) {
            callback.onCreate(db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored first and invalidation tracking is started on it before user
        // callbacks run, so a callback that queries here already has tracking in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (Callback callback : mCallbacks) {
            callback.onOpen(db);
          }
        }
      }

      @Override
      public final void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a rerun harmless, but it also means an existing table keeps its old
        // columns; onValidateSchema is what reports such drift. Each NOT NULL here must match a
        // true notNull flag in onValidateSchema. For example, expected_departure_time is NOT NULL
        // here and true there, while actual_start_time has no NOT NULL here and is false there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trip` (`id` INTEGER NOT NULL, `origin_hub_id` INTEGER NOT NULL, `origin_hub_name` TEXT NOT NULL, `origin_hub_system_id` TEXT NOT NULL, `destination_hub_id` INTEGER NOT NULL, `destination_hub_name` TEXT NOT NULL, `destination_hub_system_id` TEXT NOT NULL, `movement_type` TEXT NOT NULL, `status` TEXT NOT NULL, `expected_departure_time` INTEGER NOT NULL, `expected_arrival_time` INTEGER NOT NULL, `actual_start_time` INTEGER, `actual_end_time` INTEGER, `completion_time` INTEGER, `local_updated_at` INTEGER, `drivers` TEXT, `password` TEXT, PRIMARY KEY(`id`))");
        // driver's columns must likewise agree one for one with the _columnsDriver entries,
        // including which ones may hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `driver` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `license_number` TEXT NOT NULL, `license_expiry_date` INTEGER, `driver_type` TEXT NOT NULL, `driver_type_id` INTEGER NOT NULL, `availability` INTEGER NOT NULL, `username` TEXT NOT NULL, `system_id` TEXT NOT NULL, `hub_id` INTEGER NOT NULL, `employment_start_date` INTEGER NOT NULL, `employment_end_date` INTEGER, `local_updated_at` INTEGER, PRIMARY KEY(`id`))");
        // Every shipment_detail_ column lives in this same table, so any change to one of them
        // must be repeated in the dg_shipment block of onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dg_shipment` (`id` INTEGER NOT NULL, `created_by` TEXT, `transit_by` TEXT, `received_by` TEXT, `delivery_date` INTEGER, `local_updated_at` INTEGER, `shipment_detail_id` INTEGER NOT NULL, `shipment_detail_uuid` TEXT NOT NULL, `shipment_detail_user_id` TEXT NOT NULL, `shipment_detail_mawb` TEXT, `shipment_detail_orig_hub_country` TEXT NOT NULL, `shipment_detail_orig_hub_id` INTEGER NOT NULL, `shipment_detail_orig_hub_name` TEXT NOT NULL, `shipment_detail_dest_hub_country` TEXT NOT NULL, `shipment_detail_dest_hub_id` INTEGER NOT NULL, `shipment_detail_dest_hub_name` TEXT NOT NULL, `shipment_detail_curr_hub_country` TEXT NOT NULL, `shipment_detail_curr_hub_id` INTEGER NOT NULL, `shipment_detail_curr_hub_name` TEXT NOT NULL, `shipment_detail_status` TEXT NOT NULL, `shipment_detail_orders_count` INTEGER NOT NULL, `shipment_detail_comments` TEXT, `shipment_detail_created_at` INTEGER, `shipment_detail_transit_at` INTEGER, `shipment_detail_completed_at` INTEGER, `shipment_detail_arrival_datetime` INTEGER, `shipment_detail_shipment_type` TEXT NOT NULL, `shipment_detail_shipment_entry_source` TEXT NOT NULL, `shipment_detail_reprocessed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `truck_type` (`id` INTEGER NOT NULL, `truck_type` TEXT NOT NULL, `local_updated_at` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 overwrites that row when createAllTables runs
        // again, so the hash is replaced rather than duplicated.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1e7fdf033f6b614468611c2e7f6894c')");
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map is sized to trip's 17 columns. Each Column gives the name, the SQL type, whether
        // it is NOT NULL and its primary-key position. So id reads true with position 1, matching
        // PRIMARY KEY(`id`), and every other column has position 0.
        final HashMap<String, TableInfo.Column> _columnsTrip = new HashMap<String, TableInfo.Column>(17);
        _columnsTrip.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTrip.put("origin_hub_id", new TableInfo.Column("origin_hub_id", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("origin_hub_name", new TableInfo.Column("origin_hub_name", "TEXT", true, 0, null, 1));
        _columnsTrip.put("origin_hub_system_id", new TableInfo.Column("origin_hub_system_id", "TEXT", true, 0, null, 1));
        _columnsTrip.put("destination_hub_id", new TableInfo.Column("destination_hub_id", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("destination_hub_name", new TableInfo.Column("destination_hub_name", "TEXT", true, 0, null, 1));
        _columnsTrip.put("destination_hub_system_id", new TableInfo.Column("destination_hub_system_id", "TEXT", true, 0, null, 1));
        _columnsTrip.put("movement_type", new TableInfo.Column("movement_type", "TEXT", true, 0, null, 1));
        _columnsTrip.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsTrip.put("expected_departure_time", new TableInfo.Column("expected_departure_time", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("expected_arrival_time", new TableInfo.Column("expected_arrival_time", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("actual_start_time", new TableInfo.Column("actual_start_time", "INTEGER", false, 0, null, 1));
        _columnsTrip.put("actual_end_time", new TableInfo.Column("actual_end_time", "INTEGER", false, 0, null, 1));
        _columnsTrip.put("completion_time", new TableInfo.Column("completion_time", "INTEGER", false, 0, null, 1));
        _columnsTrip.put("local_updated_at", new TableInfo.Column("local_updated_at", "INTEGER", false, 0, null, 1));
        _columnsTrip.put("drivers", new TableInfo.Column("drivers", "TEXT", false, 0, null, 1));
        _columnsTrip.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        // Empty sets state that trip is expected to have no foreign keys and no indices.
        final HashSet _foreignKeysTrip = new HashSet(0);
        final HashSet _indicesTrip = new HashSet(0);
        final TableInfo _infoTrip = new TableInfo("trip", _columnsTrip, _foreignKeysTrip, _indicesTrip);
        // The expected layout is compared with the result of TableInfo.read for the same table name. Any
        // difference in a column name, type, nullability or key position makes them unequal.
        final TableInfo _existingTrip = TableInfo.read(db, "trip");
        // Validation stops at the first mismatch. If both trip and driver differ, only the trip
        // message comes back. The message names the entity class and prints the expected layout
        // next to the found one.
        if (!_infoTrip.equals(_existingTrip)) {
          return new RoomOpenHelper.ValidationResult(false, "trip(co.weldadex.mmdriver.database.entity.TripEntity).\n"
                  + " Expected:\n" + _infoTrip + "\n"
                  + " Found:\n" + _existingTrip);
        }
        // Same check for driver's 15 columns. For example, license_expiry_date and
        // employment_end_date are nullable while employment_start_date is not, mirroring the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDriver = new HashMap<String, TableInfo.Column>(15);
        _columnsDriver.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDriver.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsDriver.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, 1));
        _columnsDriver.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, 1));
        _columnsDriver.put("license_number", new TableInfo.Column("license_number", "TEXT", true, 0, null, 1));
        _columnsDriver.put("license_expiry_date", new TableInfo.Column("license_expiry_date", "INTEGER", false, 0, null, 1));
        _columnsDriver.put("driver_type", new TableInfo.Column("driver_type", "TEXT", true, 0, null, 1));
        _columnsDriver.put("driver_type_id", new TableInfo.Column("driver_type_id", "INTEGER", true, 0, null, 1));
        _columnsDriver.put("availability", new TableInfo.Column("availability", "INTEGER", true, 0, null, 1));
        _columnsDriver.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        _columnsDriver.put("system_id", new TableInfo.Column("system_id", "TEXT", true, 0, null, 1));
        _columnsDriver.put("hub_id", new TableInfo.Column("hub_id", "INTEGER", true, 0, null, 1));
        _columnsDriver.put("employment_start_date", new TableInfo.Column("employment_start_date", "INTEGER", true, 0, null, 1));
        _columnsDriver.put("employment_end_date", new TableInfo.Column("employment_end_date", "INTEGER", false, 0, null, 1));
        _columnsDriver.put("local_updated_at", new TableInfo.Column("local_updated_at", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysDriver = new HashSet(0);
        final HashSet _indicesDriver = new HashSet(0);
        final TableInfo _infoDriver = new TableInfo("driver", _columnsDriver, _foreignKeysDriver, _indicesDriver);
        final TableInfo _existingDriver = TableInfo.read(db, "driver");
        if (!_infoDriver.equals(_existingDriver)) {
          return new RoomOpenHelper.ValidationResult(false, "driver(co.weldadex.mmdriver.commons.model.response.Driver).\n"
                  + " Expected:\n" + _infoDriver + "\n"
                  + " Found:\n" + _existingDriver);
        }
        // The map is sized to dg_shipment's 29 columns. Only id carries primary-key position 1.
        // Nullability follows the CREATE statement: shipment_detail_mawb and
        // shipment_detail_comments are false, while shipment_detail_status is true.
        final HashMap<String, TableInfo.Column> _columnsDgShipment = new HashMap<String, TableInfo.Column>(29);
        _columnsDgShipment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDgShipment.put("created_by", new TableInfo.Column("created_by", "TEXT", false, 0, null, 1));
        _columnsDgShipment.put("transit_by", new TableInfo.Column("transit_by", "TEXT", false, 0, null, 1));
        _columnsDgShipment.put("received_by", new TableInfo.Column("received_by", "TEXT", false, 0, null, 1));
        _columnsDgShipment.put("delivery_date", new TableInfo.Column("delivery_date", "INTEGER", false, 0, null, 1));
        _columnsDgShipment.put("local_updated_at", new TableInfo.Column("local_updated_at", "INTEGER", false, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_id", new TableInfo.Column("shipment_detail_id", "INTEGER", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_uuid", new TableInfo.Column("shipment_detail_uuid", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_user_id", new TableInfo.Column("shipment_detail_user_id", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_mawb", new TableInfo.Column("shipment_detail_mawb", "TEXT", false, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_orig_hub_country", new TableInfo.Column("shipment_detail_orig_hub_country", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_orig_hub_id", new TableInfo.Column("shipment_detail_orig_hub_id", "INTEGER", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_orig_hub_name", new TableInfo.Column("shipment_detail_orig_hub_name", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_dest_hub_country", new TableInfo.Column("shipment_detail_dest_hub_country", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_dest_hub_id", new TableInfo.Column("shipment_detail_dest_hub_id", "INTEGER", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_dest_hub_name", new TableInfo.Column("shipment_detail_dest_hub_name", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_curr_hub_country", new TableInfo.Column("shipment_detail_curr_hub_country", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_curr_hub_id", new TableInfo.Column("shipment_detail_curr_hub_id", "INTEGER", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_curr_hub_name", new TableInfo.Column("shipment_detail_curr_hub_name", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_status", new TableInfo.Column("shipment_detail_status", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_orders_count", new TableInfo.Column("shipment_detail_orders_count", "INTEGER", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_comments", new TableInfo.Column("shipment_detail_comments", "TEXT", false, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_created_at", new TableInfo.Column("shipment_detail_created_at", "INTEGER", false, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_transit_at", new TableInfo.Column("shipment_detail_transit_at", "INTEGER", false, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_completed_at", new TableInfo.Column("shipment_detail_completed_at", "INTEGER", false, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_arrival_datetime", new TableInfo.Column("shipment_detail_arrival_datetime", "INTEGER", false, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_shipment_type", new TableInfo.Column("shipment_detail_shipment_type", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_shipment_entry_source", new TableInfo.Column("shipment_detail_shipment_entry_source", "TEXT", true, 0, null, 1));
        _columnsDgShipment.put("shipment_detail_reprocessed", new TableInfo.Column("shipment_detail_reprocessed", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDgShipment = new HashSet(0);
        final HashSet _indicesDgShipment = new HashSet(0);
        final TableInfo _infoDgShipment = new TableInfo("dg_shipment", _columnsDgShipment, _foreignKeysDgShipment, _indicesDgShipment);
        final TableInfo _existingDgShipment = TableInfo.read(db, "dg_shipment");
        // A failure here means trip and driver already matched, because those checks ran earlier
        // and would have returned.
        if (!_infoDgShipment.equals(_existingDgShipment)) {
          return new RoomOpenHelper.ValidationResult(false, "dg_shipment(co.weldadex.mmdriver.database.entity.DgShipmentEntity).\n"
                  + " Expected:\n" + _infoDgShipment + "\n"
                  + " Found:\n" + _existingDgShipment);
        }
        // truck_type has three columns: the id key, a required truck_type text and a nullable
        // local_updated_at.
        final HashMap<String, TableInfo.Column> _columnsTruckType = new HashMap<String, TableInfo.Column>(3);
        _columnsTruckType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTruckType.put("truck_type", new TableInfo.Column("truck_type", "TEXT", true, 0, null, 1));
        _columnsTruckType.put("local_updated_at", new TableInfo.Column("local_updated_at", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysTruckType = new HashSet(0);
        final HashSet _indicesTruckType = new HashSet(0);
        final TableInfo _infoTruckType = new TableInfo("truck_type", _columnsTruckType, _foreignKeysTruckType, _indicesTruckType);
        final TableInfo _existingTruckType = TableInfo.read(db, "truck_type");
        if (!_infoTruckType.equals(_existingTruckType)) {
          return new RoomOpenHelper.ValidationResult(false, "truck_type(co.weldadex.mmdriver.database.entity.TruckTypeEntity).\n"
                  + " Expected:\n" + _infoTruckType + "\n"
                  + " Found:\n" + _existingTruckType);
        }
        // Reached only when all four tables matched; a passing result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c1e7fdf033f6b614468611c2e7f6894c", "c1e7fdf033f6b614468611c2e7f6894c");
    // The context and config.name are passed to the helper configuration together with the open
    // callback built above.
    final Context _context = config.context;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(config.name).callback(_openCallback).build();
    // The helper comes from the factory held in config.sqliteOpenHelperFactory, so this class does
    // not choose which helper implementation is used.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Empties all four tables but keeps their structure and the room_master_table row.
  @Override
  public final void clearAllTables() {
    // Refuses to run on the main thread before doing any work, since the deletes, the checkpoint
    // and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back, leaving every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `trip`");
      _db.execSQL("DELETE FROM `driver`");
      _db.execSQL("DELETE FROM `dg_shipment`");
      _db.execSQL("DELETE FROM `truck_type`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it follows even a failed clear. The FULL checkpoint copies
      // write-ahead-log pages into the main file, and the returned cursor is closed at once
      // because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When clearAllTables is called within an outer
      // transaction that is still open, the file is therefore not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO type maps to an empty list, telling Room that none of these DAOs needs a type
    // converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TripDao.class, Collections.emptyList());
    _typeConvertersMap.put(SyncDao.class, Collections.emptyList());
    _typeConvertersMap.put(ShipmentDao.class, Collections.emptyList());
    _typeConvertersMap.put(TruckTypeDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Returns the single DgShipmentDao stored in dgShipmentDaoImpl.
  @Override
  public final ShipmentDao shipmentDao() {
    // Double-checked lazy creation: the volatile read skips the lock once the DAO exists. Inside
    // the lock the null test is repeated, so two threads racing here still build only one
    // DgShipmentDao.
    if (dgShipmentDaoImpl != null) {
      return dgShipmentDaoImpl;
    } else {
      // All four getters lock on this same instance, so first calls to different getters also wait
      // for one another.
      synchronized(this) {
        if(dgShipmentDaoImpl == null) {
          dgShipmentDaoImpl = new DgShipmentDao(this);
        }
        return dgShipmentDaoImpl;
      }
    }
  }

  @Override
  public final SyncDao driverDao() {
    // Same pattern as shipmentDao, caching one SyncDao_Impl in driverDaoImpl and returning it as a
    // SyncDao.
    if (driverDaoImpl != null) {
      return driverDaoImpl;
    } else {
      synchronized(this) {
        if(driverDaoImpl == null) {
          driverDaoImpl = new SyncDao_Impl(this);
        }
        return driverDaoImpl;
      }
    }
  }

  @Override
  public final TripDao tripDao() {
    // Same pattern, caching one TripDao_Impl built with this database.
    if (tripDaoImpl != null) {
      return tripDaoImpl;
    } else {
      synchronized(this) {
        if(tripDaoImpl == null) {
          tripDaoImpl = new TripDao_Impl(this);
        }
        return tripDaoImpl;
      }
    }
  }

  @Override
  public final TruckTypeDao truckTypeDao() {
    // Same pattern, caching one TruckTypeDao_Impl; later calls skip the lock entirely.
    if (truckTypeDaoImpl != null) {
      return truckTypeDaoImpl;
    } else {
      synchronized(this) {
        if(truckTypeDaoImpl == null) {
          truckTypeDaoImpl = new TruckTypeDao_Impl(this);
        }
        return truckTypeDaoImpl;
      }
    }
  }
}
