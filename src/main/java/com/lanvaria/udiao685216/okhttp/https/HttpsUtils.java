/*
 * Builds TLS pieces from the platform's default trust store, and tidies reply text before JSON
 * parsing. getTrustManager finds one X509TrustManager on first use and caches it in a static
 * field. getSslSocketFactory wraps that same manager in a new TLS context on every call, so a
 * client given both uses matching trust. toJsonString shares no state with them.
 */
package com.lanvaria.udiao685216.okhttp.https;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS for the shared client: the platform's trusted certificates; and the clean-up of reply text
 * before it is read as JSON.
 */
public class HttpsUtils {

    private static X509TrustManager trustManager;

    /**
     * Synchronized so only one caller does the first lookup; later calls return the cached
     * manager.
     */
    public static synchronized X509TrustManager getTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                tmf.init((KeyStore) null);
                // If the factory returns several X509 managers, the last one is kept.
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Checked security failures become unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        return trustManager;
    }

    public static SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the platform choose one.
            context.init(null, new TrustManager[]{getTrustManager()}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text without a leading byte-order mark or surrounding blanks.
     */
    public static String toJsonString(String content) {
        // Null becomes an empty string, so callers can parse the result without a null check.
        if (content == null) {
            return "";
        }
        // Only one leading mark is removed; the trim then strips the surrounding blanks, so a mark
        // followed by " {} " yields "{}".
        if (content.startsWith("\uFEFF")) {
            content = content.substring(1);
        }
        return content.trim();
    }
}
