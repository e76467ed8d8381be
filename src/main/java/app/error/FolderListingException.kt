/*
 * An AppException subtype with no members of its own, so catch sites can tell this failure apart
 * by type.
 */
package app.error

class FolderListingException : AppException()
