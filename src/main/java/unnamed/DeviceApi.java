/*
 * Declares HTTP endpoints to check for updates and to save or fetch device info. Each delivers its
 * result through a suspend continuation.
 */
package unnamed;

public interface DeviceApi {
    @HttpPost("api/checkupdate")
    Object checkUpdate(@HttpBody CheckUpdateRequest request, SuspendContinuation<? super CheckUpdateResponse> continuation);

    @HttpPost("api/device")
    Object saveDevice(@HttpBody Device deviceInfo, SuspendContinuation<? super String> continuation);

    @HttpGet("api/device")
    Object getDevice(SuspendContinuation<? super Device> continuation);
}
