/*
 * Resolves view lookups against a host container first and a held Dialog second, and reports a
 * dialog as open if either side has one.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogViewSource extends ViewContainer {
  public final DialogHost dialogHolder;

  public final HostViewContainer viewSource;

  public DialogViewSource(DialogHost dialogHolder, HostViewContainer viewSource) {
    this.dialogHolder = dialogHolder;
    this.viewSource = viewSource;
  }

  @Override
  public boolean isDialogOpen() {
    return viewSource.isDialogOpen() || dialogHolder.hasDialogView;
  }

  @Override
  public View findView(int id) {
    final HostViewContainer viewSource = this.viewSource;
    if (viewSource.isDialogOpen()) {
      return viewSource.findView(id);
    }
    // With no dialog held, the lookup returns null instead of failing.
    final Dialog dialog = dialogHolder.dialog;
    return dialog != null ? dialog.findViewById(id) : null;
  }
}
