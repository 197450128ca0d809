/*
 * Shows a swipeable pager of image strings from the "images" extra, with a position counter and a
 * close button kept below the status bar. The adapter's callback sets a flag. finish turns that
 * flag into the activity result: RESULT_OK if the callback fired, RESULT_CANCELED otherwise.
 */
package com.garmevia.ui.gallery

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import app.gallery.PhotoAdapter
import res.R
import utils.ActivityUtils
import utils.ViewUtils

internal class GalleryActivity : Activity() {

    /**
     * Only ever set to true, by the adapter callback, and read only in finish.
     */
    private var imageOpened = false

    companion object {

        class PageCounterListener(
            private val counterView: TextView,
            private val images: List<String>,
        ) : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position is zero-based, so selecting the third of five pages shows "3/5".
                counterView.text = "${position + 1}/${images.size}"
            }
        }

        private fun applyWindowInsets(closeButton: View?, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Pushes the close button down by the top system inset so it clears the status bar,
            // then consumes the insets.
            closeButton?.let { ViewUtils.setTopMargin(it, insets.systemWindowInsetTop) }
            return insets.consumeSystemWindowInsets()
        }

        private fun onCloseClicked(activity: GalleryActivity, view: View) {
            activity.finish()
        }

        private fun setImageOpened(activity: GalleryActivity, opened: Boolean) {
            activity.imageOpened = opened
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        ActivityUtils.prepareContext(this)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        ActivityUtils.setupEdgeToEdge(this)

        val photoPager = findViewById<ViewPager2>(R.id.pager)!!
        val countView = findViewById<TextView>(R.id.counter)!!
        val closeButton = findViewById<View>(R.id.back_button)!!

        ViewCompat.setOnApplyWindowInsetsListener(closeButton) { view, insets ->
            applyWindowInsets(closeButton, view, insets)
        }

        // With no extra the list is empty and the counter reads "1/0".
        val images = intent.getStringArrayListExtra("images") ?: emptyList()
        countView.text = "1/${images.size}"

        photoPager.setAdapter(PhotoAdapter(images) { setImageOpened(this, true) })
        photoPager.registerOnPageChangeCallback(PageCounterListener(countView, images))

        closeButton.setOnClickListener { onCloseClicked(this, it) }
    }

    override fun finish() {
        // OK here means the adapter callback fired at least once before closing.
        setResult(if (imageOpened) RESULT_OK else RESULT_CANCELED)
        super.finish()
    }
}
