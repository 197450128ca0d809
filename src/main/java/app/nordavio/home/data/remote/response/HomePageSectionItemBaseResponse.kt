/*
 * Holds one home-page section as parsed, with its items kept as raw untyped maps.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomePageSectionItemBaseResponse(
		val type: String?,
		val title: String?,
		val titleLocale: String?,
		val items: List<Map<String, Any?>>?
	)
