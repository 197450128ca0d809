/*
 * Declares the Koin module that wires the app's shared data layer: preferences, a Room database
 * and its DAO, local stores, repositories, and one OkHttp client and one Retrofit instance from
 * which the services are created. Every definition except FlightReviewRepository is a single,
 * created lazily on first request and shared after that. Constructor arguments come from get(),
 * which Koin resolves by the expected type from the graph. bind also exposes each implementation
 * under an interface type, and several of those types are import aliases. A network call flows
 * from its Retrofit service through the shared Retrofit and its Moshi converter into the
 * OkHttpClient.
 */
package di3

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import app.nordavio.common.data.local.database.CommonModuleDataBase
import app.nordavio.common.data.remote.service.AccountRetrofitService
import app.nordavio.common.data.remote.service.AddUserStepEventRetrofitService
import app.nordavio.common.data.remote.service.ConfigurationRetrofitService
import app.nordavio.common.data.remote.service.ContactOptionsRetrofitService
import app.nordavio.common.data.remote.service.CountriesRetrofitService
import app.nordavio.common.data.remote.service.FlightRateAndReviewRetrofitService
import app.nordavio.common.data.remote.service.TicketRetrofitService
import app.nordavio.common.data.remote.service.UserSupportService
import app.nordavio.common.data.remote.service.price_calendar.FennoRexService
import app.nordavio.flight_pdp.data.remote.service.ZallaNixDetailRetrofitService
import app.nordavio.network.retrofit.NordavioRetrofitService
import app.nordavio.profile_static_pages.data.remote.service.ProfileStaticPageRetrofitService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import database.Migrations
import app.repository.ContactOptionsRepository
import app.repository.CountryRepository as CountriesRepository
import app.repository.CurrencyRepository as CurrencyStorage
import app.domain.store.FlightDetailState
import app.repository.LanguageRepository as LanguageStorage
import app.repository.SessionStore
import app.repository.CommonClientConfigRepository as SupportRepository
import app.repository.TicketDownloader
import app.repository.AccountRepository as UserInformationRepository
import app.repository.AddUserStepEventRepository as UserStepEventRepository
import app.repository.UserSupportStore
import app.network.interceptors.ContentLengthInterceptor
import app.network.interceptors.HeaderInterceptor
import app.network.interceptors.RetryInterceptor
import java.util.concurrent.TimeUnit
import app.network.call.CallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import app.data.repository.ContactOptionsRepositoryImpl
import app.data.repository.CountriesRepositoryImpl
import app.data.repository.CurrencyStorageImpl
import app.data.repository.DeviceTokenStorage
import app.data.repository.FlightDetailStore
import app.data.repository.FlightReviewRepository
import app.data.repository.LanguageStorageImpl
import app.data.repository.LocalSessionRepository
import app.data.repository.FennoRexRepository
import app.data.repository.SupportRepositoryImpl
import app.data.repository.TicketRepository
import app.data.repository.UserInformationRepositoryImpl
import app.data.repository.UserStepEventRepositoryImpl
import app.data.repository.UserSupportRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.domain.repository.ReviewRepository
import app.calendar.socket.FennoRexSocketListener
import token.TokenStorage

val commonModule = module {
    // There is one preferences file, "NORDAVIO", opened in private mode and shared by every
    // consumer. androidApplication() only works if Koin was started with an Android context.
    single<SharedPreferences> {
        androidApplication().getSharedPreferences(
            "NORDAVIO", Context.MODE_PRIVATE
        )
    }

    single {
        // BODY level logs request and response lines, headers and bodies on any client this
        // interceptor is added to.
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    //====================================database=============================================================
    single {
        // The database file is named after the class's fully qualified name, so moving or renaming
        // the class opens a new, empty file. Without a fallback, Room throws when opening a stored
        // version that the migrations from Migrations.getMigration() cannot reach.
        Room.databaseBuilder(androidApplication(), CommonModuleDataBase::class.java, CommonModuleDataBase::class.java.name).addMigrations(
            *Migrations.getMigration()
        ).build()
    }

    single {
        // The DAO comes from the single database, so every injection shares that one database
        // instance.
        get<CommonModuleDataBase>().commonDao
    }

    single { DeviceTokenStorage(get()) }

    //==========================Repository related store=======================================================//
    single { LocalSessionRepository(get()) } bind SessionStore::class
    // TokenStorage takes the Android context directly rather than a dependency resolved by get().
    single { TokenStorage(androidContext()) }
    // LanguageStorage and CurrencyStorage are import aliases for LanguageRepository and
    // CurrencyRepository. bind makes requests for those types return these same instances.
    single { LanguageStorageImpl(get()) } bind LanguageStorage::class
    single { CurrencyStorageImpl(get()) } bind CurrencyStorage::class
    //=========================================================================================================//

    //====================================Repository===========================================================

    single {
        // The bound type UserInformationRepository is the aliased AccountRepository. Both
        // arguments are resolved from their constructor parameter types.
        UserInformationRepositoryImpl(
            get(), get()
        )
    } bind UserInformationRepository::class

    single {
        ContactOptionsRepositoryImpl(get())
    } bind ContactOptionsRepository::class

    single {
        UserStepEventRepositoryImpl(get())
    } bind UserStepEventRepository::class

    single {
        UserSupportRepository(get())
    } bind UserSupportStore::class

    single {
        TicketRepository(get())
    } bind TicketDownloader::class

    single {
        // CountriesRepository aliases CountryRepository, and SupportRepository below aliases
        // CommonClientConfigRepository.
        CountriesRepositoryImpl(get())
    } bind CountriesRepository::class

    single {
        SupportRepositoryImpl(get())
    } bind SupportRepository::class

    //============================state holder=========================================================
    single {
        // A single store means every holder of FlightDetailState reads and writes the same state.
        FlightDetailStore()
    } bind FlightDetailState::class
    //====================================Retrofit=============================================================
    single { HeaderInterceptor(get()) }
    single { RetryInterceptor() }
    single { ContentLengthInterceptor() }
    single { Retrofit.Builder() }
    single { OkHttpClient.Builder() }
    single {
        // Application interceptors run in the order they were added. HeaderInterceptor sees each
        // request first, and RetryInterceptor then receives the request that has already passed
        // through it.
        val build = get<OkHttpClient.Builder>().apply {
            addInterceptor(get<HeaderInterceptor>())
            // Connect, read and write each get their own one-minute limit. They are not a total,
            // so one call can run longer than a minute overall.
            connectTimeout(1, TimeUnit.MINUTES)
            readTimeout(1, TimeUnit.MINUTES)
            writeTimeout(1, TimeUnit.MINUTES)
            addInterceptor(get<RetryInterceptor>())
        }.build()
        build
    }
    single {
        // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection. This instance is
        // local to the Retrofit converter and separate from the Moshi single registered for
        // sockets.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Retrofit rejects a base URL that does not end in "/"; service paths resolve under
        // "api/". The system property "api.base.url" points runs and tests at another server.
        get<Retrofit.Builder>().baseUrl(System.getProperty("api.base.url", "https://api.travel.example/api/")).client(get())
            .addCallAdapterFactory(CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }

    // Each service is created once from the shared Retrofit, so all of them use the same base URL,
    // client, call adapter and converter.
    single { get<Retrofit>().create(CountriesRetrofitService::class.java) }
    single { get<Retrofit>().create(AccountRetrofitService::class.java) }
    single { get<Retrofit>().create(TicketRetrofitService::class.java) }
    single { get<Retrofit>().create(ContactOptionsRetrofitService::class.java) }
    single { get<Retrofit>().create(AddUserStepEventRetrofitService::class.java) }
    single { get<Retrofit>().create(FlightRateAndReviewRetrofitService::class.java) }
    single { get<Retrofit>().create(UserSupportService::class.java) }
    single { get<Retrofit>().create(ConfigurationRetrofitService::class.java) }
    single { get<Retrofit>().create(FennoRexService::class.java) }
    single { get<Retrofit>().create(NordavioRetrofitService::class.java) }
    single { get<Retrofit>().create(ZallaNixDetailRetrofitService::class.java) }
    single { get<Retrofit>().create(ProfileStaticPageRetrofitService::class.java) }

    // factory builds a new FlightReviewRepository on every injection, unlike the singles around
    // it. Each new instance also answers requests for ReviewRepository.
    factory {
        FlightReviewRepository(get())
    } bind ReviewRepository::class

    single {
        FennoRexRepository(get())
    }

    //-------------------------------- Sockets ---------------------------------
    single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
    // Like the other singles, the listener is built only when something first injects it, and it
    // is shared after that.
    single { FennoRexSocketListener(get()) }
}
