/*
 * Declares a public class with no fields, constructors or methods.
 */
package app.data.playlist.model;

public class BindingStub {
}
