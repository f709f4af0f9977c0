/*
 * Builds, when the class loads, a shared JSON format (client) and a proxy implementing DeviceApi
 * (service). The static block copies the default JSON settings into a new JsonSettings and
 * assembles an HTTP client with interceptors and timeouts. It then builds an ApiClient whose
 * converters combine built-in factories, a JSON converter backed by client and the platform
 * defaults. Each failed check is reported through Failures instead of building these values.
 */
package unnamed;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ServiceFactory {
    public static JsonFormat client;
    public static DeviceApi service;

    static {
        JsonDefaults defaults = JsonDefaults.INSTANCE;
        JsonSettings settings = defaults.configuration;
        boolean lenient = settings.lenient;
        String indent = settings.indent;
        String discriminator = settings.discriminator;
        NamingOption naming = settings.naming;
        boolean coerceValues = settings.coerceValues;
        TypeModule module = defaults.module;
        boolean specialFloats = settings.specialFloats;
        short mode = settings.mode;
        RuntimePlatform defaultPlatform = PlatformDefaults.DEFAULT;
        // Continues only when the default indent is exactly four spaces; any other value reaches
        // the final else branch.
        if (indent.equals("    ")) {
            // Keeps the default lenient flag, indent, discriminator, coercion, naming, float and
            // mode settings, sets the three literal flags to true and uses the platform default.
            JsonSettings jsonSettings = new JsonSettings(true, true, lenient, indent, true, discriminator,
                    coerceValues, defaultPlatform, naming, specialFloats, mode);
            client = new JsonFormat(jsonSettings, Objects.requireNonNull(module));

            LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
            loggingInterceptor.level = LogLevel.NONE;
            // The NONE assignment is overwritten at once, so the final level is BODY.
            loggingInterceptor.level = LogLevel.BODY;

            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            clientBuilder.interceptors.add(new BasicInterceptor((byte) 5));
            clientBuilder.interceptors.add(new BasicInterceptor((byte) 2));
            clientBuilder.interceptors.add(new BasicInterceptor((byte) 7));
            // Added after the three BasicInterceptor instances, so the logging interceptor comes
            // last in the list.
            clientBuilder.interceptors.add(loggingInterceptor);

            ConfigurableComponent extension = new ConfigurableComponent();
            extension.delegate = new ComponentDelegate();
            clientBuilder.extension = extension;
            clientBuilder.connectTimeout = HttpUtil.checkedMillis(SharedHelpers.toDuration(15, TimeUnitKind.SECONDS));
            clientBuilder.readTimeout = HttpUtil.checkedMillis(SharedHelpers.toDuration(2, TimeUnitKind.MINUTES));
            clientBuilder.retryOnFailure = false;
            clientBuilder.handler = new SelectorComponent((byte) 1);
            HttpClient httpClient = new HttpClient(clientBuilder);

            String baseUrl = "https://" + HostConfig.HOST.getValue();
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            UrlBuilder urlBuilder = new UrlBuilder();
            urlBuilder.parse(null, baseUrl);
            Url httpUrl = urlBuilder.build();
            ArrayList pathSegments = httpUrl.pathSegments;
            if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
                converterFactories.add(new BuiltInConverterFactory((byte) 2));
                ContentType jsonType = ContentTypeParser.parse("application/json");
                ConfigurableComponent jsonConverter = new ConfigurableComponent(ServiceFactory.client, false);
                converterFactories.add(new SerializationConverterFactory(jsonType, jsonConverter));

                CallbackExecutor callbackExecutor = PlatformAccess.callbackExecutor;
                RuntimePlatform platform = PlatformAccess.platform;
                // The adapter order is the caller list first, which is empty here, then the
                // platform defaults for the callback executor.
                ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
                List defaultAdapterFactories = platform.callAdapterFactories(callbackExecutor);
                adapterFactories.addAll(defaultAdapterFactories);
                List defaultConverterFactories = platform.converterFactories();
                int size = defaultConverterFactories.size();
                // Room for the custom factories, the leading built-in factory and the platform
                // defaults. For example, 2 custom, plus 1, plus 1 default gives 4.
                int capacity = converterFactories.size() + 1 + size;
                ArrayList allConverterFactories = new ArrayList<>(capacity);
                // The built-in factory of kind 0 always comes first, ahead of kind 2, the JSON
                // factory and the platform defaults.
                allConverterFactories.add(new BuiltInConverterFactory((byte) 0));
                allConverterFactories.addAll(converterFactories);
                allConverterFactories.addAll(defaultConverterFactories);
                // Read-only views; no other reference to the backing lists leaves this block.
                List unmodifiableConverters = Collections.unmodifiableList(allConverterFactories);
                List unmodifiableAdapters = Collections.unmodifiableList(adapterFactories);

                ApiClient apiClient = new ApiClient(0);
                apiClient.methodCache = new ConcurrentHashMap<>();
                apiClient.callFactory = httpClient;
                apiClient.baseUrl = httpUrl;
                apiClient.converterFactories = unmodifiableConverters;
                apiClient.callAdapterFactories = unmodifiableAdapters;

                // Proxy.newProxyInstance accepts only interfaces, so any other type is rejected
                // before proxying.
                if (DeviceApi.class.isInterface()) {
                    // Generic interfaces (directly or through a parent) cannot be proxied
                    ArrayDeque deque = new ArrayDeque<>(1);
                    deque.add(DeviceApi.class);
                    // Breadth-first walk over DeviceApi and every superinterface. The first one
                    // with type parameters aborts with a message naming it, and naming DeviceApi
                    // as well when it is a parent.
                    while (!deque.isEmpty()) {
                        Class candidate = (Class) deque.removeFirst();
                        if (candidate.getTypeParameters().length != 0) {
                            StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                            builder.append(candidate.getName());
                            if (candidate != DeviceApi.class) {
                                builder.append(" which is an interface of ");
                                builder.append(DeviceApi.class.getName());
                            }
                            throw new IllegalArgumentException(builder.toString());
                        }
                        Collections.addAll(deque, candidate.getInterfaces());
                    }
                    // Every call on service is routed to an ApiInvocationHandler that holds
                    // apiClient.
                    service = (DeviceApi) Proxy.newProxyInstance(DeviceApi.class.getClassLoader(),
                            new Class[]{DeviceApi.class}, new ApiInvocationHandler(apiClient));
                } else {
                    Failures.illegalArgument("API declarations must be interfaces.");
                }
            } else {
                Failures.invalidUrl(httpUrl, "baseUrl must end in /: ");
            }
        } else {
            Failures.illegalArgument("Indent should not be specified when default printing mode is used");
        }
    }
}
