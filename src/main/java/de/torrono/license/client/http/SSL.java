/*
 * Controls hostname verification for the JDK HTTP client through a system property and builds an
 * SSLContext that trusts the certificates in a license.jks key store. The same property also
 * switches the custom trust on: buildSSLContext calls buildTrustManagerFactory, which calls
 * buildKeyStore, and each returns empty unless the property is "true", leaving callers with their
 * default context. A license.jks in the working directory takes priority over the copy bundled on
 * the classpath.
 */
package de.torrono.license.client.http;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Optional;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SSL {

    private static final String JDK_INTERNAL_HTTP_CLIENT_DISABLE_HOSTNAME_VERIFICATION = "jdk.internal.httpclient.disableHostnameVerification";
    private static final String TLS = "TLS";
    private static final String JKS = "JKS";
    /**
     * Password used to load either copy of the JKS trust store, so both copies must accept it.
     */
    private static final char[] TRUST_STORE_SECRET = "TRUST_STORE_SECRET_PLACEHOLDER".toCharArray();
    private static final String TRUST_STORE_NAME = "license.jks";
    private static final Path TRUST_STORE_PATH = Path.of(TRUST_STORE_NAME);

    private SSL() {
    }

    /**
     * Disables host name verification
     */
    public static void disableHostnameVerification() {
        // The property is process-wide and this class never resets it, so once set it holds for
        // the rest of the run and for every later context built here.
        System.setProperty(JDK_INTERNAL_HTTP_CLIENT_DISABLE_HOSTNAME_VERIFICATION, "true");
    }

    public static boolean isHostnameVerificationDisabled() {
        // The comparison is case-insensitive, and an unset property counts as "false".
        return "true".equalsIgnoreCase(
                System.getProperty(JDK_INTERNAL_HTTP_CLIENT_DISABLE_HOSTNAME_VERIFICATION, "false")
        );
    }

    private static Optional<KeyStore> buildKeyStore() throws KeyStoreException, IOException, CertificateException, NoSuchAlgorithmException {
        if (isHostnameVerificationDisabled()) {
            // license.jks file from current working directory has priority before bundled license.jks in resource dir
            if (Files.exists(TRUST_STORE_PATH)) {
                KeyStore keyStore = KeyStore.getInstance(JKS);
                try (InputStream inputStream = Files.newInputStream(TRUST_STORE_PATH, StandardOpenOption.READ)) {
                    keyStore.load(inputStream, TRUST_STORE_SECRET);
                }
                return Optional.of(keyStore);
            } else {
                // otherwise, use the license.jks from resource dir

                KeyStore keyStore = KeyStore.getInstance(JKS);
                // The bundled store is read from the classpath root, which is why the resource
                // name gets a leading slash.
                try (InputStream inputStream = SSL.class.getResourceAsStream("/" + TRUST_STORE_NAME)) {
                    keyStore.load(inputStream, TRUST_STORE_SECRET);
                }
                return Optional.of(keyStore);
            }
        }
        return Optional.empty();
    }

    private static Optional<TrustManagerFactory> buildTrustManagerFactory() throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException {
        Optional<KeyStore> keyStore = buildKeyStore();
        if (keyStore.isPresent()) {
            // Uses the platform's default trust algorithm, and the factory trusts only the entries
            // of the loaded store, not the JDK's default certificates.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore.get());
            return Optional.of(factory);
        }
        return Optional.empty();
    }

    public static Optional<SSLContext> buildSSLContext() {
        try {
            Optional<TrustManagerFactory> trustManagerFactory = buildTrustManagerFactory();
            if (trustManagerFactory.isPresent()) {
                SSLContext ctx = SSLContext.getInstance(TLS);
                // Null key managers mean no client certificate is offered, and a null SecureRandom
                // lets the JDK pick its default source.
                ctx.init(null, trustManagerFactory.get().getTrustManagers(), null);
                return Optional.of(ctx);
            }
        } catch (Exception e) {
            // Any failure while loading the store or initializing the context is logged to
            // standard error and turns into an empty result instead of propagating.
            System.err.printf("[%s] %s%n", e.getClass().getSimpleName(), e.getLocalizedMessage());
            e.printStackTrace();
        }
        return Optional.empty();
    }

}
