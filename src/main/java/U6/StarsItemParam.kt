/*
 * One star-rating option, with its display title and a mutable selected flag.
 */
package U6

data class StarsItemParam(
    val star: Int,
    val title: String = "",
    var isSelected: Boolean
)
