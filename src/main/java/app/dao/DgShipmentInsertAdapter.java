package app.dao;

import co.weldadex.mmdriver.commons.enums.ShipmentStatus;
import co.weldadex.mmdriver.database.entity.DgShipmentEntity;
import co.weldadex.mmdriver.database.entity.ShipmentEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds one DgShipmentEntity to the 29 placeholders of the INSERT in createQuery(). The nested shipment is
 * flattened into the shipment_detail_ columns that the DAO readers rebuild it from.
 */
public final class DgShipmentInsertAdapter extends EntityInsertionAdapter {
  public DgShipmentInsertAdapter(final RoomDatabase db) {
    super(db);
  }

  /**
   * With INSERT OR REPLACE, a row that clashes with an existing one on a primary key or unique
   * constraint makes SQLite delete the old row and insert this one. The column order here fixes
   * the numeric indices used in bind().
   */
  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `dg_shipment` (`id`,`created_by`,`transit_by`,`received_by`,`delivery_date`,`local_updated_at`,`shipment_detail_id`,`shipment_detail_uuid`,`shipment_detail_user_id`,`shipment_detail_mawb`,`shipment_detail_orig_hub_country`,`shipment_detail_orig_hub_id`,`shipment_detail_orig_hub_name`,`shipment_detail_dest_hub_country`,`shipment_detail_dest_hub_id`,`shipment_detail_dest_hub_name`,`shipment_detail_curr_hub_country`,`shipment_detail_curr_hub_id`,`shipment_detail_curr_hub_name`,`shipment_detail_status`,`shipment_detail_orders_count`,`shipment_detail_comments`,`shipment_detail_created_at`,`shipment_detail_transit_at`,`shipment_detail_completed_at`,`shipment_detail_arrival_datetime`,`shipment_detail_shipment_type`,`shipment_detail_shipment_entry_source`,`shipment_detail_reprocessed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object o) {
    // Passing any other object type throws ClassCastException here.
    final DgShipmentEntity entity = (DgShipmentEntity) o;
    // Indices are 1-based and follow the column list in createQuery(): 1 to 6 are the dg_shipment columns, 7
    // to 29 the shipment.
    statement.bindLong(1, entity.getId());
    if (entity.getCreatedBy() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getCreatedBy());
    }
    if (entity.getTransitBy() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getTransitBy());
    }
    if (entity.getReceivedBy() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getReceivedBy());
    }
    if (entity.getDeliveryDate() == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, entity.getDeliveryDate());
    }
    if (entity.getLocalUpdatedAt() == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, entity.getLocalUpdatedAt());
    }
    final ShipmentEntity _tmpShipment = entity.getShipment();
    // When the shipment is null, every index from 7 to 29 goes to bindNull(), so each index gets exactly
    // one call on either path.
    if (_tmpShipment != null) {
      statement.bindLong(7, _tmpShipment.getId());
      if (_tmpShipment.getUuid() == null) {
        statement.bindNull(8);
      } else {
        statement.bindString(8, _tmpShipment.getUuid());
      }
      if (_tmpShipment.getUserId() == null) {
        statement.bindNull(9);
      } else {
        statement.bindString(9, _tmpShipment.getUserId());
      }
      if (_tmpShipment.getMawb() == null) {
        statement.bindNull(10);
      } else {
        statement.bindString(10, _tmpShipment.getMawb());
      }
      if (_tmpShipment.getOriginHubCountry() == null) {
        statement.bindNull(11);
      } else {
        statement.bindString(11, _tmpShipment.getOriginHubCountry());
      }
      statement.bindLong(12, _tmpShipment.getOriginHubId());
      if (_tmpShipment.getOriginHubName() == null) {
        statement.bindNull(13);
      } else {
        statement.bindString(13, _tmpShipment.getOriginHubName());
      }
      if (_tmpShipment.getDestinationHubCountry() == null) {
        statement.bindNull(14);
      } else {
        statement.bindString(14, _tmpShipment.getDestinationHubCountry());
      }
      statement.bindLong(15, _tmpShipment.getDestinationHubId());
      if (_tmpShipment.getDestinationHubName() == null) {
        statement.bindNull(16);
      } else {
        statement.bindString(16, _tmpShipment.getDestinationHubName());
      }
      if (_tmpShipment.getCurrentHubCountry() == null) {
        statement.bindNull(17);
      } else {
        statement.bindString(17, _tmpShipment.getCurrentHubCountry());
      }
      statement.bindLong(18, _tmpShipment.getCurrentHubId());
      if (_tmpShipment.getCurrentHubName() == null) {
        statement.bindNull(19);
      } else {
        statement.bindString(19, _tmpShipment.getCurrentHubName());
      }
      final String _tmp;
      // Status is stored through toString(), while readers decode it with valueOf. It comes back
      // as the same constant only if toString() returns the constant's name. A null status goes to
      // bindNull() and reads back as PENDING.
      final ShipmentStatus _tmp_1 = _tmpShipment.getStatus();
      if (_tmp_1 != null) {
        _tmp = _tmp_1.toString();
      } else {
        _tmp = null;
      }
      if (_tmp == null) {
        statement.bindNull(20);
      } else {
        statement.bindString(20, _tmp);
      }
      statement.bindLong(21, _tmpShipment.getOrdersCount());
      if (_tmpShipment.getComments() == null) {
        statement.bindNull(22);
      } else {
        statement.bindString(22, _tmpShipment.getComments());
      }
      if (_tmpShipment.getCreatedAt() == null) {
        statement.bindNull(23);
      } else {
        statement.bindLong(23, _tmpShipment.getCreatedAt());
      }
      if (_tmpShipment.getTransitAt() == null) {
        statement.bindNull(24);
      } else {
        statement.bindLong(24, _tmpShipment.getTransitAt());
      }
      if (_tmpShipment.getCompletedAt() == null) {
        statement.bindNull(25);
      } else {
        statement.bindLong(25, _tmpShipment.getCompletedAt());
      }
      if (_tmpShipment.getArrivalDateTime() == null) {
        statement.bindNull(26);
      } else {
        statement.bindLong(26, _tmpShipment.getArrivalDateTime());
      }
      if (_tmpShipment.getShipmentType() == null) {
        statement.bindNull(27);
      } else {
        statement.bindString(27, _tmpShipment.getShipmentType());
      }
      if (_tmpShipment.getShipmentEntrySource() == null) {
        statement.bindNull(28);
      } else {
        statement.bindString(28, _tmpShipment.getShipmentEntrySource());
      }
      // Stored as 1 or 0; readers treat any non-zero value as true.
      final int _tmp_2 = _tmpShipment.getReprocessed() ? 1 : 0;
      statement.bindLong(29, _tmp_2);
    } else {
      statement.bindNull(7);
      statement.bindNull(8);
      statement.bindNull(9);
      statement.bindNull(10);
      statement.bindNull(11);
      statement.bindNull(12);
      statement.bindNull(13);
      statement.bindNull(14);
      statement.bindNull(15);
      statement.bindNull(16);
      statement.bindNull(17);
      statement.bindNull(18);
      statement.bindNull(19);
      statement.bindNull(20);
      statement.bindNull(21);
      statement.bindNull(22);
      statement.bindNull(23);
      statement.bindNull(24);
      statement.bindNull(25);
      statement.bindNull(26);
      statement.bindNull(27);
      statement.bindNull(28);
      statement.bindNull(29);
    }
  }
}
