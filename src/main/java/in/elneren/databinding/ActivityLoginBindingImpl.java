/*
 * Looks up the eight id-bearing views of its layout, hands them to the abstract base, and keeps a
 * one-bit dirty flag. The public constructor maps nine slots with the root at 0. The private one
 * casts each slot in the base's parameter order, tags the root and invalidates. executeBindings
 * clears the flag.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.elneren.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers follow id order here, but the base takes the views alphabetically, which is why
    // the private constructor starts with slot 6.
    sViewsWithIds.put(R.id.edtUsername, 1);
    sViewsWithIds.put(R.id.edtPassword, 2);
    sViewsWithIds.put(R.id.btnShowPassword, 3);
    sViewsWithIds.put(R.id.chkRememberMe, 4);
    sViewsWithIds.put(R.id.btnLogin, 5);
    sViewsWithIds.put(R.id.btnForgotPassword, 6);
    sViewsWithIds.put(R.id.btnSignUp, 7);
    sViewsWithIds.put(R.id.txtVersion, 8);
  }
  // views
  private final LinearLayout rootLayout;

  public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 9 is the root at slot 0 plus the ids at slots 1–8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order traced: btnForgotPassword 6, btnLogin 5, btnShowPassword 3, btnSignUp 7, chkRememberMe
    // 4, edtPassword 2, edtUsername 1, txtVersion 8. Slot 3 must be an ImageView and slot 4 a
    // CheckBox.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.Button) bindings[7]
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[1]
        , (android.widget.TextView) bindings[8]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
