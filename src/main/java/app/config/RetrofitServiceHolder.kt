package app.config

import app.nordavio.network.retrofit.NordavioRetrofitService

/**
 * Wraps the one NordavioRetrofitService instance passed in by the caller.
 */
class RetrofitServiceHolder(private val apiService: NordavioRetrofitService)
