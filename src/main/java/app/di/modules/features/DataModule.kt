/*
 * Declares an empty class DataModule with no members or parameters.
 */
package app.di.modules.features

class DataModule
