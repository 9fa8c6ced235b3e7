/*
 * Two sound kinds, success and error, with no extra values attached.
 */
package co.weldadex.mmdriver.commons.enums

enum class SoundType {
    SUCCESS,
    ERROR,
}
