package co.weldadex.mmdriver.commons.model.response

import co.weldadex.mmdriver.commons.model.SafetyCheckItem
import d9.c_2

/**
 * Every default is null, so data and both lists may be absent; handle null apart from empty.
 */
data class SafetyCheckListResponse (
    @c_2("data")
    val data: CheckList? = null
) {
    data class CheckList (
        @c_2("external")
        val external: List<SafetyCheckItem>? = null,
        @c_2("internal")
        val internal: List<SafetyCheckItem>? = null
    )
}
