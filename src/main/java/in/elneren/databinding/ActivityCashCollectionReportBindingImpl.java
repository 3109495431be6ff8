/*
 * Locates the seven id-bearing views of the report layout, passes them to the abstract base, and
 * keeps a dirty bit. The public constructor maps the tree into eight slots. The private one casts
 * them in the base's parameter order, tags the root and invalidates. executeBindings only clears
 * the bit.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.elneren.R;

public class ActivityCashCollectionReportBindingImpl extends ActivityCashCollectionReportBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 goes to layoutDownLine and slot 2 to actvDownLine. The private constructor must cast
    // by these numbers, not by the order of the base's fields.
    sViewsWithIds.put(R.id.layoutDownLine, 1);
    sViewsWithIds.put(R.id.actvDownLine, 2);
    sViewsWithIds.put(R.id.edtFromDate, 3);
    sViewsWithIds.put(R.id.edtToDate, 4);
    sViewsWithIds.put(R.id.btnSearch, 5);
    sViewsWithIds.put(R.id.layoutNoData, 6);
    sViewsWithIds.put(R.id.rvReport, 7);
  }
  // views
  private final LinearLayout rootLayout;

  public ActivityCashCollectionReportBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 is the root at slot 0 plus the ids at slots 1–7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityCashCollectionReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2, 5, 3, 4, 1, 6 and 7 line up with the base's alphabetical parameters, actvDownLine
    // through rvReport. Slots 1 and 6 are both LinearLayout, so swapping them would not be caught.
    super(bindingComponent, root, 0
        , (android.widget.AutoCompleteTextView) bindings[2]
        , (android.widget.Button) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // Whether a rebind is still pending.
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // No bound expressions here; only clears the dirty flags.
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
