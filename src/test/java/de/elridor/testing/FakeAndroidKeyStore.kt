/*
 * A JCA provider registered under the name "AndroidKeyStore" offers a KeyStore and an AES
 * KeyGenerator, and both share the one in-memory map of keys. A key generated with an aliased
 * parameter spec can therefore be read back later through KeyStore.getInstance("AndroidKeyStore").
 * install has to run before the app first asks for that key store. The map lasts as long as the
 * object does, and nothing here clears it.
 */
package de.elridor.testing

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
 * The JVM has no AndroidKeyStore, which the app's encrypted preferences keep their master key in.
 * This provider keeps AES keys in memory under their alias, for tests only.
 */
object FakeAndroidKeyStore {
    /**
     * The map is synchronized because the store and the generator may reach it from different
     * threads.
     */
    private val keys = Collections.synchronizedMap(mutableMapOf<String, SecretKey>())

    fun install() {
        // If a provider with this name is already registered, a repeated call adds nothing.
        if (Security.getProvider("AndroidKeyStore") != null) return
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "test keys in memory") {
            init {
                // JCA creates these classes by name through reflection, so they are nested classes
                // (not inner) with no-argument constructors.
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", AesGenerator::class.java.name)
            }
        })
    }

    /**
     * It holds secret-key entries only, and loading and storing do nothing because the keys live
     * only in the map.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        /**
         * The keys are copied to a list first, so later changes to the map do not disturb the
         * enumeration.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineSize() = keys.size
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        /**
         * Raw-byte key entries and certificate entries are refused with
         * UnsupportedOperationException.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        /**
         * This returns the time of the call, not the time the key was stored.
         */
        override fun engineGetCreationDate(alias: String): Date? = Date()
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    /**
     * The alias comes only from the spec-based init; after the other inits it stays null, and the
     * key is returned without being stored.
     */
    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        /**
         * This is the key size used when no init sets one.
         */
        private var size = 256

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // android.security.keystore.KeyGenParameterSpec, read without linking to it
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            // If params has no such getter, getMethod throws NoSuchMethodException.
            size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
        }
        override fun engineGenerateKey(): SecretKey {
            // addProvider appends this provider last, so a built-in AES generator normally answers
            // this lookup instead of this class.
            val key = KeyGenerator.getInstance("AES").apply { init(size) }.generateKey()
            // A key generated under an alias that is already present replaces the earlier key.
            alias?.let { keys[it] = key }
            return key
        }
    }
}
