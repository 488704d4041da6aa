/*
 * Callback for a tapped gallery entry, passing the whole item.
 */
package com.aldarix.gamejob.adapter.callback

import com.aldarix.gamejob.models.GalleryItemData

interface OnClickGalleryListener {
    fun onClickGallery(galleryItem: GalleryItemData)
}
