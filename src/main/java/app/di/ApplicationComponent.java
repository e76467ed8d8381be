package app.di;

/**
 * Implements ApplicationInjector, the type BaseApplication.onCreate expects from its component.
 */
public abstract class ApplicationComponent implements ApplicationInjector , h.a.a.c.c.b_2.b_3, h.a.b.a {
}
