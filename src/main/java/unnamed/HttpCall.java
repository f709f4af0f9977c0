/*
 * Sends a request through the client's interceptors and then over HttpURLConnection. enqueue
 * starts a new thread that calls proceed(0). Each interceptor gets the index of the next one so it
 * can call proceed again. Past the last interceptor the connection is opened, the body is sent,
 * and the status and bytes are read. cancel may run on any thread: it sets a flag and disconnects
 * the stored connection, which is why both fields are volatile.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.function.Function;

/** One HTTP exchange: the request, how its answer's body is read, and its cancellation. */
public final class HttpCall implements CancelableCall {
    public final HttpClient client;
    public final String method;
    public final Url url;
    public final ContentType contentType;
    public final byte[] body;
    public final Function<byte[], Object> converter;
    private volatile HttpURLConnection connection;
    private volatile boolean canceled;

    public HttpCall(HttpClient client, String method, Url url, ContentType contentType, byte[] body,
                    Function<byte[], Object> converter) {
        this.client = client;
        this.method = method;
        this.url = url;
        this.contentType = contentType;
        this.body = body;
        this.converter = converter;
    }

    /** Runs the call on a thread of its own and reports the converted answer or the failure. */
    public void enqueue(CallCallback callback) {
        new Thread(() -> {
            HttpResponse response;
            try {
                HttpResponse network = proceed(0);
                // Only a successful answer's body is converted.
                response = new HttpResponse(network, network.successful ? converter.apply((byte[]) network.body) : null);
            } catch (Throwable t) {
                // Any throwable, including one from the converter, goes to onFailure, and then
                // onResponse is not called.
                callback.onFailure(this, t);
                return;
            }
            callback.onResponse(this, response);
        }, "HttpCall " + url).start();
    }

    /** Runs the interceptor at index, or past the last one the network exchange. */
    public HttpResponse proceed(int index) throws IOException {
        if (index < client.interceptors.size()) {
            return ((BasicInterceptor) client.interceptors.get(index)).intercept(this, index + 1);
        }
        // The connection is stored before the canceled check. A cancel that ran before this point
        // is caught by the flag; one that runs after it disconnects this connection.
        HttpURLConnection c = (HttpURLConnection) url.uri.toURL().openConnection();
        connection = c;
        if (canceled) {
            throw new IOException("Canceled");
        }
        // Both timeouts come from the client in milliseconds; for HttpURLConnection, zero means
        // wait without limit.
        c.setConnectTimeout(client.connectTimeout);
        c.setReadTimeout(client.readTimeout);
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType.toString());
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        // For status 400 and above the body is read from the error stream. If that stream is null,
        // the body stays empty.
        int code = c.getResponseCode();
        byte[] bytes = new byte[0];
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in != null) {
                bytes = in.readAllBytes();
            }
        }
        return new HttpResponse(code, c.getResponseMessage(), bytes);
    }

    @Override
    public void cancel() {
        // The flag is set first, so a proceed that has not stored its connection yet still fails.
        canceled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }
}
