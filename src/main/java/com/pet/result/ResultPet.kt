/*
 * Record of eight String fields, only relative nullable, and eight Float scores from sticky to
 * active, compared by value.
 */
package com.pet.result

data class ResultPet(
    val pic: String,
    val nation: String,
    val life: String,
    val price: String,
    val message: String,
    val feed: String,
    val pick: String,
    val relative: String?,
    val sticky: Float,
    val beauty: Float,
    val shout: Float,
    val odour: Float,
    val friendly: Float,
    val saliva: Float,
    val lint: Float,
    val active: Float
)
