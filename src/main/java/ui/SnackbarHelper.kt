/*
 * Shows a snackbar with a custom look chosen by status: a success icon and background, or an error
 * icon and background. The snackbar is created with empty text, and an inflated view is inserted
 * as the first child of its layout with the default background made transparent. A tap anywhere on
 * it runs the caller's action and then dismisses it. An optional offset lifts it above its usual
 * position.
 */
package ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import app.nordavio.databinding2.ItemTextImageBinding
import app.common.strings.DrawableIds
import model.StatusType

object SnackbarHelper {

    /**
     * The caller's action runs first, so it executes while the snackbar is still showing.
     */
    private fun handleActionClick(
        onClick: () -> Unit,
        snackbar: Snackbar,
        view: View
    ) {

        onClick()
        snackbar.dismiss()

    }

    fun show(
        triggeredView: View,
        title: String,
        status: StatusType,
        duration: PayData,
        integer: Int? = null,
        onClick: () -> Unit
    ) {

        val context = triggeredView.context

        val snackbar =
            Snackbar.make(triggeredView, "", duration.lengthLong)

        // Inflate the custom content shown inside the snackbar
        val view = ItemTextImageBinding.inflate(LayoutInflater.from(context))

        // Any status other than SUCCESS gets the error icon and background.
        if (status == StatusType.SUCCESS) {
            view.imageView.setImageDrawable(
                ContextCompat.getDrawable(context, DrawableIds.icSuccess)
            )
            view.root.setBackgroundResource(DrawableIds.bgSuccess)
        } else {
            view.imageView.setImageDrawable(
                ContextCompat.getDrawable(context, DrawableIds.icError)
            )
            view.root.setBackgroundResource(DrawableIds.bgError)
        }

        view.textView.run {
            text = title
        }

        val snackbarView = snackbar.view

        (snackbarView as? Snackbar.SnackbarLayout)?.setBackgroundColor(Color.TRANSPARENT)
        (snackbarView as? Snackbar.SnackbarLayout)?.addView(view.root, 0)


        snackbar.view.setOnClickListener {

            handleActionClick(onClick,snackbar,it)

        }

        // The large elevation draws the snackbar above sibling views.
        snackbar.view.elevation = 10000f

        // translationY is in pixels, so an integer of 48 moves the snackbar 48 pixels up; null
        // leaves it in place.
        integer?.let {
            snackbar.view.translationY = -integer.toFloat()
        }
        snackbar.show()

    }

}
