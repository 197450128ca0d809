/*
 * Shows a list of image URLs as zoomable photos in a RecyclerView. onBindViewHolder passes each
 * position's URL to its holder, which shows a spinner while Picasso loads the image into the
 * PhotoView. On success the spinner hides and onLoadSuccess runs; on failure a retry button
 * appears that restarts the same load.
 */
package app.gallery

import callbacks.Action
import org.apache.commons.lang3.StringUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Callback
import res.Ids
import res.LayoutRes

class PhotoAdapter(private val items: List<String>,private val  onLoadSuccess: Action) :
    RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    fun bindPhoto(viewholder: PhotoAdapter.PhotoViewHolder, position: Int) {
        // items is indexed directly, so position must be below items.size, which getItemCount
        // reports to RecyclerView.
        val url2=items[position]
        viewholder.loadImage(url2)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.gallery_image, parent, false)
        return PhotoViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        bindPhoto(holder, position)

    }

    inner class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation fail at once if the inflated layout lacks this view.
         */
        private val photoView: PhotoView = itemView.findViewById<PhotoView>(Ids.photo_view)!!
        private val progressBar: ProgressBar = itemView.findViewById<ProgressBar>(Ids.progress_bar)!!
        private val retryButton: Button = itemView.findViewById<Button>(Ids.retry_button)!!



        fun loadImage(url: String) {
            // Both views are reset first because holders are reused, and a recycled row may still
            // show the retry button from an earlier failed load.
            progressBar.visibility = View.VISIBLE
            retryButton.visibility = View.GONE
            // Nothing is loaded for a blank url; the spinner stays visible
            if (StringUtils.isBlank(url)) return

            Picasso.get()
                .load(url)
                .into(photoView, object : Callback {
                    override fun onSuccess() {
                        progressBar.visibility = View.GONE
                       onLoadSuccess.invoke()

                    }

                    override fun onError(e: Exception?) {
                        progressBar.visibility = View.GONE
                        retryButton.visibility = View.VISIBLE
                        // Each failure replaces the listener, so a click retries only the latest
                        // url, and loadImage hides the button again.
                        retryButton.setOnClickListener {
                            loadImage(url)
                        }
                    }
                })
        }
    }
}
