// Stand-in for the loading spinner of com.github.ybq:Android-SpinKit, which no reachable registry serves:
// the platform's indeterminate progress bar.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Unlike the library's SpinKitView, this has no setColor, and no SpinKit style is drawn.
 */
class SpinKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs)
