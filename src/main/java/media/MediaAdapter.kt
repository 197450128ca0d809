/*
 * Drives a RecyclerView that loops endlessly over a list of media items, showing each one as a
 * full-size image or as a thumbnail. Items come in through ListAdapter's submitList and are
 * compared with PdpItemDiffCallback. Every adapter position is reduced modulo the current list
 * size, both when choosing the view type and when binding, so with three items position 7 shows
 * item 1. Thumbnail clicks hand the raw adapter position to the callback passed in the
 * constructor.
 */
package media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.fendaro.info.PdpItemDiffCallback
import app.nordavio.common.presentation.UnknownViewTypeException
import binding.ImageItemBinding
import binding.StringItemBinding
import image.ImageSize
import image.url.withVariant

class MediaAdapter(
    private val onThumbnailClicked: (Int) -> Unit = {}
) : ListAdapter<MediaAdapter.MediaItem, MediaAdapter.MediaViewHolder>(PdpItemDiffCallback()) {

    // Requires a non-empty current list, since otherwise the modulo would divide by zero.
    override fun getItemViewType(position: Int): Int {
        return currentList[position % currentList.size].viewType
    }

    // Endless list: positions wrap around the current items.
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ViewType.FULL.type -> FullViewHolder(StringItemBinding.inflate(inflater, parent, false))
            ViewType.THUMBNAIL.type -> ThumbnailViewHolder(ImageItemBinding.inflate(inflater, parent, false))
            else -> throw UnknownViewTypeException()
        }
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ThumbnailViewHolder(private val binding: ImageItemBinding) :
        MediaViewHolder(binding) {
        override fun bind(position: Int) {
            val item = currentList[wrapPosition(position)]
            // Holds because onCreateViewHolder chose this holder from the same item's viewType.
            require(item is MediaItem.ThumbnailItem)
            binding.text = item.url.withVariant(ImageSize.THUMBNAIL)
            // Highlighted thumbnails draw fully opaque, and all others at 60 percent opacity.
            binding.image.alpha = if (item.isHighlighted) 1.0f else 0.6f
            binding.root.setOnClickListener {
                // Sends the unwrapped position, for example 8 rather than index 2 when the list
                // has three items.
                onThumbnailClicked(position)
            }
            // Applies the binding now so that a recycled view does not briefly show its previous
            // item.
            binding.executePendingBindings()
        }
    }

    inner class FullViewHolder(private val binding: StringItemBinding) : MediaViewHolder(binding) {
        override fun bind(position: Int) {
            val item = currentList[wrapPosition(position)]
            require(item is MediaItem.FullItem)
            binding.text = item.url.withVariant(ImageSize.ORIGINAL)
            binding.executePendingBindings()
        }
    }

    sealed class MediaItem {
        abstract val viewType: Int

        class ThumbnailItem(val url: String, private val highlighted: Boolean) : MediaItem() {
            override val viewType: Int
                get() = ViewType.THUMBNAIL.type

            val isHighlighted: Boolean
                get() = highlighted
        }

        class FullItem(val url: String) : MediaItem() {
            override val viewType: Int
                get() = ViewType.FULL.type
        }
    }

    // These numbers are what getItemViewType returns and what onCreateViewHolder matches; any
    // other value throws UnknownViewTypeException.
    private enum class ViewType(val type: Int) {
        THUMBNAIL(0),
        FULL(1)
    }

    abstract inner class MediaViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(position: Int)

        // Maps an adapter position onto an index of the current list.
        fun wrapPosition(position: Int): Int {
            return position % currentList.size
        }
    }
}
