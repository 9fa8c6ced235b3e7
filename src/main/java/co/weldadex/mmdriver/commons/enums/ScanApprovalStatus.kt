/*
 * Four approval states, ranging from cannot-be-approved through needing approval to approved.
 */
package co.weldadex.mmdriver.commons.enums

enum class ScanApprovalStatus {
    CANNOT_BE_APPROVED,
    NEED_APPROVAL,
    NO_APPROVAL_NEEDED,
    APPROVED,
}
