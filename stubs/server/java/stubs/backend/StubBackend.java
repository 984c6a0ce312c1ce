/*
 * Stand-in for the app's backend (a server this project can't have), for tests and manual runs.
 * One TLS port on the loopback interface serves the REST API the app's Retrofit interfaces call
 * (app.network.ApiService, app.network.UploadService; replies in the app's BaseResponse envelope,
 * code 200 = success, 10007 = unknown or expired token), the uploaded files by URL, and the web
 * socket wss://<domain>/ws/echo (AES frames, SRV_AUTH / CLI_AUTH, then the events that state
 * changes cause). State is in memory only.
 *
 * In-process: new StubBackend().start(); ...; stop(). From one command:
 *   java -cp <test classpath> stubs.backend.StubBackend [port]
 */
package stubs.backend;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLServerSocket;

public final class StubBackend {
    private final int requestedPort;
    private StubTls tls;
    /** One TLS identity for every stand-in of the JVM: a client built against an earlier one (the app keeps one socket client) trusts the next. */
    private static StubTls sharedTls;
    private ServerSocket server;
    private ExecutorService pool;
    private volatile boolean running;
    private StubApi api;

    public StubBackend() {
        this(0);
    }

    /** port 0 = any free port */
    public StubBackend(int port) {
        this.requestedPort = port;
    }

    public synchronized StubBackend start() throws Exception {
        if (running) return this;
        synchronized (StubBackend.class) {
            if (sharedTls == null) sharedTls = new StubTls();
            tls = sharedTls;
        }
        SSLServerSocket socket = (SSLServerSocket) tls.context.getServerSocketFactory()
                .createServerSocket(requestedPort, 50, InetAddress.getLoopbackAddress());
        server = socket;
        api = new StubApi(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        running = true;
        pool.execute(this::acceptLoop);
        return this;
    }

    public synchronized void stop() {
        running = false;
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        if (api != null) api.closeSockets();
        if (pool != null) pool.shutdownNow();
        restoreTrustStore();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** host:port, the form of the app's domain list and its speed_domain pref */
    public String domain() {
        return "localhost:" + port();
    }

    /** The Retrofit base URL: https://localhost:PORT/ */
    public String baseUrl() {
        return "https://" + domain() + "/";
    }

    public String socketUrl() {
        return "wss://" + domain() + "/ws/echo";
    }

    public String trustStorePath() {
        return tls.trustStore.getPath();
    }

    public String trustStorePassword() {
        return new String(tls.password);
    }

    private static final String[] TRUST_PROPERTIES =
            {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};
    private String[] savedTrust;

    /** Points the JVM trust store at this server's certificate; call before the OkHttp client is built. */
    public void installTrustStore() {
        if (savedTrust == null) {
            savedTrust = new String[TRUST_PROPERTIES.length];
            for (int i = 0; i < TRUST_PROPERTIES.length; i++) savedTrust[i] = System.getProperty(TRUST_PROPERTIES[i]);
        }
        System.setProperty(TRUST_PROPERTIES[0], trustStorePath());
        System.setProperty(TRUST_PROPERTIES[1], trustStorePassword());
        System.setProperty(TRUST_PROPERTIES[2], "PKCS12");
    }

    /** Puts back the trust store settings that installTrustStore replaced (stop() does it too). */
    public void restoreTrustStore() {
        if (savedTrust == null) return;
        for (int i = 0; i < TRUST_PROPERTIES.length; i++) {
            if (savedTrust[i] == null) System.clearProperty(TRUST_PROPERTIES[i]);
            else System.setProperty(TRUST_PROPERTIES[i], savedTrust[i]);
        }
        savedTrust = null;
    }

    /** The state and the test-side levers (email codes, credits, session expiry ...). */
    public StubApi api() {
        return api;
    }

    /** The last code "mailed" to this address by api/sso/genMailAuthCode, or null. */
    public String lastEmailCode(String email) {
        return api.lastEmailCode(email);
    }

    /** The last code "texted" to this phone by api/sso/genPhoneAuthCode, or null. */
    public String lastPhoneCode(String phone) {
        return api.lastPhoneCode(phone);
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = server.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(0);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            StubHttp.Request request = StubHttp.read(in);
            if (request == null) return;
            if (StubWebSocket.isUpgrade(request)) {
                if (!request.path.equals("/ws/echo")) {
                    StubHttp.write(out, 404, "text/plain", "no such socket".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                StubWebSocket ws = new StubWebSocket(s, in, out);
                ws.handshake(request);
                api.socketOpened(ws);
                try {
                    ws.readLoop(text -> api.socketMessage(ws, text));
                } finally {
                    api.socketClosed(ws);
                }
                return;
            }
            StubApi.Reply reply = api.http(request);
            StubHttp.write(out, reply.status, reply.contentType, reply.body);
        } catch (IOException | RuntimeException e) {
            // connection dropped or bad request: nothing to answer
        }
    }

    public static void main(String[] args) throws Exception {
        StubBackend backend = new StubBackend(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("stub backend: " + backend.baseUrl());
        System.out.println("web socket:   " + backend.socketUrl());
        System.out.println("trust store:  " + backend.trustStorePath() + " (PKCS12, password " + backend.trustStorePassword() + ")");
        System.out.println("email codes are printed here as they are sent");
        backend.api().printCodes = true;
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        Thread.currentThread().join();
    }
}
