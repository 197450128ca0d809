/*
 * Exposes a notice dialog's texts and icon, copied once from the given param into LiveData for
 * binding, and routes each button to its param callback.
 */
package app.nordavio.common.presentation.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.BaseViewModel
import app.nordavio.common.presentation.model.NoticeParam
import app.navigation.Destination

class NoticeDialogViewModel(
    private val param: NoticeParam
) : BaseViewModel() {

    val title: MutableLiveData<String> = MutableLiveData(param.title())
    val message: MutableLiveData<String> = MutableLiveData(param.message())
    val positiveLabel: MutableLiveData<String> = MutableLiveData(param.positiveLabel())
    val negativeLabel: MutableLiveData<String> = MutableLiveData(param.negativeLabel())
    val icon: MutableLiveData<Int> = MutableLiveData(param.icon())

    /**
     * The param callback runs before the NOTICE_DIALOG event is posted, and the negative button
     * keeps the same order.
     */
    fun onPositiveClick() {
        param.onPositive.invoke()
        postEvent(Destination.NOTICE_DIALOG)
    }

    fun onNegativeClick() {
        param.onNegative.invoke()
        postEvent(Destination.NOTICE_DIALOG)
    }
}
