/*
 * Groups an avatar image with a list of further images and parcels them by delegating to
 * ImageDomainModel's own writer and reader.
 */
package app.nordavio.hotel_common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class MediaDomainModel(
    val avatar: ImageDomainModel = ImageDomainModel(),
    val images: List<ImageDomainModel> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        avatar.writeToParcel(parcel, flags)
        // The list is written as a count followed by each image, so the reader knows how many to
        // read; an empty list writes only 0.
        parcel.writeInt(images.size)
        images.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MediaDomainModel> {
        override fun createFromParcel(parcel: Parcel): MediaDomainModel {
            val avatar = ImageDomainModel.createFromParcel(parcel)
            val imagesSize = parcel.readInt()
            // Pre-sizes the list to the stored count.
            val images = ArrayList<ImageDomainModel>(imagesSize)
            for (i in 0 until imagesSize) {
                images.add(ImageDomainModel.createFromParcel(parcel))
            }
            return MediaDomainModel(avatar, images)
        }

        override fun newArray(size: Int): Array<MediaDomainModel?> {
            return arrayOfNulls(size)
        }

    }

}
