package app.terms;

import b.f.a.c.y.e_2;

import com.sytania.app.TNC.TNC;

/**
 * This wraps a TNC instance so it can be passed where e_2.b_2 is expected.
 */
public final class TncHolder implements e_2.b_2 {

    /**
     * The field is final and set only in the constructor. It may be null if null is passed.
     */
    public final TNC tnc;

    public TncHolder(final TNC tnc) {
        this.tnc = tnc;
    }
}
