/*
 * X509 trust manager that wraps the platform's default trust manager and adds a name pin for
 * servers. Client checks and accepted issuers are delegated unchanged. A server chain must first
 * pass default validation; then the leaf certificate's issuer name followed by its subject name
 * must hash to a value in pinnedHashes, or a CertificateException is thrown. A null or empty chain
 * is rejected outright.
 */
package com.zenbevio.secure.custom.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

class PinnedTrustManager implements X509TrustManager {

    // hashCode of the server certificate's issuer name followed by its subject name
    private static final int[] pinnedHashes = {
            1373588620
    };
    /**
     * Set in the constructor from the factory's first trust manager; if none exists, construction
     * fails instead.
     */
    private X509TrustManager defaultTrustManager = null;

    public PinnedTrustManager(KeyStore keystore)
            throws KeyStoreException, NoSuchAlgorithmException {

        TrustManagerFactory tmf = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());

        // A null or empty key store is replaced with null, which makes the factory use the
        // system's default trust store.
        tmf.init(keystore != null && keystore.size() > 0 ? keystore : null);

        TrustManager[] tms = tmf.getTrustManagers();

        if (tms.length == 0)
            throw new NoSuchAlgorithmException("no trust manager found");

        defaultTrustManager = (X509TrustManager) tms[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        defaultTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {

        if (null != chain && chain.length > 0) {

            // Default validation runs first; any chain or expiry failure throws before the pin is
            // checked.
            defaultTrustManager.checkServerTrusted(chain, authType);

            // chain[0] is the server's own certificate.
            X509Certificate cert = chain[0];

            X500Principal issuerPrincipal = cert.getIssuerX500Principal();
            X500Principal subjectPrincipal = cert.getSubjectX500Principal();
            // Both names come from getName in RFC 2253 form and are joined with no separator;
            // String.hashCode of that text is compared below.
            String certStrings = issuerPrincipal.getName()
                    + subjectPrincipal.getName();

            int certHash = certStrings.hashCode();
            boolean checkSucess = false;
            // Every entry is checked, and one match is enough to pass.
            for (int expectHash : pinnedHashes) {
                if (expectHash == certHash) {
                    checkSucess = true;
                }
            }
            if (!checkSucess)
                throw new CertificateException();

        } else {
            // A null or empty chain is refused without consulting the default manager.
            throw new CertificateException();
        }

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultTrustManager.getAcceptedIssuers();
    }

}
