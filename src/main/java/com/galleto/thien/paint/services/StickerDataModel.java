/*
 * Holds a list of Category values and converts it to and from a serialized form through a
 * hand-written serializer. Companion.serializer hands out the single StickerDataModelSerializer,
 * whose descriptor declares one element, categories, at index 0. Decoding records which elements
 * it read in a bitmask and passes that mask to the constructor, which rejects a mask without bit
 * 0.
 */
package com.galleto.thien.paint.services;

import com.galleto.thien.paint.models.Category;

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
public final class StickerDataModel {
    public static final Companion Companion = new Companion();

    public final List<Category> categories;

    /**
     * The seen mask records which elements the decoder read, and only bit 0 is checked here. With
     * seen = 1 (or 3, since 3 & 1 = 1) the list is stored. With seen = 0, x.a1 receives the mask,
     * the expected mask 1 and the descriptor, and the throw null after it raises a
     * NullPointerException if that call returns.
     */
    public StickerDataModel(int seen, List categories) {
        if (1 == (seen & 1)) {
            this.categories = categories;
        } else {
            x.a1(seen, 1, StickerDataModelSerializer.descriptor);
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StickerDataModel)) {
            return false;
        }
        StickerDataModel model = (StickerDataModel) other;
        if (!j_2.a(this.categories, model.categories)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.categories.hashCode();
    }

    @Override
    public final String toString() {
        return "StickerDataModel(categories=" + this.categories + ")";
    }

    public static final class Companion {
        public final k6.b_2<StickerDataModel> serializer() {
            return StickerDataModelSerializer.instance;
        }
    }

    public static final class StickerDataModelSerializer implements i0_2 {
        public static final StickerDataModelSerializer instance = new StickerDataModelSerializer();
        public static final f1_2 descriptor;

        static {
            // The element count 1 matches the single element added on the next line, so index 0 is
            // categories, the index that both b and d use.
            f1_2 f1_ = new f1_2("com.galleto.thien.paint.services.StickerDataModel", instance, 1);
            f1_.k("categories", false);
            descriptor = f1_;
        }

        // serialize
        @Override
        public final void b(d_2 encoder, Object value) {
            StickerDataModel model = (StickerDataModel) value;
            j_2.e(encoder, "encoder");
            j_2.e(model, "value");
            f1_2 desc = descriptor;
            b_2 output = encoder.c(desc);
            Companion companion = StickerDataModel.Companion;
            j_2.e(output, "output");
            j_2.e(desc, "serialDesc");
            // Writes the list as element 0 through a list serializer built over Category's
            // serializer. The structure is finished with a(descriptor) only after the element has
            // been written.
            output.k0(descriptor, 0, new n6.d_2(Category.CategorySerializer.instance, 0), model.categories);
            output.a(descriptor);
        }

        // deserialize
        @Override
        public final Object d(c_2 decoder) {
            j_2.e(decoder, "decoder");
            f1_2 desc = descriptor;
            m6.a_2 input = decoder.c_5(desc);
            input.t();
            int i = 1;
            Object o = null;
            int i2 = 0;
            // Loops until i0 returns -1. Index 0 reads the list, passing the previous value o in,
            // and sets bit 0 of i2, while any other index throws l_2 with that index. Example: one
            // categories element gives i2 = 1 and a built model. An input with no elements leaves
            // i2 = 0 and o null, so the constructor takes its error branch.
            while (i != 0) {
                int elementIndex = input.i0(desc);
                if (elementIndex != -1) {
                    if (elementIndex != 0) {
                        throw new l_2(elementIndex);
                    }
                    o = input.i(descriptor, 0, new n6.d_2(Category.CategorySerializer.instance, 0), o);
                    i2 |= 1;
                } else {
                    i = 0;
                }
            }
            input.a(desc);
            return new StickerDataModel(i2, (List) o);
        }

        // child serializers
        @Override
        public final k6.b_2<?>[] e() {
            // Returns the same kind of list serializer that b and d use, one entry per element in
            // element index order.
            return new k6.b_2[]{new n6.d_2(Category.CategorySerializer.instance, 0)};
        }

        // descriptor
        @Override
        public final e_2 a() {
            return descriptor;
        }

        @Override
        public final void c() {
        }
    }
}
