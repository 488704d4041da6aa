/*
 * Declares the binding contract for the item_category row. It holds a nullable position, a
 * category item and a click listener as @Bindable fields and exposes getters for them. The setters
 * are left abstract so the concrete subclass can mark what changed and refresh the view. Callers
 * get an instance through inflate and then push values in through the setters.
 */
package com.aldarix.gamejob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.callback.OnClickCategoryListener;
import com.aldarix.gamejob.models.CategoryItem;

public abstract class ItemCategoryBinding extends ViewDataBinding {

    @Bindable
    protected Integer mPosition;
    @Bindable
    protected CategoryItem mCategory;
    @Bindable
    protected OnClickCategoryListener mClickListener;

    protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The setters are abstract because storing the value alone would not update the view. The
     * implementing class also records which field changed and requests a rebind.
     */
    public abstract void setPosition(@Nullable Integer value);

    public abstract void setCategory(@Nullable CategoryItem value);

    public abstract void setClickListener(@Nullable OnClickCategoryListener value);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public CategoryItem getCategory() {
        return mCategory;
    }

    @Nullable
    public OnClickCategoryListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
