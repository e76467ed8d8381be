/*
 * Declares an empty class ViewModelModule with no members or parameters.
 */
package app.di.modules.features

class ViewModelModule
