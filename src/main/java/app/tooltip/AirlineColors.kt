/*
 * Gives each airport code found in a list of flight proposals a text and background colour pair
 * for tooltips. Six resource pairs are pushed onto a stack in init, and assignColors then walks
 * the proposals once. Arrival-side codes pop the next pair, departure-side codes are marked for
 * the default pair, and any code that comes after the sixth popped pair also falls to the default.
 * All assignment happens at construction, so later lookups through resolver only read the finished
 * map.
 */
package app.tooltip

import android.content.Context
import androidx.core.content.ContextCompat
import app.common.strings.R
import app.nordavio.common.domain.model.ZallaNixDomainModel
import java.util.Stack

class AirlineColors(
    private val context: Context,
    private val proposals: List<ZallaNixDomainModel>
) {
    /**
     * Keyed by IATA code. assignColor skips codes that are already present, but assignColors
     * writes departure-side codes unconditionally, so they replace a pair popped earlier.
     */
    private val colorMap: MutableMap<String, ColorPair> = mutableMapOf()

    /**
     * Pairs leave in reverse push order, so the first code assigned gets pair 6 and the sixth gets
     * pair 1.
     */
    private val colorStack: Stack<ColorPair> = Stack()
    val resolver = ColorResolver()
    private val defaultColor: ColorPair

    init {
        colorStack.push(
            createColorPair(
                textColorRes = R.color.iata_text_1,
                backgroundTintRes = R.color.iata_background_1
            )
        )


        colorStack.push(
            createColorPair(
                textColorRes = R.color.iata_text_2,
                backgroundTintRes = R.color.iata_background_2
            )
        )


        colorStack.push(
            createColorPair(
                textColorRes = R.color.iata_text_3,
                backgroundTintRes = R.color.iata_background_3
            )
        )


        colorStack.push(
            createColorPair(
                textColorRes = R.color.iata_text_4,
                backgroundTintRes = R.color.iata_background_4
            )
        )


        colorStack.push(
            createColorPair(
                textColorRes = R.color.iata_text_5,
                backgroundTintRes = R.color.iata_background_5
            )
        )


        colorStack.push(
            createColorPair(
                textColorRes = R.color.iata_text_6,
                backgroundTintRes = R.color.iata_background_6
            )
        )


        // Runs after all six pushes, so the stack is full when codes are handed out.
        assignColors()


        defaultColor = createColorPair(
            textColorRes = R.color.iata_text_default,
            backgroundTintRes = R.color.iata_background_default
        )


    }

    private fun createColorPair(
        textColorRes: Int,
        backgroundTintRes: Int
    ): ColorPair {
        return ColorPair(
            ContextCompat.getColor(context, textColorRes),
            ContextCompat.getColor(context, backgroundTintRes)
        )
    }

    /**
     * When the stack is empty, pop throws EmptyStackException, and the catch turns that into the
     * default pair. A code already in the map keeps its pair and uses up nothing.
     */
    private fun assignColor(
        key: String
    ) {
        (key.takeIf { colorMap.containsKey(key).not() })?.let {
            try {
                val colorPair = colorStack.pop()
                colorMap[it] = colorPair
            } catch (exception: Exception) {
                colorMap[it] = defaultColor
            }
        }
    }

    /**
     * Example: proposals A to B and then B to C first give B pair 6. The second proposal then
     * overwrites B with the default because B is its origin, and C gets pair 5.
     */
    private fun assignColors() {
        proposals.forEach { proposal ->
            colorMap[proposal.leavingFlightGroup.origin] = defaultColor
            assignColor(proposal.leavingFlightGroup.destination)

            proposal.returningFlightGroup?.let { returningFlightGroup ->

                colorMap[returningFlightGroup.destination] = defaultColor
                assignColor(returningFlightGroup.origin)
            }
        }
    }

    inner class ColorResolver {

        /**
         * Codes never seen in the proposals, and codes marked for the default, come back as
         * defaultColor.
         */
        fun resolve(iataCode: String): ColorPair {
            return colorMap[iataCode] ?: defaultColor
        }

    }

    /**
     * Value type: two pairs are equal when both colour ints match, and hashCode combines them as
     * 31 * textColor + backgroundTint.
     */
    class ColorPair(val textColor: Int, val backgroundTint: Int) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ColorPair) return false
            if (textColor != other.textColor)
                return false
            if (backgroundTint != other.backgroundTint) return false
            return true
        }

        override fun hashCode(): Int {
            var result = textColor
            result = 31 * result + backgroundTint
            return result
        }

        override fun toString(): String {
            return "Color(textColor=$textColor, backgroundTint=$backgroundTint)"
        }


    }
}
