/*
 * Configures TLS sockets through the platform SSLSockets API on Android Q and later: it enables
 * session tickets, sets ALPN protocol names and reads the negotiated protocol back.
 * createIfSupported returns an adapter only when the platform check passes.
 */
package net.ralmero

import android.net.ssl.SSLSockets
import android.os.Build
import closeguard.PlatformInfo
import java.io.IOException
import javax.net.ssl.SSLSocket

/**
 * Socket adapter backed by the platform [SSLSockets] API, available on Android 10 and newer.
 */
class SocketAdapterImpl : TlsSocketAdapter {
    override fun isSupported(sslSocket: SSLSocket) = SSLSockets.isSupportedSocket(sslSocket)

    override fun isAvailable(): Boolean = Companion.isSupportedPlatform()

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        try {
            // Enable session tickets.
            SSLSockets.setUseSessionTickets(sslSocket, true)

            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols = PlatformInfo.protocolNames(protocols).toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // SSLSockets throws IllegalArgumentException for a socket it does not support; it is
            // rethrown as IOException so callers handle one error type.
            throw IOException("Android internal error", e)
        }
    }

    override fun selectedProtocol(sslSocket: SSLSocket): String? =
        try {
            // A null or empty protocol means none was negotiated, so both become null, as does an
            // UnsupportedOperationException.
            sslSocket.applicationProtocol.takeUnless { it.isNullOrEmpty() }
        } catch (e: UnsupportedOperationException) {
            null
        }

    companion object {
        fun isSupportedPlatform(): Boolean = PlatformInfo.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        fun createIfSupported(): TlsSocketAdapter? = if (this.isSupportedPlatform()) SocketAdapterImpl() else null
    }
}
