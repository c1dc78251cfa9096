/*
 * Implements X509TrustManager by forwarding each check to the platform's default X509 trust
 * manager. The constructor takes the first X509TrustManager from a factory set up with the default
 * algorithm and the default key store, and fails if there is none.
 */
package cn.gov.garlenor.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
   	
       final TrustAllSocketFactory factory;

       // 系统默认的证书校验
       private final X509TrustManager defaultManager;
       
       TrustAllManager(TrustAllSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException {
       	this.factory = factory;
       	TrustManagerFactory managerFactory = TrustManagerFactory
       			.getInstance(TrustManagerFactory.getDefaultAlgorithm());
       	// Passing a null KeyStore makes the factory use the platform's default certificate store.
       	managerFactory.init((KeyStore) null);
       	X509TrustManager found = null;
       	for (TrustManager manager : managerFactory.getTrustManagers()) {
       		if (manager instanceof X509TrustManager) {
       			found = (X509TrustManager) manager;
       			break;
       		}
       	}
       	// Throwing here stops construction rather than leaving defaultManager null for the check
       	// methods.
       	if (found == null) {
       		throw new NoSuchAlgorithmException("No X509TrustManager available");
       	}
       	this.defaultManager = found;
       }

       @Override
       public final void checkClientTrusted(X509Certificate[] chain, String authType)
               throws CertificateException {
       	defaultManager.checkClientTrusted(chain, authType);
       }

       @Override
       public final void checkServerTrusted(X509Certificate[] chain, String authType)
               throws CertificateException {
       	// A CertificateException from the default manager propagates to the caller, so a chain it
       	// rejects fails the handshake.
       	defaultManager.checkServerTrusted(chain, authType);
       }

       @Override
       public final X509Certificate[] getAcceptedIssuers() {
           return defaultManager.getAcceptedIssuers();
       }
       
   }
