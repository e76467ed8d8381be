package app.di;

import h.a.a.b.a;

/**
 * Declares no members; all behaviour comes from the implemented interfaces.
 */
public abstract class ServiceComponent implements a, h.a.a.c.c.a.a_2, h.a.a.c.c.b_2.d, h.a.b.a {
}
