package app.miniapp

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import r.c_2
import r.d_2
import r.e_2
import r.f_2

class CustomTabsLauncher(private val context: Context) {

    private val chromePackage = "com.android.chrome"
    private var customTabsClient: c_2? = null
    private var customTabsSession: f_2? = null

    private var connection = object : e_2() {
        override fun a(name: ComponentName, client: c_2) {
            customTabsClient = client
            customTabsClient?.f(0)
            customTabsSession = customTabsClient?.d(null)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            customTabsClient = null
        }
    }


    init {
        c_2.a(context, chromePackage, connection)
    }

    fun unbind() {
        context.unbindService(connection)
    }

    fun launch(url: String) {
        d_2.a_2(customTabsSession)
            .e(true)
            .d(false)
            .a()
            .a(context, Uri.parse(url))
    }
}
