/*
 * Combines a set of AEAD primitives into one Aead and registers that wrapper with Registry.
 * Encryption uses the primary entry and puts its identifier in front of the ciphertext. Decryption
 * first reads a 5-byte prefix and tries each entry listed under it on the remaining bytes. It then
 * tries the entries without a prefix on the whole input. The first success is returned; otherwise
 * it throws.
 */
package uc;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import rc.Aead;
import rc.PrimitiveSet;
import rc.PrimitiveWrapper;
import rc.Registry;

import zc.Bytes;

public class c_2 implements PrimitiveWrapper {

    c_2() {}

    /**
     * b_2's static setup calls this, and each call registers a new wrapper instance.
     */
    public static void e() throws GeneralSecurityException {
        Registry.registerPrimitiveWrapper(new c_2());
    }

    @Override
    public Class a() {
        return Aead.class;
    }

    @Override
    public Class b() {
        return Aead.class;
    }

    @Override
    public Aead wrap(final PrimitiveSet primitiveSet) {
        return new a_2(primitiveSet);
    }

    private static class a_2 implements  Aead {
        private PrimitiveSet a;

        public a_2(PrimitiveSet primitiveSet) {
            this.a = primitiveSet;
        }

        @Override
        public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
            // The output is the primary identifier followed by the primary primitive's ciphertext.
            return Bytes.concat(a.getPrimary().getIdentifier(), ((Aead)a.getPrimary().getPrimitive()).encrypt(plaintext, associatedData));
        }

        @Override
        public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
            // try keys whose 5-byte prefix matches the ciphertext
            if (ciphertext.length > 5) {
                // Only inputs longer than 5 bytes get here; a 5-byte input would have no body
                // after the prefix, so it goes straight to the raw-key pass.
                byte[] prefix = Arrays.copyOfRange(ciphertext, 0, 5);
                byte[] ciphertextNoPrefix = Arrays.copyOfRange(
                        ciphertext, 5, ciphertext.length);
                for (PrimitiveSet.Entry entry : (List<PrimitiveSet.Entry>) a.getPrimitive(prefix)) {
                    try {
                        return ((Aead) entry.getPrimitive()).decrypt(ciphertextNoPrefix, associatedData);
                    } catch (GeneralSecurityException e) {
                        // A key that fails is logged and the loop moves on, so a later key with
                        // the same prefix can still decrypt.
                        c_2.a.info("ciphertext prefix matches a key, but cannot decrypt: "
                                + e.toString());
                        continue;
                    }
                }
            }
            // try RAW keys
            for (PrimitiveSet.Entry entry : (List<PrimitiveSet.Entry>) a.getRawPrimitives()) {
                try {
                    // Raw entries get the full ciphertext, prefix bytes included, and their
                    // failures are dropped without logging.
                    return ((Aead)entry.getPrimitive()).decrypt(ciphertext, associatedData);
                } catch (GeneralSecurityException e) {
                }
            }

            // Reached when no prefixed or raw entry decrypts, which includes a set with no
            // matching or raw entries.
            throw new GeneralSecurityException("decryption failed");
        }

    }

    private static final Logger a = Logger.getLogger(c_2.class.getName());

}
