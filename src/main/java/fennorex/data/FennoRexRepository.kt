package fennorex.data

/**
 * The price calendar's data source as the app module binds it; FennoRexRepositoryImpl is its
 * implementation.
 */
interface FennoRexRepository
