/*
 * Builds and caches one shared Apache HttpClient for the network layer. Each call to getHttpClient
 * creates a TLS socket factory backed by an empty key store and PinnedTrustManager. That factory
 * is used only on the first call, when the client is built with HTTP/1.1, UTF-8, 40-second
 * timeouts and a thread-safe connection manager for http on port 80 and https on port 443. Because
 * the method is synchronized, concurrent first callers cannot build two clients.
 */
package com.zenbevio.secure.custom.net;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpClientFactory {

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone always throws, so the class cannot be duplicated through clone.
        throw new CloneNotSupportedException();
    }

    private static HttpClient client;

    public synchronized static HttpClient getHttpClient() {
        TlsSocketFactory mySSLSocketFactory = null;
        try {
            KeyStore trusteKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream gives an empty key store, which PinnedTrustManager turns
            // into the platform's default trust anchors.
            trusteKeyStore.load(null, null);
            mySSLSocketFactory = new TlsSocketFactory(trusteKeyStore);
            // TlsSocketFactory.createSocket calls this browser-compatible verifier on every
            // layered https socket.
            mySSLSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        } catch (KeyManagementException e) {

        } catch (NoSuchAlgorithmException e) {

        } catch (UnrecoverableKeyException e) {

        } catch (IOException e) {

        } catch (CertificateException e) {

        } catch (KeyStoreException e) {

        }

        if (client == null) {
            // The timeouts below are each 40000 ms: the wait for a pooled connection, the TCP
            // connect, and each socket read.
            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            // 超时设置
            ConnManagerParams.setTimeout(params, 40 * 1000L);
            HttpConnectionParams.setConnectionTimeout(params, 40 * 1000);
            HttpConnectionParams.setSoTimeout(params, 40 * 1000);

            SchemeRegistry schReg = new SchemeRegistry();
            schReg.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            schReg.register(new Scheme("https", mySSLSocketFactory, 443));
            ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(
                    params, schReg);

            client = new DefaultHttpClient(conMgr, params);
        }
        return client;
    }
}
