/*
 * Supplies TLS sockets to the Apache HTTP client's connection layer, using an SSLContext built
 * from the given key managers and a LocalX509TrustManager made from the key store and the
 * allowAnyCert flag. Both createSocket methods get their factory from getContext, which builds the
 * context on first use and reuses it afterwards. connectSocket binds, connects and applies the
 * timeouts from HttpParams, then checks the host name with browser-compatible rules before
 * returning the socket.
 */
package com.dynatrace.android.agent.comm.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/** A very simple API-agnostic class that implements the basic functionality of SSLSocketFactory.
 * This class is <i>not</i> thread-safe.
 */
class SimpleSSLSocketFactory implements LayeredSocketFactory {

    // We have our own SSL context. Create it only when needed. Share it among all SSL sockets.
    private SSLContext context = null;

    private KeyManager[] keyMgrs = null;

    private KeyStore keyStore = null;


    private boolean allowAnyCert = false;

    SimpleSSLSocketFactory(KeyManager[] keyManagers, KeyStore keyStore, boolean allowAnyCert) {
        this.keyMgrs = keyManagers;
        this.keyStore = keyStore;
        this.allowAnyCert = allowAnyCert;
    }

    /**
     * Any failure from getInstance or init, checked security exceptions included, is rethrown as
     * an IOException carrying only the message, so callers of the socket methods deal with one
     * exception type. A null SecureRandom lets the platform pick its default source.
     */
    private SSLContext createSimpleSSLContext() throws IOException {
        SSLContext newContext;
        try {
            newContext = SSLContext.getInstance("TLS");

            TrustManager[] trustMgrs = new TrustManager[]{new LocalX509TrustManager(keyStore, allowAnyCert)};

            newContext.init(keyMgrs, trustMgrs, null);

        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }

        return newContext;
    }

    /**
     * If creation throws, context stays null, so the next call tries again; once it succeeds,
     * every later socket shares the same context.
     */
    private SSLContext getContext() throws IOException {
        if (context == null) {
            context = createSimpleSSLContext();
        }

        return context;
    }

    @Override
    public Socket connectSocket(Socket socket, String remoteHost, int remotePort,
                                InetAddress localAddress, int localPort, HttpParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
        SSLSocket sslSocket;

        // A socket passed in by the caller is cast directly, so anything other than an SSLSocket
        // fails here with a ClassCastException.
        if (socket != null) {
            sslSocket = (SSLSocket) socket;
        } else {
            sslSocket = (SSLSocket) this.createSocket();
        }
        // OK, we have an SSLSocket. Now, connect it according to the spec
        try {

        // Binding happens only when a local address or a positive port is given; with an address
        // and port -1 the port becomes 0, an ephemeral port, while a null address with port -1
        // skips binding entirely.
        if (localAddress!=null || localPort>0) {
            if (localPort < 0) {
                localPort = 0;
            }

            InetSocketAddress laddr = new InetSocketAddress(localAddress, localPort);

            sslSocket.bind(laddr);
        }

        InetSocketAddress raddr = new InetSocketAddress(remoteHost, remotePort);

        int timeout = HttpConnectionParams.getConnectionTimeout(params);
        sslSocket.connect(raddr, timeout);

        // Set additional things like the socket timeout
        int soTimeout = HttpConnectionParams.getSoTimeout(params);

        sslSocket.setSoTimeout(soTimeout);
        } catch (IOException e) {
            // Only a socket created by this method is closed on failure; a caller-supplied socket
            // is left for the caller.
            if (socket == null) {
                try {
                    sslSocket.close();
                } catch (Exception ignored) {
                    // ignore
                }
            }
            throw e;
        }

        // Verification runs after the TLS connection is made, and on a mismatch the socket is
        // closed whoever created it.
        try {
            new BrowserCompatHostnameVerifier().verify(remoteHost, sslSocket);
        } catch (IOException e) {
            try {
                sslSocket.close();
            } catch (Exception ignored) {
                // ignore
            }
            throw e;
        }

        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        SSLSocketFactory sslSocketFactory = getContext().getSocketFactory();

        return sslSocketFactory.createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        Socket result;
        SSLSocketFactory sslSocketFactory = getContext().getSocketFactory();

        // autoClose decides whether closing the returned TLS layer also closes the wrapped socket.
        result = sslSocketFactory.createSocket(socket, host, port, autoClose);

        // Check whether the resulting socket is an SSLSocket,
        // and if so then verify its hostname.
        if (result instanceof SSLSocket) {
            SSLSocket theSSLSocket = (SSLSocket) result;

            new BrowserCompatHostnameVerifier().verify(host, theSSLSocket);
        }

        return result;
    }

    /**
     * Equality depends only on the exact runtime class, so any two instances are equal whatever
     * their key managers or flag, and subclasses never match; hashCode follows the same rule.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        Class<?> theClass = object.getClass();
        return theClass.equals(SimpleSSLSocketFactory.class);
    }

    @Override
    public int hashCode() {
        return SimpleSSLSocketFactory.class.hashCode();
    }

    @Override
    public boolean isSecure(Socket socket) throws IllegalArgumentException {
        // If we're here, we must be secure.
        return true;
    }

}
