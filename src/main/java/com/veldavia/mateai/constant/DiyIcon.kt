/*
 * Maps each stored diyIcon index to its drawable and back. getIcons lists the drawables in
 * declaration order, and fromIndex turns a stored index into its constant, so the enum is the
 * single table linking the database value to the image shown.
 */
package com.veldavia.mateai.constant

import com.veldavia.mateai.R

/**
 * The icons a DIY character can wear. index is what the database keeps (column diyIcon, default
 * 1); iconRes is the drawable shown.
 */
enum class DiyIcon(val index: Int, val iconRes: Int) {
    /**
     * Indices run 1 to 59 without gaps in declaration order, so index always equals ordinal plus
     * one; an added icon must keep that, or getIcons positions stop matching indices.
     */
    ICON1(1, R.mipmap.icon_1), ICON2(2, R.mipmap.icon_2), ICON3(3, R.mipmap.icon_3),
    ICON4(4, R.mipmap.icon_4), ICON5(5, R.mipmap.icon_5), ICON6(6, R.mipmap.icon_6),
    ICON7(7, R.mipmap.icon_7), ICON8(8, R.mipmap.icon_8), ICON9(9, R.mipmap.icon_9),
    ICON10(10, R.mipmap.icon_10), ICON11(11, R.mipmap.icon_11), ICON12(12, R.mipmap.icon_12),
    ICON13(13, R.mipmap.icon_13), ICON14(14, R.mipmap.icon_14), ICON15(15, R.mipmap.icon_15),
    ICON16(16, R.mipmap.icon_16), ICON17(17, R.mipmap.icon_17), ICON18(18, R.mipmap.icon_18),
    ICON19(19, R.mipmap.icon_19), ICON20(20, R.mipmap.icon_20), ICON21(21, R.mipmap.icon_21),
    ICON22(22, R.mipmap.icon_22), ICON23(23, R.mipmap.icon_23), ICON24(24, R.mipmap.icon_24),
    ICON25(25, R.mipmap.icon_25), ICON26(26, R.mipmap.icon_26), ICON27(27, R.mipmap.icon_27),
    ICON28(28, R.mipmap.icon_28), ICON29(29, R.mipmap.icon_29), ICON30(30, R.mipmap.icon_30),
    ICON31(31, R.mipmap.icon_31), ICON32(32, R.mipmap.icon_32), ICON33(33, R.mipmap.icon_33),
    ICON34(34, R.mipmap.icon_34), ICON35(35, R.mipmap.icon_35), ICON36(36, R.mipmap.icon_36),
    ICON37(37, R.mipmap.icon_37), ICON38(38, R.mipmap.icon_38), ICON39(39, R.mipmap.icon_39),
    ICON40(40, R.mipmap.icon_40), ICON41(41, R.mipmap.icon_41), ICON42(42, R.mipmap.icon_42),
    ICON43(43, R.mipmap.icon_43), ICON44(44, R.mipmap.icon_44), ICON45(45, R.mipmap.icon_45),
    ICON46(46, R.mipmap.icon_46), ICON47(47, R.mipmap.icon_47), ICON48(48, R.mipmap.icon_48),
    ICON49(49, R.mipmap.icon_49), ICON50(50, R.mipmap.icon_50), ICON51(51, R.mipmap.icon_51),
    ICON52(52, R.mipmap.icon_52), ICON53(53, R.mipmap.icon_53), ICON54(54, R.mipmap.icon_54),
    ICON55(55, R.mipmap.icon_55), ICON56(56, R.mipmap.icon_56), ICON57(57, R.mipmap.icon_57),
    ICON58(58, R.mipmap.icon_58), ICON59(59, R.mipmap.icon_59);

    companion object {
        /**
         * Position i in the returned list holds the drawable of index i + 1; for example, position
         * 0 gives R.mipmap.icon_1 and position 58 gives icon_59.
         */
        fun getIcons(): List<Int> = entries.map { it.iconRes }

        /**
         * Linear search over all constants; an index outside 1..59, such as 0 or 60, throws
         * NoSuchElementException rather than returning a fallback.
         */
        fun fromIndex(index: Int): DiyIcon = entries.first { it.index == index }
    }
}
