/*
 * An AppException subtype with no members of its own, told apart from other failures only by its
 * type.
 */
package app.error

class WrongPasswordException : AppException()
