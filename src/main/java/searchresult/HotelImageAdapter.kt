/*
 * Adapts a fixed list of image URL strings to a RecyclerView: onCreateViewHolder inflates one
 * image layout per holder, onBindViewHolder passes the URL at that position to the holder, and the
 * holder loads the small variant and forwards taps to the shared callback.
 */
package searchresult

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lorrerio.databinding.ImageViewsBinding
import app.common.visibility.loadImageUrl
import image.ImageSize
import image.url.withVariant

class HotelImageAdapter(
    private val images: List<String>,
    private val itemClickListener: () -> Unit,
) : RecyclerView.Adapter<HotelImageAdapter.ImageViewHolder>() {

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val imageUrl = images[position]
        holder.bindImage(imageUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ImageViewsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    inner class ImageViewHolder(private val binding: ImageViewsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindImage(imageUrl: String) {
            val url = imageUrl.withVariant(ImageSize.SMALL)
            binding.hotelImage.loadImageUrl(url)
            // The listener is set again on every bind and carries no position, so a tap on any
            // image calls the same callback.
            binding.hotelImage.setOnClickListener {
                itemClickListener()
            }
        }
    }
}
