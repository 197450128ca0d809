/*
 * A FrameLayout that wraps an inflated search-field layout whose label starts in a collapsed
 * position and moves to an expanded position, showing the edit text, when the field gains focus or
 * receives non-blank content. The private `expanded` flag holds the state. setupTransition flips
 * it first, and then the animators, the choice of constraint set and the visibility of the edit
 * text all read the new value. XML attributes are applied once in init before the listeners are
 * attached. The companion extensions let callers read, write and observe `content` through a
 * TextWatcher.
 */
package app.nordavio.common.presentation.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.InverseBindingListener
import common.LayoutIds
import common.StyleableIds
import app.nordavio.databinding2.SearchFieldBinding
import ui.helpers.ActivityResolver
import ui.helpers.dp
import ui.helpers.showKeyboard
import app.common.observable.DebouncedClickListener
import app.common.strings.DrawableIds

class DefaultInputWithLabelView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Inflated without a parent and attached by addView at the end of init, so the root's layout_*
     * attributes are not applied from XML.
     */
    private val binding: SearchFieldBinding = SearchFieldBinding.inflate(inflater, null, false)

    var label: String = ""
        set(value) {
            field = value
            binding.titleView.text = value
        }

    private var endIcon: Drawable? = null
        set(value) {
            field = value
            if (value != null) {
                binding.imageView.setImageDrawable(value)
            }
        }

    /**
     * -1 stands for "no tint", and in that case the image keeps whatever tint the layout gives it.
     */
    private var endIconTint: Int = -1
        set(value) {
            field = value
            if (value != -1) {
                binding.imageView.imageTintList = ColorStateList.valueOf(value)
            }
        }

    private var expanded = false

    /**
     * While collapsed, a non-blank value is written into the edit text and expands the view
     * without requesting focus. While expanded, or for a blank value, only the backing field
     * changes and the edit text is left as it is.
     */
    var content: String = ""
        set(value) {
            field = value
            if (!expanded) {
                if (!value.isBlank()) {
                    binding.etContent.setText(value)
                    setupTransition(false)
                }
            }
        }

    /**
     * The collapsed set is cloned from the freshly inflated container, so it captures the layout's
     * initial constraints. The expanded set comes from a separate layout resource.
     */
    private val collapsedConstraints = ConstraintSet()
    private val expandedConstraints = ConstraintSet()

    init {
        // Both sets must be ready before applyAttributes, because setting content there can
        // already trigger a transition.
        collapsedConstraints.clone(binding.container)
        expandedConstraints.clone(context, LayoutIds.inputWithLabelExpanded)

        val typed = context.theme.obtainStyledAttributes(
            attributeSet,
            StyleableIds.inputWithLabel,
            0,
            0
        )
        // If reading an attribute throws, the error is printed and swallowed, and the attributes
        // after it keep their defaults. The TypedArray is recycled in every case.
        try {
            applyAttributes(typed)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typed.recycle()
        }
        // The default background is set here. handleFocusChange later swaps it with the focused
        // one.
        binding.container.setBackgroundResource(DrawableIds.bgInputDefault)
        addView(binding.root)

        // Runs after the attributes are applied, so an expansion caused by XML content happens
        // before the focus listener exists.
        setupListeners()
    }

    /**
     * Click handlers go to the divider, not the frame. Calling this replaces the debounced
     * listener that setupClickListener installed there.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.divider.setOnClickListener(l)
    }

    /**
     * Called after `expanded` has flipped. Expanding animates the label's vertical padding from
     * 4dp to 6dp, and collapsing animates it from 6dp back to 4dp.
     */
    private fun getPaddingAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofInt(
            if (expanded) 4.dp else 6.dp,
            if (expanded) 6.dp else 4.dp
        ).apply {
            duration = 100
        }
        animator.addUpdateListener { animation: ValueAnimator ->
            val padding = animation.animatedValue as Int
            binding.titleView.setPadding(0, padding, 0, padding)
        }
        return animator
    }

    private fun getTextSizeAnimator(): ValueAnimator {
        // Also read after the flip. Expanding shrinks the label from 14 to 10 (TextView.textSize
        // set in sp), and collapsing grows it from 10 back to 14.
        val animator = ValueAnimator.ofFloat(if (expanded) 14f else 10f, if (!expanded) 14f else 10f).apply {
            duration = 100
        }
        animator.addUpdateListener { animation: ValueAnimator ->
            val textSize = animation.animatedValue as Float
            binding.titleView.textSize = textSize
        }
        return animator
    }

    private fun animateLabelTransition() {
        val transition = ChangeBounds().setDuration(100)
        // The delayed transition must begin before applyTo so that ChangeBounds captures the old
        // bounds and animates to the new ones over 100 ms.
        TransitionManager.beginDelayedTransition(binding.container, transition)
        val set = if (expanded) expandedConstraints else collapsedConstraints
        set.applyTo(binding.container)
    }

    /**
     * Gaining focus while collapsed expands the view. Losing focus collapses it only if the text
     * is blank, so a filled field stays expanded. The cursor move is posted so that it runs after
     * the current focus dispatch completes.
     */
    private fun handleFocusChange(hasFocus: Boolean, v: View) {
        if (hasFocus && !expanded) {
            setupTransition(true)
        } else if (!hasFocus) {
            val text = binding.etContent.text
            if (text.isNullOrBlank() && expanded) {
                setupTransition(true)
            }
        }
        if (hasFocus) {
            v.post { moveCursorToEnd() }
            binding.container.setBackgroundResource(DrawableIds.bgInputFocused)
        } else {
            binding.container.setBackgroundResource(DrawableIds.bgInputDefault)
        }
    }

    private fun moveCursorToEnd() {
        binding.etContent.setSelection(
            binding.etContent.text?.length ?: 0
        )
    }

    /**
     * content is assigned after the input settings, so an XML value is entered into an edit text
     * that already has its single-line mode and input type. An inputType of 0 keeps the layout's
     * input type, and blank digits add no filter.
     */
    private fun applyAttributes(typed: TypedArray) {
        endIconTint = typed.getColor(StyleableIds.inputWithLabelEndIconTint, -1)
        endIcon = typed.getDrawable(StyleableIds.inputWithLabelEndIcon)
        binding.etContent.setSingleLine(typed.getBoolean(StyleableIds.inputWithLabelSingleLine, false))
        val inputType = typed.getInt(StyleableIds.inputWithLabelInputType, 0)
        if (inputType != 0) {
            binding.etContent.inputType = inputType
        }
        content = typed.getString(StyleableIds.inputWithLabelContent) ?: ""
        label = typed.getString(StyleableIds.inputWithLabelLabel) ?: ""
        typed.getString(StyleableIds.inputWithLabelDigits)?.takeIf { !it.isBlank() }?.let {
            setupInputDigits(it)
        }
    }

    /**
     * descendantFocusability is read once, when listeners are set up in init. If it blocks
     * descendants, the edit text is made unfocusable and unclickable. Otherwise a tap on the
     * divider shows and focuses the edit text, and that focus change then drives the expansion.
     */
    private fun setupClickListener() {
        if (descendantFocusability != FOCUS_BLOCK_DESCENDANTS) {
            binding.divider.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    showEditText(true)
                }
            })
        } else if (descendantFocusability == FOCUS_BLOCK_DESCENDANTS) {
            binding.etContent.setFocusable(false)
            binding.etContent.setClickable(false)
        }
    }

    // Returns null to accept the input as is, or only the characters before the first one not matching the pattern.
    private fun filterByPattern(
        pattern: String,
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Each character is matched on its own against the whole pattern. For example, with
        // "[0-9]" a pasted "12a4" yields "12", and a first character that fails yields an empty
        // result, which rejects the insert.
        val result = StringBuilder()
        for (i in start until end) {
            val str = source[i].toString()
            if (!Regex(pattern).matches(str)) {
                return result
            }
            result.append(str)
        }
        // Returning null tells the InputFilter contract to keep the source unchanged, spans
        // included.
        return null
    }

    private fun setupListeners() {
        setupClickListener()
        binding.etContent.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            handleFocusChange(hasFocus, v)
        }
    }

    /**
     * When collapsed, the edit text is GONE, so it takes no space and cannot receive focus.
     */
    private fun setupContentView(allowToFocusIfRequired: Boolean) {
        if (expanded) {
            showEditText(allowToFocusIfRequired)
        } else {
            binding.etContent.visibility = View.GONE
        }
    }

    /**
     * Assigning the array replaces any filters the edit text already had, including those set in
     * the layout.
     */
    private fun setupInputDigits(digits: String) {
        binding.etContent.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            filterByPattern(digits, source, start, end, dest, dstart, dend)
        })
    }

    private fun setupTextsAnimations(allowToFocusIfRequired: Boolean) {
        val textSizeAnimator = getTextSizeAnimator()
        val paddingAnimator = getPaddingAnimator()

        textSizeAnimator.start()
        paddingAnimator.start()
        setupContentView(allowToFocusIfRequired)
    }

    /**
     * The flag is toggled before the helpers run, because each of them reads the new state.
     */
    private fun setupTransition(allowToFocusIfRequired: Boolean) {
        expanded = !expanded
        setupTextsAnimations(allowToFocusIfRequired)
        animateLabelTransition()
    }

    /**
     * Passing false, as the content setter does, reveals the field without taking focus or opening
     * the keyboard.
     */
    private fun showEditText(allowToFocusIfRequired: Boolean) {
        binding.etContent.visibility = View.VISIBLE
        if (allowToFocusIfRequired) {
            binding.etContent.requestFocus()
            context?.let {
                ActivityResolver.findActivity(it)
                    ?.showKeyboard(binding.etContent)
            }
        }
    }

    companion object {

        /**
         * The comparison ignores case, so an edit that changes only the letter case is neither
         * stored in content nor reported. Storing content here also stops the setText in the
         * content setter from reporting the same text twice.
         */
        private class ContentTextWatcher(
            private val view: DefaultInputWithLabelView,
            private val listener: InverseBindingListener
        ) : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.toString().equals(view.content, true)) {
                    view.content = s.toString()
                    listener.onChange()
                }
            }
        }

        @JvmStatic
        fun DefaultInputWithLabelView.readContent() = content

        @JvmStatic
        fun DefaultInputWithLabelView.assignContent(value: String) {
            if (content.equals(value, true)) return
            content = value
            binding.etContent.setText(value)
        }

        @JvmStatic
        fun DefaultInputWithLabelView.bindContentListener(listener: InverseBindingListener?) {
            listener?.let {
                binding.etContent.addTextChangedListener(ContentTextWatcher(this, it))
            }
        }
    }
}
