/*
 * Declares an empty class ActivityModule with no members or parameters.
 */
package app.di.modules.features

class ActivityModule
