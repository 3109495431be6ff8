/*
 * Binds the open UPI screen, which has an amount input, a balance type spinner and a submit
 * button. This class extends ViewDataBinding directly, so it both finds the views by slot through
 * mapBindings and keeps them in its own final fields. Construction leaves a rebind pending, and
 * executeBindings settles it by clearing the dirty flags.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.elneren.R;

/**
 * Binding of activity_open_u_p_i, made by the mapper and used by OpenUPIActivity under the same name.
 */
public class ActivityOpenUpiBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 3 hold these ids, and slot 0 is the root. The array size of 4 in the public
   * constructor must grow with any new entry.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.balanceTypeSpinner, 1);
    sViewsWithIds.put(R.id.amountInput, 2);
    sViewsWithIds.put(R.id.submitButton, 3);
  }

  public final EditText amountInput;

  public final Spinner balanceTypeSpinner;

  public final Button submitButton;

  private final LinearLayout rootLayout;

  public ActivityOpenUpiBinding(DataBindingComponent bindingComponent, View root) {
    // 4 is the root at slot 0 plus the ids at slots 1–3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityOpenUpiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count because this binding observes no fields.
    super(bindingComponent, root, 0);
    // Each field takes its slot from the table above: amountInput comes from slot 2 and
    // balanceTypeSpinner from slot 1. The order of these assignments does not matter, but the
    // indexes do.
    this.amountInput = (android.widget.EditText) bindings[2];
    this.balanceTypeSpinner = (android.widget.Spinner) bindings[1];
    this.submitButton = (android.widget.Button) bindings[3];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set every dirty bit. It narrows the flag to 0x1, which
    // still counts as pending, and schedules executeBindings.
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
