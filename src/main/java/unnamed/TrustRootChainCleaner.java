/*
 * Turns a presented certificate chain into a path from the first certificate toward a trusted
 * root. Each step asks the trust index for a trusted issuer of the last certificate in the path.
 * Failing that, it searches the unused presented certificates for one whose subject matches the
 * issuer name and whose key verifies the signature. The walk stops at a self-signed trusted
 * certificate, stops when no issuer follows a trusted one, or throws.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class TrustRootChainCleaner extends com.bytedance.sdk.a.b.a.i.c {

    public final TrustRootIndex trustRootIndex;

    public TrustRootChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public List<Certificate> a(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // A copy, so matched certificates can be removed without changing the caller's list.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        // Walk up the issuer chain, at most 9 steps
        followIssuerChain:
        for (int c = 0; c < 9; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trustedCert = trustRootIndex.findTrustedIssuer(toVerify);
            if (trustedCert != null) {
                // A first certificate that is itself the trusted one is not added twice.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }

                // A trusted certificate that signed itself is a root, so the path is complete.
                if (verifySignature(trustedCert, trustedCert)) {
                    return result;
                }
                foundTrustedCertificate = true;
                continue;
            }

            Iterator<Certificate> iterator = queue.iterator();
            while (iterator.hasNext()) {
                X509Certificate cert = (X509Certificate) iterator.next();
                if (verifySignature(toVerify, cert)) {
                    // Removing it keeps one presented certificate from being chained twice.
                    iterator.remove();
                    result.add(cert);
                    continue followIssuerChain;
                }
            }

            // A dead end fails only if no trusted certificate was met; otherwise the path found so
            // far is returned.
            if (!foundTrustedCertificate) {
                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
            }
            return result;
        }

        // Reached after nine steps without finding a root or a dead end.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof TrustRootChainCleaner && ((TrustRootChainCleaner) other).trustRootIndex.equals(trustRootIndex);
    }

    @Override
    public int hashCode() {
        return trustRootIndex.hashCode();
    }

    /**
     * Returns true if {@code signed} was signed by {@code signer}'s private key.
     */
    private boolean verifySignature(X509Certificate signed, X509Certificate signer) {
        // The name check comes first, so the signature check runs only for a matching issuer.
        if (!signed.getIssuerDN().equals(signer.getSubjectDN())) {
            return false;
        }
        try {
            signed.verify(signer.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
