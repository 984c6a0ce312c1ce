/*
 * Stand-in for the app's backend (a server this project can't have): its TLS identity. A
 * self-signed certificate for localhost / the loopback address, made at start with the JDK's
 * keytool into a temporary key store, plus a trust store holding that certificate for clients
 * (javax.net.ssl.trustStore).
 */
package stubs.backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class StubTls {
    private static final String ALIAS = "stub-backend";

    final File keyStore;
    final File trustStore;
    final char[] password;
    final SSLContext context;

    StubTls() throws Exception {
        File dir = Files.createTempDirectory("stub-backend-tls").toFile();
        dir.deleteOnExit();
        keyStore = new File(dir, "server.p12");
        trustStore = new File(dir, "trust.p12");
        password = Long.toHexString(Double.doubleToLongBits(Math.random())).toCharArray();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        Process process = new ProcessBuilder(List.of(keytool, "-genkeypair", "-alias", ALIAS,
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:" + loopback,
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(),
                "-storepass", new String(password), "-keypass", new String(password)))
                .redirectErrorStream(true).start();
        byte[] out = process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("keytool failed: " + new String(out));
        }
        keyStore.deleteOnExit();

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, password);
        }
        Certificate cert = ks.getCertificate(ALIAS);
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry(ALIAS, cert);
        try (OutputStream o = new FileOutputStream(trustStore)) {
            ts.store(o, password);
        }
        trustStore.deleteOnExit();

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
    }
}
