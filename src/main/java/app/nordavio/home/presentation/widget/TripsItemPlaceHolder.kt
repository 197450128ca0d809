/*
 * Loading placeholder for a trips item: it inflates its layout, attaches it, and starts the
 * placeholder animation on the container at construction, so it animates as soon as it is created.
 */
package app.nordavio.home.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.common.strings.AnimIds
import presentation.binding.RelativeFrameBinding

class TripsItemPlaceHolder : FrameLayout {
    private val inflater = LayoutInflater.from(context)
    private val binding = RelativeFrameBinding.inflate(inflater, null, false)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        addView(binding.root)
        // loadAnimation creates a new Animation instance for each placeholder.
        val anim = AnimationUtils.loadAnimation(context, AnimIds.placeholderAnimation);
        binding.container.startAnimation(anim)
    }
}
