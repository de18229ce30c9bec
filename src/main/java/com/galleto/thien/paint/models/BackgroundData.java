/*
 * Holds a list of background items and supplies a serializer for it. The serializer treats the
 * list as element 0 of a one-element descriptor and uses BackgroundItem's serializer for each
 * entry. Decoding collects a bit mask of the fields it read and passes it to the constructor,
 * which rejects input that had no list. equals, hashCode and toString depend only on that list.
 */
package com.galleto.thien.paint.models;

import java.util.List;

import k6.h_2;
import k6.l_2;

import l6.e_2;

import m6.b_2;
import m6.c_2;
import m6.d_2;

import n6.f1_2;
import n6.i0_2;

import v5.j_2;

import x4.x;

@h_2
public final class BackgroundData {
    /**
     * Gives access to the shared serializer instance.
     */
    public static final Companion Companion = new Companion();

    public final List<BackgroundItem> backgrounds;

    @Override
    public final int hashCode() {
        return this.backgrounds.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackgroundData)) {
            return false;
        }
        BackgroundData backgroundData = (BackgroundData) obj;
        if (!j_2.a(this.backgrounds, backgroundData.backgrounds)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BackgroundData(backgrounds=");
        sb.append(this.backgrounds);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        public final k6.b_2<BackgroundData> serializer() {
            return BackgroundDataSerializer.instance;
        }
    }

    // Used by the serializer; each bit of the mask marks a decoded field
    public BackgroundData(int seenFields, List backgrounds) {
        // Bit 1 stands for backgrounds. Input without that field leaves the mask at 0, fails this
        // check, and the field is not assigned.
        if (1 != (seenFields & 1)) {
            x.a1(seenFields, 1, BackgroundDataSerializer.descriptor);
            throw null;
        }
        this.backgrounds = backgrounds;
    }

    public static final class BackgroundDataSerializer implements i0_2 {
        public static final BackgroundDataSerializer instance;
        public static final f1_2 descriptor;

        @Override
        public final void b(d_2 encoder, Object obj) {
            BackgroundData backgroundData = (BackgroundData) obj;
            b_2 output = encoder.c(descriptor);
            // The list is written as element 0, wrapped so that each entry goes through the item
            // serializer.
            output.k0(descriptor, 0, new n6.d_2(BackgroundItem.BackgroundItemSerializer.instance, 0), backgroundData.backgrounds);
            output.a(descriptor);
        }

        static {
            // Creates the single instance first, because the one-element descriptor is built with
            // it.
            BackgroundDataSerializer backgroundDataSerializer = new BackgroundDataSerializer();
            instance = backgroundDataSerializer;
            f1_2 generatedDescriptor = new f1_2("com.galleto.thien.paint.models.BackgroundData", backgroundDataSerializer, 1);
            generatedDescriptor.k("backgrounds", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public final Object d(c_2 decoder) {
            m6.a_2 input = decoder.c_5(descriptor);
            input.t();
            Object backgrounds = null;
            boolean reading = true;
            int seenFields = 0;
            // Reads element indices until -1 comes back. Index 0 reads the list, passing in the
            // previous value, and any other index throws l_2.
            while (reading) {
                int index = input.i0(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    backgrounds = input.i(descriptor, 0, new n6.d_2(BackgroundItem.BackgroundItemSerializer.instance, 0), backgrounds);
                    seenFields |= 1;
                } else {
                    throw new l_2(index);
                }
            }
            input.a(descriptor);
            // The mask goes to the constructor, which performs the required-field check.
            return new BackgroundData(seenFields, (List) backgrounds);
        }

        @Override
        public final k6.b_2<?>[] e() {
            // Element serializers in descriptor order: one, for the list.
            return new k6.b_2[]{new n6.d_2(BackgroundItem.BackgroundItemSerializer.instance, 0)};
        }

        @Override
        public final e_2 a() {
            return descriptor;
        }

        @Override
        public final void c() {
        }
    }
}
