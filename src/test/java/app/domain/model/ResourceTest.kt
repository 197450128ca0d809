/*
 * Checks how toResult maps the network response types into Resource values, and how
 * Resource.toFailure treats a failure and a success.
 */
package app.domain.model

import app.nordavio.common.data.remote.response.ErrorResponse
import app.nordavio.common.data.remote.response.NetworkError
import app.nordavio.common.data.remote.response.ServerError
import app.nordavio.common.data.remote.response.Success
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ResourceTest {

    @Test
    fun successCarriesTheProcessedDataAndItsCode() {
        // Success(3, 201) runs the mapper on 3 to get 6 and keeps the 201 code.
        assertEquals(Resource.Success(6, 201), Success(3, 201).toResult { it * 2 })
    }

    @Test
    fun failuresKeepTheirKindAndASuccessBecomesUnknown() {
        val server = ServerError(ErrorResponse("phone", "Invalid", null, "E1"), 422).toResult { 0 }
        // The null third field of ErrorResponse arrives as an empty string in ErrorDomainModel;
        // the field and code stay as given.
        assertEquals(Resource.Failure.ServerError(ErrorDomainModel("phone", "Invalid", "", "E1"), 422), server)
        val offline = IOException("offline")
        assertEquals(Resource.Failure.NetworkError(offline), NetworkError(offline).toResult { 0 })
        // A failure passed to toFailure comes back equal, while a success becomes UnknownError.
        assertEquals(server, Resource.toFailure(server))
        assertTrue(Resource.toFailure(Resource.Success(1, 200)) is Resource.Failure.UnknownError)
    }
}
