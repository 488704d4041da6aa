/*
 * Abstract binding for frg_page that holds its three views with ids: the progress bar, the
 * SwipeRefreshLayout and the ObservableGridRecyclerView list. FrgPageBindingImpl finds them in the
 * inflated root and hands them to this constructor.
 */
package com.aldarix.gamejob.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldarix.gamejob.lib.view.ObservableGridRecyclerView;

public abstract class FrgPageBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBarMain;
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final ObservableGridRecyclerView scroll;

    protected FrgPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBarMain, SwipeRefreshLayout refresh, ObservableGridRecyclerView scroll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBarMain = progressBarMain;
        this.refresh = refresh;
        this.scroll = scroll;
    }
}
