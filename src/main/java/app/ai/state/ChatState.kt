/*
 * Models the items and states of a chat screen as one sealed hierarchy: messages, file analysis,
 * photo input, generated images, an expand toggle and loading states. Sealing allows exhaustive
 * `when` branches, and most fields are var so entries can change in place.
 */
package app.ai.state

sealed class ChatState {
    sealed class Message : ChatState() {
        data class Question(var content: String, var isSpeeching: Boolean = false) : Message()
        /**
         * Keeps reasoning text separate from reply text, and isCompleted marks whether the reply
         * has finished.
         */
        data class Answer(
            var reasonContent: String,
            var content: String,
            var isCompleted: Boolean = true,
            var isSpeeching: Boolean = false
        ) : Message()
    }

    data class AnalyseFile(var fileName: String) : ChatState()

    data class VisualInput(var photoPath: String, var userInput: String) : ChatState()

    sealed class LoadState : ChatState() {
        data class Normal(val tip: String) : LoadState()
        data object Loading : LoadState()
        data object LookAdToGetUse : LoadState()
        data object Exhausted : LoadState()
        data class Greeting(val text: String) : LoadState()
    }

    data class Expand(var isExpand: Boolean = true) : ChatState()

    data class CreateImage(var prompt: String, var imgUrl: String) : ChatState()

}
