/*
 * Holder for callback interfaces: Action takes one value and ActionVoid takes none; the private
 * constructors keep both holders from being instantiated.
 */
package tp.ai.utils;

public final class Callback {
    private Callback() {
    }

    public static final class TpAction {
        private TpAction() {
        }

        public interface Action<T> {
            void Invoke(T t);
        }

        public interface ActionVoid {
            void Invoke();
        }
    }
}
