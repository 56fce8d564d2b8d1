package entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.veldavia.mateai.constant.DiyIcon
import kotlinx.parcelize.Parcelize

/**
 * A DIY character; isExample marks the seeded examples, which cannot be deleted.
 */
@Parcelize
@Entity
data class AiCommandEntity(
    @PrimaryKey(autoGenerate = true) @JvmField var id: Int = 0,
    @JvmField var title: String = "",
    @ColumnInfo(name = "detail") @JvmField var description: String = "",
    @JvmField var prompt: String = "",
    @ColumnInfo(defaultValue = "1") @JvmField var diyIcon: DiyIcon,
    @JvmField var isExample: Boolean = false,
    @JvmField var sessionId: Int,
    @JvmField var timeStamp: String = System.currentTimeMillis().toString()
) : Parcelable
