/*
 * Robolectric tests for dialog, list and text view code. They cover AlertDialogController's
 * style-read layouts, buttons and view helpers, the multi-choice list click listener, the menu and
 * delegating adapters, popup dismissal, and dialog view lookup. They also cover the accessibility
 * click span, line height from a text appearance, and a raster span drawn from a metadata table.
 * Further tests cover app-locale storage, bundle merging, saved state, an entry list with its two
 * iterators, and AppHelpers' component, chain and comparison helpers. Each test gets a fresh
 * Activity, and calls collects what listeners report so a test can check their order and
 * arguments.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.util.Pair;
import android.util.TypedValue;
import android.view.AbsSavedState;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import ru.mobcloud.clickpro.R;

@RunWith(RobolectricTestRunner.class)
public class DialogViewsTest {
    /**
     * Built anew for each test, since JUnit makes a new instance per test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Listener callbacks append here, and tests compare the list with the expected sequence.
     */
    private final List<Object> calls = new ArrayList<>();

    /**
     * Builds the controller from a new AppDialog's own context and window.
     */
    private AlertDialogController controller() {
        AppDialog dialog = new AppDialog(activity);
        return new AlertDialogController(dialog.getContext(), dialog, dialog.getWindow());
    }

    @Test
    public void controllerReadsStyleAndSetsButtons() {
        AlertDialogController controller = controller();
        // These layout ids are read from the dialog style when the controller is built.
        assertEquals(R.layout.dialog_alert, controller.layoutResId);
        assertEquals(R.layout.dialog_button, controller.buttonLayoutResId);
        assertEquals(R.layout.dialog_button_panel, controller.buttonPanelLayoutResId);
        assertEquals(R.layout.dialog_list, controller.listLayoutResId);
        assertEquals(R.layout.dialog_list_item, controller.listItemLayoutResId);

        // Button keys follow DialogInterface: -1 is positive, -2 negative and -3 neutral.
        controller.setButton(-1, "OK", (d, which) -> calls.add(Pair.create(d, which)));
        // A null listener leaves no message for the negative button.
        controller.setButton(-2, "No", null);
        controller.setButton(-3, "Later", null);
        // 4 is no button: the controller logs "Button does not exist" under the AlertController
        // tag, and this listener is never called.
        controller.setButton(4, "Bad", (d, which) -> calls.add(which));
        assertEquals("OK", controller.positiveButtonText);
        assertNull(controller.negativeButtonMessage);
        assertEquals("Later", controller.neutralButtonText);
        assertTrue(ShadowLog.getLogsForTag("AlertController").get(0).msg.contains("Button does not exist"));

        // The positive message is posted to the main looper, and idling runs it, calling the
        // listener with the dialog and -1.
        controller.positiveButtonMessage.sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Pair.create(controller.dialog, -1)), calls);
    }

    @Test
    public void swapViewsAndTextEditorSearch() {
        LinearLayout parent = new LinearLayout(activity);
        LinearLayout preferred = new LinearLayout(activity);
        LinearLayout fallback = new LinearLayout(activity);
        parent.addView(fallback);
        // When preferred is given, swapViews returns it and removes fallback from its parent; when
        // preferred is null, it returns fallback.
        assertSame(preferred, AlertDialogController.swapViews(preferred, fallback));
        assertNull(fallback.getParent());
        assertSame(fallback, AlertDialogController.swapViews(null, fallback));
        // A ViewStub fallback is inflated, and the view returned takes the stub's place as the
        // parent's first child.
        ViewStub stub = new ViewStub(activity, R.layout.dialog_alert);
        parent.addView(stub);
        assertSame(AlertDialogController.swapViews(null, stub), parent.getChildAt(0));

        // containsTextEditor searches nested children: the EditText sits one level down, inside
        // the first child.
        assertFalse(AlertDialogController.containsTextEditor(preferred));
        LinearLayout inner = new LinearLayout(activity);
        inner.addView(new EditText(activity));
        preferred.addView(inner);
        preferred.addView(new View(activity));
        assertTrue(AlertDialogController.containsTextEditor(preferred));
    }

    @Test
    public void multiChoiceClickCopiesCheckedStateAndReports() {
        AlertDialogController controller = controller();
        // Inflating dialog_list gives AppCompat's AlertController.RecycleListView.
        AlertController.RecycleListView list = (AlertController.RecycleListView)
                LayoutInflater.from(activity).inflate(R.layout.dialog_list, null);
        list.setAdapter(new ArrayAdapter<>(activity, R.layout.dialog_list_item, new String[] {"a", "b", "c"}));
        AlertParams params = new AlertParams();
        params.checkedItems = new boolean[3];
        params.multiChoiceListener = (d, which, checked) -> calls.add(Pair.create(which, checked));
        // The listener ties together the params, list and controller. Clicks update checkedItems
        // and call the multi-choice listener.
        list.setOnItemClickListener(new ListItemClickListener(params, list, controller));

        // Clicking position 1 checks it, and checkedItems copies the list's checked state.
        list.performItemClick(null, 1, 1);
        assertArrayEquals(new boolean[] {false, true, false}, params.checkedItems);
        // With checkedItems null, the second click still reports, now as unchecked, without
        // failing on the missing array.
        params.checkedItems = null;
        list.performItemClick(null, 1, 1);
        assertEquals(List.of(Pair.create(1, true), Pair.create(1, false)), calls);
    }

    @Test
    public void menuAdapterSkipsExpandedItemAndDividesGroups() {
        ItemMenu menu = new ItemMenu();
        // Items 0 and 1 are in group 0, and items 2 to 4 are in group 1.
        for (int i = 0; i < 5; i++) {
            menu.items.add(new MenuEntry(i < 2 ? 0 : 1, "item" + i));
        }
        menu.groupDividerEnabled = true;
        // The expanded item is left out of the adapter, so 5 items become 4 and position 1 maps to
        // item 2.
        menu.expandedItem = menu.items.get(1);
        MenuAdapter adapter = new MenuAdapter(menu, LayoutInflater.from(activity), true, R.layout.menu_item);

        assertEquals(4, adapter.getCount());
        assertSame(menu.items.get(2), adapter.getItem(1));
        LinearLayout row = (LinearLayout) adapter.getView(1, null, null);
        // Row 1 is item 2, which starts group 1 after item 0, so its divider child is visible. Row
        // 2 is item 3, in the same group as the item before it, so its divider is gone.
        assertEquals(View.VISIBLE, row.getChildAt(0).getVisibility());
        // The row from position 1 is passed back for reuse, and its divider visibility is set
        // again.
        row = (LinearLayout) adapter.getView(2, row, null);
        assertEquals(View.GONE, row.getChildAt(0).getVisibility());

        menu.expandedItem = null;
        adapter.notifyDataSetChanged();
        // Clearing the expanded item and notifying brings the count back to all 5.
        assertEquals(5, adapter.getCount());
    }

    @Test
    public void delegatingAdapterTakesRowsFromSpinnerAndEnabledFromList() {
        DelegatingListAdapter adapter = new DelegatingListAdapter();
        // With no delegates, the adapter is empty and treats every position as enabled.
        assertTrue(adapter.isEmpty());
        assertTrue(adapter.isEnabled(0));
        adapter.spinnerDelegate = new ArrayAdapter<>(activity, R.layout.dialog_list_item, new String[] {"a", "b"});
        // The list delegate has no items but decides which positions are enabled, while items and
        // views come from the spinner delegate.
        adapter.listDelegate = new ArrayAdapter<String>(activity, 0) {
            @Override
            public boolean isEnabled(int position) {
                return position == 0;
            }
        };
        assertEquals("b", adapter.getItem(1));
        assertFalse(adapter.isEnabled(1));
        assertEquals("a", ((TextView) adapter.getView(0, null, null)).getText().toString());
    }

    @Test
    public void popupDismissDetachesLayoutListener() {
        PopupHolder holder = new PopupHolder();
        holder.anchor = new View(activity);
        LayoutListener listener = () -> calls.add("layout");
        holder.anchor.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // Dismissal removes the listener from the anchor's tree observer, so a later layout pass
        // calls nothing.
        new PopupDismissListener(holder, listener).onDismiss();
        holder.anchor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void dialogViewSourceFindsViewInHostOrDialog() {
        DialogHost host = new DialogHost();
        HostViewContainer container = new HostViewContainer();
        DialogViewSource source = new DialogViewSource(host, container);
        // Without a dialog, the source reports it closed and findView gives null.
        assertFalse(source.isDialogOpen());
        assertNull(source.findView(7));

        host.dialog = new AppDialog(activity);
        View inDialog = new View(activity);
        inDialog.setId(7);
        host.dialog.setContentView(inDialog);
        // The source reports the dialog open only once both the dialog and the hasDialogView flag
        // are set.
        host.hasDialogView = true;
        assertTrue(source.isDialogOpen());
        assertSame(inDialog, source.findView(7));

        View inHost = new View(activity);
        inHost.setId(7);
        // Once the host container has a root view with the same id, that view is found ahead of
        // the dialog's.
        container.root = inHost;
        assertSame(inHost, source.findView(7));
    }

    @Test
    public void accessibilitySpanPerformsActionWithSpanId() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        // Clicking the span performs action 16, AccessibilityNodeInfo.ACTION_CLICK, on the node,
        // with span id 3 in the arguments under ACCESSIBILITY_CLICKABLE_SPAN_ID.
        new AccessibilityClickSpan(3, new AccessibilityHelper(node), 16).onClick(null);
        Pair<Integer, Bundle> performed = shadowOf(node).getPerformedActionsWithArgs().get(0);
        assertEquals(16, (int) performed.first);
        assertEquals(3, performed.second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    @Test
    public void textAppearanceSetsLineHeight() {
        LineHeightTextView view = new LineHeightTextView(activity, null, 0);
        view.setTextAppearance(activity, R.style.LineHeightText);
        // LineHeightText is expected to give 24sp, converted to pixels with the display metrics
        // and truncated to an int.
        int expected = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                activity.getResources().getDisplayMetrics());
        assertEquals(expected, view.getLineHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rasterSpanScalesStoredWidthToLineHeightAndDrawsItsGlyph() {
        // Field list at 0 (length 16, width at field 12, height at field 14), table at 16.
        ByteBuffer buffer = ByteBuffer.allocate(24);
        buffer.putShort(0, (short) 16).putShort(12, (short) 4).putShort(14, (short) 6);
        buffer.putInt(16, 16).putShort(20, (short) 20).putShort(22, (short) 10);
        Rasterizer rasterizer = new Rasterizer(new GlyphRepository(null, new char[] {'W', 'W'}), 0, new MetadataTable(buffer, 16));
        Paint paint = new Paint();
        paint.setTextSize(40);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // The line height is descent minus ascent for the paint at text size 40.
        int lineHeight = metrics.descent - metrics.ascent;
        Paint.FontMetricsInt out = new Paint.FontMetricsInt();

        TextRasterSpan span = new TextRasterSpan(rasterizer);
        int width = span.getSize(paint, "x", 0, 1, out);
        // The width is the stored 20 scaled by the line height over the stored 10, then truncated.
        assertEquals((int) (20 * (lineHeight / 10f)), width);
        // getSize also copies the paint's ascent into the metrics object passed in.
        assertEquals(metrics.ascent, out.ascent);

        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        // Drawn at x 0 with top 0, baseline 45 and bottom 60. Any non-zero pixel shows that the
        // glyph was drawn.
        span.draw(new Canvas(bitmap), "x", 0, 1, 0, 0, 45, 60, paint);
        int[] pixels = new int[100 * 60];
        bitmap.getPixels(pixels, 0, 100, 0, 0, 100, 60);
        assertTrue(Arrays.stream(pixels).anyMatch(pixel -> pixel != 0));
    }

    @Test
    public void appLocalesRoundTripAndEmptyDeletesRecord() {
        // Locales are stored as one comma-separated tag string and read back unchanged.
        AppHelpers.writeAppLocales(activity, "en-US,ru");
        assertEquals("en-US,ru", AppHelpers.readAppLocales(activity));
        // Writing the empty string deletes the record: reading gives "" and the activity has no
        // files left.
        AppHelpers.writeAppLocales(activity, "");
        assertEquals("", AppHelpers.readAppLocales(activity));
        assertEquals(0, activity.fileList().length);
    }

    @Test
    public void mergeBundlesPrefersSavedOverFallback() {
        Bundle saved = new Bundle();
        saved.putString("a", "saved");
        Bundle fallback = new Bundle();
        fallback.putString("b", "fallback");
        // Saved keys win outright: the fallback's "b" is not merged in when the saved bundle has
        // content.
        assertEquals(java.util.Map.of("a", "saved"), AppHelpers.mergeBundles(saved, fallback).store.values);
        assertEquals("fallback", AppHelpers.mergeBundles(null, fallback).store.values.get("b"));
        assertSame(EmptyValues.instance, AppHelpers.mergeBundles(null, null).store.values);
        // A null pair gives EmptyValues.instance, but an empty saved Bundle gives
        // BuildingMap.EMPTY and ignores the fallback.
        assertSame(BuildingMap.EMPTY, AppHelpers.mergeBundles(new Bundle(), fallback).store.values);
    }

    @Test
    public void savedStateKeepsCheckedThroughParcelAndBundle() {
        SavedState state = new SavedState(AbsSavedState.EMPTY_STATE);
        state.checked = true;
        Parcel parcel = Parcel.obtain();
        // Written to a Parcel and read back from it, the checked flag survives.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertTrue(SavedState.CREATOR.createFromParcel(parcel).checked);

        Bundle bundle = new Bundle();
        bundle.putParcelable("state", state);
        // getParcelableCompat returns the very instance that was put in the bundle.
        assertSame(state, AppHelpers.getParcelableCompat(bundle, "state"));
    }

    /**
     * A record, so keys with the same name are equal; the list's put and remove find entries by
     * that equality.
     */
    record Key(String name) implements EntryKey {
    }

    @Test
    public void entryListIterationSkipsRemovedEntries() {
        EntryList list = new EntryList();
        EntryValue value = new EntryValue() {};
        for (String name : new String[] {"a", "b", "c", "d"}) {
            list.put(new Key(name), value);
        }
        // Putting an existing key replaces its value and returns the old one, without adding an
        // entry.
        assertSame(value, list.put(new Key("a"), null));
        Iterator iterator = list.iterator();
        assertEquals(new Key("a"), ((ListEntry) iterator.next()).key);
        // b and d are removed while the iterator sits on a, so it moves on to c and then ends.
        list.remove(new Key("b"));
        list.remove(new Key("d"));
        assertEquals(new Key("c"), ((ListEntry) iterator.next()).key);
        assertFalse(iterator.hasNext());
        // size counts only live entries: 4 put, 2 removed.
        assertEquals(2, list.size);
    }

    @Test
    public void reverseIteratorStepsBackOverRemovedEntries() {
        EntryList list = new EntryList();
        for (String name : new String[] {"a", "b", "c", "d"}) {
            list.put(new Key(name), null);
        }
        ReverseEntryIterator iterator = new ReverseEntryIterator(list);
        // The first two steps yield a and b. After b and c are removed, the iterator skips the
        // removed entries, reaches d and ends.
        List<Object> seen = new ArrayList<>(List.of(iterator.next().key, iterator.next().key));
        list.remove(new Key("b"));
        list.remove(new Key("c"));
        while (iterator.hasNext()) {
            seen.add(iterator.next().key);
        }
        assertEquals(List.of(new Key("a"), new Key("b"), new Key("d")), seen);
    }

    /**
     * A marker type for castComponent to look for.
     */
    static final class Component implements GeneratedComponent {
    }

    @Test
    public void componentsChainsAndComparisons() {
        Component component = new Component();
        // The holders nest, and castComponent unwraps outer, then inner, to reach the component.
        ComponentHolder inner = () -> component;
        ComponentHolder outer = () -> inner;
        assertSame(component, AppHelpers.castComponent(outer, Component.class));
        // A value that is neither the wanted type nor a holder throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> AppHelpers.castComponent("x", Component.class));

        ClassRef stringType = new ClassRef(String.class);
        ClassRef intType = new ClassRef(Integer.class);
        // A chain with Integer mapped to 1 over an empty base, extended with String mapped to "s".
        AppHelpers chain = new ChainedEntry(intType, 1, new AppHelpers((byte) 0) {}).with(stringType, "s");
        // Adding a null value returns the same chain unchanged.
        assertSame(chain, chain.with(stringType, null));
        assertEquals("s", chain.find(stringType));
        assertEquals(1, chain.find(intType));
        // A type that is absent from the chain is found as null.
        assertNull(chain.find(new ClassRef(Long.class)));

        // Nulls sort first: null against "a" gives -1, and two nulls give 0.
        assertEquals(-1, AppHelpers.compareNullable(null, "a"));
        assertEquals(0, AppHelpers.compareNullable(null, null));
        assertEquals(1, AppHelpers.compareNullable("a", null));
        // The primitive int class maps to its boxed Integer.
        assertEquals(Integer.class, AppHelpers.toBoxedClass(new ClassRef(int.class)));
        assertEquals(List.of("a", "b"), AppHelpers.asList(new String[] {"a", "b"}));
    }
}
