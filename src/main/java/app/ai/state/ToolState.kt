/*
 * Defines parcelable tool entries. AiOcr carries string, color and icon resource ids, and AiChat
 * wraps a PromptTool enum value. Each subclass writes its own Parcel layout by hand and reads it
 * back through its companion CREATOR, so the reading and writing sides must stay in step.
 */
package app.ai.state

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.veldavia.mateai.R
import com.veldavia.mateai.constant.PromptTool

sealed class ToolState : Parcelable {
    data class AiOcr(
        @StringRes
        val titleRes: Int = R.string.tool_ocr_title,
        @StringRes
        val descriptionRes: Int = R.string.tool_ocr_description,
        @ColorRes
        var colorRes: Int = R.color.tool_color_ocr,
        @DrawableRes
        var iconRes: Int = R.mipmap.home_image_identify,
    ) : ToolState(), Parcelable {
        companion object CREATOR : Parcelable.Creator<AiOcr> {
            override fun createFromParcel(parcel: Parcel): AiOcr {
                return AiOcr(parcel)
            }

            override fun newArray(size: Int): Array<AiOcr?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the four ints by position in writeToParcel's order: title, description, color,
         * icon. Reordering either side would silently swap resource ids.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(titleRes)
            dest.writeInt(descriptionRes)
            dest.writeInt(colorRes)
            dest.writeInt(iconRes)
        }
    }

    data class AiChat(val promptTool: PromptTool) : ToolState(), Parcelable {
        companion object CREATOR : Parcelable.Creator<AiChat> {
            override fun createFromParcel(parcel: Parcel): AiChat {
                return AiChat(parcel)
            }

            override fun newArray(size: Int): Array<AiChat?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Restores the enum by name. A null string fails on the non-null assertion, and a name not
         * in PromptTool makes valueOf throw IllegalArgumentException.
         */
        constructor(parcel: Parcel) : this(
            PromptTool.valueOf(parcel.readString()!!)
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the constant's name rather than its ordinal, so reordering the PromptTool
            // constants does not change which value is read back.
            dest.writeString(promptTool.name)
        }
    }
}
