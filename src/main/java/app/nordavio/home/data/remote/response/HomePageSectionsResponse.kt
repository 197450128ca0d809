/*
 * Holds the list of raw home-page sections and turns it into the domain HomePageSections.
 * toSections walks the sections in order and picks a concrete item type from each section's type
 * string. It re-serialises the raw item maps through org.json into a JSON array string and parses
 * that with a fresh Moshi instance into typed item responses, which are then mapped to domain
 * items. Sections whose type matches no SectionType value, including a null type, are dropped, so
 * the output keeps the input order minus those.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.json.JSONArray
import trips.domain.model.HomePageSection
import trips.domain.model.HomePageSections

@JsonClass(generateAdapter = true)
data class HomePageSectionsResponse(
  val options: List<HomePageSectionItemBaseResponse>
)
{


  // Re-parses each section's raw items by its type; sections of unknown type are skipped.
  fun toSections():HomePageSections{

    val items = options

    val resultl = mutableListOf<HomePageSection>()

    // Built once per call and shared by all six branches below.
    val moshi = Moshi.Builder().build()

    items.forEach { item ->

      val type = item.type
      // Missing titles become empty strings so every domain section gets non-null text.
      val title = item.title ?: ""
      val titleLocale = item.titleLocale ?: ""

      // Type strings map to sections as TopFlight to Sixth, TopHotels to Second, Airline to Third,
      // BannerSlider to First, ValueProposition to Fourth and Feedback to Fifth; matching is exact
      // and case-sensitive.
      val result: HomePageSection? = when(type){

        SectionType.TOP_FLIGHT.type -> {

          val adapter = moshi.adapter<List<HomePageTopFlightItemResponse>>(
            Types.newParameterizedType(List::class.java, HomePageTopFlightItemResponse::class.java)
          )
          // The raw maps are turned back into JSON text so Moshi can read them as typed objects,
          // and orEmpty below turns a null parse result into an empty item list. Nothing here
          // catches a parse exception, so one malformed section ends the whole call.
          val list =  adapter.fromJson(JSONArray(item.items).toString())
          HomePageSection.HomePageSectionSixth(
            title = title,
            titleLocale = titleLocale,
            items = list.orEmpty().map { it.toDomainModel() }
          )
        }

        SectionType.TOP_HOTELS.type -> {

          val adapter = moshi.adapter<List<HomePageTopHotelDestinationItemResponse>>(
            Types.newParameterizedType(List::class.java, HomePageTopHotelDestinationItemResponse::class.java)
          )
          val list =  adapter.fromJson(JSONArray(item.items).toString())
          HomePageSection.HomePageSectionSecond(
            title = title,
            titleLocale = titleLocale,
            items = list.orEmpty().map { it.toDomainModel() }
          )
        }

        SectionType.AIRLINE.type -> {

          val adapter = moshi.adapter<List<HomePageAirlineItemResponse>>(
            Types.newParameterizedType(List::class.java, HomePageAirlineItemResponse::class.java))
          val list =  adapter.fromJson(JSONArray(item.items).toString())
          HomePageSection.HomePageSectionThird(
            title = title,
             titleLocale = titleLocale,
             items = list.orEmpty().map { it.toDomain() }
          )
        }


        SectionType.BANNER_SLIDER.type -> {
          val adapter = moshi.adapter<List<HomePageBannerSliderItemResponse>>(
            Types.newParameterizedType(List::class.java, HomePageBannerSliderItemResponse::class.java))
          val list =  adapter.fromJson(JSONArray(item.items).toString())
          HomePageSection.HomePageSectionFirst(
            title = title,
            titleLocale = titleLocale,
            items = list.orEmpty().map { it.toDomain() }
          )
        }

        SectionType.VALUE_PROPOSITION.type-> {

          val adapter = moshi.adapter<List<HomePageValuePropositionItemResponse>>(
            Types.newParameterizedType(List::class.java, HomePageValuePropositionItemResponse::class.java)
          )
          val list =  adapter.fromJson(JSONArray(item.items).toString())
          HomePageSection.HomePageSectionFourth(
            title = title,
            titleLocale = titleLocale,
            items = list.orEmpty().map { it.toDomainModel() }
          )
        }

        SectionType.FEEDBACK.type -> {
          val adapter = moshi.adapter<List<HomePageFeedbackItemResponse>>(
            Types.newParameterizedType(List::class.java, HomePageFeedbackItemResponse::class.java))
          val list =  adapter.fromJson(JSONArray(item.items).toString())
          HomePageSection.HomePageSectionFifth(
            title = title,
            titleLocale = titleLocale,
            items = list.orEmpty().map { it.toDomain() }
          )
        }

        else -> null
      }

      // For example, types [TopFlight, Promo, Feedback] give two sections, Sixth and then Fifth.
      if (result != null)
        resultl.add(result)
    }

    return HomePageSections(
      sections = resultl
    )

  }

  /**
   * Each type value is the exact string compared against a section's type field.
   */
  enum class SectionType(val type: String) {
    // 0
    TOP_FLIGHT("TopFlight"),
    // 1
    AIRLINE("Airline"),
    // 2
    BANNER_SLIDER("BannerSlider"),
    // 3
    VALUE_PROPOSITION("ValueProposition"),
    // 4
    FEEDBACK("Feedback"),
    // 5
    TOP_HOTELS("TopHotels"),

  }

}
