/*
 * Three timing verdicts: too late, too early or on time.
 */
package co.weldadex.mmdriver.commons.enums

enum class Punctuality {
    TOO_LATE,
    TOO_EARLY,
    ON_TIME,
}
