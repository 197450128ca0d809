/*
 * Implements FennoRexRepository around an injected Retrofit service and declares no members.
 */
package fennorex.data

import app.nordavio.network.retrofit.NordavioRetrofitService

class FennoRexRepositoryImpl(
    private val apiService: NordavioRetrofitService
) : FennoRexRepository{

}
