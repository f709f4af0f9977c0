package unnamed;

import java.util.List;
import java.util.Map;

/**
 * What the DeviceApi proxy calls through: the HTTP client, the base URL, the converter and call
 * adapter factories in their order, and each API method's parsed form (see ApiInvocationHandler).
 */
public final class ApiClient {
    public final int mode;
    public Map methodCache;
    public HttpClient callFactory;
    public Url baseUrl;
    public List converterFactories;
    public List callAdapterFactories;

    public ApiClient(int mode) {
        this.mode = mode;
    }
}
