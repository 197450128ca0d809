/*
 * Maps requirement text to enum values, falling back to NONE.
 */
package model

enum class RequirementType(val requirementType: String) {
    IDENTITY("Identity"),
    NONE("None");

    companion object {
        fun fromRequirementType(requirementType: String) =
            RequirementType.values().find {
                // The match ignores case, so "identity" gives IDENTITY.
                it.requirementType.equals(requirementType, true)
            }
                ?: NONE
    }
}
