/*
 * Pairs an Int session id with a mutable list of ChatRecordEntity records and makes the pair
 * Parcelable, with destructuring, copy, equality and hashing written by hand. The constructor and
 * copy store the given list by reference rather than duplicating it, so a copy shares its chats
 * with the original.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcel
import android.os.Parcelable

import entity.ChatRecordEntity

class SessionBean:Parcelable {
    var sessionId: Int = 0
    var chats: ArrayList<ChatRecordEntity> = arrayListOf()

    constructor(sessionId: Int, chats: ArrayList<ChatRecordEntity>) {
        this.sessionId = sessionId
        this.chats = chats
    }

    operator fun component1(): Int {
        return sessionId
    }

    operator fun component2(): ArrayList<ChatRecordEntity> {
        return chats
    }

    fun copy(sessionId: Int = this.sessionId, chats: ArrayList<ChatRecordEntity> = this.chats): SessionBean {
        return SessionBean(sessionId, chats)
    }

    /**
     * Layout is sessionId, then the element count, then each ChatRecordEntity as a Parcelable. createFromParcel
     * reads the same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sessionId)
        val list = chats
        parcel.writeInt(list.size)
        for (item in list) {
            // writeParcelable also records each element's class name, so readParcelable can
            // rebuild the element with the class loader it is given.
            parcel.writeParcelable(item, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionBean) return false

        if (sessionId != other.sessionId) return false
        // ArrayList equality compares the two lists element by element in order, so
        // ChatRecordEntity's own equals decides whether two sessions match.
        if (chats != other.chats) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sessionId
        result = 31 * result + chats.hashCode()
        return result
    }

    override fun toString(): String {
        return "SessionBean(sessionId=$sessionId, chats=$chats)"
    }

    companion object CREATOR : Parcelable.Creator<SessionBean> {
        override fun createFromParcel(parcel: Parcel): SessionBean {
            val sessionId = parcel.readInt()
            val size = parcel.readInt()
            // Presizes the list to the count that writeToParcel wrote, and a count of 0 gives an
            // empty list. The !! throws if a null element comes back from the parcel.
            val chats = ArrayList<ChatRecordEntity>(size).apply {
                repeat(size) {
                    add(parcel.readParcelable(ChatRecordEntity::class.java.classLoader)!!)
                }
            }
            return SessionBean(sessionId, chats)
        }

        override fun newArray(size: Int): Array<SessionBean?> {
            return arrayOfNulls(size)
        }
    }
    

}
