/*
 * Holds the program's integer resource identifiers, with one nested class per resource kind, plus
 * a table of attribute arrays and index positions in StyleableIds. Each ID value follows the
 * layout in the class comment: a 0x7f marker byte, a type byte that is fixed within each nested
 * class (0x01 in AnimIds, 0x04 in AttrIds, 0x13 in StringIds), and a 16-bit entry code. Nothing is
 * computed; callers read the static fields directly, and every field is static and non-final, so
 * one copy is shared program-wide. The only link between groups is in StyleableIds: its arrays
 * hold attribute-style values, and its small ints are positions inside those arrays, so the two
 * must change together.
 */
package com.library.flowlayout;

/**
 * 资源ID=int， 格式 0x7fab0123
 *
 * 前2位 7f：资源标记，用于识别项目中的所有资源
 * 中2位 ab：资源类型，用于区分资源，int[255]：anim attr drawable id layout等
 * 后4位 0123：资源编码
 */
public final class ResourceIds
{
	/**
	 * Animation IDs use type byte 0x01. The entry codes run without a gap from 0x0000 to 0x0009,
	 * so anim_a through anim_j are ten consecutive values. Most other groups have gaps. The next
	 * free entry after this run would be 0x7f01000a. Giving a new field a value that is already
	 * taken would make two names resolve to the same resource, because a lookup sees only the int
	 * and never the field name.
	 */
	public static final class AnimIds
	{
		/**
		 * Like every field in this file, this one is static but not final, so it is not a
		 * compile-time constant. Code that reads it loads the current value at run time, and the
		 * field cannot be used as a case label in a switch statement. Any assignment to it is seen
		 * by every reader. Split by the class comment, 0x7f010000 gives marker 0x7f, type 0x01 and
		 * entry 0x0000.
		 */
		public static int anim_a = 0x7f010000;
		public static int anim_b = 0x7f010001;
		public static int anim_c = 0x7f010002;
		public static int anim_d = 0x7f010003;
		public static int anim_e = 0x7f010004;
		public static int anim_f = 0x7f010005;
		public static int anim_g = 0x7f010006;
		public static int anim_h = 0x7f010007;
		public static int anim_i = 0x7f010008;
		public static int anim_j = 0x7f010009;
	}

	/**
	 * Attribute IDs carry type byte 0x04. In this class the entry codes rise in declaration order
	 * but have gaps, so neighbouring fields are not always one apart. Values from this group
	 * reappear as entries of the StyleableIds arrays. For example, attr_a (0x7f040006) is entry 2
	 * of styleable_array_R0, and attr_h3 (0x7f040540) is the last entry of both styleable_array_a
	 * and styleable_array_J. Renumbering a field here does not update those arrays, which hold
	 * literal ints.
	 */
	public static final class AttrIds
	{
		public static int attr_a = 0x7f040006;
		public static int attr_b = 0x7f040007;
		public static int attr_c = 0x7f040008;
		public static int attr_d = 0x7f040009;
		public static int attr_e = 0x7f04000a;
		public static int attr_f = 0x7f04000b;
		public static int attr_g = 0x7f04000c;
		public static int attr_h = 0x7f04000d;
		public static int attr_i = 0x7f04000e;
		public static int attr_j = 0x7f04000f;
		public static int attr_k = 0x7f040010;
		public static int attr_l = 0x7f040011;
		public static int attr_m = 0x7f040012;
		public static int attr_n = 0x7f040013;
		public static int attr_o = 0x7f040014;
		public static int attr_p = 0x7f040015;
		public static int attr_q = 0x7f040016;
		public static int attr_r = 0x7f040017;
		/**
		 * Here the sequence skips an entry: attr_r is 0x7f040017 and attr_s is 0x7f040019, so no
		 * field carries 0x7f040018. styleable_array_R0 still lists 0x7f040018 between those two
		 * values. An array entry therefore does not need a matching named field in this class.
		 */
		public static int attr_s = 0x7f040019;
		public static int attr_t = 0x7f04001a;
		public static int attr_u = 0x7f04001b;
		public static int attr_v = 0x7f04001c;
		public static int attr_w = 0x7f04001d;
		public static int attr_x = 0x7f04001e;
		public static int attr_y = 0x7f04001f;
		public static int attr_z = 0x7f040020;
		public static int attr_A = 0x7f040021;
		public static int attr_B = 0x7f040022;
		public static int attr_C = 0x7f040024;
		public static int attr_D = 0x7f040025;
		public static int attr_E = 0x7f040026;
		public static int attr_F = 0x7f040027;
		public static int attr_G = 0x7f040029;
		public static int attr_H = 0x7f04002b;
		public static int attr_I = 0x7f040030;
		public static int attr_J = 0x7f040031;
		public static int attr_K = 0x7f040032;
		public static int attr_L = 0x7f040033;
		public static int attr_M = 0x7f040037;
		public static int attr_N = 0x7f040038;
		public static int attr_O = 0x7f040043;
		public static int attr_P = 0x7f040044;
		public static int attr_Q = 0x7f04004b;
		/**
		 * 0x7f040053 is the first entry of both styleable_array_a and styleable_array_J. Through
		 * those arrays, index styleable_b (0) and index styleable_K (0) both resolve to this
		 * attribute.
		 */
		public static int attr_R = 0x7f040053;
		public static int attr_S = 0x7f04005a;
		public static int attr_T = 0x7f04005b;
		public static int attr_U = 0x7f04005c;
		public static int attr_V = 0x7f04005d;
		public static int attr_W = 0x7f040064;
		public static int attr_X = 0x7f04007e;
		public static int attr_Y = 0x7f040096;
		public static int attr_Z = 0x7f040097;
		public static int attr_a0 = 0x7f040098;
		public static int attr_b0 = 0x7f040099;
		public static int attr_c0 = 0x7f04009a;
		public static int attr_d0 = 0x7f04009c;
		public static int attr_e0 = 0x7f04009e;
		public static int attr_f0 = 0x7f04009f;
		public static int attr_g0 = 0x7f0400a0;
		public static int attr_h0 = 0x7f0400a1;
		public static int attr_i0 = 0x7f0400a2;
		/**
		 * The entry code jumps from 0x00a2 (attr_i0) to 0x00bb here. Values in the unnamed range
		 * between them, such as 0x7f04009d, still appear in some StyleableIds arrays.
		 */
		public static int attr_j0 = 0x7f0400bb;
		public static int attr_k0 = 0x7f0400c5;
		public static int attr_l0 = 0x7f0400e9;
		public static int attr_m0 = 0x7f0400f0;
		public static int attr_n0 = 0x7f0400f1;
		public static int attr_o0 = 0x7f0400f2;
		public static int attr_p0 = 0x7f0400fc;
		public static int attr_q0 = 0x7f0400fd;
		public static int attr_r0 = 0x7f0400fe;
		public static int attr_s0 = 0x7f0400ff;
		public static int attr_t0 = 0x7f040101;
		public static int attr_u0 = 0x7f040102;
		public static int attr_v0 = 0x7f040103;
		public static int attr_w0 = 0x7f040115;
		public static int attr_x0 = 0x7f040117;
		public static int attr_y0 = 0x7f040121;
		public static int attr_z0 = 0x7f040124;
		public static int attr_A0 = 0x7f04012e;
		public static int attr_B0 = 0x7f04012f;
		public static int attr_C0 = 0x7f040130;
		public static int attr_D0 = 0x7f040131;
		public static int attr_E0 = 0x7f040132;
		public static int attr_F0 = 0x7f040133;
		public static int attr_G0 = 0x7f04013d;
		public static int attr_H0 = 0x7f04015e;
		public static int attr_I0 = 0x7f040167;
		public static int attr_J0 = 0x7f040175;
		public static int attr_K0 = 0x7f040176;
		public static int attr_L0 = 0x7f040179;
		public static int attr_M0 = 0x7f04017a;
		public static int attr_N0 = 0x7f04017c;
		public static int attr_O0 = 0x7f04017f;
		public static int attr_P0 = 0x7f040181;
		public static int attr_Q0 = 0x7f04018a;
		public static int attr_R0 = 0x7f04018f;
		public static int attr_S0 = 0x7f040192;
		public static int attr_T0 = 0x7f040193;
		public static int attr_U0 = 0x7f0401a0;
		public static int attr_V0 = 0x7f0401a1;
		public static int attr_W0 = 0x7f0401a3;
		public static int attr_X0 = 0x7f0401a4;
		public static int attr_Y0 = 0x7f0401be;
		public static int attr_Z0 = 0x7f04021f;
		public static int attr_a1 = 0x7f040221;
		public static int attr_b1 = 0x7f04022a;
		public static int attr_c1 = 0x7f040231;
		public static int attr_d1 = 0x7f040239;
		public static int attr_e1 = 0x7f04023a;
		public static int attr_f1 = 0x7f04023e;
		public static int attr_g1 = 0x7f040247;
		public static int attr_h1 = 0x7f04024b;
		public static int attr_i1 = 0x7f040255;
		public static int attr_j1 = 0x7f04025c;
		public static int attr_k1 = 0x7f04025f;
		public static int attr_l1 = 0x7f04026e;
		public static int attr_m1 = 0x7f04028c;
		public static int attr_n1 = 0x7f04028f;
		public static int attr_o1 = 0x7f0402dd;
		public static int attr_p1 = 0x7f0402e0;
		public static int attr_q1 = 0x7f0402e1;
		public static int attr_r1 = 0x7f0402e2;
		public static int attr_s1 = 0x7f0402e3;
		public static int attr_t1 = 0x7f0402e4;
		public static int attr_u1 = 0x7f0402e5;
		public static int attr_v1 = 0x7f0402e6;
		public static int attr_w1 = 0x7f0402e7;
		public static int attr_x1 = 0x7f0402e9;
		public static int attr_y1 = 0x7f0402ea;
		public static int attr_z1 = 0x7f0402ec;
		public static int attr_A1 = 0x7f0402ee;
		public static int attr_B1 = 0x7f04031b;
		public static int attr_C1 = 0x7f040323;
		public static int attr_D1 = 0x7f040350;
		public static int attr_E1 = 0x7f040357;
		public static int attr_F1 = 0x7f040358;
		public static int attr_G1 = 0x7f04035a;
		public static int attr_H1 = 0x7f040396;
		public static int attr_I1 = 0x7f040398;
		public static int attr_J1 = 0x7f04039a;
		public static int attr_K1 = 0x7f04039d;
		public static int attr_L1 = 0x7f04039e;
		public static int attr_M1 = 0x7f0403a1;
		public static int attr_N1 = 0x7f0403a2;
		public static int attr_O1 = 0x7f0403a3;
		public static int attr_P1 = 0x7f0403bf;
		public static int attr_Q1 = 0x7f0403c0;
		public static int attr_R1 = 0x7f0403c1;
		public static int attr_S1 = 0x7f0403d0;
		public static int attr_T1 = 0x7f0403d4;
		public static int attr_U1 = 0x7f0403d5;
		public static int attr_V1 = 0x7f0403d9;
		public static int attr_W1 = 0x7f0403da;
		public static int attr_X1 = 0x7f0403dd;
		public static int attr_Y1 = 0x7f0403df;
		public static int attr_Z1 = 0x7f0403e0;
		public static int attr_a2 = 0x7f0403e1;
		public static int attr_b2 = 0x7f0403f0;
		public static int attr_c2 = 0x7f040402;
		public static int attr_d2 = 0x7f040403;
		public static int attr_e2 = 0x7f040404;
		public static int attr_f2 = 0x7f04040c;
		public static int attr_g2 = 0x7f04040e;
		public static int attr_h2 = 0x7f04040f;
		public static int attr_i2 = 0x7f04041c;
		public static int attr_j2 = 0x7f04041e;
		public static int attr_k2 = 0x7f040422;
		public static int attr_l2 = 0x7f040423;
		public static int attr_m2 = 0x7f040433;
		public static int attr_n2 = 0x7f04043f;
		public static int attr_o2 = 0x7f040440;
		public static int attr_p2 = 0x7f040441;
		public static int attr_q2 = 0x7f040442;
		public static int attr_r2 = 0x7f040447;
		public static int attr_s2 = 0x7f04044e;
		public static int attr_t2 = 0x7f040489;
		public static int attr_u2 = 0x7f040490;
		public static int attr_v2 = 0x7f04049b;
		public static int attr_w2 = 0x7f0404a0;
		public static int attr_x2 = 0x7f0404a1;
		public static int attr_y2 = 0x7f0404a3;
		public static int attr_z2 = 0x7f0404a4;
		public static int attr_A2 = 0x7f0404a5;
		public static int attr_B2 = 0x7f0404ab;
		public static int attr_C2 = 0x7f0404b1;
		public static int attr_D2 = 0x7f0404b2;
		public static int attr_E2 = 0x7f0404b5;
		public static int attr_F2 = 0x7f0404b6;
		public static int attr_G2 = 0x7f0404db;
		public static int attr_H2 = 0x7f0404f2;
		public static int attr_I2 = 0x7f0404f4;
		public static int attr_J2 = 0x7f0404f6;
		public static int attr_K2 = 0x7f0404f8;
		public static int attr_L2 = 0x7f0404f9;
		public static int attr_M2 = 0x7f0404fa;
		public static int attr_N2 = 0x7f0404fb;
		public static int attr_O2 = 0x7f040506;
		public static int attr_P2 = 0x7f040507;
		public static int attr_Q2 = 0x7f04051c;
		public static int attr_R2 = 0x7f04051e;
		public static int attr_S2 = 0x7f040524;
		public static int attr_T2 = 0x7f040525;
		public static int attr_U2 = 0x7f040526;
		public static int attr_V2 = 0x7f04052a;
		public static int attr_W2 = 0x7f04052b;
		public static int attr_X2 = 0x7f04052c;
		public static int attr_Y2 = 0x7f040533;
		public static int attr_Z2 = 0x7f040537;
		public static int attr_a3 = 0x7f040538;
		public static int attr_b3 = 0x7f040539;
		public static int attr_c3 = 0x7f04053a;
		public static int attr_d3 = 0x7f04053b;
		public static int attr_e3 = 0x7f04053c;
		public static int attr_f3 = 0x7f04053e;
		public static int attr_g3 = 0x7f04053f;
		public static int attr_h3 = 0x7f040540;
		public static int attr_i3 = 0x7f040566;
		public static int attr_j3 = 0x7f040567;
		public static int attr_k3 = 0x7f040574;
		public static int attr_l3 = 0x7f04057b;
		public static int attr_m3 = 0x7f04057c;
		public static int attr_n3 = 0x7f04059a;
		public static int attr_o3 = 0x7f0405cb;
		public static int attr_p3 = 0x7f0405cc;
		public static int attr_q3 = 0x7f0405cd;
		public static int attr_r3 = 0x7f0405ce;
		public static int attr_s3 = 0x7f0405cf;
		public static int attr_t3 = 0x7f0405d0;
		public static int attr_u3 = 0x7f0405d1;
		public static int attr_v3 = 0x7f0405d2;
		public static int attr_w3 = 0x7f0405d3;
		/**
		 * This is the largest value in AttrIds, entry 0x05d4. It is also the last of the 127
		 * entries of styleable_array_R0, reached through the index field styleable_o3 = 126.
		 */
		public static int attr_x3 = 0x7f0405d4;
	}

	/**
	 * Boolean IDs use type byte 0x05. They have only two entries, 0x0000 and 0x0001.
	 */
	public static final class BoolIds
	{
		public static int bool_a = 0x7f050000;
		public static int bool_b = 0x7f050001;
	}

	/**
	 * Color IDs use type byte 0x06. Unlike AnimIds and DimenIds, the first entry code is 0x0023,
	 * not 0x0000. The entries rise in declaration order with several gaps, for example from
	 * color_K at 0x004f to color_L at 0x00a6, and from color_S at 0x00c0 to color_T at 0x0222.
	 */
	public static final class ColorIds
	{
		public static int color_a = 0x7f060023;
		public static int color_b = 0x7f060024;
		public static int color_c = 0x7f060025;
		public static int color_d = 0x7f060026;
		public static int color_e = 0x7f060027;
		public static int color_f = 0x7f06002a;
		public static int color_g = 0x7f06002b;
		public static int color_h = 0x7f06002c;
		public static int color_i = 0x7f06002d;
		public static int color_j = 0x7f06002e;
		public static int color_k = 0x7f06002f;
		public static int color_l = 0x7f060030;
		public static int color_m = 0x7f060031;
		public static int color_n = 0x7f060032;
		public static int color_o = 0x7f060033;
		public static int color_p = 0x7f060034;
		public static int color_q = 0x7f060035;
		public static int color_r = 0x7f060036;
		public static int color_s = 0x7f060037;
		public static int color_t = 0x7f060038;
		public static int color_u = 0x7f060039;
		public static int color_v = 0x7f06003a;
		public static int color_w = 0x7f06003b;
		public static int color_x = 0x7f06003c;
		public static int color_y = 0x7f06003d;
		/**
		 * Entries 0x003e through 0x0041 are skipped between color_y (0x7f06003d) and this field.
		 */
		public static int color_z = 0x7f060042;
		public static int color_A = 0x7f060043;
		public static int color_B = 0x7f060045;
		public static int color_C = 0x7f060046;
		public static int color_D = 0x7f060048;
		public static int color_E = 0x7f060049;
		public static int color_F = 0x7f06004a;
		public static int color_G = 0x7f06004b;
		public static int color_H = 0x7f06004c;
		public static int color_I = 0x7f06004d;
		public static int color_J = 0x7f06004e;
		public static int color_K = 0x7f06004f;
		public static int color_L = 0x7f0600a6;
		public static int color_M = 0x7f0600a7;
		public static int color_N = 0x7f0600a8;
		public static int color_O = 0x7f0600a9;
		public static int color_P = 0x7f0600b9;
		public static int color_Q = 0x7f0600ba;
		public static int color_R = 0x7f0600bf;
		public static int color_S = 0x7f0600c0;
		public static int color_T = 0x7f060222;
		public static int color_U = 0x7f060223;
		public static int color_V = 0x7f060224;
		public static int color_W = 0x7f060226;
		public static int color_X = 0x7f060227;
		public static int color_Y = 0x7f06026a;
		public static int color_Z = 0x7f06026b;
		public static int color_a0 = 0x7f06026c;
		public static int color_b0 = 0x7f06026d;
		public static int color_c0 = 0x7f06026e;
		public static int color_d0 = 0x7f06026f;
		public static int color_e0 = 0x7f060270;
		public static int color_f0 = 0x7f0602c7;
		public static int color_g0 = 0x7f0602c8;
		public static int color_h0 = 0x7f0602c9;
		public static int color_i0 = 0x7f0602cd;
		public static int color_j0 = 0x7f0602ce;
		public static int color_k0 = 0x7f0602cf;
		public static int color_l0 = 0x7f0602d0;
		public static int color_m0 = 0x7f0602d1;
		public static int color_n0 = 0x7f0602d2;
		public static int color_o0 = 0x7f0602d3;
		public static int color_p0 = 0x7f0602d4;
		public static int color_q0 = 0x7f0602de;
		public static int color_r0 = 0x7f0602df;
		public static int color_s0 = 0x7f0602e0;
		public static int color_t0 = 0x7f0602e1;
		public static int color_u0 = 0x7f0602e2;
		public static int color_v0 = 0x7f0602e3;
		public static int color_w0 = 0x7f0602e5;
		public static int color_x0 = 0x7f0602e6;
		public static int color_y0 = 0x7f0602e7;
		public static int color_z0 = 0x7f0602e8;
		public static int color_A0 = 0x7f0602e9;
		public static int color_B0 = 0x7f0602ea;
	}

	/**
	 * Dimension IDs use type byte 0x07 and start at entry 0x0000. They are mostly consecutive. One
	 * entry is skipped between dimen_q (0x0010) and dimen_r (0x0012). The longest jump is from
	 * dimen_G0 (0x00d0) to dimen_H0 (0x0275).
	 */
	public static final class DimenIds
	{
		public static int dimen_a = 0x7f070000;
		public static int dimen_b = 0x7f070001;
		public static int dimen_c = 0x7f070002;
		public static int dimen_d = 0x7f070003;
		public static int dimen_e = 0x7f070004;
		public static int dimen_f = 0x7f070005;
		public static int dimen_g = 0x7f070006;
		public static int dimen_h = 0x7f070007;
		public static int dimen_i = 0x7f070008;
		public static int dimen_j = 0x7f070009;
		public static int dimen_k = 0x7f07000a;
		public static int dimen_l = 0x7f07000b;
		public static int dimen_m = 0x7f07000c;
		public static int dimen_n = 0x7f07000d;
		public static int dimen_o = 0x7f07000e;
		public static int dimen_p = 0x7f07000f;
		public static int dimen_q = 0x7f070010;
		public static int dimen_r = 0x7f070012;
		public static int dimen_s = 0x7f070013;
		public static int dimen_t = 0x7f070014;
		public static int dimen_u = 0x7f070015;
		public static int dimen_v = 0x7f070016;
		public static int dimen_w = 0x7f070017;
		public static int dimen_x = 0x7f070018;
		public static int dimen_y = 0x7f070019;
		public static int dimen_z = 0x7f07001a;
		public static int dimen_A = 0x7f07001c;
		public static int dimen_B = 0x7f07001d;
		public static int dimen_C = 0x7f07001e;
		public static int dimen_D = 0x7f07001f;
		public static int dimen_E = 0x7f070020;
		public static int dimen_F = 0x7f070021;
		public static int dimen_G = 0x7f070022;
		public static int dimen_H = 0x7f070023;
		public static int dimen_I = 0x7f070024;
		public static int dimen_J = 0x7f070025;
		public static int dimen_K = 0x7f070026;
		public static int dimen_L = 0x7f070027;
		public static int dimen_M = 0x7f070028;
		public static int dimen_N = 0x7f070029;
		public static int dimen_O = 0x7f07002a;
		public static int dimen_P = 0x7f07002b;
		public static int dimen_Q = 0x7f07002c;
		public static int dimen_R = 0x7f07002d;
		public static int dimen_S = 0x7f07002e;
		public static int dimen_T = 0x7f07002f;
		public static int dimen_U = 0x7f070033;
		public static int dimen_V = 0x7f070034;
		public static int dimen_W = 0x7f070035;
		public static int dimen_X = 0x7f070036;
		public static int dimen_Y = 0x7f070037;
		public static int dimen_Z = 0x7f070038;
		public static int dimen_a0 = 0x7f070039;
		public static int dimen_b0 = 0x7f07003a;
		public static int dimen_c0 = 0x7f07003e;
		public static int dimen_d0 = 0x7f07003f;
		public static int dimen_e0 = 0x7f070040;
		public static int dimen_f0 = 0x7f070041;
		public static int dimen_g0 = 0x7f070042;
		public static int dimen_h0 = 0x7f070043;
		public static int dimen_i0 = 0x7f070044;
		public static int dimen_j0 = 0x7f070045;
		public static int dimen_k0 = 0x7f070046;
		public static int dimen_l0 = 0x7f070047;
		public static int dimen_m0 = 0x7f070048;
		public static int dimen_n0 = 0x7f070049;
		public static int dimen_o0 = 0x7f07004a;
		public static int dimen_p0 = 0x7f07004b;
		public static int dimen_q0 = 0x7f07004c;
		public static int dimen_r0 = 0x7f07004d;
		public static int dimen_s0 = 0x7f07004e;
		public static int dimen_t0 = 0x7f07004f;
		public static int dimen_u0 = 0x7f070050;
		public static int dimen_v0 = 0x7f070090;
		public static int dimen_w0 = 0x7f070091;
		public static int dimen_x0 = 0x7f0700c0;
		public static int dimen_y0 = 0x7f0700c1;
		public static int dimen_z0 = 0x7f0700c2;
		public static int dimen_A0 = 0x7f0700c3;
		public static int dimen_B0 = 0x7f0700c4;
		public static int dimen_C0 = 0x7f0700c5;
		public static int dimen_D0 = 0x7f0700c6;
		public static int dimen_E0 = 0x7f0700ce;
		public static int dimen_F0 = 0x7f0700cf;
		public static int dimen_G0 = 0x7f0700d0;
		public static int dimen_H0 = 0x7f070275;
		public static int dimen_I0 = 0x7f070276;
		public static int dimen_J0 = 0x7f070277;
		public static int dimen_K0 = 0x7f070278;
		public static int dimen_L0 = 0x7f070279;
		public static int dimen_M0 = 0x7f07027a;
		public static int dimen_N0 = 0x7f07027b;
		public static int dimen_O0 = 0x7f07027c;
		public static int dimen_P0 = 0x7f07027d;
		public static int dimen_Q0 = 0x7f07027e;
		public static int dimen_R0 = 0x7f07027f;
		public static int dimen_S0 = 0x7f070280;
		public static int dimen_T0 = 0x7f070281;
		public static int dimen_U0 = 0x7f070282;
		public static int dimen_V0 = 0x7f070283;
	}

	/**
	 * Drawable IDs use type byte 0x08, starting at entry 0x0009. Codes are skipped at 0x000d,
	 * 0x0013 and elsewhere. There is a large jump from drawable_s0 (0x0057) to drawable_t0
	 * (0x025f), after which the values are nearly consecutive again.
	 */
	public static final class DrawableIds
	{
		public static int drawable_a = 0x7f080009;
		public static int drawable_b = 0x7f08000a;
		public static int drawable_c = 0x7f08000b;
		public static int drawable_d = 0x7f08000c;
		public static int drawable_e = 0x7f08000e;
		public static int drawable_f = 0x7f08000f;
		public static int drawable_g = 0x7f080010;
		public static int drawable_h = 0x7f080011;
		public static int drawable_i = 0x7f080012;
		public static int drawable_j = 0x7f080014;
		public static int drawable_k = 0x7f080015;
		public static int drawable_l = 0x7f080016;
		public static int drawable_m = 0x7f080017;
		public static int drawable_n = 0x7f080018;
		public static int drawable_o = 0x7f080019;
		public static int drawable_p = 0x7f08001a;
		public static int drawable_q = 0x7f08001b;
		public static int drawable_r = 0x7f08001c;
		public static int drawable_s = 0x7f08001d;
		public static int drawable_t = 0x7f08001e;
		public static int drawable_u = 0x7f08001f;
		public static int drawable_v = 0x7f080020;
		public static int drawable_w = 0x7f080021;
		public static int drawable_x = 0x7f080022;
		public static int drawable_y = 0x7f080023;
		public static int drawable_z = 0x7f080024;
		public static int drawable_A = 0x7f080025;
		public static int drawable_B = 0x7f080026;
		public static int drawable_C = 0x7f080027;
		public static int drawable_D = 0x7f080028;
		public static int drawable_E = 0x7f080029;
		public static int drawable_F = 0x7f08002a;
		public static int drawable_G = 0x7f08002b;
		public static int drawable_H = 0x7f08002c;
		public static int drawable_I = 0x7f08002e;
		public static int drawable_J = 0x7f08002f;
		public static int drawable_K = 0x7f080030;
		public static int drawable_L = 0x7f080031;
		public static int drawable_M = 0x7f080032;
		public static int drawable_N = 0x7f080033;
		public static int drawable_O = 0x7f080034;
		public static int drawable_P = 0x7f080035;
		public static int drawable_Q = 0x7f080036;
		public static int drawable_R = 0x7f080037;
		public static int drawable_S = 0x7f080038;
		public static int drawable_T = 0x7f080039;
		public static int drawable_U = 0x7f08003a;
		public static int drawable_V = 0x7f08003b;
		public static int drawable_W = 0x7f08003c;
		public static int drawable_X = 0x7f08003d;
		public static int drawable_Y = 0x7f08003e;
		public static int drawable_Z = 0x7f08003f;
		public static int drawable_a0 = 0x7f080040;
		public static int drawable_b0 = 0x7f080041;
		public static int drawable_c0 = 0x7f080042;
		public static int drawable_d0 = 0x7f080043;
		public static int drawable_e0 = 0x7f080044;
		public static int drawable_f0 = 0x7f080045;
		public static int drawable_g0 = 0x7f080046;
		public static int drawable_h0 = 0x7f080047;
		public static int drawable_i0 = 0x7f08004a;
		public static int drawable_j0 = 0x7f08004b;
		public static int drawable_k0 = 0x7f08004c;
		public static int drawable_l0 = 0x7f08004d;
		public static int drawable_m0 = 0x7f08004e;
		public static int drawable_n0 = 0x7f080052;
		public static int drawable_o0 = 0x7f080053;
		public static int drawable_p0 = 0x7f080054;
		public static int drawable_q0 = 0x7f080055;
		public static int drawable_r0 = 0x7f080056;
		public static int drawable_s0 = 0x7f080057;
		public static int drawable_t0 = 0x7f08025f;
		public static int drawable_u0 = 0x7f080260;
		public static int drawable_v0 = 0x7f080261;
		public static int drawable_w0 = 0x7f080262;
		public static int drawable_x0 = 0x7f080263;
		public static int drawable_y0 = 0x7f080264;
		public static int drawable_z0 = 0x7f080265;
		public static int drawable_A0 = 0x7f080266;
		public static int drawable_B0 = 0x7f080268;
		public static int drawable_C0 = 0x7f080269;
		public static int drawable_D0 = 0x7f08026a;
		public static int drawable_E0 = 0x7f08026b;
	}

	/**
	 * These IDs use type byte 0x0a. The type bytes across the nested classes are not consecutive:
	 * 0x01, 0x04, 0x05, 0x06, 0x07, 0x08, 0x0a, 0x0b, 0x0d, 0x12 and 0x13 appear, and the bytes in
	 * between appear in no class. A type byte therefore cannot be inferred from a class's position
	 * in this file; read it from the values.
	 */
	public static final class ViewIds
	{
		/**
		 * The first entry is 0x0061, and the run from view_a to view_u is almost consecutive
		 * (0x0061, then 0x0065 through 0x0078). After that the gaps widen, up to view_f1 at
		 * 0x06df.
		 */
		public static int view_a = 0x7f0a0061;
		public static int view_b = 0x7f0a0065;
		public static int view_c = 0x7f0a0066;
		public static int view_d = 0x7f0a0067;
		public static int view_e = 0x7f0a0068;
		public static int view_f = 0x7f0a0069;
		public static int view_g = 0x7f0a006a;
		public static int view_h = 0x7f0a006b;
		public static int view_i = 0x7f0a006c;
		public static int view_j = 0x7f0a006d;
		public static int view_k = 0x7f0a006e;
		public static int view_l = 0x7f0a006f;
		public static int view_m = 0x7f0a0070;
		public static int view_n = 0x7f0a0071;
		public static int view_o = 0x7f0a0072;
		public static int view_p = 0x7f0a0073;
		public static int view_q = 0x7f0a0074;
		public static int view_r = 0x7f0a0075;
		public static int view_s = 0x7f0a0076;
		public static int view_t = 0x7f0a0077;
		public static int view_u = 0x7f0a0078;
		public static int view_v = 0x7f0a0084;
		public static int view_w = 0x7f0a0088;
		public static int view_x = 0x7f0a00ad;
		public static int view_y = 0x7f0a00b9;
		public static int view_z = 0x7f0a00f5;
		public static int view_A = 0x7f0a00fa;
		public static int view_B = 0x7f0a010a;
		public static int view_C = 0x7f0a0114;
		public static int view_D = 0x7f0a012d;
		public static int view_E = 0x7f0a013d;
		public static int view_F = 0x7f0a0154;
		public static int view_G = 0x7f0a0155;
		public static int view_H = 0x7f0a015c;
		public static int view_I = 0x7f0a015d;
		public static int view_J = 0x7f0a0177;
		public static int view_K = 0x7f0a0192;
		public static int view_L = 0x7f0a01a7;
		public static int view_M = 0x7f0a01a9;
		public static int view_N = 0x7f0a01ff;
		public static int view_O = 0x7f0a0200;
		public static int view_P = 0x7f0a025d;
		public static int view_Q = 0x7f0a025e;
		public static int view_R = 0x7f0a0271;
		public static int view_S = 0x7f0a0273;
		public static int view_T = 0x7f0a0274;
		public static int view_U = 0x7f0a0278;
		public static int view_V = 0x7f0a0285;
		public static int view_W = 0x7f0a028c;
		public static int view_X = 0x7f0a02f8;
		public static int view_Y = 0x7f0a02f9;
		public static int view_Z = 0x7f0a02fd;
		public static int view_a0 = 0x7f0a02fe;
		public static int view_b0 = 0x7f0a0383;
		public static int view_c0 = 0x7f0a038b;
		public static int view_d0 = 0x7f0a03c6;
		public static int view_e0 = 0x7f0a03d2;
		public static int view_f0 = 0x7f0a03dc;
		public static int view_g0 = 0x7f0a03dd;
		public static int view_h0 = 0x7f0a03e0;
		public static int view_i0 = 0x7f0a03e3;
		public static int view_j0 = 0x7f0a03e4;
		public static int view_k0 = 0x7f0a03fd;
		public static int view_l0 = 0x7f0a0453;
		public static int view_m0 = 0x7f0a0455;
		public static int view_n0 = 0x7f0a046b;
		public static int view_o0 = 0x7f0a0494;
		public static int view_p0 = 0x7f0a0495;
		public static int view_q0 = 0x7f0a04ca;
		public static int view_r0 = 0x7f0a04cc;
		public static int view_s0 = 0x7f0a04cd;
		public static int view_t0 = 0x7f0a04ce;
		public static int view_u0 = 0x7f0a04d1;
		public static int view_v0 = 0x7f0a04d2;
		public static int view_w0 = 0x7f0a04d3;
		public static int view_x0 = 0x7f0a04d4;
		public static int view_y0 = 0x7f0a04d5;
		public static int view_z0 = 0x7f0a04d6;
		public static int view_A0 = 0x7f0a04d7;
		public static int view_B0 = 0x7f0a04d8;
		public static int view_C0 = 0x7f0a04d9;
		public static int view_D0 = 0x7f0a04da;
		public static int view_E0 = 0x7f0a04df;
		public static int view_F0 = 0x7f0a0504;
		public static int view_G0 = 0x7f0a0505;
		public static int view_H0 = 0x7f0a0506;
		public static int view_I0 = 0x7f0a0507;
		public static int view_J0 = 0x7f0a0516;
		public static int view_K0 = 0x7f0a051d;
		public static int view_L0 = 0x7f0a0525;
		public static int view_M0 = 0x7f0a0526;
		public static int view_N0 = 0x7f0a0527;
		public static int view_O0 = 0x7f0a0536;
		public static int view_P0 = 0x7f0a053b;
		public static int view_Q0 = 0x7f0a053d;
		public static int view_R0 = 0x7f0a0544;
		public static int view_S0 = 0x7f0a056c;
		public static int view_T0 = 0x7f0a056d;
		public static int view_U0 = 0x7f0a0572;
		public static int view_V0 = 0x7f0a0573;
		public static int view_W0 = 0x7f0a058a;
		public static int view_X0 = 0x7f0a0591;
		public static int view_Y0 = 0x7f0a0592;
		public static int view_Z0 = 0x7f0a059a;
		public static int view_a1 = 0x7f0a05a3;
		public static int view_b1 = 0x7f0a05a4;
		public static int view_c1 = 0x7f0a066e;
		public static int view_d1 = 0x7f0a0671;
		public static int view_e1 = 0x7f0a06dc;
		public static int view_f1 = 0x7f0a06df;
	}

	/**
	 * Integer IDs use type byte 0x0b. There are four entries with codes 0x0000, 0x0001, 0x0004 and
	 * 0x0038.
	 */
	public static final class IntegerIds
	{
		public static int integer_a = 0x7f0b0000;
		public static int integer_b = 0x7f0b0001;
		public static int integer_c = 0x7f0b0004;
		public static int integer_d = 0x7f0b0038;
	}

	/**
	 * Layout IDs use type byte 0x0d. Codes 0x0011 through 0x002b form one near-consecutive run;
	 * only 0x001c is skipped, between layout_k and layout_l. Codes 0x01c9 through 0x01f3 form a
	 * second run starting at layout_A.
	 */
	public static final class LayoutIds
	{
		public static int layout_a = 0x7f0d0011;
		public static int layout_b = 0x7f0d0012;
		public static int layout_c = 0x7f0d0013;
		public static int layout_d = 0x7f0d0014;
		public static int layout_e = 0x7f0d0015;
		public static int layout_f = 0x7f0d0016;
		public static int layout_g = 0x7f0d0017;
		public static int layout_h = 0x7f0d0018;
		public static int layout_i = 0x7f0d0019;
		public static int layout_j = 0x7f0d001a;
		public static int layout_k = 0x7f0d001b;
		public static int layout_l = 0x7f0d001d;
		public static int layout_m = 0x7f0d001e;
		public static int layout_n = 0x7f0d001f;
		public static int layout_o = 0x7f0d0020;
		public static int layout_p = 0x7f0d0021;
		public static int layout_q = 0x7f0d0022;
		public static int layout_r = 0x7f0d0023;
		public static int layout_s = 0x7f0d0024;
		public static int layout_t = 0x7f0d0025;
		public static int layout_u = 0x7f0d0026;
		public static int layout_v = 0x7f0d0027;
		public static int layout_w = 0x7f0d0028;
		public static int layout_x = 0x7f0d0029;
		public static int layout_y = 0x7f0d002a;
		public static int layout_z = 0x7f0d002b;
		public static int layout_A = 0x7f0d01c9;
		public static int layout_B = 0x7f0d01ca;
		public static int layout_C = 0x7f0d01cb;
		public static int layout_D = 0x7f0d01cc;
		public static int layout_E = 0x7f0d01cd;
		public static int layout_F = 0x7f0d01ce;
		public static int layout_G = 0x7f0d01cf;
		public static int layout_H = 0x7f0d01d0;
		public static int layout_I = 0x7f0d01d1;
		public static int layout_J = 0x7f0d01d2;
		public static int layout_K = 0x7f0d01d3;
		public static int layout_L = 0x7f0d01d4;
		public static int layout_M = 0x7f0d01d5;
		public static int layout_N = 0x7f0d01d6;
		public static int layout_O = 0x7f0d01d7;
		public static int layout_P = 0x7f0d01eb;
		public static int layout_Q = 0x7f0d01ec;
		public static int layout_R = 0x7f0d01ed;
		public static int layout_S = 0x7f0d01f3;
	}
	
	/**
	 * Plural IDs use type byte 0x12. The first eight fields take entries 0x0000 to 0x0007; later
	 * ones are scattered, up to 0x0272 for plurals_t.
	 */
	public static final class PluralIds
	{
		public static int plurals_a = 0x7f120000;
		public static int plurals_b = 0x7f120001;
		public static int plurals_c = 0x7f120002;
		public static int plurals_d = 0x7f120003;
		public static int plurals_e = 0x7f120004;
		public static int plurals_f = 0x7f120005;
		public static int plurals_g = 0x7f120006;
		public static int plurals_h = 0x7f120007;
		public static int plurals_i = 0x7f120012;
		public static int plurals_j = 0x7f120013;
		public static int plurals_k = 0x7f120014;
		public static int plurals_l = 0x7f120015;
		public static int plurals_m = 0x7f120016;
		public static int plurals_n = 0x7f120017;
		public static int plurals_o = 0x7f120018;
		public static int plurals_p = 0x7f120019;
		public static int plurals_q = 0x7f12001a;
		public static int plurals_r = 0x7f120022;
		public static int plurals_s = 0x7f120242;
		public static int plurals_t = 0x7f120272;
	}

	/**
	 * String IDs use type byte 0x13. This is the largest group, and the only ID class where
	 * declaration order does not follow value order. Several fields are declared out of sequence,
	 * so finding the field for a given value means searching the whole class rather than relying
	 * on ascending order. Adding a field by hand should use a value checked against the full list.
	 */
	public static final class StringIds
	{
		public static int string_a = 0x7f130000;
		public static int string_b = 0x7f130001;
		public static int string_c = 0x7f130003;
		public static int string_d = 0x7f130004;
		public static int string_e = 0x7f130008;
		public static int string_f = 0x7f130009;
		public static int string_g = 0x7f13000a;
		public static int string_h = 0x7f13000b;
		/**
		 * string_i (0x7f13000f) is declared before string_j (0x7f13000e), so the two values appear
		 * in reverse order.
		 */
		public static int string_i = 0x7f13000f;
		public static int string_j = 0x7f13000e;
		public static int string_k = 0x7f130013;
		public static int string_l = 0x7f130014;
		public static int string_m = 0x7f130015;
		public static int string_n = 0x7f130016;
		public static int string_o = 0x7f130017;
		public static int string_p = 0x7f130018;
		public static int string_q = 0x7f130019;
		public static int string_r = 0x7f13001a;
		public static int string_s = 0x7f13001b;
		public static int string_t = 0x7f13001c;
		public static int string_u = 0x7f13001d;
		public static int string_v = 0x7f13001e;
		public static int string_w = 0x7f13001f;
		public static int string_x = 0x7f130020;
		public static int string_y = 0x7f130021;
		public static int string_z = 0x7f130022;
		public static int string_A = 0x7f130023;
		public static int string_B = 0x7f130024;
		public static int string_C = 0x7f130025;
		public static int string_D = 0x7f130026;
		public static int string_E = 0x7f130027;
		public static int string_F = 0x7f130028;
		public static int string_G = 0x7f130029;
		public static int string_H = 0x7f13002a;
		public static int string_I = 0x7f13002b;
		public static int string_J = 0x7f13002c;
		public static int string_K = 0x7f13002d;
		public static int string_L = 0x7f13002f;
		public static int string_M = 0x7f130030;
		public static int string_N = 0x7f130031;
		public static int string_O = 0x7f130032;
		public static int string_P = 0x7f130033;
		public static int string_Q = 0x7f130034;
		public static int string_R = 0x7f130035;
		public static int string_S = 0x7f130036;
		public static int string_T = 0x7f130037;
		public static int string_U = 0x7f130038;
		public static int string_V = 0x7f130039;
		public static int string_W = 0x7f13003a;
		public static int string_X = 0x7f13003b;
		public static int string_Y = 0x7f13003c;
		public static int string_Z = 0x7f13003d;
		public static int string_a0 = 0x7f13003e;
		public static int string_b0 = 0x7f13003f;
		public static int string_c0 = 0x7f130044;
		public static int string_d0 = 0x7f130045;
		public static int string_e0 = 0x7f130046;
		/**
		 * string_f0 through string_l0 take entries 0x006e to 0x0074, yet they sit before string_m0
		 * at 0x0047. Values between 0x0047 and 0x0054 are themselves declared out of order further
		 * down: string_p0 is 0x004d, then string_q0 returns to 0x004a.
		 */
		public static int string_f0 = 0x7f13006e;
		public static int string_g0 = 0x7f13006f;
		public static int string_h0 = 0x7f130070;
		public static int string_i0 = 0x7f130071;
		public static int string_j0 = 0x7f130072;
		public static int string_k0 = 0x7f130073;
		public static int string_l0 = 0x7f130074;
		public static int string_m0 = 0x7f130047;
		public static int string_n0 = 0x7f130048;
		public static int string_o0 = 0x7f130049;
		public static int string_p0 = 0x7f13004d;
		public static int string_q0 = 0x7f13004a;
		public static int string_r0 = 0x7f13004b;
		public static int string_s0 = 0x7f13004c;
		public static int string_t0 = 0x7f13004e;
		public static int string_u0 = 0x7f13004f;
		public static int string_v0 = 0x7f130050;
		public static int string_w0 = 0x7f130054;
		public static int string_x0 = 0x7f130051;
		public static int string_y0 = 0x7f130052;
		public static int string_z0 = 0x7f130053;
		/**
		 * string_A0 (0x7f13009a) is declared ahead of string_B0 through string_E0 (0x0092 to
		 * 0x0095). string_J0 (0x00ae) likewise comes before string_K0 (0x00aa).
		 */
		public static int string_A0 = 0x7f13009a;
		public static int string_B0 = 0x7f130092;
		public static int string_C0 = 0x7f130093;
		public static int string_D0 = 0x7f130094;
		public static int string_E0 = 0x7f130095;
		public static int string_F0 = 0x7f13009d;
		public static int string_G0 = 0x7f13009e;
		public static int string_H0 = 0x7f13009f;
		public static int string_I0 = 0x7f1300a0;
		public static int string_J0 = 0x7f1300ae;
		public static int string_K0 = 0x7f1300aa;
		public static int string_L0 = 0x7f1300ab;
		public static int string_M0 = 0x7f1300ac;
		public static int string_N0 = 0x7f1300ad;
		public static int string_O0 = 0x7f1300af;
		public static int string_P0 = 0x7f1300b0;
		public static int string_Q0 = 0x7f1300b2;
		public static int string_R0 = 0x7f1300b3;
		public static int string_S0 = 0x7f1300b4;
		public static int string_T0 = 0x7f1300b5;
		public static int string_U0 = 0x7f1300b6;
		public static int string_V0 = 0x7f1300b7;
		public static int string_W0 = 0x7f1300b8;
		public static int string_X0 = 0x7f1300b9;
		public static int string_Y0 = 0x7f1300ba;
		public static int string_Z0 = 0x7f1300bb;
		public static int string_a1 = 0x7f1300bc;
		public static int string_b1 = 0x7f1300bd;
		public static int string_c1 = 0x7f1300c3;
		public static int string_d1 = 0x7f1300c4;
		public static int string_e1 = 0x7f1300be;
		public static int string_f1 = 0x7f1300bf;
		public static int string_g1 = 0x7f1300c0;
		public static int string_h1 = 0x7f1300c1;
		public static int string_i1 = 0x7f1300c2;
		public static int string_j1 = 0x7f1300c5;
		public static int string_k1 = 0x7f1300c6;
		public static int string_l1 = 0x7f1300c7;
		public static int string_m1 = 0x7f1300c8;
		public static int string_n1 = 0x7f1300c9;
		public static int string_o1 = 0x7f1300ca;
		public static int string_p1 = 0x7f1300cb;
		public static int string_q1 = 0x7f1300cc;
		public static int string_r1 = 0x7f1300cd;
		public static int string_s1 = 0x7f1300ce;
		public static int string_t1 = 0x7f1300cf;
		public static int string_u1 = 0x7f1300d0;
		public static int string_v1 = 0x7f1300d1;
		public static int string_w1 = 0x7f1300d2;
		public static int string_x1 = 0x7f1300d3;
		public static int string_y1 = 0x7f1300d4;
		public static int string_z1 = 0x7f1300d5;
		public static int string_A1 = 0x7f1300d6;
		public static int string_B1 = 0x7f1300d7;
		public static int string_C1 = 0x7f1300d8;
		public static int string_D1 = 0x7f1300d9;
		public static int string_E1 = 0x7f1300da;
		public static int string_F1 = 0x7f1300db;
		public static int string_G1 = 0x7f1300dc;
		public static int string_H1 = 0x7f1300dd;
		public static int string_I1 = 0x7f1300de;
		public static int string_J1 = 0x7f1300df;
		public static int string_K1 = 0x7f1300e0;
		public static int string_L1 = 0x7f1300e1;
		public static int string_M1 = 0x7f1300e2;
		public static int string_N1 = 0x7f1300e3;
		public static int string_O1 = 0x7f1300e4;
		public static int string_P1 = 0x7f1300e5;
		public static int string_Q1 = 0x7f1300e6;
		public static int string_R1 = 0x7f1300e7;
		public static int string_S1 = 0x7f1300e9;
		public static int string_T1 = 0x7f1300ea;
		public static int string_U1 = 0x7f1300eb;
		public static int string_V1 = 0x7f130171;
		public static int string_W1 = 0x7f130172;
		public static int string_X1 = 0x7f130177;
		public static int string_Y1 = 0x7f130178;
		public static int string_Z1 = 0x7f130179;
		public static int string_a2 = 0x7f13017a;
		public static int string_b2 = 0x7f13017b;
		public static int string_c2 = 0x7f13017c;
		public static int string_d2 = 0x7f13017d;
		public static int string_e2 = 0x7f13017e;
		public static int string_f2 = 0x7f13019e;
		public static int string_g2 = 0x7f13019f;
		public static int string_h2 = 0x7f1301a0;
		public static int string_i2 = 0x7f1301a1;
		public static int string_j2 = 0x7f1301a2;
		public static int string_k2 = 0x7f1301a5;
		public static int string_l2 = 0x7f1301ac;
		public static int string_m2 = 0x7f1301a7;
		public static int string_n2 = 0x7f1301a8;
		public static int string_o2 = 0x7f1301a9;
		public static int string_p2 = 0x7f1301aa;
		public static int string_q2 = 0x7f1301ab;
		public static int string_r2 = 0x7f1301ad;
		public static int string_s2 = 0x7f1301ae;
		public static int string_t2 = 0x7f13021e;
		public static int string_u2 = 0x7f13021f;
		public static int string_v2 = 0x7f130220;
		public static int string_w2 = 0x7f130221;
		public static int string_x2 = 0x7f130222;
		public static int string_y2 = 0x7f130223;
		public static int string_z2 = 0x7f130224;
		public static int string_A2 = 0x7f130225;
		public static int string_B2 = 0x7f130226;
		public static int string_C2 = 0x7f130227;
		public static int string_D2 = 0x7f130228;
		public static int string_E2 = 0x7f130229;
		public static int string_F2 = 0x7f13022a;
		public static int string_G2 = 0x7f13022b;
		public static int string_H2 = 0x7f13022c;
		public static int string_I2 = 0x7f13022d;
		public static int string_J2 = 0x7f13022e;
		public static int string_K2 = 0x7f13022f;
		public static int string_L2 = 0x7f130230;
		public static int string_M2 = 0x7f130231;
		public static int string_N2 = 0x7f130232;
		public static int string_O2 = 0x7f130233;
		public static int string_P2 = 0x7f130234;
		public static int string_Q2 = 0x7f130235;
		public static int string_R2 = 0x7f130236;
		public static int string_S2 = 0x7f130237;
		public static int string_T2 = 0x7f130238;
		public static int string_U2 = 0x7f130239;
		public static int string_V2 = 0x7f13023b;
		public static int string_W2 = 0x7f13023c;
		public static int string_X2 = 0x7f13023d;
		public static int string_Y2 = 0x7f13023e;
		public static int string_Z2 = 0x7f13023f;
		public static int string_a3 = 0x7f130240;
		public static int string_b3 = 0x7f130241;
		public static int string_c3 = 0x7f130242;
		public static int string_d3 = 0x7f130243;
		public static int string_e3 = 0x7f130244;
		public static int string_f3 = 0x7f130245;
		public static int string_g3 = 0x7f130246;
		public static int string_h3 = 0x7f130247;
		public static int string_i3 = 0x7f130248;
		public static int string_j3 = 0x7f130249;
		public static int string_k3 = 0x7f13024a;
		public static int string_l3 = 0x7f13024b;
		public static int string_m3 = 0x7f13024c;
		public static int string_n3 = 0x7f13024d;
		public static int string_o3 = 0x7f130298;
		public static int string_p3 = 0x7f130299;
		public static int string_q3 = 0x7f13029a;
		/**
		 * string_r3 through string_x3 jump to entries 0x0300 to 0x0308, between string_q3 (0x029a)
		 * and string_y3 (0x029b). Value order resumes at string_y3, but string_D3 (0x02a2) still
		 * comes before string_E3 (0x02a0).
		 */
		public static int string_r3 = 0x7f130300;
		public static int string_s3 = 0x7f130301;
		public static int string_t3 = 0x7f130302;
		public static int string_u3 = 0x7f130303;
		public static int string_v3 = 0x7f130306;
		public static int string_w3 = 0x7f130307;
		public static int string_x3 = 0x7f130308;
		public static int string_y3 = 0x7f13029b;
		public static int string_z3 = 0x7f13029c;
		public static int string_A3 = 0x7f13029d;
		public static int string_B3 = 0x7f13029e;
		public static int string_C3 = 0x7f13029f;
		public static int string_D3 = 0x7f1302a2;
		public static int string_E3 = 0x7f1302a0;
		public static int string_F3 = 0x7f1302a1;
		public static int string_G3 = 0x7f1302a3;
		public static int string_H3 = 0x7f1302a4;
		public static int string_I3 = 0x7f1302a7;
		public static int string_J3 = 0x7f1302a5;
		public static int string_K3 = 0x7f1302a6;
		public static int string_L3 = 0x7f1302a9;
		public static int string_M3 = 0x7f1302aa;
		public static int string_N3 = 0x7f1302ab;
		public static int string_O3 = 0x7f1302ae;
		public static int string_P3 = 0x7f1302ac;
		public static int string_Q3 = 0x7f1302ad;
		public static int string_R3 = 0x7f1302af;
		public static int string_S3 = 0x7f1302b0;
		public static int string_T3 = 0x7f130366;
		public static int string_U3 = 0x7f130367;
		public static int string_V3 = 0x7f130368;
		public static int string_W3 = 0x7f130369;
		public static int string_X3 = 0x7f13036a;
		public static int string_Y3 = 0x7f13036b;
		public static int string_Z3 = 0x7f13036c;
		public static int string_a4 = 0x7f13036d;
		public static int string_b4 = 0x7f13036e;
		public static int string_c4 = 0x7f13036f;
		public static int string_d4 = 0x7f130370;
		public static int string_e4 = 0x7f130371;
		/**
		 * string_f4 and string_g4 (0x0377, 0x0378) are declared before string_h4 to string_l4
		 * (0x0372 to 0x0376). Code that assumes each later field has a larger value would
		 * mis-handle this run.
		 */
		public static int string_f4 = 0x7f130377;
		public static int string_g4 = 0x7f130378;
		public static int string_h4 = 0x7f130372;
		public static int string_i4 = 0x7f130373;
		public static int string_j4 = 0x7f130374;
		public static int string_k4 = 0x7f130375;
		public static int string_l4 = 0x7f130376;
		public static int string_m4 = 0x7f130379;
		public static int string_n4 = 0x7f13037a;
		public static int string_o4 = 0x7f13037b;
		public static int string_p4 = 0x7f13037c;
		public static int string_q4 = 0x7f13037d;
		public static int string_r4 = 0x7f13037e;
		public static int string_s4 = 0x7f13037f;
		public static int string_t4 = 0x7f130380;
		public static int string_u4 = 0x7f130381;
		public static int string_v4 = 0x7f130382;
		public static int string_w4 = 0x7f130383;
		public static int string_x4 = 0x7f130384;
		public static int string_y4 = 0x7f130385;
		public static int string_z4 = 0x7f130386;
		public static int string_A4 = 0x7f130387;
		public static int string_B4 = 0x7f130388;
		public static int string_C4 = 0x7f130389;
		public static int string_D4 = 0x7f13038a;
		public static int string_E4 = 0x7f13038b;
		public static int string_F4 = 0x7f13038c;
		public static int string_G4 = 0x7f13038d;
		public static int string_H4 = 0x7f13038e;
		public static int string_I4 = 0x7f13038f;
		public static int string_J4 = 0x7f130390;
		public static int string_K4 = 0x7f130391;
		public static int string_L4 = 0x7f130392;
		public static int string_M4 = 0x7f130393;
		public static int string_N4 = 0x7f130394;
		public static int string_O4 = 0x7f130395;
		public static int string_P4 = 0x7f130396;
		public static int string_Q4 = 0x7f130397;
		public static int string_R4 = 0x7f130398;
		public static int string_S4 = 0x7f130399;
		public static int string_T4 = 0x7f13039a;
		public static int string_U4 = 0x7f13039b;
		public static int string_V4 = 0x7f13039c;
		public static int string_W4 = 0x7f13039d;
		public static int string_X4 = 0x7f13039e;
		public static int string_Y4 = 0x7f13039f;
		public static int string_Z4 = 0x7f1303a0;
		public static int string_a5 = 0x7f1303a1;
		public static int string_b5 = 0x7f1303a2;
		public static int string_c5 = 0x7f1303a3;
		public static int string_d5 = 0x7f1303a4;
		public static int string_e5 = 0x7f1303a5;
		public static int string_f5 = 0x7f1303a6;
		public static int string_g5 = 0x7f1303a7;
		public static int string_h5 = 0x7f1303a8;
		public static int string_i5 = 0x7f1303a9;
		public static int string_j5 = 0x7f1303aa;
		public static int string_k5 = 0x7f1303ac;
		public static int string_l5 = 0x7f1303ad;
		public static int string_m5 = 0x7f1303ae;
	}

	/**
	 * Holds two kinds of value that work together. The int[] fields list attribute values, and the
	 * plain ints are positions inside those arrays, not resource IDs: they lack the 0x7f marker
	 * and restart at 0 for each run. Because of this, the same number, such as 0, names a
	 * different attribute in each array. Every array below lists its entries in ascending numeric
	 * order, with top-byte 0x01 values before 0x7f values. Inserting an attribute into an array
	 * shifts every later position, so each following index field in its run must be raised by one.
	 */
	public static final class StyleableIds
	{
		/**
		 * styleable_b through styleable_D count 0 to 28. That is 29 values, the same as the 29
		 * entries of styleable_array_a. Read against that array, styleable_b (0) gives 0x7f040053
		 * and styleable_D (28) gives 0x7f040540, its last entry.
		 */
		public static int styleable_b = 0;
		public static int styleable_c = 1;
		public static int styleable_d = 2;
		public static int styleable_e = 3;
		public static int styleable_f = 4;
		public static int styleable_g = 5;
		public static int styleable_h = 6;
		public static int styleable_i = 7;
		public static int styleable_j = 8;
		public static int styleable_k = 9;
		public static int styleable_l = 10;
		public static int styleable_m = 11;
		public static int styleable_n = 12;
		public static int styleable_o = 13;
		public static int styleable_p = 14;
		public static int styleable_q = 15;
		public static int styleable_r = 16;
		public static int styleable_s = 17;
		public static int styleable_t = 18;
		public static int styleable_u = 19;
		public static int styleable_v = 20;
		public static int styleable_w = 21;
		public static int styleable_x = 22;
		public static int styleable_y = 23;
		public static int styleable_z = 24;
		public static int styleable_A = 25;
		public static int styleable_B = 26;
		public static int styleable_C = 27;
		public static int styleable_D = 28;
		/**
		 * This run is a single index, 0, matching the one entry of styleable_array_E. That entry
		 * is 0x010100b3.
		 */
		public static int styleable_F = 0;
		/**
		 * This single index, 0, matches the one entry of styleable_array_G.
		 */
		public static int styleable_H = 0;
		/**
		 * styleable_K through styleable_P count 0 to 5, matching the six entries of
		 * styleable_array_J. For example, styleable_P (5) gives 0x7f040540, which is also position
		 * 28 of styleable_array_a. This shows that one attribute can sit at different positions in
		 * different arrays.
		 */
		public static int styleable_K = 0;
		public static int styleable_L = 1;
		public static int styleable_M = 2;
		public static int styleable_N = 3;
		public static int styleable_O = 4;
		public static int styleable_P = 5;
		/**
		 * These two indices, 0 and 1, match the two entries of styleable_array_Q: 0x7f0401be
		 * (attr_Y0) and 0x7f04025c (attr_j1).
		 */
		public static int styleable_R = 0;
		public static int styleable_S = 1;
		/**
		 * styleable_U through styleable_b0 count 0 to 7, matching the eight entries of
		 * styleable_array_T. styleable_U (0) gives the array's only top-byte 0x01 value.
		 * styleable_V (1) gives 0x7f04009d, which has no field in AttrIds.
		 */
		public static int styleable_U = 0;
		public static int styleable_V = 1;
		public static int styleable_W = 2;
		public static int styleable_X = 3;
		public static int styleable_Y = 4;
		public static int styleable_Z = 5;
		public static int styleable_a0 = 6;
		public static int styleable_b0 = 7;
		/**
		 * styleable_d0 through styleable_g0 count 0 to 3, matching the four entries of
		 * styleable_array_c0.
		 */
		public static int styleable_d0 = 0;
		public static int styleable_e0 = 1;
		public static int styleable_f0 = 2;
		public static int styleable_g0 = 3;
		/**
		 * styleable_i0 through styleable_l0 count 0 to 3, matching styleable_array_h0. Positions 1
		 * to 3 hold 0x7f04052a, 0x7f04052b and 0x7f04052c, the values of attr_V2, attr_W2 and
		 * attr_X2.
		 */
		public static int styleable_i0 = 0;
		public static int styleable_j0 = 1;
		public static int styleable_k0 = 2;
		public static int styleable_l0 = 3;
		/**
		 * styleable_n0 through styleable_t0 count 0 to 6, matching the seven entries of
		 * styleable_array_m0. Every one of those entries has top byte 0x01, so none of these
		 * positions resolves to a field in AttrIds.
		 */
		public static int styleable_n0 = 0;
		public static int styleable_o0 = 1;
		public static int styleable_p0 = 2;
		public static int styleable_q0 = 3;
		public static int styleable_r0 = 4;
		public static int styleable_s0 = 5;
		public static int styleable_t0 = 6;
		/**
		 * styleable_v0 through styleable_Q0 count 0 to 21, matching the 22 entries of
		 * styleable_array_u0. For example, styleable_w0 (1) gives 0x7f04004c, and styleable_Q0
		 * (21) gives 0x7f040512.
		 */
		public static int styleable_v0 = 0;
		public static int styleable_w0 = 1;
		public static int styleable_x0 = 2;
		public static int styleable_y0 = 3;
		public static int styleable_z0 = 4;
		public static int styleable_A0 = 5;
		public static int styleable_B0 = 6;
		public static int styleable_C0 = 7;
		public static int styleable_D0 = 8;
		public static int styleable_E0 = 9;
		public static int styleable_F0 = 10;
		public static int styleable_G0 = 11;
		public static int styleable_H0 = 12;
		public static int styleable_I0 = 13;
		public static int styleable_J0 = 14;
		public static int styleable_K0 = 15;
		public static int styleable_L0 = 16;
		public static int styleable_M0 = 17;
		public static int styleable_N0 = 18;
		public static int styleable_O0 = 19;
		public static int styleable_P0 = 20;
		public static int styleable_Q0 = 21;
		/**
		 * This is the longest run. styleable_S0 through styleable_o3 count 0 to 126, matching the
		 * 127 entries of styleable_array_R0. Tracing styleable_U0 = 2 gives 0x7f040006, the value
		 * of AttrIds.attr_a, since positions 0 and 1 hold the two top-byte 0x01 entries. Tracing
		 * styleable_o3 = 126 gives 0x7f0405d4, the value of attr_x3.
		 */
		public static int styleable_S0 = 0;
		public static int styleable_T0 = 1;
		public static int styleable_U0 = 2;
		public static int styleable_V0 = 3;
		public static int styleable_W0 = 4;
		public static int styleable_X0 = 5;
		public static int styleable_Y0 = 6;
		public static int styleable_Z0 = 7;
		public static int styleable_a1 = 8;
		public static int styleable_b1 = 9;
		public static int styleable_c1 = 10;
		public static int styleable_d1 = 11;
		public static int styleable_e1 = 12;
		public static int styleable_f1 = 13;
		public static int styleable_g1 = 14;
		public static int styleable_h1 = 15;
		public static int styleable_i1 = 16;
		public static int styleable_j1 = 17;
		public static int styleable_k1 = 18;
		public static int styleable_l1 = 19;
		public static int styleable_m1 = 20;
		public static int styleable_n1 = 21;
		public static int styleable_o1 = 22;
		public static int styleable_p1 = 23;
		public static int styleable_q1 = 24;
		public static int styleable_r1 = 25;
		public static int styleable_s1 = 26;
		public static int styleable_t1 = 27;
		public static int styleable_u1 = 28;
		public static int styleable_v1 = 29;
		public static int styleable_w1 = 30;
		public static int styleable_x1 = 31;
		public static int styleable_y1 = 32;
		public static int styleable_z1 = 33;
		public static int styleable_A1 = 34;
		public static int styleable_B1 = 35;
		public static int styleable_C1 = 36;
		public static int styleable_D1 = 37;
		public static int styleable_E1 = 38;
		public static int styleable_F1 = 39;
		public static int styleable_G1 = 40;
		public static int styleable_H1 = 41;
		public static int styleable_I1 = 42;
		public static int styleable_J1 = 43;
		public static int styleable_K1 = 44;
		public static int styleable_L1 = 45;
		public static int styleable_M1 = 46;
		public static int styleable_N1 = 47;
		public static int styleable_O1 = 48;
		public static int styleable_P1 = 49;
		public static int styleable_Q1 = 50;
		public static int styleable_R1 = 51;
		public static int styleable_S1 = 52;
		public static int styleable_T1 = 53;
		public static int styleable_U1 = 54;
		public static int styleable_V1 = 55;
		public static int styleable_W1 = 56;
		public static int styleable_X1 = 57;
		public static int styleable_Y1 = 58;
		public static int styleable_Z1 = 59;
		public static int styleable_a2 = 60;
		public static int styleable_b2 = 61;
		public static int styleable_c2 = 62;
		public static int styleable_d2 = 63;
		public static int styleable_e2 = 64;
		public static int styleable_f2 = 65;
		public static int styleable_g2 = 66;
		public static int styleable_h2 = 67;
		public static int styleable_i2 = 68;
		public static int styleable_j2 = 69;
		public static int styleable_k2 = 70;
		public static int styleable_l2 = 71;
		public static int styleable_m2 = 72;
		public static int styleable_n2 = 73;
		public static int styleable_o2 = 74;
		public static int styleable_p2 = 75;
		public static int styleable_q2 = 76;
		public static int styleable_r2 = 77;
		public static int styleable_s2 = 78;
		public static int styleable_t2 = 79;
		public static int styleable_u2 = 80;
		public static int styleable_v2 = 81;
		public static int styleable_w2 = 82;
		public static int styleable_x2 = 83;
		public static int styleable_y2 = 84;
		public static int styleable_z2 = 85;
		public static int styleable_A2 = 86;
		public static int styleable_B2 = 87;
		public static int styleable_C2 = 88;
		public static int styleable_D2 = 89;
		public static int styleable_E2 = 90;
		public static int styleable_F2 = 91;
		public static int styleable_G2 = 92;
		public static int styleable_H2 = 93;
		public static int styleable_I2 = 94;
		public static int styleable_J2 = 95;
		public static int styleable_K2 = 96;
		public static int styleable_L2 = 97;
		public static int styleable_M2 = 98;
		public static int styleable_N2 = 99;
		public static int styleable_O2 = 100;
		public static int styleable_P2 = 101;
		public static int styleable_Q2 = 102;
		public static int styleable_R2 = 103;
		public static int styleable_S2 = 104;
		public static int styleable_T2 = 105;
		public static int styleable_U2 = 106;
		public static int styleable_V2 = 107;
		public static int styleable_W2 = 108;
		public static int styleable_X2 = 109;
		public static int styleable_Y2 = 110;
		public static int styleable_Z2 = 111;
		public static int styleable_a3 = 112;
		public static int styleable_b3 = 113;
		public static int styleable_c3 = 114;
		public static int styleable_d3 = 115;
		public static int styleable_e3 = 116;
		public static int styleable_f3 = 117;
		public static int styleable_g3 = 118;
		public static int styleable_h3 = 119;
		public static int styleable_i3 = 120;
		public static int styleable_j3 = 121;
		public static int styleable_k3 = 122;
		public static int styleable_l3 = 123;
		public static int styleable_m3 = 124;
		public static int styleable_n3 = 125;
		public static int styleable_o3 = 126;
		/**
		 * A single index, 0, matching styleable_array_p3. Its only entry is 0x7f040037, the value
		 * of attr_M.
		 */
		public static int styleable_q3 = 0;
		/**
		 * styleable_s3 through styleable_w3 count 0 to 4, matching the five entries of
		 * styleable_array_r3. Positions 0 to 2 are top-byte 0x01 values, and positions 3 and 4 are
		 * 0x7f04 values.
		 */
		public static int styleable_s3 = 0;
		public static int styleable_t3 = 1;
		public static int styleable_u3 = 2;
		public static int styleable_v3 = 3;
		public static int styleable_w3 = 4;
		/**
		 * styleable_y3 through styleable_B3 count 0 to 3, matching the four entries of
		 * styleable_array_x3.
		 */
		public static int styleable_y3 = 0;
		public static int styleable_z3 = 1;
		public static int styleable_A3 = 2;
		public static int styleable_B3 = 3;
		/**
		 * styleable_D3 through styleable_K3 count 0 to 7, matching styleable_array_C3. Each
		 * position there equals an AttrIds field. For example, styleable_K3 (7) gives 0x7f04051e,
		 * the value of attr_R2.
		 */
		public static int styleable_D3 = 0;
		public static int styleable_E3 = 1;
		public static int styleable_F3 = 2;
		public static int styleable_G3 = 3;
		public static int styleable_H3 = 4;
		public static int styleable_I3 = 5;
		public static int styleable_J3 = 6;
		public static int styleable_K3 = 7;
		/**
		 * styleable_M3 through styleable_U3 count 0 to 8, matching the nine entries of
		 * styleable_array_L3. Position 5 gives 0x7f04017a, which is also position 11 of
		 * styleable_array_a.
		 */
		public static int styleable_M3 = 0;
		public static int styleable_N3 = 1;
		public static int styleable_O3 = 2;
		public static int styleable_P3 = 3;
		public static int styleable_Q3 = 4;
		public static int styleable_R3 = 5;
		public static int styleable_S3 = 6;
		public static int styleable_T3 = 7;
		public static int styleable_U3 = 8;
		/**
		 * styleable_W3 through styleable_Z3 count 0 to 3, matching styleable_array_V3.
		 * styleable_W3 (0) gives 0x010100b3, the same value as the single entry of
		 * styleable_array_E.
		 */
		public static int styleable_W3 = 0;
		public static int styleable_X3 = 1;
		public static int styleable_Y3 = 2;
		public static int styleable_Z3 = 3;
		/**
		 * These two indices, 0 and 1, match the two entries of styleable_array_a4.
		 */
		public static int styleable_b4 = 0;
		public static int styleable_c4 = 1;
		/**
		 * styleable_e4 through styleable_j4 count 0 to 5, matching the six entries of
		 * styleable_array_d4.
		 */
		public static int styleable_e4 = 0;
		public static int styleable_f4 = 1;
		public static int styleable_g4 = 2;
		public static int styleable_h4 = 3;
		public static int styleable_i4 = 4;
		public static int styleable_j4 = 5;
		/**
		 * styleable_l4 through styleable_H4 count 0 to 22, matching the 23 entries of
		 * styleable_array_k4. The first 13 positions hold top-byte 0x01 values. From styleable_y4
		 * (13) onward, the positions hold 0x7f04 values, starting with 0x7f040013 (attr_n).
		 */
		public static int styleable_l4 = 0;
		public static int styleable_m4 = 1;
		public static int styleable_n4 = 2;
		public static int styleable_o4 = 3;
		public static int styleable_p4 = 4;
		public static int styleable_q4 = 5;
		public static int styleable_r4 = 6;
		public static int styleable_s4 = 7;
		public static int styleable_t4 = 8;
		public static int styleable_u4 = 9;
		public static int styleable_v4 = 10;
		public static int styleable_w4 = 11;
		public static int styleable_x4 = 12;
		public static int styleable_y4 = 13;
		public static int styleable_z4 = 14;
		public static int styleable_A4 = 15;
		public static int styleable_B4 = 16;
		public static int styleable_C4 = 17;
		public static int styleable_D4 = 18;
		public static int styleable_E4 = 19;
		public static int styleable_F4 = 20;
		public static int styleable_G4 = 21;
		public static int styleable_H4 = 22;
		/**
		 * styleable_J4 through styleable_R4 count 0 to 8, matching the nine entries of
		 * styleable_array_I4.
		 */
		public static int styleable_J4 = 0;
		public static int styleable_K4 = 1;
		public static int styleable_L4 = 2;
		public static int styleable_M4 = 3;
		public static int styleable_N4 = 4;
		public static int styleable_O4 = 5;
		public static int styleable_P4 = 6;
		public static int styleable_Q4 = 7;
		public static int styleable_R4 = 8;
		/**
		 * styleable_T4 through styleable_V4 count 0 to 2, matching the three entries of
		 * styleable_array_S4.
		 */
		public static int styleable_T4 = 0;
		public static int styleable_U4 = 1;
		public static int styleable_V4 = 2;
		/**
		 * A single index, 0, matching styleable_array_W4. Its only entry is 0x7f040490, the value
		 * of attr_u2.
		 */
		public static int styleable_X4 = 0;
		/**
		 * These two indices match styleable_array_Y4, whose entries are 0x7f040398 (attr_I1) and
		 * 0x7f04039e (attr_L1).
		 */
		public static int styleable_Z4 = 0;
		public static int styleable_a5 = 1;
		/**
		 * styleable_c5 through styleable_n5 count 0 to 11, matching the twelve entries of
		 * styleable_array_b5.
		 */
		public static int styleable_c5 = 0;
		public static int styleable_d5 = 1;
		public static int styleable_e5 = 2;
		public static int styleable_f5 = 3;
		public static int styleable_g5 = 4;
		public static int styleable_h5 = 5;
		public static int styleable_i5 = 6;
		public static int styleable_j5 = 7;
		public static int styleable_k5 = 8;
		public static int styleable_l5 = 9;
		public static int styleable_m5 = 10;
		public static int styleable_n5 = 11;
		/**
		 * styleable_p5 through styleable_F5 count 0 to 16, matching the 17 entries of
		 * styleable_array_o5.
		 */
		public static int styleable_p5 = 0;
		public static int styleable_q5 = 1;
		public static int styleable_r5 = 2;
		public static int styleable_s5 = 3;
		public static int styleable_t5 = 4;
		public static int styleable_u5 = 5;
		public static int styleable_v5 = 6;
		public static int styleable_w5 = 7;
		public static int styleable_x5 = 8;
		public static int styleable_y5 = 9;
		public static int styleable_z5 = 10;
		public static int styleable_A5 = 11;
		public static int styleable_B5 = 12;
		public static int styleable_C5 = 13;
		public static int styleable_D5 = 14;
		public static int styleable_E5 = 15;
		public static int styleable_F5 = 16;
		/**
		 * styleable_H5 through styleable_L5 count 0 to 4, matching styleable_array_G5.
		 * styleable_L5 (4) gives 0x7f0403c0, the value of attr_Q1.
		 */
		public static int styleable_H5 = 0;
		public static int styleable_I5 = 1;
		public static int styleable_J5 = 2;
		public static int styleable_K5 = 3;
		public static int styleable_L5 = 4;
		/**
		 * styleable_N5 through styleable_a6 count 0 to 13, matching the 14 entries of
		 * styleable_array_M5.
		 */
		public static int styleable_N5 = 0;
		public static int styleable_O5 = 1;
		public static int styleable_P5 = 2;
		public static int styleable_Q5 = 3;
		public static int styleable_R5 = 4;
		public static int styleable_S5 = 5;
		public static int styleable_T5 = 6;
		public static int styleable_U5 = 7;
		public static int styleable_V5 = 8;
		public static int styleable_W5 = 9;
		public static int styleable_X5 = 10;
		public static int styleable_Y5 = 11;
		public static int styleable_Z5 = 12;
		public static int styleable_a6 = 13;
		/**
		 * styleable_c6 through styleable_r6 count 0 to 15, matching the 16 entries of
		 * styleable_array_b6.
		 */
		public static int styleable_c6 = 0;
		public static int styleable_d6 = 1;
		public static int styleable_e6 = 2;
		public static int styleable_f6 = 3;
		public static int styleable_g6 = 4;
		public static int styleable_h6 = 5;
		public static int styleable_i6 = 6;
		public static int styleable_j6 = 7;
		public static int styleable_k6 = 8;
		public static int styleable_l6 = 9;
		public static int styleable_m6 = 10;
		public static int styleable_n6 = 11;
		public static int styleable_o6 = 12;
		public static int styleable_p6 = 13;
		public static int styleable_q6 = 14;
		public static int styleable_r6 = 15;
		/**
		 * styleable_t6 through styleable_W6 count 0 to 29, matching the 30 entries of
		 * styleable_array_s6.
		 */
		public static int styleable_t6 = 0;
		public static int styleable_u6 = 1;
		public static int styleable_v6 = 2;
		public static int styleable_w6 = 3;
		public static int styleable_x6 = 4;
		public static int styleable_y6 = 5;
		public static int styleable_z6 = 6;
		public static int styleable_A6 = 7;
		public static int styleable_B6 = 8;
		public static int styleable_C6 = 9;
		public static int styleable_D6 = 10;
		public static int styleable_E6 = 11;
		public static int styleable_F6 = 12;
		public static int styleable_G6 = 13;
		public static int styleable_H6 = 14;
		public static int styleable_I6 = 15;
		public static int styleable_J6 = 16;
		public static int styleable_K6 = 17;
		public static int styleable_L6 = 18;
		public static int styleable_M6 = 19;
		public static int styleable_N6 = 20;
		public static int styleable_O6 = 21;
		public static int styleable_P6 = 22;
		public static int styleable_Q6 = 23;
		public static int styleable_R6 = 24;
		public static int styleable_S6 = 25;
		public static int styleable_T6 = 26;
		public static int styleable_U6 = 27;
		public static int styleable_V6 = 28;
		public static int styleable_W6 = 29;
		/**
		 * styleable_Y6 through styleable_c7 count 0 to 4, matching the five entries of
		 * styleable_array_X6.
		 */
		public static int styleable_Y6 = 0;
		public static int styleable_Z6 = 1;
		public static int styleable_a7 = 2;
		public static int styleable_b7 = 3;
		public static int styleable_c7 = 4;
		/**
		 * styleable_e7 through styleable_g7 count 0 to 2, matching styleable_array_d7.
		 * styleable_f7 and styleable_g7 give 0x7f04005c (attr_U) and 0x7f04005d (attr_V).
		 */
		public static int styleable_e7 = 0;
		public static int styleable_f7 = 1;
		public static int styleable_g7 = 2;
		/**
		 * styleable_i7 through styleable_k7 count 0 to 2, matching the three entries of
		 * styleable_array_h7.
		 */
		public static int styleable_i7 = 0;
		public static int styleable_j7 = 1;
		public static int styleable_k7 = 2;

		/**
		 * Holds 29 values, all with marker 0x7f and type byte 0x04, in ascending order. Several
		 * are shared with other arrays: 0x7f040053, 0x7f04005a, 0x7f04022a, 0x7f0404a5 and
		 * 0x7f040540 also appear in styleable_array_J, and 0x7f04012e to 0x7f040133 also appear in
		 * styleable_array_s6. Like every array here, it is one shared object reached through a
		 * static field, so a change to an element is seen by every reader.
		 */
		public static int[] styleable_array_a = {
			0x7f040053,			0x7f04005a,			0x7f04005b,			0x7f04012e,
			0x7f04012f,			0x7f040130,			0x7f040131,			0x7f040132,
			0x7f040133,			0x7f04015e,			0x7f040179,			0x7f04017a,
			0x7f0401a4,			0x7f04022a,			0x7f040231,			0x7f040239,
			0x7f04023a,			0x7f04023e,			0x7f040255,			0x7f04026e,
			0x7f0402ec,			0x7f04035a,			0x7f0403c0,			0x7f0403d4,
			0x7f0403d5,			0x7f0404a1,			0x7f0404a5,			0x7f040533,
			0x7f040540	};

		/**
		 * The single entry has top byte 0x01, not the 0x7f marker the class comment gives for this
		 * project's resources. It therefore matches no ID field in this file. The same value opens
		 * styleable_array_V3.
		 */
		public static int[] styleable_array_E = {
			0x010100b3	};

		/**
		 * One entry, again with top byte 0x01 rather than the 0x7f marker, so it has no
		 * counterpart among the ID classes above.
		 */
		public static int[] styleable_array_G = {
			0x0101013f	};

		/**
		 * The array has length 0, so no position is in range. Reading element 0 would throw
		 * ArrayIndexOutOfBoundsException, and no run of index fields here is sized for it.
		 */
		public static int[] styleable_array_I = { };

		/**
		 * Six ascending 0x7f04 entries. All except 0x7f0400f0 (attr_m0) also appear in
		 * styleable_array_a, though at different positions. For example, 0x7f04022a is position 3
		 * here and position 13 there.
		 */
		public static int[] styleable_array_J = {
			0x7f040053,			0x7f04005a,			0x7f0400f0,			0x7f04022a,
			0x7f0404a5,			0x7f040540	};

		/**
		 * Two entries, both with values defined in AttrIds: attr_Y0 and attr_j1.
		 */
		public static int[] styleable_array_Q = {
			0x7f0401be,			0x7f04025c	};

		/**
		 * Eight entries: one top-byte 0x01 value, then seven 0x7f04 values. The second entry,
		 * 0x7f04009d, falls between attr_d0 (0x7f04009c) and attr_e0 (0x7f04009e) and has no field
		 * of its own. 0x010100f2 also appears in styleable_array_h7.
		 */
		public static int[] styleable_array_T = {
			0x010100f2,			0x7f04009d,			0x7f04009e,			0x7f0402e1,
			0x7f0402e2,			0x7f040350,			0x7f040423,			0x7f040433	};

		/**
		 * Four entries. The last two, 0x7f040531 and 0x7f040532, lie between attr_X2 (0x7f04052c)
		 * and attr_Y2 (0x7f040533), so no AttrIds field names them.
		 */
		public static int[] styleable_array_c0 = {
			0x01010119,			0x7f04044e,			0x7f040531,			0x7f040532	};

		/**
		 * Four entries. Its top-byte 0x01 value, 0x01010142, is also position 2 of
		 * styleable_array_M5. The three 0x7f04 values are consecutive: 0x052a, 0x052b and 0x052c.
		 */
		public static int[] styleable_array_h0 = {
			0x01010142,			0x7f04052a,			0x7f04052b,			0x7f04052c	};

		/**
		 * Seven entries, all with top byte 0x01. The first, 0x01010034, is also the first entry of
		 * styleable_array_u0.
		 */
		public static int[] styleable_array_m0 = {
			0x01010034,			0x0101016d,			0x0101016e,			0x0101016f,
			0x01010170,			0x01010392,			0x01010393	};

		/**
		 * Holds 22 entries. After one top-byte 0x01 value come runs such as 0x7f04004c to
		 * 0x7f040050 and 0x7f040186 to 0x7f04018e, none of which AttrIds names. The last four
		 * entries (0x7f04020e, 0x7f040217, 0x7f0404db, 0x7f040512) are also the last four of
		 * styleable_array_b6.
		 */
		public static int[] styleable_array_u0 = {
			0x01010034,			0x7f04004c,			0x7f04004d,			0x7f04004e,
			0x7f04004f,			0x7f040050,			0x7f040186,			0x7f040187,
			0x7f040188,			0x7f040189,			0x7f04018b,			0x7f04018c,
			0x7f04018d,			0x7f04018e,			0x7f0401a8,			0x7f0401ed,
			0x7f04020e,			0x7f040217,			0x7f04028a,			0x7f0402da,
			0x7f0404db,			0x7f040512	};

		/**
		 * This is the largest array, with 127 entries: two with top byte 0x01, then 125 with type
		 * byte 0x04. Most of AttrIds appears here in ascending order, starting at 0x7f040006
		 * (attr_a) in position 2. Some values in between, such as 0x7f040018 and 0x7f040104, have
		 * no named field. Removing or inserting one entry would shift every later position and
		 * break the 0-to-126 index run.
		 */
		public static int[] styleable_array_R0 = {
			0x01010057,			0x010100ae,			0x7f040006,			0x7f040007,
			0x7f040008,			0x7f040009,			0x7f04000a,			0x7f04000b,
			0x7f04000c,			0x7f04000d,			0x7f04000e,			0x7f04000f,
			0x7f040010,			0x7f040011,			0x7f040012,			0x7f040014,
			0x7f040015,			0x7f040016,			0x7f040017,			0x7f040018,
			0x7f040019,			0x7f04001a,			0x7f04001b,			0x7f04001c,
			0x7f04001d,			0x7f04001e,			0x7f04001f,			0x7f040020,
			0x7f040021,			0x7f040022,			0x7f040023,			0x7f040024,
			0x7f040025,			0x7f040026,			0x7f04002b,			0x7f040030,
			0x7f040031,			0x7f040032,			0x7f040033,			0x7f04004b,
			0x7f04007e,			0x7f040096,			0x7f040097,			0x7f040098,
			0x7f040099,			0x7f04009a,			0x7f04009f,			0x7f0400a0,
			0x7f0400bb,			0x7f0400c5,			0x7f0400fd,			0x7f0400fe,
			0x7f0400ff,			0x7f040101,			0x7f040102,			0x7f040103,
			0x7f040104,			0x7f040115,			0x7f040117,			0x7f040121,
			0x7f04013d,			0x7f040170,			0x7f040175,			0x7f040176,
			0x7f04017c,			0x7f040181,			0x7f040192,			0x7f040193,
			0x7f0401a0,			0x7f0401a1,			0x7f0401a3,			0x7f040239,
			0x7f04024b,			0x7f0402dd,			0x7f0402de,			0x7f0402df,
			0x7f0402e0,			0x7f0402e3,			0x7f0402e4,			0x7f0402e5,
			0x7f0402e6,			0x7f0402e7,			0x7f0402e8,			0x7f0402e9,
			0x7f0402ea,			0x7f0402eb,			0x7f0403a1,			0x7f0403a2,
			0x7f0403a3,			0x7f0403bf,			0x7f0403c1,			0x7f0403dd,
			0x7f0403df,			0x7f0403e0,			0x7f0403e1,			0x7f040404,
			0x7f04040c,			0x7f04040e,			0x7f04040f,			0x7f040441,
			0x7f040442,			0x7f0404b5,			0x7f0404f2,			0x7f0404f4,
			0x7f0404f5,			0x7f0404f6,			0x7f0404f8,			0x7f0404f9,
			0x7f0404fa,			0x7f0404fb,			0x7f040506,			0x7f040507,
			0x7f040566,			0x7f040567,			0x7f040569,			0x7f04056a,
			0x7f040594,			0x7f0405cb,			0x7f0405cc,			0x7f0405cd,
			0x7f0405ce,			0x7f0405cf,			0x7f0405d0,			0x7f0405d1,
			0x7f0405d2,			0x7f0405d3,			0x7f0405d4	};

		/**
		 * A single entry, 0x7f040037, the value of attr_M.
		 */
		public static int[] styleable_array_p3 = {
			0x7f040037	};

		/**
		 * Five entries: three with top byte 0x01, then 0x7f040038 (attr_N) and 0x7f040286. The
		 * last lies between attr_l1 (0x026e) and attr_m1 (0x028c) and has no named field.
		 */
		public static int[] styleable_array_r3 = {
			0x010101a5,			0x0101031f,			0x01010647,			0x7f040038,
			0x7f040286	};

		/**
		 * Four entries: 0x01010107, then 0x7f04009b, 0x7f0400a1 and 0x7f0400a2. The last two are
		 * the values of attr_h0 and attr_i0.
		 */
		public static int[] styleable_array_x3 = {
			0x01010107,			0x7f04009b,			0x7f0400a1,			0x7f0400a2	};

		/**
		 * Eight entries, all of type byte 0x04, and each equals a field in AttrIds. In order they
		 * are attr_O, attr_P, attr_W, attr_p0, attr_Q0, attr_Z0, attr_o2 and attr_R2.
		 */
		public static int[] styleable_array_C3 = {
			0x7f040043,			0x7f040044,			0x7f040064,			0x7f0400fc,
			0x7f04018a,			0x7f04021f,			0x7f040440,			0x7f04051e	};

		/**
		 * Nine entries: five with top byte 0x01, then four with type byte 0x04. 0x010100c4 also
		 * appears in styleable_array_b5. 0x7f04017a (attr_M0) also appears in styleable_array_a.
		 */
		public static int[] styleable_array_L3 = {
			0x010100af,			0x010100c4,			0x01010126,			0x01010127,
			0x01010128,			0x7f04017a,			0x7f04017f,			0x7f040323,
			0x7f04041e	};

		/**
		 * Four entries, all with top byte 0x01. The first, 0x010100b3, is the same value held
		 * alone by styleable_array_E.
		 */
		public static int[] styleable_array_V3 = {
			0x010100b3,			0x010100f4,			0x010100f5,			0x01010181	};

		/**
		 * Two entries, both with top byte 0x01, whose values differ by one.
		 */
		public static int[] styleable_array_a4 = {
			0x010102ac,			0x010102ad	};

		/**
		 * Six entries, all with top byte 0x01. Five of them reappear in styleable_array_k4 at
		 * other positions: 0x010100d0 is position 1 here but position 2 there. This is why an
		 * index from one run must never be applied to another array.
		 */
		public static int[] styleable_array_d4 = {
			0x0101000e,			0x010100d0,			0x01010194,			0x010101de,
			0x010101df,			0x010101e0	};

		/**
		 * Holds 23 entries: thirteen with top byte 0x01, then ten with type byte 0x04. The 0x7f04
		 * part begins with 0x7f040013 (attr_n), 0x7f040027 (attr_F) and 0x7f040029 (attr_G).
		 * Between them sit values such as 0x7f040039 and 0x7f04012d with no named field.
		 */
		public static int[] styleable_array_k4 = {
			0x01010002,			0x0101000e,			0x010100d0,			0x01010106,
			0x01010194,			0x010101de,			0x010101df,			0x010101e1,
			0x010101e2,			0x010101e3,			0x010101e4,			0x010101e5,
			0x0101026f,			0x7f040013,			0x7f040027,			0x7f040029,
			0x7f040039,			0x7f04012d,			0x7f040245,			0x7f040246,
			0x7f04038c,			0x7f04041c,			0x7f04056c	};

		/**
		 * Nine entries: seven with top byte 0x01, then 0x7f0403d0 (attr_S1) and 0x7f04049b
		 * (attr_v2). 0x010100ae is also position 1 of styleable_array_R0.
		 */
		public static int[] styleable_array_I4 = {
			0x010100ae,			0x0101012c,			0x0101012d,			0x0101012e,
			0x0101012f,			0x01010130,			0x01010131,			0x7f0403d0,
			0x7f04049b	};

		/**
		 * Three entries. 0x01010176 is also position 1 of styleable_array_G5. The last,
		 * 0x7f040396, is the value of attr_H1.
		 */
		public static int[] styleable_array_S4 = {
			0x01010176,			0x010102c9,			0x7f040396	};

		/**
		 * A single entry, 0x7f040490, the value of attr_u2.
		 */
		public static int[] styleable_array_W4 = {
			0x7f040490	};

		/**
		 * Two entries, the values of attr_I1 and attr_L1. They are six entry codes apart: 0x0398
		 * and 0x039e.
		 */
		public static int[] styleable_array_Y4 = {
			0x7f040398,			0x7f04039e	};

		/**
		 * Twelve entries: three with top byte 0x01, then nine with type byte 0x04. Among the
		 * 0x7f04 entries, 0x7f0401e4 through 0x7f0401e8 are five consecutive values that no
		 * AttrIds field names. The last four (0x028f, 0x03f0, 0x043f, 0x0489) are attr_n1,
		 * attr_b2, attr_n2 and attr_t2.
		 */
		public static int[] styleable_array_b5 = {
			0x010100c4,			0x010100eb,			0x010100f1,			0x7f0401e4,
			0x7f0401e5,			0x7f0401e6,			0x7f0401e7,			0x7f0401e8,
			0x7f04028f,			0x7f0403f0,			0x7f04043f,			0x7f040489	};

		/**
		 * Holds 17 entries: four with top byte 0x01, then thirteen with type byte 0x04, each of
		 * which matches an AttrIds field. Examples are 0x7f0400e9 (attr_l0) and 0x7f04059a
		 * (attr_n3). 0x010100da is also position 1 of styleable_array_X6.
		 */
		public static int[] styleable_array_o5 = {
			0x010100da,			0x0101011f,			0x01010220,			0x01010264,
			0x7f0400e9,			0x7f040124,			0x7f040167,			0x7f040221,
			0x7f040247,			0x7f04028c,			0x7f0403d9,			0x7f0403da,
			0x7f040402,			0x7f040403,			0x7f0404a0,			0x7f0404ab,
			0x7f04059a	};

		/**
		 * Five entries: four with top byte 0x01, then 0x7f0403c0 (attr_Q1). The same value also
		 * appears in styleable_array_a (position 22) and styleable_array_s6 (position 17).
		 */
		public static int[] styleable_array_G5 = {
			0x010100b2,			0x01010176,			0x0101017b,			0x01010262,
			0x7f0403c0	};

		/**
		 * Holds 14 entries: three with top byte 0x01, then eleven with type byte 0x04. The latter
		 * include consecutive values 0x7f040524 to 0x7f040526 (attr_S2, attr_T2, attr_U2) and end
		 * with 0x7f04057c (attr_m3).
		 */
		public static int[] styleable_array_M5 = {
			0x01010124,			0x01010125,			0x01010142,			0x7f040422,
			0x7f040447,			0x7f0404b1,			0x7f0404b2,			0x7f0404b6,
			0x7f040524,			0x7f040525,			0x7f040526,			0x7f040574,
			0x7f04057b,			0x7f04057c	};

		/**
		 * Holds 16 entries: twelve with top byte 0x01, then four with type byte 0x04. The four
		 * 0x7f04 values (0x020e, 0x0217, 0x04db, 0x0512) are the same values that close
		 * styleable_array_u0. Of these, only 0x7f0404db has a field, attr_G2.
		 */
		public static int[] styleable_array_b6 = {
			0x01010095,			0x01010096,			0x01010097,			0x01010098,
			0x0101009a,			0x0101009b,			0x01010161,			0x01010162,
			0x01010163,			0x01010164,			0x010103ac,			0x01010585,
			0x7f04020e,			0x7f040217,			0x7f0404db,			0x7f040512	};

		/**
		 * Holds 30 entries: two with top byte 0x01, then 28 with type byte 0x04. It shares
		 * 0x7f04012e to 0x7f040133 (attr_A0 to attr_F0) with styleable_array_a. The run 0x7f040537
		 * to 0x7f04053c maps to attr_Z2 through attr_e3. 0x7f040324 has no named field.
		 */
		public static int[] styleable_array_s6 = {
			0x010100af,			0x01010140,			0x7f04009c,			0x7f0400f1,
			0x7f0400f2,			0x7f04012e,			0x7f04012f,			0x7f040130,
			0x7f040131,			0x7f040132,			0x7f040133,			0x7f0402ec,
			0x7f0402ee,			0x7f04031b,			0x7f040324,			0x7f040357,
			0x7f040358,			0x7f0403c0,			0x7f0404a1,			0x7f0404a3,
			0x7f0404a4,			0x7f040533,			0x7f040537,			0x7f040538,
			0x7f040539,			0x7f04053a,			0x7f04053b,			0x7f04053c,
			0x7f04053e,			0x7f04053f	};

		/**
		 * Five entries: 0x01010000 and 0x010100da, then 0x7f04039a (attr_J1), 0x7f04039d (attr_K1)
		 * and 0x7f04051c (attr_Q2).
		 */
		public static int[] styleable_array_X6 = {
			0x01010000,			0x010100da,			0x7f04039a,			0x7f04039d,
			0x7f04051c	};

		/**
		 * Three entries: one with top byte 0x01, then the consecutive values 0x7f04005c and
		 * 0x7f04005d, which are attr_U and attr_V.
		 */
		public static int[] styleable_array_d7 = {
			0x010100d4,			0x7f04005c,			0x7f04005d	};

		/**
		 * Three entries, all with top byte 0x01. 0x010100d0 also appears in styleable_array_d4 and
		 * styleable_array_k4. 0x010100f2 is the first entry of styleable_array_T.
		 */
		public static int[] styleable_array_h7 = {
			0x010100d0,			0x010100f2,			0x010100f3	};
	}
}
