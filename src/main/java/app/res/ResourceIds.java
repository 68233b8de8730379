/*
 * Holds fixed int values in nested static classes, and int arrays in Styleables; there are no
 * methods, so data flows only when other code reads these fields. Every field is public, static
 * and not final, so reads happen at run time, the values are not compile-time constants and cannot
 * serve as switch case labels, and any code can reassign them, with every later reader seeing the
 * change. Each class's values occupy their own numeric band, and the bands climb in declaration
 * order without overlapping, so values from two different classes never compare equal. Styleables
 * is where the classes meet: its arrays repeat many AttrIds values, and its small ints count
 * through positions in those arrays.
 */
package app.res;

/**
 * Declared final and with no explicit constructor, so Java supplies a public no-argument one; an
 * instance carries no state because every member below is static, and the class cannot be
 * subclassed. The nested classes are reached as ResourceIds.Name.field and never refer to one
 * another in code; the only link between them is numeric, where arrays in Styleables hold the same
 * int values as fields of AttrIds.
 */
public final class ResourceIds {
	/**
	 * Sixteen fields whose values fall between 2130771968 and 2130771997. None of these values
	 * occurs in AttrIds or in any Styleables array, so despite the similar names a value read here
	 * never equals one read from AttrIds.
	 */
	public static final class Attrs {
		/**
		 * attr_a through attr_l form an unbroken run: attr_a is 2130771968 and each next field is
		 * one higher, up to attr_l at 2130771979. Inside that run attr_a plus an offset from 0 to
		 * 11 reproduces the matching field, for example 2130771968 + 5 = 2130771973, which is
		 * attr_f.
		 */
		public static int attr_a = 2130771968;
		public static int attr_b = 2130771969;
		public static int attr_c = 2130771970;
		public static int attr_d = 2130771971;
		public static int attr_e = 2130771972;
		public static int attr_f = 2130771973;
		public static int attr_g = 2130771974;
		public static int attr_h = 2130771975;
		public static int attr_i = 2130771976;
		public static int attr_j = 2130771977;
		public static int attr_k = 2130771978;
		public static int attr_l = 2130771979;
		/**
		 * The run breaks here: attr_m is 2130771994, fifteen above attr_l, and no field holds
		 * 2130771980 through 2130771993. attr_m through attr_p then climb by one to 2130771997, so
		 * arithmetic from attr_a that works for a to l gives wrong answers past that point; attr_a
		 * + 12 is 2130771980, not attr_m.
		 */
		public static int attr_m = 2130771994;
		public static int attr_n = 2130771995;
		public static int attr_o = 2130771996;
		public static int attr_p = 2130771997;
	}

	/**
	 * Ten fields between 2130837504 and 2130837535, above every value in Attrs and below every
	 * value in AttrIds. mipmap_a, mipmap_b and mipmap_c are consecutive from 2130837504; the rest
	 * are scattered.
	 */
	public static final class Mipmaps {
		public static int mipmap_a = 2130837504;
		public static int mipmap_b = 2130837505;
		public static int mipmap_c = 2130837506;
		/**
		 * mipmap_d sits seventeen above mipmap_c. From here the steps are uneven: d and e are
		 * adjacent at 2130837523 and 2130837524, f skips 2130837525 to land on 2130837526, and g
		 * through j run unbroken from 2130837532 to 2130837535, so only the literals themselves
		 * are reliable, not a formula over the names.
		 */
		public static int mipmap_d = 2130837523;
		public static int mipmap_e = 2130837524;
		public static int mipmap_f = 2130837526;
		public static int mipmap_g = 2130837532;
		public static int mipmap_h = 2130837533;
		public static int mipmap_i = 2130837534;
		public static int mipmap_j = 2130837535;
	}
	/**
	 * Fields are named by a letter, optionally followed by a digit, and declared with all
	 * uppercase groups before the lowercase ones, so declaration order is not value order:
	 * attrId_A opens the class at 2130968609, while the smallest value is attrId_a at 2130968582
	 * and the largest is attrId_o9 at 2130970068. Uppercase letters carry digits 0 to 8; lowercase
	 * a to o go up to 9 and p to z stop at 8.
	 */
	public static final class AttrIds {
		/**
		 * Within this letter the digit suffix orders the values upward: attrId_A is 2130968609,
		 * attrId_A0 is 2130968728, and so on to attrId_A8 at 2130969893. attrId_A is also one
		 * above attrId_z at 2130968608, so the bare single letters continue one numeric run from
		 * the lowercase group into the uppercase one.
		 */
		public static int attrId_A = 2130968609;
		public static int attrId_A0 = 2130968728;
		public static int attrId_A1 = 2130968821;
		public static int attrId_A2 = 2130969010;
		public static int attrId_A3 = 2130969146;
		public static int attrId_A4 = 2130969315;
		public static int attrId_A5 = 2130969596;
		public static int attrId_A6 = 2130969709;
		public static int attrId_A7 = 2130969789;
		public static int attrId_A8 = 2130969893;
		/**
		 * attrId_B is 2130968610 but attrId_C is 2130968612; 2130968611 has no field in this
		 * class, though it appears inside styleable_y1. Looking up a Styleables array entry by
		 * value in this class can therefore legitimately find nothing.
		 */
		public static int attrId_B = 2130968610;
		public static int attrId_B0 = 2130968729;
		public static int attrId_B1 = 2130968828;
		public static int attrId_B2 = 2130969011;
		public static int attrId_B3 = 2130969149;
		public static int attrId_B4 = 2130969316;
		public static int attrId_B5 = 2130969602;
		public static int attrId_B6 = 2130969710;
		public static int attrId_B7 = 2130969790;
		public static int attrId_B8 = 2130969894;
		public static int attrId_C = 2130968612;
		public static int attrId_C0 = 2130968730;
		public static int attrId_C1 = 2130968829;
		public static int attrId_C2 = 2130969016;
		public static int attrId_C3 = 2130969150;
		public static int attrId_C4 = 2130969317;
		public static int attrId_C5 = 2130969603;
		public static int attrId_C6 = 2130969711;
		public static int attrId_C7 = 2130969791;
		public static int attrId_C8 = 2130969898;
		public static int attrId_D = 2130968613;
		public static int attrId_D0 = 2130968732;
		public static int attrId_D1 = 2130968830;
		public static int attrId_D2 = 2130969020;
		public static int attrId_D3 = 2130969151;
		public static int attrId_D4 = 2130969318;
		public static int attrId_D5 = 2130969604;
		public static int attrId_D6 = 2130969712;
		public static int attrId_D7 = 2130969793;
		public static int attrId_D8 = 2130969899;
		public static int attrId_E = 2130968614;
		public static int attrId_E0 = 2130968733;
		public static int attrId_E1 = 2130968831;
		public static int attrId_E2 = 2130969022;
		public static int attrId_E3 = 2130969152;
		public static int attrId_E4 = 2130969319;
		public static int attrId_E5 = 2130969612;
		public static int attrId_E6 = 2130969713;
		public static int attrId_E7 = 2130969794;
		public static int attrId_E8 = 2130969900;
		/**
		 * attrId_F, attrId_G and attrId_O, at 2130968615, 2130968617 and 2130968633, are positions
		 * 14, 15 and 16 of styleable_x9, right after attrId_n at position 13.
		 */
		public static int attrId_F = 2130968615;
		public static int attrId_F0 = 2130968734;
		public static int attrId_F1 = 2130968833;
		public static int attrId_F2 = 2130969036;
		public static int attrId_F3 = 2130969153;
		public static int attrId_F4 = 2130969321;
		public static int attrId_F5 = 2130969614;
		public static int attrId_F6 = 2130969714;
		public static int attrId_F7 = 2130969795;
		public static int attrId_F8 = 2130969905;
		public static int attrId_G = 2130968617;
		public static int attrId_G0 = 2130968735;
		public static int attrId_G1 = 2130968834;
		public static int attrId_G2 = 2130969038;
		public static int attrId_G3 = 2130969154;
		public static int attrId_G4 = 2130969322;
		public static int attrId_G5 = 2130969615;
		public static int attrId_G6 = 2130969715;
		public static int attrId_G7 = 2130969796;
		public static int attrId_G8 = 2130969906;
		public static int attrId_H = 2130968619;
		public static int attrId_H0 = 2130968736;
		public static int attrId_H1 = 2130968835;
		public static int attrId_H2 = 2130969039;
		public static int attrId_H3 = 2130969156;
		public static int attrId_H4 = 2130969324;
		public static int attrId_H5 = 2130969628;
		public static int attrId_H6 = 2130969716;
		public static int attrId_H7 = 2130969797;
		public static int attrId_H8 = 2130969907;
		/**
		 * attrId_I is 2130968624, five above attrId_H at 2130968619; the four values in between
		 * have no field, so the uppercase bare letters stop being consecutive after attrId_G.
		 */
		public static int attrId_I = 2130968624;
		public static int attrId_I0 = 2130968737;
		public static int attrId_I1 = 2130968836;
		public static int attrId_I2 = 2130969040;
		public static int attrId_I3 = 2130969157;
		public static int attrId_I4 = 2130969326;
		public static int attrId_I5 = 2130969630;
		public static int attrId_I6 = 2130969717;
		public static int attrId_I7 = 2130969798;
		public static int attrId_I8 = 2130969910;
		public static int attrId_J = 2130968625;
		public static int attrId_J0 = 2130968738;
		public static int attrId_J1 = 2130968853;
		public static int attrId_J2 = 2130969041;
		public static int attrId_J3 = 2130969158;
		public static int attrId_J4 = 2130969339;
		public static int attrId_J5 = 2130969631;
		public static int attrId_J6 = 2130969718;
		public static int attrId_J7 = 2130969799;
		public static int attrId_J8 = 2130969911;
		public static int attrId_K = 2130968626;
		public static int attrId_K0 = 2130968739;
		public static int attrId_K1 = 2130968855;
		public static int attrId_K2 = 2130969042;
		public static int attrId_K3 = 2130969159;
		public static int attrId_K4 = 2130969359;
		public static int attrId_K5 = 2130969634;
		public static int attrId_K6 = 2130969719;
		public static int attrId_K7 = 2130969800;
		public static int attrId_K8 = 2130969912;
		public static int attrId_L = 2130968627;
		public static int attrId_L0 = 2130968740;
		public static int attrId_L1 = 2130968859;
		public static int attrId_L2 = 2130969043;
		public static int attrId_L3 = 2130969163;
		public static int attrId_L4 = 2130969370;
		public static int attrId_L5 = 2130969635;
		public static int attrId_L6 = 2130969720;
		public static int attrId_L7 = 2130969801;
		public static int attrId_L8 = 2130969913;
		/**
		 * attrId_M, 2130968631, is the only entry of styleable_J4 and also sits inside
		 * styleable_y1.
		 */
		public static int attrId_M = 2130968631;
		public static int attrId_M0 = 2130968741;
		public static int attrId_M1 = 2130968865;
		public static int attrId_M2 = 2130969044;
		public static int attrId_M3 = 2130969173;
		public static int attrId_M4 = 2130969371;
		public static int attrId_M5 = 2130969651;
		public static int attrId_M6 = 2130969721;
		public static int attrId_M7 = 2130969802;
		public static int attrId_M8 = 2130969914;
		/**
		 * attrId_N, 2130968632, is the fourth entry of styleable_z6, after three values from the
		 * small range that matches no field in this file.
		 */
		public static int attrId_N = 2130968632;
		public static int attrId_N0 = 2130968743;
		public static int attrId_N1 = 2130968868;
		public static int attrId_N2 = 2130969053;
		public static int attrId_N3 = 2130969180;
		public static int attrId_N4 = 2130969374;
		public static int attrId_N5 = 2130969652;
		public static int attrId_N6 = 2130969722;
		public static int attrId_N7 = 2130969803;
		public static int attrId_N8 = 2130969915;
		public static int attrId_O = 2130968633;
		public static int attrId_O0 = 2130968744;
		public static int attrId_O1 = 2130968877;
		public static int attrId_O2 = 2130969055;
		public static int attrId_O3 = 2130969182;
		public static int attrId_O4 = 2130969379;
		public static int attrId_O5 = 2130969654;
		public static int attrId_O6 = 2130969723;
		public static int attrId_O7 = 2130969804;
		public static int attrId_O8 = 2130969916;
		public static int attrId_P = 2130968643;
		public static int attrId_P0 = 2130968745;
		public static int attrId_P1 = 2130968878;
		public static int attrId_P2 = 2130969056;
		public static int attrId_P3 = 2130969183;
		public static int attrId_P4 = 2130969380;
		public static int attrId_P5 = 2130969660;
		public static int attrId_P6 = 2130969724;
		public static int attrId_P7 = 2130969805;
		public static int attrId_P8 = 2130969918;
		public static int attrId_Q = 2130968644;
		public static int attrId_Q0 = 2130968746;
		public static int attrId_Q1 = 2130968879;
		public static int attrId_Q2 = 2130969057;
		public static int attrId_Q3 = 2130969189;
		public static int attrId_Q4 = 2130969424;
		public static int attrId_Q5 = 2130969661;
		public static int attrId_Q6 = 2130969725;
		public static int attrId_Q7 = 2130969806;
		public static int attrId_Q8 = 2130969919;
		public static int attrId_R = 2130968651;
		public static int attrId_R0 = 2130968763;
		public static int attrId_R1 = 2130968880;
		public static int attrId_R2 = 2130969058;
		public static int attrId_R3 = 2130969191;
		public static int attrId_R4 = 2130969431;
		public static int attrId_R5 = 2130969663;
		public static int attrId_R6 = 2130969726;
		public static int attrId_R7 = 2130969808;
		public static int attrId_R8 = 2130969920;
		public static int attrId_S = 2130968652;
		public static int attrId_S0 = 2130968765;
		public static int attrId_S1 = 2130968881;
		public static int attrId_S2 = 2130969059;
		public static int attrId_S3 = 2130969192;
		public static int attrId_S4 = 2130969432;
		public static int attrId_S5 = 2130969664;
		public static int attrId_S6 = 2130969727;
		public static int attrId_S7 = 2130969809;
		public static int attrId_S8 = 2130969957;
		public static int attrId_T = 2130968653;
		public static int attrId_T0 = 2130968766;
		public static int attrId_T1 = 2130968882;
		public static int attrId_T2 = 2130969060;
		public static int attrId_T3 = 2130969193;
		public static int attrId_T4 = 2130969434;
		public static int attrId_T5 = 2130969665;
		public static int attrId_T6 = 2130969728;
		public static int attrId_T7 = 2130969810;
		public static int attrId_T8 = 2130969958;
		public static int attrId_U = 2130968654;
		public static int attrId_U0 = 2130968767;
		public static int attrId_U1 = 2130968883;
		public static int attrId_U2 = 2130969061;
		public static int attrId_U3 = 2130969194;
		public static int attrId_U4 = 2130969436;
		public static int attrId_U5 = 2130969666;
		public static int attrId_U6 = 2130969729;
		public static int attrId_U7 = 2130969811;
		public static int attrId_U8 = 2130969959;
		public static int attrId_V = 2130968655;
		public static int attrId_V0 = 2130968772;
		public static int attrId_V1 = 2130968884;
		public static int attrId_V2 = 2130969062;
		public static int attrId_V3 = 2130969195;
		public static int attrId_V4 = 2130969484;
		public static int attrId_V5 = 2130969671;
		public static int attrId_V6 = 2130969730;
		public static int attrId_V7 = 2130969812;
		public static int attrId_V8 = 2130969961;
		public static int attrId_W = 2130968656;
		public static int attrId_W0 = 2130968773;
		public static int attrId_W1 = 2130968885;
		public static int attrId_W2 = 2130969063;
		public static int attrId_W3 = 2130969198;
		public static int attrId_W4 = 2130969494;
		public static int attrId_W5 = 2130969678;
		public static int attrId_W6 = 2130969731;
		public static int attrId_W7 = 2130969819;
		public static int attrId_W8 = 2130969962;
		/**
		 * attrId_X, attrId_Y and attrId_Z hold 2130968659, 2130968666 and 2130968667, the first
		 * three entries of styleable_a; attrId_X and attrId_Y are also the first two entries of
		 * styleable_J. Reassigning one of these fields at run time does not update those arrays,
		 * because the arrays were filled from literals, not from these fields.
		 */
		public static int attrId_X = 2130968659;
		public static int attrId_X0 = 2130968774;
		public static int attrId_X1 = 2130968887;
		public static int attrId_X2 = 2130969064;
		public static int attrId_X3 = 2130969209;
		public static int attrId_X4 = 2130969496;
		public static int attrId_X5 = 2130969679;
		public static int attrId_X6 = 2130969732;
		public static int attrId_X7 = 2130969820;
		public static int attrId_X8 = 2130969964;
		public static int attrId_Y = 2130968666;
		public static int attrId_Y0 = 2130968775;
		public static int attrId_Y1 = 2130968888;
		public static int attrId_Y2 = 2130969069;
		public static int attrId_Y3 = 2130969212;
		public static int attrId_Y4 = 2130969498;
		public static int attrId_Y5 = 2130969680;
		public static int attrId_Y6 = 2130969733;
		public static int attrId_Y7 = 2130969821;
		public static int attrId_Y8 = 2130969972;
		public static int attrId_Z = 2130968667;
		public static int attrId_Z0 = 2130968776;
		public static int attrId_Z1 = 2130968890;
		public static int attrId_Z2 = 2130969079;
		public static int attrId_Z3 = 2130969213;
		public static int attrId_Z4 = 2130969501;
		public static int attrId_Z5 = 2130969681;
		public static int attrId_Z6 = 2130969734;
		public static int attrId_Z7 = 2130969825;
		public static int attrId_Z8 = 2130969979;
		/**
		 * attrId_a is the lowest value in the class, 2130968582. From here the bare lowercase
		 * letters climb by one up to attrId_r at 2130968599. styleable_y1 lists these values from
		 * its position 2 onward but passes over 2130968595, which is attrId_n, so that array is
		 * not a copy of this run.
		 */
		public static int attrId_a = 2130968582;
		/**
		 * attrId_a0, 2130968668, appears in more Styleables arrays than most values: styleable_W3,
		 * styleable_m4, styleable_e7, styleable_G8, styleable_Ac and styleable_og all contain it.
		 */
		public static int attrId_a0 = 2130968668;
		public static int attrId_a1 = 2130968777;
		public static int attrId_a2 = 2130968891;
		public static int attrId_a3 = 2130969101;
		public static int attrId_a4 = 2130969214;
		public static int attrId_a5 = 2130969502;
		public static int attrId_a6 = 2130969682;
		public static int attrId_a7 = 2130969736;
		public static int attrId_a8 = 2130969826;
		/**
		 * Only the lowercase letters a to o have a digit-9 field. Within this letter the suffixes
		 * climb from attrId_a at 2130968582 to attrId_a9 at 2130969980, each digit giving a larger
		 * value than the one before.
		 */
		public static int attrId_a9 = 2130969980;
		public static int attrId_b = 2130968583;
		/**
		 * attrId_b0, 2130968669, travels with attrId_a0: every array that contains one of them in
		 * styleable_e7, styleable_G8, styleable_Ac and styleable_og contains the other right after
		 * it.
		 */
		public static int attrId_b0 = 2130968669;
		public static int attrId_b1 = 2130968778;
		public static int attrId_b2 = 2130968893;
		public static int attrId_b3 = 2130969102;
		public static int attrId_b4 = 2130969215;
		public static int attrId_b5 = 2130969505;
		public static int attrId_b6 = 2130969683;
		public static int attrId_b7 = 2130969737;
		public static int attrId_b8 = 2130969830;
		public static int attrId_b9 = 2130969991;
		public static int attrId_c = 2130968584;
		public static int attrId_c0 = 2130968676;
		public static int attrId_c1 = 2130968779;
		public static int attrId_c2 = 2130968895;
		public static int attrId_c3 = 2130969103;
		public static int attrId_c4 = 2130969221;
		public static int attrId_c5 = 2130969506;
		public static int attrId_c6 = 2130969684;
		public static int attrId_c7 = 2130969744;
		public static int attrId_c8 = 2130969831;
		public static int attrId_c9 = 2130969995;
		public static int attrId_d = 2130968585;
		public static int attrId_d0 = 2130968682;
		public static int attrId_d1 = 2130968780;
		public static int attrId_d2 = 2130968901;
		public static int attrId_d3 = 2130969104;
		public static int attrId_d4 = 2130969225;
		public static int attrId_d5 = 2130969507;
		public static int attrId_d6 = 2130969685;
		public static int attrId_d7 = 2130969745;
		public static int attrId_d8 = 2130969832;
		public static int attrId_d9 = 2130970004;
		public static int attrId_e = 2130968586;
		public static int attrId_e0 = 2130968686;
		public static int attrId_e1 = 2130968781;
		public static int attrId_e2 = 2130968907;
		public static int attrId_e3 = 2130969105;
		public static int attrId_e4 = 2130969226;
		public static int attrId_e5 = 2130969509;
		public static int attrId_e6 = 2130969686;
		public static int attrId_e7 = 2130969746;
		public static int attrId_e8 = 2130969833;
		public static int attrId_e9 = 2130970010;
		public static int attrId_f = 2130968587;
		public static int attrId_f0 = 2130968688;
		public static int attrId_f1 = 2130968782;
		public static int attrId_f2 = 2130968908;
		public static int attrId_f3 = 2130969106;
		public static int attrId_f4 = 2130969228;
		public static int attrId_f5 = 2130969510;
		public static int attrId_f6 = 2130969687;
		public static int attrId_f7 = 2130969748;
		public static int attrId_f8 = 2130969834;
		/**
		 * attrId_f9 through attrId_o9 are the consecutive values 2130970059 to 2130970068, and
		 * they are exactly the last ten entries of styleable_y1, in the same order, at positions
		 * 117 to 126.
		 */
		public static int attrId_f9 = 2130970059;
		public static int attrId_g = 2130968588;
		public static int attrId_g0 = 2130968689;
		public static int attrId_g1 = 2130968783;
		public static int attrId_g2 = 2130968909;
		public static int attrId_g3 = 2130969107;
		public static int attrId_g4 = 2130969231;
		public static int attrId_g5 = 2130969511;
		public static int attrId_g6 = 2130969688;
		public static int attrId_g7 = 2130969749;
		public static int attrId_g8 = 2130969835;
		public static int attrId_g9 = 2130970060;
		public static int attrId_h = 2130968589;
		public static int attrId_h0 = 2130968690;
		public static int attrId_h1 = 2130968785;
		public static int attrId_h2 = 2130968911;
		public static int attrId_h3 = 2130969108;
		public static int attrId_h4 = 2130969232;
		public static int attrId_h5 = 2130969512;
		public static int attrId_h6 = 2130969689;
		public static int attrId_h7 = 2130969750;
		public static int attrId_h8 = 2130969842;
		public static int attrId_h9 = 2130970061;
		public static int attrId_i = 2130968590;
		public static int attrId_i0 = 2130968692;
		public static int attrId_i1 = 2130968786;
		public static int attrId_i2 = 2130968926;
		public static int attrId_i3 = 2130969110;
		public static int attrId_i4 = 2130969233;
		public static int attrId_i5 = 2130969513;
		public static int attrId_i6 = 2130969690;
		public static int attrId_i7 = 2130969752;
		public static int attrId_i8 = 2130969844;
		public static int attrId_i9 = 2130970062;
		public static int attrId_j = 2130968591;
		public static int attrId_j0 = 2130968699;
		public static int attrId_j1 = 2130968787;
		public static int attrId_j2 = 2130968935;
		public static int attrId_j3 = 2130969111;
		public static int attrId_j4 = 2130969234;
		public static int attrId_j5 = 2130969535;
		public static int attrId_j6 = 2130969691;
		public static int attrId_j7 = 2130969753;
		public static int attrId_j8 = 2130969845;
		public static int attrId_j9 = 2130970063;
		public static int attrId_k = 2130968592;
		public static int attrId_k0 = 2130968702;
		public static int attrId_k1 = 2130968788;
		public static int attrId_k2 = 2130968944;
		public static int attrId_k3 = 2130969112;
		public static int attrId_k4 = 2130969235;
		public static int attrId_k5 = 2130969536;
		public static int attrId_k6 = 2130969692;
		public static int attrId_k7 = 2130969754;
		public static int attrId_k8 = 2130969846;
		public static int attrId_k9 = 2130970064;
		public static int attrId_l = 2130968593;
		public static int attrId_l0 = 2130968703;
		public static int attrId_l1 = 2130968789;
		public static int attrId_l2 = 2130968949;
		public static int attrId_l3 = 2130969114;
		public static int attrId_l4 = 2130969236;
		public static int attrId_l5 = 2130969537;
		public static int attrId_l6 = 2130969693;
		public static int attrId_l7 = 2130969755;
		public static int attrId_l8 = 2130969847;
		public static int attrId_l9 = 2130970065;
		public static int attrId_m = 2130968594;
		public static int attrId_m0 = 2130968706;
		public static int attrId_m1 = 2130968790;
		public static int attrId_m2 = 2130968950;
		public static int attrId_m3 = 2130969119;
		public static int attrId_m4 = 2130969283;
		public static int attrId_m5 = 2130969552;
		public static int attrId_m6 = 2130969694;
		public static int attrId_m7 = 2130969760;
		public static int attrId_m8 = 2130969848;
		public static int attrId_m9 = 2130970066;
		public static int attrId_n = 2130968595;
		public static int attrId_n0 = 2130968708;
		public static int attrId_n1 = 2130968791;
		public static int attrId_n2 = 2130968953;
		public static int attrId_n3 = 2130969121;
		public static int attrId_n4 = 2130969293;
		public static int attrId_n5 = 2130969553;
		public static int attrId_n6 = 2130969695;
		public static int attrId_n7 = 2130969761;
		public static int attrId_n8 = 2130969849;
		public static int attrId_n9 = 2130970067;
		public static int attrId_o = 2130968596;
		public static int attrId_o0 = 2130968709;
		public static int attrId_o1 = 2130968792;
		public static int attrId_o2 = 2130968954;
		public static int attrId_o3 = 2130969129;
		public static int attrId_o4 = 2130969294;
		public static int attrId_o5 = 2130969556;
		public static int attrId_o6 = 2130969696;
		public static int attrId_o7 = 2130969763;
		public static int attrId_o8 = 2130969850;
		/**
		 * attrId_o9, 2130970068, is the largest value in the class and the last entry of
		 * styleable_y1; the Styleables int styleable_V3, whose value is 126, is that array's final
		 * valid position.
		 */
		public static int attrId_o9 = 2130970068;
		public static int attrId_p = 2130968597;
		public static int attrId_p0 = 2130968713;
		public static int attrId_p1 = 2130968809;
		public static int attrId_p2 = 2130968956;
		public static int attrId_p3 = 2130969130;
		public static int attrId_p4 = 2130969298;
		public static int attrId_p5 = 2130969557;
		public static int attrId_p6 = 2130969697;
		public static int attrId_p7 = 2130969764;
		public static int attrId_p8 = 2130969851;
		public static int attrId_q = 2130968598;
		public static int attrId_q0 = 2130968714;
		public static int attrId_q1 = 2130968810;
		public static int attrId_q2 = 2130968959;
		public static int attrId_q3 = 2130969131;
		public static int attrId_q4 = 2130969299;
		public static int attrId_q5 = 2130969561;
		public static int attrId_q6 = 2130969699;
		public static int attrId_q7 = 2130969765;
		public static int attrId_q8 = 2130969852;
		public static int attrId_r = 2130968599;
		public static int attrId_r0 = 2130968715;
		public static int attrId_r1 = 2130968811;
		public static int attrId_r2 = 2130968961;
		public static int attrId_r3 = 2130969132;
		public static int attrId_r4 = 2130969300;
		public static int attrId_r5 = 2130969562;
		public static int attrId_r6 = 2130969700;
		public static int attrId_r7 = 2130969771;
		public static int attrId_r8 = 2130969853;
		/**
		 * attrId_s is 2130968601 while attrId_r is 2130968599; the skipped 2130968600 appears in
		 * styleable_y1 without a field of its own, so adding 18 to attrId_a does not reach
		 * attrId_s.
		 */
		public static int attrId_s = 2130968601;
		public static int attrId_s0 = 2130968716;
		public static int attrId_s1 = 2130968812;
		public static int attrId_s2 = 2130968970;
		public static int attrId_s3 = 2130969133;
		public static int attrId_s4 = 2130969301;
		public static int attrId_s5 = 2130969565;
		public static int attrId_s6 = 2130969701;
		public static int attrId_s7 = 2130969777;
		public static int attrId_s8 = 2130969862;
		public static int attrId_t = 2130968602;
		public static int attrId_t0 = 2130968717;
		public static int attrId_t1 = 2130968813;
		public static int attrId_t2 = 2130968975;
		public static int attrId_t3 = 2130969136;
		public static int attrId_t4 = 2130969303;
		public static int attrId_t5 = 2130969567;
		public static int attrId_t6 = 2130969702;
		public static int attrId_t7 = 2130969778;
		public static int attrId_t8 = 2130969863;
		public static int attrId_u = 2130968603;
		public static int attrId_u0 = 2130968718;
		public static int attrId_u1 = 2130968814;
		public static int attrId_u2 = 2130968978;
		public static int attrId_u3 = 2130969137;
		public static int attrId_u4 = 2130969306;
		public static int attrId_u5 = 2130969568;
		public static int attrId_u6 = 2130969703;
		public static int attrId_u7 = 2130969781;
		public static int attrId_u8 = 2130969864;
		public static int attrId_v = 2130968604;
		public static int attrId_v0 = 2130968719;
		public static int attrId_v1 = 2130968815;
		public static int attrId_v2 = 2130968979;
		public static int attrId_v3 = 2130969138;
		public static int attrId_v4 = 2130969307;
		public static int attrId_v5 = 2130969569;
		public static int attrId_v6 = 2130969704;
		public static int attrId_v7 = 2130969782;
		public static int attrId_v8 = 2130969873;
		public static int attrId_w = 2130968605;
		public static int attrId_w0 = 2130968720;
		public static int attrId_w1 = 2130968816;
		public static int attrId_w2 = 2130968992;
		public static int attrId_w3 = 2130969141;
		public static int attrId_w4 = 2130969309;
		public static int attrId_w5 = 2130969584;
		public static int attrId_w6 = 2130969705;
		public static int attrId_w7 = 2130969785;
		public static int attrId_w8 = 2130969879;
		public static int attrId_x = 2130968606;
		public static int attrId_x0 = 2130968722;
		public static int attrId_x1 = 2130968817;
		public static int attrId_x2 = 2130968993;
		public static int attrId_x3 = 2130969142;
		public static int attrId_x4 = 2130969312;
		public static int attrId_x5 = 2130969586;
		public static int attrId_x6 = 2130969706;
		public static int attrId_x7 = 2130969786;
		public static int attrId_x8 = 2130969884;
		public static int attrId_y = 2130968607;
		public static int attrId_y0 = 2130968726;
		public static int attrId_y1 = 2130968818;
		public static int attrId_y2 = 2130968995;
		public static int attrId_y3 = 2130969143;
		public static int attrId_y4 = 2130969313;
		public static int attrId_y5 = 2130969594;
		public static int attrId_y6 = 2130969707;
		public static int attrId_y7 = 2130969787;
		public static int attrId_y8 = 2130969886;
		public static int attrId_z = 2130968608;
		public static int attrId_z0 = 2130968727;
		public static int attrId_z1 = 2130968820;
		/**
		 * attrId_z2, 2130968996, is one of the most shared values: styleable_a, styleable_r0,
		 * styleable_W3, styleable_e7, styleable_G8, styleable_fa and styleable_Ac all contain it.
		 */
		public static int attrId_z2 = 2130968996;
		public static int attrId_z3 = 2130969145;
		public static int attrId_z4 = 2130969314;
		public static int attrId_z5 = 2130969595;
		public static int attrId_z6 = 2130969708;
		public static int attrId_z7 = 2130969788;
		public static int attrId_z8 = 2130969892;
	}

	/**
	 * Three fields: bool_a and bool_b are consecutive at 2131034112 and 2131034113, and bool_c is
	 * 2131034115, so bool_a + 2 does not give bool_c and 2131034114 belongs to no field.
	 */
	public static final class Bools {
		public static int bool_a = 2131034112;
		public static int bool_b = 2131034113;
		public static int bool_c = 2131034115;
	}

	/**
	 * Fields named by a letter with an optional suffix 0 or 1, declared uppercase before
	 * lowercase. Values run from color_a at 2131099683 to color_q1 at 2131100402. Only lowercase a
	 * to q have a suffix-1 field, and every uppercase letter has just a bare and a suffix-0 field.
	 */
	public static final class Colors {
		/**
		 * color_A is 2131099715, one above color_z, but the uppercase run breaks in several
		 * places: 2131099716 is skipped before color_B, 2131099719 before color_D, and 2131099728
		 * and 2131099729 before color_L.
		 */
		public static int color_A = 2131099715;
		/**
		 * color_A0 is 2131100308, with 2131100307 skipped after color_z0. The uppercase suffix-0
		 * values end at color_Z0, 2131100369, and color_a1 continues at 2131100370, so uppercase
		 * suffix-0 and lowercase suffix-1 form one adjacent span.
		 */
		public static int color_A0 = 2131100308;
		public static int color_B = 2131099717;
		public static int color_B0 = 2131100309;
		public static int color_C = 2131099718;
		public static int color_C0 = 2131100310;
		public static int color_D = 2131099720;
		public static int color_D0 = 2131100311;
		public static int color_E = 2131099721;
		public static int color_E0 = 2131100316;
		public static int color_F = 2131099722;
		public static int color_F0 = 2131100317;
		public static int color_G = 2131099723;
		public static int color_G0 = 2131100319;
		public static int color_H = 2131099724;
		public static int color_H0 = 2131100326;
		public static int color_I = 2131099725;
		public static int color_I0 = 2131100343;
		public static int color_J = 2131099726;
		public static int color_J0 = 2131100344;
		public static int color_K = 2131099727;
		public static int color_K0 = 2131100345;
		public static int color_L = 2131099730;
		public static int color_L0 = 2131100346;
		public static int color_M = 2131099731;
		public static int color_M0 = 2131100347;
		public static int color_N = 2131099732;
		public static int color_N0 = 2131100348;
		public static int color_O = 2131099733;
		public static int color_O0 = 2131100349;
		/**
		 * Past color_O at 2131099733 the steps widen: color_P is 2131099769 and color_Q is
		 * 2131099791, after which color_R is 2131099792 and color_S through color_Z run unbroken
		 * from 2131099797 to 2131099804.
		 */
		public static int color_P = 2131099769;
		public static int color_P0 = 2131100350;
		public static int color_Q = 2131099791;
		public static int color_Q0 = 2131100351;
		public static int color_R = 2131099792;
		public static int color_R0 = 2131100352;
		public static int color_S = 2131099797;
		public static int color_S0 = 2131100354;
		public static int color_T = 2131099798;
		public static int color_T0 = 2131100359;
		public static int color_U = 2131099799;
		public static int color_U0 = 2131100360;
		public static int color_V = 2131099800;
		public static int color_V0 = 2131100365;
		public static int color_W = 2131099801;
		public static int color_W0 = 2131100366;
		public static int color_X = 2131099802;
		public static int color_X0 = 2131100367;
		public static int color_Y = 2131099803;
		public static int color_Y0 = 2131100368;
		public static int color_Z = 2131099804;
		public static int color_Z0 = 2131100369;
		/**
		 * color_a to color_e are consecutive from 2131099683 to 2131099687; 2131099688 and
		 * 2131099689 are skipped, color_f to color_y run unbroken from 2131099690 to 2131099709,
		 * and color_z then jumps to 2131099714.
		 */
		public static int color_a = 2131099683;
		/**
		 * The suffix-0 fields start at color_a0, 2131099806, two above color_Z. color_a0 through
		 * color_k0 stay below 2131099841, but color_l0 jumps to 2131100194 and color_q0 to
		 * 2131100266, so suffix-0 values are not one run.
		 */
		public static int color_a0 = 2131099806;
		public static int color_a1 = 2131100370;
		public static int color_b = 2131099684;
		public static int color_b0 = 2131099814;
		public static int color_b1 = 2131100371;
		public static int color_c = 2131099685;
		public static int color_c0 = 2131099815;
		public static int color_c1 = 2131100372;
		public static int color_d = 2131099686;
		public static int color_d0 = 2131099816;
		public static int color_d1 = 2131100382;
		public static int color_e = 2131099687;
		public static int color_e0 = 2131099817;
		public static int color_e1 = 2131100383;
		public static int color_f = 2131099690;
		public static int color_f0 = 2131099824;
		public static int color_f1 = 2131100384;
		public static int color_g = 2131099691;
		public static int color_g0 = 2131099825;
		public static int color_g1 = 2131100385;
		public static int color_h = 2131099692;
		public static int color_h0 = 2131099833;
		public static int color_h1 = 2131100386;
		public static int color_i = 2131099693;
		public static int color_i0 = 2131099834;
		public static int color_i1 = 2131100387;
		public static int color_j = 2131099694;
		public static int color_j0 = 2131099839;
		public static int color_j1 = 2131100389;
		public static int color_k = 2131099695;
		public static int color_k0 = 2131099840;
		public static int color_k1 = 2131100390;
		public static int color_l = 2131099696;
		public static int color_l0 = 2131100194;
		public static int color_l1 = 2131100391;
		public static int color_m = 2131099697;
		public static int color_m0 = 2131100195;
		public static int color_m1 = 2131100392;
		public static int color_n = 2131099698;
		public static int color_n0 = 2131100196;
		public static int color_n1 = 2131100393;
		public static int color_o = 2131099699;
		public static int color_o0 = 2131100198;
		public static int color_o1 = 2131100394;
		public static int color_p = 2131099700;
		public static int color_p0 = 2131100199;
		public static int color_p1 = 2131100401;
		public static int color_q = 2131099701;
		public static int color_q0 = 2131100266;
		/**
		 * color_q1 holds the largest value in the class and is the last suffix-1 field; color_r to
		 * color_z have none, so code expecting a suffix-1 field for every letter stops finding one
		 * after q.
		 */
		public static int color_q1 = 2131100402;
		public static int color_r = 2131099702;
		public static int color_r0 = 2131100267;
		public static int color_s = 2131099703;
		public static int color_s0 = 2131100268;
		public static int color_t = 2131099704;
		public static int color_t0 = 2131100269;
		public static int color_u = 2131099705;
		public static int color_u0 = 2131100270;
		public static int color_v = 2131099706;
		public static int color_v0 = 2131100271;
		public static int color_w = 2131099707;
		public static int color_w0 = 2131100272;
		public static int color_x = 2131099708;
		public static int color_x0 = 2131100304;
		public static int color_y = 2131099709;
		public static int color_y0 = 2131100305;
		public static int color_z = 2131099714;
		public static int color_z0 = 2131100306;
	}

	/**
	 * Fields named by a letter with an optional digit 0 to 3, declared uppercase before lowercase.
	 * Values span dimen_a at 2131165184 to dimen_e3 at 2131165900; only dimen_a3 to dimen_e3 use
	 * digit 3.
	 */
	public static final class Dimens {
		/**
		 * The bare single letters form the longest unbroken run here: dimen_a through dimen_z are
		 * 2131165184 to 2131165209 and dimen_A through dimen_V continue to 2131165231, 48 values
		 * in all. Within that run dimen_a + k is the k-th name in the order a to z then A to V;
		 * for example k = 26 gives 2131165210, which is dimen_A.
		 */
		public static int dimen_A = 2131165210;
		public static int dimen_A0 = 2131165271;
		public static int dimen_A1 = 2131165329;
		public static int dimen_A2 = 2131165793;
		public static int dimen_B = 2131165211;
		public static int dimen_B0 = 2131165272;
		public static int dimen_B1 = 2131165371;
		public static int dimen_B2 = 2131165797;
		public static int dimen_C = 2131165212;
		public static int dimen_C0 = 2131165273;
		public static int dimen_C1 = 2131165372;
		public static int dimen_C2 = 2131165798;
		public static int dimen_D = 2131165213;
		public static int dimen_D0 = 2131165274;
		public static int dimen_D1 = 2131165373;
		public static int dimen_D2 = 2131165799;
		public static int dimen_E = 2131165214;
		public static int dimen_E0 = 2131165275;
		public static int dimen_E1 = 2131165376;
		public static int dimen_E2 = 2131165800;
		public static int dimen_F = 2131165215;
		public static int dimen_F0 = 2131165276;
		public static int dimen_F1 = 2131165377;
		public static int dimen_F2 = 2131165801;
		public static int dimen_G = 2131165216;
		public static int dimen_G0 = 2131165277;
		public static int dimen_G1 = 2131165378;
		public static int dimen_G2 = 2131165804;
		public static int dimen_H = 2131165217;
		public static int dimen_H0 = 2131165280;
		public static int dimen_H1 = 2131165379;
		public static int dimen_H2 = 2131165806;
		public static int dimen_I = 2131165218;
		public static int dimen_I0 = 2131165281;
		public static int dimen_I1 = 2131165380;
		public static int dimen_I2 = 2131165813;
		public static int dimen_J = 2131165219;
		public static int dimen_J0 = 2131165282;
		public static int dimen_J1 = 2131165381;
		public static int dimen_J2 = 2131165814;
		public static int dimen_K = 2131165220;
		public static int dimen_K0 = 2131165283;
		public static int dimen_K1 = 2131165382;
		public static int dimen_K2 = 2131165815;
		public static int dimen_L = 2131165221;
		public static int dimen_L0 = 2131165284;
		public static int dimen_L1 = 2131165390;
		public static int dimen_L2 = 2131165816;
		public static int dimen_M = 2131165222;
		public static int dimen_M0 = 2131165285;
		public static int dimen_M1 = 2131165391;
		public static int dimen_M2 = 2131165817;
		public static int dimen_N = 2131165223;
		public static int dimen_N0 = 2131165286;
		public static int dimen_N1 = 2131165392;
		public static int dimen_N2 = 2131165818;
		public static int dimen_O = 2131165224;
		public static int dimen_O0 = 2131165287;
		/**
		 * dimen_O1 is 2131165632, 240 above dimen_N1 at 2131165392. dimen_P1 to dimen_Z1 continue
		 * from 2131165634 to 2131165644 and dimen_a2 picks up at 2131165645, so the suffix-1
		 * fields split into two distant groups.
		 */
		public static int dimen_O1 = 2131165632;
		public static int dimen_O2 = 2131165819;
		public static int dimen_P = 2131165225;
		public static int dimen_P0 = 2131165288;
		public static int dimen_P1 = 2131165634;
		public static int dimen_P2 = 2131165820;
		public static int dimen_Q = 2131165226;
		public static int dimen_Q0 = 2131165290;
		public static int dimen_Q1 = 2131165635;
		public static int dimen_Q2 = 2131165821;
		public static int dimen_R = 2131165227;
		public static int dimen_R0 = 2131165291;
		public static int dimen_R1 = 2131165636;
		public static int dimen_R2 = 2131165822;
		public static int dimen_S = 2131165228;
		public static int dimen_S0 = 2131165292;
		public static int dimen_S1 = 2131165637;
		public static int dimen_S2 = 2131165823;
		public static int dimen_T = 2131165229;
		public static int dimen_T0 = 2131165294;
		public static int dimen_T1 = 2131165638;
		public static int dimen_T2 = 2131165824;
		public static int dimen_U = 2131165230;
		public static int dimen_U0 = 2131165295;
		public static int dimen_U1 = 2131165639;
		public static int dimen_U2 = 2131165825;
		public static int dimen_V = 2131165231;
		public static int dimen_V0 = 2131165296;
		public static int dimen_V1 = 2131165640;
		public static int dimen_V2 = 2131165826;
		/**
		 * dimen_W is 2131165235, four above dimen_V, so the run from dimen_a ends at V; dimen_W
		 * through dimen_Z and dimen_a0 through dimen_d0 then run consecutively from 2131165235 to
		 * 2131165242.
		 */
		public static int dimen_W = 2131165235;
		public static int dimen_W0 = 2131165297;
		public static int dimen_W1 = 2131165641;
		public static int dimen_W2 = 2131165827;
		public static int dimen_X = 2131165236;
		public static int dimen_X0 = 2131165298;
		public static int dimen_X1 = 2131165642;
		public static int dimen_X2 = 2131165893;
		public static int dimen_Y = 2131165237;
		public static int dimen_Y0 = 2131165299;
		public static int dimen_Y1 = 2131165643;
		public static int dimen_Y2 = 2131165894;
		public static int dimen_Z = 2131165238;
		public static int dimen_Z0 = 2131165300;
		public static int dimen_Z1 = 2131165644;
		public static int dimen_Z2 = 2131165895;
		public static int dimen_a = 2131165184;
		public static int dimen_a0 = 2131165239;
		public static int dimen_a1 = 2131165301;
		public static int dimen_a2 = 2131165645;
		public static int dimen_a3 = 2131165896;
		public static int dimen_b = 2131165185;
		public static int dimen_b0 = 2131165240;
		public static int dimen_b1 = 2131165302;
		public static int dimen_b2 = 2131165646;
		public static int dimen_b3 = 2131165897;
		public static int dimen_c = 2131165186;
		public static int dimen_c0 = 2131165241;
		public static int dimen_c1 = 2131165303;
		public static int dimen_c2 = 2131165647;
		public static int dimen_c3 = 2131165898;
		public static int dimen_d = 2131165187;
		public static int dimen_d0 = 2131165242;
		public static int dimen_d1 = 2131165304;
		public static int dimen_d2 = 2131165648;
		public static int dimen_d3 = 2131165899;
		public static int dimen_e = 2131165188;
		public static int dimen_e0 = 2131165246;
		public static int dimen_e1 = 2131165305;
		public static int dimen_e2 = 2131165650;
		/**
		 * dimen_e3, 2131165900, is the largest value in the class; dimen_a3 to dimen_e3 are
		 * consecutive from 2131165896 and directly follow dimen_X2 to dimen_Z2 at 2131165893 to
		 * 2131165895.
		 */
		public static int dimen_e3 = 2131165900;
		public static int dimen_f = 2131165189;
		public static int dimen_f0 = 2131165247;
		public static int dimen_f1 = 2131165306;
		public static int dimen_f2 = 2131165651;
		public static int dimen_g = 2131165190;
		public static int dimen_g0 = 2131165248;
		public static int dimen_g1 = 2131165307;
		public static int dimen_g2 = 2131165652;
		public static int dimen_h = 2131165191;
		public static int dimen_h0 = 2131165249;
		public static int dimen_h1 = 2131165309;
		public static int dimen_h2 = 2131165653;
		public static int dimen_i = 2131165192;
		public static int dimen_i0 = 2131165250;
		public static int dimen_i1 = 2131165310;
		public static int dimen_i2 = 2131165654;
		public static int dimen_j = 2131165193;
		public static int dimen_j0 = 2131165251;
		public static int dimen_j1 = 2131165311;
		public static int dimen_j2 = 2131165656;
		public static int dimen_k = 2131165194;
		public static int dimen_k0 = 2131165252;
		public static int dimen_k1 = 2131165312;
		public static int dimen_k2 = 2131165657;
		public static int dimen_l = 2131165195;
		public static int dimen_l0 = 2131165253;
		public static int dimen_l1 = 2131165314;
		public static int dimen_l2 = 2131165658;
		public static int dimen_m = 2131165196;
		public static int dimen_m0 = 2131165254;
		public static int dimen_m1 = 2131165315;
		public static int dimen_m2 = 2131165659;
		public static int dimen_n = 2131165197;
		public static int dimen_n0 = 2131165255;
		public static int dimen_n1 = 2131165316;
		public static int dimen_n2 = 2131165660;
		public static int dimen_o = 2131165198;
		public static int dimen_o0 = 2131165256;
		public static int dimen_o1 = 2131165317;
		public static int dimen_o2 = 2131165661;
		public static int dimen_p = 2131165199;
		public static int dimen_p0 = 2131165257;
		public static int dimen_p1 = 2131165318;
		public static int dimen_p2 = 2131165708;
		public static int dimen_q = 2131165200;
		public static int dimen_q0 = 2131165258;
		public static int dimen_q1 = 2131165319;
		public static int dimen_q2 = 2131165709;
		public static int dimen_r = 2131165201;
		public static int dimen_r0 = 2131165259;
		public static int dimen_r1 = 2131165320;
		public static int dimen_r2 = 2131165710;
		public static int dimen_s = 2131165202;
		public static int dimen_s0 = 2131165260;
		public static int dimen_s1 = 2131165321;
		public static int dimen_s2 = 2131165711;
		public static int dimen_t = 2131165203;
		public static int dimen_t0 = 2131165261;
		public static int dimen_t1 = 2131165322;
		public static int dimen_t2 = 2131165732;
		public static int dimen_u = 2131165204;
		public static int dimen_u0 = 2131165262;
		public static int dimen_u1 = 2131165323;
		public static int dimen_u2 = 2131165734;
		public static int dimen_v = 2131165205;
		public static int dimen_v0 = 2131165263;
		public static int dimen_v1 = 2131165324;
		public static int dimen_v2 = 2131165735;
		public static int dimen_w = 2131165206;
		public static int dimen_w0 = 2131165264;
		public static int dimen_w1 = 2131165325;
		public static int dimen_w2 = 2131165748;
		public static int dimen_x = 2131165207;
		public static int dimen_x0 = 2131165267;
		public static int dimen_x1 = 2131165326;
		public static int dimen_x2 = 2131165749;
		public static int dimen_y = 2131165208;
		public static int dimen_y0 = 2131165268;
		public static int dimen_y1 = 2131165327;
		public static int dimen_y2 = 2131165750;
		public static int dimen_z = 2131165209;
		public static int dimen_z0 = 2131165269;
		public static int dimen_z1 = 2131165328;
		public static int dimen_z2 = 2131165791;
	}

	/**
	 * Fields named by a letter with an optional suffix 0, declared uppercase before lowercase;
	 * values run from drawable_a at 2131230729 to drawable_T0 at 2131231362. Only uppercase A to T
	 * have a suffix-0 field, while every lowercase letter has one.
	 */
	public static final class Drawables {
		/**
		 * drawable_A is 2131230757, one above drawable_z. Together with drawable_k to drawable_z
		 * before it and drawable_a0 to drawable_i0 after it, the values run unbroken from
		 * 2131230741 to 2131230791, 51 fields with no gap.
		 */
		public static int drawable_A = 2131230757;
		/**
		 * drawable_A0 is 2131230872, one above drawable_z0, but drawable_B0 is 2131231128, 256
		 * higher, and drawable_E0 jumps again to 2131231324; the uppercase suffix-0 fields
		 * therefore do not continue the lowercase ones the way the bare letters do.
		 */
		public static int drawable_A0 = 2131230872;
		public static int drawable_B = 2131230758;
		public static int drawable_B0 = 2131231128;
		public static int drawable_C = 2131230759;
		public static int drawable_C0 = 2131231129;
		public static int drawable_D = 2131230760;
		public static int drawable_D0 = 2131231130;
		public static int drawable_E = 2131230761;
		public static int drawable_E0 = 2131231324;
		public static int drawable_F = 2131230762;
		public static int drawable_F0 = 2131231326;
		public static int drawable_G = 2131230763;
		public static int drawable_G0 = 2131231327;
		public static int drawable_H = 2131230764;
		public static int drawable_H0 = 2131231328;
		public static int drawable_I = 2131230765;
		public static int drawable_I0 = 2131231329;
		public static int drawable_J = 2131230766;
		public static int drawable_J0 = 2131231330;
		public static int drawable_K = 2131230767;
		public static int drawable_K0 = 2131231331;
		public static int drawable_L = 2131230768;
		public static int drawable_L0 = 2131231332;
		public static int drawable_M = 2131230769;
		public static int drawable_M0 = 2131231333;
		public static int drawable_N = 2131230770;
		public static int drawable_N0 = 2131231334;
		public static int drawable_O = 2131230771;
		public static int drawable_O0 = 2131231336;
		public static int drawable_P = 2131230772;
		public static int drawable_P0 = 2131231337;
		public static int drawable_Q = 2131230773;
		public static int drawable_Q0 = 2131231338;
		public static int drawable_R = 2131230774;
		public static int drawable_R0 = 2131231339;
		public static int drawable_S = 2131230775;
		public static int drawable_S0 = 2131231361;
		public static int drawable_T = 2131230776;
		public static int drawable_T0 = 2131231362;
		public static int drawable_U = 2131230777;
		/**
		 * drawable_U to drawable_Z have no suffix-0 partner, so the suffix-0 sequence ends at
		 * drawable_T0.
		 */
		public static int drawable_V = 2131230778;
		public static int drawable_W = 2131230779;
		public static int drawable_X = 2131230780;
		public static int drawable_Y = 2131230781;
		public static int drawable_Z = 2131230782;
		/**
		 * drawable_a to drawable_d are 2131230729 to 2131230732; 2131230733 is skipped before
		 * drawable_e and 2131230739 before drawable_j, so adding an offset to a neighbour gives
		 * the right field only from drawable_j onward.
		 */
		public static int drawable_a = 2131230729;
		public static int drawable_a0 = 2131230783;
		public static int drawable_b = 2131230730;
		public static int drawable_b0 = 2131230784;
		public static int drawable_c = 2131230731;
		public static int drawable_c0 = 2131230785;
		public static int drawable_d = 2131230732;
		public static int drawable_d0 = 2131230786;
		public static int drawable_e = 2131230734;
		public static int drawable_e0 = 2131230787;
		public static int drawable_f = 2131230735;
		public static int drawable_f0 = 2131230788;
		public static int drawable_g = 2131230736;
		public static int drawable_g0 = 2131230789;
		public static int drawable_h = 2131230737;
		public static int drawable_h0 = 2131230790;
		public static int drawable_i = 2131230738;
		public static int drawable_i0 = 2131230791;
		public static int drawable_j = 2131230740;
		/**
		 * drawable_j0 is 2131230794, three above drawable_i0, ending the long run; the lowercase
		 * suffix-0 fields then climb in small steps until drawable_w0 jumps to 2131230868.
		 */
		public static int drawable_j0 = 2131230794;
		public static int drawable_k = 2131230741;
		public static int drawable_k0 = 2131230795;
		public static int drawable_l = 2131230742;
		public static int drawable_l0 = 2131230796;
		public static int drawable_m = 2131230743;
		public static int drawable_m0 = 2131230797;
		public static int drawable_n = 2131230744;
		public static int drawable_n0 = 2131230798;
		public static int drawable_o = 2131230745;
		public static int drawable_o0 = 2131230802;
		public static int drawable_p = 2131230746;
		public static int drawable_p0 = 2131230803;
		public static int drawable_q = 2131230747;
		public static int drawable_q0 = 2131230804;
		public static int drawable_r = 2131230748;
		public static int drawable_r0 = 2131230805;
		public static int drawable_s = 2131230749;
		public static int drawable_s0 = 2131230806;
		public static int drawable_t = 2131230750;
		public static int drawable_t0 = 2131230807;
		public static int drawable_u = 2131230751;
		public static int drawable_u0 = 2131230808;
		public static int drawable_v = 2131230752;
		public static int drawable_v0 = 2131230809;
		public static int drawable_w = 2131230753;
		public static int drawable_w0 = 2131230868;
		public static int drawable_x = 2131230754;
		public static int drawable_x0 = 2131230869;
		public static int drawable_y = 2131230755;
		public static int drawable_y0 = 2131230870;
		public static int drawable_z = 2131230756;
		public static int drawable_z0 = 2131230871;
	}

	/**
	 * Fields named by a letter with an optional suffix 0 or 1, declared uppercase before
	 * lowercase. Values span id_a at 2131361805 to id_W1 at 2131363551; id_X, id_Y and id_Z are
	 * the only letters with no suffix-1 field.
	 */
	public static final class Ids {
		public static int id_A = 2131361941;
		public static int id_A0 = 2131362781;
		public static int id_A1 = 2131363186;
		public static int id_B = 2131361952;
		public static int id_B0 = 2131362784;
		public static int id_B1 = 2131363187;
		public static int id_C = 2131361975;
		public static int id_C0 = 2131362787;
		public static int id_C1 = 2131363194;
		public static int id_D = 2131361977;
		public static int id_D0 = 2131362788;
		public static int id_D1 = 2131363195;
		public static int id_E = 2131362037;
		public static int id_E0 = 2131362805;
		public static int id_E1 = 2131363196;
		public static int id_F = 2131362048;
		public static int id_F0 = 2131362811;
		public static int id_F1 = 2131363210;
		public static int id_G = 2131362058;
		public static int id_G0 = 2131362813;
		public static int id_G1 = 2131363217;
		public static int id_H = 2131362068;
		public static int id_H0 = 2131362815;
		public static int id_H1 = 2131363218;
		public static int id_I = 2131362102;
		public static int id_I0 = 2131362856;
		public static int id_I1 = 2131363226;
		public static int id_J = 2131362107;
		public static int id_J0 = 2131362899;
		public static int id_J1 = 2131363235;
		public static int id_K = 2131362109;
		public static int id_K0 = 2131362901;
		public static int id_K1 = 2131363236;
		public static int id_L = 2131362118;
		public static int id_L0 = 2131362923;
		public static int id_L1 = 2131363237;
		public static int id_M = 2131362132;
		public static int id_M0 = 2131362961;
		public static int id_M1 = 2131363244;
		public static int id_N = 2131362133;
		public static int id_N0 = 2131362964;
		public static int id_N1 = 2131363245;
		public static int id_O = 2131362140;
		public static int id_O0 = 2131362965;
		public static int id_O1 = 2131363246;
		public static int id_P = 2131362141;
		public static int id_P0 = 2131363013;
		public static int id_P1 = 2131363247;
		public static int id_Q = 2131362149;
		public static int id_Q0 = 2131363018;
		public static int id_Q1 = 2131363248;
		public static int id_R = 2131362150;
		public static int id_R0 = 2131363020;
		public static int id_R1 = 2131363436;
		public static int id_S = 2131362151;
		public static int id_S0 = 2131363021;
		public static int id_S1 = 2131363437;
		public static int id_T = 2131362152;
		public static int id_T0 = 2131363022;
		public static int id_T1 = 2131363438;
		public static int id_U = 2131362153;
		public static int id_U0 = 2131363024;
		public static int id_U1 = 2131363491;
		public static int id_V = 2131362194;
		/**
		 * id_V0 through id_Z0 and id_a1 through id_e1 form one unbroken run from 2131363025 to
		 * 2131363034, crossing from the uppercase suffix-0 fields into the lowercase suffix-1
		 * fields; id_U0 before it skips 2131363023.
		 */
		public static int id_V0 = 2131363025;
		public static int id_V1 = 2131363503;
		public static int id_W = 2131362215;
		public static int id_W0 = 2131363026;
		/**
		 * id_W1, 2131363551, is the largest value in the class and the last suffix-1 field.
		 */
		public static int id_W1 = 2131363551;
		public static int id_X = 2131362303;
		public static int id_X0 = 2131363027;
		public static int id_Y = 2131362304;
		public static int id_Y0 = 2131363028;
		public static int id_Z = 2131362307;
		public static int id_Z0 = 2131363029;
		/**
		 * id_a and id_b are consecutive at 2131361805 and 2131361806, then the steps are irregular
		 * until id_f, from which id_f to id_y run unbroken from 2131361893 to 2131361912; id_z
		 * jumps to 2131361924.
		 */
		public static int id_a = 2131361805;
		public static int id_a0 = 2131362313;
		public static int id_a1 = 2131363030;
		public static int id_b = 2131361806;
		public static int id_b0 = 2131362325;
		public static int id_b1 = 2131363031;
		public static int id_c = 2131361810;
		public static int id_c0 = 2131362339;
		public static int id_c1 = 2131363032;
		public static int id_d = 2131361827;
		public static int id_d0 = 2131362361;
		public static int id_d1 = 2131363033;
		public static int id_e = 2131361834;
		public static int id_e0 = 2131362368;
		public static int id_e1 = 2131363034;
		public static int id_f = 2131361893;
		public static int id_f0 = 2131362397;
		public static int id_f1 = 2131363039;
		public static int id_g = 2131361894;
		public static int id_g0 = 2131362417;
		public static int id_g1 = 2131363040;
		public static int id_h = 2131361895;
		public static int id_h0 = 2131362419;
		public static int id_h1 = 2131363076;
		public static int id_i = 2131361896;
		public static int id_i0 = 2131362424;
		public static int id_i1 = 2131363089;
		public static int id_j = 2131361897;
		public static int id_j0 = 2131362437;
		public static int id_j1 = 2131363090;
		public static int id_k = 2131361898;
		public static int id_k0 = 2131362443;
		public static int id_k1 = 2131363094;
		public static int id_l = 2131361899;
		public static int id_l0 = 2131362444;
		public static int id_l1 = 2131363101;
		public static int id_m = 2131361900;
		public static int id_m0 = 2131362522;
		public static int id_m1 = 2131363109;
		public static int id_n = 2131361901;
		public static int id_n0 = 2131362548;
		public static int id_n1 = 2131363110;
		public static int id_o = 2131361902;
		public static int id_o0 = 2131362552;
		public static int id_o1 = 2131363111;
		public static int id_p = 2131361903;
		public static int id_p0 = 2131362553;
		public static int id_p1 = 2131363117;
		public static int id_q = 2131361904;
		public static int id_q0 = 2131362557;
		public static int id_q1 = 2131363119;
		public static int id_r = 2131361905;
		public static int id_r0 = 2131362558;
		public static int id_r1 = 2131363130;
		public static int id_s = 2131361906;
		public static int id_s0 = 2131362667;
		public static int id_s1 = 2131363131;
		public static int id_t = 2131361907;
		public static int id_t0 = 2131362693;
		public static int id_t1 = 2131363133;
		public static int id_u = 2131361908;
		public static int id_u0 = 2131362707;
		public static int id_u1 = 2131363140;
		public static int id_v = 2131361909;
		public static int id_v0 = 2131362745;
		public static int id_v1 = 2131363154;
		public static int id_w = 2131361910;
		public static int id_w0 = 2131362746;
		public static int id_w1 = 2131363155;
		public static int id_x = 2131361911;
		public static int id_x0 = 2131362758;
		public static int id_x1 = 2131363156;
		public static int id_y = 2131361912;
		public static int id_y0 = 2131362766;
		public static int id_y1 = 2131363180;
		public static int id_z = 2131361924;
		public static int id_z0 = 2131362780;
		public static int id_z1 = 2131363181;
	}

	/**
	 * Fifteen fields between 2131427328 and 2131427384. anim_a to anim_h are consecutive; after
	 * anim_i at 2131427338 the rest come in adjacent pairs: j and k at 2131427369 and 2131427370,
	 * l and m at 2131427376 and 2131427377, n and o at 2131427383 and 2131427384.
	 */
	public static final class Animations {
		public static int anim_a = 2131427328;
		public static int anim_b = 2131427329;
		public static int anim_c = 2131427330;
		public static int anim_d = 2131427331;
		public static int anim_e = 2131427332;
		public static int anim_f = 2131427333;
		public static int anim_g = 2131427334;
		public static int anim_h = 2131427335;
		public static int anim_i = 2131427338;
		public static int anim_j = 2131427369;
		public static int anim_k = 2131427370;
		public static int anim_l = 2131427376;
		public static int anim_m = 2131427377;
		public static int anim_n = 2131427383;
		public static int anim_o = 2131427384;
	}

	/**
	 * Four consecutive values from 2131492871 to 2131492874, so layout_a + 3 equals layout_d and
	 * every integer in that span has a field.
	 */
	public static final class Layouts {
		public static int layout_a = 2131492871;
		public static int layout_b = 2131492872;
		public static int layout_c = 2131492873;
		public static int layout_d = 2131492874;
	}

	/**
	 * Fields are declared in pairs, a lowercase letter then its uppercase partner, with menu_a0
	 * last. menu_a to menu_z are consecutive from 2131558417 to 2131558442 and menu_A and menu_B
	 * continue at 2131558443 and 2131558444, so the names a to z, A, B map to one unbroken span of
	 * 28 values.
	 */
	public static final class Menus {
		public static int menu_a = 2131558417;
		public static int menu_A = 2131558443;
		public static int menu_b = 2131558418;
		public static int menu_B = 2131558444;
		public static int menu_c = 2131558419;
		/**
		 * menu_C jumps to 2131558508, 64 above menu_B; menu_C through menu_O then run
		 * consecutively to 2131558520 before the next jump, to menu_P at 2131558844.
		 */
		public static int menu_C = 2131558508;
		public static int menu_d = 2131558420;
		public static int menu_D = 2131558509;
		public static int menu_e = 2131558421;
		public static int menu_E = 2131558510;
		public static int menu_f = 2131558422;
		public static int menu_F = 2131558511;
		public static int menu_g = 2131558423;
		public static int menu_G = 2131558512;
		public static int menu_h = 2131558424;
		public static int menu_H = 2131558513;
		public static int menu_i = 2131558425;
		public static int menu_I = 2131558514;
		public static int menu_j = 2131558426;
		public static int menu_J = 2131558515;
		public static int menu_k = 2131558427;
		public static int menu_K = 2131558516;
		public static int menu_l = 2131558428;
		public static int menu_L = 2131558517;
		public static int menu_m = 2131558429;
		public static int menu_M = 2131558518;
		public static int menu_n = 2131558430;
		public static int menu_N = 2131558519;
		public static int menu_o = 2131558431;
		public static int menu_O = 2131558520;
		public static int menu_p = 2131558432;
		/**
		 * From menu_P on, the uppercase fields come in adjacent pairs or a triple: P and Q, R and
		 * S, T and U, V and W, then X, Y and Z at 2131558891 to 2131558893.
		 */
		public static int menu_P = 2131558844;
		public static int menu_q = 2131558433;
		public static int menu_Q = 2131558845;
		public static int menu_r = 2131558434;
		public static int menu_R = 2131558857;
		public static int menu_s = 2131558435;
		public static int menu_S = 2131558858;
		public static int menu_t = 2131558436;
		public static int menu_T = 2131558865;
		public static int menu_u = 2131558437;
		public static int menu_U = 2131558866;
		public static int menu_v = 2131558438;
		public static int menu_V = 2131558870;
		public static int menu_w = 2131558439;
		public static int menu_W = 2131558871;
		public static int menu_x = 2131558440;
		public static int menu_X = 2131558891;
		public static int menu_y = 2131558441;
		public static int menu_Y = 2131558892;
		public static int menu_z = 2131558442;
		public static int menu_Z = 2131558893;
		/**
		 * menu_a0 is the only field with a digit and holds the largest value, 2131558899, six
		 * above menu_Z.
		 */
		public static int menu_a0 = 2131558899;
	}

	/**
	 * Fields are declared in lowercase and uppercase pairs while uppercase letters last, then the
	 * remaining lowercase letters s to z. style_a through style_z run unbroken from 2131886080 to
	 * 2131886105 and style_A continues at 2131886106; uppercase stops at style_R, the largest
	 * value, 2131886706.
	 */
	public static final class Styles {
		public static int style_a = 2131886080;
		public static int style_A = 2131886106;
		public static int style_b = 2131886081;
		/**
		 * After style_A the uppercase values spread out: style_B is 2131886122 and style_C
		 * 2131886137, and only style_F and style_G, style_K through style_N, and style_P and
		 * style_Q sit next to each other.
		 */
		public static int style_B = 2131886122;
		public static int style_c = 2131886082;
		public static int style_C = 2131886137;
		public static int style_d = 2131886083;
		public static int style_D = 2131886151;
		public static int style_e = 2131886084;
		public static int style_E = 2131886153;
		public static int style_f = 2131886085;
		public static int style_F = 2131886284;
		public static int style_g = 2131886086;
		public static int style_G = 2131886285;
		public static int style_h = 2131886087;
		public static int style_H = 2131886319;
		public static int style_i = 2131886088;
		public static int style_I = 2131886521;
		public static int style_j = 2131886089;
		public static int style_J = 2131886576;
		public static int style_k = 2131886090;
		public static int style_K = 2131886578;
		public static int style_l = 2131886091;
		public static int style_L = 2131886579;
		public static int style_m = 2131886092;
		public static int style_M = 2131886580;
		public static int style_n = 2131886093;
		public static int style_N = 2131886581;
		public static int style_o = 2131886094;
		public static int style_O = 2131886658;
		public static int style_p = 2131886095;
		public static int style_P = 2131886687;
		public static int style_q = 2131886096;
		public static int style_Q = 2131886688;
		public static int style_r = 2131886097;
		public static int style_R = 2131886706;
		public static int style_s = 2131886098;
		/**
		 * style_s to style_z have no uppercase partner; they come after style_r and style_R in
		 * declaration order and continue the lowercase run from 2131886098 to 2131886105.
		 */
		public static int style_t = 2131886099;
		public static int style_u = 2131886100;
		public static int style_v = 2131886101;
		public static int style_w = 2131886102;
		public static int style_x = 2131886103;
		public static int style_y = 2131886104;
		public static int style_z = 2131886105;
	}

	/**
	 * Fields are declared in one group per letter, the uppercase group before the lowercase one,
	 * each running through digit suffixes. Values span string_a at 2131951616 to string_A8 at
	 * 2131952833. Name order and value order disagree in places, so sorting by name does not sort
	 * by value.
	 */
	public static final class Strings {
		/**
		 * The bare uppercase fields string_A to string_Z run unbroken from 2131951647 to
		 * 2131951672, one above string_z at 2131951646, and string_a0 through string_g0 continue
		 * that run from 2131951673 to 2131951679.
		 */
		public static int string_A = 2131951647;
		public static int string_A0 = 2131951694;
		public static int string_A1 = 2131951791;
		public static int string_A2 = 2131951843;
		public static int string_A3 = 2131952163;
		public static int string_A4 = 2131952220;
		public static int string_A5 = 2131952294;
		public static int string_A6 = 2131952500;
		public static int string_A7 = 2131952554;
		/**
		 * string_A8 is the only uppercase field with digit 8 and holds the largest value in the
		 * class, 2131952833; every other uppercase letter stops at 7, while every lowercase letter
		 * has a digit-8 field.
		 */
		public static int string_A8 = 2131952833;
		/**
		 * string_a and string_b are 2131951616 and 2131951617; 2131951618 is skipped before
		 * string_c and 2131951623 before string_g, so the bare lowercase fields are not one run.
		 */
		public static int string_a = 2131951616;
		public static int string_a0 = 2131951673;
		public static int string_a1 = 2131951748;
		public static int string_a2 = 2131951817;
		public static int string_a3 = 2131951996;
		public static int string_a4 = 2131952189;
		/**
		 * string_a5 is 2131952391, larger than string_a6 at 2131952368, so the digit suffix is not
		 * a value order here. The same happens for b5 and b6 (2131952392 and 2131952369) and for
		 * c5 and c6 (2131952443 and 2131952370).
		 */
		public static int string_a5 = 2131952391;
		public static int string_a6 = 2131952368;
		public static int string_a7 = 2131952528;
		public static int string_a8 = 2131952734;
		public static int string_B = 2131951648;
		public static int string_B0 = 2131951695;
		public static int string_B1 = 2131951792;
		public static int string_B2 = 2131951844;
		public static int string_B3 = 2131952164;
		public static int string_B4 = 2131952221;
		public static int string_B5 = 2131952297;
		public static int string_B6 = 2131952501;
		public static int string_B7 = 2131952556;
		public static int string_b = 2131951617;
		public static int string_b0 = 2131951674;
		public static int string_b1 = 2131951749;
		public static int string_b2 = 2131951818;
		public static int string_b3 = 2131951997;
		public static int string_b4 = 2131952190;
		public static int string_b5 = 2131952392;
		public static int string_b6 = 2131952369;
		public static int string_b7 = 2131952529;
		public static int string_b8 = 2131952736;
		public static int string_C = 2131951649;
		public static int string_C0 = 2131951696;
		public static int string_C1 = 2131951793;
		public static int string_C2 = 2131951845;
		public static int string_C3 = 2131952165;
		public static int string_C4 = 2131952224;
		public static int string_C5 = 2131952298;
		public static int string_C6 = 2131952502;
		public static int string_C7 = 2131952557;
		public static int string_c = 2131951619;
		public static int string_c0 = 2131951675;
		public static int string_c1 = 2131951750;
		public static int string_c2 = 2131951819;
		public static int string_c3 = 2131951998;
		public static int string_c4 = 2131952191;
		public static int string_c5 = 2131952443;
		public static int string_c6 = 2131952370;
		public static int string_c7 = 2131952530;
		public static int string_c8 = 2131952737;
		public static int string_D = 2131951650;
		public static int string_D0 = 2131951700;
		public static int string_D1 = 2131951794;
		public static int string_D2 = 2131951846;
		public static int string_D3 = 2131952166;
		public static int string_D4 = 2131952226;
		public static int string_D5 = 2131952299;
		public static int string_D6 = 2131952505;
		public static int string_D7 = 2131952558;
		public static int string_d = 2131951620;
		public static int string_d0 = 2131951676;
		public static int string_d1 = 2131951752;
		public static int string_d2 = 2131951820;
		public static int string_d3 = 2131952030;
		public static int string_d4 = 2131952192;
		public static int string_d5 = 2131952444;
		public static int string_d6 = 2131952378;
		public static int string_d7 = 2131952531;
		public static int string_d8 = 2131952739;
		public static int string_E = 2131951651;
		public static int string_E0 = 2131951697;
		public static int string_E1 = 2131951795;
		public static int string_E2 = 2131951847;
		public static int string_E3 = 2131952167;
		public static int string_E4 = 2131952261;
		public static int string_E5 = 2131952302;
		public static int string_E6 = 2131952506;
		public static int string_E7 = 2131952559;
		public static int string_e = 2131951621;
		public static int string_e0 = 2131951677;
		public static int string_e1 = 2131951753;
		public static int string_e2 = 2131951821;
		public static int string_e3 = 2131952031;
		public static int string_e4 = 2131952193;
		public static int string_e5 = 2131952455;
		public static int string_e6 = 2131952371;
		public static int string_e7 = 2131952532;
		public static int string_e8 = 2131952740;
		public static int string_F = 2131951652;
		public static int string_F0 = 2131951698;
		public static int string_F1 = 2131951796;
		public static int string_F2 = 2131951849;
		public static int string_F3 = 2131952168;
		public static int string_F4 = 2131952262;
		public static int string_F5 = 2131952300;
		public static int string_F6 = 2131952507;
		public static int string_F7 = 2131952560;
		public static int string_f = 2131951622;
		public static int string_f0 = 2131951678;
		public static int string_f1 = 2131951754;
		public static int string_f2 = 2131951822;
		public static int string_f3 = 2131952032;
		public static int string_f4 = 2131952194;
		public static int string_f5 = 2131952456;
		public static int string_f6 = 2131952376;
		public static int string_f7 = 2131952533;
		public static int string_f8 = 2131952741;
		public static int string_G = 2131951653;
		public static int string_G0 = 2131951699;
		public static int string_G1 = 2131951797;
		public static int string_G2 = 2131951850;
		public static int string_G3 = 2131952169;
		public static int string_G4 = 2131952263;
		public static int string_G5 = 2131952301;
		public static int string_G6 = 2131952508;
		public static int string_G7 = 2131952561;
		public static int string_g = 2131951624;
		public static int string_g0 = 2131951679;
		public static int string_g1 = 2131951755;
		public static int string_g2 = 2131951823;
		public static int string_g3 = 2131952033;
		public static int string_g4 = 2131952195;
		public static int string_g5 = 2131952458;
		public static int string_g6 = 2131952380;
		public static int string_g7 = 2131952534;
		public static int string_g8 = 2131952747;
		public static int string_H = 2131951654;
		public static int string_H0 = 2131951707;
		public static int string_H1 = 2131951798;
		public static int string_H2 = 2131951851;
		public static int string_H3 = 2131952170;
		public static int string_H4 = 2131952264;
		public static int string_H5 = 2131952303;
		public static int string_H6 = 2131952509;
		public static int string_H7 = 2131952562;
		public static int string_h = 2131951625;
		public static int string_h0 = 2131951684;
		public static int string_h1 = 2131951770;
		public static int string_h2 = 2131951824;
		public static int string_h3 = 2131952034;
		public static int string_h4 = 2131952196;
		public static int string_h5 = 2131952459;
		public static int string_h6 = 2131952381;
		public static int string_h7 = 2131952535;
		public static int string_h8 = 2131952743;
		public static int string_I = 2131951655;
		public static int string_I0 = 2131951708;
		public static int string_I1 = 2131951799;
		public static int string_I2 = 2131951852;
		public static int string_I3 = 2131952171;
		public static int string_I4 = 2131952265;
		public static int string_I5 = 2131952304;
		public static int string_I6 = 2131952510;
		public static int string_I7 = 2131952563;
		public static int string_i = 2131951626;
		public static int string_i0 = 2131951685;
		public static int string_i1 = 2131951762;
		public static int string_i2 = 2131951825;
		public static int string_i3 = 2131952035;
		public static int string_i4 = 2131952197;
		public static int string_i5 = 2131952461;
		public static int string_i6 = 2131952382;
		public static int string_i7 = 2131952536;
		public static int string_i8 = 2131952744;
		public static int string_J = 2131951656;
		public static int string_J0 = 2131951709;
		public static int string_J1 = 2131951800;
		public static int string_J2 = 2131951873;
		public static int string_J3 = 2131952172;
		public static int string_J4 = 2131952266;
		public static int string_J5 = 2131952305;
		public static int string_J6 = 2131952511;
		public static int string_J7 = 2131952564;
		public static int string_j = 2131951627;
		public static int string_j0 = 2131951686;
		public static int string_j1 = 2131951763;
		public static int string_j2 = 2131951826;
		public static int string_j3 = 2131952036;
		public static int string_j4 = 2131952198;
		public static int string_j5 = 2131952472;
		public static int string_j6 = 2131952383;
		public static int string_j7 = 2131952537;
		public static int string_j8 = 2131952745;
		public static int string_K = 2131951657;
		public static int string_K0 = 2131951710;
		public static int string_K1 = 2131951801;
		public static int string_K2 = 2131951882;
		public static int string_K3 = 2131952173;
		public static int string_K4 = 2131952267;
		public static int string_K5 = 2131952306;
		public static int string_K6 = 2131952512;
		public static int string_K7 = 2131952565;
		public static int string_k = 2131951628;
		public static int string_k0 = 2131951726;
		public static int string_k1 = 2131951764;
		public static int string_k2 = 2131951827;
		public static int string_k3 = 2131952037;
		public static int string_k4 = 2131952199;
		public static int string_k5 = 2131952473;
		public static int string_k6 = 2131952486;
		public static int string_k7 = 2131952538;
		public static int string_k8 = 2131952746;
		public static int string_L = 2131951658;
		public static int string_L0 = 2131951715;
		public static int string_L1 = 2131951802;
		public static int string_L2 = 2131951883;
		public static int string_L3 = 2131952174;
		public static int string_L4 = 2131952268;
		public static int string_L5 = 2131952307;
		public static int string_L6 = 2131952513;
		public static int string_L7 = 2131952566;
		public static int string_l = 2131951629;
		public static int string_l0 = 2131951727;
		public static int string_l1 = 2131951765;
		public static int string_l2 = 2131951828;
		public static int string_l3 = 2131952038;
		public static int string_l4 = 2131952200;
		public static int string_l5 = 2131952474;
		public static int string_l6 = 2131952487;
		public static int string_l7 = 2131952539;
		public static int string_l8 = 2131952758;
		public static int string_M = 2131951659;
		public static int string_M0 = 2131951711;
		public static int string_M1 = 2131951803;
		public static int string_M2 = 2131951889;
		public static int string_M3 = 2131952175;
		public static int string_M4 = 2131952269;
		public static int string_M5 = 2131952308;
		public static int string_M6 = 2131952514;
		public static int string_M7 = 2131952567;
		/**
		 * string_m is 2131951631 while string_n, declared after it, is 2131951630: the two names
		 * run against their values, so iterating names while expecting rising numbers misorders
		 * this pair.
		 */
		public static int string_m = 2131951631;
		public static int string_m0 = 2131951728;
		public static int string_m1 = 2131951773;
		public static int string_m2 = 2131951829;
		public static int string_m3 = 2131952044;
		public static int string_m4 = 2131952201;
		public static int string_m5 = 2131952475;
		public static int string_m6 = 2131952488;
		public static int string_m7 = 2131952540;
		public static int string_m8 = 2131952791;
		public static int string_N = 2131951660;
		public static int string_N0 = 2131951713;
		public static int string_N1 = 2131951804;
		public static int string_N2 = 2131951890;
		public static int string_N3 = 2131952176;
		public static int string_N4 = 2131952270;
		public static int string_N5 = 2131952309;
		public static int string_N6 = 2131952515;
		public static int string_N7 = 2131952568;
		public static int string_n = 2131951630;
		public static int string_n0 = 2131951729;
		public static int string_n1 = 2131951774;
		public static int string_n2 = 2131951830;
		public static int string_n3 = 2131952039;
		public static int string_n4 = 2131952202;
		public static int string_n5 = 2131952476;
		public static int string_n6 = 2131952489;
		public static int string_n7 = 2131952541;
		public static int string_n8 = 2131952799;
		public static int string_O = 2131951661;
		public static int string_O0 = 2131951714;
		public static int string_O1 = 2131951805;
		public static int string_O2 = 2131951891;
		public static int string_O3 = 2131952177;
		public static int string_O4 = 2131952271;
		public static int string_O5 = 2131952310;
		public static int string_O6 = 2131952516;
		public static int string_O7 = 2131952569;
		public static int string_o = 2131951635;
		public static int string_o0 = 2131951730;
		public static int string_o1 = 2131951775;
		public static int string_o2 = 2131951831;
		public static int string_o3 = 2131952040;
		public static int string_o4 = 2131952203;
		public static int string_o5 = 2131952283;
		public static int string_o6 = 2131952490;
		public static int string_o7 = 2131952542;
		public static int string_o8 = 2131952800;
		public static int string_P = 2131951662;
		public static int string_P0 = 2131951716;
		public static int string_P1 = 2131951811;
		public static int string_P2 = 2131951985;
		public static int string_P3 = 2131952178;
		public static int string_P4 = 2131952272;
		public static int string_P5 = 2131952335;
		public static int string_P6 = 2131952517;
		public static int string_P7 = 2131952571;
		public static int string_p = 2131951636;
		public static int string_p0 = 2131951731;
		public static int string_p1 = 2131951776;
		public static int string_p2 = 2131951832;
		public static int string_p3 = 2131952041;
		public static int string_p4 = 2131952204;
		public static int string_p5 = 2131952284;
		public static int string_p6 = 2131952491;
		public static int string_p7 = 2131952543;
		public static int string_p8 = 2131952802;
		public static int string_Q = 2131951663;
		public static int string_Q0 = 2131951717;
		public static int string_Q1 = 2131951812;
		public static int string_Q2 = 2131951986;
		public static int string_Q3 = 2131952179;
		public static int string_Q4 = 2131952273;
		public static int string_Q5 = 2131952336;
		public static int string_Q6 = 2131952518;
		public static int string_Q7 = 2131952721;
		public static int string_q = 2131951637;
		public static int string_q0 = 2131951732;
		public static int string_q1 = 2131951781;
		public static int string_q2 = 2131951833;
		public static int string_q3 = 2131952042;
		public static int string_q4 = 2131952205;
		public static int string_q5 = 2131952285;
		public static int string_q6 = 2131952492;
		public static int string_q7 = 2131952544;
		public static int string_q8 = 2131952803;
		public static int string_R = 2131951664;
		public static int string_R0 = 2131951718;
		public static int string_R1 = 2131951806;
		public static int string_R2 = 2131951987;
		public static int string_R3 = 2131952180;
		public static int string_R4 = 2131952274;
		public static int string_R5 = 2131952337;
		public static int string_R6 = 2131952519;
		public static int string_R7 = 2131952722;
		public static int string_r = 2131951638;
		public static int string_r0 = 2131951737;
		public static int string_r1 = 2131951782;
		public static int string_r2 = 2131951834;
		public static int string_r3 = 2131952043;
		public static int string_r4 = 2131952206;
		public static int string_r5 = 2131952286;
		public static int string_r6 = 2131952493;
		public static int string_r7 = 2131952545;
		public static int string_r8 = 2131952805;
		public static int string_S = 2131951665;
		public static int string_S0 = 2131951719;
		public static int string_S1 = 2131951807;
		public static int string_S2 = 2131951988;
		public static int string_S3 = 2131952181;
		public static int string_S4 = 2131952280;
		public static int string_S5 = 2131952338;
		public static int string_S6 = 2131952520;
		public static int string_S7 = 2131952724;
		public static int string_s = 2131951639;
		public static int string_s0 = 2131951738;
		public static int string_s1 = 2131951783;
		public static int string_s2 = 2131951835;
		public static int string_s3 = 2131952045;
		public static int string_s4 = 2131952207;
		public static int string_s5 = 2131952287;
		public static int string_s6 = 2131952494;
		public static int string_s7 = 2131952546;
		public static int string_s8 = 2131952806;
		public static int string_T = 2131951666;
		public static int string_T0 = 2131951720;
		public static int string_T1 = 2131951808;
		public static int string_T2 = 2131951989;
		public static int string_T3 = 2131952182;
		public static int string_T4 = 2131952281;
		public static int string_T5 = 2131952355;
		public static int string_T6 = 2131952521;
		public static int string_T7 = 2131952725;
		public static int string_t = 2131951640;
		public static int string_t0 = 2131951687;
		public static int string_t1 = 2131951784;
		public static int string_t2 = 2131951836;
		public static int string_t3 = 2131952046;
		public static int string_t4 = 2131952209;
		public static int string_t5 = 2131952290;
		public static int string_t6 = 2131952495;
		public static int string_t7 = 2131952547;
		public static int string_t8 = 2131952807;
		public static int string_U = 2131951667;
		public static int string_U0 = 2131951725;
		public static int string_U1 = 2131951809;
		public static int string_U2 = 2131951990;
		public static int string_U3 = 2131952183;
		public static int string_U4 = 2131952282;
		public static int string_U5 = 2131952363;
		public static int string_U6 = 2131952522;
		public static int string_U7 = 2131952728;
		public static int string_u = 2131951641;
		public static int string_u0 = 2131951688;
		public static int string_u1 = 2131951785;
		public static int string_u2 = 2131951837;
		public static int string_u3 = 2131952098;
		public static int string_u4 = 2131952212;
		public static int string_u5 = 2131952288;
		public static int string_u6 = 2131952496;
		public static int string_u7 = 2131952548;
		public static int string_u8 = 2131952808;
		public static int string_V = 2131951668;
		public static int string_V0 = 2131951721;
		public static int string_V1 = 2131951810;
		public static int string_V2 = 2131951991;
		public static int string_V3 = 2131952184;
		/**
		 * string_V4 is 2131952384, larger than string_V5 at 2131952356; string_W4 to string_Z4
		 * likewise sit above their digit-5 partners, for example string_Z4 at 2131952390 against
		 * string_Z5 at 2131952367.
		 */
		public static int string_V4 = 2131952384;
		public static int string_V5 = 2131952356;
		public static int string_V6 = 2131952523;
		public static int string_V7 = 2131952729;
		public static int string_v = 2131951642;
		public static int string_v0 = 2131951689;
		public static int string_v1 = 2131951790;
		public static int string_v2 = 2131951838;
		public static int string_v3 = 2131952158;
		public static int string_v4 = 2131952214;
		public static int string_v5 = 2131952289;
		public static int string_v6 = 2131952497;
		public static int string_v7 = 2131952549;
		public static int string_v8 = 2131952809;
		public static int string_W = 2131951669;
		public static int string_W0 = 2131951723;
		public static int string_W1 = 2131951813;
		public static int string_W2 = 2131951992;
		public static int string_W3 = 2131952185;
		public static int string_W4 = 2131952385;
		public static int string_W5 = 2131952361;
		public static int string_W6 = 2131952524;
		public static int string_W7 = 2131952730;
		public static int string_w = 2131951643;
		public static int string_w0 = 2131951693;
		public static int string_w1 = 2131951786;
		public static int string_w2 = 2131951839;
		public static int string_w3 = 2131952159;
		public static int string_w4 = 2131952216;
		public static int string_w5 = 2131952291;
		public static int string_w6 = 2131952503;
		public static int string_w7 = 2131952550;
		public static int string_w8 = 2131952810;
		public static int string_X = 2131951670;
		public static int string_X0 = 2131951724;
		public static int string_X1 = 2131951814;
		public static int string_X2 = 2131951993;
		public static int string_X3 = 2131952186;
		public static int string_X4 = 2131952386;
		public static int string_X5 = 2131952364;
		public static int string_X6 = 2131952525;
		public static int string_X7 = 2131952731;
		public static int string_x = 2131951644;
		public static int string_x0 = 2131951690;
		public static int string_x1 = 2131951787;
		public static int string_x2 = 2131951840;
		public static int string_x3 = 2131952160;
		public static int string_x4 = 2131952217;
		public static int string_x5 = 2131952292;
		public static int string_x6 = 2131952504;
		public static int string_x7 = 2131952551;
		public static int string_x8 = 2131952813;
		public static int string_Y = 2131951671;
		public static int string_Y0 = 2131951759;
		public static int string_Y1 = 2131951815;
		public static int string_Y2 = 2131951994;
		public static int string_Y3 = 2131952187;
		public static int string_Y4 = 2131952387;
		public static int string_Y5 = 2131952366;
		public static int string_Y6 = 2131952526;
		public static int string_Y7 = 2131952732;
		public static int string_y = 2131951645;
		public static int string_y0 = 2131951691;
		public static int string_y1 = 2131951788;
		public static int string_y2 = 2131951841;
		public static int string_y3 = 2131952161;
		public static int string_y4 = 2131952218;
		public static int string_y5 = 2131952295;
		public static int string_y6 = 2131952498;
		public static int string_y7 = 2131952552;
		public static int string_y8 = 2131952814;
		public static int string_Z = 2131951672;
		public static int string_Z0 = 2131951760;
		public static int string_Z1 = 2131951816;
		public static int string_Z2 = 2131951995;
		public static int string_Z3 = 2131952188;
		public static int string_Z4 = 2131952390;
		public static int string_Z5 = 2131952367;
		public static int string_Z6 = 2131952527;
		public static int string_Z7 = 2131952733;
		public static int string_z = 2131951646;
		public static int string_z0 = 2131951692;
		public static int string_z1 = 2131951789;
		public static int string_z2 = 2131951842;
		public static int string_z3 = 2131952162;
		public static int string_z4 = 2131952219;
		public static int string_z5 = 2131952293;
		public static int string_z6 = 2131952499;
		public static int string_z7 = 2131952553;
		public static int string_z8 = 2131952828;
	}

	/**
	 * Holds int arrays and small ints from 0 to 126. Each array is followed, in name order, by a
	 * run of ints counting from 0 up to that array's length minus one, so every int in the run is
	 * a valid position in that array. Name order means single letters a to z then A to Z, then
	 * two-character names whose first character steps through a to z and A to Z while the second
	 * stays fixed, the second going 0 to 9 then a to g; after Z9 comes aa.
	 */
	public static final class Styleables {
		/**
		 * Belongs to the run b = 0 through D = 28 that follows styleable_a and covers its 29
		 * entries. As a worked case, styleable_a[styleable_A] is styleable_a[25] = 2130969761, the
		 * same number as attrId_n7.
		 */
		public static int styleable_A = 25;
		public static int styleable_A1 = 1;
		public static int styleable_A2 = 53;
		public static int styleable_A3 = 105;
		public static int styleable_A4 = 13;
		public static int styleable_A5 = 26;
		/**
		 * Starts the run A6 to E6, 0 to 4, that follows styleable_z6 and covers its five entries.
		 */
		public static int styleable_A6 = 0;
		public static int styleable_A7 = 1;
		public static int styleable_A8 = 1;
		public static int styleable_A9 = 2;
		public static int styleable_Aa = 20;
		public static int styleable_Ab = 10;
		public static int styleable_Ad = 8;
		public static int styleable_Ae = 16;
		/**
		 * Af = 0 to Cf = 2 cover the three entries of styleable_zf.
		 */
		public static int styleable_Af = 0;
		public static int styleable_B = 26;
		/**
		 * Starts the run B0 to E0, 0 to 3, after styleable_A0; styleable_A0[styleable_E0] is its
		 * last entry, 2130969749, equal to attrId_g7.
		 */
		public static int styleable_B0 = 0;
		public static int styleable_B1 = 2;
		public static int styleable_B2 = 54;
		public static int styleable_B3 = 106;
		public static int styleable_B4 = 14;
		public static int styleable_B5 = 27;
		public static int styleable_B6 = 1;
		public static int styleable_B8 = 2;
		public static int styleable_B9 = 3;
		public static int styleable_Ba = 21;
		public static int styleable_Bb = 11;
		/**
		 * Bc = 0 through Ic = 7 cover the eight entries of styleable_Ac.
		 */
		public static int styleable_Bc = 0;
		public static int styleable_Bd = 9;
		public static int styleable_Be = 17;
		public static int styleable_Bf = 1;
		public static int styleable_C = 27;
		public static int styleable_C0 = 1;
		public static int styleable_C1 = 3;
		public static int styleable_C2 = 55;
		public static int styleable_C3 = 107;
		public static int styleable_C4 = 15;
		public static int styleable_C5 = 28;
		public static int styleable_C6 = 2;
		/**
		 * C7 = 0 to I7 = 6 cover the seven entries of styleable_B7; styleable_B7[styleable_I7] is
		 * 2130969109, the one entry there with no AttrIds field.
		 */
		public static int styleable_C7 = 0;
		public static int styleable_C8 = 3;
		public static int styleable_C9 = 4;
		public static int styleable_Ca = 22;
		public static int styleable_Cb = 12;
		public static int styleable_Cc = 1;
		public static int styleable_Cd = 10;
		public static int styleable_Ce = 18;
		public static int styleable_Cf = 2;
		public static int styleable_D = 28;
		public static int styleable_D0 = 2;
		public static int styleable_D1 = 4;
		public static int styleable_D2 = 56;
		public static int styleable_D3 = 108;
		public static int styleable_D4 = 16;
		public static int styleable_D5 = 29;
		public static int styleable_D6 = 3;
		public static int styleable_D7 = 1;
		public static int styleable_D9 = 5;
		public static int styleable_Da = 23;
		public static int styleable_Db = 13;
		public static int styleable_Dc = 2;
		public static int styleable_Dd = 11;
		public static int styleable_De = 19;
		public static int styleable_E0 = 3;
		public static int styleable_E1 = 5;
		public static int styleable_E2 = 57;
		public static int styleable_E3 = 109;
		public static int styleable_E4 = 17;
		public static int styleable_E5 = 30;
		public static int styleable_E6 = 4;
		public static int styleable_E7 = 2;
		/**
		 * E8 = 0 and F8 = 1 cover the two entries of styleable_D8.
		 */
		public static int styleable_E8 = 0;
		public static int styleable_E9 = 6;
		public static int styleable_Ea = 24;
		public static int styleable_Eb = 14;
		public static int styleable_Ec = 3;
		public static int styleable_Ed = 12;
		public static int styleable_Ee = 20;
		/**
		 * Ef = 0 through Zf = 21 and ag = 22 through hg = 29 cover the 30 entries of styleable_Df.
		 */
		public static int styleable_Ef = 0;
		/**
		 * The only int in the run after styleable_E, which has one entry; 0 is the sole valid
		 * position there.
		 */
		public static int styleable_F = 0;
		public static int styleable_F1 = 6;
		public static int styleable_F2 = 58;
		public static int styleable_F3 = 110;
		public static int styleable_F4 = 18;
		public static int styleable_F5 = 31;
		public static int styleable_F7 = 3;
		public static int styleable_F8 = 1;
		public static int styleable_F9 = 7;
		public static int styleable_Fa = 25;
		public static int styleable_Fb = 15;
		public static int styleable_Fc = 4;
		public static int styleable_Fd = 13;
		public static int styleable_Fe = 21;
		public static int styleable_Ff = 1;
		/**
		 * G0 = 0 to I0 = 2 cover styleable_F0; its first entry, 2130969297, matches no AttrIds
		 * field, while the next two equal attrId_p4 and attrId_q4.
		 */
		public static int styleable_G0 = 0;
		public static int styleable_G1 = 7;
		public static int styleable_G2 = 59;
		public static int styleable_G3 = 111;
		public static int styleable_G4 = 19;
		public static int styleable_G5 = 32;
		public static int styleable_G6 = 0;
		public static int styleable_G7 = 4;
		public static int styleable_G9 = 8;
		public static int styleable_Ga = 26;
		public static int styleable_Gb = 16;
		public static int styleable_Gc = 5;
		public static int styleable_Gd = 14;
		public static int styleable_Ge = 22;
		public static int styleable_Gf = 2;
		/**
		 * The only int in the run after styleable_G, whose single entry it selects.
		 */
		public static int styleable_H = 0;
		public static int styleable_H0 = 1;
		public static int styleable_H1 = 8;
		public static int styleable_H2 = 60;
		public static int styleable_H3 = 112;
		public static int styleable_H4 = 20;
		public static int styleable_H5 = 33;
		public static int styleable_H6 = 1;
		public static int styleable_H7 = 5;
		/**
		 * H8 = 0 through Z8 = 18, then a9 = 19 and b9 = 20, cover the 21 entries of styleable_G8.
		 */
		public static int styleable_H8 = 0;
		public static int styleable_H9 = 9;
		public static int styleable_Ha = 27;
		public static int styleable_Hc = 6;
		public static int styleable_Hd = 15;
		public static int styleable_He = 23;
		public static int styleable_Hf = 3;
		public static int styleable_I0 = 2;
		public static int styleable_I1 = 9;
		public static int styleable_I2 = 61;
		public static int styleable_I3 = 113;
		public static int styleable_I4 = 21;
		public static int styleable_I5 = 34;
		public static int styleable_I6 = 2;
		public static int styleable_I7 = 6;
		public static int styleable_I8 = 1;
		public static int styleable_I9 = 10;
		public static int styleable_Ia = 28;
		/**
		 * Ib = 0 through Zb = 17 and ac = 18 through sc = 36 cover the 37 entries of styleable_Hb.
		 */
		public static int styleable_Ib = 0;
		public static int styleable_Ic = 7;
		public static int styleable_Id = 16;
		public static int styleable_Ie = 24;
		public static int styleable_If = 4;
		public static int styleable_J1 = 10;
		public static int styleable_J2 = 62;
		public static int styleable_J3 = 114;
		public static int styleable_J5 = 35;
		public static int styleable_J6 = 3;
		public static int styleable_J8 = 2;
		public static int styleable_J9 = 11;
		public static int styleable_Ja = 29;
		public static int styleable_Jb = 1;
		public static int styleable_Jd = 17;
		public static int styleable_Je = 25;
		public static int styleable_Jf = 5;
		/**
		 * K = 0 through P = 5 follow styleable_J and cover its six entries;
		 * styleable_J[styleable_P] is 2130969920, the same value as styleable_a[28] and as
		 * attrId_R8.
		 */
		public static int styleable_K = 0;
		/**
		 * K0 = 0 to N0 = 3 follow styleable_J0; styleable_J0[styleable_L0] is 2130969678, equal to
		 * attrId_W5.
		 */
		public static int styleable_K0 = 0;
		public static int styleable_K1 = 11;
		public static int styleable_K2 = 63;
		public static int styleable_K3 = 115;
		/**
		 * The single 0 after styleable_J4, whose one entry equals attrId_M.
		 */
		public static int styleable_K4 = 0;
		public static int styleable_K5 = 36;
		/**
		 * K7 = 0 through T7 = 9 cover the ten entries of styleable_J7.
		 */
		public static int styleable_K7 = 0;
		public static int styleable_K8 = 3;
		public static int styleable_K9 = 12;
		public static int styleable_Ka = 30;
		public static int styleable_Kb = 2;
		/**
		 * Kc = 0 to Oc = 4 cover the five entries of styleable_Jc.
		 */
		public static int styleable_Kc = 0;
		public static int styleable_Kd = 18;
		public static int styleable_Ke = 26;
		public static int styleable_Kf = 6;
		public static int styleable_L = 1;
		public static int styleable_L0 = 1;
		public static int styleable_L1 = 12;
		public static int styleable_L2 = 64;
		public static int styleable_L3 = 116;
		public static int styleable_L5 = 37;
		/**
		 * L6 = 0 and M6 = 1 cover the two entries of styleable_K6.
		 */
		public static int styleable_L6 = 0;
		public static int styleable_L7 = 1;
		public static int styleable_L8 = 4;
		public static int styleable_L9 = 13;
		public static int styleable_La = 31;
		public static int styleable_Lb = 3;
		public static int styleable_Lc = 1;
		public static int styleable_Ld = 19;
		public static int styleable_Le = 27;
		public static int styleable_Lf = 7;
		public static int styleable_M = 2;
		public static int styleable_M0 = 2;
		public static int styleable_M1 = 13;
		public static int styleable_M2 = 65;
		public static int styleable_M3 = 117;
		/**
		 * M4 = 0 through Y4 = 12 cover the 13 entries of styleable_L4.
		 */
		public static int styleable_M4 = 0;
		public static int styleable_M5 = 38;
		public static int styleable_M6 = 1;
		public static int styleable_M7 = 2;
		public static int styleable_M8 = 5;
		public static int styleable_M9 = 14;
		public static int styleable_Ma = 32;
		public static int styleable_Mb = 4;
		public static int styleable_Mc = 2;
		public static int styleable_Md = 20;
		public static int styleable_Me = 28;
		public static int styleable_Mf = 8;
		public static int styleable_N = 3;
		public static int styleable_N0 = 3;
		public static int styleable_N1 = 14;
		public static int styleable_N2 = 66;
		public static int styleable_N3 = 118;
		public static int styleable_N4 = 1;
		public static int styleable_N5 = 39;
		public static int styleable_N7 = 3;
		public static int styleable_N8 = 6;
		public static int styleable_N9 = 15;
		public static int styleable_Na = 33;
		public static int styleable_Nb = 5;
		public static int styleable_Nc = 3;
		public static int styleable_Nd = 21;
		public static int styleable_Ne = 29;
		public static int styleable_Nf = 9;
		public static int styleable_O = 4;
		public static int styleable_O1 = 15;
		public static int styleable_O2 = 67;
		public static int styleable_O3 = 119;
		public static int styleable_O4 = 2;
		public static int styleable_O5 = 40;
		/**
		 * O6 = 0 to U6 = 6 cover the seven entries of styleable_N6.
		 */
		public static int styleable_O6 = 0;
		public static int styleable_O7 = 4;
		public static int styleable_O8 = 7;
		public static int styleable_O9 = 16;
		public static int styleable_Oa = 34;
		public static int styleable_Ob = 6;
		public static int styleable_Oc = 4;
		public static int styleable_Od = 22;
		public static int styleable_Oe = 30;
		public static int styleable_Of = 10;
		public static int styleable_P = 5;
		/**
		 * P0 = 0 to S0 = 3 follow styleable_O0, whose last three entries equal attrId_C8,
		 * attrId_D8 and attrId_E8 in that order.
		 */
		public static int styleable_P0 = 0;
		public static int styleable_P1 = 16;
		public static int styleable_P2 = 68;
		public static int styleable_P3 = 120;
		public static int styleable_P4 = 3;
		public static int styleable_P5 = 41;
		public static int styleable_P6 = 1;
		public static int styleable_P7 = 5;
		public static int styleable_P8 = 8;
		public static int styleable_P9 = 17;
		public static int styleable_Pb = 7;
		public static int styleable_Pd = 23;
		public static int styleable_Pe = 31;
		public static int styleable_Pf = 11;
		public static int styleable_Q0 = 1;
		public static int styleable_Q1 = 17;
		public static int styleable_Q2 = 69;
		public static int styleable_Q3 = 121;
		public static int styleable_Q4 = 4;
		public static int styleable_Q6 = 2;
		public static int styleable_Q7 = 6;
		public static int styleable_Q8 = 9;
		public static int styleable_Q9 = 18;
		/**
		 * Qa = 0 to Sa = 2 cover the three entries of styleable_Pa.
		 */
		public static int styleable_Qa = 0;
		public static int styleable_Qb = 8;
		/**
		 * Qc = 0 to Vc = 5 cover styleable_Pc, just as d0 to i0 cover styleable_c0, which holds
		 * the same six values.
		 */
		public static int styleable_Qc = 0;
		public static int styleable_Qd = 24;
		public static int styleable_Qe = 32;
		public static int styleable_Qf = 12;
		/**
		 * R = 0 and S = 1 follow styleable_Q; styleable_Q[styleable_S] is 2130969180, equal to
		 * attrId_N3.
		 */
		public static int styleable_R = 0;
		public static int styleable_R0 = 2;
		public static int styleable_R1 = 18;
		public static int styleable_R2 = 70;
		public static int styleable_R3 = 122;
		public static int styleable_R4 = 5;
		/**
		 * R5 = 0 through X5 = 6 cover the seven entries of styleable_Q5.
		 */
		public static int styleable_R5 = 0;
		public static int styleable_R6 = 3;
		public static int styleable_R7 = 7;
		public static int styleable_R8 = 10;
		public static int styleable_R9 = 19;
		public static int styleable_Ra = 1;
		public static int styleable_Rb = 9;
		public static int styleable_Rc = 1;
		/**
		 * Rd = 25 ends the run sd to Rd over styleable_rd; styleable_rd[25] is 2130969812, equal
		 * to attrId_V7.
		 */
		public static int styleable_Rd = 25;
		public static int styleable_Re = 33;
		public static int styleable_Rf = 13;
		public static int styleable_S = 1;
		public static int styleable_S0 = 3;
		public static int styleable_S1 = 19;
		public static int styleable_S2 = 71;
		public static int styleable_S3 = 123;
		public static int styleable_S4 = 6;
		public static int styleable_S5 = 1;
		public static int styleable_S6 = 4;
		public static int styleable_S7 = 8;
		public static int styleable_S8 = 11;
		public static int styleable_S9 = 20;
		public static int styleable_Sa = 2;
		public static int styleable_Sb = 10;
		public static int styleable_Sc = 2;
		public static int styleable_Se = 34;
		public static int styleable_Sf = 14;
		public static int styleable_T1 = 20;
		public static int styleable_T2 = 72;
		public static int styleable_T3 = 124;
		public static int styleable_T4 = 7;
		public static int styleable_T5 = 2;
		public static int styleable_T6 = 5;
		public static int styleable_T7 = 9;
		public static int styleable_T8 = 12;
		public static int styleable_T9 = 21;
		public static int styleable_Tb = 11;
		public static int styleable_Tc = 3;
		/**
		 * Td = 0 through Zd = 6 and ae = 7 through ie = 15 cover the 16 entries of styleable_Sd.
		 * The same numbers recur in other runs, for example 7 is also z0, so only the field name
		 * ties a value to its array.
		 */
		public static int styleable_Td = 0;
		public static int styleable_Te = 35;
		public static int styleable_Tf = 15;
		/**
		 * U = 0 through Z = 5, then a0 = 6 and b0 = 7 declared further down, cover the eight
		 * entries of styleable_T; the run crosses from single-letter to two-character names.
		 */
		public static int styleable_U = 0;
		/**
		 * U0 = 0 through Z0 = 5 and a1 = 6 cover the seven entries of styleable_T0.
		 */
		public static int styleable_U0 = 0;
		public static int styleable_U1 = 21;
		public static int styleable_U2 = 73;
		public static int styleable_U3 = 125;
		public static int styleable_U4 = 8;
		public static int styleable_U5 = 3;
		public static int styleable_U6 = 6;
		public static int styleable_U8 = 13;
		public static int styleable_U9 = 22;
		/**
		 * The single 0 after styleable_Ta.
		 */
		public static int styleable_Ua = 0;
		public static int styleable_Ub = 12;
		public static int styleable_Uc = 4;
		public static int styleable_Ud = 1;
		public static int styleable_Ue = 36;
		public static int styleable_Uf = 16;
		public static int styleable_V = 1;
		public static int styleable_V0 = 1;
		public static int styleable_V1 = 22;
		public static int styleable_V2 = 74;
		/**
		 * V3 = 126 ends the run that starts at z1; styleable_y1[126] is 2130970068, equal to
		 * attrId_o9, and 126 is the largest int in this class.
		 */
		public static int styleable_V3 = 126;
		public static int styleable_V4 = 9;
		public static int styleable_V5 = 4;
		/**
		 * V7 = 0 to X7 = 2 cover the three entries of styleable_U7.
		 */
		public static int styleable_V7 = 0;
		public static int styleable_V8 = 14;
		public static int styleable_Vb = 13;
		public static int styleable_Vc = 5;
		public static int styleable_Vd = 2;
		public static int styleable_Ve = 37;
		public static int styleable_Vf = 17;
		public static int styleable_W = 2;
		public static int styleable_W0 = 2;
		public static int styleable_W1 = 23;
		public static int styleable_W2 = 75;
		public static int styleable_W4 = 10;
		public static int styleable_W5 = 5;
		/**
		 * W6 = 0 through Z6 = 3 and a7 = 4 through d7 = 7 cover the eight entries of styleable_V6.
		 */
		public static int styleable_W6 = 0;
		public static int styleable_W7 = 1;
		public static int styleable_W8 = 15;
		/**
		 * W9 = 0 through Z9 = 3 and aa = 4 through ea = 8 cover the nine entries of styleable_V9;
		 * after Z9 the name sequence moves its second character from 9 to a, which is why aa
		 * follows.
		 */
		public static int styleable_W9 = 0;
		/**
		 * Wa = 0 and Xa = 1 cover the two entries of styleable_Va.
		 */
		public static int styleable_Wa = 0;
		public static int styleable_Wb = 14;
		public static int styleable_Wd = 3;
		public static int styleable_We = 38;
		public static int styleable_Wf = 18;
		public static int styleable_X = 3;
		public static int styleable_X0 = 3;
		public static int styleable_X1 = 24;
		public static int styleable_X2 = 76;
		/**
		 * X3 = 0 through i4 = 11 cover the twelve entries of styleable_W3;
		 * styleable_W3[styleable_X3] is 2130968668, equal to attrId_a0.
		 */
		public static int styleable_X3 = 0;
		public static int styleable_X4 = 11;
		public static int styleable_X5 = 6;
		public static int styleable_X6 = 1;
		public static int styleable_X7 = 2;
		public static int styleable_X8 = 16;
		public static int styleable_X9 = 1;
		public static int styleable_Xa = 1;
		public static int styleable_Xb = 15;
		/**
		 * The single 0 after styleable_Wc.
		 */
		public static int styleable_Xc = 0;
		public static int styleable_Xd = 4;
		public static int styleable_Xe = 39;
		public static int styleable_Xf = 19;
		public static int styleable_Y = 4;
		public static int styleable_Y0 = 4;
		public static int styleable_Y1 = 25;
		public static int styleable_Y2 = 77;
		public static int styleable_Y3 = 1;
		public static int styleable_Y4 = 12;
		public static int styleable_Y6 = 2;
		public static int styleable_Y8 = 17;
		public static int styleable_Y9 = 2;
		public static int styleable_Yb = 16;
		public static int styleable_Yd = 5;
		public static int styleable_Ye = 40;
		public static int styleable_Yf = 20;
		public static int styleable_Z = 5;
		public static int styleable_Z0 = 5;
		public static int styleable_Z1 = 26;
		public static int styleable_Z2 = 78;
		public static int styleable_Z3 = 2;
		/**
		 * Z5 = 0 and a6 = 1 through v6 = 22 cover the 23 entries of styleable_Y5;
		 * styleable_Y5[styleable_Z5] is 2130968820, equal to attrId_z1.
		 */
		public static int styleable_Z5 = 0;
		public static int styleable_Z6 = 3;
		/**
		 * Z7 = 0, then a8 = 1 through k8 = 11, cover the twelve entries of styleable_Y7.
		 */
		public static int styleable_Z7 = 0;
		public static int styleable_Z8 = 18;
		public static int styleable_Z9 = 3;
		/**
		 * Za = 0 and ab = 1 through kb = 11 cover the twelve entries of styleable_Ya.
		 */
		public static int styleable_Za = 0;
		public static int styleable_Zb = 17;
		/**
		 * Zc = 0 and ad = 1 through md = 13 cover the 14 entries of styleable_Yc.
		 */
		public static int styleable_Zc = 0;
		public static int styleable_Zd = 6;
		public static int styleable_Ze = 41;
		public static int styleable_Zf = 21;
		public static int styleable_a0 = 6;
		public static int styleable_a1 = 6;
		public static int styleable_a2 = 27;
		public static int styleable_a3 = 79;
		public static int styleable_a4 = 3;
		/**
		 * a5 = 0 through z5 = 25 and A5 = 26 through P5 = 41 cover the 42 entries of styleable_Z4.
		 */
		public static int styleable_a5 = 0;
		public static int styleable_a6 = 1;
		public static int styleable_a7 = 4;
		public static int styleable_a8 = 1;
		public static int styleable_a9 = 19;
		public static int styleable_aa = 4;
		public static int styleable_ab = 1;
		public static int styleable_ac = 18;
		public static int styleable_ad = 1;
		public static int styleable_ae = 7;
		public static int styleable_af = 42;
		public static int styleable_ag = 22;
		/**
		 * Opens the run after styleable_a; with c = 1, d = 2 and so on, styleable_a[styleable_b]
		 * is 2130968659, equal to attrId_X.
		 */
		public static int styleable_b = 0;
		public static int styleable_b0 = 7;
		public static int styleable_b2 = 28;
		public static int styleable_b3 = 80;
		public static int styleable_b4 = 4;
		public static int styleable_b5 = 1;
		public static int styleable_b6 = 2;
		public static int styleable_b7 = 5;
		public static int styleable_b8 = 2;
		public static int styleable_b9 = 20;
		public static int styleable_ba = 5;
		public static int styleable_bb = 2;
		public static int styleable_bc = 19;
		public static int styleable_bd = 2;
		public static int styleable_be = 8;
		public static int styleable_bf = 43;
		public static int styleable_bg = 23;
		public static int styleable_c = 1;
		/**
		 * c1 = 0 through x1 = 21 cover the 22 entries of styleable_b1; styleable_b1[styleable_d1]
		 * is 2130968652, equal to attrId_S.
		 */
		public static int styleable_c1 = 0;
		public static int styleable_c2 = 29;
		public static int styleable_c3 = 81;
		public static int styleable_c4 = 5;
		public static int styleable_c5 = 2;
		public static int styleable_c6 = 3;
		public static int styleable_c7 = 6;
		public static int styleable_c8 = 3;
		public static int styleable_ca = 6;
		public static int styleable_cb = 3;
		public static int styleable_cc = 20;
		public static int styleable_cd = 3;
		public static int styleable_ce = 9;
		public static int styleable_cf = 44;
		public static int styleable_cg = 24;
		public static int styleable_d = 2;
		/**
		 * d0 = 0 through i0 = 5 follow styleable_c0 and cover its six entries.
		 */
		public static int styleable_d0 = 0;
		public static int styleable_d1 = 1;
		public static int styleable_d2 = 30;
		public static int styleable_d3 = 82;
		public static int styleable_d4 = 6;
		public static int styleable_d5 = 3;
		public static int styleable_d6 = 4;
		public static int styleable_d7 = 7;
		public static int styleable_d8 = 4;
		/**
		 * d9 = 0 through p9 = 12 cover the thirteen entries of styleable_c9.
		 */
		public static int styleable_d9 = 0;
		public static int styleable_da = 7;
		public static int styleable_db = 4;
		public static int styleable_dc = 21;
		public static int styleable_dd = 4;
		public static int styleable_de = 10;
		public static int styleable_df = 45;
		public static int styleable_dg = 25;
		public static int styleable_e = 3;
		public static int styleable_e0 = 1;
		public static int styleable_e1 = 2;
		public static int styleable_e2 = 31;
		public static int styleable_e3 = 83;
		public static int styleable_e4 = 7;
		public static int styleable_e5 = 4;
		public static int styleable_e6 = 5;
		public static int styleable_e8 = 5;
		public static int styleable_e9 = 1;
		public static int styleable_ea = 8;
		public static int styleable_eb = 5;
		public static int styleable_ec = 22;
		public static int styleable_ed = 5;
		public static int styleable_ee = 11;
		public static int styleable_ef = 46;
		public static int styleable_eg = 26;
		public static int styleable_f = 4;
		public static int styleable_f0 = 2;
		public static int styleable_f1 = 3;
		public static int styleable_f2 = 32;
		public static int styleable_f3 = 84;
		public static int styleable_f4 = 8;
		public static int styleable_f5 = 5;
		public static int styleable_f6 = 6;
		/**
		 * f7 = 0 through v7 = 16 cover the 17 entries of styleable_e7.
		 */
		public static int styleable_f7 = 0;
		public static int styleable_f8 = 6;
		public static int styleable_f9 = 2;
		public static int styleable_fb = 6;
		public static int styleable_fc = 23;
		public static int styleable_fd = 6;
		public static int styleable_fe = 12;
		public static int styleable_ff = 47;
		public static int styleable_fg = 27;
		public static int styleable_g = 5;
		public static int styleable_g0 = 3;
		public static int styleable_g1 = 4;
		public static int styleable_g2 = 33;
		public static int styleable_g3 = 85;
		public static int styleable_g4 = 9;
		public static int styleable_g5 = 6;
		public static int styleable_g6 = 7;
		public static int styleable_g7 = 1;
		public static int styleable_g8 = 7;
		public static int styleable_g9 = 3;
		/**
		 * ga = 0 through za = 19 and Aa = 20 through Oa = 34 cover the 35 entries of styleable_fa.
		 */
		public static int styleable_ga = 0;
		public static int styleable_gb = 7;
		public static int styleable_gc = 24;
		public static int styleable_gd = 7;
		public static int styleable_ge = 13;
		public static int styleable_gf = 48;
		public static int styleable_gg = 28;
		public static int styleable_h = 6;
		public static int styleable_h0 = 4;
		public static int styleable_h1 = 5;
		public static int styleable_h2 = 34;
		public static int styleable_h3 = 86;
		public static int styleable_h4 = 10;
		public static int styleable_h5 = 7;
		public static int styleable_h6 = 8;
		public static int styleable_h7 = 2;
		public static int styleable_h8 = 8;
		public static int styleable_h9 = 4;
		public static int styleable_ha = 1;
		public static int styleable_hb = 8;
		public static int styleable_hc = 25;
		public static int styleable_hd = 8;
		public static int styleable_he = 14;
		public static int styleable_hf = 49;
		public static int styleable_hg = 29;
		public static int styleable_i = 7;
		public static int styleable_i0 = 5;
		public static int styleable_i1 = 6;
		public static int styleable_i2 = 35;
		public static int styleable_i3 = 87;
		public static int styleable_i4 = 11;
		public static int styleable_i5 = 8;
		public static int styleable_i6 = 9;
		public static int styleable_i7 = 3;
		public static int styleable_i8 = 9;
		public static int styleable_i9 = 5;
		public static int styleable_ia = 2;
		public static int styleable_ib = 9;
		public static int styleable_ic = 26;
		public static int styleable_id = 9;
		public static int styleable_ie = 15;
		public static int styleable_if = 50;
		public static int styleable_j = 8;
		public static int styleable_j1 = 7;
		public static int styleable_j2 = 36;
		public static int styleable_j3 = 88;
		public static int styleable_j5 = 9;
		public static int styleable_j6 = 10;
		public static int styleable_j7 = 4;
		public static int styleable_j8 = 10;
		public static int styleable_j9 = 6;
		public static int styleable_ja = 3;
		public static int styleable_jb = 10;
		public static int styleable_jc = 27;
		public static int styleable_jd = 10;
		public static int styleable_jf = 51;
		/**
		 * jg = 0 to ng = 4 cover the five entries of styleable_ig.
		 */
		public static int styleable_jg = 0;
		public static int styleable_k = 9;
		/**
		 * k0 = 0 and l0 = 1 follow styleable_j0; styleable_j0[styleable_l0] is 16843161, the value
		 * that also opens styleable_m0 and is the only entry of styleable_Wc.
		 */
		public static int styleable_k0 = 0;
		public static int styleable_k1 = 8;
		public static int styleable_k2 = 37;
		public static int styleable_k3 = 89;
		/**
		 * k4 = 0 and l4 = 1 cover the two entries of styleable_j4.
		 */
		public static int styleable_k4 = 0;
		public static int styleable_k5 = 10;
		public static int styleable_k6 = 11;
		public static int styleable_k7 = 5;
		public static int styleable_k8 = 11;
		public static int styleable_k9 = 7;
		public static int styleable_ka = 4;
		public static int styleable_kb = 11;
		public static int styleable_kc = 28;
		public static int styleable_kd = 11;
		/**
		 * ke = 0 through ze = 15, Ae = 16 through Ze = 41 and af = 42 through yf = 66 cover the 67
		 * entries of styleable_je.
		 */
		public static int styleable_ke = 0;
		public static int styleable_kf = 52;
		public static int styleable_kg = 1;
		public static int styleable_l = 10;
		public static int styleable_l0 = 1;
		public static int styleable_l1 = 9;
		public static int styleable_l2 = 38;
		public static int styleable_l3 = 90;
		public static int styleable_l4 = 1;
		public static int styleable_l5 = 11;
		public static int styleable_l6 = 12;
		public static int styleable_l7 = 6;
		public static int styleable_l9 = 8;
		public static int styleable_la = 5;
		public static int styleable_lc = 29;
		public static int styleable_ld = 12;
		public static int styleable_le = 1;
		public static int styleable_lf = 53;
		public static int styleable_lg = 2;
		public static int styleable_m = 11;
		public static int styleable_m1 = 10;
		public static int styleable_m2 = 39;
		public static int styleable_m3 = 91;
		public static int styleable_m5 = 12;
		public static int styleable_m6 = 13;
		public static int styleable_m7 = 7;
		/**
		 * m8 = 0 and n8 = 1 cover the two entries of styleable_l8.
		 */
		public static int styleable_m8 = 0;
		public static int styleable_m9 = 9;
		public static int styleable_ma = 6;
		/**
		 * The single 0 after styleable_lb.
		 */
		public static int styleable_mb = 0;
		public static int styleable_mc = 30;
		public static int styleable_md = 13;
		public static int styleable_me = 2;
		public static int styleable_mf = 54;
		public static int styleable_mg = 3;
		public static int styleable_n = 12;
		/**
		 * n0 = 0 to q0 = 3 cover the four entries of styleable_m0.
		 */
		public static int styleable_n0 = 0;
		public static int styleable_n1 = 11;
		public static int styleable_n2 = 40;
		public static int styleable_n3 = 92;
		/**
		 * n4 = 0 through z4 = 12 and A4 = 13 through I4 = 21 cover the 22 entries of styleable_m4.
		 */
		public static int styleable_n4 = 0;
		public static int styleable_n5 = 13;
		public static int styleable_n6 = 14;
		public static int styleable_n7 = 8;
		public static int styleable_n8 = 1;
		public static int styleable_n9 = 10;
		public static int styleable_na = 7;
		public static int styleable_nc = 31;
		public static int styleable_ne = 3;
		public static int styleable_nf = 55;
		public static int styleable_ng = 4;
		public static int styleable_o = 13;
		public static int styleable_o0 = 1;
		public static int styleable_o1 = 12;
		public static int styleable_o2 = 41;
		public static int styleable_o3 = 93;
		public static int styleable_o4 = 1;
		public static int styleable_o5 = 14;
		public static int styleable_o6 = 15;
		public static int styleable_o7 = 9;
		public static int styleable_o9 = 11;
		public static int styleable_oa = 8;
		/**
		 * The single 0 after styleable_nb.
		 */
		public static int styleable_ob = 0;
		public static int styleable_oc = 32;
		/**
		 * od = 0 to qd = 2 cover the three entries of styleable_nd.
		 */
		public static int styleable_od = 0;
		public static int styleable_oe = 4;
		public static int styleable_of = 56;
		public static int styleable_p = 14;
		public static int styleable_p0 = 2;
		public static int styleable_p1 = 13;
		public static int styleable_p2 = 42;
		public static int styleable_p3 = 94;
		public static int styleable_p4 = 2;
		public static int styleable_p5 = 15;
		public static int styleable_p6 = 16;
		public static int styleable_p7 = 10;
		/**
		 * p8 = 0 to x8 = 8 cover styleable_o8; styleable_o8[styleable_x8] is 2130969630, equal to
		 * attrId_I5.
		 */
		public static int styleable_p8 = 0;
		public static int styleable_p9 = 12;
		public static int styleable_pa = 9;
		public static int styleable_pc = 33;
		public static int styleable_pd = 1;
		public static int styleable_pe = 5;
		public static int styleable_pf = 57;
		/**
		 * pg = 0 to rg = 2 cover the three entries of styleable_og.
		 */
		public static int styleable_pg = 0;
		public static int styleable_q = 15;
		public static int styleable_q0 = 3;
		public static int styleable_q1 = 14;
		public static int styleable_q2 = 43;
		public static int styleable_q3 = 95;
		public static int styleable_q4 = 3;
		public static int styleable_q5 = 16;
		public static int styleable_q6 = 17;
		public static int styleable_q7 = 11;
		public static int styleable_q8 = 1;
		public static int styleable_qa = 10;
		/**
		 * qb = 0 through zb = 9 and Ab = 10 through Gb = 16 cover the 17 entries of styleable_pb.
		 */
		public static int styleable_qb = 0;
		public static int styleable_qc = 34;
		public static int styleable_qd = 2;
		public static int styleable_qe = 6;
		public static int styleable_qf = 58;
		public static int styleable_qg = 1;
		public static int styleable_r = 16;
		public static int styleable_r1 = 15;
		public static int styleable_r2 = 44;
		public static int styleable_r3 = 96;
		public static int styleable_r4 = 4;
		public static int styleable_r5 = 17;
		public static int styleable_r6 = 18;
		public static int styleable_r7 = 12;
		public static int styleable_r8 = 2;
		/**
		 * r9 = 0 to w9 = 5 cover the six entries of styleable_q9.
		 */
		public static int styleable_r9 = 0;
		public static int styleable_ra = 11;
		public static int styleable_rb = 1;
		public static int styleable_rc = 35;
		public static int styleable_re = 7;
		public static int styleable_rf = 59;
		public static int styleable_rg = 2;
		public static int styleable_s = 17;
		/**
		 * s0 = 0 through z0 = 7 cover the eight entries of styleable_r0.
		 */
		public static int styleable_s0 = 0;
		public static int styleable_s1 = 16;
		public static int styleable_s2 = 45;
		public static int styleable_s3 = 97;
		public static int styleable_s4 = 5;
		public static int styleable_s5 = 18;
		public static int styleable_s6 = 19;
		public static int styleable_s7 = 13;
		public static int styleable_s8 = 3;
		public static int styleable_s9 = 1;
		public static int styleable_sa = 12;
		public static int styleable_sb = 2;
		public static int styleable_sc = 36;
		/**
		 * sd = 0 through zd = 7 and Ad = 8 through Rd = 25 cover the 26 entries of styleable_rd.
		 */
		public static int styleable_sd = 0;
		public static int styleable_se = 8;
		public static int styleable_sf = 60;
		public static int styleable_t = 18;
		public static int styleable_t0 = 1;
		public static int styleable_t1 = 17;
		public static int styleable_t2 = 46;
		public static int styleable_t3 = 98;
		public static int styleable_t4 = 6;
		public static int styleable_t5 = 19;
		public static int styleable_t6 = 20;
		public static int styleable_t7 = 14;
		public static int styleable_t8 = 4;
		public static int styleable_t9 = 2;
		public static int styleable_ta = 13;
		public static int styleable_tb = 3;
		public static int styleable_td = 1;
		public static int styleable_te = 9;
		public static int styleable_tf = 61;
		/**
		 * tg = 0 to vg = 2 cover the three entries of styleable_sg.
		 */
		public static int styleable_tg = 0;
		public static int styleable_u = 19;
		public static int styleable_u0 = 2;
		public static int styleable_u1 = 18;
		public static int styleable_u2 = 47;
		public static int styleable_u3 = 99;
		public static int styleable_u4 = 7;
		public static int styleable_u5 = 20;
		public static int styleable_u6 = 21;
		public static int styleable_u7 = 15;
		public static int styleable_u8 = 5;
		public static int styleable_u9 = 3;
		public static int styleable_ua = 14;
		public static int styleable_ub = 4;
		/**
		 * uc = 0 and vc = 1 cover the two entries of styleable_tc.
		 */
		public static int styleable_uc = 0;
		public static int styleable_ud = 2;
		public static int styleable_ue = 10;
		public static int styleable_uf = 62;
		public static int styleable_ug = 1;
		public static int styleable_v = 20;
		public static int styleable_v0 = 3;
		public static int styleable_v1 = 19;
		public static int styleable_v2 = 48;
		public static int styleable_v3 = 100;
		public static int styleable_v4 = 8;
		public static int styleable_v5 = 21;
		public static int styleable_v6 = 22;
		public static int styleable_v7 = 16;
		public static int styleable_v8 = 6;
		public static int styleable_v9 = 4;
		public static int styleable_va = 15;
		public static int styleable_vb = 5;
		public static int styleable_vc = 1;
		public static int styleable_vd = 3;
		public static int styleable_ve = 11;
		public static int styleable_vf = 63;
		public static int styleable_vg = 2;
		public static int styleable_w = 21;
		public static int styleable_w0 = 4;
		public static int styleable_w1 = 20;
		public static int styleable_w2 = 49;
		public static int styleable_w3 = 101;
		public static int styleable_w4 = 9;
		public static int styleable_w5 = 22;
		public static int styleable_w8 = 7;
		public static int styleable_w9 = 5;
		public static int styleable_wa = 16;
		public static int styleable_wb = 6;
		public static int styleable_wd = 4;
		public static int styleable_we = 12;
		public static int styleable_wf = 64;
		public static int styleable_x = 22;
		public static int styleable_x0 = 5;
		public static int styleable_x1 = 21;
		public static int styleable_x2 = 50;
		public static int styleable_x3 = 102;
		public static int styleable_x4 = 10;
		public static int styleable_x5 = 23;
		/**
		 * x6 = 0 and y6 = 1 follow styleable_w6, whose entries equal attrId_k4 and attrId_l4.
		 */
		public static int styleable_x6 = 0;
		/**
		 * The single 0 after styleable_w7.
		 */
		public static int styleable_x7 = 0;
		public static int styleable_x8 = 8;
		public static int styleable_xa = 17;
		public static int styleable_xb = 7;
		/**
		 * xc = 0 to zc = 2 cover the three entries of styleable_wc.
		 */
		public static int styleable_xc = 0;
		public static int styleable_xd = 5;
		public static int styleable_xe = 13;
		public static int styleable_xf = 65;
		public static int styleable_y = 23;
		public static int styleable_y0 = 6;
		public static int styleable_y2 = 51;
		public static int styleable_y3 = 103;
		public static int styleable_y4 = 11;
		public static int styleable_y5 = 24;
		public static int styleable_y6 = 1;
		/**
		 * y9 = 0, z9 = 1 and A9 = 2 through U9 = 22 cover the 23 entries of styleable_x9.
		 */
		public static int styleable_y9 = 0;
		public static int styleable_ya = 18;
		public static int styleable_yb = 8;
		public static int styleable_yc = 1;
		public static int styleable_yd = 6;
		public static int styleable_ye = 14;
		public static int styleable_yf = 66;
		public static int styleable_z = 24;
		public static int styleable_z0 = 7;
		/**
		 * z1 = 0 opens the longest run in the class: z1, then A1 to Z1, a2 to z2, A2 to Z2, a3 to
		 * z3 and A3 to V3 take every value from 0 to 126 with no gap, 127 ints matching the 127
		 * entries of styleable_y1.
		 */
		public static int styleable_z1 = 0;
		public static int styleable_z2 = 52;
		public static int styleable_z3 = 104;
		public static int styleable_z4 = 12;
		public static int styleable_z5 = 25;
		/**
		 * z7 = 0 and A7 = 1 cover the two entries of styleable_y7.
		 */
		public static int styleable_z7 = 0;
		/**
		 * z8 = 0 and A8 = 1 to C8 = 3 cover the four entries of styleable_y8.
		 */
		public static int styleable_z8 = 0;
		public static int styleable_z9 = 1;
		public static int styleable_za = 19;
		public static int styleable_zb = 9;
		public static int styleable_zc = 2;
		public static int styleable_zd = 7;
		public static int styleable_ze = 15;
		/**
		 * 29 entries in ascending order, all equal to AttrIds values: it begins with attrId_X,
		 * attrId_Y and attrId_Z and ends with attrId_R8. Its elements can be overwritten through
		 * this public field by any code, and such a change is seen by every reader.
		 */
		public static int[] styleable_a = {2130968659, 2130968666, 2130968667, 2130968878, 2130968879, 2130968880, 2130968881,
				2130968882, 2130968883, 2130968926, 2130968953, 2130968954, 2130968996, 2130969130, 2130969137,
				2130969145, 2130969146, 2130969150, 2130969173, 2130969198, 2130969324, 2130969434, 2130969536,
				2130969556, 2130969557, 2130969761, 2130969765, 2130969907, 2130969920};
		/**
		 * One entry, 16842931. This number, like every array entry below 2130771968, matches no
		 * field anywhere in this file; it also opens styleable_N6, styleable_y8 and styleable_fa.
		 */
		public static int[] styleable_E = {16842931};
		/**
		 * One entry, 16843071, which also opens styleable_L4 and appears inside styleable_je.
		 */
		public static int[] styleable_G = {16843071};
		/**
		 * Zero length, so no position is valid, reading styleable_I[0] throws
		 * ArrayIndexOutOfBoundsException and a loop over it runs zero times. No int run follows
		 * it, because the next name in sequence, J, is itself an array.
		 */
		public static int[] styleable_I = new int[0];
		/**
		 * Six entries equal, in order, to attrId_X, attrId_Y, attrId_w1, attrId_p3, attrId_q7 and
		 * attrId_R8. Its first two and last entries match those of styleable_a, but the two are
		 * separate objects.
		 */
		public static int[] styleable_J = {2130968659, 2130968666, 2130968816, 2130969130, 2130969765, 2130969920};
		/**
		 * Two entries, equal to attrId_E2 and attrId_N3.
		 */
		public static int[] styleable_Q = {2130969022, 2130969180};
		/**
		 * Eight ascending entries: one small value followed by values equal to attrId_E0,
		 * attrId_F0, attrId_y4, attrId_z4, attrId_Q4, attrId_L5 and attrId_M5.
		 */
		public static int[] styleable_T = {16842994, 2130968733, 2130968734, 2130969313, 2130969314, 2130969424, 2130969635,
				2130969651};
		/**
		 * Six small values, element for element the same as styleable_Pc. They are still two
		 * distinct arrays, so styleable_c0 == styleable_Pc is false, java.util.Arrays.equals on
		 * them is true, and writing into one leaves the other unchanged.
		 */
		public static int[] styleable_c0 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
		/**
		 * Two small values, 16842960 and 16843161; 16842960 also opens styleable_sg and sits
		 * inside styleable_q9 and styleable_x9.
		 */
		public static int[] styleable_j0 = {16842960, 16843161};
		/**
		 * Four small values: 16843161, then 16843849 to 16843851 consecutively.
		 */
		public static int[] styleable_m0 = {16843161, 16843849, 16843850, 16843851};
		/**
		 * Eight ascending entries: three small values, then 2130968996 (attrId_z2), 2130969036
		 * (attrId_F2) and 2130969303 (attrId_t4), followed by 2130969304 and 2130969751, which
		 * match no AttrIds field.
		 */
		public static int[] styleable_r0 = {16842964, 16843919, 16844096, 2130968996, 2130969036, 2130969303, 2130969304,
				2130969751};
		/**
		 * Four entries equal to attrId_d7, attrId_e7, attrId_f7 and attrId_g7. The value
		 * 2130969747 between e7 and f7 is not included here but appears in styleable_c9.
		 */
		public static int[] styleable_A0 = {2130969745, 2130969746, 2130969748, 2130969749};
		/**
		 * Three consecutive values, 2130969297 to 2130969299.
		 */
		public static int[] styleable_F0 = {2130969297, 2130969298, 2130969299};
		/**
		 * Four entries: 16843033, then attrId_W5, attrId_F8 and attrId_G8; F8 and G8 are the
		 * adjacent values 2130969905 and 2130969906.
		 */
		public static int[] styleable_J0 = {16843033, 2130969678, 2130969905, 2130969906};
		/**
		 * Four entries; the first, 16843074, also appears in styleable_Yc, and the rest are the
		 * consecutive values 2130969898 to 2130969900.
		 */
		public static int[] styleable_O0 = {16843074, 2130969898, 2130969899, 2130969900};
		/**
		 * Seven small values only, none matching a field of this file; 16843117 through 16843120
		 * are consecutive.
		 */
		public static int[] styleable_T0 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
		/**
		 * 22 ascending entries: 16842804, then attrId_S through attrId_W as five consecutive
		 * values from 2130968652, and later values such as 2130969069 (attrId_Y2). Its values
		 * 2130969102 (attrId_b3), 2130969111 (attrId_j3), 2130969819 (attrId_W7) and 2130969874
		 * are also the last four entries of styleable_Sd.
		 */
		public static int[] styleable_b1 = {16842804, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656, 2130968966,
				2130968967, 2130968968, 2130968969, 2130968971, 2130968972, 2130968973, 2130968974, 2130969000,
				2130969069, 2130969102, 2130969111, 2130969226, 2130969306, 2130969819, 2130969874};
		/**
		 * The longest array, 127 ascending entries: two small values, then AttrIds values from
		 * attrId_a (2130968582) onward. It skips 2130968595 (attrId_n) yet includes 2130968600 and
		 * 2130968611, which have no field, and ends with attrId_f9 through attrId_o9. As a worked
		 * case, styleable_y1[styleable_A1] is styleable_y1[1] = 16842926.
		 */
		public static int[] styleable_y1 = {16842839, 16842926, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586,
				2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594,
				2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
				2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611,
				2130968612, 2130968613, 2130968614, 2130968619, 2130968624, 2130968625, 2130968626, 2130968627,
				2130968651, 2130968702, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968735,
				2130968736, 2130968763, 2130968773, 2130968829, 2130968830, 2130968831, 2130968833, 2130968834,
				2130968835, 2130968836, 2130968853, 2130968855, 2130968865, 2130968893, 2130968944, 2130968949,
				2130968950, 2130968956, 2130968961, 2130968978, 2130968979, 2130968992, 2130968993, 2130968995,
				2130969145, 2130969163, 2130969309, 2130969310, 2130969311, 2130969312, 2130969315, 2130969316,
				2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969505,
				2130969506, 2130969507, 2130969535, 2130969537, 2130969565, 2130969567, 2130969568, 2130969569,
				2130969604, 2130969612, 2130969614, 2130969615, 2130969665, 2130969666, 2130969781, 2130969842,
				2130969844, 2130969845, 2130969846, 2130969848, 2130969849, 2130969850, 2130969851, 2130969862,
				2130969863, 2130969958, 2130969959, 2130969961, 2130969962, 2130970004, 2130970059, 2130970060,
				2130970061, 2130970062, 2130970063, 2130970064, 2130970065, 2130970066, 2130970067, 2130970068};
		/**
		 * Twelve ascending entries starting with attrId_a0; 2130969053 to 2130969057 are
		 * consecutive, and all of them except 2130969054 equal AttrIds fields (N2, O2, P2, Q2).
		 */
		public static int[] styleable_W3 = {2130968668, 2130968996, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057,
				2130969138, 2130969433, 2130969497, 2130969499, 2130969500};
		/**
		 * Two entries: 16843072 and attrId_S3; 16843072 also appears in styleable_L4 and
		 * styleable_Df.
		 */
		public static int[] styleable_j4 = {16843072, 2130969192};
		/**
		 * 22 ascending entries: three small values, then values from 2130968668 (attrId_a0)
		 * upward. It contains 2130969620 and 2130969623, a pair with no AttrIds field that also
		 * appears in styleable_Z4, styleable_e7, styleable_G8, styleable_c9, styleable_fa and
		 * styleable_je.
		 */
		public static int[] styleable_m4 = {16843039, 16843040, 16843840, 2130968668, 2130968684, 2130968685, 2130968686,
				2130968687, 2130968688, 2130968690, 2130968691, 2130968692, 2130969120, 2130969329, 2130969330,
				2130969331, 2130969497, 2130969499, 2130969500, 2130969503, 2130969620, 2130969623};
		/**
		 * One entry, equal to attrId_M.
		 */
		public static int[] styleable_J4 = {2130968631};
		/**
		 * 13 entries: 16843071 and 16843072, then attrId_K0, L0, M0, N0, O0, P0 and attrId_V1, W1,
		 * X1, Y1, Z1; 2130968742, 2130968886 and 2130968889, which lie between those, are not
		 * included.
		 */
		public static int[] styleable_L4 = {16843071, 16843072, 2130968739, 2130968740, 2130968741, 2130968743, 2130968744,
				2130968745, 2130968884, 2130968885, 2130968887, 2130968888, 2130968890};
		/**
		 * 42 ascending entries: seven small values, then 25 values from 2130968766 to 2130968815
		 * with a few gaps, then ten more ending with 2130969879 (attrId_w8).
		 */
		public static int[] styleable_Z4 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968766,
				2130968767, 2130968771, 2130968772, 2130968774, 2130968775, 2130968776, 2130968778, 2130968779,
				2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968789, 2130968790, 2130968791,
				2130968793, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815,
				2130969012, 2130969136, 2130969151, 2130969156, 2130969586, 2130969620, 2130969623, 2130969631,
				2130969864, 2130969879};
		/**
		 * Seven ascending entries: attrId_S0, attrId_h1, attrId_i1, attrId_j1, then 2130969617 (no
		 * field), attrId_N5 and attrId_O5.
		 */
		public static int[] styleable_Q5 = {2130968765, 2130968785, 2130968786, 2130968787, 2130969617, 2130969652, 2130969654};
		/**
		 * 23 ascending entries starting with attrId_z1 and attrId_A1, and containing the
		 * consecutive values 2130969038 to 2130969045, of which the first seven equal attrId_G2
		 * through attrId_M2.
		 */
		public static int[] styleable_Y5 = {2130968820, 2130968821, 2130968822, 2130968891, 2130969038, 2130969039, 2130969040,
				2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969052, 2130969113, 2130969375,
				2130969594, 2130969596, 2130969752, 2130969907, 2130969909, 2130969910, 2130969917, 2130969957};
		/**
		 * Two consecutive values, equal to attrId_k4 and attrId_l4.
		 */
		public static int[] styleable_w6 = {2130969235, 2130969236};
		/**
		 * Five entries: three small values, then attrId_N and 2130969222, which has no field.
		 */
		public static int[] styleable_z6 = {16843173, 16843551, 16844359, 2130968632, 2130969222};
		/**
		 * Four entries: 16843015, 2130968731 (no field; it lies between attrId_C0 and attrId_D0),
		 * then attrId_I0 and attrId_J0.
		 */
		public static int[] styleable_F6 = {16843015, 2130968731, 2130968737, 2130968738};
		/**
		 * Two entries, equal to attrId_c4 and attrId_h7.
		 */
		public static int[] styleable_K6 = {2130969221, 2130969750};
		/**
		 * Seven entries: 16842931, then attrId_h4, attrId_i4 and attrId_j4 (consecutive from
		 * 2130969232), then attrId_m4, attrId_n4 and attrId_o4.
		 */
		public static int[] styleable_N6 = {16842931, 2130969232, 2130969233, 2130969234, 2130969283, 2130969293, 2130969294};
		/**
		 * Eight ascending entries, each equal to an AttrIds field: P, Q, c0, B1, s2, m3, S5 and
		 * y8.
		 */
		public static int[] styleable_V6 = {2130968643, 2130968644, 2130968676, 2130968828, 2130968970, 2130969119, 2130969664,
				2130969886};
		/**
		 * 17 ascending entries: 16842766 then AttrIds-range values from attrId_a0 (2130968668) to
		 * attrId_c9 (2130969995).
		 */
		public static int[] styleable_e7 = {16842766, 2130968668, 2130968669, 2130968699, 2130968996, 2130969012, 2130969058,
				2130969059, 2130969136, 2130969149, 2130969374, 2130969553, 2130969586, 2130969620, 2130969623,
				2130969631, 2130969995};
		/**
		 * One entry, equal to attrId_d0.
		 */
		public static int[] styleable_w7 = {2130968682};
		/**
		 * Two entries, equal to attrId_X3 and attrId_v4.
		 */
		public static int[] styleable_y7 = {2130969209, 2130969307};
		/**
		 * Seven consecutive values, 2130969103 to 2130969109; the first six equal attrId_c3 to
		 * attrId_h3 and the seventh has no field.
		 */
		public static int[] styleable_B7 = {2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109};
		/**
		 * Ten ascending entries: five small values, then attrId_a3, attrId_i3, attrId_j3,
		 * attrId_k3 and attrId_b9.
		 */
		public static int[] styleable_J7 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969101, 2130969110, 2130969111,
				2130969112, 2130969991};
		/**
		 * Three entries: two small values and attrId_l3.
		 */
		public static int[] styleable_U7 = {16843017, 16843264, 2130969114};
		/**
		 * Twelve small values only; 16843169 to 16843172 and 16844048 to 16844051 are consecutive
		 * blocks.
		 */
		public static int[] styleable_Y7 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
				16844048, 16844049, 16844050, 16844051};
		/**
		 * Two small values; 16843173 also opens styleable_z6.
		 */
		public static int[] styleable_l8 = {16843173, 16844052};
		/**
		 * Nine ascending entries: five small values, then attrId_o2, attrId_q2, attrId_O4 and
		 * attrId_I5.
		 */
		public static int[] styleable_o8 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968954, 2130968959, 2130969379,
				2130969630};
		/**
		 * Four small values, the first shared with styleable_E.
		 */
		public static int[] styleable_y8 = {16842931, 16842996, 16842997, 16843137};
		/**
		 * Two consecutive small values, 16843436 and 16843437.
		 */
		public static int[] styleable_D8 = {16843436, 16843437};
		/**
		 * 21 ascending entries: six small values, then values from attrId_a0 onward, ending with
		 * attrId_j7 and attrId_k7 (2130969753 and 2130969754).
		 */
		public static int[] styleable_G8 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968668, 2130968669,
				2130968901, 2130968996, 2130969150, 2130969152, 2130969153, 2130969154, 2130969157, 2130969158,
				2130969586, 2130969620, 2130969623, 2130969753, 2130969754};
		/**
		 * 13 entries: 16843237, then 2130968742 (no field), attrId_T0 (2130968766) and the four
		 * values 2130968768 to 2130968771, which have no fields; it ends with the same attrId_j7
		 * and attrId_k7 pair as styleable_G8.
		 */
		public static int[] styleable_c9 = {16843237, 2130968742, 2130968766, 2130968768, 2130968769, 2130968770, 2130968771,
				2130969586, 2130969620, 2130969623, 2130969747, 2130969753, 2130969754};
		/**
		 * Six small values; 16843230 to 16843232 are consecutive.
		 */
		public static int[] styleable_q9 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
		/**
		 * 23 entries: thirteen small values, then attrId_n, attrId_F, attrId_G, attrId_O,
		 * attrId_O1 (2130968877) and higher values up to attrId_X8 (2130969964).
		 */
		public static int[] styleable_x9 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
				16843234, 16843235, 16843236, 16843237, 16843375, 2130968595, 2130968615, 2130968617, 2130968633,
				2130968877, 2130969157, 2130969158, 2130969484, 2130969628, 2130969964};
		/**
		 * Nine entries: seven small values, with 16843052 to 16843057 consecutive among them, then
		 * attrId_m5 and attrId_l7.
		 */
		public static int[] styleable_V9 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969552,
				2130969755};
		/**
		 * 35 ascending entries: four small values, then AttrIds-range values including the
		 * consecutive block 2130969201 to 2130969208, none of which has a field.
		 */
		public static int[] styleable_fa = {16842931, 16842964, 16842973, 16843039, 2130968704, 2130968957, 2130968958,
				2130968976, 2130968996, 2130969129, 2130969189, 2130969191, 2130969193, 2130969194, 2130969195,
				2130969196, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
				2130969208, 2130969212, 2130969215, 2130969216, 2130969380, 2130969620, 2130969623, 2130969756,
				2130969757, 2130969758, 2130969759, 2130969965};
		/**
		 * Three entries: two small values and attrId_W4; 16843126 also appears in styleable_Jc.
		 */
		public static int[] styleable_Pa = {16843126, 16843465, 2130969494};
		/**
		 * One entry, equal to attrId_c7.
		 */
		public static int[] styleable_Ta = {2130969744};
		/**
		 * Two entries, equal to attrId_X4 and attrId_a5.
		 */
		public static int[] styleable_Va = {2130969496, 2130969502};
		/**
		 * Twelve entries: three small values, then attrId_T2 to attrId_X2 as the consecutive
		 * values 2130969060 to 2130969064, then attrId_g4, attrId_w5, attrId_R5 and attrId_b7.
		 */
		public static int[] styleable_Ya = {16842948, 16842987, 16842993, 2130969060, 2130969061, 2130969062, 2130969063,
				2130969064, 2130969231, 2130969584, 2130969663, 2130969737};
		/**
		 * One entry, equal to attrId_O3.
		 */
		public static int[] styleable_lb = {2130969182};
		/**
		 * One entry, equal to attrId_g0.
		 */
		public static int[] styleable_nb = {2130968689};
		/**
		 * 17 ascending entries: four small values, then values equal to attrId_p1, attrId_N1,
		 * attrId_j2 and others, ending with attrId_e9 (2130970010).
		 */
		public static int[] styleable_pb = {16842970, 16843039, 16843296, 16843364, 2130968809, 2130968868, 2130968935,
				2130969121, 2130969159, 2130969228, 2130969561, 2130969562, 2130969602, 2130969603, 2130969760,
				2130969771, 2130970010};
		/**
		 * 37 ascending entries: two small values, then 35 values between 2130969679 and
		 * 2130969723; from that span 2130969680, 2130969684 to 2130969689, 2130969697, 2130969698
		 * and 2130969709 are absent.
		 */
		public static int[] styleable_Hb = {16842986, 16842987, 2130969679, 2130969681, 2130969682, 2130969683, 2130969690,
				2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969699, 2130969700,
				2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708,
				2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717,
				2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723};
		/**
		 * Two consecutive entries, equal to attrId_r4 and attrId_s4.
		 */
		public static int[] styleable_tc = {2130969300, 2130969301};
		/**
		 * Three consecutive values, 2130969660 to 2130969662; the first two equal attrId_P5 and
		 * attrId_Q5 and the third has no field.
		 */
		public static int[] styleable_wc = {2130969660, 2130969661, 2130969662};
		/**
		 * Eight entries: 16843039, then 2130968616, 2130968638 and 2130968665 (none with a field),
		 * then attrId_a0, attrId_b0, attrId_z2 and attrId_L4.
		 */
		public static int[] styleable_Ac = {16843039, 2130968616, 2130968638, 2130968665, 2130968668, 2130968669, 2130968996,
				2130969370};
		/**
		 * Five entries: four small values and attrId_k5.
		 */
		public static int[] styleable_Jc = {16842930, 16843126, 16843131, 16843362, 2130969536};
		/**
		 * The same six values as styleable_c0, in the same order.
		 */
		public static int[] styleable_Pc = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
		/**
		 * One entry, 16843161, the value shared with styleable_j0 and styleable_m0.
		 */
		public static int[] styleable_Wc = {16843161};
		/**
		 * 14 ascending entries: three small values, then values equal to attrId_K5, V5, s7, t7,
		 * v7, z8, A8, B8, Y8, Z8 and a9.
		 */
		public static int[] styleable_Yc = {16843044, 16843045, 16843074, 2130969634, 2130969671, 2130969777, 2130969778,
				2130969782, 2130969892, 2130969893, 2130969894, 2130969972, 2130969979, 2130969980};
		/**
		 * Three small values; 16842754 also opens styleable_x9.
		 */
		public static int[] styleable_nd = {16842754, 16842994, 16843087};
		/**
		 * 26 ascending entries between 2130969785 and 2130969812. The first 22 are consecutive, so
		 * position k holds 2130969785 + k for k from 0 to 21, e.g. position 21 is 2130969806;
		 * after that 2130969807 and 2130969809 are missing, so position 22 holds 2130969808.
		 */
		public static int[] styleable_rd = {2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791,
				2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799,
				2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969808,
				2130969810, 2130969811, 2130969812};
		/**
		 * 16 ascending entries: twelve small values, then attrId_b3, attrId_j3, attrId_W7 and
		 * 2130969874.
		 */
		public static int[] styleable_Sd = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
				16843107, 16843108, 16843692, 16844165, 2130969102, 2130969111, 2130969819, 2130969874};
		/**
		 * 67 ascending entries, the second longest array here: seven small values, then blocks of
		 * consecutive values such as 2130968713 to 2130968723 and 2130969004 to 2130969009.
		 */
		public static int[] styleable_je = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968713,
				2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721,
				2130968722, 2130968723, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912,
				2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969015, 2130969016,
				2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969037, 2130969131, 2130969132,
				2130969133, 2130969134, 2130969141, 2130969142, 2130969143, 2130969144, 2130969509, 2130969510,
				2130969511, 2130969512, 2130969513, 2130969525, 2130969526, 2130969527, 2130969549, 2130969550,
				2130969551, 2130969620, 2130969623, 2130969739, 2130969740, 2130969741, 2130969742, 2130969743,
				2130969768, 2130969769, 2130969770};
		/**
		 * Three entries: 16842804, attrId_A2 and attrId_B2.
		 */
		public static int[] styleable_zf = {16842804, 2130969010, 2130969011};
		/**
		 * 30 ascending entries: two small values, then values including attrId_P1 through
		 * attrId_U1, the same six consecutive values that fill positions 3 to 8 of styleable_a.
		 */
		public static int[] styleable_Df = {16842927, 16843072, 2130968732, 2130968817, 2130968818, 2130968878, 2130968879,
				2130968880, 2130968881, 2130968882, 2130968883, 2130969324, 2130969326, 2130969371, 2130969380,
				2130969431, 2130969432, 2130969536, 2130969761, 2130969763, 2130969764, 2130969907, 2130969911,
				2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969918, 2130969919};
		/**
		 * Five entries: two small values, then attrId_Y4, attrId_Z4 and attrId_x8.
		 */
		public static int[] styleable_ig = {16842752, 16842970, 2130969498, 2130969501, 2130969884};
		/**
		 * Three entries: 16842964, attrId_a0 and attrId_b0.
		 */
		public static int[] styleable_og = {16842964, 2130968668, 2130968669};
		/**
		 * Three small values; 16842994 and 16842995 are consecutive, and 16842994 also appears in
		 * styleable_T and styleable_nd.
		 */
		public static int[] styleable_sg = {16842960, 16842994, 16842995};
	}

}
