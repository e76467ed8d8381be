package app.di;

/**
 * Declares no members; behaviour comes only from the implemented interfaces.
 */
public abstract class ViewComponent implements h.a.a.c.b.c.b_2, h.a.b.a {

}
