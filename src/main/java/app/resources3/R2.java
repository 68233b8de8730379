/*
 * Declares named integer identifiers in nested static classes, one per kind, with no methods, so
 * other code only reads these fields. Outside styleable, a field named kind_N holds a per-kind
 * base plus N, and the bases differ by multiples of 65536, so the values of different kinds fall
 * in separate blocks. The styleable class repeats some attr values as literal arrays and adds
 * index fields giving each entry's position. No initializer reads another field, so class
 * initialization order has no effect on any value.
 */
package app.resources3;

/** Resource identifiers of the app, grouped by resource type. */
public final class R2 {

    /**
     * The anim base is 2130771968, so anim_32 holds 2130771968 + 32 = 2130772000 and anim_36 holds
     * 2130771968 + 36 = 2130772004.
     */
    public static final class anim {
        /**
         * The fields are static but not final, so they are not compile-time constants. Readers
         * fetch the value at run time, the compiler does not copy it into other classes, and these
         * fields cannot be used as case labels in a switch statement. The same holds for every
         * field in this document.
         */
        public static int anim_32 = 2130772000;
        public static int anim_33 = 2130772001;
        /**
         * There is no anim_34, so 2130772002 is not assigned in this group. A field named anim_34
         * that followed the base-plus-suffix pattern would take that value.
         */
        public static int anim_35 = 2130772003;
        public static int anim_36 = 2130772004;
    }

    /**
     * The attr base is 2130968576, so attr_361 holds 2130968576 + 361 = 2130968937. Every value in
     * this group also appears as a literal inside one styleable array. Those arrays repeat the
     * numbers instead of referring to these fields, so changing a value here does not change the
     * arrays.
     */
    public static final class attr {
        /**
         * The same number is quadAttrIds[0], which is the slot that quadAttrIds_0 points to.
         */
        public static int attr_361 = 2130968937;
        /**
         * attr_495 = 2130968576 + 495 = 2130969071. It is the only element of singleAttrIds.
         */
        public static int attr_495 = 2130969071;
        /**
         * attr_546 and attr_547 have consecutive suffixes, so their values 2130969122 and
         * 2130969123 are also consecutive. They are quadAttrIds[1] and quadAttrIds[2].
         */
        public static int attr_546 = 2130969122;
        public static int attr_547 = 2130969123;
        /**
         * attr_594 and attr_598 hold 2130969170 and 2130969174. They are the first two elements of
         * tripleAttrIds, in that order.
         */
        public static int attr_594 = 2130969170;
        public static int attr_598 = 2130969174;
        /**
         * attr_611 holds 2130969187, the largest value in quadAttrIds, so it comes last in that
         * ascending array at index 3.
         */
        public static int attr_611 = 2130969187;
        /**
         * attr_1237 = 2130968576 + 1237 = 2130969813. It is the highest attr value and sits last
         * in tripleAttrIds at index 2.
         */
        public static int attr_1237 = 2130969813;
    }

    /**
     * The color base is 2131099648, which is the value of color_0. Values depend only on the
     * suffix and never on position. From color_187 onward the declarations alternate between low
     * and high suffixes, and reordering these lines would change no value.
     */
    public static final class color {
        /**
         * color_26 = 2131099648 + 26 = 2131099674. Together with color_0 through color_25 further
         * down, color_0 to color_27 form an unbroken run of 28 values, from 2131099648 to
         * 2131099675.
         */
        public static int color_26 = 2131099674;
        public static int color_27 = 2131099675;
        /**
         * color_68 and color_71 stand alone, and the suffixes between them are not declared.
         * 2131099716 and 2131099719 are three apart.
         */
        public static int color_68 = 2131099716;
        public static int color_71 = 2131099719;
        /**
         * color_100 through color_119 run without a gap over twenty lines, covering 2131099748 to
         * 2131099767.
         */
        public static int color_100 = 2131099748;
        public static int color_101 = 2131099749;
        public static int color_102 = 2131099750;
        public static int color_103 = 2131099751;
        public static int color_104 = 2131099752;
        public static int color_105 = 2131099753;
        public static int color_106 = 2131099754;
        public static int color_107 = 2131099755;
        public static int color_108 = 2131099756;
        public static int color_109 = 2131099757;
        public static int color_110 = 2131099758;
        public static int color_111 = 2131099759;
        public static int color_112 = 2131099760;
        public static int color_113 = 2131099761;
        public static int color_114 = 2131099762;
        public static int color_115 = 2131099763;
        public static int color_116 = 2131099764;
        public static int color_117 = 2131099765;
        public static int color_118 = 2131099766;
        public static int color_119 = 2131099767;
        /**
         * From here the low run 0 to 25 is interleaved with a high set that starts at 187.
         * color_187 = 2131099648 + 187 = 2131099835.
         */
        public static int color_187 = 2131099835;
        public static int color_188 = 2131099836;
        /**
         * color_0 has an offset of zero, so its value equals the group's base, 2131099648.
         */
        public static int color_0 = 2131099648;
        public static int color_189 = 2131099837;
        public static int color_1 = 2131099649;
        public static int color_190 = 2131099838;
        public static int color_2 = 2131099650;
        public static int color_193 = 2131099841;
        public static int color_3 = 2131099651;
        public static int color_194 = 2131099842;
        public static int color_4 = 2131099652;
        public static int color_197 = 2131099845;
        public static int color_5 = 2131099653;
        public static int color_198 = 2131099846;
        public static int color_6 = 2131099654;
        public static int color_199 = 2131099847;
        public static int color_7 = 2131099655;
        /**
         * color_707 = 2131099648 + 707 = 2131100355. The 700s entries are the highest values in
         * this group.
         */
        public static int color_707 = 2131100355;
        public static int color_8 = 2131099656;
        public static int color_708 = 2131100356;
        public static int color_9 = 2131099657;
        public static int color_709 = 2131100357;
        public static int color_10 = 2131099658;
        public static int color_715 = 2131100363;
        public static int color_11 = 2131099659;
        public static int color_725 = 2131100373;
        public static int color_12 = 2131099660;
        public static int color_726 = 2131100374;
        public static int color_13 = 2131099661;
        public static int color_727 = 2131100375;
        public static int color_14 = 2131099662;
        public static int color_728 = 2131100376;
        public static int color_15 = 2131099663;
        public static int color_729 = 2131100377;
        public static int color_16 = 2131099664;
        public static int color_730 = 2131100378;
        public static int color_17 = 2131099665;
        public static int color_747 = 2131100395;
        public static int color_18 = 2131099666;
        public static int color_748 = 2131100396;
        public static int color_19 = 2131099667;
        public static int color_755 = 2131100403;
        public static int color_20 = 2131099668;
        /**
         * color_767 = 2131100415, the largest color value, 767 above color_0 and well inside the
         * group's 65536-wide block.
         */
        public static int color_767 = 2131100415;
        public static int color_21 = 2131099669;
        /**
         * After color_767 the high entries stop, so color_22 through color_25 follow one another
         * directly.
         */
        public static int color_22 = 2131099670;
        public static int color_23 = 2131099671;
        public static int color_24 = 2131099672;
        public static int color_25 = 2131099673;
    }

    /**
     * The dimen base is 2131165184, so dimen_146 holds 2131165184 + 146 = 2131165330. The entries
     * form runs: 146 to 150, then 199 to 205, then 676 to 686, then 691, 692 and 708.
     */
    public static final class dimen {
        public static int dimen_146 = 2131165330;
        public static int dimen_147 = 2131165331;
        public static int dimen_148 = 2131165332;
        public static int dimen_149 = 2131165333;
        public static int dimen_150 = 2131165334;
        /**
         * dimen_151 through dimen_198 are not declared, so the values jump from 2131165334 to
         * 2131165383.
         */
        public static int dimen_199 = 2131165383;
        public static int dimen_200 = 2131165384;
        public static int dimen_201 = 2131165385;
        public static int dimen_202 = 2131165386;
        public static int dimen_203 = 2131165387;
        public static int dimen_204 = 2131165388;
        public static int dimen_205 = 2131165389;
        /**
         * There is a large gap before dimen_676 = 2131165184 + 676 = 2131165860, which starts a
         * run of eleven consecutive values ending at dimen_686.
         */
        public static int dimen_676 = 2131165860;
        public static int dimen_677 = 2131165861;
        public static int dimen_678 = 2131165862;
        public static int dimen_679 = 2131165863;
        public static int dimen_680 = 2131165864;
        public static int dimen_681 = 2131165865;
        public static int dimen_682 = 2131165866;
        public static int dimen_683 = 2131165867;
        public static int dimen_684 = 2131165868;
        public static int dimen_685 = 2131165869;
        public static int dimen_686 = 2131165870;
        /**
         * dimen_687 to dimen_690 are absent, so dimen_691 = 2131165875 is five above dimen_686 =
         * 2131165870.
         */
        public static int dimen_691 = 2131165875;
        public static int dimen_692 = 2131165876;
        /**
         * dimen_708 = 2131165892 is the highest dimen value here.
         */
        public static int dimen_708 = 2131165892;
    }

    /**
     * The drawable base is 2131230720, so drawable_117 holds 2131230720 + 117 = 2131230837.
     * Declarations run down several suffix sequences in parallel, so neighboring lines are not
     * neighboring values.
     */
    public static final class drawable {
        /**
         * Within the drawable group, the suffixes from 154 through 260 form one unbroken run. In
         * value terms that is 2131230874 to 2131230980.
         */
        public static int drawable_117 = 2131230837;
        public static int drawable_196 = 2131230916;
        public static int drawable_248 = 2131230968;
        public static int drawable_406 = 2131231126;
        public static int drawable_118 = 2131230838;
        public static int drawable_197 = 2131230917;
        public static int drawable_249 = 2131230969;
        public static int drawable_411 = 2131231131;
        public static int drawable_119 = 2131230839;
        public static int drawable_198 = 2131230918;
        public static int drawable_250 = 2131230970;
        public static int drawable_412 = 2131231132;
        public static int drawable_120 = 2131230840;
        public static int drawable_199 = 2131230919;
        public static int drawable_251 = 2131230971;
        public static int drawable_413 = 2131231133;
        public static int drawable_121 = 2131230841;
        public static int drawable_200 = 2131230920;
        public static int drawable_252 = 2131230972;
        public static int drawable_414 = 2131231134;
        public static int drawable_122 = 2131230842;
        public static int drawable_201 = 2131230921;
        public static int drawable_253 = 2131230973;
        public static int drawable_415 = 2131231135;
        public static int drawable_127 = 2131230847;
        public static int drawable_202 = 2131230922;
        public static int drawable_254 = 2131230974;
        public static int drawable_416 = 2131231136;
        public static int drawable_128 = 2131230848;
        public static int drawable_203 = 2131230923;
        public static int drawable_255 = 2131230975;
        public static int drawable_417 = 2131231137;
        public static int drawable_146 = 2131230866;
        public static int drawable_204 = 2131230924;
        public static int drawable_256 = 2131230976;
        public static int drawable_418 = 2131231138;
        public static int drawable_147 = 2131230867;
        public static int drawable_205 = 2131230925;
        public static int drawable_257 = 2131230977;
        public static int drawable_419 = 2131231139;
        public static int drawable_154 = 2131230874;
        public static int drawable_206 = 2131230926;
        public static int drawable_258 = 2131230978;
        public static int drawable_420 = 2131231140;
        public static int drawable_155 = 2131230875;
        public static int drawable_207 = 2131230927;
        public static int drawable_259 = 2131230979;
        public static int drawable_421 = 2131231141;
        public static int drawable_156 = 2131230876;
        public static int drawable_208 = 2131230928;
        public static int drawable_260 = 2131230980;
        public static int drawable_422 = 2131231142;
        public static int drawable_157 = 2131230877;
        public static int drawable_209 = 2131230929;
        /**
         * drawable_351 = 2131231071. The 351 to 436 entries are a separate range, and a few
         * suffixes such as 352 and 371 to 377 are not declared.
         */
        public static int drawable_351 = 2131231071;
        public static int drawable_423 = 2131231143;
        public static int drawable_158 = 2131230878;
        public static int drawable_210 = 2131230930;
        public static int drawable_353 = 2131231073;
        public static int drawable_424 = 2131231144;
        public static int drawable_159 = 2131230879;
        public static int drawable_211 = 2131230931;
        public static int drawable_354 = 2131231074;
        public static int drawable_425 = 2131231145;
        public static int drawable_160 = 2131230880;
        public static int drawable_212 = 2131230932;
        public static int drawable_355 = 2131231075;
        public static int drawable_426 = 2131231146;
        public static int drawable_161 = 2131230881;
        public static int drawable_213 = 2131230933;
        public static int drawable_356 = 2131231076;
        public static int drawable_427 = 2131231147;
        public static int drawable_162 = 2131230882;
        public static int drawable_214 = 2131230934;
        public static int drawable_357 = 2131231077;
        public static int drawable_428 = 2131231148;
        public static int drawable_163 = 2131230883;
        public static int drawable_215 = 2131230935;
        public static int drawable_358 = 2131231078;
        public static int drawable_429 = 2131231149;
        public static int drawable_164 = 2131230884;
        public static int drawable_216 = 2131230936;
        public static int drawable_359 = 2131231079;
        public static int drawable_430 = 2131231150;
        public static int drawable_165 = 2131230885;
        public static int drawable_217 = 2131230937;
        public static int drawable_360 = 2131231080;
        public static int drawable_431 = 2131231151;
        public static int drawable_166 = 2131230886;
        public static int drawable_218 = 2131230938;
        public static int drawable_361 = 2131231081;
        public static int drawable_432 = 2131231152;
        public static int drawable_167 = 2131230887;
        public static int drawable_219 = 2131230939;
        public static int drawable_362 = 2131231082;
        public static int drawable_433 = 2131231153;
        public static int drawable_168 = 2131230888;
        public static int drawable_220 = 2131230940;
        public static int drawable_363 = 2131231083;
        public static int drawable_434 = 2131231154;
        public static int drawable_169 = 2131230889;
        public static int drawable_221 = 2131230941;
        public static int drawable_364 = 2131231084;
        public static int drawable_435 = 2131231155;
        /**
         * drawable_90 = 2131230720 + 90 = 2131230810, the smallest drawable value declared.
         */
        public static int drawable_90 = 2131230810;
        public static int drawable_170 = 2131230890;
        public static int drawable_222 = 2131230942;
        public static int drawable_365 = 2131231085;
        public static int drawable_436 = 2131231156;
        public static int drawable_92 = 2131230812;
        public static int drawable_171 = 2131230891;
        public static int drawable_223 = 2131230943;
        public static int drawable_366 = 2131231086;
        /**
         * drawable_453 = 2131231173 stands alone between the 430s and the 590s.
         */
        public static int drawable_453 = 2131231173;
        public static int drawable_93 = 2131230813;
        public static int drawable_172 = 2131230892;
        public static int drawable_224 = 2131230944;
        public static int drawable_367 = 2131231087;
        /**
         * drawable_592 = 2131231312 begins the highest range, the 590s and 600s.
         */
        public static int drawable_592 = 2131231312;
        public static int drawable_94 = 2131230814;
        public static int drawable_173 = 2131230893;
        public static int drawable_225 = 2131230945;
        public static int drawable_368 = 2131231088;
        /**
         * drawable_605 and the 620s and 630s entries continue that sparse high range.
         */
        public static int drawable_605 = 2131231325;
        public static int drawable_95 = 2131230815;
        public static int drawable_174 = 2131230894;
        public static int drawable_226 = 2131230946;
        public static int drawable_369 = 2131231089;
        public static int drawable_622 = 2131231342;
        public static int drawable_96 = 2131230816;
        public static int drawable_175 = 2131230895;
        public static int drawable_227 = 2131230947;
        public static int drawable_370 = 2131231090;
        public static int drawable_624 = 2131231344;
        public static int drawable_97 = 2131230817;
        public static int drawable_176 = 2131230896;
        public static int drawable_228 = 2131230948;
        public static int drawable_378 = 2131231098;
        public static int drawable_625 = 2131231345;
        public static int drawable_98 = 2131230818;
        public static int drawable_177 = 2131230897;
        public static int drawable_229 = 2131230949;
        public static int drawable_381 = 2131231101;
        public static int drawable_627 = 2131231347;
        public static int drawable_99 = 2131230819;
        public static int drawable_178 = 2131230898;
        public static int drawable_230 = 2131230950;
        public static int drawable_382 = 2131231102;
        public static int drawable_635 = 2131231355;
        public static int drawable_100 = 2131230820;
        public static int drawable_179 = 2131230899;
        public static int drawable_231 = 2131230951;
        public static int drawable_383 = 2131231103;
        public static int drawable_636 = 2131231356;
        public static int drawable_101 = 2131230821;
        public static int drawable_180 = 2131230900;
        public static int drawable_232 = 2131230952;
        public static int drawable_384 = 2131231104;
        /**
         * drawable_637 = 2131230720 + 637 = 2131231357, the largest drawable value.
         */
        public static int drawable_637 = 2131231357;
        public static int drawable_102 = 2131230822;
        public static int drawable_181 = 2131230901;
        public static int drawable_233 = 2131230953;
        public static int drawable_385 = 2131231105;
        /**
         * From here the high column of 600s entries ends, so lines go back to groups of four
         * suffixes.
         */
        public static int drawable_103 = 2131230823;
        public static int drawable_182 = 2131230902;
        public static int drawable_234 = 2131230954;
        public static int drawable_386 = 2131231106;
        public static int drawable_104 = 2131230824;
        public static int drawable_183 = 2131230903;
        public static int drawable_235 = 2131230955;
        public static int drawable_388 = 2131231108;
        public static int drawable_105 = 2131230825;
        public static int drawable_184 = 2131230904;
        public static int drawable_236 = 2131230956;
        public static int drawable_389 = 2131231109;
        public static int drawable_106 = 2131230826;
        public static int drawable_185 = 2131230905;
        public static int drawable_237 = 2131230957;
        public static int drawable_390 = 2131231110;
        public static int drawable_107 = 2131230827;
        public static int drawable_186 = 2131230906;
        public static int drawable_238 = 2131230958;
        public static int drawable_391 = 2131231111;
        public static int drawable_108 = 2131230828;
        public static int drawable_187 = 2131230907;
        public static int drawable_239 = 2131230959;
        public static int drawable_392 = 2131231112;
        public static int drawable_109 = 2131230829;
        public static int drawable_188 = 2131230908;
        public static int drawable_240 = 2131230960;
        public static int drawable_393 = 2131231113;
        public static int drawable_110 = 2131230830;
        public static int drawable_189 = 2131230909;
        public static int drawable_241 = 2131230961;
        public static int drawable_394 = 2131231114;
        public static int drawable_111 = 2131230831;
        public static int drawable_190 = 2131230910;
        public static int drawable_242 = 2131230962;
        public static int drawable_395 = 2131231115;
        public static int drawable_112 = 2131230832;
        public static int drawable_191 = 2131230911;
        public static int drawable_243 = 2131230963;
        public static int drawable_396 = 2131231116;
        public static int drawable_113 = 2131230833;
        public static int drawable_192 = 2131230912;
        public static int drawable_244 = 2131230964;
        public static int drawable_398 = 2131231118;
        public static int drawable_114 = 2131230834;
        public static int drawable_193 = 2131230913;
        public static int drawable_245 = 2131230965;
        public static int drawable_400 = 2131231120;
        public static int drawable_115 = 2131230835;
        public static int drawable_194 = 2131230914;
        public static int drawable_246 = 2131230966;
        public static int drawable_401 = 2131231121;
        public static int drawable_116 = 2131230836;
        public static int drawable_195 = 2131230915;
        public static int drawable_247 = 2131230967;
        /**
         * drawable_402 = 2131231122 is the last declaration but not the largest value. Position in
         * this class does not track value.
         */
        public static int drawable_402 = 2131231122;
    }

    /**
     * The id base is 2131361792, so id_184 holds 2131361792 + 184 = 2131361976. Lines step through
     * thirteen separate suffix sequences in turn, and each sequence rises by small steps.
     */
    public static final class id {
        public static int id_184 = 2131361976;
        public static int id_295 = 2131362087;
        public static int id_449 = 2131362241;
        public static int id_653 = 2131362445;
        public static int id_718 = 2131362510;
        public static int id_798 = 2131362590;
        public static int id_1001 = 2131362793;
        public static int id_1143 = 2131362935;
        /**
         * id_1280 = 2131361792 + 1280 = 2131363072, a worked check of the same base-plus-suffix
         * pattern at a larger suffix.
         */
        public static int id_1280 = 2131363072;
        public static int id_1467 = 2131363259;
        public static int id_1527 = 2131363319;
        public static int id_1581 = 2131363373;
        public static int id_1662 = 2131363454;
        public static int id_187 = 2131361979;
        public static int id_296 = 2131362088;
        public static int id_450 = 2131362242;
        public static int id_654 = 2131362446;
        public static int id_719 = 2131362511;
        public static int id_799 = 2131362591;
        public static int id_1002 = 2131362794;
        public static int id_1147 = 2131362939;
        public static int id_1281 = 2131363073;
        public static int id_1468 = 2131363260;
        public static int id_1528 = 2131363320;
        public static int id_1582 = 2131363374;
        public static int id_1663 = 2131363455;
        public static int id_192 = 2131361984;
        public static int id_297 = 2131362089;
        public static int id_451 = 2131362243;
        public static int id_655 = 2131362447;
        public static int id_720 = 2131362512;
        public static int id_800 = 2131362592;
        public static int id_1004 = 2131362796;
        public static int id_1163 = 2131362955;
        public static int id_1291 = 2131363083;
        public static int id_1469 = 2131363261;
        public static int id_1529 = 2131363321;
        public static int id_1583 = 2131363375;
        public static int id_1666 = 2131363458;
        public static int id_193 = 2131361985;
        public static int id_298 = 2131362090;
        public static int id_452 = 2131362244;
        public static int id_656 = 2131362448;
        public static int id_721 = 2131362513;
        public static int id_801 = 2131362593;
        public static int id_1011 = 2131362803;
        public static int id_1167 = 2131362959;
        public static int id_1296 = 2131363088;
        public static int id_1470 = 2131363262;
        public static int id_1530 = 2131363322;
        public static int id_1584 = 2131363376;
        public static int id_1667 = 2131363459;
        public static int id_194 = 2131361986;
        public static int id_308 = 2131362100;
        public static int id_453 = 2131362245;
        public static int id_657 = 2131362449;
        public static int id_722 = 2131362514;
        public static int id_802 = 2131362594;
        public static int id_1015 = 2131362807;
        public static int id_1176 = 2131362968;
        public static int id_1306 = 2131363098;
        public static int id_1471 = 2131363263;
        public static int id_1531 = 2131363323;
        public static int id_1585 = 2131363377;
        public static int id_1668 = 2131363460;
        public static int id_197 = 2131361989;
        public static int id_310 = 2131362102;
        public static int id_454 = 2131362246;
        public static int id_659 = 2131362451;
        public static int id_723 = 2131362515;
        public static int id_803 = 2131362595;
        public static int id_1039 = 2131362831;
        public static int id_1177 = 2131362969;
        public static int id_1307 = 2131363099;
        public static int id_1472 = 2131363264;
        public static int id_1532 = 2131363324;
        public static int id_1586 = 2131363378;
        public static int id_1680 = 2131363472;
        public static int id_199 = 2131361991;
        public static int id_311 = 2131362103;
        public static int id_455 = 2131362247;
        public static int id_660 = 2131362452;
        public static int id_724 = 2131362516;
        public static int id_804 = 2131362596;
        public static int id_1043 = 2131362835;
        public static int id_1178 = 2131362970;
        public static int id_1310 = 2131363102;
        public static int id_1473 = 2131363265;
        public static int id_1533 = 2131363325;
        public static int id_1589 = 2131363381;
        public static int id_1681 = 2131363473;
        public static int id_200 = 2131361992;
        public static int id_312 = 2131362104;
        public static int id_456 = 2131362248;
        public static int id_661 = 2131362453;
        public static int id_726 = 2131362518;
        public static int id_805 = 2131362597;
        public static int id_1044 = 2131362836;
        public static int id_1179 = 2131362971;
        public static int id_1311 = 2131363103;
        public static int id_1474 = 2131363266;
        public static int id_1534 = 2131363326;
        public static int id_1590 = 2131363382;
        public static int id_1682 = 2131363474;
        public static int id_201 = 2131361993;
        public static int id_313 = 2131362105;
        public static int id_457 = 2131362249;
        public static int id_662 = 2131362454;
        public static int id_727 = 2131362519;
        public static int id_806 = 2131362598;
        public static int id_1054 = 2131362846;
        public static int id_1183 = 2131362975;
        public static int id_1312 = 2131363104;
        public static int id_1475 = 2131363267;
        public static int id_1535 = 2131363327;
        public static int id_1592 = 2131363384;
        public static int id_1684 = 2131363476;
        public static int id_202 = 2131361994;
        public static int id_314 = 2131362106;
        public static int id_458 = 2131362250;
        public static int id_663 = 2131362455;
        public static int id_728 = 2131362520;
        public static int id_807 = 2131362599;
        public static int id_1056 = 2131362848;
        public static int id_1187 = 2131362979;
        public static int id_1336 = 2131363128;
        public static int id_1476 = 2131363268;
        public static int id_1536 = 2131363328;
        public static int id_1593 = 2131363385;
        public static int id_1685 = 2131363477;
        public static int id_203 = 2131361995;
        public static int id_315 = 2131362107;
        public static int id_459 = 2131362251;
        public static int id_664 = 2131362456;
        public static int id_729 = 2131362521;
        public static int id_808 = 2131362600;
        public static int id_1057 = 2131362849;
        public static int id_1188 = 2131362980;
        public static int id_1337 = 2131363129;
        public static int id_1477 = 2131363269;
        public static int id_1537 = 2131363329;
        public static int id_1595 = 2131363387;
        public static int id_1686 = 2131363478;
        public static int id_204 = 2131361996;
        public static int id_318 = 2131362110;
        public static int id_514 = 2131362306;
        public static int id_666 = 2131362458;
        public static int id_733 = 2131362525;
        public static int id_809 = 2131362601;
        public static int id_1059 = 2131362851;
        public static int id_1189 = 2131362981;
        public static int id_1340 = 2131363132;
        public static int id_1478 = 2131363270;
        public static int id_1538 = 2131363330;
        public static int id_1596 = 2131363388;
        public static int id_1687 = 2131363479;
        public static int id_207 = 2131361999;
        public static int id_321 = 2131362113;
        public static int id_536 = 2131362328;
        public static int id_667 = 2131362459;
        public static int id_734 = 2131362526;
        public static int id_810 = 2131362602;
        public static int id_1065 = 2131362857;
        public static int id_1191 = 2131362983;
        public static int id_1347 = 2131363139;
        public static int id_1480 = 2131363272;
        public static int id_1539 = 2131363331;
        public static int id_1597 = 2131363389;
        public static int id_1688 = 2131363480;
        public static int id_211 = 2131362003;
        public static int id_331 = 2131362123;
        public static int id_537 = 2131362329;
        public static int id_668 = 2131362460;
        public static int id_735 = 2131362527;
        public static int id_811 = 2131362603;
        public static int id_1067 = 2131362859;
        public static int id_1192 = 2131362984;
        public static int id_1349 = 2131363141;
        public static int id_1481 = 2131363273;
        public static int id_1540 = 2131363332;
        public static int id_1598 = 2131363390;
        public static int id_1689 = 2131363481;
        public static int id_212 = 2131362004;
        public static int id_332 = 2131362124;
        public static int id_538 = 2131362330;
        public static int id_669 = 2131362461;
        public static int id_738 = 2131362530;
        public static int id_812 = 2131362604;
        public static int id_1068 = 2131362860;
        public static int id_1193 = 2131362985;
        public static int id_1354 = 2131363146;
        public static int id_1482 = 2131363274;
        public static int id_1541 = 2131363333;
        public static int id_1599 = 2131363391;
        public static int id_1690 = 2131363482;
        public static int id_213 = 2131362005;
        public static int id_333 = 2131362125;
        public static int id_539 = 2131362331;
        public static int id_670 = 2131362462;
        public static int id_740 = 2131362532;
        public static int id_813 = 2131362605;
        public static int id_1069 = 2131362861;
        public static int id_1194 = 2131362986;
        public static int id_1355 = 2131363147;
        public static int id_1483 = 2131363275;
        public static int id_1542 = 2131363334;
        public static int id_1600 = 2131363392;
        public static int id_1691 = 2131363483;
        public static int id_214 = 2131362006;
        public static int id_334 = 2131362126;
        public static int id_540 = 2131362332;
        public static int id_671 = 2131362463;
        public static int id_742 = 2131362534;
        public static int id_814 = 2131362606;
        public static int id_1070 = 2131362862;
        public static int id_1195 = 2131362987;
        public static int id_1359 = 2131363151;
        public static int id_1484 = 2131363276;
        public static int id_1543 = 2131363335;
        public static int id_1601 = 2131363393;
        public static int id_1692 = 2131363484;
        public static int id_215 = 2131362007;
        public static int id_335 = 2131362127;
        public static int id_541 = 2131362333;
        public static int id_672 = 2131362464;
        public static int id_743 = 2131362535;
        public static int id_815 = 2131362607;
        public static int id_1071 = 2131362863;
        public static int id_1199 = 2131362991;
        public static int id_1377 = 2131363169;
        public static int id_1485 = 2131363277;
        public static int id_1544 = 2131363336;
        public static int id_1602 = 2131363394;
        public static int id_1693 = 2131363485;
        public static int id_216 = 2131362008;
        public static int id_336 = 2131362128;
        public static int id_542 = 2131362334;
        public static int id_673 = 2131362465;
        public static int id_744 = 2131362536;
        public static int id_817 = 2131362609;
        public static int id_1072 = 2131362864;
        public static int id_1200 = 2131362992;
        public static int id_1378 = 2131363170;
        public static int id_1486 = 2131363278;
        public static int id_1545 = 2131363337;
        public static int id_1603 = 2131363395;
        public static int id_1694 = 2131363486;
        public static int id_217 = 2131362009;
        public static int id_337 = 2131362129;
        public static int id_543 = 2131362335;
        public static int id_674 = 2131362466;
        public static int id_745 = 2131362537;
        public static int id_819 = 2131362611;
        public static int id_1082 = 2131362874;
        public static int id_1201 = 2131362993;
        public static int id_1379 = 2131363171;
        public static int id_1487 = 2131363279;
        public static int id_1546 = 2131363338;
        public static int id_1604 = 2131363396;
        public static int id_1695 = 2131363487;
        public static int id_220 = 2131362012;
        public static int id_350 = 2131362142;
        public static int id_546 = 2131362338;
        public static int id_675 = 2131362467;
        public static int id_748 = 2131362540;
        public static int id_821 = 2131362613;
        public static int id_1083 = 2131362875;
        public static int id_1202 = 2131362994;
        public static int id_1380 = 2131363172;
        public static int id_1488 = 2131363280;
        public static int id_1547 = 2131363339;
        public static int id_1605 = 2131363397;
        public static int id_1700 = 2131363492;
        public static int id_221 = 2131362013;
        public static int id_351 = 2131362143;
        public static int id_549 = 2131362341;
        public static int id_677 = 2131362469;
        public static int id_749 = 2131362541;
        public static int id_822 = 2131362614;
        public static int id_1084 = 2131362876;
        public static int id_1203 = 2131362995;
        public static int id_1381 = 2131363173;
        public static int id_1489 = 2131363281;
        public static int id_1548 = 2131363340;
        public static int id_1606 = 2131363398;
        public static int id_1701 = 2131363493;
        public static int id_222 = 2131362014;
        public static int id_352 = 2131362144;
        public static int id_555 = 2131362347;
        public static int id_679 = 2131362471;
        public static int id_750 = 2131362542;
        public static int id_823 = 2131362615;
        public static int id_1085 = 2131362877;
        public static int id_1204 = 2131362996;
        public static int id_1382 = 2131363174;
        public static int id_1490 = 2131363282;
        public static int id_1549 = 2131363341;
        public static int id_1607 = 2131363399;
        public static int id_1705 = 2131363497;
        public static int id_223 = 2131362015;
        public static int id_356 = 2131362148;
        public static int id_562 = 2131362354;
        public static int id_680 = 2131362472;
        public static int id_769 = 2131362561;
        public static int id_861 = 2131362653;
        public static int id_1086 = 2131362878;
        public static int id_1205 = 2131362997;
        public static int id_1383 = 2131363175;
        public static int id_1492 = 2131363284;
        public static int id_1550 = 2131363342;
        public static int id_1609 = 2131363401;
        public static int id_1716 = 2131363508;
        public static int id_225 = 2131362017;
        public static int id_380 = 2131362172;
        public static int id_563 = 2131362355;
        public static int id_684 = 2131362476;
        public static int id_770 = 2131362562;
        public static int id_862 = 2131362654;
        public static int id_1087 = 2131362879;
        public static int id_1206 = 2131362998;
        public static int id_1401 = 2131363193;
        public static int id_1494 = 2131363286;
        public static int id_1551 = 2131363343;
        public static int id_1610 = 2131363402;
        public static int id_1717 = 2131363509;
        public static int id_226 = 2131362018;
        public static int id_381 = 2131362173;
        public static int id_594 = 2131362386;
        public static int id_685 = 2131362477;
        public static int id_771 = 2131362563;
        public static int id_866 = 2131362658;
        public static int id_1088 = 2131362880;
        public static int id_1207 = 2131362999;
        public static int id_1410 = 2131363202;
        public static int id_1495 = 2131363287;
        public static int id_1552 = 2131363344;
        public static int id_1614 = 2131363406;
        public static int id_1718 = 2131363510;
        /**
         * id_48 = 2131361792 + 48 = 2131361840, the smallest id value declared.
         */
        public static int id_48 = 2131361840;
        public static int id_228 = 2131362020;
        public static int id_401 = 2131362193;
        public static int id_596 = 2131362388;
        public static int id_686 = 2131362478;
        public static int id_772 = 2131362564;
        public static int id_867 = 2131362659;
        public static int id_1089 = 2131362881;
        public static int id_1208 = 2131363000;
        public static int id_1413 = 2131363205;
        public static int id_1496 = 2131363288;
        public static int id_1553 = 2131363345;
        public static int id_1615 = 2131363407;
        public static int id_1719 = 2131363511;
        /**
         * id_121 = 2131361913 starts the 120s to 150s entries, which are declared after the 180s
         * and 200s ones.
         */
        public static int id_121 = 2131361913;
        public static int id_229 = 2131362021;
        public static int id_403 = 2131362195;
        public static int id_600 = 2131362392;
        public static int id_687 = 2131362479;
        public static int id_773 = 2131362565;
        public static int id_868 = 2131362660;
        public static int id_1090 = 2131362882;
        public static int id_1210 = 2131363002;
        public static int id_1414 = 2131363206;
        public static int id_1497 = 2131363289;
        public static int id_1554 = 2131363346;
        public static int id_1616 = 2131363408;
        public static int id_1722 = 2131363514;
        public static int id_123 = 2131361915;
        public static int id_236 = 2131362028;
        public static int id_416 = 2131362208;
        public static int id_601 = 2131362393;
        public static int id_688 = 2131362480;
        public static int id_774 = 2131362566;
        public static int id_869 = 2131362661;
        public static int id_1091 = 2131362883;
        public static int id_1211 = 2131363003;
        public static int id_1415 = 2131363207;
        public static int id_1498 = 2131363290;
        public static int id_1555 = 2131363347;
        public static int id_1617 = 2131363409;
        public static int id_1724 = 2131363516;
        public static int id_124 = 2131361916;
        public static int id_237 = 2131362029;
        public static int id_417 = 2131362209;
        public static int id_602 = 2131362394;
        public static int id_689 = 2131362481;
        public static int id_775 = 2131362567;
        public static int id_870 = 2131362662;
        public static int id_1092 = 2131362884;
        public static int id_1212 = 2131363004;
        public static int id_1416 = 2131363208;
        public static int id_1499 = 2131363291;
        public static int id_1556 = 2131363348;
        public static int id_1618 = 2131363410;
        public static int id_1725 = 2131363517;
        public static int id_126 = 2131361918;
        public static int id_240 = 2131362032;
        public static int id_418 = 2131362210;
        public static int id_603 = 2131362395;
        public static int id_690 = 2131362482;
        public static int id_776 = 2131362568;
        public static int id_871 = 2131362663;
        public static int id_1093 = 2131362885;
        public static int id_1213 = 2131363005;
        public static int id_1417 = 2131363209;
        public static int id_1500 = 2131363292;
        public static int id_1557 = 2131363349;
        public static int id_1619 = 2131363411;
        public static int id_1726 = 2131363518;
        public static int id_127 = 2131361919;
        public static int id_241 = 2131362033;
        public static int id_419 = 2131362211;
        public static int id_604 = 2131362396;
        public static int id_691 = 2131362483;
        public static int id_777 = 2131362569;
        public static int id_872 = 2131362664;
        public static int id_1094 = 2131362886;
        public static int id_1214 = 2131363006;
        public static int id_1418 = 2131363210;
        public static int id_1501 = 2131363293;
        public static int id_1558 = 2131363350;
        public static int id_1620 = 2131363412;
        public static int id_1727 = 2131363519;
        public static int id_128 = 2131361920;
        public static int id_242 = 2131362034;
        public static int id_420 = 2131362212;
        public static int id_607 = 2131362399;
        public static int id_692 = 2131362484;
        public static int id_778 = 2131362570;
        public static int id_873 = 2131362665;
        public static int id_1095 = 2131362887;
        public static int id_1215 = 2131363007;
        public static int id_1422 = 2131363214;
        public static int id_1504 = 2131363296;
        public static int id_1559 = 2131363351;
        public static int id_1621 = 2131363413;
        /**
         * id_1766 through id_1769 are the highest id suffixes. They run consecutively from
         * 2131363558 to 2131363561.
         */
        public static int id_1766 = 2131363558;
        public static int id_129 = 2131361921;
        public static int id_243 = 2131362035;
        public static int id_421 = 2131362213;
        public static int id_608 = 2131362400;
        public static int id_693 = 2131362485;
        public static int id_779 = 2131362571;
        public static int id_874 = 2131362666;
        public static int id_1096 = 2131362888;
        public static int id_1216 = 2131363008;
        public static int id_1423 = 2131363215;
        public static int id_1506 = 2131363298;
        public static int id_1560 = 2131363352;
        public static int id_1622 = 2131363414;
        public static int id_1767 = 2131363559;
        public static int id_130 = 2131361922;
        public static int id_246 = 2131362038;
        public static int id_430 = 2131362222;
        public static int id_609 = 2131362401;
        public static int id_694 = 2131362486;
        public static int id_780 = 2131362572;
        public static int id_884 = 2131362676;
        public static int id_1097 = 2131362889;
        public static int id_1218 = 2131363010;
        public static int id_1424 = 2131363216;
        public static int id_1507 = 2131363299;
        public static int id_1561 = 2131363353;
        public static int id_1623 = 2131363415;
        public static int id_1768 = 2131363560;
        public static int id_131 = 2131361923;
        public static int id_249 = 2131362041;
        public static int id_431 = 2131362223;
        public static int id_610 = 2131362402;
        public static int id_697 = 2131362489;
        public static int id_781 = 2131362573;
        public static int id_900 = 2131362692;
        public static int id_1098 = 2131362890;
        public static int id_1219 = 2131363011;
        public static int id_1425 = 2131363217;
        public static int id_1508 = 2131363300;
        public static int id_1562 = 2131363354;
        public static int id_1625 = 2131363417;
        /**
         * id_1769 = 2131363561 is the largest id value, only 1769 above the base, so it stays far
         * inside the group's block.
         */
        public static int id_1769 = 2131363561;
        public static int id_142 = 2131361934;
        public static int id_253 = 2131362045;
        public static int id_432 = 2131362224;
        public static int id_611 = 2131362403;
        public static int id_698 = 2131362490;
        public static int id_782 = 2131362574;
        public static int id_902 = 2131362694;
        public static int id_1099 = 2131362891;
        public static int id_1220 = 2131363012;
        public static int id_1428 = 2131363220;
        public static int id_1509 = 2131363301;
        public static int id_1563 = 2131363355;
        public static int id_1626 = 2131363418;
        /**
         * From here each sequence lacks a 1700s-range member, so entries come in groups of twelve
         * rather than thirteen.
         */
        public static int id_143 = 2131361935;
        public static int id_254 = 2131362046;
        public static int id_433 = 2131362225;
        public static int id_612 = 2131362404;
        public static int id_699 = 2131362491;
        public static int id_783 = 2131362575;
        public static int id_905 = 2131362697;
        public static int id_1100 = 2131362892;
        public static int id_1223 = 2131363015;
        public static int id_1430 = 2131363222;
        public static int id_1510 = 2131363302;
        public static int id_1564 = 2131363356;
        public static int id_1627 = 2131363419;
        public static int id_144 = 2131361936;
        public static int id_268 = 2131362060;
        public static int id_434 = 2131362226;
        public static int id_613 = 2131362405;
        public static int id_700 = 2131362492;
        public static int id_784 = 2131362576;
        public static int id_908 = 2131362700;
        public static int id_1101 = 2131362893;
        public static int id_1231 = 2131363023;
        public static int id_1441 = 2131363233;
        public static int id_1511 = 2131363303;
        public static int id_1565 = 2131363357;
        public static int id_1628 = 2131363420;
        public static int id_146 = 2131361938;
        public static int id_269 = 2131362061;
        public static int id_435 = 2131362227;
        public static int id_614 = 2131362406;
        public static int id_701 = 2131362493;
        public static int id_785 = 2131362577;
        public static int id_909 = 2131362701;
        public static int id_1102 = 2131362894;
        public static int id_1244 = 2131363036;
        public static int id_1442 = 2131363234;
        public static int id_1512 = 2131363304;
        public static int id_1566 = 2131363358;
        public static int id_1629 = 2131363421;
        public static int id_151 = 2131361943;
        public static int id_270 = 2131362062;
        public static int id_436 = 2131362228;
        public static int id_615 = 2131362407;
        public static int id_702 = 2131362494;
        public static int id_786 = 2131362578;
        public static int id_910 = 2131362702;
        public static int id_1104 = 2131362896;
        public static int id_1252 = 2131363044;
        public static int id_1446 = 2131363238;
        public static int id_1513 = 2131363305;
        public static int id_1567 = 2131363359;
        public static int id_1630 = 2131363422;
        public static int id_152 = 2131361944;
        public static int id_275 = 2131362067;
        public static int id_437 = 2131362229;
        public static int id_623 = 2131362415;
        public static int id_703 = 2131362495;
        public static int id_787 = 2131362579;
        public static int id_911 = 2131362703;
        public static int id_1105 = 2131362897;
        public static int id_1253 = 2131363045;
        public static int id_1447 = 2131363239;
        public static int id_1514 = 2131363306;
        public static int id_1568 = 2131363360;
        public static int id_1631 = 2131363423;
        public static int id_153 = 2131361945;
        public static int id_278 = 2131362070;
        public static int id_438 = 2131362230;
        public static int id_624 = 2131362416;
        public static int id_706 = 2131362498;
        public static int id_788 = 2131362580;
        public static int id_912 = 2131362704;
        public static int id_1106 = 2131362898;
        public static int id_1255 = 2131363047;
        public static int id_1448 = 2131363240;
        public static int id_1515 = 2131363307;
        public static int id_1569 = 2131363361;
        public static int id_1632 = 2131363424;
        public static int id_154 = 2131361946;
        public static int id_279 = 2131362071;
        public static int id_439 = 2131362231;
        public static int id_631 = 2131362423;
        public static int id_707 = 2131362499;
        public static int id_789 = 2131362581;
        public static int id_913 = 2131362705;
        public static int id_1108 = 2131362900;
        public static int id_1256 = 2131363048;
        public static int id_1449 = 2131363241;
        public static int id_1516 = 2131363308;
        public static int id_1570 = 2131363362;
        public static int id_1633 = 2131363425;
        public static int id_155 = 2131361947;
        public static int id_280 = 2131362072;
        public static int id_440 = 2131362232;
        public static int id_633 = 2131362425;
        public static int id_708 = 2131362500;
        public static int id_790 = 2131362582;
        public static int id_914 = 2131362706;
        public static int id_1110 = 2131362902;
        public static int id_1257 = 2131363049;
        public static int id_1459 = 2131363251;
        public static int id_1517 = 2131363309;
        public static int id_1571 = 2131363363;
        public static int id_1634 = 2131363426;
        public static int id_156 = 2131361948;
        public static int id_281 = 2131362073;
        public static int id_441 = 2131362233;
        public static int id_634 = 2131362426;
        public static int id_709 = 2131362501;
        public static int id_791 = 2131362583;
        public static int id_967 = 2131362759;
        public static int id_1111 = 2131362903;
        public static int id_1258 = 2131363050;
        public static int id_1460 = 2131363252;
        public static int id_1518 = 2131363310;
        public static int id_1574 = 2131363366;
        public static int id_1635 = 2131363427;
        public static int id_157 = 2131361949;
        public static int id_282 = 2131362074;
        public static int id_443 = 2131362235;
        public static int id_640 = 2131362432;
        public static int id_710 = 2131362502;
        public static int id_792 = 2131362584;
        public static int id_977 = 2131362769;
        public static int id_1112 = 2131362904;
        public static int id_1273 = 2131363065;
        public static int id_1461 = 2131363253;
        public static int id_1519 = 2131363311;
        public static int id_1575 = 2131363367;
        public static int id_1641 = 2131363433;
        public static int id_165 = 2131361957;
        public static int id_283 = 2131362075;
        public static int id_444 = 2131362236;
        public static int id_641 = 2131362433;
        public static int id_713 = 2131362505;
        public static int id_793 = 2131362585;
        public static int id_982 = 2131362774;
        public static int id_1124 = 2131362916;
        public static int id_1274 = 2131363066;
        public static int id_1462 = 2131363254;
        public static int id_1520 = 2131363312;
        public static int id_1576 = 2131363368;
        public static int id_1647 = 2131363439;
        public static int id_166 = 2131361958;
        public static int id_284 = 2131362076;
        public static int id_445 = 2131362237;
        public static int id_642 = 2131362434;
        public static int id_714 = 2131362506;
        public static int id_794 = 2131362586;
        public static int id_983 = 2131362775;
        public static int id_1125 = 2131362917;
        public static int id_1275 = 2131363067;
        public static int id_1463 = 2131363255;
        public static int id_1523 = 2131363315;
        public static int id_1577 = 2131363369;
        public static int id_1648 = 2131363440;
        public static int id_167 = 2131361959;
        public static int id_285 = 2131362077;
        public static int id_446 = 2131362238;
        public static int id_643 = 2131362435;
        public static int id_715 = 2131362507;
        public static int id_795 = 2131362587;
        public static int id_991 = 2131362783;
        public static int id_1133 = 2131362925;
        public static int id_1276 = 2131363068;
        public static int id_1464 = 2131363256;
        public static int id_1524 = 2131363316;
        public static int id_1578 = 2131363370;
        public static int id_1650 = 2131363442;
        public static int id_168 = 2131361960;
        public static int id_286 = 2131362078;
        public static int id_447 = 2131362239;
        public static int id_644 = 2131362436;
        public static int id_716 = 2131362508;
        public static int id_796 = 2131362588;
        public static int id_999 = 2131362791;
        public static int id_1137 = 2131362929;
        public static int id_1277 = 2131363069;
        public static int id_1465 = 2131363257;
        public static int id_1525 = 2131363317;
        public static int id_1579 = 2131363371;
        public static int id_1652 = 2131363444;
        public static int id_169 = 2131361961;
        public static int id_288 = 2131362080;
        public static int id_448 = 2131362240;
        public static int id_647 = 2131362439;
        public static int id_717 = 2131362509;
        public static int id_797 = 2131362589;
        public static int id_1000 = 2131362792;
        public static int id_1141 = 2131362933;
        public static int id_1279 = 2131363071;
        public static int id_1466 = 2131363258;
        public static int id_1526 = 2131363318;
        public static int id_1580 = 2131363372;
        /**
         * id_1659 = 2131363451 closes the class, and no id value here repeats another. Two id
         * fields only share a value if they share a suffix.
         */
        public static int id_1659 = 2131363451;
    }

    /**
     * The layout base is 2131558400, so layout_73 holds 2131558400 + 73 = 2131558473.
     */
    public static final class layout {
        public static int layout_73 = 2131558473;
        public static int layout_167 = 2131558567;
        public static int layout_227 = 2131558627;
        public static int layout_279 = 2131558679;
        public static int layout_75 = 2131558475;
        public static int layout_168 = 2131558568;
        public static int layout_228 = 2131558628;
        public static int layout_280 = 2131558680;
        public static int layout_76 = 2131558476;
        public static int layout_169 = 2131558569;
        public static int layout_229 = 2131558629;
        public static int layout_281 = 2131558681;
        public static int layout_77 = 2131558477;
        public static int layout_170 = 2131558570;
        public static int layout_230 = 2131558630;
        public static int layout_282 = 2131558682;
        public static int layout_78 = 2131558478;
        public static int layout_171 = 2131558571;
        public static int layout_231 = 2131558631;
        public static int layout_283 = 2131558683;
        public static int layout_79 = 2131558479;
        public static int layout_172 = 2131558572;
        public static int layout_232 = 2131558632;
        public static int layout_284 = 2131558684;
        public static int layout_80 = 2131558480;
        public static int layout_173 = 2131558573;
        public static int layout_233 = 2131558633;
        public static int layout_285 = 2131558685;
        public static int layout_81 = 2131558481;
        public static int layout_174 = 2131558574;
        public static int layout_234 = 2131558634;
        public static int layout_286 = 2131558686;
        public static int layout_82 = 2131558482;
        public static int layout_175 = 2131558575;
        public static int layout_235 = 2131558635;
        public static int layout_287 = 2131558687;
        public static int layout_83 = 2131558483;
        public static int layout_176 = 2131558576;
        public static int layout_236 = 2131558636;
        public static int layout_288 = 2131558688;
        public static int layout_84 = 2131558484;
        public static int layout_177 = 2131558577;
        public static int layout_237 = 2131558637;
        public static int layout_289 = 2131558689;
        public static int layout_85 = 2131558485;
        /**
         * layout_178 to layout_185 are absent, so the middle column jumps from 2131558577 to
         * 2131558586.
         */
        public static int layout_186 = 2131558586;
        public static int layout_238 = 2131558638;
        public static int layout_290 = 2131558690;
        public static int layout_86 = 2131558486;
        public static int layout_187 = 2131558587;
        public static int layout_239 = 2131558639;
        public static int layout_291 = 2131558691;
        public static int layout_87 = 2131558487;
        public static int layout_188 = 2131558588;
        public static int layout_240 = 2131558640;
        public static int layout_292 = 2131558692;
        public static int layout_88 = 2131558488;
        public static int layout_189 = 2131558589;
        public static int layout_241 = 2131558641;
        public static int layout_293 = 2131558693;
        public static int layout_89 = 2131558489;
        public static int layout_190 = 2131558590;
        public static int layout_242 = 2131558642;
        public static int layout_294 = 2131558694;
        public static int layout_90 = 2131558490;
        public static int layout_191 = 2131558591;
        public static int layout_243 = 2131558643;
        public static int layout_295 = 2131558695;
        public static int layout_91 = 2131558491;
        public static int layout_192 = 2131558592;
        public static int layout_244 = 2131558644;
        public static int layout_296 = 2131558696;
        public static int layout_92 = 2131558492;
        public static int layout_193 = 2131558593;
        public static int layout_245 = 2131558645;
        public static int layout_297 = 2131558697;
        public static int layout_93 = 2131558493;
        public static int layout_194 = 2131558594;
        public static int layout_246 = 2131558646;
        public static int layout_298 = 2131558698;
        public static int layout_94 = 2131558494;
        public static int layout_195 = 2131558595;
        public static int layout_247 = 2131558647;
        public static int layout_299 = 2131558699;
        public static int layout_95 = 2131558495;
        public static int layout_196 = 2131558596;
        public static int layout_248 = 2131558648;
        public static int layout_300 = 2131558700;
        public static int layout_96 = 2131558496;
        public static int layout_197 = 2131558597;
        public static int layout_249 = 2131558649;
        public static int layout_301 = 2131558701;
        public static int layout_97 = 2131558497;
        public static int layout_198 = 2131558598;
        public static int layout_250 = 2131558650;
        public static int layout_302 = 2131558702;
        public static int layout_98 = 2131558498;
        public static int layout_199 = 2131558599;
        public static int layout_251 = 2131558651;
        public static int layout_303 = 2131558703;
        public static int layout_99 = 2131558499;
        public static int layout_200 = 2131558600;
        public static int layout_252 = 2131558652;
        public static int layout_304 = 2131558704;
        /**
         * layout_45 = 2131558400 + 45 = 2131558445, the smallest layout value.
         */
        public static int layout_45 = 2131558445;
        public static int layout_100 = 2131558500;
        public static int layout_201 = 2131558601;
        public static int layout_253 = 2131558653;
        public static int layout_305 = 2131558705;
        public static int layout_46 = 2131558446;
        public static int layout_101 = 2131558501;
        public static int layout_202 = 2131558602;
        public static int layout_254 = 2131558654;
        public static int layout_306 = 2131558706;
        public static int layout_47 = 2131558447;
        public static int layout_102 = 2131558502;
        public static int layout_203 = 2131558603;
        public static int layout_255 = 2131558655;
        public static int layout_307 = 2131558707;
        public static int layout_48 = 2131558448;
        public static int layout_103 = 2131558503;
        public static int layout_204 = 2131558604;
        public static int layout_256 = 2131558656;
        public static int layout_308 = 2131558708;
        public static int layout_49 = 2131558449;
        public static int layout_104 = 2131558504;
        public static int layout_205 = 2131558605;
        public static int layout_257 = 2131558657;
        public static int layout_309 = 2131558709;
        public static int layout_50 = 2131558450;
        public static int layout_105 = 2131558505;
        public static int layout_206 = 2131558606;
        public static int layout_258 = 2131558658;
        public static int layout_310 = 2131558710;
        public static int layout_51 = 2131558451;
        /**
         * layout_123, 131 and 136 are isolated entries between the 100s run and the 150s run.
         */
        public static int layout_123 = 2131558523;
        public static int layout_207 = 2131558607;
        public static int layout_259 = 2131558659;
        public static int layout_311 = 2131558711;
        public static int layout_52 = 2131558452;
        public static int layout_131 = 2131558531;
        public static int layout_208 = 2131558608;
        public static int layout_260 = 2131558660;
        public static int layout_312 = 2131558712;
        public static int layout_53 = 2131558453;
        public static int layout_136 = 2131558536;
        public static int layout_209 = 2131558609;
        public static int layout_261 = 2131558661;
        public static int layout_313 = 2131558713;
        public static int layout_54 = 2131558454;
        public static int layout_150 = 2131558550;
        public static int layout_210 = 2131558610;
        public static int layout_262 = 2131558662;
        public static int layout_314 = 2131558714;
        public static int layout_55 = 2131558455;
        public static int layout_151 = 2131558551;
        public static int layout_211 = 2131558611;
        public static int layout_263 = 2131558663;
        public static int layout_315 = 2131558715;
        public static int layout_57 = 2131558457;
        public static int layout_152 = 2131558552;
        public static int layout_212 = 2131558612;
        public static int layout_264 = 2131558664;
        /**
         * layout_316 to layout_321 are absent, so 2131558715 is followed by 2131558722.
         */
        public static int layout_322 = 2131558722;
        public static int layout_58 = 2131558458;
        public static int layout_153 = 2131558553;
        public static int layout_213 = 2131558613;
        public static int layout_265 = 2131558665;
        public static int layout_323 = 2131558723;
        public static int layout_59 = 2131558459;
        public static int layout_154 = 2131558554;
        public static int layout_214 = 2131558614;
        public static int layout_266 = 2131558666;
        public static int layout_324 = 2131558724;
        public static int layout_60 = 2131558460;
        public static int layout_155 = 2131558555;
        public static int layout_215 = 2131558615;
        public static int layout_267 = 2131558667;
        public static int layout_325 = 2131558725;
        public static int layout_61 = 2131558461;
        public static int layout_156 = 2131558556;
        public static int layout_216 = 2131558616;
        public static int layout_268 = 2131558668;
        public static int layout_326 = 2131558726;
        public static int layout_62 = 2131558462;
        public static int layout_157 = 2131558557;
        public static int layout_217 = 2131558617;
        public static int layout_269 = 2131558669;
        public static int layout_327 = 2131558727;
        public static int layout_63 = 2131558463;
        public static int layout_158 = 2131558558;
        public static int layout_218 = 2131558618;
        public static int layout_270 = 2131558670;
        /**
         * layout_472 to 474 and layout_520 to 524 are the two high clusters, starting at
         * 2131558872.
         */
        public static int layout_472 = 2131558872;
        public static int layout_64 = 2131558464;
        public static int layout_159 = 2131558559;
        public static int layout_219 = 2131558619;
        public static int layout_271 = 2131558671;
        public static int layout_473 = 2131558873;
        public static int layout_65 = 2131558465;
        public static int layout_160 = 2131558560;
        public static int layout_220 = 2131558620;
        public static int layout_272 = 2131558672;
        public static int layout_474 = 2131558874;
        public static int layout_66 = 2131558466;
        public static int layout_161 = 2131558561;
        public static int layout_221 = 2131558621;
        public static int layout_273 = 2131558673;
        public static int layout_520 = 2131558920;
        public static int layout_67 = 2131558467;
        public static int layout_162 = 2131558562;
        public static int layout_222 = 2131558622;
        public static int layout_274 = 2131558674;
        public static int layout_521 = 2131558921;
        public static int layout_68 = 2131558468;
        public static int layout_163 = 2131558563;
        public static int layout_223 = 2131558623;
        public static int layout_275 = 2131558675;
        public static int layout_522 = 2131558922;
        public static int layout_69 = 2131558469;
        public static int layout_164 = 2131558564;
        public static int layout_224 = 2131558624;
        public static int layout_276 = 2131558676;
        public static int layout_523 = 2131558923;
        public static int layout_70 = 2131558470;
        public static int layout_165 = 2131558565;
        public static int layout_225 = 2131558625;
        public static int layout_277 = 2131558677;
        /**
         * layout_524 = 2131558924 is the largest layout value, 524 above the base.
         */
        public static int layout_524 = 2131558924;
        public static int layout_72 = 2131558472;
        public static int layout_166 = 2131558566;
        public static int layout_226 = 2131558626;
        public static int layout_278 = 2131558678;
    }

    /**
     * The menu group has one entry with offset zero, so menu_0 equals the base, 2131623936.
     */
    public static final class menu {
        public static int menu_0 = 2131623936;
    }

    /**
     * The mipmap base is 2131689472, and mipmap_1 holds 2131689472 + 1 = 2131689473. mipmap_0 and
     * mipmap_2 through mipmap_4 are not declared.
     */
    public static final class mipmap {
        public static int mipmap_1 = 2131689473;
        /**
         * mipmap_5 through mipmap_19 run without a gap, from 2131689477 to 2131689491.
         */
        public static int mipmap_5 = 2131689477;
        public static int mipmap_6 = 2131689478;
        public static int mipmap_7 = 2131689479;
        public static int mipmap_8 = 2131689480;
        public static int mipmap_9 = 2131689481;
        public static int mipmap_10 = 2131689482;
        public static int mipmap_11 = 2131689483;
        public static int mipmap_12 = 2131689484;
        public static int mipmap_13 = 2131689485;
        public static int mipmap_14 = 2131689486;
        public static int mipmap_15 = 2131689487;
        public static int mipmap_16 = 2131689488;
        public static int mipmap_17 = 2131689489;
        public static int mipmap_18 = 2131689490;
        public static int mipmap_19 = 2131689491;
    }

    /**
     * The string base is 2131886080, so string_75 holds 2131886080 + 75 = 2131886155. Lines step
     * through six suffix sequences in turn.
     */
    public static final class string {
        public static int string_75 = 2131886155;
        public static int string_133 = 2131886213;
        public static int string_282 = 2131886362;
        public static int string_492 = 2131886572;
        public static int string_559 = 2131886639;
        public static int string_651 = 2131886731;
        public static int string_76 = 2131886156;
        public static int string_137 = 2131886217;
        public static int string_283 = 2131886363;
        public static int string_493 = 2131886573;
        public static int string_568 = 2131886648;
        public static int string_652 = 2131886732;
        public static int string_80 = 2131886160;
        public static int string_138 = 2131886218;
        public static int string_284 = 2131886364;
        public static int string_494 = 2131886574;
        public static int string_574 = 2131886654;
        public static int string_664 = 2131886744;
        public static int string_81 = 2131886161;
        public static int string_139 = 2131886219;
        public static int string_285 = 2131886365;
        public static int string_497 = 2131886577;
        public static int string_575 = 2131886655;
        public static int string_665 = 2131886745;
        public static int string_82 = 2131886162;
        public static int string_140 = 2131886220;
        public static int string_286 = 2131886366;
        public static int string_502 = 2131886582;
        public static int string_576 = 2131886656;
        public static int string_666 = 2131886746;
        public static int string_83 = 2131886163;
        public static int string_141 = 2131886221;
        public static int string_287 = 2131886367;
        public static int string_503 = 2131886583;
        public static int string_577 = 2131886657;
        public static int string_667 = 2131886747;
        public static int string_84 = 2131886164;
        public static int string_142 = 2131886222;
        public static int string_288 = 2131886368;
        public static int string_504 = 2131886584;
        public static int string_579 = 2131886659;
        public static int string_668 = 2131886748;
        public static int string_85 = 2131886165;
        public static int string_143 = 2131886223;
        public static int string_289 = 2131886369;
        public static int string_505 = 2131886585;
        public static int string_581 = 2131886661;
        public static int string_669 = 2131886749;
        public static int string_86 = 2131886166;
        public static int string_145 = 2131886225;
        public static int string_290 = 2131886370;
        public static int string_506 = 2131886586;
        public static int string_582 = 2131886662;
        public static int string_670 = 2131886750;
        public static int string_87 = 2131886167;
        public static int string_146 = 2131886226;
        public static int string_291 = 2131886371;
        public static int string_507 = 2131886587;
        public static int string_583 = 2131886663;
        public static int string_671 = 2131886751;
        public static int string_88 = 2131886168;
        public static int string_147 = 2131886227;
        public static int string_292 = 2131886372;
        public static int string_508 = 2131886588;
        public static int string_584 = 2131886664;
        public static int string_672 = 2131886752;
        public static int string_89 = 2131886169;
        public static int string_148 = 2131886228;
        public static int string_293 = 2131886373;
        public static int string_509 = 2131886589;
        public static int string_585 = 2131886665;
        public static int string_673 = 2131886753;
        public static int string_90 = 2131886170;
        /**
         * string_202 = 2131886282 begins the 200s sequence after the 140s ends, so suffixes 149 to
         * 201 are not declared.
         */
        public static int string_202 = 2131886282;
        public static int string_295 = 2131886375;
        public static int string_510 = 2131886590;
        public static int string_586 = 2131886666;
        public static int string_674 = 2131886754;
        public static int string_91 = 2131886171;
        public static int string_206 = 2131886286;
        public static int string_312 = 2131886392;
        public static int string_511 = 2131886591;
        public static int string_587 = 2131886667;
        public static int string_675 = 2131886755;
        public static int string_92 = 2131886172;
        public static int string_208 = 2131886288;
        public static int string_313 = 2131886393;
        public static int string_512 = 2131886592;
        public static int string_588 = 2131886668;
        public static int string_676 = 2131886756;
        public static int string_93 = 2131886173;
        public static int string_209 = 2131886289;
        public static int string_352 = 2131886432;
        public static int string_513 = 2131886593;
        public static int string_589 = 2131886669;
        public static int string_677 = 2131886757;
        public static int string_94 = 2131886174;
        public static int string_210 = 2131886290;
        public static int string_357 = 2131886437;
        public static int string_514 = 2131886594;
        public static int string_590 = 2131886670;
        public static int string_678 = 2131886758;
        public static int string_96 = 2131886176;
        public static int string_211 = 2131886291;
        public static int string_358 = 2131886438;
        public static int string_515 = 2131886595;
        public static int string_591 = 2131886671;
        public static int string_679 = 2131886759;
        public static int string_97 = 2131886177;
        public static int string_212 = 2131886292;
        public static int string_359 = 2131886439;
        public static int string_516 = 2131886596;
        public static int string_592 = 2131886672;
        public static int string_680 = 2131886760;
        public static int string_98 = 2131886178;
        public static int string_213 = 2131886293;
        public static int string_360 = 2131886440;
        public static int string_517 = 2131886597;
        public static int string_593 = 2131886673;
        public static int string_681 = 2131886761;
        public static int string_99 = 2131886179;
        public static int string_214 = 2131886294;
        public static int string_361 = 2131886441;
        public static int string_518 = 2131886598;
        public static int string_594 = 2131886674;
        public static int string_682 = 2131886762;
        public static int string_100 = 2131886180;
        public static int string_247 = 2131886327;
        public static int string_377 = 2131886457;
        public static int string_519 = 2131886599;
        public static int string_595 = 2131886675;
        /**
         * string_718 to string_731 form a late run of fourteen consecutive values, from 2131886798
         * to 2131886811.
         */
        public static int string_718 = 2131886798;
        public static int string_101 = 2131886181;
        public static int string_248 = 2131886328;
        public static int string_378 = 2131886458;
        public static int string_520 = 2131886600;
        public static int string_596 = 2131886676;
        public static int string_719 = 2131886799;
        public static int string_102 = 2131886182;
        public static int string_249 = 2131886329;
        public static int string_379 = 2131886459;
        public static int string_521 = 2131886601;
        public static int string_597 = 2131886677;
        public static int string_720 = 2131886800;
        public static int string_103 = 2131886183;
        public static int string_250 = 2131886330;
        public static int string_400 = 2131886480;
        public static int string_522 = 2131886602;
        public static int string_598 = 2131886678;
        public static int string_721 = 2131886801;
        public static int string_104 = 2131886184;
        public static int string_252 = 2131886332;
        public static int string_401 = 2131886481;
        public static int string_523 = 2131886603;
        public static int string_599 = 2131886679;
        public static int string_722 = 2131886802;
        /**
         * string_27 = 2131886080 + 27 = 2131886107, the smallest string value.
         */
        public static int string_27 = 2131886107;
        public static int string_105 = 2131886185;
        public static int string_253 = 2131886333;
        public static int string_402 = 2131886482;
        public static int string_524 = 2131886604;
        public static int string_600 = 2131886680;
        public static int string_723 = 2131886803;
        public static int string_28 = 2131886108;
        public static int string_106 = 2131886186;
        public static int string_254 = 2131886334;
        public static int string_403 = 2131886483;
        public static int string_525 = 2131886605;
        public static int string_601 = 2131886681;
        public static int string_724 = 2131886804;
        public static int string_30 = 2131886110;
        public static int string_107 = 2131886187;
        public static int string_255 = 2131886335;
        public static int string_404 = 2131886484;
        public static int string_526 = 2131886606;
        public static int string_604 = 2131886684;
        public static int string_725 = 2131886805;
        public static int string_31 = 2131886111;
        public static int string_108 = 2131886188;
        public static int string_256 = 2131886336;
        public static int string_405 = 2131886485;
        public static int string_527 = 2131886607;
        public static int string_605 = 2131886685;
        public static int string_726 = 2131886806;
        public static int string_32 = 2131886112;
        public static int string_109 = 2131886189;
        public static int string_257 = 2131886337;
        public static int string_406 = 2131886486;
        public static int string_528 = 2131886608;
        public static int string_606 = 2131886686;
        public static int string_727 = 2131886807;
        public static int string_34 = 2131886114;
        public static int string_110 = 2131886190;
        public static int string_258 = 2131886338;
        public static int string_407 = 2131886487;
        public static int string_529 = 2131886609;
        public static int string_624 = 2131886704;
        public static int string_728 = 2131886808;
        public static int string_35 = 2131886115;
        public static int string_111 = 2131886191;
        public static int string_259 = 2131886339;
        public static int string_408 = 2131886488;
        public static int string_530 = 2131886610;
        public static int string_625 = 2131886705;
        public static int string_729 = 2131886809;
        public static int string_36 = 2131886116;
        public static int string_112 = 2131886192;
        public static int string_260 = 2131886340;
        public static int string_409 = 2131886489;
        public static int string_531 = 2131886611;
        public static int string_629 = 2131886709;
        public static int string_730 = 2131886810;
        public static int string_37 = 2131886117;
        public static int string_113 = 2131886193;
        public static int string_261 = 2131886341;
        public static int string_410 = 2131886490;
        public static int string_532 = 2131886612;
        public static int string_630 = 2131886710;
        public static int string_731 = 2131886811;
        public static int string_38 = 2131886118;
        public static int string_114 = 2131886194;
        public static int string_262 = 2131886342;
        public static int string_411 = 2131886491;
        public static int string_533 = 2131886613;
        public static int string_631 = 2131886711;
        /**
         * string_744 = 2131886824 is the largest string value and stands apart from the 718 to 731
         * run.
         */
        public static int string_744 = 2131886824;
        public static int string_39 = 2131886119;
        public static int string_115 = 2131886195;
        public static int string_263 = 2131886343;
        public static int string_412 = 2131886492;
        public static int string_534 = 2131886614;
        public static int string_632 = 2131886712;
        /**
         * From here the 700s sequence has ended, so lines step through five suffix sequences
         * instead of six.
         */
        public static int string_40 = 2131886120;
        public static int string_116 = 2131886196;
        public static int string_264 = 2131886344;
        public static int string_437 = 2131886517;
        public static int string_535 = 2131886615;
        public static int string_634 = 2131886714;
        public static int string_41 = 2131886121;
        public static int string_117 = 2131886197;
        public static int string_265 = 2131886345;
        public static int string_438 = 2131886518;
        public static int string_536 = 2131886616;
        public static int string_637 = 2131886717;
        public static int string_45 = 2131886125;
        public static int string_118 = 2131886198;
        public static int string_266 = 2131886346;
        public static int string_476 = 2131886556;
        public static int string_537 = 2131886617;
        public static int string_638 = 2131886718;
        public static int string_46 = 2131886126;
        public static int string_119 = 2131886199;
        public static int string_267 = 2131886347;
        public static int string_477 = 2131886557;
        public static int string_538 = 2131886618;
        public static int string_639 = 2131886719;
        public static int string_47 = 2131886127;
        public static int string_120 = 2131886200;
        public static int string_268 = 2131886348;
        public static int string_479 = 2131886559;
        public static int string_540 = 2131886620;
        public static int string_640 = 2131886720;
        public static int string_48 = 2131886128;
        public static int string_121 = 2131886201;
        public static int string_269 = 2131886349;
        public static int string_481 = 2131886561;
        public static int string_541 = 2131886621;
        public static int string_641 = 2131886721;
        public static int string_49 = 2131886129;
        public static int string_122 = 2131886202;
        public static int string_270 = 2131886350;
        public static int string_482 = 2131886562;
        public static int string_542 = 2131886622;
        public static int string_642 = 2131886722;
        public static int string_53 = 2131886133;
        public static int string_123 = 2131886203;
        public static int string_272 = 2131886352;
        public static int string_483 = 2131886563;
        public static int string_543 = 2131886623;
        public static int string_643 = 2131886723;
        public static int string_54 = 2131886134;
        public static int string_124 = 2131886204;
        public static int string_273 = 2131886353;
        public static int string_484 = 2131886564;
        public static int string_544 = 2131886624;
        public static int string_644 = 2131886724;
        public static int string_55 = 2131886135;
        public static int string_125 = 2131886205;
        public static int string_274 = 2131886354;
        public static int string_485 = 2131886565;
        public static int string_545 = 2131886625;
        public static int string_645 = 2131886725;
        public static int string_56 = 2131886136;
        public static int string_126 = 2131886206;
        public static int string_275 = 2131886355;
        public static int string_486 = 2131886566;
        public static int string_546 = 2131886626;
        public static int string_646 = 2131886726;
        public static int string_59 = 2131886139;
        public static int string_127 = 2131886207;
        public static int string_277 = 2131886357;
        public static int string_488 = 2131886568;
        public static int string_547 = 2131886627;
        public static int string_647 = 2131886727;
        public static int string_60 = 2131886140;
        public static int string_128 = 2131886208;
        public static int string_278 = 2131886358;
        public static int string_489 = 2131886569;
        public static int string_548 = 2131886628;
        public static int string_648 = 2131886728;
        public static int string_68 = 2131886148;
        public static int string_129 = 2131886209;
        public static int string_280 = 2131886360;
        public static int string_490 = 2131886570;
        public static int string_557 = 2131886637;
        public static int string_649 = 2131886729;
        public static int string_70 = 2131886150;
        public static int string_130 = 2131886210;
        public static int string_281 = 2131886361;
        public static int string_491 = 2131886571;
        public static int string_558 = 2131886638;
        /**
         * string_650 = 2131886730 is the last declaration, and its neighbors string_651 and
         * string_652 appear near the top of the class.
         */
        public static int string_650 = 2131886730;
    }

    /**
     * The style base is 2131951616, so style_269 holds 2131951616 + 269 = 2131951885.
     */
    public static final class style {
        public static int style_269 = 2131951885;
        public static int style_271 = 2131951887;
        public static int style_276 = 2131951892;
        public static int style_317 = 2131951933;
        public static int style_336 = 2131951952;
        /**
         * style_365 to style_367 are consecutive, 2131951981 to 2131951983.
         */
        public static int style_365 = 2131951981;
        public static int style_366 = 2131951982;
        public static int style_367 = 2131951983;
        /**
         * style_868 = 2131952484 stands alone between the 300s and the 1220s.
         */
        public static int style_868 = 2131952484;
        /**
         * style_1220 = 2131952836, then style_1224 to style_1227 run consecutively up to
         * 2131952843, the largest style value.
         */
        public static int style_1220 = 2131952836;
        public static int style_1224 = 2131952840;
        public static int style_1225 = 2131952841;
        public static int style_1226 = 2131952842;
        public static int style_1227 = 2131952843;
    }

    /** Attribute arrays and the positions of each attribute inside its array. */
    public static final class styleable {
        /**
         * This group pairs attr-valued arrays with index fields, and its values do not follow the
         * base-plus-suffix pattern. A name ending in _k holds k, the slot of that entry in the
         * array of the same stem. singleAttrIds_0 has no initializer, so it holds Java's default
         * 0, the only valid index into the one-element singleAttrIds.
         */
        public static int singleAttrIds_0;
        /**
         * quadAttrIds_0 also has no initializer, so it holds 0. Together with the next three
         * fields it covers indexes 0 to 3, which matches the four elements of quadAttrIds.
         */
        public static int quadAttrIds_0;
        /**
         * Example: quadAttrIds[quadAttrIds_1] is quadAttrIds[1] = 2130969122, the same number as
         * attr_546.
         */
        public static int quadAttrIds_1 = 1;
        public static int quadAttrIds_2 = 2;
        /**
         * quadAttrIds[quadAttrIds_3] is 2130969187, the value of attr_611. An index of 4 or more
         * would throw ArrayIndexOutOfBoundsException.
         */
        public static int quadAttrIds_3 = 3;
        /**
         * tripleAttrIds_0 takes the default 0. With tripleAttrIds_1 and tripleAttrIds_2 it covers
         * the three slots of tripleAttrIds, so tripleAttrIds[tripleAttrIds_2] is 2130969813, the
         * value of attr_1237.
         */
        public static int tripleAttrIds_0;
        public static int tripleAttrIds_1 = 1;
        public static int tripleAttrIds_2 = 2;
        /**
         * The arrays are shared objects reachable from any code. Writing an element changes it for
         * every reader, and an array initializer creates each one once, when this class is
         * initialized. singleAttrIds holds one number, the same as attr_495.
         */
        public static int[] singleAttrIds = {2130969071};
        /**
         * Holds the attr_361, attr_546, attr_547 and attr_611 values in ascending order,
         * 2130968937 < 2130969122 < 2130969123 < 2130969187. That order is why the index fields
         * run 0 to 3 in the same sequence.
         */
        public static int[] quadAttrIds = {2130968937, 2130969122, 2130969123, 2130969187};
        /**
         * Holds the attr_594, attr_598 and attr_1237 values, again ascending: 2130969170 <
         * 2130969174 < 2130969813.
         */
        public static int[] tripleAttrIds = {2130969170, 2130969174, 2130969813};
    }

    /**
     * The xml base is 2132082688, which is the value of xml_0. The other entries add their suffix
     * to it.
     */
    public static final class xml {
        public static int xml_0 = 2132082688;
        public static int xml_1 = 2132082689;
        public static int xml_2 = 2132082690;
        /**
         * xml_4 = 2132082688 + 4 = 2132082692. There is no xml_3, so 2132082691 is not assigned in
         * this group.
         */
        public static int xml_4 = 2132082692;
    }
}
