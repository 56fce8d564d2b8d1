package entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.veldavia.mateai.constant.ChatType
import com.veldavia.mateai.constant.PromptTool
import kotlinx.parcelize.Parcelize

/**
 * One chat message row; isReceive is true for an answer, false for the user's question.
 */
@Parcelize
@Entity
data class ChatRecordEntity(
    @PrimaryKey(autoGenerate = true) @JvmField var id: Int = 0,
    @JvmField var type: ChatType,
    @ColumnInfo(defaultValue = "''") @JvmField var reasonContent: String = "",
    @JvmField var content: String,
    @JvmField var isReceive: Boolean,
    @JvmField var date: Long = System.currentTimeMillis(),
    @JvmField var sessionId: Int,
    @ColumnInfo(defaultValue = "0") @JvmField var funcId: Int = 0,
    @ColumnInfo(defaultValue = "null") @JvmField var promptTool: PromptTool? = null
) : Parcelable
