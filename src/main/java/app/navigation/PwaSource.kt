/*
 * Lists where a PWA launch came from, each with the string form that is sent in intent extras.
 */
package app.navigation

enum class PwaSource(val typeName: String) {
    SEARCH("from_search_module"),
    START("from_app_start"),
    MY_TRIPS("from_my_trips_module"),
    LOGIN("login"),
    NONE("");

    companion object {
        /**
         * Compares the input against each typeName in turn; any string that matches none of them
         * yields NONE, so this never throws.
         */
        fun fromType(type: String): PwaSource {
            return when (type) {
                SEARCH.typeName -> SEARCH
                START.typeName -> START
                MY_TRIPS.typeName -> MY_TRIPS
                LOGIN.typeName -> LOGIN
                else -> NONE
            }
        }
    }
}
