/*
 * Converts image domain models into media items, either full-size or as thumbnails with a
 * selection flag.
 */
package B6

import media.MediaAdapter.MediaItem
import app.nordavio.hotel_common.domain.model.ImageDomainModel

object ImageMapper {
    fun toImageItems(images: List<ImageDomainModel>): List<MediaItem> {
        return images.map { MediaItem.FullItem(it.url) }
    }

    fun toSelectableImageItems(images: List<ImageDomainModel>, selectedIndex: Int): List<MediaItem> {
        // Only the image at selectedIndex is marked, so an out-of-range index marks none.
        return images.mapIndexed { index, image -> MediaItem.ThumbnailItem(image.url, index == selectedIndex) }
    }
}
