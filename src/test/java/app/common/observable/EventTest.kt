package app.common.observable

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class EventTest {

    @Test
    fun contentIsHandedOutOnceAndCanStillBePeeked() {
        val event = Event("open")

        assertEquals("open", event.getContentIfNotHandled())
        assertNull(event.getContentIfNotHandled())
        assertTrue(event.hasBeenHandled)
        assertEquals("open", event.peekContent())
    }

    @Test
    fun observerRunsOncePerEventAndSkipsNull() {
        val seen = mutableListOf<String>()
        val observer = EventObserver<String> { seen.add(it) }
        val event = Event("a")

        observer.onChanged(event)
        observer.onChanged(event)
        observer.onChanged(null)
        observer.onChanged(Event("b"))

        assertEquals(listOf("a", "b"), seen)
    }
}
