/*
 * Bus message kinds; fragments here register by MSG_GIRL_UNLOCK.name().
 */
package com.cyteren.ai.gp.msg;

public enum MsgType {
    MSG_GIRL_UNLOCK,
    MSG_REFRESH_CHAT_LIST,
    MSG_INTRO_CONTINUE,
    MSG_ACTIVITY_SHOWED,
    MSG_PIN_CODE_CHANGE
}
