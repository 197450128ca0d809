/*
 * Function object that maps a wrapped hotel home-page sections response to domain sections through
 * toSections.
 */
package repository

import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.home.data.remote.response.HomePageSectionsResponse
import trips.domain.model.HomePageSections

object HotelHomeSectionMapper : (BaseResponse<HomePageSectionsResponse>?) -> HomePageSections {
    override fun invoke(result: BaseResponse<HomePageSectionsResponse>?): HomePageSections {
        // Throws NullPointerException when either the response or its payload is null.
        return result?.result
            ?.toSections()!!
    }
}
