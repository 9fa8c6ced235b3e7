package app.dao;

import co.weldadex.mmdriver.commons.enums.ShipmentStatus;
import co.weldadex.mmdriver.database.entity.DgShipmentEntity;
import co.weldadex.mmdriver.database.entity.ShipmentEntity;

import app.statement.e_2;
import app.statement.q_2;

import app.db.f_2;

/**
 * Binds one DgShipmentEntity to the 29 placeholders of the INSERT in c(). The nested shipment is
 * flattened into the shipment_detail_ columns that the DAO readers rebuild it from.
 */
public final class DgShipmentInsertAdapter extends e_2 {
  public DgShipmentInsertAdapter(final q_2 db) {
    super(db);
  }

  /**
   * With INSERT OR REPLACE, a row that clashes with an existing one on a primary key or unique
   * constraint makes SQLite delete the old row and insert this one. The column order here fixes
   * the numeric indices used in e().
   */
  @Override
  public final String c() {
    return "INSERT OR REPLACE INTO `dg_shipment` (`id`,`created_by`,`transit_by`,`received_by`,`delivery_date`,`local_updated_at`,`shipment_detail_id`,`shipment_detail_uuid`,`shipment_detail_user_id`,`shipment_detail_mawb`,`shipment_detail_orig_hub_country`,`shipment_detail_orig_hub_id`,`shipment_detail_orig_hub_name`,`shipment_detail_dest_hub_country`,`shipment_detail_dest_hub_id`,`shipment_detail_dest_hub_name`,`shipment_detail_curr_hub_country`,`shipment_detail_curr_hub_id`,`shipment_detail_curr_hub_name`,`shipment_detail_status`,`shipment_detail_orders_count`,`shipment_detail_comments`,`shipment_detail_created_at`,`shipment_detail_transit_at`,`shipment_detail_completed_at`,`shipment_detail_arrival_datetime`,`shipment_detail_shipment_type`,`shipment_detail_shipment_entry_source`,`shipment_detail_reprocessed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void e(final f_2 statement, final Object o) {
    // Passing any other object type throws ClassCastException here.
    final DgShipmentEntity entity = (DgShipmentEntity) o;
    // Indices are 1-based and follow the column list in c(): 1 to 6 are the dg_shipment columns, 7
    // to 29 the shipment.
    statement.S(1, entity.getId());
    if (entity.getCreatedBy() == null) {
      statement.B(2);
    } else {
      statement.p(2, entity.getCreatedBy());
    }
    if (entity.getTransitBy() == null) {
      statement.B(3);
    } else {
      statement.p(3, entity.getTransitBy());
    }
    if (entity.getReceivedBy() == null) {
      statement.B(4);
    } else {
      statement.p(4, entity.getReceivedBy());
    }
    if (entity.getDeliveryDate() == null) {
      statement.B(5);
    } else {
      statement.S(5, entity.getDeliveryDate());
    }
    if (entity.getLocalUpdatedAt() == null) {
      statement.B(6);
    } else {
      statement.S(6, entity.getLocalUpdatedAt());
    }
    final ShipmentEntity _tmpShipment = entity.getShipment();
    // When the shipment is null, every index from 7 to 29 goes to B(), so each index gets exactly
    // one call on either path.
    if (_tmpShipment != null) {
      statement.S(7, _tmpShipment.getId());
      if (_tmpShipment.getUuid() == null) {
        statement.B(8);
      } else {
        statement.p(8, _tmpShipment.getUuid());
      }
      if (_tmpShipment.getUserId() == null) {
        statement.B(9);
      } else {
        statement.p(9, _tmpShipment.getUserId());
      }
      if (_tmpShipment.getMawb() == null) {
        statement.B(10);
      } else {
        statement.p(10, _tmpShipment.getMawb());
      }
      if (_tmpShipment.getOriginHubCountry() == null) {
        statement.B(11);
      } else {
        statement.p(11, _tmpShipment.getOriginHubCountry());
      }
      statement.S(12, _tmpShipment.getOriginHubId());
      if (_tmpShipment.getOriginHubName() == null) {
        statement.B(13);
      } else {
        statement.p(13, _tmpShipment.getOriginHubName());
      }
      if (_tmpShipment.getDestinationHubCountry() == null) {
        statement.B(14);
      } else {
        statement.p(14, _tmpShipment.getDestinationHubCountry());
      }
      statement.S(15, _tmpShipment.getDestinationHubId());
      if (_tmpShipment.getDestinationHubName() == null) {
        statement.B(16);
      } else {
        statement.p(16, _tmpShipment.getDestinationHubName());
      }
      if (_tmpShipment.getCurrentHubCountry() == null) {
        statement.B(17);
      } else {
        statement.p(17, _tmpShipment.getCurrentHubCountry());
      }
      statement.S(18, _tmpShipment.getCurrentHubId());
      if (_tmpShipment.getCurrentHubName() == null) {
        statement.B(19);
      } else {
        statement.p(19, _tmpShipment.getCurrentHubName());
      }
      final String _tmp;
      // Status is stored through toString(), while readers decode it with valueOf. It comes back
      // as the same constant only if toString() returns the constant's name. A null status goes to
      // B() and reads back as PENDING.
      final ShipmentStatus _tmp_1 = _tmpShipment.getStatus();
      if (_tmp_1 != null) {
        _tmp = _tmp_1.toString();
      } else {
        _tmp = null;
      }
      if (_tmp == null) {
        statement.B(20);
      } else {
        statement.p(20, _tmp);
      }
      statement.S(21, _tmpShipment.getOrdersCount());
      if (_tmpShipment.getComments() == null) {
        statement.B(22);
      } else {
        statement.p(22, _tmpShipment.getComments());
      }
      if (_tmpShipment.getCreatedAt() == null) {
        statement.B(23);
      } else {
        statement.S(23, _tmpShipment.getCreatedAt());
      }
      if (_tmpShipment.getTransitAt() == null) {
        statement.B(24);
      } else {
        statement.S(24, _tmpShipment.getTransitAt());
      }
      if (_tmpShipment.getCompletedAt() == null) {
        statement.B(25);
      } else {
        statement.S(25, _tmpShipment.getCompletedAt());
      }
      if (_tmpShipment.getArrivalDateTime() == null) {
        statement.B(26);
      } else {
        statement.S(26, _tmpShipment.getArrivalDateTime());
      }
      if (_tmpShipment.getShipmentType() == null) {
        statement.B(27);
      } else {
        statement.p(27, _tmpShipment.getShipmentType());
      }
      if (_tmpShipment.getShipmentEntrySource() == null) {
        statement.B(28);
      } else {
        statement.p(28, _tmpShipment.getShipmentEntrySource());
      }
      // Stored as 1 or 0; readers treat any non-zero value as true.
      final int _tmp_2 = _tmpShipment.getReprocessed() ? 1 : 0;
      statement.S(29, _tmp_2);
    } else {
      statement.B(7);
      statement.B(8);
      statement.B(9);
      statement.B(10);
      statement.B(11);
      statement.B(12);
      statement.B(13);
      statement.B(14);
      statement.B(15);
      statement.B(16);
      statement.B(17);
      statement.B(18);
      statement.B(19);
      statement.B(20);
      statement.B(21);
      statement.B(22);
      statement.B(23);
      statement.B(24);
      statement.B(25);
      statement.B(26);
      statement.B(27);
      statement.B(28);
      statement.B(29);
    }
  }
}
