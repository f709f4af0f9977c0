package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.concurrent.Executor;
import java.util.function.Function;

/**
 * Turns each DeviceApi call into an HTTP call: method and path from the HttpPost or HttpGet
 * annotation, resolved against the base URL; the HttpBody argument written by the first converter
 * factory that takes its type; the answer read by the first that takes the type argument of the
 * trailing continuation. The call suspends its caller, which is resumed on the callback executor
 * with the answer, or with a FailureResult (an HttpStatusException for a failed status). Like a
 * delay's wait, the call is registered with the caller's task: cancelling the task resumes the
 * caller with its CancellationException and stops the HTTP call.
 */
public final class ApiInvocationHandler implements InvocationHandler {
    public final ApiClient client;

    public ApiInvocationHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        Function<Object[], HttpCall> factory = (Function<Object[], HttpCall>) client.methodCache.computeIfAbsent(method, m -> parse((Method) m));
        HttpCall call = factory.apply(args);
        SuspendContinuation continuation = (SuspendContinuation) args[args.length - 1];
        // The first call adapter is the callback executor (see RuntimePlatform).
        Executor executor = (Executor) client.callAdapterFactories.get(0);
        CancellableFuture future = new CancellableFuture(call);
        Task task = (Task) continuation.getContext().get(TaskKey.KEY);
        ResultTask wait = new ResultTask(new ReusableContinuation(new Dispatch(executor), continuation), task, future);
        future.whenComplete((value, error) -> wait.complete(error == null ? value : new FailureResult((Throwable) error)));
        if (task != null) task.attach(wait.completer);
        call.enqueue(new FutureCallbackAdapter(future, (byte) 0));
        return SuspendState.COROUTINE_SUSPENDED;
    }

    /** Reads a method's annotations and types once into the factory of its calls. */
    private Function<Object[], HttpCall> parse(Method method) {
        HttpPost post = method.getAnnotation(HttpPost.class);
        String verb = post != null ? "POST" : "GET";
        String path = post != null ? post.value() : method.getAnnotation(HttpGet.class).value();
        Url url = new UrlBuilder().parse(client.baseUrl, path).build();
        Type[] types = method.getGenericParameterTypes();
        Type answer = ((ParameterizedType) types[types.length - 1]).getActualTypeArguments()[0];
        if (answer instanceof WildcardType) {
            answer = ((WildcardType) answer).getLowerBounds()[0];
        }
        Function<byte[], Object> reader = null;
        for (Object factory : client.converterFactories) {
            reader = ((BuiltInConverterFactory) factory).responseConverter(answer);
            if (reader != null) {
                break;
            }
        }
        int bodyIndex = -1;
        Function<Object, byte[]> writer = null;
        ContentType contentType = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            if (annotations[i].length > 0 && annotations[i][0] instanceof HttpBody) {
                bodyIndex = i;
                for (Object factory : client.converterFactories) {
                    writer = ((BuiltInConverterFactory) factory).requestConverter(types[i]);
                    if (writer != null) {
                        contentType = ((BuiltInConverterFactory) factory).contentType;
                        break;
                    }
                }
            }
        }
        if (reader == null || (bodyIndex >= 0 && writer == null)) {
            Failures.illegalArgument("Unable to create a converter for " + method);
        }
        int index = bodyIndex;
        Function<Object, byte[]> write = writer;
        Function<byte[], Object> read = reader;
        ContentType type = contentType;
        return args -> new HttpCall(client.callFactory, verb, url, type, index < 0 ? null : write.apply(args[index]), read);
    }
}
