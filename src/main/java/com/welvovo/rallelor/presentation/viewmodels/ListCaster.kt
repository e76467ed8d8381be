/*
 * Casts each stream item to a list so flatMapIterable can flatten it; an item that is not a list
 * throws ClassCastException.
 */
package com.welvovo.rallelor.presentation.viewmodels

@Suppress("unchecked_cast")
object ListCaster : io.reactivex.functions.Function<Any, List<Any>> {
    override fun apply(item: Any): List<Any> = item as List<Any>
}
