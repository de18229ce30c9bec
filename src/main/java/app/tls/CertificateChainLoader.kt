package app.tls

import java.security.cert.Certificate
import java.security.cert.X509Certificate

/**
 * Kind 0 cleans the given certificate list for the given host name and keeps only X.509 certificates;
 * any other kind cleans the session's chain for the endpoint's host.
 */
internal class CertificateChainLoader(
    private val policy: CertificatePolicy,
    private val chainSource: Any?,
    private val hostSource: Any?,
    private val kind: Int
): Function0<List<Certificate>?> {
    override fun invoke(): List<Certificate>? {
        return if (kind == 0) {
            val cleaner = policy.chainCleaner
            val chain = if (cleaner != null) {
                // A null result from the cleaner falls back to the uncleaned list, so this branch
                // never returns null; every element must be an X509Certificate.
                cleaner.clean(hostSource as String, chainSource as List<Certificate>) ?: chainSource
            } else {
                chainSource as List<Certificate>
            }
            chain.map { it as X509Certificate }
        } else {
            // Needs a cleaner to be set, and may return null because the cleaner's result is
            // passed through.
            policy.chainCleaner!!.clean((hostSource as Endpoint).url.host, (chainSource as CertPinner).chain())
        }
    }
}
