/*
 * Holds a sticker category with an id, a name, a priority and a list of StickerData items, plus a
 * stickerList that starts empty. The serializer handles only the first four fields, as elements 0
 * to 3. stickerList is therefore never written or read, and every decoded Category begins with an
 * empty one. equals, hashCode and toString all include stickerList, so two categories with
 * identical serialized fields still differ when their stickerLists differ.
 */
package com.galleto.thien.paint.models;

import java.util.ArrayList;
import java.util.List;

import k6.h_2;
import k6.l_2;

import l6.e_2;

import m6.b_2;
import m6.c_2;
import m6.d_2;

import n6.f1_2;
import n6.i0_2;
import n6.p0_2;
import n6.r1_2;

import v5.j_2;

import x4.x;

@h_2
public final class Category {
    public static final Companion Companion = new Companion();
    public final int id;
    public final List<StickerData> items;
    public final String name;
    public final int priority;
    /**
     * A raw list created with each instance. The constructor takes no value for it.
     */
    public final ArrayList stickerList = new ArrayList<>();

    @Override
    public final int hashCode() {
        // Folds the fields together in the order id, name, priority, items, stickerList,
        // multiplying the running value by 31 at each step.
        return this.stickerList.hashCode() + ((this.items.hashCode() + ((this.priority + com.google.common.base.a_2.h(this.name, this.id * 31, 31)) * 31)) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Category)) {
            return false;
        }
        Category category = (Category) obj;
        // The int fields are compared by value, and the others through j_2.a, in declaration
        // order.
        if (this.id != category.id) {
            return false;
        }
        if (!j_2.a(this.name, category.name)) {
            return false;
        }
        if (this.priority != category.priority) {
            return false;
        }
        if (!j_2.a(this.items, category.items)) {
            return false;
        }
        if (!j_2.a(this.stickerList, category.stickerList)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Category(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", priority=");
        sb.append(this.priority);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", stickerList=");
        sb.append(this.stickerList);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        public final k6.b_2<Category> serializer() {
            return CategorySerializer.instance;
        }
    }

    // Used by the serializer; each bit of the mask marks a decoded field
    public Category(int seenFields, int id, String name, int priority, List items) {
        // 15 covers bits 1, 2, 4 and 8, for id, name, priority and items. If priority is missing
        // the mask is 11, and 11 & 15 = 11 fails the check.
        if (15 != (seenFields & 15)) {
            x.a1(seenFields, 15, CategorySerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.name = name;
        this.priority = priority;
        this.items = items;
    }

    public static final class CategorySerializer implements i0_2 {
        public static final CategorySerializer instance;
        public static final f1_2 descriptor;

        @Override
        public final void b(d_2 encoder, Object obj) {
            Category category = (Category) obj;
            b_2 output = encoder.c(descriptor);
            // id and priority go through the int writer, name through the string writer, and items
            // as a list of StickerData at element 3.
            output.x(0, category.id, descriptor);
            output.J(descriptor, 1, category.name);
            output.x(2, category.priority, descriptor);
            output.k0(descriptor, 3, new n6.d_2(StickerData.StickerDataSerializer.instance, 0), category.items);
            output.a(descriptor);
        }

        @Override
        public final Object d(c_2 decoder) {
            m6.a_2 input = decoder.c_5(descriptor);
            input.t();
            int seenFields = 0;
            String name = null;
            Object items = null;
            boolean reading = true;
            // id and priority default to 0 until read. The mask, not these zeros, shows whether
            // they were present.
            int id = 0;
            int priority = 0;
            // Dispatches on each index: -1 stops, 0 to 3 fill a field and set its bit, and any
            // other index throws l_2.
            while (reading) {
                int index = input.i0(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = input.r(descriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    name = input.g0(descriptor, 1);
                    seenFields |= 2;
                } else if (index == 2) {
                    priority = input.r(descriptor, 2);
                    seenFields |= 4;
                } else if (index == 3) {
                    // The list read receives the previous items value.
                    items = input.i(descriptor, 3, new n6.d_2(StickerData.StickerDataSerializer.instance, 0), items);
                    seenFields |= 8;
                } else {
                    throw new l_2(index);
                }
            }
            input.a(descriptor);
            return new Category(seenFields, id, name, priority, (List) items);
        }

        @Override
        public final k6.b_2<?>[] e() {
            // Order matches elements 0 to 3: int, string, int, then the StickerData list.
            return new k6.b_2[]{p0_2.a, r1_2.a, p0_2.a, new n6.d_2(StickerData.StickerDataSerializer.instance, 0)};
        }

        @Override
        public final e_2 a() {
            return descriptor;
        }

        @Override
        public final void c() {
        }

        static {
            CategorySerializer categorySerializer = new CategorySerializer();
            instance = categorySerializer;
            // The descriptor has four elements, so stickerList has no slot in it.
            f1_2 generatedDescriptor = new f1_2("com.galleto.thien.paint.models.Category", categorySerializer, 4);
            generatedDescriptor.k("id", false);
            generatedDescriptor.k("name", false);
            generatedDescriptor.k("priority", false);
            generatedDescriptor.k("items", false);
            descriptor = generatedDescriptor;
        }
    }
}
