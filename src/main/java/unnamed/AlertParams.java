package unnamed;

import android.content.DialogInterface;

/** What a multi-choice alert list reports to: the checked rows and their listener. */
public final class AlertParams {
    public boolean[] checkedItems;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
}
