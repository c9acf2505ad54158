/*
 * Apache SSLSocketFactory subclass whose two createSocket overloads take sockets from its own TLS
 * SSLContext, initialised with a PinnedTrustManager. Every https socket made through them is
 * checked by that trust manager and then by the inherited hostname verifier. The superclass
 * constructor still receives the same trust store.
 */
package com.zenbevio.secure.custom.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Initialised in the constructor after super; with no key managers, no client certificate is
     * offered.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TlsSocketFactory(KeyStore truststore)
            throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);

        TrustManager tm = new PinnedTrustManager(truststore);
        // A null SecureRandom lets the context use its default source.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
        // The host is verified right after the handshake socket is layered; a mismatch throws, and
        // the socket is not returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket from the same pinned context.
        return (SSLSocket) sslContext.getSocketFactory().createSocket();
    }

}
