/*
 * Registers a security provider under the name "AndroidKeyStore" whose KeyStore and AES
 * KeyGenerator share one static map from alias to key. A generator initialised with a
 * KeyGenParameterSpec stores each key it makes under the spec's alias, and every Store instance
 * reads, lists and deletes entries in that same map, so a key generated through one object is
 * found through any other. install() must run before code asks for the provider by name.
 * Certificates, dates and persistence are not modelled: those calls return null or do nothing.
 */
package app.ads;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Tests only: the Robolectric host has no Android Keystore, which security-crypto's master key
 * lives in. This provider answers as "AndroidKeyStore" with AES keys kept in memory.
 */
public final class TestKeyStore extends Provider {
    /**
     * Shared by Store and AesGenerator; since it is static it outlives a reinstall within one
     * loaded class. ConcurrentHashMap rejects null keys and values, so a null alias or key throws
     * NullPointerException on put.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private TestKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory AES keys for tests");
        // The JCA creates these classes by name through reflection, which is why both are public
        // static nested classes with implicit no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Installs a fresh provider: one from another test's class loader would not know this one's classes. */
    public static void install() {
        // Removing first matters: addProvider returns -1 and keeps the existing entry when a
        // provider of the same name is already installed. Removing an absent name does nothing.
        Security.removeProvider("AndroidKeyStore");
        // Added at the lowest preference, which is enough because callers ask for
        // "AndroidKeyStore" by name.
        Security.addProvider(new TestKeyStore());
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // Returns null for an unknown alias; the password is ignored.
            return KEYS.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        /**
         * Nothing to read: the contents are whatever the map holds. KeyStore still requires a load
         * call before other operations.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // No certificate, chain or creation date is kept for any alias, so these answer null.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // The password and chain are dropped, and an existing key under the same alias is
            // replaced.
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // The key-set view's iterator is weakly consistent, so changes to the map while
            // enumerating do not throw.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a key entry, so the certificate-entry check below is always false.
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        /**
         * Set only by the spec-taking engineInit; generating before that dereferences null.
         */
        private KeyGenParameterSpec spec;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any parameter type other than KeyGenParameterSpec throws ClassCastException; the
            // supplied random source is ignored.
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec names the key");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec names the key");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Key size is given in bits, so a 256-bit spec yields a 32-byte key.
            byte[] bytes = new byte[spec.getKeySize() / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Storing under the spec's alias is what lets a later Store.engineGetKey with that
            // alias find this key.
            KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }
}
