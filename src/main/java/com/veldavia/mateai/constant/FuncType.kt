/*
 * Five feature kinds, each carrying three resource ids read in constructor order: a mipmap
 * background image, a title string and a description string.
 */
package com.veldavia.mateai.constant

import com.veldavia.mateai.R

enum class FuncType(val funcImage: Int, val funcTitle: Int, val funcDesc: Int) {
    AI_DETECTOR(R.mipmap.pop_bg_ai_detect, R.string.ai_detector_title, R.string.ai_detector_desc),
    ANALYSE_DATA(R.mipmap.pop_bg_analyze_document, R.string.analyse_data_title, R.string.analyse_data_desc),
    CREATE_IMAGE(R.mipmap.pop_bg_create_image, R.string.create_images_title, R.string.create_image_desc),
    LOGO_DESIGN(R.mipmap.pop_bg_logo_design, R.string.logo_design_title, R.string.logo_design_desc),
    VISUAL_INPUT(R.mipmap.pop_bg_visual_input, R.string.visual_input_title, R.string.visual_input_desc)
}
