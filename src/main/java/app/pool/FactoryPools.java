/*
 * Builds object pools on top of the androidx Pool interface. ResetPool takes objects from an inner
 * pool and falls back to a Factory when that pool is empty. On release it runs a Resetter before
 * handing the object back, and Poolable objects also get their StateVerifier flag flipped on each
 * acquire and release. The static helpers pair a SynchronizedPool with a factory and resetter,
 * including a list pool that clears lists on release.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    /**
     * Shared no-op resetter: reset ignores its argument, so one instance serves every type through
     * getNoOpResetter's unchecked cast without a ClassCastException.
     */
    public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
        }
    };

    public static final class ResetPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Pool<T> pool;
        public final Resetter<T> resetter;

        public ResetPool(@NonNull Pool<T> pool,
                  @NonNull Factory<T> factory,
                  @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The inner pool returns null when it is empty, and only then is a new object made, so
            // the pool size limits idle objects, not objects in use.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }

            }
            // Marking the object live lets throwIfReleased pass while the caller holds it.
            if (result instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable) result).getStateVerifier().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The flag is set and the object reset before the inner pool sees it, so both happen
            // even when a full pool turns the object away.
            if (instance instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable) instance).getStateVerifier().setReleased(true);
            }
            resetter.reset(instance);
            // SynchronizedPool returns false when it is full and throws IllegalStateException if
            // the instance is already in the pool.
            return pool.release(instance);
        }
    }

    @NonNull
    public static <T extends Poolable> Pool<T> wrap(@NonNull Pool<T> pool,
                                                    @NonNull Factory<T> factory) {
        return wrapWith(pool, factory, FactoryPools.<T>getNoOpResetter());
    }

    @NonNull
    public static <T> Pool<T> wrapWith(@NonNull Pool<T> pool,
                                       @NonNull Factory<T> factory,
                                       @NonNull Resetter<T> resetter) {
        return new ResetPool<>(pool, factory, resetter);
    }

    @NonNull
    public static <T> Resetter<T> getNoOpResetter() {
        return (Resetter<T>) noOpResetter;
    }

    @NonNull
    public static <T extends Poolable> Pool<T> createPool(int size, @NonNull Factory<T> factory) {
        // SynchronizedPool locks around acquire and release, so this pool can be shared between
        // threads.
        return wrap(new SynchronizedPool<T>(size), factory);
    }

    @NonNull
    public static <T> Pool<List<T>> createDefaultListPool() {
        // Keeps at most 20 idle lists.
        return createListPool(20);
    }

    @NonNull
    public static <T> Pool<List<T>> createListPool(int size) {
        return FactoryPools.<List<T>>wrapWith(
                new SynchronizedPool<List<T>>(size), new FactoryPools.Factory<List<T>>() {
            @NonNull
            @Override
            public List<T> create() {
                return new ArrayList<>();
            }
        }, new Resetter<List<T>>() {
            @Override
            public void reset(@NonNull List<T> object) {
                // Clearing on release means an acquired list starts empty, as long as no caller
                // keeps using a list after releasing it.
                object.clear();
            }
        });
    }

    /**
     * Allows clearing of state from objects managed by a pool.
     *
     * @param <T> The type of object that will have its state reset.
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    /**
     * Interface for objects that require state verification when managed by a pool.
     */
    public interface Poolable {
        @NonNull
        StateVerifier getStateVerifier();
    }

    /**
     * Allows creating a new object.
     *
     * @param <T> The type of object that will be created.
     */
    public interface Factory<T> {
        T create();
    }

}
