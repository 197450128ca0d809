/*
 * Base for compression work that reports outcomes as Messages posted to a Handler bound to the
 * main looper, so subclasses may call the send methods from any thread and delivery happens on the
 * main thread. The image source must be set with setImageSource before work starts, and subclasses
 * read it through getImageSource.
 */
package compressor

import android.os.Handler
import android.os.Looper
import android.os.Message
import source.ImageSource

abstract class CompressHandler : Handler.Callback {
    private var imageSource: ImageSource? = null
    private val handler: Handler =
        Handler(Looper.getMainLooper(), this)

    protected fun getImageSource(): ImageSource? {
        return imageSource
    }

    // Message codes: 0 result, 1 success, 2 error.
    protected fun sendError(throwable: Throwable) {
        handler.sendMessage(
            handler.obtainMessage(2, throwable)
        )
    }

    protected fun sendSuccess() {
        handler.sendMessage(handler.obtainMessage(1))
    }

    protected fun sendResult(result: Any?) {
        handler.sendMessage(
            handler.obtainMessage(0, result)
        )
    }

    fun setListener(listener: Listener?): CompressHandler {
        return this
    }

    fun setImageSource(imageSource: ImageSource) {
        this.imageSource = imageSource
    }

    /**
     * Returning false leaves the message to the Handler's own handleMessage.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    interface Listener

    companion object
}
