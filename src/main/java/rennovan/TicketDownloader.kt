/*
 * Saves a PDF ticket from a stream, then notifies the user and opens it. saveTicket sets the
 * shared fileName first, and later steps read it: the stream is copied into the app's private
 * files directory, that copy is written into public Downloads, a notification whose tap opens the
 * file is posted, and a viewer is started at once.
 */
package rennovan

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsPrimary
import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream

class TicketDownloader(private val context: Context) {

    private val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    /**
     * Empty until saveTicket sets it; the writing and viewing steps build their paths from it.
     */
    private var fileName = ""

    /**
     * Returns the destination Uri, or null when none could be created, in which case nothing is
     * copied.
     */
    private fun copyToDownloads(file: File, fileName: String): Uri? {
        val resolver = context.contentResolver
        // From Android Q a row is inserted into MediaStore Downloads under the given display name.
        // Earlier versions get a FileProvider Uri under the app's .provider authority for that
        // name in Downloads.
        val uri = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
            }
            resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                File(downloadsDir, fileName),
            )
        }

        uri?.let {
            val stream = resolver.openOutputStream(it)
            stream.use { s ->
                val bis = BufferedInputStream(file.absoluteFile.inputStream())
                val buffer = ByteArray(1024)
                var len = 0
                // Copies 1 KB at a time. read returns -1 at end of input, which ends the loop, and
                // len keeps each count so only bytes actually read are written.
                while (bis.read(buffer, 0, buffer.size).also { readLen ->
                        len = readLen
                    } != -1) {
                    s?.write(buffer, 0, len)
                }
                s?.flush()
                bis.close()
            }
        }

        return uri
    }

    private fun createViewIntent(): Intent {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
        val uri =
            FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider",
                file,
            )
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            // The read grant lets the viewer open the provider Uri, and NEW_TASK allows starting
            // it from a non-activity context.
            addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_ACTIVITY_NEW_TASK,
            )
        }
        return intent
    }

    /**
     * Streams data into fileName in the private files directory, closing both streams, then
     * mirrors the file into Downloads.
     */
    private fun writeToFilesDir(data: InputStream) {
        val fileFolder = context.filesDir
        if (!fileFolder.exists()) {
            fileFolder.mkdirs()
        }

        val file = File(fileFolder, fileName)
        data.use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(4 * 1024) // buffer size
                while (true) {
                    val byteCount = input.read(buffer)
                    if (byteCount < 0) break
                    output.write(buffer, 0, byteCount)
                }
            }
        }
        copyToDownloads(file, fileName)
    }

    private fun showNotification() {
        try {
            val intent = createViewIntent()
            val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                android.app.PendingIntent.FLAG_ONE_SHOT or
                    android.app.PendingIntent.FLAG_IMMUTABLE
            } else {
                android.app.PendingIntent.FLAG_ONE_SHOT
            }
            val pIntent =
                android.app.PendingIntent.getActivity(context, 0, intent, pendingFlags)
            val builder =
                NotificationCompat.Builder(context)
                    .setSmallIcon(DrawableIds.ic_yk_nameplate)
                    .setContentTitle(context.resources.getString(ResourceIdsPrimary.tickets_downloaded_title))
                    .setContentText(context.resources.getString(ResourceIdsPrimary.tickets_downloaded_message))
                    .setAutoCancel(true)
                    .setContentIntent(pIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            with(NotificationManagerCompat.from(context)) {
                // Channels exist only from Android O; creating one again with the same id does not
                // add another.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        "NOTIFICATION_CHANNEL_ID_NORDAVIO",
                        "NOTIFICATION_CHANNEL_EXAMPLE",
                        NotificationManager.IMPORTANCE_HIGH,
                    )
                    builder.setChannelId("NOTIFICATION_CHANNEL_ID_NORDAVIO")
                    createNotificationChannel(channel)
                }
                // A fixed id makes a later ticket's notification replace the earlier one.
                notify(734, builder.build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openTicket() {
        val intent = createViewIntent()
        context.startActivity(intent)
    }

    /**
     * Order matters: fileName must be set before writing, and the file must exist before the
     * notification and viewer point at it. For order 42 the file is ticket-42.pdf.
     */
    fun saveTicket(orderId: String, data: InputStream) {
        this.fileName = "ticket-$orderId.pdf"
        writeToFilesDir(data)
        showNotification()
        openTicket()
    }
}
