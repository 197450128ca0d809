/*
 * Returns the default FirebaseApp through an extension on the Firebase entry point.
 */
package firebase

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

fun Firebase.getDefaultApp(): FirebaseApp = FirebaseApp.getInstance()
