/*
 * Holds two required strings, key and iv, and converts them to and from a serial form. Its
 * serializer registers the two names, decodes them in any order while recording a mask bit for
 * each, and builds the object only if both bits are set. Encoding always writes both fields, index
 * 0 then index 1. The Companion returns the single shared serializer instance.
 */
package com.galleto.thien.paint.models;

import k6.h_2;
import k6.l_2;

import l6.e_2;

import m6.b_2;
import m6.c_2;
import m6.d_2;

import n6.f1_2;
import n6.i0_2;
import n6.r1_2;

import v5.j_2;

import x4.x;

// [SECURITY] Data Class chứa key và iv
@h_2
public final class SecureData {
    public static final Companion Companion = new Companion();
    public final String key;
    public final String iv;

    // mask phải có cả hai trường key và iv
    public SecureData(int mask, String key, String iv) {
        // Needs bits 0 and 1. Example: input with only key gives mask 1, and 1 & 3 = 1, which is
        // not 3, so construction stops. Even if x.a1 returns, throw null raises a
        // NullPointerException, so no object with a missing field is ever created.
        if (3 != (mask & 3)) {
            x.a1(mask, 3, SecureDataSerializer.descriptor);
            throw null;
        }
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SecureData)) {
            return false;
        }
        SecureData data = (SecureData) o;
        return j_2.a(key, data.key) && j_2.a(iv, data.iv);
    }

    @Override
    public final int hashCode() {
        // Computes key.hashCode() * 31 + iv.hashCode(), the two fields equals compares; a null key
        // or iv would throw here.
        int result = key.hashCode() * 31;
        return iv.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "SecureData(" +
                "key=" + key +
                ", iv=" + iv +
                ")";
    }

    public static final class SecureDataSerializer implements i0_2 {
        public static final SecureDataSerializer INSTANCE;
        public static final f1_2 descriptor;

        static {
            // The count 2 must equal the names registered below and the decoder's two cases.
            // INSTANCE is set inside this call, so it exists before descriptor is published.
            f1_2 serialDescriptor = new f1_2("com.galleto.thien.paint.models.SecureData", INSTANCE = new SecureDataSerializer(), 2);
            // Flagged false, matching the constructor, which rejects input that lacks either
            // field.
            serialDescriptor.k("key", false);
            serialDescriptor.k("iv", false);

            descriptor = serialDescriptor;
        }

        @Override
        public final e_2 a() {
            return descriptor;
        }

        @Override
        public final k6.b_2<?>[] e() {
            return new k6.b_2[]{
                    r1_2.a,
                    r1_2.a
            };
        }

        @Override
        public final void c() {
        }

        /**
         * A repeated index overwrites the earlier string, and the mask bit simply stays set.
         */
        @Override
        public final Object d(c_2 decoder) {
            String key = null;
            String iv = null;

            int stateMask = 0;

            f1_2 serialDescriptor = descriptor;

            m6.a_2 compositeDecoder = ((m6.a_2) (decoder.c_5(serialDescriptor)));

            compositeDecoder.t();

            boolean running = true;

            while (running) {
                int index = compositeDecoder.i0(serialDescriptor);

                switch (index) {
                    case -1:
                        running = false;

                        break;
                    case 0:
                        key = compositeDecoder.g0(serialDescriptor, 0);

                        stateMask |= (1 << 0);

                        break;
                    case 1:
                        iv = compositeDecoder.g0(serialDescriptor, 1);

                        stateMask |= (1 << 1);

                        break;
                    default:
                        // Any index other than 0, 1 or -1 aborts with l_2 before the closing call.
                        throw new l_2(index);
                }
            }

            compositeDecoder.a(serialDescriptor);

            // A missing field surfaces here, in the constructor's mask check, not in the loop.
            return new SecureData(stateMask,
                    key,
                    iv
            );
        }

        @Override
        public final void b(d_2 encoder, Object value) {
            SecureData self = ((SecureData) value);

            f1_2 serialDescriptor = descriptor;

            b_2 compositeEncoder = encoder.c(serialDescriptor);

            // Both fields are written unconditionally, because neither has a default to fall back
            // on when decoded.
            compositeEncoder.J(serialDescriptor, 0, self.key);
            compositeEncoder.J(serialDescriptor, 1, self.iv);

            compositeEncoder.a(serialDescriptor);
        }
    }

    public static final class Companion {
        public final k6.b_2<SecureData> serializer() {
            return SecureData.SecureDataSerializer.INSTANCE;
        }
    }
}
