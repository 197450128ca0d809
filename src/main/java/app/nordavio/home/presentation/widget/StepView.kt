/*
 * Wraps one step's data-bound layout in a FrameLayout: the binding is inflated without a parent,
 * attached in the constructor, and refreshed through bindStep.
 */
package app.nordavio.home.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import presentation.binding.OfflinePaymentProgressBinding

class StepView : FrameLayout {

    private val inflater = LayoutInflater.from(context)
    private val binding = OfflinePaymentProgressBinding.inflate(inflater, null, false)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        addView(binding.root)
    }

    fun bindStep(step: OfflinePaymentProgressView.Step) {
        binding.viewModel = step
        // Forces the new viewModel into the views now instead of on the next frame.
        binding.executePendingBindings()
    }

    /**
     * Enabled state is pushed to the root layout, title and subtitle as well as this frame.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.subtitleView.isEnabled = enabled
        binding.rootLayout.isEnabled = enabled
        binding.titleView.isEnabled = enabled
    }
}
