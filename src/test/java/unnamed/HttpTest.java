/*
 * Tests the app's HTTP layer and its helpers under Robolectric: API calls against a local HTTPS
 * server, certificate pin computation, frame padding arithmetic, UTF-8 sniffing, segment lookup
 * and the per-thread HTTP date format. API calls go through ServiceFactory.service with a
 * continuation from CoroutineTest.recorder, and await drives the main looper until that
 * continuation has recorded a result. It then joins the threads named "HttpCall " so that no call
 * outlives its test. Each server test starts the server before its calls and stops it in finally,
 * so the port is freed even when an assertion fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidevineDrm.class)
public class HttpTest {
    private static final String CERTIFICATE = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBbzCCARWgAwIBAgIUGrc8X9kHt0y7x8ygYQLPlrNgcvcwCgYIKoZIzj0EAwIw\n"
            + "DDEKMAgGA1UEAwwBYTAgFw0yNjEyMTYxNzM3MjlaGA8yMTI2MTEyMjE3MzcyOVow\n"
            + "DDEKMAgGA1UEAwwBYTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABJUxPrKU3Rty\n"
            + "K6RzoXKLhGa/JeqQd4SGVkpVQBOtKYUQqe/RJVn0S0B4C7/I3/Q3LhVIvs6GX6qd\n"
            + "dyp0/juZGyWjUzBRMB0GA1UdDgQWBBRoQ8GOSf/CcZmabjqYhQIkiOm7czAfBgNV\n"
            + "HSMEGDAWgBRoQ8GOSf/CcZmabjqYhQIkiOm7czAPBgNVHRMBAf8EBTADAQH/MAoG\n"
            + "CCqGSM49BAMCA0gAMEUCIGBZ5o45USEqi662Ah0/Q8bLS6K5vjkuRBKdhyomMr52\n"
            + "AiEAq1HaC6kD3MzSn+przQzMk/EF8PhRAC45nageWgqfhwg=\n"
            + "-----END CERTIFICATE-----\n";

    /**
     * Calls a suspending API method from a block of the task and runs the main looper until the
     * caller is resumed and the call's thread has ended; the caller is resumed once.
     */
    private static Object await(Task task, Consumer<SuspendContinuation> call) throws InterruptedException {
        // Every resumption of the continuation is appended here, so the final size check proves
        // the caller was resumed exactly once.
        List<Object> results = new ArrayList<>();
        call.accept(CoroutineTest.recorder(task, results));
        // Polls at most 1000 times at 10 ms, about 10 seconds, idling the main looper each round
        // so that callbacks posted to the main thread can run and record the result.
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits up to 5 seconds for each call thread, found by its name prefix, so a late second
        // resumption can't slip past the count check.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("HttpCall ")) thread.join(5000);
        }
        // Runs whatever the finished threads posted, so an extra resumption would reach results
        // before the size is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        return results.get(0);
    }

    /**
     * The update file holds three bytes; version is the version code the server reports for that
     * file.
     */
    private static ApiStubServer startServer(int version) throws Exception {
        File update = File.createTempFile("update", ".apk");
        update.deleteOnExit();
        Files.write(update.toPath(), new byte[]{1, 2, 3});
        // start points the javax.net.ssl trust store properties at the server's own key store, so
        // HTTPS calls from this process accept its self-signed certificate.
        return ApiStubServer.start((String) HostConfig.HOST.getValue(), update, version);
    }

    private static CheckUpdateResponse checkUpdate(int serverVersion) throws Exception {
        ApiStubServer server = startServer(serverVersion);
        try {
            // The request's own version code is 25.
            CheckUpdateRequest request = new CheckUpdateRequest(3, new Timestamp(0));
            // A fresh Task is not cancelled, so the request is actually sent.
            return (CheckUpdateResponse) await(new Task(null), c -> ServiceFactory.service.checkUpdate(request, c));
        } finally {
            server.stop();
        }
    }

    @Test
    public void checkUpdateComparesVersionCodes() throws Exception {
        // The server answers updateAvailable as version > versionCode; with the request's code 25,
        // server version 25 gives 25 > 25, false, and 26 gives true.
        assertFalse(checkUpdate(25).updateAvailable);
        CheckUpdateResponse update = checkUpdate(26);
        assertTrue(update.updateAvailable);
        assertTrue(update.downloadUrl, update.downloadUrl.startsWith("https://" + HostConfig.HOST.getValue() + "/"));
    }

    @Test
    public void deviceIsSavedAndReadBackWithoutLicence() throws Exception {
        ApiStubServer server = startServer(25);
        try {
            // A call from a cancelled task resumes its caller with the cancellation and is never sent.
            Task cancelled = new Task(null);
            cancelled.cancel(null);
            Device device = new Device();
            Object stopped = await(cancelled, c -> ServiceFactory.service.saveDevice(device, c));
            // assertSame requires the very exception object the task holds, not merely an equal
            // one.
            assertSame(cancelled.getCancellationException(), ((FailureResult) stopped).exception);
            // Nothing saved: the 404 resumes the caller with an HttpStatusException.
            Object missing = await(new Task(null), c -> ServiceFactory.service.getDevice(c));
            // The server falls through to its 404 branch while no device has been posted.
            assertEquals(404, ((HttpStatusException) ((FailureResult) missing).exception).code);

            // POST api/device answers with plain text, so the caller gets a String rather than a
            // Device.
            assertTrue(await(new Task(null), c -> ServiceFactory.service.saveDevice(device, c)) instanceof String);
            // Cancelled while the call is in flight, the caller gets the cancellation, not the answer.
            Task reading = new Task(null);
            Object answer = await(reading, c -> {
                ServiceFactory.service.getDevice(c);
                reading.cancel(null);
            });
            assertSame(reading.getCancellationException(), ((FailureResult) answer).exception);
            Device read = (Device) await(new Task(null), c -> ServiceFactory.service.getDevice(c));
            assertEquals(device.name, read.name);
            // The server strips "license" from the stored JSON before answering, so the read
            // device has none even though the posted one carried the field.
            assertNull(read.license);
        } finally {
            server.stop();
        }
    }

    @Test
    public void pinIsSha256OfThePublicKey() throws Exception {
        // Parses the PEM text above as an X.509 certificate.
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(CERTIFICATE.getBytes(StandardCharsets.US_ASCII)));
        // The pin has the form "sha256/" followed by a Base64 digest.
        assertEquals("sha256/Fhp1+mxTAHjKYLb9+Tf8Qvt1rTH2T/CzHvojFctZnlI=", AppHelpers.computeSha256Pin(certificate));
    }

    @Test
    public void paddingLeavesPayloadOrFailsPastRemainingLength() {
        // The padded flag reserves one byte for the pad length.
        assertEquals(5, AppHelpers.calculatePadding(10, 0x8, 4));
        // Worked: with the padded flag 0x8, length 10 loses one pad-length byte and 4 padding
        // bytes, 10 - 1 - 4 = 5; with flags 0, only 10 - 4 = 6.
        assertEquals(6, AppHelpers.calculatePadding(10, 0, 4));
        try {
            // With the flag set, padding 10 exceeds the 9 bytes left after the pad-length byte, so
            // an IOException is thrown.
            AppHelpers.calculatePadding(10, 0x8, 10);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
            assertEquals("PROTOCOL_ERROR padding 10 > remaining length 9", e.getMessage());
        }
    }

    @Test
    public void utf8TextIsReadableButControlBytesAndCutSequencesAreNot() {
        // The encoding is 27 bytes: 13 ASCII bytes plus 7 Cyrillic letters at two bytes each.
        DataBuffer text = new DataBuffer("{\"name\": \"Пиксель\"}\n".getBytes(StandardCharsets.UTF_8));
        assertTrue(AppHelpers.isValidUtf8(text));
        // The check peeks: the buffer keeps every byte.
        assertEquals(27, text.size());
        // Bytes 3, 4 and 0 are control bytes, which make the buffer count as not text.
        assertFalse(AppHelpers.isValidUtf8(new DataBuffer(new byte[]{'P', 'K', 3, 4, 0})));
        // 0xd0 starts a two-byte sequence, but the buffer ends right after it.
        assertFalse(AppHelpers.isValidUtf8(new DataBuffer(new byte[]{'a', (byte) 0xd0})));
    }

    @Test
    public void segmentOfAByteIsFoundByEndOffsets() {
        // Only the end offsets matter here: segment 0 holds bytes 0 to 2, segment 1 bytes 3 to 6
        // and segment 2 bytes 7 to 9, so byte 3 is the first of segment 1.
        SegmentedBytes segmented = new SegmentedBytes(new byte[3][], new int[]{3, 7, 10});
        assertEquals(0, AppHelpers.binarySearchSegment(segmented, 2));
        assertEquals(1, AppHelpers.binarySearchSegment(segmented, 3));
        assertEquals(1, AppHelpers.binarySearchSegment(segmented, 6));
        assertEquals(2, AppHelpers.binarySearchSegment(segmented, 9));
    }

    @Test
    public void httpDateFormatIsPerThreadAndStrict() throws Exception {
        ThreadLocalSource source = new ThreadLocalSource((byte) 0);
        DateFormat format = (DateFormat) source.get();
        // Epoch zero formats in GMT with English day and month names.
        assertEquals("Thu, 01 Jan 1970 00:00:00 GMT", format.format(new Date(0)));
        Object[] other = new Object[1];
        Thread thread = new Thread(() -> other[0] = source.get());
        thread.start();
        thread.join();
        // A second thread gets its own instance, not the one cached for this thread.
        assertTrue(other[0] != format);
        try {
            // Day 32 is rejected, so the format is not lenient.
            format.parse("Thu, 32 Jan 1970 00:00:00 GMT");
            fail();
        } catch (ParseException expected) {
        }
    }
}
