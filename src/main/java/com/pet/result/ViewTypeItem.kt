/*
 * Wraps a single mutable viewType integer, which defaults to 1.
 */
package com.pet.result

data class ViewTypeItem(
    var viewType: Int = 1
)
