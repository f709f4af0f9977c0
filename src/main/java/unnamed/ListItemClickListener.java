/*
 * Item click listener for a multi-choice dialog list. By the time it runs, the list view has
 * already updated the item's checked state. It copies that state into the params' checkedItems
 * array, when one exists, and then reports the position and the state to the params'
 * multiChoiceListener together with the controller's dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertParams params;
    public final AlertController.RecycleListView listView;
    public final AlertDialogController controller;

    public ListItemClickListener(AlertParams params, AlertController.RecycleListView listView, AlertDialogController controller) {
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AlertParams params = this.params;
        boolean[] checkedItems = params.checkedItems;
        AbsListView list = this.listView;
        // A null array skips the copy; otherwise the position must lie inside the array, or the
        // store throws ArrayIndexOutOfBoundsException.
        if (checkedItems != null) {
            checkedItems[position] = list.isItemChecked(position);
        }

        // Called even when checkedItems is null, so multiChoiceListener must be non-null.
        params.multiChoiceListener.onClick(this.controller.dialog, position, list.isItemChecked(position));
    }
}
