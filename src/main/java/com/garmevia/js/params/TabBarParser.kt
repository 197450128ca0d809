/*
 * Builds a TabBar from a JSON object, treating every key as optional. Each lookup is wrapped in
 * runCatching, so a missing key or a value of the wrong type yields null at the top level. The
 * result is a partial TabBar suited to TabBar.merge.
 */
package com.garmevia.js.params

import org.json.JSONObject

fun JSONObject.fromJson(): TabBar {
    val show = runCatching { getBoolean("show") }.getOrNull()
    val activeTab = runCatching { getInt("activeTab") }.getOrNull()
    // If any entry in list is not a JSON object, the cast throws and the whole list becomes null,
    // not just that entry. Missing fields inside an entry default to 0 or an empty string.
    val list = runCatching {
        val array = getJSONArray("list")
        val tabs = ArrayList<TabBar.Tab>()
        for (i in 0 until array.length()) {
            with(array.get(i) as JSONObject) {
                tabs.add(
                    TabBar.Tab(
                        tabId = runCatching { getInt("tabId") }.getOrDefault(0),
                        tabName = runCatching { getString("tabName") }.getOrDefault(""),
                        tabIcon = runCatching { getString("tabIcon") }.getOrDefault(""),
                    )
                )
            }
        }
        tabs.toTypedArray()
    }.getOrNull()

    val badges = runCatching {
        val array = getJSONArray("badges")
        val badgeList = ArrayList<TabBar.Badge>()
        for (i in 0 until array.length()) {
            // As with tabs, a non-object entry makes badges null. Unlike the other badge fields, a
            // missing value stays null rather than defaulting to an empty string.
            with(array.get(i) as JSONObject) {
                badgeList.add(
                    TabBar.Badge(
                        tabId = runCatching { getInt("tabId") }.getOrDefault(0),
                        background = runCatching { getString("background") }.getOrDefault(""),
                        color = runCatching { getString("color") }.getOrDefault(""),
                        value = runCatching { getString("value") }.getOrNull(),
                    )
                )
            }
        }
        badgeList.toTypedArray()
    }.getOrNull()

    // A present but empty options object gives an Options with all fields null, which merge treats
    // as changing nothing.
    val options = runCatching {
        with(getJSONObject("options")) {
            TabBar.Options(
                background = runCatching { getString("background") }.getOrNull(),
                color = runCatching { getString("color") }.getOrNull(),
                selectedColor = runCatching { getString("selectedColor") }.getOrNull(),
                hasBorder = runCatching { getBoolean("hasBorder") }.getOrNull(),
                borderColor = runCatching { getString("borderColor") }.getOrNull()
            )
        }
    }.getOrNull()

    return TabBar(
        show = show,
        activeTab = activeTab,
        list = list,
        badges = badges,
        options = options
    )
}
