/*
 * Maps Android manifest permission strings to a closed hierarchy of four objects, grouped under
 * storage and location, and resolves a string back to its object.
 */
package app.nordavio.permission

import android.Manifest

sealed class Permission(val name: String) {
    sealed class StoragePermission(name: String) : Permission(name) {
        object ReadStorage : StoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        object WriteStorage : StoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    sealed class LocationPermission(name: String) : Permission(name) {
        object FineLocation : LocationPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        object CoarseLocation : LocationPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    companion object {
        /**
         * Matches by exact string equality against each object's name, so any string outside the
         * four, such as a differently cased one, throws IllegalArgumentException instead of
         * returning null.
         */
        fun fromName(name: String): Permission {
            return when (name) {
                LocationPermission.FineLocation.name -> LocationPermission.FineLocation
                LocationPermission.CoarseLocation.name -> LocationPermission.CoarseLocation
                StoragePermission.ReadStorage.name -> StoragePermission.ReadStorage
                StoragePermission.WriteStorage.name -> StoragePermission.WriteStorage
                else -> throw IllegalArgumentException("No such permission")
            }
        }
    }
}
