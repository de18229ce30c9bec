// Stand-in for androidx.security.crypto.MasterKey (security-crypto): the served library keeps its
// key in the Android Keystore, which the Robolectric host does not have. The stand-in only carries
// the chosen key scheme; EncryptedSharedPreferences here stores plainly.
package androidx.security.crypto;

import android.content.Context;

public final class MasterKey {
    public enum KeyScheme { AES256_GCM }

    final KeyScheme scheme;

    MasterKey(KeyScheme scheme) {
        this.scheme = scheme;
    }

    public static final class Builder {
        private KeyScheme scheme = KeyScheme.AES256_GCM;

        public Builder(Context context) {
        }

        public Builder setKeyScheme(KeyScheme scheme) {
            this.scheme = scheme;
            return this;
        }

        public MasterKey build() {
            return new MasterKey(scheme);
        }
    }
}
