/*
 * Gson model of a safety checklist reply, split into external and internal SafetyCheckItem lists.
 */
package co.weldadex.mmdriver.commons.model.response

import co.weldadex.mmdriver.commons.model.SafetyCheckItem
import com.google.gson.annotations.SerializedName

data class SafetyCheckListResponse (
    @SerializedName("data")
    val data: CheckList? = null
) {
    data class CheckList (
        @SerializedName("external")
        val external: List<SafetyCheckItem>? = null,
        @SerializedName("internal")
        val internal: List<SafetyCheckItem>? = null
    )
}
