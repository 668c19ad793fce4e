// Stand-in for the shop's server: a plain replacement written for this app so that its screens can run
// end to end here; not the real server. It holds no answers of its own: whoever starts it (a test, or the
// start command with the folder stubs/shopserver/answers) gives the answer for each path, and any other
// path gets 404. It records every request so a test can read what the app sent.
// The app's URLs stay as they are: the JVM is started with -Djdk.net.hosts.file=stubs/shopserver/hosts,
// which points every host name the code calls at 127.0.0.1, and this server listens there on port 80
// (http) and 443 (https, with a certificate naming all those hosts that start() makes the JVM trust).
// Under Robolectric the JVM also needs -Drobolectric.conscryptMode=OFF: with Conscrypt as first security
// provider the JDK's own TLS (HttpURLConnection, this server) fails. Serving is done by okhttp3's
// MockWebServer, the certificate by okhttp-tls.
// Answers folder: a file's path under the folder is the URL path it answers (api/index/login.json or
// api/index/login answers /api/index/login; upload/a.png answers /upload/a.png), whatever the host.
package shopserver;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class ShopServer implements Closeable {
    /** One request as the app sent it. */
    public static final class Call {
        public final String method, host, path, body;
        public final Map<String, String> query, form;
        /** Whether it came over https. */
        public final boolean tls;

        Call(String method, String host, String path, Map<String, String> query, Map<String, String> form, String body, boolean tls) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.form = form;
            this.body = body;
            this.tls = tls;
        }

        @Override public String toString() {
            return method + " " + host + path + " " + query + " " + form;
        }
    }

    private static ShopServer running;
    private static HeldCertificate certificate;

    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final MockWebServer http = new MockWebServer(), https = new MockWebServer();

    private ShopServer() {
    }

    /** Starts it with no answers (every path 404 until answer(...) is called). */
    public static synchronized ShopServer start() throws IOException {
        if (running != null) {
            running.close(); // a second start frees the ports first (MockWebServer binds them with SO_REUSEADDR)
        }
        ShopServer server = new ShopServer();
        Dispatcher dispatcher = new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                return server.serve(request);
            }
        };
        server.http.setDispatcher(dispatcher);
        server.https.setDispatcher(dispatcher);
        server.https.useHttps(trustCertificate().sslSocketFactory(), false);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server.http.start(loopback, 80);
        server.https.start(loopback, 443);
        running = server;
        return server;
    }

    /** Starts it with the answers in a folder (see the top of this file). */
    public static ShopServer start(File answersFolder) throws IOException {
        ShopServer server = start();
        server.answersFrom(answersFolder, "");
        return server;
    }

    /** Answers GETs and POSTs to this path (on any host) with this JSON body. */
    public ShopServer answer(String path, String json) {
        answers.put(path, new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(json));
        return this;
    }

    /** Answers this path with the file's bytes (an image, say); a .json file is sent as JSON. */
    public ShopServer answer(String path, File file) throws IOException {
        String type = file.getName().endsWith(".json") ? "application/json;charset=utf-8" : URLConnection.guessContentTypeFromName(file.getName());
        answers.put(path, new MockResponse().setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                .setBody(new Buffer().write(Files.readAllBytes(file.toPath()))));
        return this;
    }

    private void answersFrom(File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) {
            throw new IOException("no answers folder " + folder);
        }
        for (File file : files) {
            String path = prefix + "/" + file.getName();
            if (file.isDirectory()) {
                answersFrom(file, path);
            } else if (!file.getName().startsWith(".")) {
                answer(path.endsWith(".json") ? path.substring(0, path.length() - 5) : path, file);
            }
        }
    }

    /** Every request so far, oldest first. */
    public List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /** The newest request to this path, or null. */
    public Call lastCall(String path) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(path)) {
                return calls.get(i);
            }
        }
        return null;
    }

    @Override public void close() throws IOException {
        synchronized (ShopServer.class) {
            if (running == this) {
                running = null;
            }
        }
        http.shutdown();
        https.shutdown();
    }

    private MockResponse serve(RecordedRequest request) {
        String target = request.getPath();
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        String host = request.getHeader("Host") != null ? request.getHeader("Host") : request.getHeader(":authority"); // http/1.1 or h2
        String body = request.getBody().readUtf8();
        String type = request.getHeader("Content-Type");
        calls.add(new Call(request.getMethod(), host == null ? null : host.replaceFirst(":\\d+$", ""), path,
                params(q < 0 ? "" : target.substring(q + 1)),
                params(type != null && type.startsWith("application/x-www-form-urlencoded") ? body : ""), body, request.getHandshake() != null));
        MockResponse answer = answers.get(path);
        return answer != null ? answer : new MockResponse().setResponseCode(404).setBody("no answer given for " + path);
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
        return params;
    }

    /**
     * The certificate for every host in the hosts file (made once per class loader, so okhttp3 clients built
     * earlier keep trusting it), made trusted again at each start: as the default SSLContext and
     * HttpsURLConnection factory (Volley's HurlStack, Glide's HttpUrlFetcher) and as the
     * javax.net.ssl.trustStore that okhttp3 clients read when they are built.
     */
    private static synchronized HandshakeCertificates trustCertificate() throws IOException {
        if (certificate == null) {
            String hostsFile = System.getProperty("jdk.net.hosts.file");
            if (hostsFile == null) {
                throw new IllegalStateException("start the JVM with -Djdk.net.hosts.file=stubs/shopserver/hosts");
            }
            HeldCertificate.Builder builder = new HeldCertificate.Builder().commonName("shop server stand-in");
            for (String line : Files.readAllLines(new File(hostsFile).toPath())) {
                String[] words = line.replaceFirst("#.*", "").trim().split("\\s+");
                for (int i = 1; i < words.length; i++) {
                    builder.addSubjectAlternativeName(words[i]);
                }
            }
            certificate = builder.build();
        }
        HandshakeCertificates client = new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build();
        try {
            SSLContext.setDefault(client.sslContext());
            HttpsURLConnection.setDefaultSSLSocketFactory(client.sslSocketFactory());
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("shopserver", certificate.certificate());
            File file = File.createTempFile("shopserver-trust", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                store.store(out, "shopserver".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", "shopserver");
        } catch (Exception e) {
            throw new IOException("could not make the JVM trust the stand-in's certificate", e);
        }
        return new HandshakeCertificates.Builder().heldCertificate(certificate).build();
    }
}
