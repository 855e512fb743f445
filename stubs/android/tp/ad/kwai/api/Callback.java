// Stand-in for the Kwai ad SDK's callback types tp.ad.kwai.api.Callback.TpAction.
package tp.ad.kwai.api;

public final class Callback {
    private Callback() {
    }

    public static final class TpAction {
        private TpAction() {
        }

        public interface Action<T> {
            void Invoke(T t);
        }

        public interface Action2 {
            void Invoke(boolean success, String data);
        }
    }
}
