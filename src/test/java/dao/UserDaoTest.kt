package dao

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.nordavio.common.data.local.database.CommonModuleDataBase
import entity.UserInformationEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserDaoTest {
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(), CommonModuleDataBase::class.java
    ).allowMainThreadQueries().build()

    private fun user(id: String, name: String) =
        UserInformationEntity(id, name, "Karim", "1990-01-01T00:00:00", "", "", "", "", "7701234567", "+964", "", "", "sara")

    @After
    fun tearDown() = database.close()

    @Test
    fun storedUserIsReadBackReplacedAndCleared() = runBlocking {
        val dao = database.commonDao
        dao.insert(user("7", "Sara"))
        dao.insert(user("7", "Sarah"))
        assertEquals(listOf(user("7", "Sarah")), dao.getAll())
        assertEquals("Sarah", dao.getAll().single().toDomainModel().name)
        dao.clear()
        assertTrue(dao.getAll().isEmpty())
    }
}
