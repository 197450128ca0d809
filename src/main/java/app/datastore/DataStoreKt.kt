/*
 * Resolves a named file under datastore in the app's files directory.
 */
package app.datastore

import android.content.Context
import java.io.File

fun Context.dataStoreFile(fileName: String): File =
	File(applicationContext.filesDir, "datastore/$fileName")
