/*
 * Declares an empty class SessionModule with no members or parameters.
 */
package app.di.modules.features

class SessionModule
