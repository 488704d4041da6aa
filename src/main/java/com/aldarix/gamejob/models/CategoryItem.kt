/*
 * Stores a category's code, name and selection flag, and lets Android pass it between components
 * by writing and reading these three fields in one fixed order.
 */
package com.aldarix.gamejob.models

import android.os.Parcel
import android.os.Parcelable

data class CategoryItem(
    val code: Int,
    val name: String,
    var isSelected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(name)
        // The flag goes out as an int, and reading counts any nonzero value as selected.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    class Creator : Parcelable.Creator<CategoryItem> {
        override fun createFromParcel(parcel: Parcel): CategoryItem {
            // Reads must follow the write order: code, then name, then flag.
            return CategoryItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CategoryItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android's Parcelable lookup requires CREATOR to be a static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryItem> = Creator()
    }
}
