/*
 * Carries one reading, a Long time and an Int value, through a Parcel so it can pass between
 * Android components.
 */
package com.ixsavo.module_base

import android.os.Parcel
import android.os.Parcelable

data class WiFIRSSI(val time: Long, val value: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(time)
        parcel.writeInt(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WiFIRSSI> {
        override fun createFromParcel(parcel: Parcel): WiFIRSSI {
            // Reads the long before the int, the same order writeToParcel writes them; swapping
            // either side would misread the bytes.
            return WiFIRSSI(parcel.readLong(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<WiFIRSSI?> {
            return arrayOfNulls(size)
        }
    }
}
