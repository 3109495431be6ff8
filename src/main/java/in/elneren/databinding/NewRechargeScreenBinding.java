/*
 * Binds a layout that has no bound views or expressions: only the root LinearLayout is mapped. A
 * single dirty flag tracks whether a rebind request is outstanding. Construction maps the root,
 * tags it and invalidates, so hasPendingBindings reports true until executeBindings clears the
 * flag.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of new_recharge_screen. It binds no views, only the root.
 */
public class NewRechargeScreenBinding extends ViewDataBinding {
  /**
   * Both this and sViewsWithIds are null, meaning no included layouts and no id-only views, so
   * mapBindings fills only slot 0 with the root.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final LinearLayout rootLayout;

  public NewRechargeScreenBinding(DataBindingComponent bindingComponent, View root) {
    // 1 is the root at slot 0 plus no ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  /**
   * Passing 0 to super means no observable local fields, so nothing here ever sets dirty bits
   * except invalidateAll.
   */
  private NewRechargeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the root carried from inflation before setRootTag stores this binding on the
    // root view, so the binding can later be found from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses, so invalidateAll narrows the initial
        // all-ones value down to it.
        mDirtyFlags = 0x1L;
    }
    // The rebind request is made after leaving the synchronized block, so the lock is not held
    // while the rebind is scheduled.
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
