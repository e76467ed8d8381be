/*
 * A ValueHolder whose value is always true, handed out once.
 */
package app.player.view

open class TrueState : ValueHolder<Any>(true)
