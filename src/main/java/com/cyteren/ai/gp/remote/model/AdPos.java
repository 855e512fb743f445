/*
 * Ad position names as enum constants, usable as string keys through name().
 */
package com.cyteren.ai.gp.remote.model;

public enum AdPos {
    MREC_Lang,
    AppResume
}
