package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Deep copies of the layout beans (all Serializable), so an edited copy never touches the one kept
 * for reset. A null object gives null.
 */
public final class ObjectCloner {
    public static final ObjectCloner INSTANCE = new ObjectCloner();

    private ObjectCloner() {
    }

    @SuppressWarnings("unchecked")
    public <T> T cloneObj(T obj) {
        if (obj == null) return null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject((Serializable) obj);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot copy " + obj.getClass().getName(), e);
        }
    }
}
