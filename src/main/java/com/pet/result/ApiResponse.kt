/*
 * Bundles a message, an integer status and a ResultPet payload.
 */
package com.pet.result

data class ApiResponse(
    val msg: String,
    val result: ResultPet,
    val status: Int
)
