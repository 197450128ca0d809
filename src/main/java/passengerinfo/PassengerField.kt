/*
 * Each entry carries the key its field uses in the save request, and the name entries map to the
 * English-name keys.
 */
package passengerinfo

/**
 * Request fields a passenger save can be refused for; the server names the field in its error.
 */
enum class PassengerField(val field: String) {
    PASSPORT_NUMBER("passportNumber"),
    ID_CARD_NUMBER("idCardNumber"),
    FIRST_NAME("englishFirstName"),
    LAST_NAME("englishLastName")
}
