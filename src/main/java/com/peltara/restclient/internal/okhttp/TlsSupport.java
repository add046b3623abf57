/*
 * Gathers TLS settings for OkHttp: a protocol list from TLSv1 to TLSv1.2, a preferred cipher-suite
 * order, a lookup of the platform's single X509 trust manager, and a socket factory that forces a
 * given protocol set onto the SSL sockets it creates. Tls12SocketFactory wraps the socket factory
 * of a freshly initialised "TLS" context. Each of its five createSocket overrides delegates first
 * and then calls setEnabledProtocols when the result is an SSLSocket.
 */
package com.peltara.restclient.internal.okhttp;

import com.peltara.androidcommons.util.AndroidVersionUtils;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CipherSuite;

public final class TlsSupport {
  public static final Logger logger = LoggerFactory.getLogger(TlsSupport.class);

  /**
   * Every name here must be supported by the platform's SSL sockets, because setEnabledProtocols
   * rejects unknown names with IllegalArgumentException.
   */
  public static final String[] protocols = {"TLSv1", "TLSv1.1", "TLSv1.2"};

  /** CipherSuites we want enabled, in order of preference */
  public static final CipherSuite[] cipherSuites = new CipherSuite[] {
      // TLS 1.2 cipher suites
      CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
      CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
      CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
      CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
      CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
      CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,

      CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
      CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
      CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
      CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,

      CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
      CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384,
      CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
      CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA
  };

  public final AndroidVersionUtils versionUtils;

  public TlsSupport() {
    this(new AndroidVersionUtils());
  }

  public TlsSupport(AndroidVersionUtils versionUtils) {
    this.versionUtils = versionUtils;
  }

  /**
   * Returns the platform's default trust manager, which must be the only one and an X509 trust manager.
   */
  public static X509TrustManager getDefaultTrustManager() throws KeyStoreException, NoSuchAlgorithmException {
    // Initialising with a null KeyStore makes the factory use the platform's default trust store,
    // so the returned manager trusts the system CAs.
    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    factory.init((KeyStore) null);
    TrustManager[] trustManagers = factory.getTrustManagers();
    // Anything other than exactly one X509 trust manager, including zero managers, falls through
    // to the IllegalStateException, which lists the managers that were found.
    if (trustManagers.length == 1) {
      TrustManager tm = trustManagers[0];
      if (tm instanceof X509TrustManager) {
        return (X509TrustManager) tm;
      }
    }

    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
  }

  /**
   * Enables all TLS protocols in {@link Tls12SocketFactory#protocols} for {@link SSLSocket} instances created from
   * the delegate socket factory.
   */
  public static final class Tls12SocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;
    /**
     * This instance field shadows the outer static protocols array, so the protocols to enable
     * come only from the constructor argument.
     */
    public final String[] protocols;

    public Tls12SocketFactory(String[] protocols) throws KeyManagementException, NoSuchAlgorithmException {
      SSLContext context = SSLContext.getInstance("TLS");
      // With null key managers, trust managers and random source, init uses the JSSE defaults, so
      // server trust follows the platform store.
      context.init(null, null, null);
      this.delegate = context.getSocketFactory();
      this.protocols = protocols;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
      // Cipher suites are reported straight from the delegate; the cipherSuites list in the outer
      // class is not applied by this factory.
      return delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
      return delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
      // This layered form wraps an already-connected socket, for example a tunnel through a proxy,
      // and gets the same protocol override as the other overloads.
      Socket socket = delegate.createSocket(s, host, port, autoClose);
      // Non-SSL sockets are returned unchanged. If any listed protocol is unsupported,
      // setEnabledProtocols throws IllegalArgumentException, which propagates to the caller.
      if (socket instanceof SSLSocket) {
        ((SSLSocket) socket).setEnabledProtocols(protocols);
      }
      return socket;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
      // Same delegate-then-restrict step as above; the protocol list is applied before the socket
      // is returned, so callers never see the delegate's default protocol set on this path.
      Socket socket = delegate.createSocket(host, port);
      if (socket instanceof SSLSocket) {
        ((SSLSocket) socket).setEnabledProtocols(protocols);
      }
      return socket;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
      // Binds to the given local host and port through the delegate and then applies the same
      // protocol override.
      Socket socket = delegate.createSocket(host, port, localHost, localPort);
      if (socket instanceof SSLSocket) {
        ((SSLSocket) socket).setEnabledProtocols(protocols);
      }
      return socket;
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
      // Address-based variant of the same pattern, with no hostname passed to the delegate.
      Socket socket = delegate.createSocket(host, port);
      if (socket instanceof SSLSocket) {
        ((SSLSocket) socket).setEnabledProtocols(protocols);
      }
      return socket;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
      // The last overload, which uses both remote and local addresses and ends with the same
      // protocol override as the other four.
      Socket socket = delegate.createSocket(address, port, localAddress, localPort);
      if (socket instanceof SSLSocket) {
        ((SSLSocket) socket).setEnabledProtocols(protocols);
      }
      return socket;
    }
  }
}
