/*
 * Pairs a name string with a pic string, neither nullable.
 */
package com.pet.result

data class PetData(
    val name: String,
    val pic: String
)
