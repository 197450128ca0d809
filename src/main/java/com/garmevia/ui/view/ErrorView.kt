/*
 * Shows an error panel with a title, a description, an optional logo and a retry button. Each
 * public show method takes its texts from string resources or from the caller and hands them to
 * showError, which fills the views, makes this view visible and wires up the retry action.
 */
package com.garmevia.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.garmevia.R
import utils.bindView
import utils.hide
import utils.show
import utils.showIf

internal class ErrorView : FrameLayout {

    private val errorTitle by bindView<TextView>(R.id.tv_error_title)
    private val errorDescription by bindView<TextView>(R.id.tv_error_description)
    private val garmeviaLogo by bindView<ImageView>(R.id.iv_garmevia_logo)
    private val retryBtn by bindView<Button>(R.id.btn_retry)
    private val retryProgressBar by bindView<ProgressBar>(R.id.progress_bar)

    var garmeviaLogoVisible = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.garmevia_ui_error_view, this)
    }

    fun showDefaultError(onRetry: () -> Unit) {
        val title = context.getString(R.string.error_view_default_error_title)
        val description = context.getString(R.string.error_view_default_error_text)
        showError(title, description, onRetry)
    }

    fun showUnavailableError(onRetry: () -> Unit) {
        val title = context.getString(R.string.error_view_not_available_error_title)
        val description = context.getString(R.string.error_view_not_available_error_text)
        showError(title, description, onRetry)
    }

    fun showInternetError(onRetry: () -> Unit) {
        val title = context.getString(R.string.error_view_internet_error_title)
        val description = context.getString(R.string.error_view_internet_error_text)
        showError(title, description, onRetry)
    }

    /**
     * Pairs the default title with a description supplied by the caller.
     */
    fun showErrorText(text: String, onRetry: () -> Unit) {
        val title = context.getString(R.string.error_view_default_error_title)
        showError(title, text, onRetry)
    }

    /**
     * Shows the retry button and hides the progress bar on every call, because a previous retry
     * click leaves them the other way round.
     */
    private fun showError(title: String, description: String, onRetry: () -> Unit) {
        errorTitle.text = title
        errorDescription.text = description
        this.show()
        retryBtn.show()
        retryProgressBar.hide()
        // Replaces any earlier listener. After a click the button stays hidden and the progress
        // bar stays shown until showError runs again.
        retryBtn.setOnClickListener {
            retryBtn.hide()
            retryProgressBar.show()
            onRetry()
        }
        // garmeviaLogoVisible is read only here, so changing it affects the next error shown.
        garmeviaLogo.showIf(garmeviaLogoVisible)
    }
}
