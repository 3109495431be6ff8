package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import in.elneren.R;

public class SenderSearchBinding extends BaseSenderSearchBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots follow the order below. The size of 11 passed in the constructor is the highest slot
   * plus one, for the root at 0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layoutSender, 1);
    sViewsWithIds.put(R.id.editSearchNumber, 2);
    sViewsWithIds.put(R.id.txtSearch, 3);
    sViewsWithIds.put(R.id.layoutSenderDetails, 4);
    sViewsWithIds.put(R.id.txtSenderName, 5);
    sViewsWithIds.put(R.id.txtSenderMobileNumber, 6);
    sViewsWithIds.put(R.id.txtRemainingLimit, 7);
    sViewsWithIds.put(R.id.txtConsumeLimit, 8);
    sViewsWithIds.put(R.id.txtAddBeneficiary, 9);
    sViewsWithIds.put(R.id.listView, 10);
  }
  // views
  private final LinearLayout rootLayout;

  public SenderSearchBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private SenderSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, so slots are read out of sequence. For
    // example, bindings[2] is editSearchNumber and bindings[10] is listView.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Only bit 0x1 is ever set. The write happens under the lock because a plain 64-bit write is not
   * guaranteed atomic across threads, and requestRebind() is called after the lock is released.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // Whether a rebind is still pending.
  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock that invalidateAll() and executeBindings() use for their writes.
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
