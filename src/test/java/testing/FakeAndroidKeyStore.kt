/*
 * Registers a JCA provider named AndroidKeyStore whose KeyStore and AES KeyGenerator share one
 * in-memory map from alias to key. AesGenerator makes each key with SunJCE and files it under the
 * alias in the KeyGenParameterSpec, and Store reads, lists and deletes entries in that same map.
 * install() must run before the first getInstance call that names this provider, because that call
 * throws while the provider is not registered.
 */
package testing

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The JVM has no "AndroidKeyStore", which the app's encrypted token storage needs: this keeps its
 * AES keys in memory so a signed-in session can be stored under Robolectric.
 */
object FakeAndroidKeyStore {
    private val keys = HashMap<String, Key>()

    fun install() {
        // The name check stops repeated install() calls from adding a second provider. addProvider
        // ranks the provider last, so KeyGenerator.getInstance("AES") without a provider name
        // picks an earlier provider, and keys from that provider never reach this map.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(KeyStoreProvider())
    }

    class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests") {
        init {
            // The JCA creates these classes by name through reflection, so they must stay nested
            // classes with no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Loading and storing do nothing, so the usual KeyStore.load(null) before use succeeds,
         * and nothing is ever persisted outside the map.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private val generator = KeyGenerator.getInstance("AES", "SunJCE")
        private lateinit var spec: KeyGenParameterSpec

        /**
         * Only the parameter-spec form of init is supported; the size-only and random-only forms
         * throw.
         */
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any spec other than KeyGenParameterSpec fails this cast with ClassCastException.
            // Only keySize and keystoreAlias are read, and the random source is ignored. A spec
            // built without setKeySize holds -1, which SunJCE rejects with
            // InvalidParameterException.
            spec = params as KeyGenParameterSpec
            generator.init(spec.keySize)
        }
        /**
         * Each call makes a new key and replaces any key already under the alias.
         */
        override fun engineGenerateKey(): SecretKey = generator.generateKey().also { keys[spec.keystoreAlias] = it }
    }
}
