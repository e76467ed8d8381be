/*
 * Declares an empty class RepositoryModule with no members or parameters.
 */
package app.di.modules.features

class RepositoryModule
