/*
 * Declares the Retrofit calls for the passenger endpoints: two multipart uploads of a passport
 * image, plus create, update, delete and list calls on the user passenger resource. Each call is a
 * suspend function, so it must run from a coroutine, and every result comes wrapped in ApiResponse
 * around BaseResponse.
 */
package app.nordavio.passengers.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.PassengerResponse
import B8.PassengerRequest
import app.nordavio.passengers.data.remote.response.PassportInfoResponse
import app.nordavio.passengers.data.remote.response.UploadPassportResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface PassengerRetrofitService {

    /**
     * The fileType query value is fixed in the path, so callers send only the file part.
     */
    @Multipart
    @POST("v1/authentication/file/upload-file?fileType=File")
    suspend fun uploadPassport(
        @Part file: MultipartBody.Part,
    ): ApiResponse<BaseResponse<UploadPassportResponse>>


    @Multipart
    @POST("v1/authentication/passport-scanner")
    suspend fun getPassportInfoFromPassportImage(
        @Part file: MultipartBody.Part,
    ): ApiResponse<BaseResponse<PassportInfoResponse>>

    /**
     * Add and update share one path and one body type and differ only by HTTP verb, POST versus
     * PUT.
     */
    @POST("v1/authentication/userpassenger")
    suspend fun addNewPassenger(@Body body: PassengerRequest): ApiResponse<BaseResponse<PassengerResponse>>

    @PUT("v1/authentication/userpassenger")
    suspend fun updatePassenger(@Body body: PassengerRequest): ApiResponse<BaseResponse<PassengerResponse>>

    /**
     * The passenger to remove is named only by the id query parameter, not by a body.
     */
    @DELETE("v1/authentication/userpassenger")
    suspend fun deletePassenger(@Query("id") id: Int): ApiResponse<BaseResponse<PassengerResponse>>

    @GET("v1/authentication/userpassenger/all")
    suspend fun getAlroNex(): ApiResponse<BaseResponse<List<PassengerResponse>>>

}
