/*
 * Builds the report receipt binding from an inflated view tree. mapBindings fills a ten-slot array
 * with the root at 0 and nine ids after it. The private constructor casts these into the parent's
 * fields, clears the root's tag and leaves a rebind pending. executeBindings binds nothing and
 * only resets the dirty flag.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.elneren.R;

public class ActivityReportReceiptBindingImpl extends ActivityReportReceiptBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The slots run in the order of the views in the layout: txtMessage at 1 through btnDownload at
   * 9. The constructor indexes must match these numbers.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.txtMessage, 1);
    sViewsWithIds.put(R.id.txtPayDate, 2);
    sViewsWithIds.put(R.id.txtSenderName, 3);
    sViewsWithIds.put(R.id.txtBenifName, 4);
    sViewsWithIds.put(R.id.txtAccountNo, 5);
    sViewsWithIds.put(R.id.txtBankName, 6);
    sViewsWithIds.put(R.id.txtTransferType, 7);
    sViewsWithIds.put(R.id.txtAmount, 8);
    sViewsWithIds.put(R.id.btnDownload, 9);
  }
  // views
  private final LinearLayout rootLayout;

  public ActivityReportReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 is the root at slot 0 plus the ids at slots 1–9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityReportReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's alphabetical parameters, not slots. btnDownload from slot 9 is
    // first, then txtAccountNo from slot 5, then txtAmount from slot 8. A wrong index between two
    // TextViews compiles and only shows up as mislabeled data.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        );
    // The layout's root must be a LinearLayout, or this cast fails.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The field initializer has already set every dirty bit. This call lowers the flag to 0x1,
    // which is still pending, and asks the base class for a rebind.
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
