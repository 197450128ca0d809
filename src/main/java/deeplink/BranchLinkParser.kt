/*
 * Returns the canonical URL parameter of the link. It returns null when the parameters are null,
 * or when the value is missing or blank.
 */
package deeplink

import org.json.JSONObject

/**
 * Reads the page a Branch link points at from the link's session parameters.
 */
object BranchLinkParser {

    private const val CANONICAL_URL = "\$canonical_url"

    fun parse(referringParams: JSONObject?): String? =
        referringParams?.optString(CANONICAL_URL)?.takeIf { it.isNotBlank() }
}
