/*
 * Lists the community types and parses a nullable name into one of them with fromName.
 */
package trips.domain.model

enum class CommunityType {
    COMMUNITY,
    NONE;

    companion object {
        /**
         * Matches ignoring case, so "community" gives COMMUNITY; a null or unknown name gives
         * NONE.
         */
        fun fromName(name: String?): CommunityType {
            if (name == null) return NONE
            for (type in values()) {
                if (type.name.equals(name, true)) return type
            }
            return NONE
        }
    }

}
