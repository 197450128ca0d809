/*
 * Tells RecyclerView diffing whether two media items are the same entry and whether a kept entry
 * must be rebound. Items match only when both have the same subtype and url, so a thumbnail never
 * matches a full item.
 */
package app.fendaro.info

import androidx.recyclerview.widget.DiffUtil
import media.MediaAdapter.MediaItem
import media.MediaAdapter.MediaItem.FullItem
import media.MediaAdapter.MediaItem.ThumbnailItem

class PdpItemDiffCallback : DiffUtil.ItemCallback<MediaItem>() {

    override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
        return when {
            oldItem is ThumbnailItem && newItem is ThumbnailItem -> oldItem.url == newItem.url
            oldItem is FullItem && newItem is FullItem -> oldItem.url == newItem.url
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
        return when {
            // Thumbnails also compare isHighlighted: a thumbnail whose url stays the same while
            // isHighlighted goes from false to true is kept in place but rebound.
            oldItem is ThumbnailItem && newItem is ThumbnailItem -> {
                oldItem.url == newItem.url
                        && oldItem.isHighlighted == newItem.isHighlighted
            }

            oldItem is FullItem && newItem is FullItem -> {
                oldItem.url == newItem.url
            }

            else -> false
        }
    }
}
