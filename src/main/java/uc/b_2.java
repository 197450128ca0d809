/*
 * The static initializer runs a(), which calls b(); b() ends with c_2.e, which registers the AEAD
 * wrapper. Any GeneralSecurityException becomes ExceptionInInitializerError, so loading the class
 * fails.
 */
package uc;

import java.security.GeneralSecurityException;

import yc.J_2;

public abstract class b_2 {
    public static final String a = new a_2().c();
    public static final J_2 b = J_2.H();
    public static final J_2 c = J_2.H();

    static {
        try {
            a();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void a() throws GeneralSecurityException {
        b();
    }

    public static void b() throws GeneralSecurityException {
        a_2.n(true);
        c_2.e();
    }
}
