package app.di.activity;

import h.a.b.b_2;

public abstract class FileDirPickerActivityBase extends BaseThemedActivity implements b_2 {
    public final Object lock = new Object();
    public volatile h.a.a.c.c.a componentHolder;
    // Prevents injection to run twice
    public boolean injected = false;

    public FileDirPickerActivityBase()
    {
        super();
        this.m( new FileDirPickerActivityInjectionListener(this) );
    }

    @Override
    public final Object e() {
        // Double-checked locking: volatile makes the unlocked read see a fully built holder, and
        // rechecking under lock keeps one holder per activity.
        if(componentHolder == null) {
            synchronized (lock) {
                if(componentHolder == null)
                {
                    componentHolder = new h.a.a.c.c.a ( this );
                }
            }
        }
        return componentHolder.e();
    }

    @Override
    public g.o.a0.b_2 o() {
        return b.d.a.c.a.p ( this );
    }
}
