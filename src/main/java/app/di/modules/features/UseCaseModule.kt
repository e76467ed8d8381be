/*
 * Declares an empty class UseCaseModule with no members or parameters.
 */
package app.di.modules.features

class UseCaseModule
