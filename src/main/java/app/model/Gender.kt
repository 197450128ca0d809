/*
 * Maps text to a gender, ignoring case. "female" or "F" gives FEMALE, and any other input,
 * including empty or unknown text, gives MALE.
 */
package app.model

enum class Gender(
    val type: String,
    val shortType: String
) {
    MALE(
        type = "Male",
        shortType = "M",
    ),
    FEMALE(
        type = "Female",
        shortType = "F",
    );

    companion object {
        fun fromType(type: String): Gender {
            return when {
                type.equals(FEMALE.type, true) || type.equals(FEMALE.shortType, true) -> FEMALE
                else -> MALE
            }
        }
    }
}
