package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

/**
 * The reply to a van or hub inbound. Its callers read nothing from it; a reply that parses means
 * the inbound was taken.
 */
@Keep
class InboundResponse
