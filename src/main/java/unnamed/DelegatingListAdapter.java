/*
 * Combines two optional delegates behind one adapter: the count, items, ids, stable ids, observers
 * and all views come from spinnerDelegate, while the enabled checks come from listDelegate. Each
 * method checks its delegate for null and falls back to a neutral value, so either field may be
 * left null.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * An adapter serving both list and spinner roles: items, ids and views come from the spinner
 * adapter, the enabled state from the list adapter.
 */
public final class DelegatingListAdapter implements ListAdapter, SpinnerAdapter {
  public ListAdapter listDelegate;
  public SpinnerAdapter spinnerDelegate;

  /**
   * Observers are registered only with spinnerDelegate, so changes in listDelegate are never
   * reported, and with no spinnerDelegate the observer is dropped.
   */
  @Override
  public void registerDataSetObserver(DataSetObserver observer) {
    Adapter spinnerDelegate = this.spinnerDelegate;
    if (spinnerDelegate != null) {
      spinnerDelegate.registerDataSetObserver(observer);
    }
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    Adapter spinnerDelegate = this.spinnerDelegate;
    if (spinnerDelegate != null) {
      spinnerDelegate.unregisterDataSetObserver(observer);
    }
  }

  @Override
  public int getCount() {
    return spinnerDelegate == null ? 0 : spinnerDelegate.getCount();
  }

  @Override
  public Object getItem(int position) {
    return spinnerDelegate == null ? null : spinnerDelegate.getItem(position);
  }

  /**
   * A missing delegate yields id -1 for every position.
   */
  @Override
  public long getItemId(int position) {
    return spinnerDelegate == null ? -1L : spinnerDelegate.getItemId(position);
  }

  @Override
  public boolean hasStableIds() {
    return spinnerDelegate != null && spinnerDelegate.hasStableIds();
  }

  /**
   * List rows reuse the drop-down views, so both roles render alike.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return getDropDownView(position, convertView, parent);
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return spinnerDelegate == null
        ? null : spinnerDelegate.getDropDownView(position, convertView, parent);
  }

  @Override
  public boolean isEmpty() {
    return getCount() == 0;
  }

  /**
   * With no listDelegate, every item counts as enabled.
   */
  @Override
  public boolean areAllItemsEnabled() {
    return listDelegate == null || listDelegate.areAllItemsEnabled();
  }

  @Override
  public boolean isEnabled(int position) {
    return listDelegate == null || listDelegate.isEnabled(position);
  }

  /**
   * A single view type, matching getViewTypeCount, lets the list pass any recycled view back as
   * convertView for any position.
   */
  @Override
  public int getItemViewType(int position) {
    return 0;
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }
}
