/*
 * Declares a binding for the item_dummy layout that carries no variables, so it only inflates that
 * layout and holds its root view.
 */
package com.aldarix.gamejob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarix.gamejob.R;

public abstract class ItemDummyBinding extends ViewDataBinding {

    protected ItemDummyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemDummyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemDummyBinding>inflateInternal(inflater, R.layout.item_dummy, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
