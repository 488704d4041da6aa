/*
 * Keeps a single AppCompatTextView row in step with a CategoryItem and forwards taps to an
 * OnClickCategoryListener. Each setter stores its value, sets a bit in mDirtyFlags (position 0x1,
 * category 0x2, listener 0x4, full refresh 0x8) and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the parts they cover. Clicks go through
 * the OnClickListener wrapper into _internalCallbackOnClick, which reads the current fields at tap
 * time, so a new listener or position needs no rebind to take effect.
 */
package com.aldarix.gamejob.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldarix.gamejob.adapter.callback.OnClickCategoryListener;
import com.aldarix.gamejob.adapter.main.CategoryBindingAdapters;
import com.aldarix.gamejob.generated.callback.OnClickListener;
import com.aldarix.gamejob.models.CategoryItem;

public class ItemCategoryBindingImpl extends ItemCategoryBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit set of pending changes, guarded by synchronized(this). Zero means the view already
     * matches the fields.
     */
    private long mDirtyFlags;

    @NonNull
    private final AppCompatTextView mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public ItemCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One bound view, the root text view, is mapped, so bindings holds exactly one entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              );
        // All bits are set until invalidateAll below narrows the state to the single full-refresh
        // bit.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (AppCompatTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Because every check in executeBindings includes 0x8,
                // this bit alone makes it rebuild everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 1 = category, 3 = clickListener, 7 = position
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setPosition((Integer) variable);
        }
        else if (1 == variableId) {
            setCategory((CategoryItem) variable);
        }
        else if (3 == variableId) {
            setClickListener((OnClickCategoryListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Position only sets 0x1, which no check in executeBindings tests. Changing it
            // triggers a rebind pass that touches no view; the new value is read only at click
            // time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable CategoryItem Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable OnClickCategoryListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryItem category = mCategory;
        boolean categoryIsSelected = false;
        java.lang.String categoryName = null;

        // 0xa is category (0x2) plus full refresh (0x8). A null category leaves selected false and
        // name null, so the row is bound unchecked with a null text. Example: with dirty 0x2, 0x2
        // & 0xa is 0x2, so both adapters below run.
        if ((dirtyFlags & 0xaL) != 0) {
                if (category != null) {
                    categoryIsSelected = category.isSelected();
                    categoryName = category.getName();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            CategoryBindingAdapters.setCheckCategory(this.mboundView0, categoryIsSelected);
            TextViewBindingAdapter.setText(this.mboundView0, categoryName);
        }
        // The wrapper object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        OnClickCategoryListener clickListener = mClickListener;
        CategoryItem category = mCategory;
        Integer position = mPosition;
        boolean clickListenerJavaLangObjectNull = false;

        // With no listener set, the tap is dropped. safeUnbox turns a null position into 0, so an
        // unset row reports position 0, possibly with a null category.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClickCategory(category, ViewDataBinding.safeUnbox(position));
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0). Changes inside a CategoryItem
        // are not shown until setCategory is called again.
        return false;
    }
}
