/*
 * Holds a PetData list plus page, pagesize and total integers.
 */
package com.pet.result

data class Result(
    val list: List<PetData>,
    val page: Int,
    val pagesize: Int,
    val total: Int
)
