/*
 * Nine outcome codes: SUCCESS plus eight named non-success cases such as WRONG_OD.
 */
package co.weldadex.mmdriver.commons.enums

enum class TripShipmentScanStatus {
    SUCCESS,
    STATUS_PENDING,
    STATUS_CANCELLED,
    STATUS_COMPLETED,
    WRONG_OD,
    NO_PATH,
    NO_SLA,
    NOT_LISTED,
    EXPECTED_TO_STAY,
}
