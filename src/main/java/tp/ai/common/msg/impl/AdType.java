/*
 * Ad placements that the MsgAD helpers pass to AdManager.
 */
package tp.ai.common.msg.impl;

public enum AdType {
    MREC_Intro_1,
    MREC_Intro_2,
    MREC_Intro_3,
    MREC_Main,
    MREC_Detail,
    MREC_Lang,
    MREC_Dialog,
    MREC_Dialog_Mini,
    MREC_Chat
}
