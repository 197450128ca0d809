/*
 * Extension helpers for data binding that format prices, toggle visibility, attach debounced
 * clicks, color buttons and load images through Coil's shared image loader. Each image helper
 * builds an ImageRequest that targets the view and enqueues it, so the image arrives
 * asynchronously.
 */
@file:JvmName("ViewBindingsKt")

package app.common.visibility

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.observable.AnimationCallback
import app.common.observable.DebouncedClickListener
import app.common.strings.DrawableIds
import app.nordavio.common.presentation.widget.DefaultAppButton
import app.tooltip.PriceFormatter
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

fun TextView.setPriceText(price: Double) {
    this.text = PriceFormatter.formatPrice(price)
}

/**
 * false maps to GONE, which frees the layout space; setInvisible instead keeps the space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.setClickListener(listener: DebouncedClickListener) {
    this.setOnClickListener(listener)
}

fun DefaultAppButton.setButtonColor(color: Int) {
    this.setColor(color)
}

/**
 * A null url shows the fallback drawable, and a failed load shows the error drawable.
 */
fun ImageView.loadImageUrl(url: String?) {
    val imageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
    // CENTER applies while the placeholder or error drawable shows; only a successful load
    // switches to CENTER_CROP.
    scaleType = ImageView.ScaleType.CENTER
    request.placeholder(DrawableIds.imagePlaceholder)
    request.error(DrawableIds.imageError)
    request.fallback(DrawableIds.imageError)
    request.listener(object : ImageRequest.Listener {
        override fun onStart(request: ImageRequest) {
        }

        override fun onSuccess(
            request: ImageRequest,
            result: SuccessResult
        ) {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        override fun onCancel(request: ImageRequest) {
        }

        override fun onError(
            request: ImageRequest,
            result: ErrorResult
        ) {
        }
    })
    imageLoader.enqueue(request.build())
}

/**
 * Bitmap and drawable loads set no placeholder, error drawable or listener, and leave the scale
 * type unchanged.
 */
fun ImageView.loadBitmap(bitmap: Bitmap?) {
    val imageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(bitmap)
        .target(this)
    imageLoader.enqueue(request.build())
}

fun ImageView.loadDrawable(drawable: Drawable) {
    val imageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(drawable)
        .target(this)
    imageLoader.enqueue(request.build())
}

/**
 * A null resourceId skips loading entirely.
 */
fun ImageView.loadResourceImage(resourceId: Int?) {
    resourceId?.run {
        val imageLoader = Coil.imageLoader(context)
        // Inside run, this is the Int id, so the target needs the labeled receiver.
        val request = ImageRequest.Builder(context)
            .data(this)
            .target(this@loadResourceImage)
        imageLoader.enqueue(request.build())
    }
}

/**
 * A null or blank url returns before any request is made, so callback is never invoked in that
 * case.
 */
fun ImageView.loadImageWithCallback(url: String?, callback: AnimationCallback?=null) {
    url?.run {
        // return leaves loadImageWithCallback itself, because run is inline.
        if (this.isBlank()) {
            return
        }
        val imageLoader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(this@loadImageWithCallback)
        // start fires when the request starts, finishAnimation on success and stopAnimation on
        // error; cancellation calls nothing.
        request.listener(object : ImageRequest.Listener {
            override fun onStart(request: ImageRequest) {
                callback?.start()
            }

            override fun onSuccess(
                request: ImageRequest,
                result: SuccessResult
            ) {
                callback?.finishAnimation()
            }

            override fun onCancel(request: ImageRequest) {
            }

            override fun onError(
                request: ImageRequest,
                result: ErrorResult
            ) {
                callback?.stopAnimation()
            }
        })
        imageLoader.enqueue(request.build())
    }

}
