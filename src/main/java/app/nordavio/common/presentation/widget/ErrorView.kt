/*
 * Shows an icon, a title and a subtitle for a Resource.Failure and connects the action button to a
 * retry callback. setError picks the content: a NetworkError caused by an UnknownHostException
 * gets the no-connection image and texts, and the other handled failures get the generic ones. The
 * layout is inflated without a parent and attached in init.
 */
package app.nordavio.common.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.nordavio.databinding2.ItemButtonTextsBinding
import java.net.UnknownHostException
import app.domain.model.Resource
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsPrimary

class ErrorView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding: ItemButtonTextsBinding = ItemButtonTextsBinding.inflate(inflater, null, false)

    /**
     * Pairs the failure to display with the lambda that the action button runs.
     */
    data class ErrorParam(
        val error: Resource.Failure,
        val doOnRetry: () -> Unit
    )

    init {
        addView(binding.root)
    }

    private fun retryOnClick(param: ErrorParam, view: View) {
        param.doOnRetry()
    }

    private fun showDefaultError() {
        showGenericError()
    }

    private fun showGenericError() {
        binding.iconView.setImageResource(DrawableIds.imgGenericError)
        binding.subtitleView.text = context.resources.getString(ResourceIdsPrimary.genericErrorSubtitle)
        binding.titleView.text = context.resources.getString(ResourceIdsPrimary.genericErrorTitle)
    }

    private fun setupNetworkError(errorResource: Resource.Failure) {
        // UnknownHostException comes from a failed host-name lookup, as when the device has no
        // connection. Any other network cause falls back to the generic error.
        if (errorResource is Resource.Failure.NetworkError && errorResource.error is UnknownHostException) {
            binding.iconView.setImageResource(DrawableIds.imgNoConnection)
            binding.subtitleView.text = context.resources.getString(ResourceIdsPrimary.noConnectionSubtitle)
            binding.titleView.text = context.resources.getString(ResourceIdsPrimary.noConnectionTitle)
        } else {
            showGenericError()
        }
    }

    fun setError(param: ErrorParam?) {
        // A null param leaves the current texts and the button listener as they were.
        if (param == null) return
        when (param.error) {
            is Resource.Failure.ServerError -> showDefaultError()
            is Resource.Failure.NetworkError -> setupNetworkError(param.error)
            is Resource.Failure.UnknownError -> showGenericError()
        }
        // The listener is replaced on each call, so the button always runs the most recent
        // callback.
        binding.actionButton.setOnClickListener { view ->
            retryOnClick(param, view)
        }
    }
}
