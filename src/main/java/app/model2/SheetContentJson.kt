/*
 * Parses sheet content without failing on missing fields: header defaults to an empty string and
 * items default to an empty list.
 */
package app.model2

import org.json.JSONObject

fun JSONObject.parseSheetContent(): SheetContent {
    val header = runCatching { getString("header") }.getOrDefault("")
    // If list is absent or any element is not an object, every item is dropped, not just the bad
    // one.
    val items = runCatching {
        getJSONArray("list").let { array ->
            (0 until array.length())
                .map { array.getJSONObject(it) }
                .map {
                    SheetContent.SheetItem(
                        id = runCatching { it.getInt("id") }.getOrDefault(0),
                        text = runCatching { it.getString("text") }.getOrDefault(""),
                        role = runCatching { it.getString("role") }.getOrNull(),
                    )
                }
        }
    }.getOrNull() ?: emptyList()
    return SheetContent(header, items)
}
