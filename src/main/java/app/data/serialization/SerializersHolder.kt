/*
 * Declares an empty class, marked to silence unused warnings.
 */
package app.data.serialization

@Suppress("unused")
class SerializersHolder
