/*
 * Response envelope: msg and status come with a nullable result.
 */
package com.pet.result

data class PetByClassResponse(
    val msg: String,
    val result: Result?,
    val status: Int
)
