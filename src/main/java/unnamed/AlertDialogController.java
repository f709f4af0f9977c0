/*
 * Holds the state of an alert dialog: layout resource ids read once from the theme's alert dialog
 * style, plus the title, message, icon, custom view, list and the texts and click messages of the
 * three buttons. The constructor reads the style attributes and asks the dialog's delegate for a
 * window without a title bar, so it has to run before the dialog's content is set. setButton turns
 * a click listener into a Message through the dialog reference and stores it, with the text, under
 * the button it names. swapViews and containsTextEditor are static helpers, one for choosing a
 * panel view and one for finding text input in a view tree.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

import ru.mobcloud.clickpro.R;

public final class AlertDialogController {
    public final Context context;
    public final AppDialog dialog;
    public final Window window;
    public final DialogReference dialogRef;
    public final int layoutResId;
    public final int buttonPanelLayoutResId;
    public final int listLayoutResId;
    public final int listItemLayoutResId;
    public final int buttonLayoutResId;
    public final boolean centerButtons;
    public TextView titleView;
    public TextView messageView;
    public View customView;
    public ListAdapter adapter;
    public Button positiveButton;
    public CharSequence positiveButtonText;
    public Message negativeButtonMessage;
    public Button negativeButton;
    public CharSequence negativeButtonText;
    public Message neutralButtonMessage;
    public Button neutralButton;
    public CharSequence neutralButtonText;
    public NestedScrollView scrollView;
    public ImageView iconView;
    public Drawable icon;
    public CharSequence title;
    public CharSequence message;
    public View customPanel;
    public boolean customLayoutVisible;
    public AlertController.RecycleListView listView;
    public int checkedItem;
    public Message positiveButtonMessage;
    public final ButtonHandler buttonHandler;

    /**
     * Sets the defaults first. It then builds the button handler around this controller and a
     * DialogReference whose dialog field is a WeakReference, so that reference alone does not keep
     * the dialog from being collected.
     */
    public AlertDialogController(Context context, AppDialog dialog, Window window) {
        this.customLayoutVisible = false;
        // The starting value is -1, below every list position, since positions start at 0.
        this.checkedItem = -1;
        this.buttonHandler = new ButtonHandler(this, (byte) 1);
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        DialogReference reference = new DialogReference();
        reference.dialog = new WeakReference<>(dialog);
        this.dialogRef = reference;
        // Missing ids read as 0, and centerButtons defaults to true.
        TypedArray attributes = context.obtainStyledAttributes(null, Styleables.ALERT_DIALOG, R.attr.alertDialogStyle, 0);
        this.layoutResId = attributes.getResourceId(R.styleable.AlertDialog_android_layout, 0);
        attributes.getResourceId(R.styleable.AlertDialog_sideButtonPanelLayout, 0);
        this.buttonPanelLayoutResId = attributes.getResourceId(R.styleable.AlertDialog_buttonPanelLayout, 0);
        this.listLayoutResId = attributes.getResourceId(R.styleable.AlertDialog_listLayout, 0);
        this.listItemLayoutResId = attributes.getResourceId(R.styleable.AlertDialog_listItemLayout, 0);
        this.buttonLayoutResId = attributes.getResourceId(R.styleable.AlertDialog_buttonLayout, 0);
        this.centerButtons = attributes.getBoolean(R.styleable.AlertDialog_centerButtons, true);
        attributes.getDimensionPixelSize(R.styleable.AlertDialog_buttonIconSize, 0);
        // Recycling hands the TypedArray back to the platform, so every attribute read has to come
        // before this call.
        attributes.recycle();
        // Removes the window's own title bar.
        dialog.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Picks a panel: the preferred view when it is non-null, otherwise the fallback. A chosen
     * ViewStub is inflated, and the inflated view is returned in its place. When the preferred
     * view wins, a non-null fallback is first removed from its parent, so only one of the two
     * stays in the hierarchy. The chosen view, or the stub's inflated layout, must be a ViewGroup
     * or the cast throws. Example: a null preferred view and a ViewStub fallback return the stub's
     * inflated layout, and two null views return null.
     */
    public static ViewGroup swapViews(View preferred, View fallback) {
        ViewGroup result;
        if (preferred == null) {
            if (fallback instanceof ViewStub) {
                result = (ViewGroup) ((ViewStub) fallback).inflate();
                return result;
            }

            result = (ViewGroup) fallback;
            return result;
        } else {
            if (fallback != null) {
                ViewParent parent = fallback.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(fallback);
                }
            }

            ViewGroup group;
            if (preferred instanceof ViewStub) {
                group = (ViewGroup) ((ViewStub) preferred).inflate();
                return group;
            } else {
                group = (ViewGroup) preferred;
                return group;
            }
        }
    }

    /**
     * Depth-first search for a view that reports itself as a text editor, starting with the view
     * itself and stopping at the first match.
     */
    public static boolean containsTextEditor(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        } else if (!(view instanceof ViewGroup)) {
            return false;
        } else {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();

            // childCount is tested before it is decremented. An empty group therefore returns
            // false, and a group of 3 checks children 2, 1 and then 0.
            do {
                if (childCount <= 0) {
                    return false;
                }

                --childCount;
            } while (!containsTextEditor(group.getChildAt(childCount)));

            return true;
        }
    }

    /**
     * Only stores the text and the click message for one button; nothing is created or shown here.
     */
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        Message message;
        // A null listener stores a null message, so that button gets no click message.
        if (listener != null) {
            message = this.dialogRef.obtainMessage(whichButton, listener);
        } else {
            message = null;
        }

        switch (whichButton) {
            case DialogInterface.BUTTON_NEUTRAL:
                this.neutralButtonText = text;
                this.neutralButtonMessage = message;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                this.negativeButtonText = text;
                this.negativeButtonMessage = message;
                break;
            case DialogInterface.BUTTON_POSITIVE:
                this.positiveButtonText = text;
                this.positiveButtonMessage = message;
                break;
            // Any other button value logs a warning and changes no field.
            default:
                AlertLog.warn("Button does not exist");
        }

    }
}
