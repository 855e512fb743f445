/*
 * Callback that receives the payload of a bus message it was registered for by type.
 */
package tp.ai.common.msg;

public interface MsgAction {
    void Invoke(Object data);
}
