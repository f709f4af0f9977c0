package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's API server, which can't be had: a small HTTPS server on this machine,
 * on the host:port that the string resource api_host names (res/values/api_config.xml).
 * - POST api/checkupdate: updateAvailable when the version of the update file given at start is
 *   above the request's versionCode, and the downloadUrl where this server serves that file.
 * - POST api/device stores the posted device and answers with text; GET api/device answers the
 *   stored device, always without a licence (it stands in for the licence server too, which
 *   always refuses).
 * Its certificate is made on this machine at start, by the JDK's keytool, in a key store of this
 * process; start() points javax.net.ssl.trustStore at that store, so that callers in the same
 * process trust it (set before any HTTPS use in the process).
 *
 * In-process (tests, runs): ApiStubServer server = ApiStubServer.start(
 *         (String) HostConfig.HOST.getValue(), updateFile, versionOfUpdateFile); ... server.stop();
 * Alone (arguments: api_host's value, the update file, its version; org.json comes from the
 * provided android-all, hence the compile class path):
 *   mvn -q compile exec:java -Dexec.classpathScope=compile -Dexec.mainClass=unnamed.ApiStubServer
 *       -Dexec.arguments=localhost:48443,path/to/update.apk,26
 * It prints the trust store settings that a client in another process needs.
 */
public final class ApiStubServer implements HttpHandler {
    private static final String PASSWORD = "stubpass";

    private final HttpsServer server;
    private final File update;
    private final int version;
    private final String downloadPath;
    public final String downloadUrl;
    private volatile JSONObject device;

    private ApiStubServer(HttpsServer server, String hostPort, File update, int version) {
        this.server = server;
        this.update = update;
        this.version = version;
        downloadPath = "/update/" + update.getName();
        downloadUrl = "https://" + hostPort + downloadPath;
    }

    public static ApiStubServer start(String hostPort, File update, int version) throws Exception {
        File store = keyStore();
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        int colon = hostPort.lastIndexOf(':');
        HttpsServer server = HttpsServer.create(new InetSocketAddress(hostPort.substring(0, colon),
                Integer.parseInt(hostPort.substring(colon + 1))), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        ApiStubServer stub = new ApiStubServer(server, hostPort, update, version);
        server.createContext("/", stub);
        server.start();
        return stub;
    }

    /** The key store of this process, made once with a self-signed certificate for localhost. */
    private static synchronized File keyStore() throws IOException, InterruptedException {
        File file = new File(System.getProperty("java.io.tmpdir"), "api-stub-" + ProcessHandle.current().pid() + ".p12");
        if (!file.exists()) {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "api", "-keyalg", "EC", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                    "-validity", "30", "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", PASSWORD)
                    .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            file.deleteOnExit();
        }
        return file;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            answer(exchange);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void answer(HttpExchange exchange) throws IOException, JSONException {
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String type = "application/json";
        byte[] answer;
        if (route.equals("POST /api/checkupdate")) {
            int versionCode = new JSONObject(request).getInt("versionCode");
            answer = bytes(new JSONObject().put("updateAvailable", version > versionCode).put("downloadUrl", downloadUrl).toString());
        } else if (route.equals("POST /api/device")) {
            device = new JSONObject(request);
            type = "text/plain; charset=utf-8";
            answer = bytes("Device saved");
        } else if (route.equals("GET /api/device") && device != null) {
            JSONObject answered = new JSONObject(device.toString());
            answered.remove("license");
            answer = bytes(answered.toString());
        } else if (route.equals("GET " + downloadPath)) {
            type = "application/vnd.android.package-archive";
            answer = Files.readAllBytes(update.toPath());
        } else {
            status = 404;
            type = "text/plain; charset=utf-8";
            answer = bytes("Not found: " + route);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        ApiStubServer stub = start(args[0], new File(args[1]), Integer.parseInt(args[2]));
        System.out.println("API stub server on https://" + args[0] + "/ serving " + stub.downloadUrl
                + "; clients in another process trust it with -Djavax.net.ssl.trustStore="
                + System.getProperty("javax.net.ssl.trustStore") + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD);
    }
}
