// Stand-in for Firebase's Kotlin entry object (firebase-common-ktx, not served): the receiver of
// the analytics and remote-config getters.
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
