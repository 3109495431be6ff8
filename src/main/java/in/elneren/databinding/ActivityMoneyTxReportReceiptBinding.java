/*
 * Builds the receipt screen binding for a money transfer and fills the views declared by
 * MoneyTransferReceiptBinding. ViewDataBinding.mapBindings puts the root at slot 0 and the fifteen
 * listed ids at slots 1 to 15. The private constructor casts each slot, passes the views up and
 * marks the binding dirty. No expressions are bound, so executeBindings only clears the flag that
 * hasPendingBindings reads.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.elneren.R;

public class ActivityMoneyTxReportReceiptBinding extends MoneyTransferReceiptBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The slot numbers here and the indexes in the constructor below must agree. Renumbering an
   * entry means changing the matching cast, and adding one means raising the array size of 16.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.fundsTransferText, 1);
    sViewsWithIds.put(R.id.statusText, 2);
    sViewsWithIds.put(R.id.dateText, 3);
    sViewsWithIds.put(R.id.timeText, 4);
    sViewsWithIds.put(R.id.transactionIdText, 5);
    sViewsWithIds.put(R.id.rrnText, 6);
    sViewsWithIds.put(R.id.senderText, 7);
    sViewsWithIds.put(R.id.recipientText, 8);
    sViewsWithIds.put(R.id.accountText, 9);
    sViewsWithIds.put(R.id.bankText, 10);
    sViewsWithIds.put(R.id.amountText, 11);
    sViewsWithIds.put(R.id.chargesText, 12);
    sViewsWithIds.put(R.id.remarkText, 13);
    sViewsWithIds.put(R.id.btnSave, 14);
    sViewsWithIds.put(R.id.btnShare, 15);
  }
  // views
  private final LinearLayout rootLayout;

  public ActivityMoneyTxReportReceiptBinding(DataBindingComponent bindingComponent, View root) {
    // 16 is the root at slot 0 plus the ids at slots 1–15.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityMoneyTxReportReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is that of MoneyTransferReceiptBinding's constructor, not of the slots. It opens
    // with accountText from slot 9, then amountText from slot 11 and bankText from slot 10. A cast
    // throws ClassCastException if the view with that id has another type, for instance if btnSave
    // at slot 14 were not a Button.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.Button) bindings[14]
        , (android.widget.Button) bindings[15]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // The layout's root must be a LinearLayout, or this cast fails.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The field initializer has set every dirty bit, and this call leaves only bit 0 set. Either
    // value means a rebind is pending until executeBindings runs.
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
