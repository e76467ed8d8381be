package com.welvovo.rallelor.presentation.viewmodels

/**
 * An item that is not a List throws ClassCastException here.
 */
@Suppress("unchecked_cast")
object ListCaster : i.a.v.f_2<Any, List<Any>> {
    override fun a(item: Any): List<Any> = item as List<Any>
}
