/*
 * Adapts the HttpClient SSLSocketFactory so that its sockets come from a TLS SSLContext whose only
 * trust manager is TrustAllManager. The key store passed to the superclass constructor plays no
 * part in the two createSocket overrides.
 */
package cn.gov.garlenor.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class TrustAllSocketFactory extends SSLSocketFactory {
	SSLContext sslContext;
	
    public TrustAllSocketFactory(KeyStore keyStore) throws KeyManagementException, KeyStoreException, 
    NoSuchAlgorithmException, UnrecoverableKeyException 
    {
        super(keyStore);
        
        // The context is initialized here, before any createSocket call; null key managers mean no
        // client certificate is offered, and null randomness selects the default source.
        sslContext = SSLContext.getInstance("TLS");
        
        TrustAllManager factory = new TrustAllManager(this);
        sslContext.init(null, new TrustManager[] { factory }, null);
    }

    @Override
	public final Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public final Socket createSocket(Socket socket, String host, 
			int port, boolean autoClose) throws IOException {
		// Layers TLS over an already connected socket; autoClose decides whether closing the TLS
		// socket also closes the underlying one.
		return sslContext.getSocketFactory().createSocket(socket, host, 
				port, autoClose);
	}
}
