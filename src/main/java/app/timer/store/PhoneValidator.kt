package app.timer.store

// The caller dialog's input check: true means the text can be taken (something other than blanks was typed).
object PhoneValidator {
    fun isValid(text: String): Boolean = text.isNotBlank()
}
