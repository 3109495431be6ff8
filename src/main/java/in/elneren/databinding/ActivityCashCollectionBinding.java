/*
 * Finds four views of its layout by id and exposes them as public final fields, without a separate
 * base class. The public constructor maps the tree into five slots. The private one reads each
 * slot into its field, tags the root and invalidates. executeBindings then clears the dirty bit
 * and binds nothing.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.elneren.R;

/**
 * Binding of activity_cash_collection, made by the mapper and used by CashCollectionActivity under the same name.
 */
public class ActivityCashCollectionBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.memberAutoComplete, 1);
    sViewsWithIds.put(R.id.amountEdit, 2);
    sViewsWithIds.put(R.id.remarkEdit, 3);
    sViewsWithIds.put(R.id.submitButton, 4);
  }

  /**
   * These final fields are set once in the private constructor. Each one is null if its id is
   * absent from the inflated layout, because mapBindings leaves that slot empty.
   */
  public final EditText amountEdit;

  public final AutoCompleteTextView memberAutoComplete;

  public final EditText remarkEdit;

  public final Button submitButton;

  private final LinearLayout rootLayout;

  public ActivityCashCollectionBinding(DataBindingComponent bindingComponent, View root) {
    // 5 is the root at slot 0 plus the ids at slots 1–4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityCashCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 as the local field count means no observable fields are watched, so nothing but
    // invalidateAll marks the binding dirty.
    super(bindingComponent, root, 0);
    this.amountEdit = (android.widget.EditText) bindings[2];
    this.memberAutoComplete = (android.widget.AutoCompleteTextView) bindings[1];
    this.remarkEdit = (android.widget.EditText) bindings[3];
    this.submitButton = (android.widget.Button) bindings[4];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Last step: sets the dirty bit and asks for a rebind, so hasPendingBindings reports true
    // until executeBindings runs.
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
