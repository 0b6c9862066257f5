/*
 * Tracks whether a pooled object has been released, so code can fail fast through throwIfReleased
 * when it touches an object after release. create always returns the enabled variant.
 */
package app.pool;

import androidx.annotation.NonNull;

public abstract class StateVerifier {
    @NonNull
    public static StateVerifier create() {
        return new EnabledStateVerifier();
    }

    public abstract void setReleased(boolean isReleased);

    public abstract void throwIfReleased();

    public StateVerifier() {
    }

    public static class EnabledStateVerifier extends StateVerifier {
        /**
         * volatile, so a release on one thread is seen by a check on another.
         */
        public volatile boolean isReleased;

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }

        @Override
        public void throwIfReleased() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }


}
