/*
 * Declares an empty class AppModule with no members or parameters.
 */
package app.di.modules

class AppModule
