/*
 * Fills a LinearLayout with one expandable title-and-message row for every condition block of
 * every fare rule, after removing any previous rows. A block shows either its title with its
 * conditions joined line by line, or its HTML rule text parsed into spans with resized bullets.
 * After the first layout pass, each row records the expanded height of its text and collapses it
 * to zero. Tapping the row's divider animates the text open or closed and rotates the icon.
 */
@file:JvmName("FareRuleListKt")

package app.common.visibility

import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.common.observable.DebouncedClickListener
import app.common.strings.DimenIds
import app.common.strings.ResourceIdsPrimary
import app.nordavio.common.domain.model.FareRuleConditionDomainModel
import app.nordavio.databinding2.AbstractTitleMessageBinding
import app.tooltip.expandCollapseAnimation as animateExpandCollapse
import text.BulletGapSpan
import text.HtmlTagHandler
import ui.helpers.DimensionUtils

fun LinearLayout.bindFareRules(rules: List<FareRuleConditionDomainModel>) {
    removeAllViews()
    val inflater = LayoutInflater.from(context)
    for (rule in rules) {
        for (block in rule.conditionBlocks){
            val binding = AbstractTitleMessageBinding.inflate(inflater)
            // Per-row state read by the click listener; rows start collapsed, matching the zero
            // height set after the first layout.
            var expanded = false
            // The plain-text form is used when there is both a title and at least one condition;
            // otherwise the HTML text is tried, and a block with neither still gets an empty row
            // added.
            if (!block.title.isBlank() && block.conditions.isNotEmpty()) {
                binding.setSubtitle(
                    block.title
                )
                // Conditions ["A", "B"] become "A\nB"; trim removes only the leading and trailing
                // whitespace of the joined text.
                val text = block.conditions.joinToString("\n")
                binding.setTitle(
                    text.trim()
                )
            } else if (!block.htmlFareRule.isBlank()) {
                // FROM_HTML_MODE_LEGACY exists only from API 24, so older releases use the
                // three-argument overload with an HtmlTagHandler as the tag handler.
                val styledText: Spanned =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(block.htmlFareRule, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(
                            block.htmlFareRule,
                            null,
                            HtmlTagHandler()
                        )
                    }
                val spannable = SpannableStringBuilder(styledText)
                val bulletSpans =
                    spannable.getSpans(0, spannable.length, BulletSpan::class.java)
                // Replace the default bullets with custom-sized ones
                for (span in bulletSpans) {
                    // The range is read before removal, because getSpanStart returns -1 once the
                    // span is detached.
                    val start = spannable.getSpanStart(span)
                    val end = spannable.getSpanEnd(span)
                    spannable.removeSpan(span)

                    // The new span covers the same range, with a 3 dp gap and an 8 dp radius
                    // converted to pixels.
                    spannable.setSpan(
                        BulletGapSpan(
                            gapWidth = DimensionUtils.dpToPx(
                                3
                            ),
                            bulletRadius = DimensionUtils.dpToPx(
                                8
                            )
                        ),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                binding.setSubtitle(
                    context.resources.getString(ResourceIdsPrimary.resId2131952195)
                )
                binding.setMessage(spannable)
            }
            binding.executePendingBindings()
            addView(binding.root)
            // Filled by the layout listener below; the click listener animates between 0 and this
            // height.
            var initialY = 0
            // The listener is added to the LinearLayout itself, so each row registers one and
            // removes it on the first callback, which means it measures only once.
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener is removed first so that the later height change does not run
                    // it again; the stored height adds the expandableContentPadding dimension.
                    v.removeOnLayoutChangeListener(this)

                    // Remember the expanded height, then start collapsed
                    initialY = binding.titleView.getHeight() + resources.getDimension(
                        DimenIds.expandableContentPadding
                    ).toInt()
                    binding.titleView.setHeight(0)
                }
            })
            // Clicks within 200 ms are debounced; expanded is flipped inside the lambda passed to
            // animateExpandCollapse, not at once.
            binding.dividerView.setOnClickListener(
                object : DebouncedClickListener(200) {
                    override fun onDebouncedClick(v: View?) {
                        if (expanded) {
                            binding.titleView.animateExpandCollapse(
                                initialY, 0,
                                200L
                            ) {
                                expanded = !expanded
                            }
                            // Collapsing turns the icon to 90 degrees, and the expand branch turns
                            // it to -90.
                            val animator =
                                binding.iconView.animate().rotation(90f)
                            animator.setDuration(200)
                            animator.start()
                        } else {
                            binding.titleView.animateExpandCollapse(
                                0, initialY,
                                200L
                            ) {
                                expanded = !expanded
                            }
                            val animator =
                                binding.iconView.animate().rotation(-90f)
                            animator.setDuration(200)
                            animator.start()
                        }
                    }
                })
        }
    }
}
