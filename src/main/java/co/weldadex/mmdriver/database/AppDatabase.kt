/*
 * Declares the Room database with its four DAO accessors and holds the schema migrations that move
 * an existing on-device database from version 1 up to version 5. Each migration object covers one
 * version step. For example, a version 2 database upgraded to 5 runs 2→3, 3→4 and 4→5 in that
 * order, once these are registered with the database builder. A single shared instance can be kept
 * in the volatile companion field.
 */
package co.weldadex.mmdriver.database

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import app.dao.ShipmentDao
import app.dao.SyncDao
import app.dao.TripDao
import app.dao.TruckTypeDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun tripDao(): TripDao
    abstract fun shipmentDao(): ShipmentDao
    abstract fun driverDao(): SyncDao
    abstract fun truckTypeDao(): TruckTypeDao

    companion object {
        /**
         * Volatile so that a value assigned by one thread is visible to every thread that reads
         * it.
         */
        @Volatile
        var INSTANCE: AppDatabase? = null

        /**
         * Adds two nullable columns to trip, which existing rows receive as NULL, and creates the
         * driver table. After migrating, Room checks the resulting schema against the entities and
         * fails on any mismatch.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Each ALTER TABLE statement adds one column, because SQLite's ADD COLUMN takes a
                // single column per statement.
                database.execSQL(
                    "ALTER TABLE trip " +
                        "ADD COLUMN `local_updated_at` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE trip " +
                        "ADD COLUMN `drivers` TEXT"
                )
                // The table is created empty, so its NOT NULL columns need no default values.
                // Columns ending in _date or _at are stored as INTEGER.
                database.execSQL(
                    "CREATE TABLE driver " +
                        "(" +
                        "id INTEGER PRIMARY KEY NOT NULL, " +
                        "uuid TEXT NOT NULL, " +
                        "first_name TEXT NOT NULL, " +
                        "last_name TEXT NOT NULL, " +
                        "license_number TEXT NOT NULL, " +
                        "license_expiry_date INTEGER, " +
                        "driver_type TEXT NOT NULL, " +
                        "driver_type_id INTEGER NOT NULL, " +
                        "availability INTEGER NOT NULL, " +
                        "username TEXT NOT NULL, " +
                        "system_id TEXT NOT NULL, " +
                        "hub_id INTEGER NOT NULL, " +
                        "employment_start_date INTEGER NOT NULL, " +
                        "employment_end_date INTEGER, " +
                        "local_updated_at INTEGER" +
                        ")"
                )
            }
        }

        /**
         * Adds one nullable TEXT column to trip, and existing rows get NULL for it.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE trip " +
                            "ADD COLUMN `password` TEXT"
                )
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The shipment_detail_ columns sit in the same row as the dg_shipment columns,
                // because Room flattens an @Embedded object into its parent's table. Their names,
                // types and nullability must match what Room expects for DgShipmentEntity,
                // including the nullable delivery_date and local_updated_at.
                database.execSQL(
                    "CREATE TABLE dg_shipment " +
                            "(" +
                            "id INTEGER PRIMARY KEY NOT NULL, " +
                            "created_by TEXT, " +
                            "transit_by TEXT, " +
                            "received_by TEXT, " +
                            "delivery_date INTEGER, " +
                            // Shipment Details
                            "shipment_detail_id INTEGER NOT NULL, " +
                            "shipment_detail_uuid TEXT NOT NULL, " +
                            "shipment_detail_user_id TEXT NOT NULL, " +
                            "shipment_detail_mawb TEXT, " +
                            "shipment_detail_orig_hub_country TEXT NOT NULL, " +
                            "shipment_detail_orig_hub_id INTEGER NOT NULL, " +
                            "shipment_detail_orig_hub_name TEXT NOT NULL, " +
                            "shipment_detail_dest_hub_country TEXT NOT NULL, " +
                            "shipment_detail_dest_hub_id INTEGER NOT NULL, " +
                            "shipment_detail_dest_hub_name TEXT NOT NULL, " +
                            "shipment_detail_curr_hub_country TEXT NOT NULL, " +
                            "shipment_detail_curr_hub_id INTEGER NOT NULL, " +
                            "shipment_detail_curr_hub_name TEXT NOT NULL, " +
                            "shipment_detail_status TEXT NOT NULL, " +
                            "shipment_detail_orders_count INTEGER NOT NULL, " +
                            "shipment_detail_comments TEXT, " +
                            "shipment_detail_created_at INTEGER, " +
                            "shipment_detail_transit_at INTEGER, " +
                            "shipment_detail_completed_at INTEGER, " +
                            "shipment_detail_arrival_datetime INTEGER, " +
                            "shipment_detail_shipment_type TEXT NOT NULL, " +
                            "shipment_detail_shipment_entry_source TEXT NOT NULL, " +
                            "shipment_detail_reprocessed INTEGER NOT NULL, " +
                            "local_updated_at INTEGER" +
                            ")"
                )
            }
        }

        /**
         * Creates the truck_type table with an id primary key, a required truck_type text column
         * and the nullable local_updated_at column that the other tables also carry.
         */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE truck_type " +
                            "(" +
                            "id INTEGER PRIMARY KEY NOT NULL, " +
                            "truck_type TEXT NOT NULL, " +
                            "local_updated_at INTEGER" +
                            ")"
                )
            }
        }

    }
}
