/*
 * Holds one banner's image path and lets it pass through a Parcel, writing and reading that single
 * string in the same order.
 */
package com.ixsavo.module_base.bean

import android.os.Parcel
import android.os.Parcelable

data class BannerResponse(var imagePath: String? = "") : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imagePath)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerResponse> {
        override fun createFromParcel(parcel: Parcel): BannerResponse {
            // readString can return null, so a null path stays null after a round trip instead of
            // taking the empty default.
            return BannerResponse(parcel.readString())
        }

        override fun newArray(size: Int): Array<BannerResponse?> {
            return arrayOfNulls(size)
        }
    }
}
