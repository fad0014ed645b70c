/*
 * Gives a time and value pair a Parcelable form. createFromParcel must read the Long time, then
 * the Int value, in the same order writeToParcel writes them.
 */
package com.ixsavo.module_base

import android.os.Parcel
import android.os.Parcelable

data class GitCnt(val time:Long, val value:Int): Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(time)
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GitCnt> {
        override fun createFromParcel(parcel: Parcel): GitCnt {
            return GitCnt(parcel.readLong(),parcel.readInt())
        }

        override fun newArray(size: Int): Array<GitCnt?> {
            return arrayOfNulls(size)
        }
    }
}
