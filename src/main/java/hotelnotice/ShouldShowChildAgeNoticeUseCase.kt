/*
 * Decides the child-age notice from the children count alone: any count above zero shows it.
 */
package hotelnotice

/**
 * The hotel passengers list explains child ages whenever the stay has children, whatever the
 * destination country.
 */
class ShouldShowChildAgeNoticeUseCase {
    operator fun invoke(destinationCountry: String, children: Int): Boolean = children > 0
}
