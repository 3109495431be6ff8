package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import in.elneren.R;

/**
 * Binds thirty tagged views. Every one of slots 1–30 goes to the parent, and only the root is
 * kept here.
 */
public class ServiceMenuBinding extends BaseServiceMenuBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnMobile, 1);
    sViewsWithIds.put(R.id.btnDTH, 2);
    sViewsWithIds.put(R.id.btnPostpaid, 3);
    sViewsWithIds.put(R.id.btnAEPS, 4);
    sViewsWithIds.put(R.id.btnAEPSReport, 5);
    // revlayout at slot 6 and btnPGReport at slot 16 are cast as LinearLayout below, not
    // ImageView.
    sViewsWithIds.put(R.id.revlayout, 6);
    sViewsWithIds.put(R.id.btnDayReport, 7);
    sViewsWithIds.put(R.id.txtTrxReport, 8);
    sViewsWithIds.put(R.id.btnSearchNumber, 9);
    sViewsWithIds.put(R.id.btnBalanceReport, 10);
    sViewsWithIds.put(R.id.btnLastransaction, 11);
    sViewsWithIds.put(R.id.btnCommiStructure, 12);
    sViewsWithIds.put(R.id.btnStockRequest, 13);
    sViewsWithIds.put(R.id.btnComplaintReport, 14);
    sViewsWithIds.put(R.id.btnBalanceRequestReport, 15);
    sViewsWithIds.put(R.id.btnPGReport, 16);
    sViewsWithIds.put(R.id.btnLandline, 17);
    sViewsWithIds.put(R.id.btnChangePassword, 18);
    sViewsWithIds.put(R.id.btnComplaint, 19);
    sViewsWithIds.put(R.id.btnChangeMobileNo, 20);
    sViewsWithIds.put(R.id.btnHelp, 21);
    sViewsWithIds.put(R.id.btnUserProfile, 22);
    sViewsWithIds.put(R.id.btnLogout, 23);
    sViewsWithIds.put(R.id.txtChngpassword, 24);
    sViewsWithIds.put(R.id.txtChnMobNo, 25);
    sViewsWithIds.put(R.id.btnPurchaseReport, 26);
    sViewsWithIds.put(R.id.btnCashCollectionReport, 27);
    sViewsWithIds.put(R.id.btnDmtReport, 28);
    sViewsWithIds.put(R.id.btnTransferReport, 29);
    sViewsWithIds.put(R.id.btnChangePin, 30);
  }
  // views
  private final LinearLayout rootLayout;

  public ServiceMenuBinding(DataBindingComponent bindingComponent, View root) {
    // 31 is the root at slot 0 plus thirty ids at slots 1–30. The count must stay one past
    // the highest slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  private ServiceMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's parameter order decides the slot sequence, and the three TextView slots (25, 24
    // and 8) come after the buttons, before slots 26–30. A cast to the wrong view type throws ClassCastException while the binding
    // is built.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[30]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Field initializers have already run, so this brings the all-ones starting value of
    // mDirtyFlags down to 0x1.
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
