/*
 * Logs an HTTP exchange under the HttpClient tag unless level is NONE. It logs the request line
 * and body before proceeding, then the status, the elapsed time and the response body.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Logs each request and answer line and, at BODY, their bodies when they are text. */
public final class LoggingInterceptor extends BasicInterceptor {
    public LogLevel level = LogLevel.NONE;

    public LoggingInterceptor() {
        super((byte) 0);
    }

    @Override
    public HttpResponse intercept(HttpCall call, int next) throws IOException {
        // At NONE the call goes straight on and nothing is timed or logged.
        if (level == LogLevel.NONE) {
            return call.proceed(next);
        }
        Log.d("HttpClient", "--> " + call.method + " " + call.url);
        logBody(call.body);
        long started = System.nanoTime();
        HttpResponse response = call.proceed(next);
        // Truncated to whole milliseconds: 2,499,999 ns logs as 2ms.
        long tookMs = (System.nanoTime() - started) / 1000000;
        Log.d("HttpClient", "<-- " + response.code + " " + response.message + " " + call.url + " (" + tookMs + "ms)");
        logBody((byte[]) response.body);
        return response;
    }

    private static void logBody(byte[] body) {
        // With no body, nothing is logged.
        if (body == null) {
            return;
        }
        // Valid UTF-8 is logged as text, anything else only by its length.
        boolean text = AppHelpers.isValidUtf8(new DataBuffer(body));
        Log.d("HttpClient", text ? new String(body, StandardCharsets.UTF_8) : "(binary " + body.length + "-byte body omitted)");
    }
}
