package com.peltara.networksecurity.probing;

import android.net.TrafficStats;

import com.peltara.networksecurity.utils.SettingsFilter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import net.jcip.annotations.ThreadSafe;

/**
 * A delegating {@link SSLSocketFactory} used to enforce specific protocols and
 * cipher suites.
 * 
 */
public final class ProbeSocketFactory extends SSLSocketFactory {

    /**
     * Only createSocket(Socket, String, int, boolean) adds the listeners and filters protocols and
     * suites. The other create methods return the delegate's sockets unchanged.
     */
    public final SSLSocketFactory delegate;
    public final HandshakeCompletedListener listener;
    public final SessionInvalidator sessionInvalidator;
    public final List<String> protocols;
    public final List<String> cipherSuites;
    public final SettingsFilter settingsFilter;

    /**
     * Create a new {@link ProbeSocketFactory}.
     * 
     * @param sslSocketFactory
     *            factory to create new connections
     * @param listener
     *            {@link HandshakeCompletedListener} to be added to the new
     *            {@link Socket}
     * @param probedTlsProtocols
     *            {@link List} of probed TLS protocol versions
     * @param probedCipherSuites
     *            {@link List} of probed cipher suites
     */
    public ProbeSocketFactory(SSLSocketFactory sslSocketFactory,
                              HandshakeCompletedListener listener,
                              List<String> probedTlsProtocols,
                              List<String> probedCipherSuites) {
        this(sslSocketFactory, listener, new SessionInvalidator(), probedTlsProtocols,
                probedCipherSuites, new SettingsFilter());
    }

    /**
     * @param sslSocketFactory
     *            factory to create new connections
     * @param listener
     *            {@link HandshakeCompletedListener} to be added to the new
     *            {@link Socket}
     * @param sessionInvalidator
     *            {@link HandshakeCompletedListener} that invalidates the new socket's session
     * @param probedTlsProtocols
     *            {@link List} of probed TLS protocol versions
     * @param probedCipherSuites
     *            {@link List} of probed cipher suites
     * @param settingsFilter
     *            utility to filter the probed protocol and cipher lists
     */
    public ProbeSocketFactory(SSLSocketFactory sslSocketFactory,
                       HandshakeCompletedListener listener,
                       SessionInvalidator sessionInvalidator,
                       List<String> probedTlsProtocols,
                       List<String> probedCipherSuites,
                       SettingsFilter settingsFilter) {
        this.delegate = sslSocketFactory;
        this.listener = listener;
        this.sessionInvalidator = sessionInvalidator;
        // Unmodifiable views, not copies, so later changes to the caller's lists still show
        // through.
        this.protocols = Collections.unmodifiableList(probedTlsProtocols);
        this.cipherSuites = Collections.unmodifiableList(probedCipherSuites);
        this.settingsFilter = settingsFilter;

    }

    /**
     * Get the TLS protocols supported by the delegate factory.
     * 
     * @return {@link String}[] of TLS protocols supported by the factory.
     * @throws IOException
     *             if the socket cannot be created.
     */
    public final String[] getSupportedProtocols2() throws IOException {
    	// Creates an unconnected socket just to ask what it supports; throws IOException if the
    	// delegate cannot create one.
    	SSLSocket socket = (SSLSocket) delegate.createSocket();
    	try {
    		return socket.getSupportedProtocols();
    	} finally {
    		socket.close();
    	}
    }

    /*
     * (non-Javadoc)
     * @see
     * javax.net.SocketFactory#createSocket(java.lang.String, int)
     */
    @Override
    public final Socket createSocket(String host, int port) throws IOException {

        return delegate.createSocket(host, port);

    }

    /*
     * (non-Javadoc)
     * @see javax.net.SocketFactory#createSocket(java.lang.String, int,
     * java.net.InetAddress, int)
     */
    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort)
                                                                                           throws IOException {

        return delegate.createSocket(host, port, localHost, localPort);

    }

    /*
     * (non-Javadoc)
     * @see
     * javax.net.SocketFactory#createSocket(java.net.InetAddress, int)
     */
    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {

        return delegate.createSocket(host, port);

    }

    /*
     * (non-Javadoc)
     * @see javax.net.SocketFactory#createSocket(java.net.InetAddress, int,
     * java.net.InetAddress, int)
     */
    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress,
                               int localPort) throws IOException {

        return delegate.createSocket(address, port, localAddress, localPort);

    }

    /*
     * (non-Javadoc)
     * @see javax.net.ssl.SSLSocketFactory#getDefaultCipherSuites()
     */
    @Override
    public final String[] getDefaultCipherSuites() {

        return delegate.getDefaultCipherSuites();

    }

    /*
     * (non-Javadoc)
     * @see javax.net.ssl.SSLSocketFactory#getSupportedCipherSuites()
     */
    @Override
    public final String[] getSupportedCipherSuites() {

        // The delegate's full list, not the probed subset.
        return delegate.getSupportedCipherSuites();

    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.net.ssl.SSLSocketFactory#createSocket(java.net.Socket,
     * java.lang.String, int, boolean)
     */
    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose)
                                                                                       throws IOException {

        // Set the thread-specific stats tag
        TrafficStats.setThreadStatsTag(98877002);

        // The delegate layers TLS over the given socket. With autoClose true, closing the TLS
        // socket also closes the underlying one.
        SSLSocket sslSocket = (SSLSocket) delegate.createSocket(socket, host, port, autoClose);

        // Listeners must be added before the handshake, which runs only when the connection first
        // uses the socket. Both are added only when a listener was supplied, so without one the
        // session is not invalidated either.
        if (listener != null) {
            sslSocket.addHandshakeCompletedListener(listener);
            // Invalidating each session keeps it from being resumed, so the next probe does a full
            // handshake and the trust manager sees the chain again.
            sslSocket.addHandshakeCompletedListener(sessionInvalidator);
        }

        // filter out any unsupported capabilities
        sslSocket.setEnabledCipherSuites(settingsFilter.retainSupported(cipherSuites,
                sslSocket.getSupportedCipherSuites()));
        // Enabled protocols and suites are narrowed before the socket is returned, since the
        // handshake has not happened yet.
        sslSocket.setEnabledProtocols(settingsFilter.retainSupported(protocols,
                sslSocket.getSupportedProtocols()));

        return sslSocket;

    }

    /**
     * {@link HandshakeCompletedListener} used to invalidate a socket's session.
     */
    @ThreadSafe
    public static final class SessionInvalidator implements HandshakeCompletedListener {

        @Override
        public final void handshakeCompleted(HandshakeCompletedEvent event) {
            // Runs after the handshake, so the current connection keeps working; invalidation only
            // prevents later resumption.
            event.getSocket().getSession().invalidate();
        }

    }

}
