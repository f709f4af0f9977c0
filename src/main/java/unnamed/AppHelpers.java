/*
 * Collects static helpers behind one abstract base class: building and flattening trees of
 * number-format parsers, JSON element-name lookup with cached alternative names, coroutine
 * thread-context bookkeeping, storing an app's locale list in a private XML file, device display
 * names cached in SharedPreferences, and SHA-256 public-key pins. Instances carry a kind byte that
 * picks how hashCode and toString behave. Subclasses also use the instance methods to
 * compare-and-swap PendingResult fields under that object's monitor, and to chain typed entries
 * through with. The locale read and write share the static lock, so one never runs while the other
 * is touching the file. getDeviceName prefers appContext when it is set and otherwise reaches the
 * Application through reflection.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.ViewParent;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Class with common utils, constants and stuff
 */
public abstract class AppHelpers {

    public static Method appMethod;

    /**
     * Read by getDeviceName; while it is null, that method looks up the current Application by
     * reflection instead.
     */
    public static Context appContext;

    public static SharedHolder holder;
    public static boolean initialized = false;

    /**
     * Monitor held for the whole of readAppLocales and writeAppLocales, so a read never parses a
     * file that a write is still producing, and two writes never interleave.
     */
    public static final Object lock = new Object();


    public static final CoroutineMarker suspended = CoroutineMarker.COROUTINE_SUSPENDED;

    /**
     * Key under which getEnumEntryIndex caches each descriptor's name-to-index map in the JSON
     * schema cache.
     */
    public static final SchemaKey namesMapKey = new SchemaKey((byte) 9);

    public static final SchemaKey secondaryMarker = new SchemaKey((byte) 9);
    /**
     * Selects the variant used by hashCode and toString; 28 switches both to the simple class
     * name, and any other value keeps Object's behaviour.
     */
    public final byte kind;


    public AppHelpers(byte kind) {
        this.kind = kind;
    }

    public static final Symbol nullToken = new Symbol("NULL", (byte) 4);


    public static final Object waitLock = new Object();

    /**
     * Returned by resolveValue when the count is zero; checkCompletion returns at once when it
     * gets this marker.
     */
    public static final Symbol noThreadElements = new Symbol("NO_THREAD_ELEMENTS", (byte) 4);


    /**
     * Fold that getCompletionValue runs from a seed of 0; resolveValue reads its result as a zero
     * count, a larger Integer count, or a single ThreadElement.
     */
    public static final ContextFold countThreadElements = new ContextFold((byte) 5);

    /**
     * Fold that checkCompletion runs from a null seed to fetch the element when the state is a
     * single value rather than a ThreadState.
     */
    public static final ContextFold firstThreadElement = new ContextFold((byte) 6);

    /**
     * Fold that resolveValue runs over a freshly sized ThreadState to fill its slots.
     */
    public static final ContextFold storeThreadElements = new ContextFold((byte) 7);

    // Walks the format tree and collects every basic directive into the target list.
    public static final void flattenInto(BuilderList target, FormatNode node) {
        // A leaf adds its directive; every other node type either recurses into its children or
        // adds nothing.
        if (node instanceof BasicNode) {
            target.add(((BasicNode) node).directive);
            return;
        }

        // Children are visited in order, so the directives land in the list in left-to-right
        // format order.
        if (node instanceof ConcatNode) {
            for (NonConcatNode child : ((ConcatNode) node).formats) {
                flattenInto(target, child);
            }
            return;
        }

        // Constant text carries no directive, so it adds nothing to the list.
        if (node instanceof ConstantNode) return;

        if (node instanceof SignedNode) {
            flattenInto(target, ((SignedNode) node).format);
            return;
        }

        // The primary branch is flattened first and then each alternative in turn, so the
        // directives of every branch end up in the list.
        if (node instanceof AlternativesNode) {
            AlternativesNode pair = (AlternativesNode) node;
            flattenInto(target, pair.primary);
            for (ConcatNode alternative : pair.alternatives) {
                flattenInto(target, alternative);
            }
            return;
        }

        if (node instanceof OptionalNode) {
            flattenInto(target, ((OptionalNode) node).format);
            return;
        }
        // A node type not handled above raises an exception instead of being skipped.
        throw new UnmatchedBranchException();
    }

    /**
     * From API 34 the typed lookup in BundleApi34 is used; older releases take the branch below.
     */
    public static Object getParcelableCompat(Bundle bundle, String key) {
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleApi34.getParcelable(bundle, key);
        }
        Parcelable parcel = bundle.getParcelable(key);
        // Below API 34 the value is read untyped and kept only if it is a SavedState. Any
        // other type gives null.
        return SavedState.class.isInstance(parcel) ? parcel : null;
    }

    /**
     * Orders null before any non-null value and treats two nulls as equal; otherwise it defers to
     * first.compareTo(second). For example (null, "a") gives -1, ("a", null) gives 1 and (null,
     * null) gives 0.
     */
    public static int compareNullable(Comparable first, Comparable second) {
        if (first == null) {
            return second == null ? 0 : -1;
        } else {
            if (second == null) {
                return 1;
            }

            return first.compareTo(second);
        }
    }

    /**
     * Turns a thread-element count or state into the value that checkCompletion later takes. When
     * updateResult is null, the count is taken again by folding owner through getCompletionValue.
     */
    public static final Object resolveValue(ContextView owner, Object updateResult) {
        Object currentState = updateResult;
        if (updateResult == null) currentState = getCompletionValue(owner);
        // A zero count means there are no thread elements, so the noThreadElements marker is
        // returned instead of a state.
        if (currentState == Integer.valueOf(0)) return noThreadElements;

        if (currentState instanceof Integer) {
            // A non-zero count sizes the state that the storeThreadElements fold then fills, one slot per
            // element.
            ThreadState threadState = new ThreadState(owner, ((Number) currentState).intValue());
            return owner.fold(threadState, storeThreadElements);
        }

        ThreadElement element = (ThreadElement) currentState;

        // Any result that is neither zero nor a count is treated as a single element, and the
        // shared ContextValue is returned for it.
        return ContextValue.shared;
    }

    /**
     * Hashes the certificate's encoded public key (its SubjectPublicKeyInfo) with SHA-256 and
     * prefixes the Base64 digest with "sha256/", the usual form of a public-key pin.
     */
    public static String computeSha256Pin(X509Certificate certificate) throws NoSuchAlgorithmException {
        byte[] buf = certificate.getPublicKey().getEncoded();
        // getClass throws NullPointerException when the key has no encoded form, so a null array
        // never reaches the digest.
        buf.getClass();

        ByteSequence publicKey = SchemaKey.bytesOf(buf);

        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        // Offset 0 and the sequence's own size are passed, so exactly the sequence's bytes are
        // hashed.
        messageDigest.update(publicKey.data, 0, publicKey.size());

        byte[] bytes = messageDigest.digest();
        Objects.requireNonNull(bytes);
        return "sha256/" + new ByteSequence(bytes).base64();
    }

    /**
     * Returns the length left for data once padding is removed. With bit 0x8 set in flags, one
     * byte of the frame is counted as the pad-length field and subtracted first. Example:
     * frameLength 10, flags 0x8 and padding 3 give 9 - 3 = 6; with flags 0 the same input gives 7.
     */
    public static int calculatePadding(int frameLength, int flags, int padding) {
        int lengthWithoutReservedBits = ((flags & 0x8) != 0) ? (frameLength - 1) : frameLength;
        // Padding larger than the remaining length is reported through failProtocol as a protocol
        // error, and the method then returns 0.
        if (padding > lengthWithoutReservedBits) {
            Failures.failProtocol(Messages.pair(padding, lengthWithoutReservedBits, "PROTOCOL_ERROR padding ", " > remaining length "));
            return 0;
        }

        return lengthWithoutReservedBits - padding;
    }

    // Builds a parser accepting every digit count up to the space padding width.
    public static final ParserNode buildChoice(Integer minDigits, Integer maxDigits, Integer spacePadding, FieldSetter setter, String name, boolean withPlusSign) {
        // Lengths here count the sign character when withPlusSign is set, so both bounds are
        // raised by one; buildSpanned takes that character off again.
        int current = minDigits.intValue() + (withPlusSign ? 1 : 0);
        int maxLength;
        if (maxDigits != null) {
            maxLength = maxDigits.intValue();
            if (withPlusSign) {
                maxLength++;
            }
        } else {
            // Without maxDigits the length has no upper bound, so limit below comes from padding
            // alone.
            maxLength = Integer.MAX_VALUE;
        }

        int padding = (spacePadding != null) ? spacePadding : 0;
        int limit = Math.min(maxLength, padding);
        // When padding is no wider than the minimum length (including when there is no padding),
        // no space alternatives are needed, and one parser for lengths current through maxLength
        // is enough.
        if (current >= limit) return buildSpanned(withPlusSign, setter, name, current, maxLength);

        // Starts from a parser for exactly the minimum length; each pass of the loop widens the
        // accepted field by one.
        ParserNode result = buildSpanned(withPlusSign, setter, name, current, current);

        // Each pass accepts either a number of exactly the new length or one space followed by the
        // previous choice, so result matches a field whose total width is exactly limit, filled
        // with spaces on the left. Example: min 1, max 4, padding 3 accepts "  7", " 42" and
        // "123".
        while (current < limit) {
            current++;
            result = new ParserNode(EmptyItems.instance,
                    Lists.of(new ParserNode[]{
                            buildSpanned(withPlusSign, setter, name, current, current),
                            Parsers.concat(Lists.of(new ParserNode[]{
                                    new ParserNode(Parsers.single(new TextOperation(" ")), EmptyItems.instance),
                                    result
                            }))
                    })
            );
        }

        // Padding wider than the longest number puts a fixed run of padding - maxLength spaces in
        // front; padding 6 with max 4 prefixes two spaces to the width-4 choice.
        if (padding > maxLength) {
            return Parsers.concat(Lists.of(new ParserNode[]{
                    new ParserNode(Parsers.single(new TextOperation(Repeat.times(" ", padding - maxLength))), EmptyItems.instance),
                    result
            }));
        }
        if (padding == maxLength) return result;

        // Padding narrower than the maximum also allows numbers longer than the padding, without
        // spaces. With min 1, max 4 and padding 3 this adds "1234" beside the padded forms.
        return new ParserNode(EmptyItems.instance,
                Lists.of(
                        new ParserNode[]{
                                buildSpanned(withPlusSign, setter, name, padding + 1, maxLength),
                                result
                        })
        );
    }

    /**
     * Returns the stored locale string, or an empty string when the record file does not exist.
     */
    public static String readAppLocales(Context context) {
        String locales = "";
        // Held for the whole read, so writeAppLocales cannot replace or delete the file while it
        // is being parsed.
        synchronized (lock) {
            FileInputStream fileInputStream;
            try {
                fileInputStream = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            } catch (FileNotFoundException e) {
                return locales;
            }
            try {
                XmlPullParser xmlPullParser = Xml.newPullParser();
                xmlPullParser.setInput(fileInputStream, "UTF-8");
                int depth = xmlPullParser.getDepth();
                while (true) {
                    int next = xmlPullParser.next();
                    // The loop stops at the end of the document or at the close of the starting
                    // level, and it skips closing tags and text.
                    if (next == XmlPullParser.END_DOCUMENT || (next == XmlPullParser.END_TAG && xmlPullParser.getDepth() <= depth)) {
                        break;
                    }
                    if (next == XmlPullParser.END_TAG || next == XmlPullParser.TEXT) {
                        continue;
                    }
                    // The first start tag named locales ends the scan; its application_locales
                    // attribute becomes the result.
                    if (xmlPullParser.getName().equals("locales")) {
                        locales = xmlPullParser.getAttributeValue(null, "application_locales");
                        break;
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // Parse and I/O failures are only logged, and locales keeps the value it had when
                // the failure happened.
                Log.w("AppLocalesStorageHelper",
                        "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            // An empty result deletes the file, so a record that gives nothing is not kept for
            // later reads.
            if (locales.isEmpty()) {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            }
        }
        return locales;
    }

    /**
     * Maps a primitive class to its wrapper, for example int to Integer and void to Void;
     * reference classes are returned unchanged.
     */
    public static final Class toBoxedClass(ClassRef classRef) {
        Class type = classRef.jClass;
        if (type.isPrimitive()) {
            String name = type.getName();
            switch (name) {
                case "int":
                    type = Integer.class;
                    break;
                case "byte":
                    type = Byte.class;
                    break;
                case "char":
                    type = Character.class;
                    break;
                case "long":
                    type = Long.class;
                    break;
                case "short":
                    type = Short.class;
                    break;
                case "boolean":
                    type = Boolean.class;
                    break;
                case "double":
                    type = Double.class;
                    break;
                case "float":
                    type = Float.class;
                    break;
                case "void":
                    type = Void.class;
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    /**
     * Unwraps nested ComponentHolder layers recursively until it reaches a GeneratedComponent,
     * then casts that to type; type.cast throws ClassCastException if it is some other class. Any
     * other object ends in IllegalStateException, which names both accepted interfaces.
     */
    public static Object castComponent(Object holder, Class type) {
        if (holder instanceof GeneratedComponent) return type.cast(holder);

        if (holder instanceof ComponentHolder) {
            Object component = ((ComponentHolder) holder).component();
            return castComponent(component, type);
        }

        throw new IllegalStateException("Given component holder " + holder.getClass() + " does not implement " + GeneratedComponent.class
                + " or " + ComponentHolder.class);
    }

    /**
     * Appends one AlternativesNode to the builder's format. Each block in chain, and then sink, is
     * run against its own empty builder, and the formats they produce become the alternatives and
     * the primary branch.
     */
    public static final void emitArrayNode(FormatBuilder builder, BuilderBlock[] chain, BuilderBlock sink) {
        if (!(builder instanceof AbstractFormatBuilder)) {
            Failures.failState("impossible");
            return;
        }

        AbstractFormatBuilder formatBuilder = (AbstractFormatBuilder) builder;
        int length = chain.length;
        BuilderBlock[] blocks = Arrays.copyOf(chain, length);

        Checks.checkArity(1, sink);
        ArrayList alternatives = new ArrayList<>(blocks.length);
        // Blocks are applied in array order, so the alternatives keep the order of chain.
        for (BuilderBlock block : blocks) {
            AbstractFormatBuilder nested = formatBuilder.createEmpty();
            block.apply(nested);
            AppendableFormat nestedFormat = nested.actualBuilder();
            ConcatNode alternative = new ConcatNode(nestedFormat.formats);

            alternatives.add(alternative);
        }
        AbstractFormatBuilder nested = formatBuilder.createEmpty();
        sink.apply(nested);
        AppendableFormat sinkFormat = nested.actualBuilder();
        ConcatNode primary = new ConcatNode(sinkFormat.formats);

        // The nested builders are separate from formatBuilder, so what they build reaches the
        // outer format only through this single node.
        AppendableFormat current = formatBuilder.actualBuilder();
        current.add(new AlternativesNode(primary, alternatives));
    }

    /**
     * Looks name up in the cached alternative-names map for descriptor, not through the
     * descriptor's own elementIndex.
     */
    public static final int getEnumEntryIndex(SerialDescriptor descriptor, JsonFormat json, String name) {

        json.getClass();
        descriptor.getClass();
        SchemaCache cache = json.schemaCache;
        NamesMapFactory namesFactory = new NamesMapFactory(descriptor, json, (byte) 4);
        // The name map is built once per descriptor and then cached under namesMapKey in the
        // schema cache. -3 means the name is not found.
        Integer index = (Integer) ((Map) cache.getOrPut(descriptor, namesMapKey, namesFactory)).get(name);
        if (index != null) {
            return index;
        }
        return -3;
    }

    /**
     * Parallelism 1 and above passes; zero or a negative value fails with that value in the
     * message.
     */
    public static final void requirePositiveParallelism(int parallelism) {
        if (parallelism >= 1) return;
        Failures.failArgument(Messages.withValue("Expected positive parallelism level, but got ", parallelism));
    }

    /**
     * A DispatchedResumable supplies its own text. Otherwise the object's toString is tried with
     * '@' and its identity hash in hex added. If building that string throws, the class name with
     * the same hash is used, so an exception from toString never escapes.
     */
    public static final String toStringSafe(SuspendContinuation<?> continuation) {
        if (continuation instanceof DispatchedResumable) {
            return ((DispatchedResumable) continuation).toString();
        }

        Object result;
        try {
            result = continuation + "@" + hexIdentity(continuation);
        } catch (Throwable e) {
            result = new FailureResult(e);
        }

        // A FailureResult holding an exception marks a failed first attempt.
        if ((result instanceof FailureResult ? ((FailureResult) result).exception : null) != null) {
            return new StringBuilder(continuation.getClass().getName()).append('@').append(hexIdentity(continuation)).toString();
        }
        return (String) result;
    }

    /**
     * An empty localeList removes the record file instead of writing an empty record. Otherwise
     * the list is written as the application_locales attribute of a single locales element, the
     * tag that readAppLocales looks for.
     */
    public static void writeAppLocales(Context context, String localeList) {
        synchronized (lock) {
            if (!localeList.equals("")) {
                FileOutputStream fileOutputStream;
                try {
                    // MODE_PRIVATE replaces any earlier content instead of appending.
                    fileOutputStream = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", Context.MODE_PRIVATE);
                } catch (FileNotFoundException e) {
                    Log.w("AppLocalesStorageHelper",
                            "Storing App Locales : FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file for writing ");
                    return;
                }
                XmlSerializer serializer = Xml.newSerializer();
                try {
                    serializer.setOutput(fileOutputStream, null);
                    serializer.startDocument("UTF-8", true);
                    serializer.startTag(null, "locales");
                    serializer.attribute(null, "application_locales", localeList);
                    serializer.endTag(null, "locales");
                    serializer.endDocument();
                } catch (Exception e) {
                    // Serialization failures are only logged; the stream is still closed in the
                    // finally block.
                    Log.w("AppLocalesStorageHelper", "Storing App Locales : Failed to persist app-locales in storage ", e);
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException closeError) {
                        }
                    }
                }
                return;
            }
            // With the file gone, the next readAppLocales ends in its FileNotFoundException branch
            // and returns an empty string.
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        }
    }

    public static final ArrayWrapperList asList(Object[] array) {
        // getClass throws NullPointerException at once for a null array.
        array.getClass();
        return new ArrayWrapperList(array);
    }

    /**
     * Adds up getElevation of every View ancestor and stores the total as the drawable's
     * parentElevation, calling refreshState only when the total has changed. Nothing happens
     * unless the drawable has an overlay and that overlay is enabled.
     */
    public static void updateElevation(View view, ShapedDrawable drawable) {
        ElevationOverlay overlay = drawable.drawableState.overlay;
        if (overlay != null) {
            if (overlay.enabled) {
                float translationZ = 0.0f;
                // The walk stops at the first parent that is not a View, such as the view
                // hierarchy's root.
                for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                    translationZ += ((View) parent).getElevation();
                }
                DrawableState state = drawable.drawableState;
                if (state.parentElevation != translationZ) {
                    state.parentElevation = translationZ;
                    drawable.refreshState();
                }
            }
        }
    }

    /**
     * Uses the identity hash, so an overridden hashCode or toString has no effect on it; that lets
     * toStringSafe call it after toString has failed.
     */
    public static final String hexIdentity(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }

    // Checks up to 16 code points of the buffer without consuming it.
    public static final boolean isValidUtf8(DataBuffer bytes) {
        bytes.getClass();
        try {
            long i = 0;
            // Reads go through a peeking source, so the bytes in the caller's buffer are not
            // consumed.
            PeekingSource peek = new PeekingSource(bytes);
            BufferedByteSource source = new BufferedByteSource(peek);

            while (i < 16 && !source.exhausted()) {
                ++i;
                source.require(1L);
                DataBuffer buffer = source.buffer;
                byte first = buffer.getByte(0L);
                // The high bits of the lead byte give the sequence length: 110xxxxx needs 2 bytes,
                // 1110xxxx needs 3 and 11110xxx needs 4, and any other byte is read on its own.
                // require makes sure that many bytes are buffered before the code point is
                // decoded.
                if ((first & 0xe0) == 192) {
                    source.require(2L);
                } else if ((first & 0xf0) == 224) {
                    source.require(3L);
                } else if ((first & 0xf8) == 240) {
                    source.require(4L);
                }

                int codePoint = buffer.readCodePoint();
                // A control character that is not whitespace, such as NUL, makes the check fail,
                // while tab and newline pass.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }

            return true;
        } catch (EOFException e) {
            // Running out of bytes in the middle of a multi-byte sequence counts as invalid; an
            // end that falls on a code-point boundary is caught earlier by exhausted().
            return false;
        }
    }

    /**
     * Uses saved, or fallback when saved is null, and copies its entries into a read-only map.
     * With neither bundle, the handle gets an empty store.
     */
    public static StateHandle mergeBundles(Bundle saved, Bundle fallback) {
        if (saved == null) {
            saved = fallback;
        }

        if (saved == null) {
            StateHandle emptyHandle = new StateHandle();
            emptyHandle.store = new ValueStore(EmptyValues.instance);
            return emptyHandle;
        } else {
            ClassLoader classLoader = StateHandle.class.getClassLoader();

            classLoader.getClass();
            // The class loader is set before any get call, so Parcelable values are read with
            // classes that this loader can see.
            saved.setClassLoader(classLoader);
            int size = saved.size();

            BuildingMap values = new BuildingMap(size);
            for (String key : saved.keySet()) {
                key.getClass();
                values.put(key, saved.get(key));
            }

            // The map is frozen once filled, and an empty result is swapped for the shared EMPTY
            // instance.
            values.checkMutable();
            values.readOnly = true;
            if (values.length <= 0) {
                values = BuildingMap.EMPTY;
                values.getClass();
            }

            StateHandle handle = new StateHandle();
            handle.store = new ValueStore(values);
            return handle;
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Runs sink on a fresh builder and appends the format it produced, wrapped in an OptionalNode
     * together with zeroText, to the builder's own format.
     */
    public static final void emitNamedNode(FormatBuilder builder, String zeroText, BuilderBlock sink) {
        if (!(builder instanceof AbstractFormatBuilder)) {
            Failures.failState("impossible");
            return;
        }

        AbstractFormatBuilder formatBuilder = (AbstractFormatBuilder) builder;
        Checks.checkArity(1, sink);
        AppendableFormat current = formatBuilder.actualBuilder();

        AbstractFormatBuilder nested = formatBuilder.createEmpty();
        sink.apply(nested);

        AppendableFormat nestedFormat = nested.actualBuilder();

        ConcatNode resultNode = new ConcatNode(nestedFormat.formats);
        current.add(new OptionalNode(zeroText, resultNode));
    }

    public static final Object getCompletionValue(ContextView context) {
        // Folds context from a seed of 0 with countThreadElements; getClass then rejects a null
        // fold result.
        Object ret = context.fold(0, countThreadElements);
        ret.getClass();

        return ret;
    }

    // Finds the segment that holds the given byte position.
    public static final int binarySearchSegment(SegmentedBytes segmented, int position) {
        // Treats directory's first segments.length entries as ascending end offsets of the
        // segments, and searches for position + 1.
        int[] directory = segmented.directory;
        int key = position + 1;
        int low = 0;
        int high = segmented.segments.length - 1;
        int nth;
        while (true) {
            if (low > high) {
                // A miss encodes the insertion point as -low - 1, and ~nth at the end turns it
                // back into low, the first segment whose end offset is greater than position + 1.
                // Example: ends 3, 7, 10 and position 3 give key 4, a miss, and segment 1.
                nth = -low - 1;
                break;
            }
            // + binds tighter than >>>, so the sum is shifted without sign, and the midpoint stays
            // non-negative even when low + high overflows.
            nth = low + high >>> 1;
            int value = directory[nth];
            if (value < key) {
                low = nth + 1;
                continue;
            }
            // An exact match means position is the last byte of segment nth; position 2 with ends
            // 3, 7, 10 stops at segment 0.
            if (value <= key) {
                break;
            }
            high = nth - 1;
        }
        return nth >= 0 ? nth : ~nth;
    }

    /**
     * Does the same lookup as getIndexOf, but a result of -3 becomes a SerializationError naming
     * the descriptor and the name, with suffix appended.
     */
    public static final int getElementIndexOrThrow(SerialDescriptor descriptor, JsonFormat json, String name, String suffix) {
        descriptor.getClass();
        json.getClass();
        name.getClass();
        int index = getIndexOf(descriptor, json, name);
        if (index == -3) {
            throw new SerializationError(descriptor.serialName() + " does not contain element with name '" + name + "'" + suffix);
        } else {
            return index;
        }
    }

    /**
     * Returns a market name found in the preferences cache or the device database, and otherwise
     * falls back to the model with each word capitalised.
     */
    public static String getDeviceName() {
        String device = Build.DEVICE;
        String model = Build.MODEL;
        String displayModel = model;

        /// Make sure the first letter in the model is uppercase, also do uppercase after whitespaces.
        if (!TextUtils.isEmpty(model)) {
            char[] modelChar = model.toCharArray();
            boolean wasWhitespace = true;
            StringBuilder modelStr = new StringBuilder();
            // A non-letter after whitespace keeps the flag set until a letter comes, so "my phone
            // x1" becomes "My Phone X1".
            for (char c : modelChar) {
                if (wasWhitespace && Character.isLetter(c)) {
                    modelStr.append(Character.toUpperCase(c));
                    wasWhitespace = false;
                    continue;
                }
                if (Character.isWhitespace(c)) {
                    wasWhitespace = true;
                }

                modelStr.append(c);
            }

            displayModel = modelStr.toString();
        }

        ///Try to find application context
        Context context = appContext;
        // Without appContext, the current Application is fetched by reflection, first from
        // ActivityThread and then from AppGlobals; if both fail, the method throws.
        if (context == null) {
            //Try to get it with reflection
            try {
                context = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null, (Object[]) null);
            } catch (Exception ignored) {
                try {
                    context = (Application) Class.forName("android.app.AppGlobals")
                            .getMethod("getInitialApplication").invoke(null, (Object[]) null);
                } catch (Exception ignoredToo) {
                    throw new RuntimeException("DeviceName must be initialized before usage.");
                }
            }
        }

        //We will try to find codename and market name of the device
        SharedPreferences preferences = context.getSharedPreferences("device_names", Context.MODE_PRIVATE);
        // The cache key joins Build.DEVICE and Build.MODEL, so a cached entry is reused only for
        // that same device and model.
        final String preferencesKey = device + ":" + model;
        final String preferencesData = preferences.getString(preferencesKey, null);

        DeviceInfo info = null;

        // A corrupt cached entry is logged and ignored, and the lookup falls through to the
        // database.
        if (preferencesData != null) {
            try {
                final JSONObject json = new JSONObject(preferencesData);
                info = new DeviceInfo(json);
            } catch (JSONException e) {
                final String message = e.getMessage();
                if (message != null) {
                    Log.e("DeviceNames", message);
                }
            }
        }

        ///If we don't have data in cache we will try to load it from the device database
        if (info == null) {
            // try-with-resources closes the database even when findDevice or the JSON building
            // throws; a JSONException discards the info that was found.
            try (DeviceDatabase database = new DeviceDatabase(context)) {

                info = database.findDevice();

                // Only devices found in the database are cached, so a miss is looked up again on
                // the next call.
                if (info != null) {
                    ///Saves found device in cache
                    final JSONObject json = new JSONObject();

                    json.put("codename", info.codename);
                    json.put("model", info.model);
                    json.put("market_name", info.marketName);

                    final SharedPreferences.Editor edit = preferences.edit();
                    edit.putString(preferencesKey, json.toString());
                    edit.apply();
                }
            } catch (JSONException e) {
                info = null;
                final String message = e.getMessage();
                if (message != null) {
                    Log.e("DeviceNames", message);
                }
            }

            if (info == null) {
                //If the database has no entry we will use the data received from Build.
                if (device.equals(Build.DEVICE) && Build.MODEL.equals(model)) {
                    info = new DeviceInfo(device, device, model, (byte) 3);
                } else {
                    //Without a codename we only keep device and model
                    info = new DeviceInfo(null, device, model, (byte) 3);
                }
            }
        }

        // The market name wins when present; otherwise the capitalised model from the top of the
        // method is returned.
        final String marketName = info.marketName;
        return marketName != null ? marketName : displayModel;
    }

    /**
     * Maps name to index and rejects a name that is already taken. The error names both elements,
     * reading the earlier index back from the map. Enum descriptors are described as "enum value"
     * and every other kind as "property".
     */
    public static final void putUniqueName(LinkedHashMap map, SerialDescriptor descriptor, String name, int index) {
        String entryKind;
        if (ValueUtils.areEqual(descriptor.kind(), EnumKinds.ENUM)) {
            entryKind = "enum value";
        } else {
            entryKind = "property";
        }
        if (map.containsKey(name)) {
            String message = "The suggested name '" + name + "' for " + entryKind + " " + descriptor.elementName(index)
                    + " is already one of the names for " + entryKind + " "
                    + descriptor.elementName(((Number) MapLookup.valueOf(map, name)).intValue()) + " in "
                    + descriptor;
            throw new JsonDecodingError(Checks.errorMessage(-1, message, null, null, null), null);
        }
        map.put(name, index);
    }

    /**
     * True whenever the config's allNamesEnabled is set; otherwise true only when an annotation on
     * descriptor is an AlternativeNames.
     */
    public static final boolean hasAlternativeNames(JsonFormat json, SerialDescriptor descriptor) {
        descriptor.getClass();
        json.getClass();
        if (!json.config.allNamesEnabled) {
            List annotations = descriptor.getAnnotations();
            if (annotations == null || !annotations.isEmpty()) {
                Iterator iterator = annotations.iterator();
                while (iterator.hasNext()) {
                    if ((Annotation) iterator.next() instanceof AlternativeNames) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public static AppHelpers forMode(int mode) {
        // Mode 1 selects CutCorner, and every other value, including 0, gives RoundedCorner.
        if (mode != 0) {
            if (mode != 1) {
                return new RoundedCorner((byte) 13);
            }
            return new CutCorner((byte) 13);
        }
        return new RoundedCorner((byte) 13);
    }

    public static final void appendChar(FormatBuilder builder, char c) {
        builder.getClass();
        // The char becomes a one-character literal string.
        builder.appendLiteral(String.valueOf(c));
    }

    /**
     * Returns the configured naming only for class-kind descriptors. Every other kind gets null,
     * which getIndexOf reads as no naming in effect.
     */
    public static final NamingOption getOptionalTag(JsonFormat json, SerialDescriptor descriptor) {
        descriptor.getClass();
        json.getClass();
        if (ValueUtils.areEqual(descriptor.kind(), StructureKinds.CLASS)) {
            return json.config.naming;
        }
        return null;
    }

    public static final ParserNode buildSpanned(boolean withPlusSign, FieldSetter setter, String name, int minLength, int maxLength) {
        if (maxLength >= (withPlusSign ? 1 : 0) + 1) {
            BuilderList operations = Parsers.newList();
            if (withPlusSign) {
                operations.add(new TextOperation("-"));
            }
            operations.add(new NumberSpan(Parsers.single(new IntSpanConsumer(Integer.valueOf(minLength - (withPlusSign ? 1 : 0)),
                    Integer.valueOf(maxLength - (withPlusSign ? 1 : 0)), setter, name, withPlusSign))));
            BuilderList builtOperations = Parsers.build(operations);
            return new ParserNode(builtOperations, EmptyItems.instance);
        }

        Failures.failState("Check failed.");
        return null;
    }

    public static final void checkCompletion(ContextView context, Object state) {

        // Takes the shapes that resolveValue returns: the marker, a ThreadState with one value per
        // element, or a single value that pairs with the first element of context.
        if (state == noThreadElements) {
            return;
        }

        if ((state instanceof ThreadState)) {
            ThreadState threadState = (ThreadState) state;
            ThreadElement[] elements = threadState.elements;
            for (int pos = elements.length - 1; pos >= 0; pos--) {
                elements[pos].getClass();
                ContextValue value = (ContextValue) threadState.values[pos];
            }
        } else {
            Object o = context.fold(null, firstThreadElement);
            o.getClass();
            ThreadElement element = (ThreadElement) o;
            ContextValue value = (ContextValue) state;
        }
    }

    public static final int getIndexOf(SerialDescriptor descriptor, JsonFormat json, String name) {
        descriptor.getClass();
        json.getClass();
        name.getClass();
        // With a naming in effect, every lookup goes through the cached names map.
        if (getOptionalTag(json, descriptor) != null) {
            return getEnumEntryIndex(descriptor, json, name);
        }

        int index = descriptor.elementIndex(name);
        // Otherwise the descriptor's own index is used, and the names map is consulted only on a
        // miss (-3) when useAlternativeNames is set.
        if (index != -3 || !json.config.useAlternativeNames) {
            return index;
        }

        return getEnumEntryIndex(descriptor, json, name);
    }

    /**
     * Compare-and-set done by locking future: waiters is replaced only if it still holds expect by
     * reference, and the return value says whether this call made the change.
     */
    public boolean swapWaiters(PendingResult future, Waiter expect, Waiter update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With kind 28 the hash follows toString, the simple class name, so every instance of one
        // class hashes alike; other kinds keep the identity hash.
        switch (kind) {
            case 28:
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }

    /**
     * Same compare-and-set as swapWaiters, applied to value; the check is by reference, so an
     * equal but distinct object fails.
     */
    public boolean swapValue(PendingResult future, Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
        }
        return true;
    }

    public void putThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    public Object find(ClassRef type) {
        // Returns null for every type at this level of the chain.
        return null;
    }

    @Override
    public String toString() {
        // With kind 28 the text is the simple class name from TypeNames; getClass rejects a null
        // name.
        switch (kind) {
            case 28:
                {
                    String name = TypeNames.of(getClass()).simpleName();
                    name.getClass();
                    return name;
                }
            default:
                return super.toString();
        }
    }

    // Replaces the listeners with the tombstone if they still match the expected ones.
    public boolean swapListeners(PendingResult future, Listener expect) {
        Listener tombstone = Listener.TOMBSTONE;
        // Locking the same future as swapWaiters and swapValue means these swaps never interleave
        // on one object.
        synchronized (future) {
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = tombstone;
        }
        return true;
    }

    public void putNext(Waiter waiter, Waiter next) {
        waiter.next = next;
    }

    public AppHelpers with(ClassRef type, Object value) {
        // A null value leaves the chain as it is and returns this; otherwise this is wrapped in a
        // new ChainedEntry together with type and value.
        if (value != null) {
            return new ChainedEntry(type, value, this);
        }
        return this;
    }

    public void buildCorner(CornerPath path, float interpolation, float radius) {
        // The radius is scaled by interpolation before use. Example: radius 8 at 0.5 gives 4, so
        // path is reset with 4, 180 and 90, and a line is drawn to (4, 0), since sin of 0 is 0.
        float scaledRadius = radius * interpolation;
        path.reset(scaledRadius, 180.0F, 90.0F);
        double distance = scaledRadius;
        path.lineTo((float) (1.0 * distance), (float) (Math.sin(Math.toRadians(0.0)) * distance));
    }
}
