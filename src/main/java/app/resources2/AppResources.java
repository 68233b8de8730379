/*
 * Maps each application resource to a 32-bit integer identifier, sorted by kind into nested
 * classes, and collects attribute identifiers into int arrays in Styleables. Within each nested
 * class the field names share a four-digit hex prefix, from 7f01 for animations up to 7f13 for
 * styles. So the upper 16 bits are shared by a class and the low 16 bits differ per entry.
 * Styleables pairs each array with int fields holding positions in that array, and a reader
 * combines an array with one of those positions to reach one attribute. Nothing here computes
 * anything, and every field is a non-final public static, so any code can reassign it and every
 * later reader sees the new value.
 */
package app.resources2;

/**
 * 应用资源</br>
 * 字段名中的十六进制数即该资源的值
 */
public final class AppResources {

    /**
     * 动画
     */
    public static final class Animations {
        /**
         * The name's hex 0x7f010000 written in decimal: 0x7f000000 is 2130706432 and 0x00010000
         * adds 65536, giving 2130771968, the base that each other animation field offsets by its
         * last four hex digits. Because the field is not final, Java does not treat it as a
         * constant expression, so it cannot label a switch case and other classes read its current
         * value rather than a copy fixed at compile time.
         */
        public static int animation_7f010000 = 2130771968;
        /**
         * Offset 0x0001 over the animation base, so 2130771968 + 1 = 2130771969; the suffixes
         * 0x0000 through 0x000b declared here run without gaps, so these twelve values are
         * consecutive.
         */
        public static int animation_7f010001 = 2130771969;
        public static int animation_7f010002 = 2130771970;
        public static int animation_7f010003 = 2130771971;
        public static int animation_7f010004 = 2130771972;
        public static int animation_7f010005 = 2130771973;
        public static int animation_7f010006 = 2130771974;
        public static int animation_7f010007 = 2130771975;
        public static int animation_7f010008 = 2130771976;
        public static int animation_7f010009 = 2130771977;
        /**
         * Letter digits read as usual hex: 0x000a is 10, so 2130771968 + 10 = 2130771978, and
         * lowercase in the suffix means the same as uppercase.
         */
        public static int animation_7f01000a = 2130771978;
        public static int animation_7f01000b = 2130771979;
        /**
         * The suffix jumps from 0x000b to 0x001a, so the value rises by 26 - 11 = 15, from
         * 2130771979 to 2130771994, rather than by one; stepping through animation values by
         * adding one to the previous value would not reach this entry.
         */
        public static int animation_7f01001a = 2130771994;
        public static int animation_7f01001b = 2130771995;
        public static int animation_7f01001c = 2130771996;
        /**
         * Highest animation value: 0x001d is 29, giving 2130771968 + 29 = 2130771997; the four
         * fields from 0x001a on are consecutive again.
         */
        public static int animation_7f01001d = 2130771997;
    }

    /**
     * 属性动画
     */
    public static final class Animators {
        /**
         * Animators move the second byte from 0x01 to 0x02, so their base is the animation base
         * plus 65536: 2130771968 + 65536 = 2130837504, which is this field's value because its low
         * part is zero.
         */
        public static int animator_7f020000 = 2130837504;
        public static int animator_7f020001 = 2130837505;
        public static int animator_7f020002 = 2130837506;
        /**
         * After 0x0002 the suffix jumps to 0x0013, which is 19, so the value is 2130837504 + 19 =
         * 2130837523, seventeen above the field declared before it.
         */
        public static int animator_7f020013 = 2130837523;
        public static int animator_7f020014 = 2130837524;
        /**
         * 0x0016 is 22, giving 2130837526; the step from the previous field is two because 0x0014
         * is followed directly by 0x0016.
         */
        public static int animator_7f020016 = 2130837526;
        /**
         * 0x001c is 28, giving 2130837532; from here through 0x001f the four animator values are
         * consecutive, ending at 2130837535.
         */
        public static int animator_7f02001c = 2130837532;
        public static int animator_7f02001d = 2130837533;
        public static int animator_7f02001e = 2130837534;
        public static int animator_7f02001f = 2130837535;
    }

    /**
     * 属性
     */
    public static final class Attributes {
        /**
         * Attributes share the base 0x7f040000, which is 2130706432 + 4 times 65536 = 2130968576;
         * this field adds 0x21, which is 33, for 2130968609. Fields are declared in an interleaved
         * order, not by value, which changes nothing for readers that go by name; the Styleables
         * arrays refer to these same numbers by value.
         */
        public static int attr_7f040021 = 2130968609;
        /**
         * 0x98 is 152, so 2130968576 + 152 = 2130968728; the next field in the source, 7f0400f5,
         * is not the next number, so neighbours in the listing are not neighbours in value.
         */
        public static int attr_7f040098 = 2130968728;
        public static int attr_7f0400f5 = 2130968821;
        public static int attr_7f0401b2 = 2130969010;
        public static int attr_7f04023a = 2130969146;
        public static int attr_7f0402e3 = 2130969315;
        public static int attr_7f0403fc = 2130969596;
        public static int attr_7f04046c = 2130969708;
        public static int attr_7f0404bb = 2130969787;
        /**
         * 0x51e is 5 times 256 plus 30, which is 1310, giving 2130969886; the same number is the
         * last element, position 7, of styleable_7f040043_8.
         */
        public static int attr_7f04051e = 2130969886;
        /**
         * 0x22 is 34, giving 2130968610, one above attr_7f040021 declared ten lines earlier;
         * consecutive values are spread across the listing rather than adjacent.
         */
        public static int attr_7f040022 = 2130968610;
        public static int attr_7f040099 = 2130968729;
        public static int attr_7f0400fc = 2130968828;
        public static int attr_7f0401b3 = 2130969011;
        public static int attr_7f04023d = 2130969149;
        public static int attr_7f0402e4 = 2130969316;
        public static int attr_7f040402 = 2130969602;
        public static int attr_7f04046d = 2130969709;
        public static int attr_7f0404bc = 2130969788;
        public static int attr_7f040524 = 2130969892;
        public static int attr_7f040024 = 2130968612;
        public static int attr_7f04009a = 2130968730;
        public static int attr_7f0400fd = 2130968829;
        public static int attr_7f0401b8 = 2130969016;
        public static int attr_7f04023e = 2130969150;
        public static int attr_7f0402e5 = 2130969317;
        public static int attr_7f040403 = 2130969603;
        public static int attr_7f04046e = 2130969710;
        public static int attr_7f0404bd = 2130969789;
        public static int attr_7f040525 = 2130969893;
        public static int attr_7f040025 = 2130968613;
        public static int attr_7f04009c = 2130968732;
        public static int attr_7f0400fe = 2130968830;
        public static int attr_7f0401bc = 2130969020;
        public static int attr_7f04023f = 2130969151;
        public static int attr_7f0402e6 = 2130969318;
        public static int attr_7f040404 = 2130969604;
        public static int attr_7f04046f = 2130969711;
        public static int attr_7f0404be = 2130969790;
        public static int attr_7f040526 = 2130969894;
        public static int attr_7f040026 = 2130968614;
        public static int attr_7f04009d = 2130968733;
        public static int attr_7f0400ff = 2130968831;
        /**
         * 0x1be is 446 over the base, giving 2130969022; this number is the first element of
         * styleable_7f0401be_2, which is where that group's name comes from.
         */
        public static int attr_7f0401be = 2130969022;
        public static int attr_7f040240 = 2130969152;
        public static int attr_7f0402e7 = 2130969319;
        public static int attr_7f04040c = 2130969612;
        public static int attr_7f040470 = 2130969712;
        public static int attr_7f0404bf = 2130969791;
        public static int attr_7f04052a = 2130969898;
        public static int attr_7f040027 = 2130968615;
        public static int attr_7f04009e = 2130968734;
        public static int attr_7f040101 = 2130968833;
        public static int attr_7f0401cc = 2130969036;
        public static int attr_7f040241 = 2130969153;
        public static int attr_7f0402e9 = 2130969321;
        public static int attr_7f04040e = 2130969614;
        public static int attr_7f040471 = 2130969713;
        public static int attr_7f0404c1 = 2130969793;
        public static int attr_7f04052b = 2130969899;
        public static int attr_7f040029 = 2130968617;
        public static int attr_7f04009f = 2130968735;
        public static int attr_7f040102 = 2130968834;
        public static int attr_7f0401ce = 2130969038;
        public static int attr_7f040242 = 2130969154;
        public static int attr_7f0402ea = 2130969322;
        public static int attr_7f04040f = 2130969615;
        public static int attr_7f040472 = 2130969714;
        public static int attr_7f0404c2 = 2130969794;
        public static int attr_7f04052c = 2130969900;
        public static int attr_7f04002b = 2130968619;
        public static int attr_7f0400a0 = 2130968736;
        public static int attr_7f040103 = 2130968835;
        public static int attr_7f0401cf = 2130969039;
        public static int attr_7f040244 = 2130969156;
        public static int attr_7f0402ec = 2130969324;
        public static int attr_7f04041c = 2130969628;
        public static int attr_7f040473 = 2130969715;
        public static int attr_7f0404c3 = 2130969795;
        public static int attr_7f040531 = 2130969905;
        public static int attr_7f040030 = 2130968624;
        public static int attr_7f0400a1 = 2130968737;
        public static int attr_7f040104 = 2130968836;
        public static int attr_7f0401d0 = 2130969040;
        public static int attr_7f040245 = 2130969157;
        public static int attr_7f0402ee = 2130969326;
        public static int attr_7f04041e = 2130969630;
        public static int attr_7f040474 = 2130969716;
        public static int attr_7f0404c4 = 2130969796;
        public static int attr_7f040532 = 2130969906;
        public static int attr_7f040031 = 2130968625;
        public static int attr_7f0400a2 = 2130968738;
        public static int attr_7f040115 = 2130968853;
        public static int attr_7f0401d1 = 2130969041;
        public static int attr_7f040246 = 2130969158;
        public static int attr_7f0402fb = 2130969339;
        public static int attr_7f04041f = 2130969631;
        public static int attr_7f040475 = 2130969717;
        public static int attr_7f0404c5 = 2130969797;
        public static int attr_7f040533 = 2130969907;
        public static int attr_7f040032 = 2130968626;
        public static int attr_7f0400a3 = 2130968739;
        public static int attr_7f040117 = 2130968855;
        public static int attr_7f0401d2 = 2130969042;
        public static int attr_7f040247 = 2130969159;
        public static int attr_7f04030f = 2130969359;
        public static int attr_7f040422 = 2130969634;
        public static int attr_7f040476 = 2130969718;
        public static int attr_7f0404c6 = 2130969798;
        public static int attr_7f040536 = 2130969910;
        public static int attr_7f040033 = 2130968627;
        public static int attr_7f0400a4 = 2130968740;
        public static int attr_7f04011b = 2130968859;
        public static int attr_7f0401d3 = 2130969043;
        public static int attr_7f04024b = 2130969163;
        public static int attr_7f04031a = 2130969370;
        public static int attr_7f040423 = 2130969635;
        public static int attr_7f040477 = 2130969719;
        public static int attr_7f0404c7 = 2130969799;
        public static int attr_7f040537 = 2130969911;
        /**
         * 0x37 is 55, giving 2130968631; it is the only element of styleable_7f040037_1, so that
         * group's one index field, left at its default of 0, selects it.
         */
        public static int attr_7f040037 = 2130968631;
        public static int attr_7f0400a5 = 2130968741;
        public static int attr_7f040121 = 2130968865;
        public static int attr_7f0401d4 = 2130969044;
        public static int attr_7f040255 = 2130969173;
        public static int attr_7f04031b = 2130969371;
        public static int attr_7f040433 = 2130969651;
        public static int attr_7f040478 = 2130969720;
        public static int attr_7f0404c8 = 2130969800;
        public static int attr_7f040538 = 2130969912;
        public static int attr_7f040038 = 2130968632;
        public static int attr_7f0400a7 = 2130968743;
        public static int attr_7f040124 = 2130968868;
        public static int attr_7f0401dd = 2130969053;
        /**
         * 0x25c is 604, giving 2130969180; it is position 1 of styleable_7f0401be_2, reached
         * through styleable_7f0401be_2_1.
         */
        public static int attr_7f04025c = 2130969180;
        public static int attr_7f04031e = 2130969374;
        public static int attr_7f040434 = 2130969652;
        public static int attr_7f040479 = 2130969721;
        public static int attr_7f0404c9 = 2130969801;
        public static int attr_7f040539 = 2130969913;
        public static int attr_7f040039 = 2130968633;
        public static int attr_7f0400a8 = 2130968744;
        public static int attr_7f04012d = 2130968877;
        public static int attr_7f0401df = 2130969055;
        /**
         * 0x25e is 606, giving 2130969182, the only element of styleable_7f04025e_1.
         */
        public static int attr_7f04025e = 2130969182;
        public static int attr_7f040323 = 2130969379;
        public static int attr_7f040436 = 2130969654;
        public static int attr_7f04047a = 2130969722;
        public static int attr_7f0404ca = 2130969802;
        public static int attr_7f04053a = 2130969914;
        /**
         * 0x43 is 67, giving 2130968643, the first element of styleable_7f040043_8 and the source
         * of that group's name.
         */
        public static int attr_7f040043 = 2130968643;
        public static int attr_7f0400a9 = 2130968745;
        /**
         * 0x12e is 302, giving 2130968878; it sits at position 3 in styleable_7f040053_29, so
         * styleable_7f040053_29_3 (value 3) selects it, and at position 5 in
         * styleable_010100af_30, so the same attribute needs a different index per array.
         */
        public static int attr_7f04012e = 2130968878;
        public static int attr_7f0401e0 = 2130969056;
        public static int attr_7f04025f = 2130969183;
        public static int attr_7f040324 = 2130969380;
        /**
         * 0x43c is 1024 + 60 = 1084, giving 2130969660, the first of three consecutive values in
         * styleable_7f04043c_3.
         */
        public static int attr_7f04043c = 2130969660;
        public static int attr_7f04047b = 2130969723;
        public static int attr_7f0404cb = 2130969803;
        public static int attr_7f04053b = 2130969915;
        public static int attr_7f040044 = 2130968644;
        public static int attr_7f0400aa = 2130968746;
        public static int attr_7f04012f = 2130968879;
        public static int attr_7f0401e1 = 2130969057;
        public static int attr_7f040265 = 2130969189;
        public static int attr_7f040350 = 2130969424;
        public static int attr_7f04043d = 2130969661;
        public static int attr_7f04047c = 2130969724;
        public static int attr_7f0404cc = 2130969804;
        public static int attr_7f04053c = 2130969916;
        public static int attr_7f04004b = 2130968651;
        public static int attr_7f0400bb = 2130968763;
        public static int attr_7f040130 = 2130968880;
        public static int attr_7f0401e2 = 2130969058;
        public static int attr_7f040267 = 2130969191;
        public static int attr_7f040357 = 2130969431;
        public static int attr_7f04043f = 2130969663;
        public static int attr_7f04047d = 2130969725;
        public static int attr_7f0404cd = 2130969805;
        public static int attr_7f04053e = 2130969918;
        public static int attr_7f04004c = 2130968652;
        /**
         * 0xbd is 189, giving 2130968765, the first element of styleable_7f0400bd_7.
         */
        public static int attr_7f0400bd = 2130968765;
        public static int attr_7f040131 = 2130968881;
        public static int attr_7f0401e3 = 2130969059;
        public static int attr_7f040268 = 2130969192;
        public static int attr_7f040358 = 2130969432;
        public static int attr_7f040440 = 2130969664;
        public static int attr_7f04047e = 2130969726;
        public static int attr_7f0404ce = 2130969806;
        public static int attr_7f04053f = 2130969919;
        public static int attr_7f04004d = 2130968653;
        public static int attr_7f0400be = 2130968766;
        public static int attr_7f040132 = 2130968882;
        public static int attr_7f0401e4 = 2130969060;
        public static int attr_7f040269 = 2130969193;
        public static int attr_7f04035a = 2130969434;
        public static int attr_7f040441 = 2130969665;
        public static int attr_7f04047f = 2130969727;
        public static int attr_7f0404d0 = 2130969808;
        /**
         * 0x540 is 1280 + 64 = 1344, giving 2130969920; it is the last element of
         * styleable_7f040053_29 (position 28) and of styleable_7f040053_6 (position 5).
         */
        public static int attr_7f040540 = 2130969920;
        public static int attr_7f04004e = 2130968654;
        public static int attr_7f0400bf = 2130968767;
        public static int attr_7f040133 = 2130968883;
        public static int attr_7f0401e5 = 2130969061;
        public static int attr_7f04026a = 2130969194;
        public static int attr_7f04035c = 2130969436;
        public static int attr_7f040442 = 2130969666;
        public static int attr_7f040480 = 2130969728;
        public static int attr_7f0404d1 = 2130969809;
        public static int attr_7f040565 = 2130969957;
        public static int attr_7f04004f = 2130968655;
        public static int attr_7f0400c4 = 2130968772;
        public static int attr_7f040134 = 2130968884;
        public static int attr_7f0401e6 = 2130969062;
        public static int attr_7f04026b = 2130969195;
        public static int attr_7f04038c = 2130969484;
        public static int attr_7f040447 = 2130969671;
        public static int attr_7f040481 = 2130969729;
        public static int attr_7f0404d2 = 2130969810;
        public static int attr_7f040566 = 2130969958;
        public static int attr_7f040050 = 2130968656;
        public static int attr_7f0400c5 = 2130968773;
        public static int attr_7f040135 = 2130968885;
        public static int attr_7f0401e7 = 2130969063;
        public static int attr_7f04026e = 2130969198;
        public static int attr_7f040396 = 2130969494;
        public static int attr_7f04044e = 2130969678;
        public static int attr_7f040482 = 2130969730;
        public static int attr_7f0404d3 = 2130969811;
        public static int attr_7f040567 = 2130969959;
        /**
         * 0x53 is 83, giving 2130968659; it is the first element of both styleable_7f040053_29 and
         * styleable_7f040053_6, which is why two groups carry the hex 7f040053 and differ only in
         * their length suffix.
         */
        public static int attr_7f040053 = 2130968659;
        public static int attr_7f0400c6 = 2130968774;
        public static int attr_7f040137 = 2130968887;
        public static int attr_7f0401e8 = 2130969064;
        /**
         * 0x279 is 512 + 112 + 9 = 633, giving 2130969209, the first element of
         * styleable_7f040279_2.
         */
        public static int attr_7f040279 = 2130969209;
        /**
         * 0x398 is 768 + 152 = 920, giving 2130969496, the first element of styleable_7f040398_2.
         */
        public static int attr_7f040398 = 2130969496;
        /**
         * 0x44f is 1024 + 79 = 1103, giving 2130969679; it opens both styleable_7f04044f_18 and
         * styleable_7f04044f_22 and is position 2 of styleable_010100ea_37.
         */
        public static int attr_7f04044f = 2130969679;
        public static int attr_7f040483 = 2130969731;
        public static int attr_7f0404d4 = 2130969812;
        public static int attr_7f040569 = 2130969961;
        public static int attr_7f04005a = 2130968666;
        public static int attr_7f0400c7 = 2130968775;
        public static int attr_7f040138 = 2130968888;
        public static int attr_7f0401ed = 2130969069;
        public static int attr_7f04027c = 2130969212;
        public static int attr_7f04039a = 2130969498;
        public static int attr_7f040450 = 2130969680;
        public static int attr_7f040484 = 2130969732;
        public static int attr_7f0404db = 2130969819;
        public static int attr_7f04056a = 2130969962;
        public static int attr_7f04005b = 2130968667;
        public static int attr_7f0400c8 = 2130968776;
        public static int attr_7f04013a = 2130968890;
        public static int attr_7f0401f7 = 2130969079;
        public static int attr_7f04027d = 2130969213;
        public static int attr_7f04039d = 2130969501;
        public static int attr_7f040451 = 2130969681;
        public static int attr_7f040485 = 2130969733;
        public static int attr_7f0404dc = 2130969820;
        public static int attr_7f04056c = 2130969964;
        /**
         * 0x06 over the base gives 2130968582, the smallest attribute value declared; it is
         * position 2 in styleable_01010057_127, after two values with the 0x0101 prefix.
         */
        public static int attr_7f040006 = 2130968582;
        /**
         * 0x5c is 92, giving 2130968668, which appears in six groups at different positions: 0 in
         * styleable_7f04005c_12, 1 in styleable_0101000e_17 and styleable_010100d4_3, 3 in
         * styleable_0101011f_22, 4 in styleable_0101011f_8 and 6 in styleable_010100d4_21. The
         * index to use depends on the array, not on the attribute.
         */
        public static int attr_7f04005c = 2130968668;
        public static int attr_7f0400c9 = 2130968777;
        public static int attr_7f04013b = 2130968891;
        public static int attr_7f04020d = 2130969101;
        public static int attr_7f04027e = 2130969214;
        public static int attr_7f04039e = 2130969502;
        public static int attr_7f040452 = 2130969682;
        public static int attr_7f040486 = 2130969734;
        public static int attr_7f0404dd = 2130969821;
        public static int attr_7f040574 = 2130969972;
        public static int attr_7f040007 = 2130968583;
        public static int attr_7f04005d = 2130968669;
        public static int attr_7f0400ca = 2130968778;
        public static int attr_7f04013d = 2130968893;
        public static int attr_7f04020e = 2130969102;
        public static int attr_7f04027f = 2130969215;
        public static int attr_7f0403a1 = 2130969505;
        public static int attr_7f040453 = 2130969683;
        public static int attr_7f040487 = 2130969735;
        public static int attr_7f0404e1 = 2130969825;
        public static int attr_7f04057b = 2130969979;
        public static int attr_7f040008 = 2130968584;
        public static int attr_7f040064 = 2130968676;
        public static int attr_7f0400cb = 2130968779;
        public static int attr_7f04013f = 2130968895;
        /**
         * 0x20f is 527, giving 2130969103, the first of the seven gap-free values 2130969103 to
         * 2130969109 in styleable_7f04020f_7.
         */
        public static int attr_7f04020f = 2130969103;
        /**
         * 0x285 is 512 + 128 + 5 = 645, giving 2130969221, the first element of
         * styleable_7f040285_2.
         */
        public static int attr_7f040285 = 2130969221;
        public static int attr_7f0403a2 = 2130969506;
        public static int attr_7f040454 = 2130969684;
        public static int attr_7f040488 = 2130969736;
        public static int attr_7f0404e2 = 2130969826;
        public static int attr_7f04057c = 2130969980;
        public static int attr_7f040009 = 2130968585;
        /**
         * 0x6a is 106, giving 2130968682, the only element of styleable_7f04006a_1.
         */
        public static int attr_7f04006a = 2130968682;
        public static int attr_7f0400cc = 2130968780;
        public static int attr_7f040145 = 2130968901;
        public static int attr_7f040210 = 2130969104;
        public static int attr_7f040289 = 2130969225;
        public static int attr_7f0403a3 = 2130969507;
        public static int attr_7f040455 = 2130969685;
        public static int attr_7f040489 = 2130969737;
        public static int attr_7f0404e6 = 2130969830;
        public static int attr_7f040587 = 2130969991;
        public static int attr_7f04000a = 2130968586;
        public static int attr_7f04006e = 2130968686;
        public static int attr_7f0400cd = 2130968781;
        public static int attr_7f04014b = 2130968907;
        public static int attr_7f040211 = 2130969105;
        public static int attr_7f04028a = 2130969226;
        public static int attr_7f0403a5 = 2130969509;
        public static int attr_7f040456 = 2130969686;
        /**
         * 0x490 is 1168, giving 2130969744, the only element of styleable_7f040490_1; the next
         * number up, 2130969745, opens styleable_7f040491_4.
         */
        public static int attr_7f040490 = 2130969744;
        public static int attr_7f0404e7 = 2130969831;
        public static int attr_7f04058b = 2130969995;
        public static int attr_7f04000b = 2130968587;
        public static int attr_7f040070 = 2130968688;
        public static int attr_7f0400ce = 2130968782;
        public static int attr_7f04014c = 2130968908;
        public static int attr_7f040212 = 2130969106;
        public static int attr_7f04028c = 2130969228;
        public static int attr_7f0403a6 = 2130969510;
        public static int attr_7f040457 = 2130969687;
        /**
         * 0x491 is 1169, giving 2130969745, the first element of styleable_7f040491_4.
         */
        public static int attr_7f040491 = 2130969745;
        public static int attr_7f0404e8 = 2130969832;
        public static int attr_7f040594 = 2130970004;
        public static int attr_7f04000c = 2130968588;
        /**
         * 0x71 is 113, giving 2130968689, the only element of styleable_7f040071_1.
         */
        public static int attr_7f040071 = 2130968689;
        public static int attr_7f0400cf = 2130968783;
        public static int attr_7f04014d = 2130968909;
        public static int attr_7f040213 = 2130969107;
        public static int attr_7f04028f = 2130969231;
        public static int attr_7f0403a7 = 2130969511;
        public static int attr_7f040458 = 2130969688;
        public static int attr_7f040492 = 2130969746;
        public static int attr_7f0404e9 = 2130969833;
        public static int attr_7f04059a = 2130970010;
        public static int attr_7f04000d = 2130968589;
        public static int attr_7f040072 = 2130968690;
        public static int attr_7f0400d1 = 2130968785;
        public static int attr_7f04014f = 2130968911;
        public static int attr_7f040214 = 2130969108;
        public static int attr_7f040290 = 2130969232;
        public static int attr_7f0403a8 = 2130969512;
        public static int attr_7f040459 = 2130969689;
        public static int attr_7f040494 = 2130969748;
        public static int attr_7f0404ea = 2130969834;
        public static int attr_7f0405cb = 2130970059;
        public static int attr_7f04000e = 2130968590;
        public static int attr_7f040074 = 2130968692;
        public static int attr_7f0400d2 = 2130968786;
        public static int attr_7f04015e = 2130968926;
        public static int attr_7f040216 = 2130969110;
        public static int attr_7f040291 = 2130969233;
        public static int attr_7f0403a9 = 2130969513;
        public static int attr_7f04045a = 2130969690;
        public static int attr_7f040495 = 2130969749;
        public static int attr_7f0404eb = 2130969835;
        public static int attr_7f0405cc = 2130970060;
        public static int attr_7f04000f = 2130968591;
        public static int attr_7f04007b = 2130968699;
        public static int attr_7f0400d3 = 2130968787;
        public static int attr_7f040167 = 2130968935;
        public static int attr_7f040217 = 2130969111;
        public static int attr_7f040292 = 2130969234;
        public static int attr_7f0403bf = 2130969535;
        public static int attr_7f04045b = 2130969691;
        public static int attr_7f040496 = 2130969750;
        public static int attr_7f0404f2 = 2130969842;
        public static int attr_7f0405cd = 2130970061;
        public static int attr_7f040010 = 2130968592;
        public static int attr_7f04007e = 2130968702;
        public static int attr_7f0400d4 = 2130968788;
        public static int attr_7f040170 = 2130968944;
        public static int attr_7f040218 = 2130969112;
        /**
         * 0x293 is 512 + 144 + 3 = 659, giving 2130969235, the first of two consecutive values in
         * styleable_7f040293_2.
         */
        public static int attr_7f040293 = 2130969235;
        public static int attr_7f0403c0 = 2130969536;
        public static int attr_7f04045c = 2130969692;
        public static int attr_7f040498 = 2130969752;
        public static int attr_7f0404f4 = 2130969844;
        public static int attr_7f0405ce = 2130970062;
        public static int attr_7f040011 = 2130968593;
        public static int attr_7f04007f = 2130968703;
        public static int attr_7f0400d5 = 2130968789;
        public static int attr_7f040175 = 2130968949;
        public static int attr_7f04021a = 2130969114;
        public static int attr_7f040294 = 2130969236;
        public static int attr_7f0403c1 = 2130969537;
        public static int attr_7f04045d = 2130969693;
        public static int attr_7f040499 = 2130969753;
        public static int attr_7f0404f5 = 2130969845;
        public static int attr_7f0405cf = 2130970063;
        public static int attr_7f040012 = 2130968594;
        public static int attr_7f040082 = 2130968706;
        public static int attr_7f0400d6 = 2130968790;
        public static int attr_7f040176 = 2130968950;
        public static int attr_7f04021f = 2130969119;
        public static int attr_7f0402c3 = 2130969283;
        public static int attr_7f0403d0 = 2130969552;
        public static int attr_7f04045e = 2130969694;
        public static int attr_7f04049a = 2130969754;
        public static int attr_7f0404f6 = 2130969846;
        public static int attr_7f0405d0 = 2130970064;
        public static int attr_7f040013 = 2130968595;
        public static int attr_7f040084 = 2130968708;
        public static int attr_7f0400d7 = 2130968791;
        public static int attr_7f040179 = 2130968953;
        public static int attr_7f040221 = 2130969121;
        public static int attr_7f0402cd = 2130969293;
        public static int attr_7f0403d1 = 2130969553;
        public static int attr_7f04045f = 2130969695;
        public static int attr_7f04049b = 2130969755;
        public static int attr_7f0404f7 = 2130969847;
        public static int attr_7f0405d1 = 2130970065;
        public static int attr_7f040014 = 2130968596;
        public static int attr_7f040085 = 2130968709;
        public static int attr_7f0400d8 = 2130968792;
        public static int attr_7f04017a = 2130968954;
        public static int attr_7f040229 = 2130969129;
        public static int attr_7f0402ce = 2130969294;
        public static int attr_7f0403d4 = 2130969556;
        public static int attr_7f040460 = 2130969696;
        public static int attr_7f0404a0 = 2130969760;
        public static int attr_7f0404f8 = 2130969848;
        public static int attr_7f0405d2 = 2130970066;
        public static int attr_7f040015 = 2130968597;
        public static int attr_7f040089 = 2130968713;
        public static int attr_7f0400e9 = 2130968809;
        public static int attr_7f04017c = 2130968956;
        public static int attr_7f04022a = 2130969130;
        public static int attr_7f0402d2 = 2130969298;
        public static int attr_7f0403d5 = 2130969557;
        public static int attr_7f040461 = 2130969697;
        public static int attr_7f0404a1 = 2130969761;
        public static int attr_7f0404f9 = 2130969849;
        public static int attr_7f0405d3 = 2130970067;
        public static int attr_7f040016 = 2130968598;
        public static int attr_7f04008a = 2130968714;
        public static int attr_7f0400ea = 2130968810;
        public static int attr_7f04017f = 2130968959;
        public static int attr_7f04022b = 2130969131;
        public static int attr_7f0402d3 = 2130969299;
        public static int attr_7f0403d9 = 2130969561;
        public static int attr_7f040462 = 2130969698;
        public static int attr_7f0404a3 = 2130969763;
        public static int attr_7f0404fa = 2130969850;
        /**
         * 0x5d4 is 1280 + 208 + 4 = 1492, giving 2130970068, the largest attribute value declared;
         * it is the last element, position 126, of styleable_01010057_127.
         */
        public static int attr_7f0405d4 = 2130970068;
        public static int attr_7f040017 = 2130968599;
        public static int attr_7f04008b = 2130968715;
        public static int attr_7f0400eb = 2130968811;
        public static int attr_7f040181 = 2130968961;
        public static int attr_7f04022c = 2130969132;
        /**
         * 0x2d4 is 512 + 208 + 4 = 724, giving 2130969300, the first of two consecutive values in
         * styleable_7f0402d4_2.
         */
        public static int attr_7f0402d4 = 2130969300;
        public static int attr_7f0403da = 2130969562;
        public static int attr_7f040463 = 2130969699;
        public static int attr_7f0404a4 = 2130969764;
        public static int attr_7f0404fb = 2130969851;
        public static int attr_7f040019 = 2130968601;
        public static int attr_7f04008c = 2130968716;
        public static int attr_7f0400ec = 2130968812;
        public static int attr_7f04018a = 2130968970;
        public static int attr_7f04022d = 2130969133;
        public static int attr_7f0402d5 = 2130969301;
        public static int attr_7f0403dd = 2130969565;
        public static int attr_7f040464 = 2130969700;
        public static int attr_7f0404a5 = 2130969765;
        public static int attr_7f0404fc = 2130969852;
        public static int attr_7f04001a = 2130968602;
        public static int attr_7f04008d = 2130968717;
        public static int attr_7f0400ed = 2130968813;
        public static int attr_7f04018f = 2130968975;
        public static int attr_7f040230 = 2130969136;
        public static int attr_7f0402d7 = 2130969303;
        public static int attr_7f0403df = 2130969567;
        public static int attr_7f040465 = 2130969701;
        public static int attr_7f0404ab = 2130969771;
        public static int attr_7f0404fd = 2130969853;
        public static int attr_7f04001b = 2130968603;
        public static int attr_7f04008e = 2130968718;
        public static int attr_7f0400ee = 2130968814;
        public static int attr_7f040192 = 2130968978;
        public static int attr_7f040231 = 2130969137;
        public static int attr_7f0402da = 2130969306;
        public static int attr_7f0403e0 = 2130969568;
        public static int attr_7f040466 = 2130969702;
        public static int attr_7f0404b1 = 2130969777;
        public static int attr_7f040506 = 2130969862;
        public static int attr_7f04001c = 2130968604;
        public static int attr_7f04008f = 2130968719;
        public static int attr_7f0400ef = 2130968815;
        public static int attr_7f040193 = 2130968979;
        public static int attr_7f040232 = 2130969138;
        public static int attr_7f0402db = 2130969307;
        public static int attr_7f0403e1 = 2130969569;
        public static int attr_7f040467 = 2130969703;
        public static int attr_7f0404b2 = 2130969778;
        public static int attr_7f040507 = 2130969863;
        public static int attr_7f04001d = 2130968605;
        public static int attr_7f040090 = 2130968720;
        public static int attr_7f0400f0 = 2130968816;
        public static int attr_7f0401a0 = 2130968992;
        public static int attr_7f040235 = 2130969141;
        public static int attr_7f0402dd = 2130969309;
        public static int attr_7f0403f0 = 2130969584;
        public static int attr_7f040468 = 2130969704;
        public static int attr_7f0404b5 = 2130969781;
        public static int attr_7f040508 = 2130969864;
        public static int attr_7f04001e = 2130968606;
        public static int attr_7f040092 = 2130968722;
        public static int attr_7f0400f1 = 2130968817;
        public static int attr_7f0401a1 = 2130968993;
        public static int attr_7f040236 = 2130969142;
        public static int attr_7f0402e0 = 2130969312;
        public static int attr_7f0403f2 = 2130969586;
        public static int attr_7f040469 = 2130969705;
        public static int attr_7f0404b6 = 2130969782;
        public static int attr_7f040511 = 2130969873;
        public static int attr_7f04001f = 2130968607;
        public static int attr_7f040096 = 2130968726;
        public static int attr_7f0400f2 = 2130968818;
        public static int attr_7f0401a3 = 2130968995;
        public static int attr_7f040237 = 2130969143;
        public static int attr_7f0402e1 = 2130969313;
        public static int attr_7f0403fa = 2130969594;
        public static int attr_7f04046a = 2130969706;
        /**
         * 0x4b9 is 1024 + 176 + 9 = 1209, giving 2130969785, the first element of
         * styleable_7f0404b9_26.
         */
        public static int attr_7f0404b9 = 2130969785;
        public static int attr_7f040517 = 2130969879;
        public static int attr_7f040020 = 2130968608;
        public static int attr_7f040097 = 2130968727;
        /**
         * 0xf4 is 244, giving 2130968820, the first element of styleable_7f0400f4_23.
         */
        public static int attr_7f0400f4 = 2130968820;
        public static int attr_7f0401a4 = 2130968996;
        public static int attr_7f040239 = 2130969145;
        public static int attr_7f0402e2 = 2130969314;
        public static int attr_7f0403fb = 2130969595;
        public static int attr_7f04046b = 2130969707;
        public static int attr_7f0404ba = 2130969786;
        /**
         * 0x51c is 1280 + 28 = 1308, giving 2130969884, the last element, position 4, of
         * styleable_01010000_5.
         */
        public static int attr_7f04051c = 2130969884;
    }

    /**
     * 布尔
     */
    public static final class Bools {
        /**
         * Bools use second byte 0x05, so the base is 2130706432 + 5 times 65536 = 2131034112, and
         * a zero offset makes this field equal to it.
         */
        public static int bool_7f050000 = 2131034112;
        public static int bool_7f050001 = 2131034113;
        /**
         * 0x0003 gives 2131034115; the suffix goes from 0x0001 straight to 0x0003, so the step
         * from the previous field is two.
         */
        public static int bool_7f050003 = 2131034115;
    }

    /**
     * 颜色值
     */
    public static final class Colors {
        /**
         * Colors use 0x7f060000, which is 2130706432 + 6 times 65536 = 2131099648; adding 0x43,
         * which is 67, gives 2131099715. The declarations alternate between low and high suffixes,
         * which is only source order and does not affect any value.
         */
        public static int color_7f060043 = 2131099715;
        /**
         * 0x294 is 2 times 256 + 9 times 16 + 4 = 660, so 2131099648 + 660 = 2131100308.
         */
        public static int color_7f060294 = 2131100308;
        public static int color_7f060045 = 2131099717;
        public static int color_7f060295 = 2131100309;
        public static int color_7f060046 = 2131099718;
        public static int color_7f060296 = 2131100310;
        public static int color_7f060048 = 2131099720;
        public static int color_7f060297 = 2131100311;
        public static int color_7f060049 = 2131099721;
        public static int color_7f06029c = 2131100316;
        public static int color_7f06004a = 2131099722;
        public static int color_7f06029d = 2131100317;
        public static int color_7f06004b = 2131099723;
        public static int color_7f06029f = 2131100319;
        public static int color_7f06004c = 2131099724;
        public static int color_7f0602a6 = 2131100326;
        public static int color_7f06004d = 2131099725;
        public static int color_7f0602b7 = 2131100343;
        public static int color_7f06004e = 2131099726;
        public static int color_7f0602b8 = 2131100344;
        public static int color_7f06004f = 2131099727;
        public static int color_7f0602b9 = 2131100345;
        public static int color_7f060052 = 2131099730;
        public static int color_7f0602ba = 2131100346;
        public static int color_7f060053 = 2131099731;
        public static int color_7f0602bb = 2131100347;
        public static int color_7f060054 = 2131099732;
        public static int color_7f0602bc = 2131100348;
        public static int color_7f060055 = 2131099733;
        public static int color_7f0602bd = 2131100349;
        public static int color_7f060079 = 2131099769;
        public static int color_7f0602be = 2131100350;
        public static int color_7f06008f = 2131099791;
        public static int color_7f0602bf = 2131100351;
        public static int color_7f060090 = 2131099792;
        public static int color_7f0602c0 = 2131100352;
        public static int color_7f060095 = 2131099797;
        public static int color_7f0602c2 = 2131100354;
        public static int color_7f060096 = 2131099798;
        public static int color_7f0602c7 = 2131100359;
        public static int color_7f060097 = 2131099799;
        public static int color_7f0602c8 = 2131100360;
        public static int color_7f060098 = 2131099800;
        public static int color_7f0602cd = 2131100365;
        public static int color_7f060099 = 2131099801;
        public static int color_7f0602ce = 2131100366;
        public static int color_7f06009a = 2131099802;
        public static int color_7f0602cf = 2131100367;
        public static int color_7f06009b = 2131099803;
        public static int color_7f0602d0 = 2131100368;
        public static int color_7f06009c = 2131099804;
        public static int color_7f0602d1 = 2131100369;
        /**
         * 0x23 is 35, giving 2131099683, the smallest color value declared even though it appears
         * partway down the list.
         */
        public static int color_7f060023 = 2131099683;
        public static int color_7f06009e = 2131099806;
        public static int color_7f0602d2 = 2131100370;
        public static int color_7f060024 = 2131099684;
        public static int color_7f0600a6 = 2131099814;
        public static int color_7f0602d3 = 2131100371;
        public static int color_7f060025 = 2131099685;
        public static int color_7f0600a7 = 2131099815;
        public static int color_7f0602d4 = 2131100372;
        public static int color_7f060026 = 2131099686;
        public static int color_7f0600a8 = 2131099816;
        public static int color_7f0602de = 2131100382;
        public static int color_7f060027 = 2131099687;
        public static int color_7f0600a9 = 2131099817;
        public static int color_7f0602df = 2131100383;
        public static int color_7f06002a = 2131099690;
        public static int color_7f0600b0 = 2131099824;
        public static int color_7f0602e0 = 2131100384;
        public static int color_7f06002b = 2131099691;
        public static int color_7f0600b1 = 2131099825;
        public static int color_7f0602e1 = 2131100385;
        public static int color_7f06002c = 2131099692;
        public static int color_7f0600b9 = 2131099833;
        public static int color_7f0602e2 = 2131100386;
        public static int color_7f06002d = 2131099693;
        public static int color_7f0600ba = 2131099834;
        public static int color_7f0602e3 = 2131100387;
        public static int color_7f06002e = 2131099694;
        public static int color_7f0600bf = 2131099839;
        public static int color_7f0602e5 = 2131100389;
        public static int color_7f06002f = 2131099695;
        public static int color_7f0600c0 = 2131099840;
        public static int color_7f0602e6 = 2131100390;
        public static int color_7f060030 = 2131099696;
        /**
         * 0x222 is 546, giving 2131100194; from this line the entries come in threes, with the
         * middle one drawn from the 0x222 to 0x292 range.
         */
        public static int color_7f060222 = 2131100194;
        public static int color_7f0602e7 = 2131100391;
        public static int color_7f060031 = 2131099697;
        public static int color_7f060223 = 2131100195;
        public static int color_7f0602e8 = 2131100392;
        public static int color_7f060032 = 2131099698;
        public static int color_7f060224 = 2131100196;
        public static int color_7f0602e9 = 2131100393;
        public static int color_7f060033 = 2131099699;
        public static int color_7f060226 = 2131100198;
        public static int color_7f0602ea = 2131100394;
        public static int color_7f060034 = 2131099700;
        public static int color_7f060227 = 2131100199;
        public static int color_7f0602f1 = 2131100401;
        public static int color_7f060035 = 2131099701;
        public static int color_7f06026a = 2131100266;
        /**
         * 0x2f2 is 754, giving 2131100402, the largest color value declared.
         */
        public static int color_7f0602f2 = 2131100402;
        public static int color_7f060036 = 2131099702;
        public static int color_7f06026b = 2131100267;
        public static int color_7f060037 = 2131099703;
        public static int color_7f06026c = 2131100268;
        public static int color_7f060038 = 2131099704;
        public static int color_7f06026d = 2131100269;
        public static int color_7f060039 = 2131099705;
        public static int color_7f06026e = 2131100270;
        public static int color_7f06003a = 2131099706;
        public static int color_7f06026f = 2131100271;
        public static int color_7f06003b = 2131099707;
        public static int color_7f060270 = 2131100272;
        public static int color_7f06003c = 2131099708;
        public static int color_7f060290 = 2131100304;
        public static int color_7f06003d = 2131099709;
        public static int color_7f060291 = 2131100305;
        /**
         * 0x42 is 66, giving 2131099714, one below color_7f060043 at the top of the class.
         */
        public static int color_7f060042 = 2131099714;
        public static int color_7f060292 = 2131100306;
    }

    /**
     * 尺寸值
     */
    public static final class Dimensions {
        /**
         * Dimensions use 0x7f070000, which is 2131165184, the value of dimension_7f070000 further
         * down; 0x1a is 26, giving 2131165210.
         */
        public static int dimension_7f07001a = 2131165210;
        public static int dimension_7f070057 = 2131165271;
        public static int dimension_7f070091 = 2131165329;
        /**
         * 0x261 is 512 + 96 + 1 = 609, giving 2131165793.
         */
        public static int dimension_7f070261 = 2131165793;
        public static int dimension_7f07001b = 2131165211;
        public static int dimension_7f070058 = 2131165272;
        public static int dimension_7f0700bb = 2131165371;
        public static int dimension_7f070265 = 2131165797;
        public static int dimension_7f07001c = 2131165212;
        public static int dimension_7f070059 = 2131165273;
        public static int dimension_7f0700bc = 2131165372;
        public static int dimension_7f070266 = 2131165798;
        public static int dimension_7f07001d = 2131165213;
        public static int dimension_7f07005a = 2131165274;
        public static int dimension_7f0700bd = 2131165373;
        public static int dimension_7f070267 = 2131165799;
        public static int dimension_7f07001e = 2131165214;
        public static int dimension_7f07005b = 2131165275;
        public static int dimension_7f0700c0 = 2131165376;
        public static int dimension_7f070268 = 2131165800;
        public static int dimension_7f07001f = 2131165215;
        public static int dimension_7f07005c = 2131165276;
        public static int dimension_7f0700c1 = 2131165377;
        public static int dimension_7f070269 = 2131165801;
        public static int dimension_7f070020 = 2131165216;
        public static int dimension_7f07005d = 2131165277;
        public static int dimension_7f0700c2 = 2131165378;
        public static int dimension_7f07026c = 2131165804;
        public static int dimension_7f070021 = 2131165217;
        public static int dimension_7f070060 = 2131165280;
        public static int dimension_7f0700c3 = 2131165379;
        public static int dimension_7f07026e = 2131165806;
        public static int dimension_7f070022 = 2131165218;
        public static int dimension_7f070061 = 2131165281;
        public static int dimension_7f0700c4 = 2131165380;
        public static int dimension_7f070275 = 2131165813;
        public static int dimension_7f070023 = 2131165219;
        public static int dimension_7f070062 = 2131165282;
        public static int dimension_7f0700c5 = 2131165381;
        public static int dimension_7f070276 = 2131165814;
        public static int dimension_7f070024 = 2131165220;
        public static int dimension_7f070063 = 2131165283;
        public static int dimension_7f0700c6 = 2131165382;
        public static int dimension_7f070277 = 2131165815;
        public static int dimension_7f070025 = 2131165221;
        public static int dimension_7f070064 = 2131165284;
        public static int dimension_7f0700ce = 2131165390;
        public static int dimension_7f070278 = 2131165816;
        public static int dimension_7f070026 = 2131165222;
        public static int dimension_7f070065 = 2131165285;
        public static int dimension_7f0700cf = 2131165391;
        public static int dimension_7f070279 = 2131165817;
        public static int dimension_7f070027 = 2131165223;
        public static int dimension_7f070066 = 2131165286;
        public static int dimension_7f0700d0 = 2131165392;
        public static int dimension_7f07027a = 2131165818;
        public static int dimension_7f070028 = 2131165224;
        public static int dimension_7f070067 = 2131165287;
        public static int dimension_7f0701c0 = 2131165632;
        public static int dimension_7f07027b = 2131165819;
        public static int dimension_7f070029 = 2131165225;
        public static int dimension_7f070068 = 2131165288;
        public static int dimension_7f0701c2 = 2131165634;
        public static int dimension_7f07027c = 2131165820;
        public static int dimension_7f07002a = 2131165226;
        public static int dimension_7f07006a = 2131165290;
        public static int dimension_7f0701c3 = 2131165635;
        public static int dimension_7f07027d = 2131165821;
        public static int dimension_7f07002b = 2131165227;
        public static int dimension_7f07006b = 2131165291;
        public static int dimension_7f0701c4 = 2131165636;
        public static int dimension_7f07027e = 2131165822;
        public static int dimension_7f07002c = 2131165228;
        public static int dimension_7f07006c = 2131165292;
        public static int dimension_7f0701c5 = 2131165637;
        public static int dimension_7f07027f = 2131165823;
        public static int dimension_7f07002d = 2131165229;
        public static int dimension_7f07006e = 2131165294;
        public static int dimension_7f0701c6 = 2131165638;
        public static int dimension_7f070280 = 2131165824;
        public static int dimension_7f07002e = 2131165230;
        public static int dimension_7f07006f = 2131165295;
        public static int dimension_7f0701c7 = 2131165639;
        public static int dimension_7f070281 = 2131165825;
        public static int dimension_7f07002f = 2131165231;
        public static int dimension_7f070070 = 2131165296;
        public static int dimension_7f0701c8 = 2131165640;
        public static int dimension_7f070282 = 2131165826;
        public static int dimension_7f070033 = 2131165235;
        public static int dimension_7f070071 = 2131165297;
        public static int dimension_7f0701c9 = 2131165641;
        public static int dimension_7f070283 = 2131165827;
        public static int dimension_7f070034 = 2131165236;
        public static int dimension_7f070072 = 2131165298;
        public static int dimension_7f0701ca = 2131165642;
        /**
         * 0x2c5 is 512 + 192 + 5 = 709, giving 2131165893.
         */
        public static int dimension_7f0702c5 = 2131165893;
        public static int dimension_7f070035 = 2131165237;
        public static int dimension_7f070073 = 2131165299;
        public static int dimension_7f0701cb = 2131165643;
        public static int dimension_7f0702c6 = 2131165894;
        public static int dimension_7f070036 = 2131165238;
        public static int dimension_7f070074 = 2131165300;
        public static int dimension_7f0701cc = 2131165644;
        public static int dimension_7f0702c7 = 2131165895;
        /**
         * Zero offset, so this equals the dimension base 2131165184 exactly; it is the lowest
         * dimension value though declared well below the top.
         */
        public static int dimension_7f070000 = 2131165184;
        public static int dimension_7f070037 = 2131165239;
        public static int dimension_7f070075 = 2131165301;
        public static int dimension_7f0701cd = 2131165645;
        public static int dimension_7f0702c8 = 2131165896;
        public static int dimension_7f070001 = 2131165185;
        public static int dimension_7f070038 = 2131165240;
        public static int dimension_7f070076 = 2131165302;
        public static int dimension_7f0701ce = 2131165646;
        public static int dimension_7f0702c9 = 2131165897;
        public static int dimension_7f070002 = 2131165186;
        public static int dimension_7f070039 = 2131165241;
        public static int dimension_7f070077 = 2131165303;
        public static int dimension_7f0701cf = 2131165647;
        public static int dimension_7f0702ca = 2131165898;
        public static int dimension_7f070003 = 2131165187;
        public static int dimension_7f07003a = 2131165242;
        public static int dimension_7f070078 = 2131165304;
        public static int dimension_7f0701d0 = 2131165648;
        public static int dimension_7f0702cb = 2131165899;
        public static int dimension_7f070004 = 2131165188;
        public static int dimension_7f07003e = 2131165246;
        public static int dimension_7f070079 = 2131165305;
        public static int dimension_7f0701d2 = 2131165650;
        public static int dimension_7f0702cc = 2131165900;
        public static int dimension_7f070005 = 2131165189;
        public static int dimension_7f07003f = 2131165247;
        public static int dimension_7f07007a = 2131165306;
        public static int dimension_7f0701d3 = 2131165651;
        public static int dimension_7f070006 = 2131165190;
        public static int dimension_7f070040 = 2131165248;
        public static int dimension_7f07007b = 2131165307;
        public static int dimension_7f0701d4 = 2131165652;
        public static int dimension_7f070007 = 2131165191;
        public static int dimension_7f070041 = 2131165249;
        public static int dimension_7f07007d = 2131165309;
        public static int dimension_7f0701d5 = 2131165653;
        public static int dimension_7f070008 = 2131165192;
        public static int dimension_7f070042 = 2131165250;
        public static int dimension_7f07007e = 2131165310;
        public static int dimension_7f0701d6 = 2131165654;
        public static int dimension_7f070009 = 2131165193;
        public static int dimension_7f070043 = 2131165251;
        public static int dimension_7f07007f = 2131165311;
        public static int dimension_7f0701d8 = 2131165656;
        public static int dimension_7f07000a = 2131165194;
        public static int dimension_7f070044 = 2131165252;
        public static int dimension_7f070080 = 2131165312;
        public static int dimension_7f0701d9 = 2131165657;
        public static int dimension_7f07000b = 2131165195;
        public static int dimension_7f070045 = 2131165253;
        public static int dimension_7f070082 = 2131165314;
        public static int dimension_7f0701da = 2131165658;
        public static int dimension_7f07000c = 2131165196;
        public static int dimension_7f070046 = 2131165254;
        public static int dimension_7f070083 = 2131165315;
        public static int dimension_7f0701db = 2131165659;
        public static int dimension_7f07000d = 2131165197;
        public static int dimension_7f070047 = 2131165255;
        public static int dimension_7f070084 = 2131165316;
        public static int dimension_7f0701dc = 2131165660;
        public static int dimension_7f07000e = 2131165198;
        public static int dimension_7f070048 = 2131165256;
        public static int dimension_7f070085 = 2131165317;
        public static int dimension_7f0701dd = 2131165661;
        public static int dimension_7f07000f = 2131165199;
        public static int dimension_7f070049 = 2131165257;
        public static int dimension_7f070086 = 2131165318;
        public static int dimension_7f07020c = 2131165708;
        public static int dimension_7f070010 = 2131165200;
        public static int dimension_7f07004a = 2131165258;
        public static int dimension_7f070087 = 2131165319;
        public static int dimension_7f07020d = 2131165709;
        public static int dimension_7f070011 = 2131165201;
        public static int dimension_7f07004b = 2131165259;
        public static int dimension_7f070088 = 2131165320;
        public static int dimension_7f07020e = 2131165710;
        public static int dimension_7f070012 = 2131165202;
        public static int dimension_7f07004c = 2131165260;
        public static int dimension_7f070089 = 2131165321;
        public static int dimension_7f07020f = 2131165711;
        public static int dimension_7f070013 = 2131165203;
        public static int dimension_7f07004d = 2131165261;
        public static int dimension_7f07008a = 2131165322;
        public static int dimension_7f070224 = 2131165732;
        public static int dimension_7f070014 = 2131165204;
        public static int dimension_7f07004e = 2131165262;
        public static int dimension_7f07008b = 2131165323;
        public static int dimension_7f070226 = 2131165734;
        public static int dimension_7f070015 = 2131165205;
        public static int dimension_7f07004f = 2131165263;
        public static int dimension_7f07008c = 2131165324;
        public static int dimension_7f070227 = 2131165735;
        public static int dimension_7f070016 = 2131165206;
        public static int dimension_7f070050 = 2131165264;
        public static int dimension_7f07008d = 2131165325;
        public static int dimension_7f070234 = 2131165748;
        public static int dimension_7f070017 = 2131165207;
        public static int dimension_7f070053 = 2131165267;
        public static int dimension_7f07008e = 2131165326;
        public static int dimension_7f070235 = 2131165749;
        public static int dimension_7f070018 = 2131165208;
        public static int dimension_7f070054 = 2131165268;
        public static int dimension_7f07008f = 2131165327;
        public static int dimension_7f070236 = 2131165750;
        public static int dimension_7f070019 = 2131165209;
        public static int dimension_7f070055 = 2131165269;
        public static int dimension_7f070090 = 2131165328;
        /**
         * 0x25f is 607, giving 2131165791, two below dimension_7f070261 at the top of the list.
         */
        public static int dimension_7f07025f = 2131165791;
    }

    /**
     * 图形
     */
    public static final class Drawables {
        /**
         * Drawables use 0x7f080000, which is 2130706432 + 8 times 65536 = 2131230720; 0x25 is 37,
         * giving 2131230757.
         */
        public static int drawable_7f080025 = 2131230757;
        public static int drawable_7f080098 = 2131230872;
        public static int drawable_7f080026 = 2131230758;
        /**
         * 0x198 is 256 + 144 + 8 = 408, giving 2131231128.
         */
        public static int drawable_7f080198 = 2131231128;
        public static int drawable_7f080027 = 2131230759;
        public static int drawable_7f080199 = 2131231129;
        public static int drawable_7f080028 = 2131230760;
        public static int drawable_7f08019a = 2131231130;
        public static int drawable_7f080029 = 2131230761;
        public static int drawable_7f08025c = 2131231324;
        public static int drawable_7f08002a = 2131230762;
        public static int drawable_7f08025e = 2131231326;
        public static int drawable_7f08002b = 2131230763;
        public static int drawable_7f08025f = 2131231327;
        public static int drawable_7f08002c = 2131230764;
        public static int drawable_7f080260 = 2131231328;
        public static int drawable_7f08002d = 2131230765;
        public static int drawable_7f080261 = 2131231329;
        public static int drawable_7f08002e = 2131230766;
        public static int drawable_7f080262 = 2131231330;
        public static int drawable_7f08002f = 2131230767;
        public static int drawable_7f080263 = 2131231331;
        public static int drawable_7f080030 = 2131230768;
        public static int drawable_7f080264 = 2131231332;
        public static int drawable_7f080031 = 2131230769;
        public static int drawable_7f080265 = 2131231333;
        public static int drawable_7f080032 = 2131230770;
        public static int drawable_7f080266 = 2131231334;
        public static int drawable_7f080033 = 2131230771;
        public static int drawable_7f080268 = 2131231336;
        public static int drawable_7f080034 = 2131230772;
        public static int drawable_7f080269 = 2131231337;
        public static int drawable_7f080035 = 2131230773;
        public static int drawable_7f08026a = 2131231338;
        public static int drawable_7f080036 = 2131230774;
        public static int drawable_7f08026b = 2131231339;
        public static int drawable_7f080037 = 2131230775;
        public static int drawable_7f080281 = 2131231361;
        public static int drawable_7f080038 = 2131230776;
        public static int drawable_7f080282 = 2131231362;
        /**
         * After drawable_7f080282 the pairing with high suffixes stops, and the six fields from
         * 0x39 to 0x3e are consecutive, 2131230777 to 2131230782.
         */
        public static int drawable_7f080039 = 2131230777;
        public static int drawable_7f08003a = 2131230778;
        public static int drawable_7f08003b = 2131230779;
        public static int drawable_7f08003c = 2131230780;
        public static int drawable_7f08003d = 2131230781;
        public static int drawable_7f08003e = 2131230782;
        /**
         * 0x09 gives 2131230729, the lowest drawable value declared.
         */
        public static int drawable_7f080009 = 2131230729;
        public static int drawable_7f08003f = 2131230783;
        public static int drawable_7f08000a = 2131230730;
        public static int drawable_7f080040 = 2131230784;
        public static int drawable_7f08000b = 2131230731;
        public static int drawable_7f080041 = 2131230785;
        public static int drawable_7f08000c = 2131230732;
        public static int drawable_7f080042 = 2131230786;
        public static int drawable_7f08000e = 2131230734;
        public static int drawable_7f080043 = 2131230787;
        public static int drawable_7f08000f = 2131230735;
        public static int drawable_7f080044 = 2131230788;
        public static int drawable_7f080010 = 2131230736;
        public static int drawable_7f080045 = 2131230789;
        public static int drawable_7f080011 = 2131230737;
        public static int drawable_7f080046 = 2131230790;
        public static int drawable_7f080012 = 2131230738;
        public static int drawable_7f080047 = 2131230791;
        public static int drawable_7f080014 = 2131230740;
        public static int drawable_7f08004a = 2131230794;
        public static int drawable_7f080015 = 2131230741;
        public static int drawable_7f08004b = 2131230795;
        public static int drawable_7f080016 = 2131230742;
        public static int drawable_7f08004c = 2131230796;
        public static int drawable_7f080017 = 2131230743;
        public static int drawable_7f08004d = 2131230797;
        public static int drawable_7f080018 = 2131230744;
        public static int drawable_7f08004e = 2131230798;
        public static int drawable_7f080019 = 2131230745;
        public static int drawable_7f080052 = 2131230802;
        public static int drawable_7f08001a = 2131230746;
        public static int drawable_7f080053 = 2131230803;
        public static int drawable_7f08001b = 2131230747;
        public static int drawable_7f080054 = 2131230804;
        public static int drawable_7f08001c = 2131230748;
        public static int drawable_7f080055 = 2131230805;
        public static int drawable_7f08001d = 2131230749;
        public static int drawable_7f080056 = 2131230806;
        public static int drawable_7f08001e = 2131230750;
        public static int drawable_7f080057 = 2131230807;
        public static int drawable_7f08001f = 2131230751;
        public static int drawable_7f080058 = 2131230808;
        public static int drawable_7f080020 = 2131230752;
        public static int drawable_7f080059 = 2131230809;
        public static int drawable_7f080021 = 2131230753;
        public static int drawable_7f080094 = 2131230868;
        public static int drawable_7f080022 = 2131230754;
        public static int drawable_7f080095 = 2131230869;
        public static int drawable_7f080023 = 2131230755;
        public static int drawable_7f080096 = 2131230870;
        public static int drawable_7f080024 = 2131230756;
        /**
         * 0x97 is 151, giving 2131230871, one below drawable_7f080098 at the top of the class.
         */
        public static int drawable_7f080097 = 2131230871;
    }

    /**
     * 视图
     */
    public static final class Views {
        /**
         * Views use second byte 0x0a, so the base is 2130706432 + 10 times 65536 = 2131361792,
         * which is 2 times 65536 above the drawable base; 0x95 is 149, giving 2131361941.
         */
        public static int view_7f0a0095 = 2131361941;
        public static int view_7f0a03dd = 2131362781;
        public static int view_7f0a0552 = 2131363154;
        public static int view_7f0a00a0 = 2131361952;
        public static int view_7f0a03e0 = 2131362784;
        public static int view_7f0a0553 = 2131363155;
        public static int view_7f0a00b7 = 2131361975;
        public static int view_7f0a03e3 = 2131362787;
        public static int view_7f0a0554 = 2131363156;
        public static int view_7f0a00b9 = 2131361977;
        public static int view_7f0a03e4 = 2131362788;
        public static int view_7f0a056c = 2131363180;
        public static int view_7f0a00f5 = 2131362037;
        public static int view_7f0a03f5 = 2131362805;
        public static int view_7f0a056d = 2131363181;
        public static int view_7f0a0100 = 2131362048;
        public static int view_7f0a03fb = 2131362811;
        public static int view_7f0a0572 = 2131363186;
        public static int view_7f0a010a = 2131362058;
        public static int view_7f0a03fd = 2131362813;
        public static int view_7f0a0573 = 2131363187;
        public static int view_7f0a0114 = 2131362068;
        public static int view_7f0a03ff = 2131362815;
        public static int view_7f0a057a = 2131363194;
        public static int view_7f0a0136 = 2131362102;
        public static int view_7f0a0428 = 2131362856;
        public static int view_7f0a057b = 2131363195;
        public static int view_7f0a013b = 2131362107;
        public static int view_7f0a0453 = 2131362899;
        public static int view_7f0a057c = 2131363196;
        public static int view_7f0a013d = 2131362109;
        public static int view_7f0a0455 = 2131362901;
        public static int view_7f0a058a = 2131363210;
        public static int view_7f0a0146 = 2131362118;
        public static int view_7f0a046b = 2131362923;
        public static int view_7f0a0591 = 2131363217;
        public static int view_7f0a0154 = 2131362132;
        public static int view_7f0a0491 = 2131362961;
        public static int view_7f0a0592 = 2131363218;
        public static int view_7f0a0155 = 2131362133;
        public static int view_7f0a0494 = 2131362964;
        public static int view_7f0a059a = 2131363226;
        public static int view_7f0a015c = 2131362140;
        public static int view_7f0a0495 = 2131362965;
        public static int view_7f0a05a3 = 2131363235;
        public static int view_7f0a015d = 2131362141;
        public static int view_7f0a04c5 = 2131363013;
        public static int view_7f0a05a4 = 2131363236;
        public static int view_7f0a0165 = 2131362149;
        public static int view_7f0a04ca = 2131363018;
        public static int view_7f0a05a5 = 2131363237;
        public static int view_7f0a0166 = 2131362150;
        public static int view_7f0a04cc = 2131363020;
        public static int view_7f0a05ac = 2131363244;
        public static int view_7f0a0167 = 2131362151;
        public static int view_7f0a04cd = 2131363021;
        public static int view_7f0a05ad = 2131363245;
        public static int view_7f0a0168 = 2131362152;
        public static int view_7f0a04ce = 2131363022;
        public static int view_7f0a05ae = 2131363246;
        public static int view_7f0a0169 = 2131362153;
        public static int view_7f0a04d0 = 2131363024;
        public static int view_7f0a05af = 2131363247;
        public static int view_7f0a0192 = 2131362194;
        public static int view_7f0a04d1 = 2131363025;
        public static int view_7f0a05b0 = 2131363248;
        public static int view_7f0a01a7 = 2131362215;
        public static int view_7f0a04d2 = 2131363026;
        /**
         * 0x66c is 1536 + 108 = 1644, giving 2131363436.
         */
        public static int view_7f0a066c = 2131363436;
        public static int view_7f0a01ff = 2131362303;
        public static int view_7f0a04d3 = 2131363027;
        public static int view_7f0a066d = 2131363437;
        public static int view_7f0a0200 = 2131362304;
        public static int view_7f0a04d4 = 2131363028;
        public static int view_7f0a066e = 2131363438;
        public static int view_7f0a0203 = 2131362307;
        public static int view_7f0a04d5 = 2131363029;
        public static int view_7f0a06a3 = 2131363491;
        /**
         * 0x0d is 13, giving 2131361805, the lowest view value declared.
         */
        public static int view_7f0a000d = 2131361805;
        public static int view_7f0a0209 = 2131362313;
        public static int view_7f0a04d6 = 2131363030;
        public static int view_7f0a06af = 2131363503;
        public static int view_7f0a000e = 2131361806;
        public static int view_7f0a0215 = 2131362325;
        public static int view_7f0a04d7 = 2131363031;
        /**
         * 0x6df is 1536 + 223 = 1759, giving 2131363551, the highest view value declared.
         */
        public static int view_7f0a06df = 2131363551;
        public static int view_7f0a0012 = 2131361810;
        public static int view_7f0a0223 = 2131362339;
        public static int view_7f0a04d8 = 2131363032;
        public static int view_7f0a0023 = 2131361827;
        public static int view_7f0a0239 = 2131362361;
        public static int view_7f0a04d9 = 2131363033;
        public static int view_7f0a002a = 2131361834;
        public static int view_7f0a0240 = 2131362368;
        public static int view_7f0a04da = 2131363034;
        public static int view_7f0a0065 = 2131361893;
        public static int view_7f0a025d = 2131362397;
        public static int view_7f0a04df = 2131363039;
        public static int view_7f0a0066 = 2131361894;
        public static int view_7f0a0271 = 2131362417;
        public static int view_7f0a04e0 = 2131363040;
        public static int view_7f0a0067 = 2131361895;
        public static int view_7f0a0273 = 2131362419;
        public static int view_7f0a0504 = 2131363076;
        public static int view_7f0a0068 = 2131361896;
        public static int view_7f0a0278 = 2131362424;
        public static int view_7f0a0511 = 2131363089;
        public static int view_7f0a0069 = 2131361897;
        public static int view_7f0a0285 = 2131362437;
        public static int view_7f0a0512 = 2131363090;
        public static int view_7f0a006a = 2131361898;
        public static int view_7f0a028b = 2131362443;
        public static int view_7f0a0516 = 2131363094;
        public static int view_7f0a006b = 2131361899;
        public static int view_7f0a028c = 2131362444;
        public static int view_7f0a051d = 2131363101;
        public static int view_7f0a006c = 2131361900;
        public static int view_7f0a02da = 2131362522;
        public static int view_7f0a0525 = 2131363109;
        public static int view_7f0a006d = 2131361901;
        public static int view_7f0a02f4 = 2131362548;
        public static int view_7f0a0526 = 2131363110;
        public static int view_7f0a006e = 2131361902;
        public static int view_7f0a02f8 = 2131362552;
        public static int view_7f0a0527 = 2131363111;
        public static int view_7f0a006f = 2131361903;
        public static int view_7f0a02f9 = 2131362553;
        public static int view_7f0a0528 = 2131363112;
        public static int view_7f0a0070 = 2131361904;
        public static int view_7f0a02fd = 2131362557;
        public static int view_7f0a0529 = 2131363113;
        public static int view_7f0a0071 = 2131361905;
        public static int view_7f0a02fe = 2131362558;
        public static int view_7f0a052a = 2131363114;
        public static int view_7f0a0072 = 2131361906;
        public static int view_7f0a036b = 2131362667;
        public static int view_7f0a052b = 2131363115;
        public static int view_7f0a0073 = 2131361907;
        public static int view_7f0a0385 = 2131362693;
        public static int view_7f0a052c = 2131363116;
        public static int view_7f0a0074 = 2131361908;
        public static int view_7f0a0393 = 2131362707;
        public static int view_7f0a052d = 2131363117;
        public static int view_7f0a0075 = 2131361909;
        public static int view_7f0a03b9 = 2131362745;
        public static int view_7f0a052f = 2131363119;
        public static int view_7f0a0076 = 2131361910;
        public static int view_7f0a03ba = 2131362746;
        public static int view_7f0a053a = 2131363130;
        public static int view_7f0a0077 = 2131361911;
        public static int view_7f0a03c6 = 2131362758;
        public static int view_7f0a053b = 2131363131;
        public static int view_7f0a0078 = 2131361912;
        public static int view_7f0a03ce = 2131362766;
        public static int view_7f0a053d = 2131363133;
        public static int view_7f0a0084 = 2131361924;
        public static int view_7f0a03dc = 2131362780;
        public static int view_7f0a0544 = 2131363140;
    }

    /**
     * 整数
     */
    public static final class Integers {
        /**
         * Integers use 0x7f0b0000, which is 2131361792 + 65536 = 2131427328, and a zero offset
         * makes this field equal to it; the suffixes 0x0000 to 0x0007 are consecutive.
         */
        public static int integer_7f0b0000 = 2131427328;
        public static int integer_7f0b0001 = 2131427329;
        public static int integer_7f0b0002 = 2131427330;
        public static int integer_7f0b0003 = 2131427331;
        public static int integer_7f0b0004 = 2131427332;
        public static int integer_7f0b0005 = 2131427333;
        public static int integer_7f0b0006 = 2131427334;
        public static int integer_7f0b0007 = 2131427335;
        /**
         * 0x0a is 10, giving 2131427338, three above integer_7f0b0007.
         */
        public static int integer_7f0b000a = 2131427338;
        /**
         * 0x29 is 41, giving 2131427369, thirty-one above the previous field.
         */
        public static int integer_7f0b0029 = 2131427369;
        public static int integer_7f0b002a = 2131427370;
        public static int integer_7f0b0030 = 2131427376;
        public static int integer_7f0b0031 = 2131427377;
        public static int integer_7f0b0037 = 2131427383;
        /**
         * 0x38 is 56, giving 2131427384, the highest integer value declared.
         */
        public static int integer_7f0b0038 = 2131427384;
    }

    /**
     * 插值器
     */
    public static final class Interpolators {
        /**
         * Interpolators use 0x7f0c0000, which is 2131492864; 0x07 gives 2131492871, and the four
         * fields run consecutively to 2131492874.
         */
        public static int interpolator_7f0c0007 = 2131492871;
        public static int interpolator_7f0c0008 = 2131492872;
        public static int interpolator_7f0c0009 = 2131492873;
        public static int interpolator_7f0c000a = 2131492874;
    }

    /**
     * 布局
     */
    public static final class Layouts {
        /**
         * Layouts use 0x7f0d0000, which is 2131558400; 0x2b is 43, giving 2131558443.
         */
        public static int layout_7f0d002b = 2131558443;
        public static int layout_7f0d002c = 2131558444;
        /**
         * 0x6c is 108, giving 2131558508; the suffixes from 0x6c to 0x78 run without gaps, so
         * these thirteen values are consecutive.
         */
        public static int layout_7f0d006c = 2131558508;
        public static int layout_7f0d006d = 2131558509;
        public static int layout_7f0d006e = 2131558510;
        public static int layout_7f0d006f = 2131558511;
        public static int layout_7f0d0070 = 2131558512;
        public static int layout_7f0d0071 = 2131558513;
        public static int layout_7f0d0072 = 2131558514;
        public static int layout_7f0d0073 = 2131558515;
        public static int layout_7f0d0074 = 2131558516;
        public static int layout_7f0d0075 = 2131558517;
        public static int layout_7f0d0076 = 2131558518;
        public static int layout_7f0d0077 = 2131558519;
        public static int layout_7f0d0078 = 2131558520;
        /**
         * 0x1bc is 256 + 188 = 444, giving 2131558844.
         */
        public static int layout_7f0d01bc = 2131558844;
        public static int layout_7f0d01bd = 2131558845;
        public static int layout_7f0d01c9 = 2131558857;
        public static int layout_7f0d01ca = 2131558858;
        public static int layout_7f0d01d1 = 2131558865;
        public static int layout_7f0d01d2 = 2131558866;
        public static int layout_7f0d01d6 = 2131558870;
        public static int layout_7f0d01d7 = 2131558871;
        public static int layout_7f0d01eb = 2131558891;
        public static int layout_7f0d01ec = 2131558892;
        public static int layout_7f0d01ed = 2131558893;
        /**
         * 0x11 is 17, giving 2131558417, the lowest layout value; from layout_7f0d0014 on, the
         * list runs one by one up to 0x2a.
         */
        public static int layout_7f0d0011 = 2131558417;
        public static int layout_7f0d01f1 = 2131558897;
        public static int layout_7f0d0012 = 2131558418;
        public static int layout_7f0d01f2 = 2131558898;
        public static int layout_7f0d0013 = 2131558419;
        public static int layout_7f0d01f3 = 2131558899;
        public static int layout_7f0d0014 = 2131558420;
        public static int layout_7f0d0015 = 2131558421;
        public static int layout_7f0d0016 = 2131558422;
        public static int layout_7f0d0017 = 2131558423;
        public static int layout_7f0d0018 = 2131558424;
        public static int layout_7f0d0019 = 2131558425;
        public static int layout_7f0d001a = 2131558426;
        public static int layout_7f0d001b = 2131558427;
        public static int layout_7f0d001c = 2131558428;
        public static int layout_7f0d001d = 2131558429;
        public static int layout_7f0d001e = 2131558430;
        public static int layout_7f0d001f = 2131558431;
        public static int layout_7f0d0020 = 2131558432;
        public static int layout_7f0d0021 = 2131558433;
        public static int layout_7f0d0022 = 2131558434;
        public static int layout_7f0d0023 = 2131558435;
        public static int layout_7f0d0024 = 2131558436;
        public static int layout_7f0d0025 = 2131558437;
        public static int layout_7f0d0026 = 2131558438;
        public static int layout_7f0d0027 = 2131558439;
        public static int layout_7f0d0028 = 2131558440;
        public static int layout_7f0d0029 = 2131558441;
        /**
         * 0x2a is 42, giving 2131558442, directly below layout_7f0d002b (2131558443) at the top of
         * the class.
         */
        public static int layout_7f0d002a = 2131558442;
    }

    /**
     * 字符串
     */
    public static final class Strings {
        /**
         * Strings use second byte 0x12, which is 18, so the base is 2130706432 + 18 times 65536 =
         * 2131886080; 0x1a is 26, giving 2131886106.
         */
        public static int string_7f12001a = 2131886106;
        public static int string_7f12002a = 2131886122;
        public static int string_7f120039 = 2131886137;
        public static int string_7f120047 = 2131886151;
        public static int string_7f120049 = 2131886153;
        public static int string_7f1200cc = 2131886284;
        public static int string_7f1200cd = 2131886285;
        public static int string_7f1200ef = 2131886319;
        /**
         * 0x1b9 is 256 + 176 + 9 = 441, giving 2131886521.
         */
        public static int string_7f1201b9 = 2131886521;
        public static int string_7f1201f0 = 2131886576;
        public static int string_7f1201f2 = 2131886578;
        public static int string_7f1201f3 = 2131886579;
        public static int string_7f1201f4 = 2131886580;
        public static int string_7f1201f5 = 2131886581;
        public static int string_7f120242 = 2131886658;
        public static int string_7f12025f = 2131886687;
        public static int string_7f120260 = 2131886688;
        public static int string_7f120261 = 2131886689;
        public static int string_7f120262 = 2131886690;
        public static int string_7f120263 = 2131886691;
        public static int string_7f120264 = 2131886692;
        public static int string_7f120265 = 2131886693;
        public static int string_7f120266 = 2131886694;
        public static int string_7f120267 = 2131886695;
        public static int string_7f120268 = 2131886696;
        public static int string_7f120269 = 2131886697;
        /**
         * Zero offset, so this equals the string base 2131886080, the lowest string value
         * declared.
         */
        public static int string_7f120000 = 2131886080;
        public static int string_7f12026a = 2131886698;
        public static int string_7f120001 = 2131886081;
        public static int string_7f12026b = 2131886699;
        public static int string_7f120002 = 2131886082;
        public static int string_7f12026c = 2131886700;
        public static int string_7f120003 = 2131886083;
        public static int string_7f12026d = 2131886701;
        public static int string_7f120004 = 2131886084;
        public static int string_7f12026e = 2131886702;
        public static int string_7f120005 = 2131886085;
        public static int string_7f12026f = 2131886703;
        public static int string_7f120006 = 2131886086;
        /**
         * 0x272 is 626, giving 2131886706, the highest string value declared.
         */
        public static int string_7f120272 = 2131886706;
        public static int string_7f120007 = 2131886087;
        public static int string_7f120008 = 2131886088;
        public static int string_7f120009 = 2131886089;
        public static int string_7f12000a = 2131886090;
        public static int string_7f12000b = 2131886091;
        public static int string_7f12000c = 2131886092;
        public static int string_7f12000d = 2131886093;
        public static int string_7f12000e = 2131886094;
        public static int string_7f12000f = 2131886095;
        public static int string_7f120010 = 2131886096;
        public static int string_7f120011 = 2131886097;
        public static int string_7f120012 = 2131886098;
        public static int string_7f120013 = 2131886099;
        public static int string_7f120014 = 2131886100;
        public static int string_7f120015 = 2131886101;
        public static int string_7f120016 = 2131886102;
        public static int string_7f120017 = 2131886103;
        public static int string_7f120018 = 2131886104;
        /**
         * 0x19 is 25, giving 2131886105, one below string_7f12001a at the top of the class.
         */
        public static int string_7f120019 = 2131886105;
    }

    /**
     * 样式
     */
    public static final class Styles {
        /**
         * Styles use 0x7f130000, which is the string base plus 65536, 2131951616; 0x1f is 31,
         * giving 2131951647.
         */
        public static int style_7f13001f = 2131951647;
        public static int style_7f13004e = 2131951694;
        public static int style_7f1300af = 2131951791;
        public static int style_7f1300e3 = 2131951843;
        public static int style_7f130223 = 2131952163;
        public static int style_7f13025c = 2131952220;
        public static int style_7f1302a6 = 2131952294;
        public static int style_7f130374 = 2131952500;
        public static int style_7f1303aa = 2131952554;
        /**
         * 0x4c1 is 1024 + 193 = 1217, giving 2131952833, the highest style value declared.
         */
        public static int style_7f1304c1 = 2131952833;
        public static int style_7f130020 = 2131951648;
        public static int style_7f13004f = 2131951695;
        public static int style_7f1300b0 = 2131951792;
        public static int style_7f1300e4 = 2131951844;
        public static int style_7f130224 = 2131952164;
        public static int style_7f13025d = 2131952221;
        public static int style_7f1302a9 = 2131952297;
        public static int style_7f130375 = 2131952501;
        public static int style_7f1303ac = 2131952556;
        public static int style_7f130021 = 2131951649;
        public static int style_7f130050 = 2131951696;
        public static int style_7f1300b1 = 2131951793;
        public static int style_7f1300e5 = 2131951845;
        public static int style_7f130225 = 2131952165;
        public static int style_7f130260 = 2131952224;
        public static int style_7f1302aa = 2131952298;
        public static int style_7f130376 = 2131952502;
        public static int style_7f1303ad = 2131952557;
        public static int style_7f130022 = 2131951650;
        public static int style_7f130054 = 2131951700;
        public static int style_7f1300b2 = 2131951794;
        public static int style_7f1300e6 = 2131951846;
        public static int style_7f130226 = 2131952166;
        public static int style_7f130262 = 2131952226;
        public static int style_7f1302ab = 2131952299;
        public static int style_7f130379 = 2131952505;
        public static int style_7f1303ae = 2131952558;
        public static int style_7f130023 = 2131951651;
        public static int style_7f130051 = 2131951697;
        public static int style_7f1300b3 = 2131951795;
        public static int style_7f1300e7 = 2131951847;
        public static int style_7f130227 = 2131952167;
        public static int style_7f130285 = 2131952261;
        public static int style_7f1302ae = 2131952302;
        public static int style_7f13037a = 2131952506;
        public static int style_7f1303af = 2131952559;
        public static int style_7f130024 = 2131951652;
        public static int style_7f130052 = 2131951698;
        public static int style_7f1300b4 = 2131951796;
        public static int style_7f1300e9 = 2131951849;
        public static int style_7f130228 = 2131952168;
        public static int style_7f130286 = 2131952262;
        public static int style_7f1302ac = 2131952300;
        public static int style_7f13037b = 2131952507;
        public static int style_7f1303b0 = 2131952560;
        public static int style_7f130025 = 2131951653;
        public static int style_7f130053 = 2131951699;
        public static int style_7f1300b5 = 2131951797;
        public static int style_7f1300ea = 2131951850;
        public static int style_7f130229 = 2131952169;
        public static int style_7f130287 = 2131952263;
        public static int style_7f1302ad = 2131952301;
        public static int style_7f13037c = 2131952508;
        public static int style_7f1303b1 = 2131952561;
        public static int style_7f130026 = 2131951654;
        public static int style_7f13005b = 2131951707;
        public static int style_7f1300b6 = 2131951798;
        public static int style_7f1300eb = 2131951851;
        public static int style_7f13022a = 2131952170;
        public static int style_7f130288 = 2131952264;
        public static int style_7f1302af = 2131952303;
        public static int style_7f13037d = 2131952509;
        public static int style_7f1303b2 = 2131952562;
        public static int style_7f130027 = 2131951655;
        public static int style_7f13005c = 2131951708;
        public static int style_7f1300b7 = 2131951799;
        public static int style_7f1300ec = 2131951852;
        public static int style_7f13022b = 2131952171;
        public static int style_7f130289 = 2131952265;
        public static int style_7f1302b0 = 2131952304;
        public static int style_7f13037e = 2131952510;
        public static int style_7f1303b3 = 2131952563;
        public static int style_7f130028 = 2131951656;
        public static int style_7f13005d = 2131951709;
        public static int style_7f1300b8 = 2131951800;
        public static int style_7f130101 = 2131951873;
        public static int style_7f13022c = 2131952172;
        public static int style_7f13028a = 2131952266;
        public static int style_7f1302b1 = 2131952305;
        public static int style_7f13037f = 2131952511;
        public static int style_7f1303b4 = 2131952564;
        public static int style_7f130029 = 2131951657;
        public static int style_7f13005e = 2131951710;
        public static int style_7f1300b9 = 2131951801;
        public static int style_7f13010a = 2131951882;
        public static int style_7f13022d = 2131952173;
        public static int style_7f13028b = 2131952267;
        public static int style_7f1302b2 = 2131952306;
        public static int style_7f130380 = 2131952512;
        public static int style_7f1303b5 = 2131952565;
        public static int style_7f13002a = 2131951658;
        public static int style_7f130063 = 2131951715;
        public static int style_7f1300ba = 2131951802;
        public static int style_7f13010b = 2131951883;
        public static int style_7f13022e = 2131952174;
        public static int style_7f13028c = 2131952268;
        public static int style_7f1302b3 = 2131952307;
        public static int style_7f130381 = 2131952513;
        public static int style_7f1303b6 = 2131952566;
        public static int style_7f13002b = 2131951659;
        public static int style_7f13005f = 2131951711;
        public static int style_7f1300bb = 2131951803;
        public static int style_7f130111 = 2131951889;
        public static int style_7f13022f = 2131952175;
        public static int style_7f13028d = 2131952269;
        public static int style_7f1302b4 = 2131952308;
        public static int style_7f130382 = 2131952514;
        public static int style_7f1303b7 = 2131952567;
        public static int style_7f13002c = 2131951660;
        public static int style_7f130061 = 2131951713;
        public static int style_7f1300bc = 2131951804;
        public static int style_7f130112 = 2131951890;
        public static int style_7f130230 = 2131952176;
        public static int style_7f13028e = 2131952270;
        public static int style_7f1302b5 = 2131952309;
        public static int style_7f130383 = 2131952515;
        public static int style_7f1303b8 = 2131952568;
        public static int style_7f13002d = 2131951661;
        public static int style_7f130062 = 2131951714;
        public static int style_7f1300bd = 2131951805;
        public static int style_7f130113 = 2131951891;
        public static int style_7f130231 = 2131952177;
        public static int style_7f13028f = 2131952271;
        public static int style_7f1302b6 = 2131952310;
        public static int style_7f130384 = 2131952516;
        public static int style_7f1303b9 = 2131952569;
        public static int style_7f13002e = 2131951662;
        public static int style_7f130064 = 2131951716;
        public static int style_7f1300c3 = 2131951811;
        public static int style_7f130171 = 2131951985;
        public static int style_7f130232 = 2131952178;
        public static int style_7f130290 = 2131952272;
        public static int style_7f1302cf = 2131952335;
        public static int style_7f130385 = 2131952517;
        public static int style_7f1303bb = 2131952571;
        public static int style_7f13002f = 2131951663;
        public static int style_7f130065 = 2131951717;
        public static int style_7f1300c4 = 2131951812;
        public static int style_7f130172 = 2131951986;
        public static int style_7f130233 = 2131952179;
        public static int style_7f130291 = 2131952273;
        public static int style_7f1302d0 = 2131952336;
        public static int style_7f130386 = 2131952518;
        public static int style_7f130451 = 2131952721;
        public static int style_7f130030 = 2131951664;
        public static int style_7f130066 = 2131951718;
        public static int style_7f1300be = 2131951806;
        public static int style_7f130173 = 2131951987;
        public static int style_7f130234 = 2131952180;
        public static int style_7f130292 = 2131952274;
        public static int style_7f1302d1 = 2131952337;
        public static int style_7f130387 = 2131952519;
        public static int style_7f130452 = 2131952722;
        public static int style_7f130031 = 2131951665;
        public static int style_7f130067 = 2131951719;
        public static int style_7f1300bf = 2131951807;
        public static int style_7f130174 = 2131951988;
        public static int style_7f130235 = 2131952181;
        public static int style_7f130298 = 2131952280;
        public static int style_7f1302d2 = 2131952338;
        public static int style_7f130388 = 2131952520;
        public static int style_7f130454 = 2131952724;
        public static int style_7f130032 = 2131951666;
        public static int style_7f130068 = 2131951720;
        public static int style_7f1300c0 = 2131951808;
        public static int style_7f130175 = 2131951989;
        public static int style_7f130236 = 2131952182;
        public static int style_7f130299 = 2131952281;
        public static int style_7f1302e3 = 2131952355;
        public static int style_7f130389 = 2131952521;
        public static int style_7f130455 = 2131952725;
        public static int style_7f130033 = 2131951667;
        public static int style_7f13006d = 2131951725;
        public static int style_7f1300c1 = 2131951809;
        public static int style_7f130176 = 2131951990;
        public static int style_7f130237 = 2131952183;
        public static int style_7f13029a = 2131952282;
        public static int style_7f1302eb = 2131952363;
        public static int style_7f13038a = 2131952522;
        public static int style_7f130458 = 2131952728;
        public static int style_7f130034 = 2131951668;
        public static int style_7f130069 = 2131951721;
        public static int style_7f1300c2 = 2131951810;
        public static int style_7f130177 = 2131951991;
        public static int style_7f130238 = 2131952184;
        /**
         * 0x300 is 768, giving 2131952384, yet it is declared before style_7f1302e4 (2131952356),
         * so source order does not follow value order.
         */
        public static int style_7f130300 = 2131952384;
        public static int style_7f1302e4 = 2131952356;
        public static int style_7f13038b = 2131952523;
        public static int style_7f130459 = 2131952729;
        public static int style_7f130035 = 2131951669;
        public static int style_7f13006b = 2131951723;
        public static int style_7f1300c5 = 2131951813;
        public static int style_7f130178 = 2131951992;
        public static int style_7f130239 = 2131952185;
        public static int style_7f130301 = 2131952385;
        public static int style_7f1302e9 = 2131952361;
        public static int style_7f13038c = 2131952524;
        public static int style_7f13045a = 2131952730;
        public static int style_7f130036 = 2131951670;
        public static int style_7f13006c = 2131951724;
        public static int style_7f1300c6 = 2131951814;
        public static int style_7f130179 = 2131951993;
        public static int style_7f13023a = 2131952186;
        public static int style_7f130302 = 2131952386;
        public static int style_7f1302ec = 2131952364;
        public static int style_7f13038d = 2131952525;
        public static int style_7f13045b = 2131952731;
        public static int style_7f130037 = 2131951671;
        public static int style_7f13008f = 2131951759;
        public static int style_7f1300c7 = 2131951815;
        public static int style_7f13017a = 2131951994;
        public static int style_7f13023b = 2131952187;
        public static int style_7f130303 = 2131952387;
        public static int style_7f1302ee = 2131952366;
        public static int style_7f13038e = 2131952526;
        public static int style_7f13045c = 2131952732;
        public static int style_7f130038 = 2131951672;
        public static int style_7f130090 = 2131951760;
        public static int style_7f1300c8 = 2131951816;
        public static int style_7f13017b = 2131951995;
        public static int style_7f13023c = 2131952188;
        public static int style_7f130306 = 2131952390;
        public static int style_7f1302ef = 2131952367;
        public static int style_7f13038f = 2131952527;
        public static int style_7f13045d = 2131952733;
        /**
         * Zero offset, so this equals the style base 2131951616, the lowest style value.
         */
        public static int style_7f130000 = 2131951616;
        public static int style_7f130039 = 2131951673;
        public static int style_7f130084 = 2131951748;
        public static int style_7f1300c9 = 2131951817;
        public static int style_7f13017c = 2131951996;
        public static int style_7f13023d = 2131952189;
        public static int style_7f130307 = 2131952391;
        public static int style_7f1302f0 = 2131952368;
        public static int style_7f130390 = 2131952528;
        public static int style_7f13045e = 2131952734;
        public static int style_7f130001 = 2131951617;
        public static int style_7f13003a = 2131951674;
        public static int style_7f130085 = 2131951749;
        public static int style_7f1300ca = 2131951818;
        public static int style_7f13017d = 2131951997;
        public static int style_7f13023e = 2131952190;
        public static int style_7f130308 = 2131952392;
        public static int style_7f1302f1 = 2131952369;
        public static int style_7f130391 = 2131952529;
        public static int style_7f130460 = 2131952736;
        public static int style_7f130003 = 2131951619;
        public static int style_7f13003b = 2131951675;
        public static int style_7f130086 = 2131951750;
        public static int style_7f1300cb = 2131951819;
        public static int style_7f13017e = 2131951998;
        public static int style_7f13023f = 2131952191;
        public static int style_7f13033b = 2131952443;
        public static int style_7f1302f2 = 2131952370;
        public static int style_7f130392 = 2131952530;
        public static int style_7f130461 = 2131952737;
        public static int style_7f130004 = 2131951620;
        public static int style_7f13003c = 2131951676;
        public static int style_7f130088 = 2131951752;
        public static int style_7f1300cc = 2131951820;
        public static int style_7f13019e = 2131952030;
        public static int style_7f130240 = 2131952192;
        public static int style_7f13033c = 2131952444;
        public static int style_7f1302fa = 2131952378;
        public static int style_7f130393 = 2131952531;
        public static int style_7f130463 = 2131952739;
        public static int style_7f130005 = 2131951621;
        public static int style_7f13003d = 2131951677;
        public static int style_7f130089 = 2131951753;
        public static int style_7f1300cd = 2131951821;
        public static int style_7f13019f = 2131952031;
        public static int style_7f130241 = 2131952193;
        public static int style_7f130347 = 2131952455;
        public static int style_7f1302f3 = 2131952371;
        public static int style_7f130394 = 2131952532;
        public static int style_7f130464 = 2131952740;
        public static int style_7f130006 = 2131951622;
        public static int style_7f13003e = 2131951678;
        public static int style_7f13008a = 2131951754;
        public static int style_7f1300ce = 2131951822;
        public static int style_7f1301a0 = 2131952032;
        public static int style_7f130242 = 2131952194;
        public static int style_7f130348 = 2131952456;
        public static int style_7f1302f8 = 2131952376;
        public static int style_7f130395 = 2131952533;
        public static int style_7f130465 = 2131952741;
        public static int style_7f130008 = 2131951624;
        public static int style_7f13003f = 2131951679;
        public static int style_7f13008b = 2131951755;
        public static int style_7f1300cf = 2131951823;
        public static int style_7f1301a1 = 2131952033;
        public static int style_7f130243 = 2131952195;
        public static int style_7f13034a = 2131952458;
        public static int style_7f1302fc = 2131952380;
        public static int style_7f130396 = 2131952534;
        public static int style_7f13046b = 2131952747;
        public static int style_7f130009 = 2131951625;
        public static int style_7f130044 = 2131951684;
        public static int style_7f13009a = 2131951770;
        public static int style_7f1300d0 = 2131951824;
        public static int style_7f1301a2 = 2131952034;
        public static int style_7f130244 = 2131952196;
        public static int style_7f13034b = 2131952459;
        public static int style_7f1302fd = 2131952381;
        public static int style_7f130397 = 2131952535;
        public static int style_7f130467 = 2131952743;
        public static int style_7f13000a = 2131951626;
        public static int style_7f130045 = 2131951685;
        public static int style_7f130092 = 2131951762;
        public static int style_7f1300d1 = 2131951825;
        public static int style_7f1301a3 = 2131952035;
        public static int style_7f130245 = 2131952197;
        public static int style_7f13034d = 2131952461;
        public static int style_7f1302fe = 2131952382;
        public static int style_7f130398 = 2131952536;
        public static int style_7f130468 = 2131952744;
        public static int style_7f13000b = 2131951627;
        public static int style_7f130046 = 2131951686;
        public static int style_7f130093 = 2131951763;
        public static int style_7f1300d2 = 2131951826;
        public static int style_7f1301a4 = 2131952036;
        public static int style_7f130246 = 2131952198;
        public static int style_7f130358 = 2131952472;
        public static int style_7f1302ff = 2131952383;
        public static int style_7f130399 = 2131952537;
        public static int style_7f130469 = 2131952745;
        public static int style_7f13000c = 2131951628;
        public static int style_7f13006e = 2131951726;
        public static int style_7f130094 = 2131951764;
        public static int style_7f1300d3 = 2131951827;
        public static int style_7f1301a5 = 2131952037;
        public static int style_7f130247 = 2131952199;
        public static int style_7f130359 = 2131952473;
        public static int style_7f130366 = 2131952486;
        public static int style_7f13039a = 2131952538;
        public static int style_7f13046a = 2131952746;
        public static int style_7f13000d = 2131951629;
        public static int style_7f13006f = 2131951727;
        public static int style_7f130095 = 2131951765;
        public static int style_7f1300d4 = 2131951828;
        public static int style_7f1301a6 = 2131952038;
        public static int style_7f130248 = 2131952200;
        public static int style_7f13035a = 2131952474;
        public static int style_7f130367 = 2131952487;
        public static int style_7f13039b = 2131952539;
        public static int style_7f130476 = 2131952758;
        public static int style_7f13000f = 2131951631;
        public static int style_7f130070 = 2131951728;
        public static int style_7f13009d = 2131951773;
        public static int style_7f1300d5 = 2131951829;
        public static int style_7f1301ac = 2131952044;
        public static int style_7f130249 = 2131952201;
        public static int style_7f13035b = 2131952475;
        public static int style_7f130368 = 2131952488;
        public static int style_7f13039c = 2131952540;
        public static int style_7f130497 = 2131952791;
        public static int style_7f13000e = 2131951630;
        public static int style_7f130071 = 2131951729;
        public static int style_7f13009e = 2131951774;
        public static int style_7f1300d6 = 2131951830;
        public static int style_7f1301a7 = 2131952039;
        public static int style_7f13024a = 2131952202;
        public static int style_7f13035c = 2131952476;
        public static int style_7f130369 = 2131952489;
        public static int style_7f13039d = 2131952541;
        public static int style_7f13049f = 2131952799;
        public static int style_7f130013 = 2131951635;
        public static int style_7f130072 = 2131951730;
        public static int style_7f13009f = 2131951775;
        public static int style_7f1300d7 = 2131951831;
        public static int style_7f1301a8 = 2131952040;
        public static int style_7f13024b = 2131952203;
        public static int style_7f13029b = 2131952283;
        public static int style_7f13036a = 2131952490;
        public static int style_7f13039e = 2131952542;
        public static int style_7f1304a0 = 2131952800;
        public static int style_7f130014 = 2131951636;
        public static int style_7f130073 = 2131951731;
        public static int style_7f1300a0 = 2131951776;
        public static int style_7f1300d8 = 2131951832;
        public static int style_7f1301a9 = 2131952041;
        public static int style_7f13024c = 2131952204;
        public static int style_7f13029c = 2131952284;
        public static int style_7f13036b = 2131952491;
        public static int style_7f13039f = 2131952543;
        public static int style_7f1304a2 = 2131952802;
        public static int style_7f130015 = 2131951637;
        public static int style_7f130074 = 2131951732;
        public static int style_7f1300a5 = 2131951781;
        public static int style_7f1300d9 = 2131951833;
        public static int style_7f1301aa = 2131952042;
        public static int style_7f13024d = 2131952205;
        public static int style_7f13029d = 2131952285;
        public static int style_7f13036c = 2131952492;
        public static int style_7f1303a0 = 2131952544;
        public static int style_7f1304a3 = 2131952803;
        public static int style_7f130016 = 2131951638;
        public static int style_7f130079 = 2131951737;
        public static int style_7f1300a6 = 2131951782;
        public static int style_7f1300da = 2131951834;
        public static int style_7f1301ab = 2131952043;
        public static int style_7f13024e = 2131952206;
        public static int style_7f13029e = 2131952286;
        public static int style_7f13036d = 2131952493;
        public static int style_7f1303a1 = 2131952545;
        public static int style_7f1304a5 = 2131952805;
        public static int style_7f130017 = 2131951639;
        public static int style_7f13007a = 2131951738;
        public static int style_7f1300a7 = 2131951783;
        public static int style_7f1300db = 2131951835;
        public static int style_7f1301ad = 2131952045;
        public static int style_7f13024f = 2131952207;
        public static int style_7f13029f = 2131952287;
        public static int style_7f13036e = 2131952494;
        public static int style_7f1303a2 = 2131952546;
        public static int style_7f1304a6 = 2131952806;
        public static int style_7f130018 = 2131951640;
        public static int style_7f130047 = 2131951687;
        public static int style_7f1300a8 = 2131951784;
        public static int style_7f1300dc = 2131951836;
        public static int style_7f1301ae = 2131952046;
        public static int style_7f130251 = 2131952209;
        public static int style_7f1302a2 = 2131952290;
        public static int style_7f13036f = 2131952495;
        public static int style_7f1303a3 = 2131952547;
        public static int style_7f1304a7 = 2131952807;
        public static int style_7f130019 = 2131951641;
        public static int style_7f130048 = 2131951688;
        public static int style_7f1300a9 = 2131951785;
        public static int style_7f1300dd = 2131951837;
        public static int style_7f1301e2 = 2131952098;
        public static int style_7f130254 = 2131952212;
        public static int style_7f1302a0 = 2131952288;
        public static int style_7f130370 = 2131952496;
        public static int style_7f1303a4 = 2131952548;
        public static int style_7f1304a8 = 2131952808;
        public static int style_7f13001a = 2131951642;
        public static int style_7f130049 = 2131951689;
        public static int style_7f1300ae = 2131951790;
        public static int style_7f1300de = 2131951838;
        public static int style_7f13021e = 2131952158;
        public static int style_7f130256 = 2131952214;
        public static int style_7f1302a1 = 2131952289;
        public static int style_7f130371 = 2131952497;
        public static int style_7f1303a5 = 2131952549;
        public static int style_7f1304a9 = 2131952809;
        public static int style_7f13001b = 2131951643;
        public static int style_7f13004d = 2131951693;
        public static int style_7f1300aa = 2131951786;
        public static int style_7f1300df = 2131951839;
        public static int style_7f13021f = 2131952159;
        public static int style_7f130258 = 2131952216;
        public static int style_7f1302a3 = 2131952291;
        public static int style_7f130377 = 2131952503;
        public static int style_7f1303a6 = 2131952550;
        public static int style_7f1304aa = 2131952810;
        public static int style_7f13001c = 2131951644;
        public static int style_7f13004a = 2131951690;
        public static int style_7f1300ab = 2131951787;
        public static int style_7f1300e0 = 2131951840;
        public static int style_7f130220 = 2131952160;
        public static int style_7f130259 = 2131952217;
        public static int style_7f1302a4 = 2131952292;
        public static int style_7f130378 = 2131952504;
        public static int style_7f1303a7 = 2131952551;
        public static int style_7f1304ad = 2131952813;
        public static int style_7f13001d = 2131951645;
        public static int style_7f13004b = 2131951691;
        public static int style_7f1300ac = 2131951788;
        public static int style_7f1300e1 = 2131951841;
        public static int style_7f130221 = 2131952161;
        public static int style_7f13025a = 2131952218;
        public static int style_7f1302a7 = 2131952295;
        public static int style_7f130372 = 2131952498;
        public static int style_7f1303a8 = 2131952552;
        public static int style_7f1304ae = 2131952814;
        public static int style_7f13001e = 2131951646;
        public static int style_7f13004c = 2131951692;
        public static int style_7f1300ad = 2131951789;
        public static int style_7f1300e2 = 2131951842;
        public static int style_7f130222 = 2131952162;
        public static int style_7f13025b = 2131952219;
        public static int style_7f1302a5 = 2131952293;
        public static int style_7f130373 = 2131952499;
        public static int style_7f1303a9 = 2131952553;
        /**
         * 0x4bc is 1212, giving 2131952828, five below style_7f1304c1.
         */
        public static int style_7f1304bc = 2131952828;
    }

    /**
     * 可样式化</br>
     * 每个属性组名为"styleable_首个属性的十六进制值_属性个数"，其后的字段为该组中各属性的下标
     */
    public static final class Styleables {
        /**
         * Name check: the first element 2130968659 minus the attribute base 2130968576 is 83,
         * which is 0x53, and the literal holds 29 values. The values ascend and each matches an
         * attr_ field above; position 28 is 2130969920, attr_7f040540. The array is one shared
         * object, so writing an element changes it for every reader.
         */
        public static int[] styleable_7f040053_29 = {2130968659, 2130968666, 2130968667, 2130968878, 2130968879,
                2130968880, 2130968881, 2130968882, 2130968883, 2130968926, 2130968953, 2130968954, 2130968996,
                2130969130, 2130969137, 2130969145, 2130969146, 2130969150, 2130969173, 2130969198, 2130969324,
                2130969434, 2130969536, 2130969556, 2130969557, 2130969761, 2130969765, 2130969907, 2130969920};
        /**
         * Has no initializer, so Java gives it 0, the first position;
         * styleable_7f040053_29[styleable_7f040053_29_0] yields 2130968659. Each group's _0 field
         * below relies on the same default.
         */
        public static int styleable_7f040053_29_0;
        /**
         * Each index field equals its own trailing number; an index is only meaningful with the
         * array of its own group, because the same attribute can sit at different positions in
         * different arrays.
         */
        public static int styleable_7f040053_29_1 = 1;
        public static int styleable_7f040053_29_2 = 2;
        public static int styleable_7f040053_29_3 = 3;
        public static int styleable_7f040053_29_4 = 4;
        public static int styleable_7f040053_29_5 = 5;
        public static int styleable_7f040053_29_6 = 6;
        public static int styleable_7f040053_29_7 = 7;
        public static int styleable_7f040053_29_8 = 8;
        public static int styleable_7f040053_29_9 = 9;
        public static int styleable_7f040053_29_10 = 10;
        public static int styleable_7f040053_29_11 = 11;
        public static int styleable_7f040053_29_12 = 12;
        public static int styleable_7f040053_29_13 = 13;
        public static int styleable_7f040053_29_14 = 14;
        public static int styleable_7f040053_29_15 = 15;
        public static int styleable_7f040053_29_16 = 16;
        public static int styleable_7f040053_29_17 = 17;
        public static int styleable_7f040053_29_18 = 18;
        public static int styleable_7f040053_29_19 = 19;
        public static int styleable_7f040053_29_20 = 20;
        public static int styleable_7f040053_29_21 = 21;
        public static int styleable_7f040053_29_22 = 22;
        public static int styleable_7f040053_29_23 = 23;
        public static int styleable_7f040053_29_24 = 24;
        public static int styleable_7f040053_29_25 = 25;
        public static int styleable_7f040053_29_26 = 26;
        public static int styleable_7f040053_29_27 = 27;
        /**
         * The highest index, 28, is the length minus one; any index of 29 or more on this array
         * throws ArrayIndexOutOfBoundsException.
         */
        public static int styleable_7f040053_29_28 = 28;

        /**
         * 16842931 minus 0x01010000 (16842752) is 179, which is 0xb3, giving the name's hex; the
         * 0x0101 prefix differs from the 0x7f prefix of the fields in the other nested classes.
         * Four groups start with this value (_1, _7, _4, _35), so the length suffix keeps their
         * names apart.
         */
        public static int[] styleable_010100b3_1 = {16842931};
        /**
         * Defaults to 0, the only valid position in a one-element array.
         */
        public static int styleable_010100b3_1_0;

        /**
         * 16843071 minus 16842752 is 319, which is 0x13f; the same value opens
         * styleable_0101013f_13, also at position 0.
         */
        public static int[] styleable_0101013f_1 = {16843071};
        public static int styleable_0101013f_1_0;

        /**
         * A zero-length array has no first element to name it by, so it carries a word instead of
         * a hex prefix and no index fields follow; iterating over it does nothing, while any
         * indexed read throws ArrayIndexOutOfBoundsException.
         */
        public static int[] styleable_empty = new int[0];

        /**
         * Same first element as the 29-value group but only six values, and four of them appear in
         * that group at other positions: 2130969920 is position 5 here (styleable_7f040053_6_5)
         * and position 28 there, so indices from one group do not carry over to the other.
         */
        public static int[] styleable_7f040053_6 = {2130968659, 2130968666, 2130968816, 2130969130, 2130969765,
                2130969920};
        public static int styleable_7f040053_6_0;
        public static int styleable_7f040053_6_1 = 1;
        public static int styleable_7f040053_6_2 = 2;
        public static int styleable_7f040053_6_3 = 3;
        public static int styleable_7f040053_6_4 = 4;
        public static int styleable_7f040053_6_5 = 5;

        public static int[] styleable_7f0401be_2 = {2130969022, 2130969180};
        public static int styleable_7f0401be_2_0;
        /**
         * Selects 2130969180, attr_7f04025c, the second and last element.
         */
        public static int styleable_7f0401be_2_1 = 1;

        /**
         * One 0x0101 value, 16842994 (16842752 + 242, which is 0xf2), precedes seven attribute
         * values; since 16842994 is far below 2130968576, the array stays ascending with that
         * value first.
         */
        public static int[] styleable_010100f2_8 = {16842994, 2130968733, 2130968734, 2130969313, 2130969314,
                2130969424, 2130969635, 2130969651};
        public static int styleable_010100f2_8_0;
        public static int styleable_010100f2_8_1 = 1;
        public static int styleable_010100f2_8_2 = 2;
        public static int styleable_010100f2_8_3 = 3;
        public static int styleable_010100f2_8_4 = 4;
        public static int styleable_010100f2_8_5 = 5;
        public static int styleable_010100f2_8_6 = 6;
        public static int styleable_010100f2_8_7 = 7;

        /**
         * All six values carry the 0x0101 prefix, the first being 16842752 + 284 = 16843036, which
         * is 0x11c. styleable_0101011c_6_second further down holds the same six numbers in a
         * separate array object, so changing an element of one leaves the other unchanged.
         */
        public static int[] styleable_0101011c_6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static int styleable_0101011c_6_0;
        public static int styleable_0101011c_6_1 = 1;
        public static int styleable_0101011c_6_2 = 2;
        public static int styleable_0101011c_6_3 = 3;
        public static int styleable_0101011c_6_4 = 4;
        public static int styleable_0101011c_6_5 = 5;

        /**
         * 16842960 is 16842752 + 208, which is 0xd0; its second value 16843161 is the first value
         * of styleable_01010199_4, so the same number is position 1 here and position 0 there.
         */
        public static int[] styleable_010100d0_2 = {16842960, 16843161};
        public static int styleable_010100d0_2_0;
        public static int styleable_010100d0_2_1 = 1;

        /**
         * 16843161 minus 16842752 is 409, which is 0x199; the last three values, 16843849 to
         * 16843851, are consecutive at positions 1 to 3.
         */
        public static int[] styleable_01010199_4 = {16843161, 16843849, 16843850, 16843851};
        public static int styleable_01010199_4_0;
        public static int styleable_01010199_4_1 = 1;
        public static int styleable_01010199_4_2 = 2;
        public static int styleable_01010199_4_3 = 3;

        /**
         * Three 0x0101 values, starting at 16842964 (0xd4 over 16842752), precede five attribute
         * values; styleable_010100d4_21 and styleable_010100d4_3 start with the same number, and
         * the length suffix alone separates the three names.
         */
        public static int[] styleable_010100d4_8 = {16842964, 16843919, 16844096, 2130968996, 2130969036, 2130969303,
                2130969304, 2130969751};
        public static int styleable_010100d4_8_0;
        public static int styleable_010100d4_8_1 = 1;
        public static int styleable_010100d4_8_2 = 2;
        public static int styleable_010100d4_8_3 = 3;
        public static int styleable_010100d4_8_4 = 4;
        public static int styleable_010100d4_8_5 = 5;
        public static int styleable_010100d4_8_6 = 6;
        public static int styleable_010100d4_8_7 = 7;

        /**
         * 2130969745 is attr_7f040491 (0x491 is 1169 over the base). The values skip 2130969747,
         * so positions are not offsets: styleable_7f040491_4_2 is 2 yet selects 2130969748,
         * attr_7f040494.
         */
        public static int[] styleable_7f040491_4 = {2130969745, 2130969746, 2130969748, 2130969749};
        public static int styleable_7f040491_4_0;
        public static int styleable_7f040491_4_1 = 1;
        public static int styleable_7f040491_4_2 = 2;
        public static int styleable_7f040491_4_3 = 3;

        /**
         * 2130969297 is the base plus 721, which is 0x2d1; the three values are consecutive, so
         * position i holds 2130969297 + i.
         */
        public static int[] styleable_7f0402d1_3 = {2130969297, 2130969298, 2130969299};
        public static int styleable_7f0402d1_3_0;
        public static int styleable_7f0402d1_3_1 = 1;
        public static int styleable_7f0402d1_3_2 = 2;

        /**
         * 16843033 (0x119 over 16842752) is followed by three attribute values; 2130969905 and
         * 2130969906 at positions 2 and 3 are attr_7f040531 and attr_7f040532.
         */
        public static int[] styleable_01010119_4 = {16843033, 2130969678, 2130969905, 2130969906};
        public static int styleable_01010119_4_0;
        public static int styleable_01010119_4_1 = 1;
        public static int styleable_01010119_4_2 = 2;
        public static int styleable_01010119_4_3 = 3;

        /**
         * 16843074 minus 16842752 is 322, which is 0x142; positions 1 to 3 hold the consecutive
         * values 2130969898 to 2130969900, attr_7f04052a to attr_7f04052c.
         */
        public static int[] styleable_01010142_4 = {16843074, 2130969898, 2130969899, 2130969900};
        public static int styleable_01010142_4_0;
        public static int styleable_01010142_4_1 = 1;
        public static int styleable_01010142_4_2 = 2;
        public static int styleable_01010142_4_3 = 3;

        /**
         * All seven values carry the 0x0101 prefix, and 16842804 is 16842752 + 52, which is 0x34.
         * Four groups start with 16842804 (_7, _22, _42 and _3), distinguished only by their
         * length suffix.
         */
        public static int[] styleable_01010034_7 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
                16843667};
        public static int styleable_01010034_7_0;
        public static int styleable_01010034_7_1 = 1;
        public static int styleable_01010034_7_2 = 2;
        public static int styleable_01010034_7_3 = 3;
        public static int styleable_01010034_7_4 = 4;
        public static int styleable_01010034_7_5 = 5;
        public static int styleable_01010034_7_6 = 6;

        /**
         * One 0x0101 value and then 21 attribute values from 2130968652 to 2130969874, ascending,
         * for 22 in all; position 1 is 2130968652, attr_7f04004c, selected by
         * styleable_01010034_22_1.
         */
        public static int[] styleable_01010034_22 = {16842804, 2130968652, 2130968653, 2130968654, 2130968655,
                2130968656, 2130968966, 2130968967, 2130968968, 2130968969, 2130968971, 2130968972, 2130968973,
                2130968974, 2130969000, 2130969069, 2130969102, 2130969111, 2130969226, 2130969306, 2130969819,
                2130969874};
        /**
         * Selects 16842804, the only 0x0101 value here; positions 1 to 21 all hold attribute
         * values.
         */
        public static int styleable_01010034_22_0;
        public static int styleable_01010034_22_1 = 1;
        public static int styleable_01010034_22_2 = 2;
        public static int styleable_01010034_22_3 = 3;
        public static int styleable_01010034_22_4 = 4;
        public static int styleable_01010034_22_5 = 5;
        public static int styleable_01010034_22_6 = 6;
        public static int styleable_01010034_22_7 = 7;
        public static int styleable_01010034_22_8 = 8;
        public static int styleable_01010034_22_9 = 9;
        public static int styleable_01010034_22_10 = 10;
        public static int styleable_01010034_22_11 = 11;
        public static int styleable_01010034_22_12 = 12;
        public static int styleable_01010034_22_13 = 13;
        public static int styleable_01010034_22_14 = 14;
        public static int styleable_01010034_22_15 = 15;
        public static int styleable_01010034_22_16 = 16;
        public static int styleable_01010034_22_17 = 17;
        public static int styleable_01010034_22_18 = 18;
        public static int styleable_01010034_22_19 = 19;
        public static int styleable_01010034_22_20 = 20;
        public static int styleable_01010034_22_21 = 21;

        /**
         * Two 0x0101 values, 16842839 (0x57 over 16842752) and 16842926, followed by 125 attribute
         * values ending at 2130970068; 2 + 125 = 127 matches the suffix, and the index fields run
         * from 0 to 126.
         */
        public static int[] styleable_01010057_127 = {16842839, 16842926, 2130968582, 2130968583, 2130968584,
                2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592,
                2130968593, 2130968594, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
                2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
                2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968619, 2130968624, 2130968625,
                2130968626, 2130968627, 2130968651, 2130968702, 2130968726, 2130968727, 2130968728, 2130968729,
                2130968730, 2130968735, 2130968736, 2130968763, 2130968773, 2130968829, 2130968830, 2130968831,
                2130968833, 2130968834, 2130968835, 2130968836, 2130968853, 2130968855, 2130968865, 2130968893,
                2130968944, 2130968949, 2130968950, 2130968956, 2130968961, 2130968978, 2130968979, 2130968992,
                2130968993, 2130968995, 2130969145, 2130969163, 2130969309, 2130969310, 2130969311, 2130969312,
                2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
                2130969323, 2130969505, 2130969506, 2130969507, 2130969535, 2130969537, 2130969565, 2130969567,
                2130969568, 2130969569, 2130969604, 2130969612, 2130969614, 2130969615, 2130969665, 2130969666,
                2130969781, 2130969842, 2130969844, 2130969845, 2130969846, 2130969848, 2130969849, 2130969850,
                2130969851, 2130969862, 2130969863, 2130969958, 2130969959, 2130969961, 2130969962, 2130970004,
                2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064, 2130970065, 2130970066,
                2130970067, 2130970068};
        public static int styleable_01010057_127_0;
        public static int styleable_01010057_127_1 = 1;
        public static int styleable_01010057_127_2 = 2;
        public static int styleable_01010057_127_3 = 3;
        public static int styleable_01010057_127_4 = 4;
        public static int styleable_01010057_127_5 = 5;
        public static int styleable_01010057_127_6 = 6;
        public static int styleable_01010057_127_7 = 7;
        public static int styleable_01010057_127_8 = 8;
        public static int styleable_01010057_127_9 = 9;
        public static int styleable_01010057_127_10 = 10;
        public static int styleable_01010057_127_11 = 11;
        public static int styleable_01010057_127_12 = 12;
        public static int styleable_01010057_127_13 = 13;
        public static int styleable_01010057_127_14 = 14;
        public static int styleable_01010057_127_15 = 15;
        public static int styleable_01010057_127_16 = 16;
        public static int styleable_01010057_127_17 = 17;
        public static int styleable_01010057_127_18 = 18;
        public static int styleable_01010057_127_19 = 19;
        public static int styleable_01010057_127_20 = 20;
        public static int styleable_01010057_127_21 = 21;
        public static int styleable_01010057_127_22 = 22;
        public static int styleable_01010057_127_23 = 23;
        public static int styleable_01010057_127_24 = 24;
        public static int styleable_01010057_127_25 = 25;
        public static int styleable_01010057_127_26 = 26;
        public static int styleable_01010057_127_27 = 27;
        public static int styleable_01010057_127_28 = 28;
        public static int styleable_01010057_127_29 = 29;
        public static int styleable_01010057_127_30 = 30;
        public static int styleable_01010057_127_31 = 31;
        public static int styleable_01010057_127_32 = 32;
        public static int styleable_01010057_127_33 = 33;
        public static int styleable_01010057_127_34 = 34;
        public static int styleable_01010057_127_35 = 35;
        public static int styleable_01010057_127_36 = 36;
        public static int styleable_01010057_127_37 = 37;
        public static int styleable_01010057_127_38 = 38;
        public static int styleable_01010057_127_39 = 39;
        public static int styleable_01010057_127_40 = 40;
        public static int styleable_01010057_127_41 = 41;
        public static int styleable_01010057_127_42 = 42;
        public static int styleable_01010057_127_43 = 43;
        public static int styleable_01010057_127_44 = 44;
        public static int styleable_01010057_127_45 = 45;
        public static int styleable_01010057_127_46 = 46;
        public static int styleable_01010057_127_47 = 47;
        public static int styleable_01010057_127_48 = 48;
        public static int styleable_01010057_127_49 = 49;
        public static int styleable_01010057_127_50 = 50;
        public static int styleable_01010057_127_51 = 51;
        public static int styleable_01010057_127_52 = 52;
        public static int styleable_01010057_127_53 = 53;
        public static int styleable_01010057_127_54 = 54;
        public static int styleable_01010057_127_55 = 55;
        public static int styleable_01010057_127_56 = 56;
        public static int styleable_01010057_127_57 = 57;
        public static int styleable_01010057_127_58 = 58;
        public static int styleable_01010057_127_59 = 59;
        public static int styleable_01010057_127_60 = 60;
        public static int styleable_01010057_127_61 = 61;
        public static int styleable_01010057_127_62 = 62;
        public static int styleable_01010057_127_63 = 63;
        public static int styleable_01010057_127_64 = 64;
        public static int styleable_01010057_127_65 = 65;
        public static int styleable_01010057_127_66 = 66;
        public static int styleable_01010057_127_67 = 67;
        public static int styleable_01010057_127_68 = 68;
        public static int styleable_01010057_127_69 = 69;
        public static int styleable_01010057_127_70 = 70;
        public static int styleable_01010057_127_71 = 71;
        public static int styleable_01010057_127_72 = 72;
        public static int styleable_01010057_127_73 = 73;
        public static int styleable_01010057_127_74 = 74;
        public static int styleable_01010057_127_75 = 75;
        public static int styleable_01010057_127_76 = 76;
        public static int styleable_01010057_127_77 = 77;
        public static int styleable_01010057_127_78 = 78;
        public static int styleable_01010057_127_79 = 79;
        public static int styleable_01010057_127_80 = 80;
        public static int styleable_01010057_127_81 = 81;
        public static int styleable_01010057_127_82 = 82;
        public static int styleable_01010057_127_83 = 83;
        public static int styleable_01010057_127_84 = 84;
        public static int styleable_01010057_127_85 = 85;
        public static int styleable_01010057_127_86 = 86;
        public static int styleable_01010057_127_87 = 87;
        public static int styleable_01010057_127_88 = 88;
        public static int styleable_01010057_127_89 = 89;
        public static int styleable_01010057_127_90 = 90;
        public static int styleable_01010057_127_91 = 91;
        public static int styleable_01010057_127_92 = 92;
        public static int styleable_01010057_127_93 = 93;
        public static int styleable_01010057_127_94 = 94;
        public static int styleable_01010057_127_95 = 95;
        public static int styleable_01010057_127_96 = 96;
        public static int styleable_01010057_127_97 = 97;
        public static int styleable_01010057_127_98 = 98;
        public static int styleable_01010057_127_99 = 99;
        public static int styleable_01010057_127_100 = 100;
        public static int styleable_01010057_127_101 = 101;
        public static int styleable_01010057_127_102 = 102;
        public static int styleable_01010057_127_103 = 103;
        public static int styleable_01010057_127_104 = 104;
        public static int styleable_01010057_127_105 = 105;
        public static int styleable_01010057_127_106 = 106;
        public static int styleable_01010057_127_107 = 107;
        public static int styleable_01010057_127_108 = 108;
        public static int styleable_01010057_127_109 = 109;
        public static int styleable_01010057_127_110 = 110;
        public static int styleable_01010057_127_111 = 111;
        public static int styleable_01010057_127_112 = 112;
        public static int styleable_01010057_127_113 = 113;
        public static int styleable_01010057_127_114 = 114;
        public static int styleable_01010057_127_115 = 115;
        public static int styleable_01010057_127_116 = 116;
        public static int styleable_01010057_127_117 = 117;
        public static int styleable_01010057_127_118 = 118;
        public static int styleable_01010057_127_119 = 119;
        public static int styleable_01010057_127_120 = 120;
        public static int styleable_01010057_127_121 = 121;
        public static int styleable_01010057_127_122 = 122;
        public static int styleable_01010057_127_123 = 123;
        public static int styleable_01010057_127_124 = 124;
        public static int styleable_01010057_127_125 = 125;
        /**
         * Position 126, the last, holds 2130970068, attr_7f0405d4; an index of 127 would fall past
         * the end.
         */
        public static int styleable_01010057_127_126 = 126;

        /**
         * 2130968668 minus the base is 92, which is 0x5c, attr_7f04005c; it opens this group's
         * name even though the same number sits at position 3 in styleable_0101011f_22.
         */
        public static int[] styleable_7f04005c_12 = {2130968668, 2130968996, 2130969053, 2130969054, 2130969055,
                2130969056, 2130969057, 2130969138, 2130969433, 2130969497, 2130969499, 2130969500};
        public static int styleable_7f04005c_12_0;
        public static int styleable_7f04005c_12_1 = 1;
        public static int styleable_7f04005c_12_2 = 2;
        public static int styleable_7f04005c_12_3 = 3;
        public static int styleable_7f04005c_12_4 = 4;
        public static int styleable_7f04005c_12_5 = 5;
        public static int styleable_7f04005c_12_6 = 6;
        public static int styleable_7f04005c_12_7 = 7;
        public static int styleable_7f04005c_12_8 = 8;
        public static int styleable_7f04005c_12_9 = 9;
        public static int styleable_7f04005c_12_10 = 10;
        public static int styleable_7f04005c_12_11 = 11;

        /**
         * 16843072 is 0x140 over 16842752 and also sits at position 1 in styleable_0101013f_13 and
         * styleable_010100af_30; the second value 2130969192 is attr_7f040268.
         */
        public static int[] styleable_01010140_2 = {16843072, 2130969192};
        public static int styleable_01010140_2_0;
        public static int styleable_01010140_2_1 = 1;

        /**
         * 16843039 is 16842752 + 287, which is 0x11f; three 0x0101 values precede 19 attribute
         * values, 3 + 19 = 22.
         */
        public static int[] styleable_0101011f_22 = {16843039, 16843040, 16843840, 2130968668, 2130968684,
                2130968685, 2130968686, 2130968687, 2130968688, 2130968690, 2130968691, 2130968692, 2130969120,
                2130969329, 2130969330, 2130969331, 2130969497, 2130969499, 2130969500, 2130969503, 2130969620,
                2130969623};
        public static int styleable_0101011f_22_0;
        public static int styleable_0101011f_22_1 = 1;
        public static int styleable_0101011f_22_2 = 2;
        public static int styleable_0101011f_22_3 = 3;
        public static int styleable_0101011f_22_4 = 4;
        public static int styleable_0101011f_22_5 = 5;
        public static int styleable_0101011f_22_6 = 6;
        public static int styleable_0101011f_22_7 = 7;
        public static int styleable_0101011f_22_8 = 8;
        public static int styleable_0101011f_22_9 = 9;
        public static int styleable_0101011f_22_10 = 10;
        public static int styleable_0101011f_22_11 = 11;
        public static int styleable_0101011f_22_12 = 12;
        public static int styleable_0101011f_22_13 = 13;
        public static int styleable_0101011f_22_14 = 14;
        public static int styleable_0101011f_22_15 = 15;
        public static int styleable_0101011f_22_16 = 16;
        public static int styleable_0101011f_22_17 = 17;
        public static int styleable_0101011f_22_18 = 18;
        public static int styleable_0101011f_22_19 = 19;
        public static int styleable_0101011f_22_20 = 20;
        public static int styleable_0101011f_22_21 = 21;

        /**
         * A single value, 2130968631 (0x37 over the base); its one index field keeps the default
         * 0.
         */
        public static int[] styleable_7f040037_1 = {2130968631};
        public static int styleable_7f040037_1_0;

        /**
         * Its first two values, 16843071 and 16843072, open styleable_0101013f_1 and
         * styleable_01010140_2; here they take positions 0 and 1, and eleven attribute values
         * follow, 2 + 11 = 13.
         */
        public static int[] styleable_0101013f_13 = {16843071, 16843072, 2130968739, 2130968740, 2130968741,
                2130968743, 2130968744, 2130968745, 2130968884, 2130968885, 2130968887, 2130968888, 2130968890};
        public static int styleable_0101013f_13_0;
        public static int styleable_0101013f_13_1 = 1;
        public static int styleable_0101013f_13_2 = 2;
        public static int styleable_0101013f_13_3 = 3;
        public static int styleable_0101013f_13_4 = 4;
        public static int styleable_0101013f_13_5 = 5;
        public static int styleable_0101013f_13_6 = 6;
        public static int styleable_0101013f_13_7 = 7;
        public static int styleable_0101013f_13_8 = 8;
        public static int styleable_0101013f_13_9 = 9;
        public static int styleable_0101013f_13_10 = 10;
        public static int styleable_0101013f_13_11 = 11;
        public static int styleable_0101013f_13_12 = 12;

        /**
         * Seven 0x0101 values (16842804 up to 16843237) and then 35 attribute values, 7 + 35 = 42,
         * ascending and ending at 2130969879, attr_7f040517.
         */
        public static int[] styleable_01010034_42 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
                16843237, 2130968766, 2130968767, 2130968771, 2130968772, 2130968774, 2130968775, 2130968776,
                2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968789,
                2130968790, 2130968791, 2130968793, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813,
                2130968814, 2130968815, 2130969012, 2130969136, 2130969151, 2130969156, 2130969586, 2130969620,
                2130969623, 2130969631, 2130969864, 2130969879};
        public static int styleable_01010034_42_0;
        public static int styleable_01010034_42_1 = 1;
        public static int styleable_01010034_42_2 = 2;
        public static int styleable_01010034_42_3 = 3;
        public static int styleable_01010034_42_4 = 4;
        public static int styleable_01010034_42_5 = 5;
        public static int styleable_01010034_42_6 = 6;
        public static int styleable_01010034_42_7 = 7;
        public static int styleable_01010034_42_8 = 8;
        public static int styleable_01010034_42_9 = 9;
        public static int styleable_01010034_42_10 = 10;
        public static int styleable_01010034_42_11 = 11;
        public static int styleable_01010034_42_12 = 12;
        public static int styleable_01010034_42_13 = 13;
        public static int styleable_01010034_42_14 = 14;
        public static int styleable_01010034_42_15 = 15;
        public static int styleable_01010034_42_16 = 16;
        public static int styleable_01010034_42_17 = 17;
        public static int styleable_01010034_42_18 = 18;
        public static int styleable_01010034_42_19 = 19;
        public static int styleable_01010034_42_20 = 20;
        public static int styleable_01010034_42_21 = 21;
        public static int styleable_01010034_42_22 = 22;
        public static int styleable_01010034_42_23 = 23;
        public static int styleable_01010034_42_24 = 24;
        public static int styleable_01010034_42_25 = 25;
        public static int styleable_01010034_42_26 = 26;
        public static int styleable_01010034_42_27 = 27;
        public static int styleable_01010034_42_28 = 28;
        public static int styleable_01010034_42_29 = 29;
        public static int styleable_01010034_42_30 = 30;
        public static int styleable_01010034_42_31 = 31;
        public static int styleable_01010034_42_32 = 32;
        public static int styleable_01010034_42_33 = 33;
        public static int styleable_01010034_42_34 = 34;
        public static int styleable_01010034_42_35 = 35;
        public static int styleable_01010034_42_36 = 36;
        public static int styleable_01010034_42_37 = 37;
        public static int styleable_01010034_42_38 = 38;
        public static int styleable_01010034_42_39 = 39;
        public static int styleable_01010034_42_40 = 40;
        /**
         * Position 41, the last, holds 2130969879.
         */
        public static int styleable_01010034_42_41 = 41;

        /**
         * 2130968765 is the base plus 189, which is 0xbd; positions 1 to 3 hold the consecutive
         * values 2130968785 to 2130968787, attr_7f0400d1 to attr_7f0400d3.
         */
        public static int[] styleable_7f0400bd_7 = {2130968765, 2130968785, 2130968786, 2130968787, 2130969617,
                2130969652, 2130969654};
        public static int styleable_7f0400bd_7_0;
        public static int styleable_7f0400bd_7_1 = 1;
        public static int styleable_7f0400bd_7_2 = 2;
        public static int styleable_7f0400bd_7_3 = 3;
        public static int styleable_7f0400bd_7_4 = 4;
        public static int styleable_7f0400bd_7_5 = 5;
        public static int styleable_7f0400bd_7_6 = 6;

        /**
         * Eighteen ascending values from 2130969679 (0x44f) to 2130969734. Compared with the
         * 22-value group below, 2130969698 does not occur here, so from position 8 on the two
         * disagree: 2130969709 is position 8 here and position 9 there.
         */
        public static int[] styleable_7f04044f_18 = {2130969679, 2130969680, 2130969684, 2130969685, 2130969686,
                2130969687, 2130969688, 2130969689, 2130969709, 2130969722, 2130969725, 2130969726, 2130969727,
                2130969728, 2130969729, 2130969730, 2130969731, 2130969734};
        public static int styleable_7f04044f_18_0;
        public static int styleable_7f04044f_18_1 = 1;
        public static int styleable_7f04044f_18_2 = 2;
        public static int styleable_7f04044f_18_3 = 3;
        public static int styleable_7f04044f_18_4 = 4;
        public static int styleable_7f04044f_18_5 = 5;
        public static int styleable_7f04044f_18_6 = 6;
        public static int styleable_7f04044f_18_7 = 7;
        /**
         * In this array position 8 selects 2130969709; the same number 8 in styleable_7f04044f_22
         * selects 2130969698.
         */
        public static int styleable_7f04044f_18_8 = 8;
        public static int styleable_7f04044f_18_9 = 9;
        public static int styleable_7f04044f_18_10 = 10;
        public static int styleable_7f04044f_18_11 = 11;
        public static int styleable_7f04044f_18_12 = 12;
        public static int styleable_7f04044f_18_13 = 13;
        public static int styleable_7f04044f_18_14 = 14;
        public static int styleable_7f04044f_18_15 = 15;
        public static int styleable_7f04044f_18_16 = 16;
        public static int styleable_7f04044f_18_17 = 17;

        /**
         * Same first element as the 18-value group; position 8 holds 2130969698, attr_7f040462,
         * which shifts each later element one place relative to that group.
         */
        public static int[] styleable_7f04044f_22 = {2130969679, 2130969680, 2130969684, 2130969685, 2130969686,
                2130969687, 2130969688, 2130969689, 2130969698, 2130969709, 2130969722, 2130969725, 2130969726,
                2130969727, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735,
                2130969736};
        public static int styleable_7f04044f_22_0;
        public static int styleable_7f04044f_22_1 = 1;
        public static int styleable_7f04044f_22_2 = 2;
        public static int styleable_7f04044f_22_3 = 3;
        public static int styleable_7f04044f_22_4 = 4;
        public static int styleable_7f04044f_22_5 = 5;
        public static int styleable_7f04044f_22_6 = 6;
        public static int styleable_7f04044f_22_7 = 7;
        /**
         * Position 8 here is 2130969698; styleable_7f04044f_22_9 is the index that reaches
         * 2130969709.
         */
        public static int styleable_7f04044f_22_8 = 8;
        public static int styleable_7f04044f_22_9 = 9;
        public static int styleable_7f04044f_22_10 = 10;
        public static int styleable_7f04044f_22_11 = 11;
        public static int styleable_7f04044f_22_12 = 12;
        public static int styleable_7f04044f_22_13 = 13;
        public static int styleable_7f04044f_22_14 = 14;
        public static int styleable_7f04044f_22_15 = 15;
        public static int styleable_7f04044f_22_16 = 16;
        public static int styleable_7f04044f_22_17 = 17;
        public static int styleable_7f04044f_22_18 = 18;
        public static int styleable_7f04044f_22_19 = 19;
        public static int styleable_7f04044f_22_20 = 20;
        public static int styleable_7f04044f_22_21 = 21;

        /**
         * 2130968820 is the base plus 244, which is 0xf4; all 23 values carry the 0x7f04 prefix,
         * the last being 2130969957, attr_7f040565 (0x565 is 1381).
         */
        public static int[] styleable_7f0400f4_23 = {2130968820, 2130968821, 2130968822, 2130968891, 2130969038,
                2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969052,
                2130969113, 2130969375, 2130969594, 2130969596, 2130969752, 2130969907, 2130969909, 2130969910,
                2130969917, 2130969957};
        public static int styleable_7f0400f4_23_0;
        public static int styleable_7f0400f4_23_1 = 1;
        public static int styleable_7f0400f4_23_2 = 2;
        public static int styleable_7f0400f4_23_3 = 3;
        public static int styleable_7f0400f4_23_4 = 4;
        public static int styleable_7f0400f4_23_5 = 5;
        public static int styleable_7f0400f4_23_6 = 6;
        public static int styleable_7f0400f4_23_7 = 7;
        public static int styleable_7f0400f4_23_8 = 8;
        public static int styleable_7f0400f4_23_9 = 9;
        public static int styleable_7f0400f4_23_10 = 10;
        public static int styleable_7f0400f4_23_11 = 11;
        public static int styleable_7f0400f4_23_12 = 12;
        public static int styleable_7f0400f4_23_13 = 13;
        public static int styleable_7f0400f4_23_14 = 14;
        public static int styleable_7f0400f4_23_15 = 15;
        public static int styleable_7f0400f4_23_16 = 16;
        public static int styleable_7f0400f4_23_17 = 17;
        public static int styleable_7f0400f4_23_18 = 18;
        public static int styleable_7f0400f4_23_19 = 19;
        public static int styleable_7f0400f4_23_20 = 20;
        public static int styleable_7f0400f4_23_21 = 21;
        public static int styleable_7f0400f4_23_22 = 22;

        /**
         * 2130969235 is the base plus 659, which is 0x293; its two values are consecutive.
         */
        public static int[] styleable_7f040293_2 = {2130969235, 2130969236};
        public static int styleable_7f040293_2_0;
        public static int styleable_7f040293_2_1 = 1;

        /**
         * 16843173 is 16842752 + 421, which is 0x1a5; three 0x0101 values precede two attribute
         * values, and styleable_010101a5_2 starts with the same number.
         */
        public static int[] styleable_010101a5_5 = {16843173, 16843551, 16844359, 2130968632, 2130969222};
        public static int styleable_010101a5_5_0;
        public static int styleable_010101a5_5_1 = 1;
        public static int styleable_010101a5_5_2 = 2;
        public static int styleable_010101a5_5_3 = 3;
        public static int styleable_010101a5_5_4 = 4;

        /**
         * 16843015 is 16842752 + 263, which is 0x107, followed by three attribute values.
         */
        public static int[] styleable_01010107_4 = {16843015, 2130968731, 2130968737, 2130968738};
        public static int styleable_01010107_4_0;
        public static int styleable_01010107_4_1 = 1;
        public static int styleable_01010107_4_2 = 2;
        public static int styleable_01010107_4_3 = 3;

        /**
         * 2130969221 is the base plus 645, which is 0x285; the second value 2130969750 is
         * attr_7f040496 (0x496 is 1174).
         */
        public static int[] styleable_7f040285_2 = {2130969221, 2130969750};
        public static int styleable_7f040285_2_0;
        public static int styleable_7f040285_2_1 = 1;

        /**
         * The second of the four groups starting at 16842931: one 0x0101 value precedes six
         * attribute values, the first three consecutive from 2130969232 to 2130969234.
         */
        public static int[] styleable_010100b3_7 = {16842931, 2130969232, 2130969233, 2130969234, 2130969283,
                2130969293, 2130969294};
        public static int styleable_010100b3_7_0;
        public static int styleable_010100b3_7_1 = 1;
        public static int styleable_010100b3_7_2 = 2;
        public static int styleable_010100b3_7_3 = 3;
        public static int styleable_010100b3_7_4 = 4;
        public static int styleable_010100b3_7_5 = 5;
        public static int styleable_010100b3_7_6 = 6;

        /**
         * 2130968643 is the base plus 67, which is 0x43; position 7 holds 2130969886,
         * attr_7f04051e.
         */
        public static int[] styleable_7f040043_8 = {2130968643, 2130968644, 2130968676, 2130968828, 2130968970,
                2130969119, 2130969664, 2130969886};
        public static int styleable_7f040043_8_0;
        public static int styleable_7f040043_8_1 = 1;
        public static int styleable_7f040043_8_2 = 2;
        public static int styleable_7f040043_8_3 = 3;
        public static int styleable_7f040043_8_4 = 4;
        public static int styleable_7f040043_8_5 = 5;
        public static int styleable_7f040043_8_6 = 6;
        public static int styleable_7f040043_8_7 = 7;

        /**
         * 16842766 is 16842752 + 14, written with leading zeros as 0101000e; one 0x0101 value plus
         * 16 attribute values gives 17. styleable_0101000e_6 and styleable_0101000e_67 start with
         * the same number.
         */
        public static int[] styleable_0101000e_17 = {16842766, 2130968668, 2130968669, 2130968699, 2130968996,
                2130969012, 2130969058, 2130969059, 2130969136, 2130969149, 2130969374, 2130969553, 2130969586,
                2130969620, 2130969623, 2130969631, 2130969995};
        public static int styleable_0101000e_17_0;
        public static int styleable_0101000e_17_1 = 1;
        public static int styleable_0101000e_17_2 = 2;
        public static int styleable_0101000e_17_3 = 3;
        public static int styleable_0101000e_17_4 = 4;
        public static int styleable_0101000e_17_5 = 5;
        public static int styleable_0101000e_17_6 = 6;
        public static int styleable_0101000e_17_7 = 7;
        public static int styleable_0101000e_17_8 = 8;
        public static int styleable_0101000e_17_9 = 9;
        public static int styleable_0101000e_17_10 = 10;
        public static int styleable_0101000e_17_11 = 11;
        public static int styleable_0101000e_17_12 = 12;
        public static int styleable_0101000e_17_13 = 13;
        public static int styleable_0101000e_17_14 = 14;
        public static int styleable_0101000e_17_15 = 15;
        public static int styleable_0101000e_17_16 = 16;

        /**
         * A single value, 2130968682, the base plus 106 (0x6a).
         */
        public static int[] styleable_7f04006a_1 = {2130968682};
        public static int styleable_7f04006a_1_0;

        /**
         * 2130969209 is the base plus 633, which is 0x279; the second value 2130969307 is
         * attr_7f0402db (0x2db is 731).
         */
        public static int[] styleable_7f040279_2 = {2130969209, 2130969307};
        public static int styleable_7f040279_2_0;
        public static int styleable_7f040279_2_1 = 1;

        /**
         * Seven consecutive values from 2130969103 to 2130969109, so position i holds 2130969103 +
         * i; styleable_7f04020f_7_6 selects 2130969109.
         */
        public static int[] styleable_7f04020f_7 = {2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
                2130969108, 2130969109};
        public static int styleable_7f04020f_7_0;
        public static int styleable_7f04020f_7_1 = 1;
        public static int styleable_7f04020f_7_2 = 2;
        public static int styleable_7f04020f_7_3 = 3;
        public static int styleable_7f04020f_7_4 = 4;
        public static int styleable_7f04020f_7_5 = 5;
        public static int styleable_7f04020f_7_6 = 6;

        /**
         * 16844082 is 16842752 + 1330, which is 0x532; five 0x0101 values precede five attribute
         * values ending at 2130969991, attr_7f040587.
         */
        public static int[] styleable_01010532_10 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969101,
                2130969110, 2130969111, 2130969112, 2130969991};
        public static int styleable_01010532_10_0;
        public static int styleable_01010532_10_1 = 1;
        public static int styleable_01010532_10_2 = 2;
        public static int styleable_01010532_10_3 = 3;
        public static int styleable_01010532_10_4 = 4;
        public static int styleable_01010532_10_5 = 5;
        public static int styleable_01010532_10_6 = 6;
        public static int styleable_01010532_10_7 = 7;
        public static int styleable_01010532_10_8 = 8;
        public static int styleable_01010532_10_9 = 9;

        /**
         * 16843017 is 16842752 + 265, which is 0x109; two 0x0101 values precede one attribute
         * value.
         */
        public static int[] styleable_01010109_3 = {16843017, 16843264, 2130969114};
        public static int styleable_01010109_3_0;
        public static int styleable_01010109_3_1 = 1;
        public static int styleable_01010109_3_2 = 2;

        /**
         * All twelve values carry the 0x0101 prefix, starting at 16843165 (0x19d over 16842752);
         * the last four, 16844048 to 16844051, are consecutive.
         */
        public static int[] styleable_0101019d_12 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int styleable_0101019d_12_0;
        public static int styleable_0101019d_12_1 = 1;
        public static int styleable_0101019d_12_2 = 2;
        public static int styleable_0101019d_12_3 = 3;
        public static int styleable_0101019d_12_4 = 4;
        public static int styleable_0101019d_12_5 = 5;
        public static int styleable_0101019d_12_6 = 6;
        public static int styleable_0101019d_12_7 = 7;
        public static int styleable_0101019d_12_8 = 8;
        public static int styleable_0101019d_12_9 = 9;
        public static int styleable_0101019d_12_10 = 10;
        public static int styleable_0101019d_12_11 = 11;

        /**
         * Shares 16843173 with the five-value group; its second value 16844052 is one above the
         * last value of styleable_0101019d_12.
         */
        public static int[] styleable_010101a5_2 = {16843173, 16844052};
        public static int styleable_010101a5_2_0;
        public static int styleable_010101a5_2_1 = 1;

        /**
         * 16842927 is 16842752 + 175, which is 0xaf; five 0x0101 values precede four attribute
         * values, and styleable_010100af_30 starts with the same number.
         */
        public static int[] styleable_010100af_9 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968954,
                2130968959, 2130969379, 2130969630};
        public static int styleable_010100af_9_0;
        public static int styleable_010100af_9_1 = 1;
        public static int styleable_010100af_9_2 = 2;
        public static int styleable_010100af_9_3 = 3;
        public static int styleable_010100af_9_4 = 4;
        public static int styleable_010100af_9_5 = 5;
        public static int styleable_010100af_9_6 = 6;
        public static int styleable_010100af_9_7 = 7;
        public static int styleable_010100af_9_8 = 8;

        /**
         * The third group starting at 16842931; all four of its values carry the 0x0101 prefix.
         */
        public static int[] styleable_010100b3_4 = {16842931, 16842996, 16842997, 16843137};
        public static int styleable_010100b3_4_0;
        public static int styleable_010100b3_4_1 = 1;
        public static int styleable_010100b3_4_2 = 2;
        public static int styleable_010100b3_4_3 = 3;

        /**
         * 16843436 is 16842752 + 684, which is 0x2ac; its two values are consecutive.
         */
        public static int[] styleable_010102ac_2 = {16843436, 16843437};
        public static int styleable_010102ac_2_0;
        public static int styleable_010102ac_2_1 = 1;

        /**
         * Six 0x0101 values, from 16842964 (0xd4) to 16843237, precede fifteen attribute values, 6
         * + 15 = 21.
         */
        public static int[] styleable_010100d4_21 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
                2130968668, 2130968669, 2130968901, 2130968996, 2130969150, 2130969152, 2130969153, 2130969154,
                2130969157, 2130969158, 2130969586, 2130969620, 2130969623, 2130969753, 2130969754};
        public static int styleable_010100d4_21_0;
        public static int styleable_010100d4_21_1 = 1;
        public static int styleable_010100d4_21_2 = 2;
        public static int styleable_010100d4_21_3 = 3;
        public static int styleable_010100d4_21_4 = 4;
        public static int styleable_010100d4_21_5 = 5;
        public static int styleable_010100d4_21_6 = 6;
        public static int styleable_010100d4_21_7 = 7;
        public static int styleable_010100d4_21_8 = 8;
        public static int styleable_010100d4_21_9 = 9;
        public static int styleable_010100d4_21_10 = 10;
        public static int styleable_010100d4_21_11 = 11;
        public static int styleable_010100d4_21_12 = 12;
        public static int styleable_010100d4_21_13 = 13;
        public static int styleable_010100d4_21_14 = 14;
        public static int styleable_010100d4_21_15 = 15;
        public static int styleable_010100d4_21_16 = 16;
        public static int styleable_010100d4_21_17 = 17;
        public static int styleable_010100d4_21_18 = 18;
        public static int styleable_010100d4_21_19 = 19;
        public static int styleable_010100d4_21_20 = 20;

        /**
         * 16843237 is 16842752 + 485, which is 0x1e5; the same number is position 5 in
         * styleable_010100d4_21 and position 6 in styleable_01010034_42, and twelve attribute
         * values follow it here.
         */
        public static int[] styleable_010101e5_13 = {16843237, 2130968742, 2130968766, 2130968768, 2130968769,
                2130968770, 2130968771, 2130969586, 2130969620, 2130969623, 2130969747, 2130969753, 2130969754};
        public static int styleable_010101e5_13_0;
        public static int styleable_010101e5_13_1 = 1;
        public static int styleable_010101e5_13_2 = 2;
        public static int styleable_010101e5_13_3 = 3;
        public static int styleable_010101e5_13_4 = 4;
        public static int styleable_010101e5_13_5 = 5;
        public static int styleable_010101e5_13_6 = 6;
        public static int styleable_010101e5_13_7 = 7;
        public static int styleable_010101e5_13_8 = 8;
        public static int styleable_010101e5_13_9 = 9;
        public static int styleable_010101e5_13_10 = 10;
        public static int styleable_010101e5_13_11 = 11;
        public static int styleable_010101e5_13_12 = 12;

        /**
         * All six values carry the 0x0101 prefix; 16843230 to 16843232 are consecutive at
         * positions 3 to 5.
         */
        public static int[] styleable_0101000e_6 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static int styleable_0101000e_6_0;
        public static int styleable_0101000e_6_1 = 1;
        public static int styleable_0101000e_6_2 = 2;
        public static int styleable_0101000e_6_3 = 3;
        public static int styleable_0101000e_6_4 = 4;
        public static int styleable_0101000e_6_5 = 5;

        /**
         * 16842754 is 16842752 + 2; thirteen 0x0101 values precede ten attribute values, 13 + 10 =
         * 23, all ascending.
         */
        public static int[] styleable_01010002_23 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
                16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968595, 2130968615,
                2130968617, 2130968633, 2130968877, 2130969157, 2130969158, 2130969484, 2130969628, 2130969964};
        public static int styleable_01010002_23_0;
        public static int styleable_01010002_23_1 = 1;
        public static int styleable_01010002_23_2 = 2;
        public static int styleable_01010002_23_3 = 3;
        public static int styleable_01010002_23_4 = 4;
        public static int styleable_01010002_23_5 = 5;
        public static int styleable_01010002_23_6 = 6;
        public static int styleable_01010002_23_7 = 7;
        public static int styleable_01010002_23_8 = 8;
        public static int styleable_01010002_23_9 = 9;
        public static int styleable_01010002_23_10 = 10;
        public static int styleable_01010002_23_11 = 11;
        public static int styleable_01010002_23_12 = 12;
        public static int styleable_01010002_23_13 = 13;
        public static int styleable_01010002_23_14 = 14;
        public static int styleable_01010002_23_15 = 15;
        public static int styleable_01010002_23_16 = 16;
        public static int styleable_01010002_23_17 = 17;
        public static int styleable_01010002_23_18 = 18;
        public static int styleable_01010002_23_19 = 19;
        public static int styleable_01010002_23_20 = 20;
        public static int styleable_01010002_23_21 = 21;
        public static int styleable_01010002_23_22 = 22;

        /**
         * 16842926 is 16842752 + 174, which is 0xae; positions 1 to 6 hold the consecutive values
         * 16843052 to 16843057, and two attribute values follow.
         */
        public static int[] styleable_010100ae_9 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
                16843057, 2130969552, 2130969755};
        public static int styleable_010100ae_9_0;
        public static int styleable_010100ae_9_1 = 1;
        public static int styleable_010100ae_9_2 = 2;
        public static int styleable_010100ae_9_3 = 3;
        public static int styleable_010100ae_9_4 = 4;
        public static int styleable_010100ae_9_5 = 5;
        public static int styleable_010100ae_9_6 = 6;
        public static int styleable_010100ae_9_7 = 7;
        public static int styleable_010100ae_9_8 = 8;

        /**
         * The fourth and largest group starting at 16842931: four 0x0101 values precede 31
         * attribute values, 4 + 31 = 35, with index fields 0 to 34.
         */
        public static int[] styleable_010100b3_35 = {16842931, 16842964, 16842973, 16843039, 2130968704, 2130968957,
                2130968958, 2130968976, 2130968996, 2130969129, 2130969189, 2130969191, 2130969193, 2130969194,
                2130969195, 2130969196, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206,
                2130969207, 2130969208, 2130969212, 2130969215, 2130969216, 2130969380, 2130969620, 2130969623,
                2130969756, 2130969757, 2130969758, 2130969759, 2130969965};
        public static int styleable_010100b3_35_0;
        public static int styleable_010100b3_35_1 = 1;
        public static int styleable_010100b3_35_2 = 2;
        public static int styleable_010100b3_35_3 = 3;
        public static int styleable_010100b3_35_4 = 4;
        public static int styleable_010100b3_35_5 = 5;
        public static int styleable_010100b3_35_6 = 6;
        public static int styleable_010100b3_35_7 = 7;
        public static int styleable_010100b3_35_8 = 8;
        public static int styleable_010100b3_35_9 = 9;
        public static int styleable_010100b3_35_10 = 10;
        public static int styleable_010100b3_35_11 = 11;
        public static int styleable_010100b3_35_12 = 12;
        public static int styleable_010100b3_35_13 = 13;
        public static int styleable_010100b3_35_14 = 14;
        public static int styleable_010100b3_35_15 = 15;
        public static int styleable_010100b3_35_16 = 16;
        public static int styleable_010100b3_35_17 = 17;
        public static int styleable_010100b3_35_18 = 18;
        public static int styleable_010100b3_35_19 = 19;
        public static int styleable_010100b3_35_20 = 20;
        public static int styleable_010100b3_35_21 = 21;
        public static int styleable_010100b3_35_22 = 22;
        public static int styleable_010100b3_35_23 = 23;
        public static int styleable_010100b3_35_24 = 24;
        public static int styleable_010100b3_35_25 = 25;
        public static int styleable_010100b3_35_26 = 26;
        public static int styleable_010100b3_35_27 = 27;
        public static int styleable_010100b3_35_28 = 28;
        public static int styleable_010100b3_35_29 = 29;
        public static int styleable_010100b3_35_30 = 30;
        public static int styleable_010100b3_35_31 = 31;
        public static int styleable_010100b3_35_32 = 32;
        public static int styleable_010100b3_35_33 = 33;
        public static int styleable_010100b3_35_34 = 34;

        /**
         * 16843126 is 16842752 + 374, which is 0x176; the same number is position 1 in
         * styleable_010100b2_5.
         */
        public static int[] styleable_01010176_3 = {16843126, 16843465, 2130969494};
        public static int styleable_01010176_3_0;
        public static int styleable_01010176_3_1 = 1;
        public static int styleable_01010176_3_2 = 2;

        /**
         * A single value, 2130969744 (0x490 over the base).
         */
        public static int[] styleable_7f040490_1 = {2130969744};
        public static int styleable_7f040490_1_0;

        /**
         * 2130969496 is the base plus 920, which is 0x398; the second value 2130969502 is
         * attr_7f04039e.
         */
        public static int[] styleable_7f040398_2 = {2130969496, 2130969502};
        public static int styleable_7f040398_2_0;
        public static int styleable_7f040398_2_1 = 1;

        /**
         * 16842948 is 16842752 + 196, which is 0xc4; three 0x0101 values precede nine attribute
         * values, with the consecutive 2130969060 to 2130969064 at positions 3 to 7.
         */
        public static int[] styleable_010100c4_12 = {16842948, 16842987, 16842993, 2130969060, 2130969061,
                2130969062, 2130969063, 2130969064, 2130969231, 2130969584, 2130969663, 2130969737};
        public static int styleable_010100c4_12_0;
        public static int styleable_010100c4_12_1 = 1;
        public static int styleable_010100c4_12_2 = 2;
        public static int styleable_010100c4_12_3 = 3;
        public static int styleable_010100c4_12_4 = 4;
        public static int styleable_010100c4_12_5 = 5;
        public static int styleable_010100c4_12_6 = 6;
        public static int styleable_010100c4_12_7 = 7;
        public static int styleable_010100c4_12_8 = 8;
        public static int styleable_010100c4_12_9 = 9;
        public static int styleable_010100c4_12_10 = 10;
        public static int styleable_010100c4_12_11 = 11;

        /**
         * A single value, 2130969182 (0x25e over the base).
         */
        public static int[] styleable_7f04025e_1 = {2130969182};
        public static int styleable_7f04025e_1_0;

        /**
         * A single value, 2130968689 (0x71 over the base).
         */
        public static int[] styleable_7f040071_1 = {2130968689};
        public static int styleable_7f040071_1_0;

        /**
         * 16842970 is 16842752 + 218, which is 0xda; four 0x0101 values precede thirteen attribute
         * values.
         */
        public static int[] styleable_010100da_17 = {16842970, 16843039, 16843296, 16843364, 2130968809, 2130968868,
                2130968935, 2130969121, 2130969159, 2130969228, 2130969561, 2130969562, 2130969602, 2130969603,
                2130969760, 2130969771, 2130970010};
        public static int styleable_010100da_17_0;
        public static int styleable_010100da_17_1 = 1;
        public static int styleable_010100da_17_2 = 2;
        public static int styleable_010100da_17_3 = 3;
        public static int styleable_010100da_17_4 = 4;
        public static int styleable_010100da_17_5 = 5;
        public static int styleable_010100da_17_6 = 6;
        public static int styleable_010100da_17_7 = 7;
        public static int styleable_010100da_17_8 = 8;
        public static int styleable_010100da_17_9 = 9;
        public static int styleable_010100da_17_10 = 10;
        public static int styleable_010100da_17_11 = 11;
        public static int styleable_010100da_17_12 = 12;
        public static int styleable_010100da_17_13 = 13;
        public static int styleable_010100da_17_14 = 14;
        public static int styleable_010100da_17_15 = 15;
        public static int styleable_010100da_17_16 = 16;

        /**
         * 16842986 is 16842752 + 234, which is 0xea; two 0x0101 values precede 35 ascending
         * attribute values with small gaps, such as 2130969696 at position 12 followed by
         * 2130969699 at position 13.
         */
        public static int[] styleable_010100ea_37 = {16842986, 16842987, 2130969679, 2130969681, 2130969682,
                2130969683, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696,
                2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706,
                2130969707, 2130969708, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715,
                2130969716, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723};
        public static int styleable_010100ea_37_0;
        public static int styleable_010100ea_37_1 = 1;
        public static int styleable_010100ea_37_2 = 2;
        public static int styleable_010100ea_37_3 = 3;
        public static int styleable_010100ea_37_4 = 4;
        public static int styleable_010100ea_37_5 = 5;
        public static int styleable_010100ea_37_6 = 6;
        public static int styleable_010100ea_37_7 = 7;
        public static int styleable_010100ea_37_8 = 8;
        public static int styleable_010100ea_37_9 = 9;
        public static int styleable_010100ea_37_10 = 10;
        public static int styleable_010100ea_37_11 = 11;
        public static int styleable_010100ea_37_12 = 12;
        public static int styleable_010100ea_37_13 = 13;
        public static int styleable_010100ea_37_14 = 14;
        public static int styleable_010100ea_37_15 = 15;
        public static int styleable_010100ea_37_16 = 16;
        public static int styleable_010100ea_37_17 = 17;
        public static int styleable_010100ea_37_18 = 18;
        public static int styleable_010100ea_37_19 = 19;
        public static int styleable_010100ea_37_20 = 20;
        public static int styleable_010100ea_37_21 = 21;
        public static int styleable_010100ea_37_22 = 22;
        public static int styleable_010100ea_37_23 = 23;
        public static int styleable_010100ea_37_24 = 24;
        public static int styleable_010100ea_37_25 = 25;
        public static int styleable_010100ea_37_26 = 26;
        public static int styleable_010100ea_37_27 = 27;
        public static int styleable_010100ea_37_28 = 28;
        public static int styleable_010100ea_37_29 = 29;
        public static int styleable_010100ea_37_30 = 30;
        public static int styleable_010100ea_37_31 = 31;
        public static int styleable_010100ea_37_32 = 32;
        public static int styleable_010100ea_37_33 = 33;
        public static int styleable_010100ea_37_34 = 34;
        public static int styleable_010100ea_37_35 = 35;
        public static int styleable_010100ea_37_36 = 36;

        /**
         * 2130969300 is the base plus 724, which is 0x2d4; its two values are consecutive.
         */
        public static int[] styleable_7f0402d4_2 = {2130969300, 2130969301};
        public static int styleable_7f0402d4_2_0;
        public static int styleable_7f0402d4_2_1 = 1;

        /**
         * 2130969660 is the base plus 1084, which is 0x43c; its three values are consecutive.
         */
        public static int[] styleable_7f04043c_3 = {2130969660, 2130969661, 2130969662};
        public static int styleable_7f04043c_3_0;
        public static int styleable_7f04043c_3_1 = 1;
        public static int styleable_7f04043c_3_2 = 2;

        /**
         * 16843039 (0x11f) precedes seven attribute values; position 4 holds 2130968668,
         * attr_7f04005c.
         */
        public static int[] styleable_0101011f_8 = {16843039, 2130968616, 2130968638, 2130968665, 2130968668,
                2130968669, 2130968996, 2130969370};
        public static int styleable_0101011f_8_0;
        public static int styleable_0101011f_8_1 = 1;
        public static int styleable_0101011f_8_2 = 2;
        public static int styleable_0101011f_8_3 = 3;
        public static int styleable_0101011f_8_4 = 4;
        public static int styleable_0101011f_8_5 = 5;
        public static int styleable_0101011f_8_6 = 6;
        public static int styleable_0101011f_8_7 = 7;

        /**
         * 16842930 is 16842752 + 178, which is 0xb2; the last value 2130969536 is attr_7f0403c0.
         */
        public static int[] styleable_010100b2_5 = {16842930, 16843126, 16843131, 16843362, 2130969536};
        public static int styleable_010100b2_5_0;
        public static int styleable_010100b2_5_1 = 1;
        public static int styleable_010100b2_5_2 = 2;
        public static int styleable_010100b2_5_3 = 3;
        public static int styleable_010100b2_5_4 = 4;

        /**
         * Holds the same six numbers in the same order as styleable_0101011c_6, so its name takes
         * a _second suffix to stay unique; each array literal builds its own object.
         */
        public static int[] styleable_0101011c_6_second = {16843036, 16843156, 16843157, 16843158, 16843532,
                16843533};
        public static int styleable_0101011c_6_second_0;
        public static int styleable_0101011c_6_second_1 = 1;
        public static int styleable_0101011c_6_second_2 = 2;
        public static int styleable_0101011c_6_second_3 = 3;
        public static int styleable_0101011c_6_second_4 = 4;
        public static int styleable_0101011c_6_second_5 = 5;

        /**
         * A single value, 16843161, which also opens styleable_01010199_4 and is position 1 of
         * styleable_010100d0_2.
         */
        public static int[] styleable_01010199_1 = {16843161};
        public static int styleable_01010199_1_0;

        /**
         * 16843044 is 16842752 + 292, which is 0x124; three 0x0101 values precede eleven attribute
         * values.
         */
        public static int[] styleable_01010124_14 = {16843044, 16843045, 16843074, 2130969634, 2130969671,
                2130969777, 2130969778, 2130969782, 2130969892, 2130969893, 2130969894, 2130969972, 2130969979,
                2130969980};
        public static int styleable_01010124_14_0;
        public static int styleable_01010124_14_1 = 1;
        public static int styleable_01010124_14_2 = 2;
        public static int styleable_01010124_14_3 = 3;
        public static int styleable_01010124_14_4 = 4;
        public static int styleable_01010124_14_5 = 5;
        public static int styleable_01010124_14_6 = 6;
        public static int styleable_01010124_14_7 = 7;
        public static int styleable_01010124_14_8 = 8;
        public static int styleable_01010124_14_9 = 9;
        public static int styleable_01010124_14_10 = 10;
        public static int styleable_01010124_14_11 = 11;
        public static int styleable_01010124_14_12 = 12;
        public static int styleable_01010124_14_13 = 13;

        /**
         * 16842754 (0x0002 over 16842752) followed by 16842994 and 16843087; styleable_01010002_23
         * starts with the same number.
         */
        public static int[] styleable_01010002_3 = {16842754, 16842994, 16843087};
        public static int styleable_01010002_3_0;
        public static int styleable_01010002_3_1 = 1;
        public static int styleable_01010002_3_2 = 2;

        /**
         * 26 values from 2130969785 (0x4b9): positions 0 to 21 are consecutive, so position i
         * holds 2130969785 + i up to 2130969806; 2130969807 and 2130969809 are then skipped, so
         * position 22 holds 2130969808 and position 23 holds 2130969810.
         */
        public static int[] styleable_7f0404b9_26 = {2130969785, 2130969786, 2130969787, 2130969788, 2130969789,
                2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797,
                2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805,
                2130969806, 2130969808, 2130969810, 2130969811, 2130969812};
        public static int styleable_7f0404b9_26_0;
        public static int styleable_7f0404b9_26_1 = 1;
        public static int styleable_7f0404b9_26_2 = 2;
        public static int styleable_7f0404b9_26_3 = 3;
        public static int styleable_7f0404b9_26_4 = 4;
        public static int styleable_7f0404b9_26_5 = 5;
        public static int styleable_7f0404b9_26_6 = 6;
        public static int styleable_7f0404b9_26_7 = 7;
        public static int styleable_7f0404b9_26_8 = 8;
        public static int styleable_7f0404b9_26_9 = 9;
        public static int styleable_7f0404b9_26_10 = 10;
        public static int styleable_7f0404b9_26_11 = 11;
        public static int styleable_7f0404b9_26_12 = 12;
        public static int styleable_7f0404b9_26_13 = 13;
        public static int styleable_7f0404b9_26_14 = 14;
        public static int styleable_7f0404b9_26_15 = 15;
        public static int styleable_7f0404b9_26_16 = 16;
        public static int styleable_7f0404b9_26_17 = 17;
        public static int styleable_7f0404b9_26_18 = 18;
        public static int styleable_7f0404b9_26_19 = 19;
        public static int styleable_7f0404b9_26_20 = 20;
        public static int styleable_7f0404b9_26_21 = 21;
        /**
         * Position 22 selects 2130969808, not 2130969807, because of the skip after position 21.
         */
        public static int styleable_7f0404b9_26_22 = 22;
        public static int styleable_7f0404b9_26_23 = 23;
        public static int styleable_7f0404b9_26_24 = 24;
        public static int styleable_7f0404b9_26_25 = 25;

        /**
         * 16842901 is 16842752 + 149, which is 0x95; twelve 0x0101 values precede four attribute
         * values, and all four of those also occur in styleable_01010034_22.
         */
        public static int[] styleable_01010095_16 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
                16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969102, 2130969111, 2130969819,
                2130969874};
        public static int styleable_01010095_16_0;
        public static int styleable_01010095_16_1 = 1;
        public static int styleable_01010095_16_2 = 2;
        public static int styleable_01010095_16_3 = 3;
        public static int styleable_01010095_16_4 = 4;
        public static int styleable_01010095_16_5 = 5;
        public static int styleable_01010095_16_6 = 6;
        public static int styleable_01010095_16_7 = 7;
        public static int styleable_01010095_16_8 = 8;
        public static int styleable_01010095_16_9 = 9;
        public static int styleable_01010095_16_10 = 10;
        public static int styleable_01010095_16_11 = 11;
        public static int styleable_01010095_16_12 = 12;
        public static int styleable_01010095_16_13 = 13;
        public static int styleable_01010095_16_14 = 14;
        public static int styleable_01010095_16_15 = 15;

        /**
         * The third group starting at 16842766 (0x0e): seven 0x0101 values precede 60 attribute
         * values, 7 + 60 = 67, with index fields 0 to 66.
         */
        public static int[] styleable_0101000e_67 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095,
                16843098, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719,
                2130968720, 2130968721, 2130968722, 2130968723, 2130968907, 2130968908, 2130968909, 2130968910,
                2130968911, 2130968912, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009,
                2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969037,
                2130969131, 2130969132, 2130969133, 2130969134, 2130969141, 2130969142, 2130969143, 2130969144,
                2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969525, 2130969526, 2130969527,
                2130969549, 2130969550, 2130969551, 2130969620, 2130969623, 2130969739, 2130969740, 2130969741,
                2130969742, 2130969743, 2130969768, 2130969769, 2130969770};
        public static int styleable_0101000e_67_0;
        public static int styleable_0101000e_67_1 = 1;
        public static int styleable_0101000e_67_2 = 2;
        public static int styleable_0101000e_67_3 = 3;
        public static int styleable_0101000e_67_4 = 4;
        public static int styleable_0101000e_67_5 = 5;
        public static int styleable_0101000e_67_6 = 6;
        public static int styleable_0101000e_67_7 = 7;
        public static int styleable_0101000e_67_8 = 8;
        public static int styleable_0101000e_67_9 = 9;
        public static int styleable_0101000e_67_10 = 10;
        public static int styleable_0101000e_67_11 = 11;
        public static int styleable_0101000e_67_12 = 12;
        public static int styleable_0101000e_67_13 = 13;
        public static int styleable_0101000e_67_14 = 14;
        public static int styleable_0101000e_67_15 = 15;
        public static int styleable_0101000e_67_16 = 16;
        public static int styleable_0101000e_67_17 = 17;
        public static int styleable_0101000e_67_18 = 18;
        public static int styleable_0101000e_67_19 = 19;
        public static int styleable_0101000e_67_20 = 20;
        public static int styleable_0101000e_67_21 = 21;
        public static int styleable_0101000e_67_22 = 22;
        public static int styleable_0101000e_67_23 = 23;
        public static int styleable_0101000e_67_24 = 24;
        public static int styleable_0101000e_67_25 = 25;
        public static int styleable_0101000e_67_26 = 26;
        public static int styleable_0101000e_67_27 = 27;
        public static int styleable_0101000e_67_28 = 28;
        public static int styleable_0101000e_67_29 = 29;
        public static int styleable_0101000e_67_30 = 30;
        public static int styleable_0101000e_67_31 = 31;
        public static int styleable_0101000e_67_32 = 32;
        public static int styleable_0101000e_67_33 = 33;
        public static int styleable_0101000e_67_34 = 34;
        public static int styleable_0101000e_67_35 = 35;
        public static int styleable_0101000e_67_36 = 36;
        public static int styleable_0101000e_67_37 = 37;
        public static int styleable_0101000e_67_38 = 38;
        public static int styleable_0101000e_67_39 = 39;
        public static int styleable_0101000e_67_40 = 40;
        public static int styleable_0101000e_67_41 = 41;
        public static int styleable_0101000e_67_42 = 42;
        public static int styleable_0101000e_67_43 = 43;
        public static int styleable_0101000e_67_44 = 44;
        public static int styleable_0101000e_67_45 = 45;
        public static int styleable_0101000e_67_46 = 46;
        public static int styleable_0101000e_67_47 = 47;
        public static int styleable_0101000e_67_48 = 48;
        public static int styleable_0101000e_67_49 = 49;
        public static int styleable_0101000e_67_50 = 50;
        public static int styleable_0101000e_67_51 = 51;
        public static int styleable_0101000e_67_52 = 52;
        public static int styleable_0101000e_67_53 = 53;
        public static int styleable_0101000e_67_54 = 54;
        public static int styleable_0101000e_67_55 = 55;
        public static int styleable_0101000e_67_56 = 56;
        public static int styleable_0101000e_67_57 = 57;
        public static int styleable_0101000e_67_58 = 58;
        public static int styleable_0101000e_67_59 = 59;
        public static int styleable_0101000e_67_60 = 60;
        public static int styleable_0101000e_67_61 = 61;
        public static int styleable_0101000e_67_62 = 62;
        public static int styleable_0101000e_67_63 = 63;
        public static int styleable_0101000e_67_64 = 64;
        public static int styleable_0101000e_67_65 = 65;
        public static int styleable_0101000e_67_66 = 66;

        /**
         * 16842804 followed by the consecutive attribute values 2130969010 and 2130969011,
         * attr_7f0401b2 and attr_7f0401b3.
         */
        public static int[] styleable_01010034_3 = {16842804, 2130969010, 2130969011};
        public static int styleable_01010034_3_0;
        public static int styleable_01010034_3_1 = 1;
        public static int styleable_01010034_3_2 = 2;

        /**
         * 16842927 (0xaf) and 16843072 precede 28 attribute values, 2 + 28 = 30; position 5 holds
         * 2130968878, which is position 3 in styleable_7f040053_29.
         */
        public static int[] styleable_010100af_30 = {16842927, 16843072, 2130968732, 2130968817, 2130968818,
                2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130969324, 2130969326,
                2130969371, 2130969380, 2130969431, 2130969432, 2130969536, 2130969761, 2130969763, 2130969764,
                2130969907, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969918,
                2130969919};
        public static int styleable_010100af_30_0;
        public static int styleable_010100af_30_1 = 1;
        public static int styleable_010100af_30_2 = 2;
        public static int styleable_010100af_30_3 = 3;
        public static int styleable_010100af_30_4 = 4;
        public static int styleable_010100af_30_5 = 5;
        public static int styleable_010100af_30_6 = 6;
        public static int styleable_010100af_30_7 = 7;
        public static int styleable_010100af_30_8 = 8;
        public static int styleable_010100af_30_9 = 9;
        public static int styleable_010100af_30_10 = 10;
        public static int styleable_010100af_30_11 = 11;
        public static int styleable_010100af_30_12 = 12;
        public static int styleable_010100af_30_13 = 13;
        public static int styleable_010100af_30_14 = 14;
        public static int styleable_010100af_30_15 = 15;
        public static int styleable_010100af_30_16 = 16;
        public static int styleable_010100af_30_17 = 17;
        public static int styleable_010100af_30_18 = 18;
        public static int styleable_010100af_30_19 = 19;
        public static int styleable_010100af_30_20 = 20;
        public static int styleable_010100af_30_21 = 21;
        public static int styleable_010100af_30_22 = 22;
        public static int styleable_010100af_30_23 = 23;
        public static int styleable_010100af_30_24 = 24;
        public static int styleable_010100af_30_25 = 25;
        public static int styleable_010100af_30_26 = 26;
        public static int styleable_010100af_30_27 = 27;
        public static int styleable_010100af_30_28 = 28;
        public static int styleable_010100af_30_29 = 29;

        /**
         * 16842752 is exactly 0x01010000, an offset of zero, so the name's hex is the 0x0101 base
         * itself; the last value 2130969884 is attr_7f04051c.
         */
        public static int[] styleable_01010000_5 = {16842752, 16842970, 2130969498, 2130969501, 2130969884};
        public static int styleable_01010000_5_0;
        public static int styleable_01010000_5_1 = 1;
        public static int styleable_01010000_5_2 = 2;
        public static int styleable_01010000_5_3 = 3;
        public static int styleable_01010000_5_4 = 4;

        /**
         * 16842964 followed by the consecutive attribute values 2130968668 and 2130968669,
         * attr_7f04005c and attr_7f04005d.
         */
        public static int[] styleable_010100d4_3 = {16842964, 2130968668, 2130968669};
        public static int styleable_010100d4_3_0;
        public static int styleable_010100d4_3_1 = 1;
        public static int styleable_010100d4_3_2 = 2;

        /**
         * 16842960 (0xd0) followed by 16842994 and 16842995; styleable_010100d0_2 starts with the
         * same number.
         */
        public static int[] styleable_010100d0_3 = {16842960, 16842994, 16842995};
        public static int styleable_010100d0_3_0;
        public static int styleable_010100d0_3_1 = 1;
        public static int styleable_010100d0_3_2 = 2;
    }
}
