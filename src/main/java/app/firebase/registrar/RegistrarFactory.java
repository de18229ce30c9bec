/*
 * Implements Firebase's ComponentFactory as one class that serves ten different component
 * builders. The index fixed at construction picks which registrar's static method receives the
 * ComponentContainer when create is called.
 */
package app.firebase.registrar;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

/**
 * Creates the Firebase component selected by {@code index} from the given container.
 */
public final class RegistrarFactory implements ComponentFactory {

    /**
     * Fixed per instance, so each registered component needs its own RegistrarFactory carrying its
     * own index.
     */
    public final int index;

    public RegistrarFactory(int index) {
        this.index = index;
    }

    @Override
    public Object create(ComponentContainer container) {
        return switch (index) {
            case 0 -> AbtRegistrar.a(container);
            case 1 -> ExecutorsRegistrar.h(container);
            case 2 -> ExecutorsRegistrar.a(container);
            case 3 -> ExecutorsRegistrar.f(container);
            case 4 -> ExecutorsRegistrar.e(container);
            case 5 -> TransportRegistrar.a(container);
            case 6 -> FirestoreRegistrar.a(container);
            case 7 -> FirebaseInstallationsRegistrar.a(container);
            case 8 -> FirebaseMessagingRegistrar.a(container);
            // Any index other than 0 through 8, negatives included, falls through to
            // DefaultUserAgentPublisher instead of failing.
            default -> DefaultUserAgentPublisher.a(container);
        };
    }
}
