/*
 * Builds Graph API POST requests that upload an image to the me/staging_resources edge.
 * createImageRequest sends file Uris to createFileRequest, which opens a read-only descriptor, and
 * wraps content Uris directly. Both paths put the resource under a single "file" parameter with an
 * image/png MIME type.
 */
package app.facebook.staging

import http.HttpMethod
import util.UriUtils
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import java.io.File
import java.io.FileNotFoundException

object StagingResourceRequests {
    @JvmStatic
    @kotlin.Throws(FileNotFoundException::class)
    fun createImageRequest(token: AccessToken?, imageUri: Uri, callback: GraphRequest.Callback?): GraphRequest {
        // The path is read first so that a file Uri goes down the file branch only when it has a
        // path to open.
        val path = imageUri.path
        return if (UriUtils.isFileUri(imageUri) && path != null) {
            createFileRequest(token, File(path), callback)
        } else if (UriUtils.isContentUri(imageUri)) {
            // A content Uri is passed as the Uri itself with a fixed image/png MIME type, so no
            // file is opened here.
            val resource = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
            val parameters = Bundle(1)
            parameters.putParcelable("file", resource)
            GraphRequest(token, "me/staging_resources", parameters, HttpMethod.POST, callback)
        } else {
            // Any other scheme fails with an unchecked FacebookException rather than the declared
            // FileNotFoundException.
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }

    @JvmStatic
    @kotlin.Throws(FileNotFoundException::class)
    fun createFileRequest(token: AccessToken?, file: File?, callback: GraphRequest.Callback?): GraphRequest {
        // Opening read-only throws FileNotFoundException when the file cannot be opened, before
        // any request is built.
        val descriptor: ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val resource = GraphRequest.ParcelableResourceWithMimeType(descriptor, "image/png")
        val parameters = Bundle(1)
        parameters.putParcelable("file", resource)
        return GraphRequest(token, "me/staging_resources", parameters, HttpMethod.POST, callback)
    }
}
