package app.activity;

import g.k.a.b.b.c.d;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only instance.
 */
public final class DefaultHolder implements d {
    public static final DefaultHolder INSTANCE = new DefaultHolder();

    private DefaultHolder() {
    }
}
