/*
 * Holds a background's name and url as strings, with value equality over both and a serializer for
 * the pair. Name is element 0 and url is element 1. Decoding sets bit 1 for name and bit 2 for
 * url, and the constructor requires both bits. Fields can arrive in any order, because each pass
 * of the read loop dispatches on the index it gets.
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

@h_2
public final class BackgroundItem {
    public static final Companion Companion = new Companion();

    public final String name;

    public final String url;

    @Override
    public final int hashCode() {
        // Computes name's hash times 31 plus url's hash. Both fields must be non-null here, or the
        // call throws NullPointerException.
        return this.url.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackgroundItem)) {
            return false;
        }
        BackgroundItem backgroundItem = (BackgroundItem) obj;
        // Name is compared first and url only if the names match.
        if (!j_2.a(this.name, backgroundItem.name)) {
            return false;
        }
        if (!j_2.a(this.url, backgroundItem.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BackgroundItem(name=");
        sb.append(this.name);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        public final k6.b_2<BackgroundItem> serializer() {
            return BackgroundItemSerializer.instance;
        }
    }

    // Used by the serializer; each bit of the mask marks a decoded field
    public BackgroundItem(int seenFields, String name, String url) {
        // Mask 3 means both fields were read. For input carrying only a name the mask is 1, 1 & 3
        // = 1, and construction fails.
        if (3 != (seenFields & 3)) {
            x.a1(seenFields, 3, BackgroundItemSerializer.descriptor);
            throw null;
        }
        this.name = name;
        this.url = url;
    }

    public static final class BackgroundItemSerializer implements i0_2 {
        public static final BackgroundItemSerializer instance;
        public static final f1_2 descriptor;

        @Override
        public final void b(d_2 encoder, Object obj) {
            BackgroundItem backgroundItem = (BackgroundItem) obj;
            b_2 output = encoder.c(descriptor);
            // Writes in descriptor order, name and then url.
            output.J(descriptor, 0, backgroundItem.name);
            output.J(descriptor, 1, backgroundItem.url);
            output.a(descriptor);
        }

        @Override
        public final Object d(c_2 decoder) {
            m6.a_2 input = decoder.c_5(descriptor);
            input.t();
            String name = null;
            boolean reading = true;
            int seenFields = 0;
            String url = null;
            // Each pass handles one index: -1 ends the loop, 0 and 1 fill name and url, and
            // anything else throws l_2.
            while (reading) {
                int index = input.i0(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    name = input.g0(descriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    url = input.g0(descriptor, 1);
                    seenFields |= 2;
                } else {
                    throw new l_2(index);
                }
            }
            input.a(descriptor);
            // Both strings start as null, so a field that was never read reaches the constructor
            // as null with its bit clear.
            return new BackgroundItem(seenFields, name, url);
        }

        @Override
        public final k6.b_2<?>[] e() {
            // The same string serializer is listed for both elements, in order.
            k6.b_2 stringSerializer = r1_2.a;
            return new k6.b_2[]{stringSerializer, stringSerializer};
        }

        @Override
        public final e_2 a() {
            return descriptor;
        }

        @Override
        public final void c() {
        }

        static {
            // Builds the instance first and then a two-element descriptor naming name and url.
            BackgroundItemSerializer backgroundItemSerializer = new BackgroundItemSerializer();
            instance = backgroundItemSerializer;
            f1_2 generatedDescriptor = new f1_2("com.galleto.thien.paint.models.BackgroundItem", backgroundItemSerializer, 2);
            generatedDescriptor.k("name", false);
            generatedDescriptor.k("url", false);
            descriptor = generatedDescriptor;
        }
    }
}
