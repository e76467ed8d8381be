/*
 * Open so other exceptions can extend it; it carries no message or cause.
 */
package app.error

open class AppException : Exception()
