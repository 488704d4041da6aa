/*
 * Drives the main gallery screen as one list that mixes several row kinds: a loading row, a top
 * gallery strip, a category row and single gallery entries. Each item carries its own view type,
 * which getItemViewType returns and onCreateViewHolder maps to a holder. onBindViewHolder then
 * checks the holder's class and feeds it the matching field of the item. The title and the three
 * listeners given to the constructor are passed on to the holders that need them.
 */
package com.aldarix.gamejob.adapter.main

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.aldarix.gamejob.adapter.callback.MainGalleryListDiffCallback
import com.aldarix.gamejob.adapter.callback.OnClickCategoryListener
import com.aldarix.gamejob.adapter.callback.OnClickGalleryListener
import com.aldarix.gamejob.adapter.callback.ShowCategoryDialogListener
import com.aldarix.gamejob.adapter.viewholder.DummyViewHolder
import com.aldarix.gamejob.adapter.viewholder.LoadingViewHolder
import com.aldarix.gamejob.adapter.viewholder.MainCategoryListViewHolder
import com.aldarix.gamejob.adapter.viewholder.MainGalleryTopListViewHolder
import com.aldarix.gamejob.adapter.viewholder.MainGalleryViewHolder
import com.aldarix.gamejob.models.CategoryItem
import com.aldarix.gamejob.models.GalleryItemData
import com.aldarix.gamejob.models.MainGalleryItem

class MainGalleryListAdapter(private val title: String,
                             private val galleryListener: OnClickGalleryListener,
                             private val categoryListener: OnClickCategoryListener,
                             private val showCategoryDialogListener: ShowCategoryDialogListener) :
    ListAdapter<MainGalleryItem, RecyclerView.ViewHolder>(MainGalleryListDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> {
                DummyViewHolder.from(parent)
            }
            LOADING_VIEW_TYPE -> {
                LoadingViewHolder.from(parent)
            }
            GALLERY_TOP5_VIEW_TYPE -> {
                MainGalleryTopListViewHolder.from(parent, galleryListener)
            }
            CATEGORY_VIEW_TYPE -> {
                MainCategoryListViewHolder.from(parent, title, categoryListener, showCategoryDialogListener)
            }
            GALLERY_VIEW_TYPE -> {
                MainGalleryViewHolder.from(parent, galleryListener)
            }
            else -> {
                MainGalleryViewHolder.from(parent, galleryListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MainGalleryTopListViewHolder) {
            getItem(position).galleryList?.let {
                holder.bind(it)
            } ?: holder.bind(ArrayList<GalleryItemData>())
        } else if(holder is MainCategoryListViewHolder) {
            getItem(position).categoryList?.let {
                // The holder takes an ArrayList, so the list is cast. A null category list skips
                // binding and leaves whatever the holder showed before.
                holder.bind(it as ArrayList<CategoryItem>)
            }
        } else if(holder is MainGalleryViewHolder) {
            // A null gallery item leaves the holder unbound, and loading rows get no bind at all.
            getItem(position).galleryItem?.let {
                holder.bind(it)
            }
        }
    }

    /**
     * The viewType stored on each item decides the row kind, so items must carry one of the
     * constants below or -1.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    companion object {
        /**
         * These values are the ones items use as viewType; GALLERY_VIEW_TYPE and unknown values
         * both end up as a single gallery row.
         */
        const val LOADING_VIEW_TYPE = 0
        const val GALLERY_TOP5_VIEW_TYPE = 1
        const val CATEGORY_VIEW_TYPE = 2
        const val GALLERY_VIEW_TYPE = 3
    }
}
