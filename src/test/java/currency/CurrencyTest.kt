package currency

import org.junit.Assert.assertEquals
import org.junit.Test

class CurrencyTest {

    @Test
    fun codesMatchIgnoringCaseAndAnyOtherCodeIsEmpty() {
        assertEquals(Currency.USD, Currency.fromCode("usd"))
        assertEquals(Currency.IQD, Currency.fromKeyword("IQD"))
        assertEquals(Currency.EMPTY, Currency.fromCode("EUR"))
        assertEquals(Currency.EMPTY, Currency.fromCode(""))
        assertEquals(Currency.EMPTY, Currency.fromCode(null))
    }
}
