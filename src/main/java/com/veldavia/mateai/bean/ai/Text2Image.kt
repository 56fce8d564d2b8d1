/*
 * Models a text-to-image result: an Int created value plus a list of Data entries, each holding a
 * revised prompt and a url. Every type here is Parcelable, with destructuring, copy, equality and
 * hashing written by hand. The entries are flattened inline: writeToParcel writes the count and
 * then calls each entry's own writeToParcel, and createFromParcel calls Data.CREATOR directly that
 * many times. No class name is stored per entry, so reading depends on Data's write order and read
 * order matching exactly.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcel
import android.os.Parcelable


class Text2Image:Parcelable {
    var created: Int = 0
    var data: List<Data> = listOf()


    constructor(created: Int = 0, data: List<Data> = emptyList()){
        this.created = created
        this.data = data
    }

    operator fun component1(): Int {
        return created
    }

    operator fun component2(): List<Data> {
        return data
    }

    fun copy(created: Int = this.created, data: List<Data> = this.data): Text2Image {
        return Text2Image(created, data)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(created)
        val list = data
        parcel.writeInt(list.size)
        for (item in list) {
            // Writes the entry's two strings with no class header in front. Data.CREATOR must
            // consume exactly these two strings, or every later entry is read from the wrong
            // position.
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Text2Image) return false

        if (created != other.created) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = created
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "Text2Image(created=$created, data=$data)"
    }

    companion object CREATOR : Parcelable.Creator<Text2Image> {
        override fun createFromParcel(parcel: Parcel): Text2Image {
            val created = parcel.readInt()
            val size = parcel.readInt()
            // The count read here decides how many Data entries are pulled from the parcel, one
            // createFromParcel call for each.
            val data = ArrayList<Data>(size).apply {
                repeat(size) {
                    add(Data.CREATOR.createFromParcel(parcel))
                }
            }
            return Text2Image(created, data)
        }

        override fun newArray(size: Int): Array<Text2Image?> {
            return arrayOfNulls(size)
        }
    }

    class Data :Parcelable {
        var revised_prompt: String = ""
        var url: String = ""

        constructor(revised_prompt: String = "", url: String = "") {
            this.revised_prompt = revised_prompt
            this.url = url
        }

        operator fun component1(): String {
            return revised_prompt
        }

        operator fun component2(): String {
            return url
        }

        fun copy(revised_prompt: String = this.revised_prompt, url: String = this.url): Data {
            return Data(revised_prompt, url)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(revised_prompt)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (revised_prompt != other.revised_prompt) return false
            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes revised_prompt first and then mixes in url with the multiplier 31, so the
            // order of the fields affects the result.
            var result = revised_prompt.hashCode()
            result = 31 * result + url.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(revised_prompt=$revised_prompt, url=$url)"
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // Reads revised_prompt and then url, matching writeToParcel. Both were written
                // from non-null fields, so !! holds for parcels written by this class; a null
                // string in the parcel throws.
                return Data(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
    

}
