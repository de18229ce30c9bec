/*
 * Bundle keys the option dialogs use to read starting values such as color, width, cap, style, pen
 * and filter effect from arguments or saved state.
 */
package com.galleto.thien.paint.activity;

final class OpConst {
    static final String COLOR = "color";
    static final String PROGRESS = "progress";
    static final String CAP = "cap";
    static final String STYLE = "style";
    static final String BACKGROUND_INDEX = "background_index";
    static final String PEN_KEY = "pen_key";
    static final String FILTER_EFFECT = "filter_effect";
    static final String WIDTH_TARGET = "width_target";
    static final String HEIGHT_TARGET = "height_target";
}
