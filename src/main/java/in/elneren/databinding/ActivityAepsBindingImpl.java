/*
 * The concrete binding for activity_aeps. The public constructor lets mapBindings walk the view
 * tree once and gather the id-marked views into an array by slot. The private constructor then
 * hands those slots to the superclass. The layout binds no expressions, so the dirty-flag methods
 * only track whether a rebind is still pending.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.elneren.R;

public class ActivityAepsBindingImpl extends ActivityAepsBinding {
  /**
   * null because the layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnCashEnquiry, 1);
    sViewsWithIds.put(R.id.layoutTransaction, 2);
    sViewsWithIds.put(R.id.edtAmount, 3);
    sViewsWithIds.put(R.id.btnTransaction, 4);
  }
  // views
  private final LinearLayout rootLayout;

  public ActivityAepsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 is the root at slot 0 plus the ids at slots 1–4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityAepsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields, since nothing in this layout is observed.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's own tag is cleared, and setRootTag then marks the root as belonging to this
    // binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first executeBindings.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the only flag this binding uses.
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
