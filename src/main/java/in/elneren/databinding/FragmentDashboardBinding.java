/*
 * Concrete binding for the dashboard layout. The constructor has mapBindings sort the root and
 * nine Buttons into ten slots keyed by sViewsWithIds, then hands the Buttons to DashboardBinding
 * in that class's parameter order. No expressions are bound, so the other methods only set, test
 * and clear mDirtyFlags under synchronized(this).
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.elneren.R;

public class FragmentDashboardBinding extends DashboardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.mobileButton, 1);
    sViewsWithIds.put(R.id.dthButton, 2);
    sViewsWithIds.put(R.id.postpaidButton, 3);
    sViewsWithIds.put(R.id.electricityButton, 4);
    sViewsWithIds.put(R.id.moneyTransferButton, 5);
    sViewsWithIds.put(R.id.firstComingSoonButton, 6);
    sViewsWithIds.put(R.id.secondComingSoonButton, 7);
    sViewsWithIds.put(R.id.thirdComingSoonButton, 8);
    sViewsWithIds.put(R.id.fourthComingSoonButton, 9);
  }
  // views
  private final LinearLayout rootLayout;

  public FragmentDashboardBinding(DataBindingComponent bindingComponent, View root) {
    // 10 is the root at slot 0 plus the ids at slots 1–9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to match the parameters: dthButton, the first parameter, is slot 2,
    // electricityButton slot 4, and mobileButton, the fifth, is slot 1.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[8]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // By now the field initializer has set every bit of mDirtyFlags; this call narrows it to 0x1
    // and schedules the first rebind.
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
