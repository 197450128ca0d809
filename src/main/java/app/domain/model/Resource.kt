package app.domain.model

sealed class Resource<out T> {

    data class Success<out T>(val data: T , val code : Int) : Resource<T>()

    sealed class Failure : Resource<Nothing>() {
        /**
         * error may be null, but the status code is always present.
         */
        data class ServerError(val error: ErrorDomainModel? , val code : Int) : Failure()
        data class NetworkError(val error: Throwable) : Failure()
        data class UnknownError(val error: Throwable) : Failure()
    }


    /**
     * A Success passed to toFailure loses its data and code and becomes an UnknownError.
     */
    companion object {
        // Maps a failure to a new failure of the same kind; anything else becomes an unknown error
        fun toFailure(resource: Resource<*>): Failure =
            when (resource) {
                is Failure.ServerError -> Failure.ServerError(
                    error = resource.error,
                    code = resource.code
                )
                is Failure.NetworkError -> Failure.NetworkError(error = resource.error)
                is Failure.UnknownError -> Failure.UnknownError(error = resource.error)
                else -> Failure.UnknownError(Throwable("UnknownError occurred"))
            }
    }


}
