/*
 * Loads an image URL into ivAvatar with Coil. Its request listener shows a progress indicator
 * while loading and a failure image on error.
 */
package app.nordavio.common.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import coil.load
import app.nordavio.databinding2.LoadingBinding

class LoadableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                  defStyleAttr : Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)
    /**
     * Passing this as the parent attaches the inflated layout immediately, so init needs no
     * addView.
     */
    private val binding = LoadingBinding.inflate(inflater, this)

    fun loadImage(url: String?) {
        // A null or blank URL starts no request and leaves the image and both indicators as they
        // were.
        if (!url.isNullOrBlank()) {
            binding.ivAvatar.load(url) {
                // Only loading and ivFailed are toggled here. Success hides both, and an error
                // swaps the spinner for the failure image.
                listener(
                    onStart = {
                        binding.loading.visibility = VISIBLE
                        binding.ivFailed.visibility = GONE
                    },
                    onSuccess = { _, _ ->
                        binding.loading.visibility = GONE
                        binding.ivFailed.visibility = GONE
                    },
                    onError = { _, _ ->
                        binding.loading.visibility = GONE
                        binding.ivFailed.visibility = VISIBLE
                    }
                )
            }
        }
    }
}
