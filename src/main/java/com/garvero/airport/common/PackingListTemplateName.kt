/*
 * Pairs a title with an ID; toString yields only the title.
 */
package com.garvero.airport.common

data class PackingListTemplateName(
    var title: String = "",
){
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var templateID: String = ""

    override fun toString(): String {
        return title
    }

}
