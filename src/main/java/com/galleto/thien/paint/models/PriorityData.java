/*
 * Pairs a name with an integer priority and adds value equality and a serializer. Unlike the other
 * model classes here, it also has a direct constructor that takes both values with no mask check.
 * The serializer writes name as element 0 and priority as element 1. Decoding builds a mask from
 * the fields it read, and the mask constructor requires both bits.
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
import n6.p0_2;
import n6.r1_2;

import v5.j_2;

import x4.x;

@h_2
public final class PriorityData {
    public static final Companion Companion = new Companion();

    public final String name;
    public final int priority;

    /**
     * Plain constructor that assigns both values as given, without any required-field check.
     */
    public PriorityData(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public final int hashCode() {
        // Name's hash times 31 plus the priority. For example, a name hash of 2 and priority 5
        // give 2*31 + 5 = 67.
        return Integer.hashCode(this.priority) + (this.name.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriorityData)) {
            return false;
        }
        PriorityData priorityData = (PriorityData) obj;
        if (!j_2.a(this.name, priorityData.name)) {
            return false;
        }
        // Priority is compared only after the names match.
        if (this.priority != priorityData.priority) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PriorityData(name=");
        sb.append(this.name);
        sb.append(", priority=");
        sb.append(this.priority);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        public final k6.b_2<PriorityData> serializer() {
            return PriorityDataSerializer.instance;
        }
    }

    // Used by the serializer; each bit of the mask marks a decoded field
    public PriorityData(int seenFields, String name, int priority) {
        // Mask 3 needs both bits. Input carrying only priority gives 2, 2 & 3 = 2, and
        // construction fails.
        if (3 != (seenFields & 3)) {
            x.a1(seenFields, 3, PriorityDataSerializer.descriptor);
            throw null;
        }
        this.name = name;
        this.priority = priority;
    }

    public static final class PriorityDataSerializer implements i0_2 {
        public static final PriorityDataSerializer instance;
        public static final f1_2 descriptor;

        @Override
        public final void b(d_2 encoder, Object obj) {
            PriorityData priorityData = (PriorityData) obj;
            b_2 output = encoder.c(descriptor);
            output.J(descriptor, 0, priorityData.name);
            // The int writer takes the element index first, then the value, then the descriptor.
            output.x(1, priorityData.priority, descriptor);
            output.a(descriptor);
        }

        @Override
        public final Object d(c_2 decoder) {
            m6.a_2 input = decoder.c_5(descriptor);
            input.t();
            // Priority stays 0 and name stays null until their indices are read. The mask records
            // which ones were.
            int priority = 0;
            String name = null;
            boolean reading = true;
            int seenFields = 0;
            // Dispatches on each index: -1 stops, 0 and 1 fill name and priority, and anything
            // else throws l_2.
            while (reading) {
                int index = input.i0(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    name = input.g0(descriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    priority = input.r(descriptor, 1);
                    seenFields |= 2;
                } else {
                    throw new l_2(index);
                }
            }
            input.a(descriptor);
            return new PriorityData(seenFields, name, priority);
        }

        @Override
        public final k6.b_2<?>[] e() {
            // The string serializer for name, then the int serializer for priority.
            return new k6.b_2[]{r1_2.a, p0_2.a};
        }

        @Override
        public final e_2 a() {
            return descriptor;
        }

        @Override
        public final void c() {
        }

        static {
            // Builds the instance first and then a two-element descriptor naming name and
            // priority.
            PriorityDataSerializer priorityDataSerializer = new PriorityDataSerializer();
            instance = priorityDataSerializer;
            f1_2 generatedDescriptor = new f1_2("com.galleto.thien.paint.models.PriorityData", priorityDataSerializer, 2);
            generatedDescriptor.k("name", false);
            generatedDescriptor.k("priority", false);
            descriptor = generatedDescriptor;
        }
    }
}
