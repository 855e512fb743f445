/*
 * Native ad layout choices, passed with an AdType to AdManager's load and hide calls.
 */
package tp.ai.common.msg.impl;

public enum NativeAdUIType {
    layout_mrec_mini,
    layout_mrec_chat,
    layout_mrec_lang,
    layout_mrec_dialog
}
