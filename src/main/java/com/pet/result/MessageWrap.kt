package com.pet.result

/** EventBus message, told apart by its text. */
class MessageWrap(val message: String)
