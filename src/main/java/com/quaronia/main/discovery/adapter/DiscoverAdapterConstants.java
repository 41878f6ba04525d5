/*
 * Declares integer constants for the discovery page adapter. They are grouped by the number after
 * GROUP_ in each name, and every constant's value equals the number after VALUE_ in its name. The
 * class holds no state and no methods, and callers read the fields directly. Each field is a
 * static final int set from a literal, so the Java compiler copies its value into every class that
 * uses it. A changed value therefore only reaches a caller after that caller is recompiled. Values
 * repeat across groups, so a bare int cannot show which group it came from.
 */
package com.quaronia.main.discovery.adapter;

/**
 * 发现页 adapter 使用的 int 常量，按组声明
 */
public class DiscoverAdapterConstants {

    /**
     * Group 1 runs from 0 to 8 without gaps, nine constants in all. For example, GROUP_1_VALUE_5
     * holds 5.
     */
    public static final int GROUP_1_VALUE_0 = 0;
    public static final int GROUP_1_VALUE_1 = 1;
    public static final int GROUP_1_VALUE_2 = 2;
    public static final int GROUP_1_VALUE_3 = 3;
    public static final int GROUP_1_VALUE_4 = 4;
    public static final int GROUP_1_VALUE_5 = 5;
    public static final int GROUP_1_VALUE_6 = 6;
    public static final int GROUP_1_VALUE_7 = 7;
    public static final int GROUP_1_VALUE_8 = 8;

    /**
     * Group 2 starts at 1, not 0, and ends at 4, so a value of 0 matches no constant in this
     * group.
     */
    public static final int GROUP_2_VALUE_1 = 1;
    public static final int GROUP_2_VALUE_2 = 2;
    public static final int GROUP_2_VALUE_3 = 3;
    public static final int GROUP_2_VALUE_4 = 4;

    /**
     * Group 3 holds only 0 and 1, the same pair as groups 6, 11, 21, 24, 26, 27, 30, 43 and 46.
     * Equal values from different groups compare equal, so a switch that mixes constants from two
     * of these groups fails to compile with duplicate case labels.
     */
    public static final int GROUP_3_VALUE_0 = 0;
    public static final int GROUP_3_VALUE_1 = 1;

    /**
     * Group 4 covers 0 through 12 with no gaps, thirteen constants.
     */
    public static final int GROUP_4_VALUE_0 = 0;
    public static final int GROUP_4_VALUE_1 = 1;
    public static final int GROUP_4_VALUE_2 = 2;
    public static final int GROUP_4_VALUE_3 = 3;
    public static final int GROUP_4_VALUE_4 = 4;
    public static final int GROUP_4_VALUE_5 = 5;
    public static final int GROUP_4_VALUE_6 = 6;
    public static final int GROUP_4_VALUE_7 = 7;
    public static final int GROUP_4_VALUE_8 = 8;
    public static final int GROUP_4_VALUE_9 = 9;
    public static final int GROUP_4_VALUE_10 = 10;
    public static final int GROUP_4_VALUE_11 = 11;
    public static final int GROUP_4_VALUE_12 = 12;

    /**
     * Group 5 has a single constant, 0. Groups 9, 20, 34, 35, 44 and 45 likewise hold only 0.
     */
    public static final int GROUP_5_VALUE_0 = 0;

    public static final int GROUP_6_VALUE_0 = 0;
    public static final int GROUP_6_VALUE_1 = 1;

    /**
     * Group 7 is contiguous from 0 to 18, nineteen constants. For example, GROUP_7_VALUE_13 holds
     * 13.
     */
    public static final int GROUP_7_VALUE_0 = 0;
    public static final int GROUP_7_VALUE_1 = 1;
    public static final int GROUP_7_VALUE_2 = 2;
    public static final int GROUP_7_VALUE_3 = 3;
    public static final int GROUP_7_VALUE_4 = 4;
    public static final int GROUP_7_VALUE_5 = 5;
    public static final int GROUP_7_VALUE_6 = 6;
    public static final int GROUP_7_VALUE_7 = 7;
    public static final int GROUP_7_VALUE_8 = 8;
    public static final int GROUP_7_VALUE_9 = 9;
    public static final int GROUP_7_VALUE_10 = 10;
    public static final int GROUP_7_VALUE_11 = 11;
    public static final int GROUP_7_VALUE_12 = 12;
    public static final int GROUP_7_VALUE_13 = 13;
    public static final int GROUP_7_VALUE_14 = 14;
    public static final int GROUP_7_VALUE_15 = 15;
    public static final int GROUP_7_VALUE_16 = 16;
    public static final int GROUP_7_VALUE_17 = 17;
    public static final int GROUP_7_VALUE_18 = 18;

    /**
     * Group 8 covers 0 to 3, as do groups 23, 29, 32, 36, 39 and 41.
     */
    public static final int GROUP_8_VALUE_0 = 0;
    public static final int GROUP_8_VALUE_1 = 1;
    public static final int GROUP_8_VALUE_2 = 2;
    public static final int GROUP_8_VALUE_3 = 3;

    public static final int GROUP_9_VALUE_0 = 0;

    /**
     * Group 10 covers 0 to 5 without gaps, the same range as groups 13 and 28.
     */
    public static final int GROUP_10_VALUE_0 = 0;
    public static final int GROUP_10_VALUE_1 = 1;
    public static final int GROUP_10_VALUE_2 = 2;
    public static final int GROUP_10_VALUE_3 = 3;
    public static final int GROUP_10_VALUE_4 = 4;
    public static final int GROUP_10_VALUE_5 = 5;

    public static final int GROUP_11_VALUE_0 = 0;
    public static final int GROUP_11_VALUE_1 = 1;

    /**
     * Group 12 covers 0 to 2, the same three values as groups 18, 22, 25, 31, 37 and 38.
     */
    public static final int GROUP_12_VALUE_0 = 0;
    public static final int GROUP_12_VALUE_1 = 1;
    public static final int GROUP_12_VALUE_2 = 2;

    public static final int GROUP_13_VALUE_0 = 0;
    public static final int GROUP_13_VALUE_1 = 1;
    public static final int GROUP_13_VALUE_2 = 2;
    public static final int GROUP_13_VALUE_3 = 3;
    public static final int GROUP_13_VALUE_4 = 4;
    public static final int GROUP_13_VALUE_5 = 5;

    /**
     * Group 14 holds 0, 1 and 99. Nothing in this group names 2 through 98, so 99 stands well
     * apart from the two small values.
     */
    public static final int GROUP_14_VALUE_0 = 0;
    public static final int GROUP_14_VALUE_1 = 1;
    public static final int GROUP_14_VALUE_99 = 99;

    /**
     * Group 15 covers every value from 0 to 35, thirty-six constants, even though they are not
     * declared in numeric order.
     */
    public static final int GROUP_15_VALUE_0 = 0;
    public static final int GROUP_15_VALUE_1 = 1;
    public static final int GROUP_15_VALUE_2 = 2;
    public static final int GROUP_15_VALUE_3 = 3;
    public static final int GROUP_15_VALUE_4 = 4;
    public static final int GROUP_15_VALUE_5 = 5;
    public static final int GROUP_15_VALUE_6 = 6;
    public static final int GROUP_15_VALUE_7 = 7;
    public static final int GROUP_15_VALUE_8 = 8;
    public static final int GROUP_15_VALUE_9 = 9;
    public static final int GROUP_15_VALUE_10 = 10;
    public static final int GROUP_15_VALUE_11 = 11;
    /**
     * GROUP_15_VALUE_21 is declared between 11 and 12 but still holds 21. Declaration order has no
     * effect on a constant's value, so moving this line changes nothing for callers.
     */
    public static final int GROUP_15_VALUE_21 = 21;
    public static final int GROUP_15_VALUE_12 = 12;
    public static final int GROUP_15_VALUE_13 = 13;
    public static final int GROUP_15_VALUE_14 = 14;
    public static final int GROUP_15_VALUE_15 = 15;
    public static final int GROUP_15_VALUE_16 = 16;
    public static final int GROUP_15_VALUE_17 = 17;
    public static final int GROUP_15_VALUE_18 = 18;
    public static final int GROUP_15_VALUE_19 = 19;
    public static final int GROUP_15_VALUE_20 = 20;
    public static final int GROUP_15_VALUE_22 = 22;
    public static final int GROUP_15_VALUE_23 = 23;
    public static final int GROUP_15_VALUE_24 = 24;
    public static final int GROUP_15_VALUE_25 = 25;
    public static final int GROUP_15_VALUE_26 = 26;
    public static final int GROUP_15_VALUE_27 = 27;
    public static final int GROUP_15_VALUE_28 = 28;
    public static final int GROUP_15_VALUE_29 = 29;
    public static final int GROUP_15_VALUE_30 = 30;
    public static final int GROUP_15_VALUE_31 = 31;
    public static final int GROUP_15_VALUE_32 = 32;
    public static final int GROUP_15_VALUE_33 = 33;
    public static final int GROUP_15_VALUE_34 = 34;
    public static final int GROUP_15_VALUE_35 = 35;

    /**
     * Group 16 holds 0 to 5, then 8 to 42, then 50. No constant exists for 6, 7 or 43 through 49,
     * so the group's count of constants is not its highest value plus one.
     */
    public static final int GROUP_16_VALUE_0 = 0;
    public static final int GROUP_16_VALUE_1 = 1;
    public static final int GROUP_16_VALUE_2 = 2;
    public static final int GROUP_16_VALUE_3 = 3;
    public static final int GROUP_16_VALUE_4 = 4;
    public static final int GROUP_16_VALUE_5 = 5;
    /**
     * The jump from 5 to 8 here leaves 6 and 7 without names in group 16.
     */
    public static final int GROUP_16_VALUE_8 = 8;
    public static final int GROUP_16_VALUE_9 = 9;
    public static final int GROUP_16_VALUE_10 = 10;
    public static final int GROUP_16_VALUE_11 = 11;
    public static final int GROUP_16_VALUE_12 = 12;
    public static final int GROUP_16_VALUE_13 = 13;
    public static final int GROUP_16_VALUE_14 = 14;
    public static final int GROUP_16_VALUE_15 = 15;
    public static final int GROUP_16_VALUE_16 = 16;
    public static final int GROUP_16_VALUE_17 = 17;
    public static final int GROUP_16_VALUE_18 = 18;
    public static final int GROUP_16_VALUE_19 = 19;
    public static final int GROUP_16_VALUE_20 = 20;
    public static final int GROUP_16_VALUE_21 = 21;
    public static final int GROUP_16_VALUE_22 = 22;
    public static final int GROUP_16_VALUE_23 = 23;
    public static final int GROUP_16_VALUE_24 = 24;
    public static final int GROUP_16_VALUE_25 = 25;
    public static final int GROUP_16_VALUE_26 = 26;
    public static final int GROUP_16_VALUE_27 = 27;
    public static final int GROUP_16_VALUE_28 = 28;
    public static final int GROUP_16_VALUE_29 = 29;
    public static final int GROUP_16_VALUE_30 = 30;
    public static final int GROUP_16_VALUE_31 = 31;
    public static final int GROUP_16_VALUE_32 = 32;
    public static final int GROUP_16_VALUE_33 = 33;
    public static final int GROUP_16_VALUE_34 = 34;
    public static final int GROUP_16_VALUE_35 = 35;
    public static final int GROUP_16_VALUE_36 = 36;
    public static final int GROUP_16_VALUE_37 = 37;
    public static final int GROUP_16_VALUE_38 = 38;
    public static final int GROUP_16_VALUE_39 = 39;
    public static final int GROUP_16_VALUE_40 = 40;
    public static final int GROUP_16_VALUE_41 = 41;
    public static final int GROUP_16_VALUE_42 = 42;
    /**
     * 50 stands alone above the run that ends at 42, so a bound such as value <= 42 would leave
     * this constant out.
     */
    public static final int GROUP_16_VALUE_50 = 50;

    /**
     * Group 17 holds 1 to 5 and then 15. It has no 0 and nothing for 6 through 14.
     */
    public static final int GROUP_17_VALUE_1 = 1;
    public static final int GROUP_17_VALUE_2 = 2;
    public static final int GROUP_17_VALUE_3 = 3;
    public static final int GROUP_17_VALUE_4 = 4;
    public static final int GROUP_17_VALUE_5 = 5;
    public static final int GROUP_17_VALUE_15 = 15;

    public static final int GROUP_18_VALUE_0 = 0;
    public static final int GROUP_18_VALUE_1 = 1;
    public static final int GROUP_18_VALUE_2 = 2;

    /**
     * Group 19 skips 3: it holds 0, 1, 2, 4 and 5, five constants with a top value of 5.
     */
    public static final int GROUP_19_VALUE_0 = 0;
    public static final int GROUP_19_VALUE_1 = 1;
    public static final int GROUP_19_VALUE_2 = 2;
    public static final int GROUP_19_VALUE_4 = 4;
    public static final int GROUP_19_VALUE_5 = 5;

    public static final int GROUP_20_VALUE_0 = 0;

    public static final int GROUP_21_VALUE_0 = 0;
    public static final int GROUP_21_VALUE_1 = 1;

    public static final int GROUP_22_VALUE_0 = 0;
    public static final int GROUP_22_VALUE_1 = 1;
    public static final int GROUP_22_VALUE_2 = 2;

    public static final int GROUP_23_VALUE_0 = 0;
    public static final int GROUP_23_VALUE_1 = 1;
    public static final int GROUP_23_VALUE_2 = 2;
    public static final int GROUP_23_VALUE_3 = 3;

    public static final int GROUP_24_VALUE_0 = 0;
    public static final int GROUP_24_VALUE_1 = 1;

    public static final int GROUP_25_VALUE_0 = 0;
    public static final int GROUP_25_VALUE_1 = 1;
    public static final int GROUP_25_VALUE_2 = 2;

    public static final int GROUP_26_VALUE_0 = 0;
    public static final int GROUP_26_VALUE_1 = 1;

    public static final int GROUP_27_VALUE_0 = 0;
    public static final int GROUP_27_VALUE_1 = 1;

    public static final int GROUP_28_VALUE_0 = 0;
    public static final int GROUP_28_VALUE_1 = 1;
    public static final int GROUP_28_VALUE_2 = 2;
    public static final int GROUP_28_VALUE_3 = 3;
    public static final int GROUP_28_VALUE_4 = 4;
    public static final int GROUP_28_VALUE_5 = 5;

    public static final int GROUP_29_VALUE_0 = 0;
    public static final int GROUP_29_VALUE_1 = 1;
    public static final int GROUP_29_VALUE_2 = 2;
    public static final int GROUP_29_VALUE_3 = 3;

    public static final int GROUP_30_VALUE_0 = 0;
    public static final int GROUP_30_VALUE_1 = 1;

    public static final int GROUP_31_VALUE_0 = 0;
    public static final int GROUP_31_VALUE_1 = 1;
    public static final int GROUP_31_VALUE_2 = 2;

    public static final int GROUP_32_VALUE_0 = 0;
    public static final int GROUP_32_VALUE_1 = 1;
    public static final int GROUP_32_VALUE_2 = 2;
    public static final int GROUP_32_VALUE_3 = 3;

    /**
     * Group 33 holds 0, 1, 3, 4, 9 and 10, six constants with gaps at 2 and at 5 through 8.
     */
    public static final int GROUP_33_VALUE_0 = 0;
    public static final int GROUP_33_VALUE_1 = 1;
    public static final int GROUP_33_VALUE_3 = 3;
    public static final int GROUP_33_VALUE_4 = 4;
    public static final int GROUP_33_VALUE_9 = 9;
    public static final int GROUP_33_VALUE_10 = 10;

    public static final int GROUP_34_VALUE_0 = 0;

    public static final int GROUP_35_VALUE_0 = 0;

    public static final int GROUP_36_VALUE_0 = 0;
    public static final int GROUP_36_VALUE_1 = 1;
    public static final int GROUP_36_VALUE_2 = 2;
    public static final int GROUP_36_VALUE_3 = 3;

    public static final int GROUP_37_VALUE_0 = 0;
    public static final int GROUP_37_VALUE_1 = 1;
    public static final int GROUP_37_VALUE_2 = 2;

    public static final int GROUP_38_VALUE_0 = 0;
    public static final int GROUP_38_VALUE_1 = 1;
    public static final int GROUP_38_VALUE_2 = 2;

    public static final int GROUP_39_VALUE_0 = 0;
    public static final int GROUP_39_VALUE_1 = 1;
    public static final int GROUP_39_VALUE_2 = 2;
    public static final int GROUP_39_VALUE_3 = 3;

    /**
     * Group 40 covers 0 to 6, seven constants without gaps.
     */
    public static final int GROUP_40_VALUE_0 = 0;
    public static final int GROUP_40_VALUE_1 = 1;
    public static final int GROUP_40_VALUE_2 = 2;
    public static final int GROUP_40_VALUE_3 = 3;
    public static final int GROUP_40_VALUE_4 = 4;
    public static final int GROUP_40_VALUE_5 = 5;
    public static final int GROUP_40_VALUE_6 = 6;

    public static final int GROUP_41_VALUE_0 = 0;
    public static final int GROUP_41_VALUE_1 = 1;
    public static final int GROUP_41_VALUE_2 = 2;
    public static final int GROUP_41_VALUE_3 = 3;

    /**
     * Group 42 starts at 1 like groups 2 and 17, so it has no constant for 0.
     */
    public static final int GROUP_42_VALUE_1 = 1;
    public static final int GROUP_42_VALUE_2 = 2;

    public static final int GROUP_43_VALUE_0 = 0;
    public static final int GROUP_43_VALUE_1 = 1;

    public static final int GROUP_44_VALUE_0 = 0;

    public static final int GROUP_45_VALUE_0 = 0;

    public static final int GROUP_46_VALUE_0 = 0;
    public static final int GROUP_46_VALUE_1 = 1;

    /**
     * Group 47, the last group, covers 0 to 4 without gaps.
     */
    public static final int GROUP_47_VALUE_0 = 0;
    public static final int GROUP_47_VALUE_1 = 1;
    public static final int GROUP_47_VALUE_2 = 2;
    public static final int GROUP_47_VALUE_3 = 3;
    public static final int GROUP_47_VALUE_4 = 4;
}
