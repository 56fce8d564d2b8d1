/*
 * Because the set of session launch variants is sealed, a when over a ChatSessionItem can cover
 * every variant without an else branch. @Parcelize parcels each variant from its constructor
 * properties.
 */
package app.ai.state

import android.net.Uri
import android.os.Parcelable
import com.veldavia.mateai.bean.ai.FunctionItem
import com.veldavia.mateai.constant.PromptTool
import entity.AiCommandEntity
import kotlinx.parcelize.Parcelize

/**
 * The kind of session AiChatActivity opens, passed to it as a Parcelable extra.
 */
sealed class ChatSessionItem : Parcelable {
    /**
     * firstQuestion is mutable and starts true; changes made after the item is parcelled do not
     * reach the copy rebuilt on the receiving side.
     */
    @Parcelize
    data class Explore(val functionItem: FunctionItem, var firstQuestion: Boolean = true) : ChatSessionItem()

    @Parcelize
    data class ExploreHistory(val sessionId: Int) : ChatSessionItem()

    @Parcelize
    data class HomePageHistory(val sessionId: Int) : ChatSessionItem()

    @Parcelize
    data class AiToolPrompt(val promptTool: PromptTool) : ChatSessionItem()

    @Parcelize
    data class AiToolHistory(val sessionId: Int, val promptTool: PromptTool) : ChatSessionItem()

    @Parcelize
    data class AiCommand(val aiCommandEntity: AiCommandEntity) : ChatSessionItem()

    @Parcelize
    data class AnalyseData(
        var firstQuestion: Boolean = true,
        var analyzeFileUri: Uri? = null,
        var analyzeFileName: String? = null
    ) : ChatSessionItem()

    @Parcelize
    data class CreateImage(var firstQuestion: Boolean = true) : ChatSessionItem()

    /**
     * A plain class rather than a data class, so two LogoDesign instances compare unequal unless
     * they are the same object.
     */
    @Parcelize
    class LogoDesign : ChatSessionItem()

    @Parcelize
    data class VisualInput(
        var firstQuestion: Boolean = true,
        var cacheCompressPhotoPath: String = "",
        var uploadPhotoUrl: String = ""
    ) : ChatSessionItem()
}
