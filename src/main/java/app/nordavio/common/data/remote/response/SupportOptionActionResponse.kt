package app.nordavio.common.data.remote.response

import app.nordavio.common.domain.model.SupportOptionActionDomainModel
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.runBlocking
import com.squareup.moshi.JsonClass
import org.koin.mp.KoinPlatformTools
import app.usecase.GetAccountDataUseCase as GetSavedUserUseCase
import app.usecase.HasLoggedInUserUseCase
@JsonClass(generateAdapter = true)
data class SupportOptionActionResponse(
    val type: String?,
    val numbers: List<String>?,
    val message: String?,
    val url: String?,
    val title: String?,
    val iraqNumber: String?,
) {

    /**
     * Returns a random entry of numbers, or null when the list is empty. Example: with numbers [A,
     * B], iraqNumber B and a logged-out user, B is removed and A is returned.
     */
    private fun resolveSupportNumber(): String? {
        val getUserInformationUseCase = UserInformationHolder<GetSavedUserUseCase>().value
        val hasUserLoggedInUserUseCase = LoggedInUserHolder<HasLoggedInUserUseCase>().value

        // These defaults stay in place when a use case throws or the user has no phone number. The
        // Iraq number is then filtered out, just as it is for a logged-out user.
        var selectedCountryCode = ""
        var isUserLoggedIn = false

        runBlocking {
            try {
                selectedCountryCode =
                    getUserInformationUseCase.invoke()?.phoneNumber?.countryCode ?: ""
                isUserLoggedIn = hasUserLoggedInUserUseCase.invoke()
            } catch (e: Exception) {
                print(e.printStackTrace())
            }
        }

        val numbersList = mutableListOf<String>()
        numbers?.let { numbersList.addAll(it) }

        // The Iraq number is only offered to logged-in users with the +964 country code.
        if (!(selectedCountryCode == "+964" && isUserLoggedIn)) {
            iraqNumber?.takeIf { it.isNotBlank() }?.let {
                // remove drops only the first matching entry, so if the number is listed twice,
                // one copy stays in the list.
                numbersList.remove(it)
            }
        }

        return numbersList.randomOrNull()
    }

    enum class ActionType(val type: String) {
        CALL("call"), WHATSAPP("whatsApp"), WEB_VIEW("webView"), NONE("none")
    }

    /**
     * Matches the type string exactly, with case counting, so null or any unknown value becomes
     * NONE.
     */
    private fun String?.toActionType() = when (this) {
        ActionType.CALL.type -> ActionType.CALL
        ActionType.WHATSAPP.type -> ActionType.WHATSAPP
        ActionType.WEB_VIEW.type -> ActionType.WEB_VIEW
        else -> ActionType.NONE
    }

    fun toDomainModel() = SupportOptionActionDomainModel(
        type.toActionType(), message ?: "", url ?: "", title ?: "", resolveSupportNumber() ?: ""
    )

    /**
     * Looks the use case up in Koin on first read of `value`. `resolveSupportNumber`
     * builds a new holder each time, so the lookup runs on every call.
     */
    class UserInformationHolder<T> : KoinComponent {
        val value: T by lazy(KoinPlatformTools.defaultLazyMode()) {
            getKoin().get(GetSavedUserUseCase::class, null, null) as T
        }
    }

    class LoggedInUserHolder<T> : KoinComponent {
        val value: T by lazy(KoinPlatformTools.defaultLazyMode()) {
            getKoin().get(HasLoggedInUserUseCase::class, null, null) as T
        }
    }

}
