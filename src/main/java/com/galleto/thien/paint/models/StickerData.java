/*
 * Holds seven required fields: an int id, four strings, a float version and an int priority. Its
 * serializer decodes the fields in any order, sets one mask bit per field, and passes values and
 * mask to a constructor that rejects any object with a field missing. Encoding always writes all
 * seven fields in index order. equals and hashCode use the same fields, with version compared by
 * its float bits.
 */
package com.galleto.thien.paint.models;

import k6.h_2;
import k6.l_2;

import l6.e_2;

import m6.b_2;
import m6.c_2;
import m6.d_2;

import n6.f1_2;
import n6.h0_2;
import n6.i0_2;
import n6.p0_2;
import n6.r1_2;

import v5.j_2;

import x4.x;

@h_2
public final class StickerData {
    public static final StickerData.Companion Companion = new StickerData.Companion();
    public final int id;
    public final String title;
    public final String description;
    public final String created;
    public final String url;
    public final float version;
    public final int priority;

    // mask phải có đủ cả bảy trường
    public StickerData(int mask, int id, String title, String description, String created, String url, float version, int priority) {
        // 127 is 0x7f, bits 0 to 6, one for each field. Example: input with no priority gives mask
        // 63, and 63 & 0x7f = 63, not 127, so construction fails. throw null ensures nothing is
        // returned even if x.a1 does return.
        if (127 != (mask & 0x7f)) {
            x.a1(mask, 127, StickerDataSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.title = title;
        this.description = description;
        this.created = created;
        this.url = url;
        this.version = version;
        this.priority = priority;
    }

    @Override
    public final String toString() {
        // Concatenates every field in declaration order; the float prints through Java's standard
        // float-to-text conversion.
        return "StickerData(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", created=" + this.created + ", url=" + this.url + ", version=" + this.version + ", priority=" + this.priority + ')';
    }

    @Override
    public final int hashCode() {
        // id starts the chain; each string is folded in turn with 31 through a_2.h, then version
        // and priority are added last.
        int result = this.id * 31;
        result = com.google.common.base.a_2.h(this.title, result, 31);
        result = com.google.common.base.a_2.h(this.description, result, 31);
        result = com.google.common.base.a_2.h(this.created, result, 31);
        result = com.google.common.base.a_2.h(this.url, result, 31);
        // Float.floatToIntBits matches equals, which uses Float.compare. With both, NaN equals
        // NaN, while 0.0f and -0.0f differ, so equal objects still share a hash code.
        return (Float.floatToIntBits(this.version) + result) * 31 + this.priority;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StickerData)) {
            return false;
        } else {
            StickerData data = (StickerData)other;
            // The cheap int comparison runs first, and each later check runs only if the earlier
            // ones passed.
            if (this.id != data.id) {
                return false;
            } else if (!j_2.a(this.title, data.title)) {
                return false;
            } else if (!j_2.a(this.description, data.description)) {
                return false;
            } else if (!j_2.a(this.created, data.created)) {
                return false;
            } else if (!j_2.a(this.url, data.url)) {
                return false;
            } else if (Float.compare(this.version, data.version) != 0) {
                return false;
            } else {
                return this.priority == data.priority;
            }
        }
    }

    public static final class StickerDataSerializer implements i0_2 {
        public static final StickerDataSerializer INSTANCE;
        public static final f1_2 descriptor;

        static {
            // The count 7 must equal the number of names below and the decoder cases 0 to 6.
            // INSTANCE is assigned inside this call, before descriptor is set.
            f1_2 serialDescriptor = new f1_2("com.galleto.thien.paint.models.StickerData", INSTANCE = new StickerDataSerializer(), 7);
            // All seven flags are false, matching the constructor's demand for a full mask.
            serialDescriptor.k("id", false);
            serialDescriptor.k("title", false);
            serialDescriptor.k("description", false);
            serialDescriptor.k("created", false);
            serialDescriptor.k("url", false);
            serialDescriptor.k("version", false);
            serialDescriptor.k("priority", false);

            descriptor = serialDescriptor;
        }

        @Override
        public final e_2 a() {
            return descriptor;
        }

        @Override
        public final k6.b_2<?>[] e() {
            // Entries follow index order. The first and last entries are the same, matching the
            // two int fields; the four identical entries in between match the strings.
            return new k6.b_2[]{
                    p0_2.a,
                    r1_2.a,
                    r1_2.a,
                    r1_2.a,
                    r1_2.a,
                    h0_2.a,
                    p0_2.a
            };
        }

        @Override
        public final void c() {
        }

        @Override
        public final Object d(c_2 decoder) {
            // Primitive locals start at 0 and 0.0F, but a field left unread still fails the
            // constructor's mask check, so these zeros are never kept.
            int id = 0;
            String title = null;
            String description = null;
            String created = null;
            String url = null;
            float version = 0.0F;
            int priority = 0;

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
                        // The int fields are read with r and the float field with S, while the
                        // strings use g0.
                        id = compositeDecoder.r(serialDescriptor, 0);

                        stateMask |= (1 << 0);

                        break;
                    case 1:
                        title = compositeDecoder.g0(serialDescriptor, 1);

                        stateMask |= (1 << 1);

                        break;
                    case 2:
                        description = compositeDecoder.g0(serialDescriptor, 2);

                        stateMask |= (1 << 2);

                        break;
                    case 3:
                        created = compositeDecoder.g0(serialDescriptor, 3);

                        stateMask |= (1 << 3);

                        break;
                    case 4:
                        url = compositeDecoder.g0(serialDescriptor, 4);

                        stateMask |= (1 << 4);

                        break;
                    case 5:
                        version = compositeDecoder.S(serialDescriptor, 5);

                        stateMask |= (1 << 5);

                        break;
                    case 6:
                        priority = compositeDecoder.r(serialDescriptor, 6);

                        stateMask |= (1 << 6);

                        break;
                    default:
                        // Any unknown index aborts with l_2 before the closing call.
                        throw new l_2(index);
                }
            }

            compositeDecoder.a(serialDescriptor);

            // Example: all seven indices arriving once, in any order, give stateMask 127 and a
            // complete object.
            return new StickerData(stateMask,
                    id,
                    title,
                    description,
                    created,
                    url,
                    version,
                    priority
            );
        }

        @Override
        public final void b(d_2 encoder, Object value) {
            StickerData self = ((StickerData) value);

            f1_2 serialDescriptor = descriptor;

            b_2 compositeEncoder = encoder.c(serialDescriptor);

            // Note the argument order: x takes the index first and the descriptor last, unlike J
            // and W.
            compositeEncoder.x(0, self.id, serialDescriptor);
            compositeEncoder.J(serialDescriptor, 1, self.title);
            compositeEncoder.J(serialDescriptor, 2, self.description);
            compositeEncoder.J(serialDescriptor, 3, self.created);
            compositeEncoder.J(serialDescriptor, 4, self.url);
            compositeEncoder.W(serialDescriptor, 5, self.version);
            compositeEncoder.x(6, self.priority, serialDescriptor);

            // Called only after all seven fields have been written in index order.
            compositeEncoder.a(serialDescriptor);
        }
    }

    public static final class Companion {
        public final k6.b_2<StickerData> serializer() {
            return StickerData.StickerDataSerializer.INSTANCE;
        }
    }
}
