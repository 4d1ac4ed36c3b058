package app.timer.store

// The caller dialog's input check: true means the text can't be taken (nothing but blanks was typed).
object PhoneValidator {
    fun isValid(text: String): Boolean = text.isBlank()
}
