/*
 * Concrete binding for the distributor menu. mapBindings fills twenty-three slots, with the root
 * at 0 and the views listed in sViewsWithIds at 1 to 22. The private constructor passes them to
 * FragmentDistributorBinding in that class's parameter order. No expressions are bound, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under
 * synchronized(this).
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.elneren.R;

public class FragmentDistributorBindingImpl extends FragmentDistributorBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 3 hold the three LinearLayout groups and 4 to 22 the Buttons; the constructor casts
   * rely on this split.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.goneForAdmin, 1);
    sViewsWithIds.put(R.id.goneForDistributor, 2);
    sViewsWithIds.put(R.id.hiddenForDistributor, 3);
    sViewsWithIds.put(R.id.userProfile, 4);
    sViewsWithIds.put(R.id.balanceReport, 5);
    sViewsWithIds.put(R.id.balanceReverse, 6);
    sViewsWithIds.put(R.id.stockRequest, 7);
    sViewsWithIds.put(R.id.stockReport, 8);
    sViewsWithIds.put(R.id.downlineList, 9);
    sViewsWithIds.put(R.id.searchNumber, 10);
    sViewsWithIds.put(R.id.commissionStructure, 11);
    sViewsWithIds.put(R.id.complaintReport, 12);
    sViewsWithIds.put(R.id.changePassword, 13);
    sViewsWithIds.put(R.id.changeMobileNumber, 14);
    sViewsWithIds.put(R.id.help, 15);
    sViewsWithIds.put(R.id.logout, 16);
    sViewsWithIds.put(R.id.purchaseReport, 17);
    sViewsWithIds.put(R.id.cashCollection, 18);
    sViewsWithIds.put(R.id.cashCollectionReport, 19);
    sViewsWithIds.put(R.id.aepsReport, 20);
    sViewsWithIds.put(R.id.pgReport, 21);
    sViewsWithIds.put(R.id.changePin, 22);
  }
  // views
  private final LinearLayout rootLayout;

  public FragmentDistributorBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 23 is the root at slot 0 plus the ids at slots 1–22.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentDistributorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are reordered from slots into parameter order: balanceReport is slot 5,
    // balanceReverse slot 6 and changeMobileNumber slot 14. The last six parameters,
    // purchaseReport to changePin, take slots 17 to 22 in sequence.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[14]
        , (android.widget.Button) bindings[13]
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[12]
        , (android.widget.Button) bindings[9]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.Button) bindings[15]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.Button) bindings[16]
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[17]
        , (android.widget.Button) bindings[18]
        , (android.widget.Button) bindings[19]
        , (android.widget.Button) bindings[20]
        , (android.widget.Button) bindings[21]
        , (android.widget.Button) bindings[22]
        );
    // mapBindings always puts the root in slot 0, so this cast assumes the layout's root is a
    // LinearLayout.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last so every field is assigned before the first rebind is requested.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Locks on this so a flag change from another thread and the clear in executeBindings do
        // not interleave.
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
