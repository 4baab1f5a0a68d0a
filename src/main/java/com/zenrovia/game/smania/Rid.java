/*
 * Holds integer identifiers for the program's resources as public static final int constants: file
 * and script ids, animation ids, stage ids, sprite and interface image ids, scene ids and sound
 * ids. The class has no methods and no mutable state, so callers simply read each value as
 * Rid.name. Every field is a constant variable set from a literal, so javac copies its value into
 * each class that reads it, and a changed value only takes effect in classes recompiled against
 * the new one. Values repeat across name prefixes (2 is f_objscript, i_icon_dia_sm and
 * snd_btn_move), so a number alone does not tell which group it came from; the prefix does.
 */
package com.zenrovia.game.smania;

/**
 * Declared final, so no subclass can add or hide identifiers. Because every member is a
 * compile-time constant, each can serve as a case label in a switch, and javac rejects two equal
 * labels in one switch, which flags two constants of one group that share a number as soon as both
 * are used there.
 */
public final class Rid {
	/**
	 * The only negative value in the class; every other constant is zero or above, so -1 can never
	 * coincide with any identifier declared here.
	 */
	public final static int Resource_End = -1 ;
	// file ids
	public final static int f_global_scr = 0 ;
	public final static int f_anipack	= 1 ;
	public final static int f_objscript = 2 ;	
	/**
	 * The tutorial ids form their own run, 2000, 2001 and 2002, and the next unused value in it is
	 * 2003. The same three numbers are also i_bikini_c01_face_normal, face_smile and face_cry, so
	 * the prefix, not the value, separates the two groups.
	 */
	public final static int file_tut_play = 2000;
	public final static int file_tut_result = 2001;
	public final static int file_tut_edit = 2002;
	/**
	 * file_game_explain and file_game_network take 200 and 201; 200 is also the value of v_thanks.
	 */
	public final static int file_game_explain		= 200 ;
	public final static int file_game_network		= 201 ;
	/**
	 * The file_src_ constants run without gaps from 400 to 411 in declaration order, twelve ids,
	 * so the entry at position k counting from 0 at file_src_word has value 400 + k;
	 * file_src_works_cnt is the eighth, 400 + 7 = 407. A new entry appended after
	 * file_src_agree_manage would take 412. 400 is also i_card_back_largy_white.
	 */
	public final static int file_src_word			= 400 ;
	public final static int file_src_popup			= 401 ;
	public final static int file_src_etc			= 402 ;
	public final static int file_src_etc2			= 403 ;
	public final static int file_src_gameitem		= 404 ;
	public final static int file_src_gift_from		= 405 ;
	public final static int file_src_works_name		= 406 ;	
	public final static int file_src_works_cnt		= 407 ;
	public final static int file_src_mainmenu		= 408 ;
	public final static int file_src_option			= 409 ;
	public final static int file_src_agree			= 410 ;
	public final static int file_src_agree_manage	= 411 ;
	/**
	 * hero_allin is declared before the two story_ constants but numbered one above
	 * story_game_reconnect (1400). Its value 1401 is also i_ttxt_gift, and 1400 is also
	 * i_txt_skip.
	 */
	public final static int hero_allin				= 1401 ;
	/**
	 * story_reconnect_word at 1200 shares its value with i_icon_gallery.
	 */
	public final static int story_reconnect_word	= 1200 ;
	public final static int story_game_reconnect	= 1400 ;
	/**
	 * The a_ ids are grouped by hundreds: 10000-10002 for the vs and title entries, 10200 for
	 * a_btn_clr, 10400-10412 for the effect run, 10600-10601 for the damage pair and 11800 for
	 * a_bg_01. They are declared out of numeric order, with the 10600 pair and 11800 listed before
	 * the 10400 run, so scan the whole a_ list before picking a value for a new entry. a_title and
	 * a_title_en are one apart, 10001 and 10002.
	 */
	public final static int a_vs					= 10000 ;
	public final static int a_title					= 10001 ;
	public final static int a_title_en				= 10002 ;
	/**
	 * a_btn_clr is the only a_ id in the 10200 hundred.
	 */
	public final static int a_btn_clr				= 10200 ;
	/**
	 * The damage pair is consecutive, so a_damage_k = 10599 + k, giving 10601 for a_damage_2.
	 */
	public final static int a_damage_1				= 10600 ;
	public final static int a_damage_2				= 10601 ;
	/**
	 * a_bg_01 is the only a_ id in the 11800 hundred and the highest a_ value.
	 */
	public final static int a_bg_01					= 11800 ;
	/**
	 * This run covers 10400 to 10412 with each value used once, thirteen ids in declaration order,
	 * and the next unused value in it is 10413.
	 */
	public final static int a_lightning				= 10400 ;
	public final static int a_clear					= 10401 ;
	public final static int a_stage_clear			= 10402 ;
	public final static int a_eff_win				= 10403 ;
	public final static int a_lightning_no			= 10404 ;
	public final static int a_gather_light			= 10405 ;
	public final static int a_expand_light			= 10406 ;
	/**
	 * The full and short good-circle animations are adjacent, 10407 and 10408; the i_ image named
	 * i_eff_good_circle is a separate value, 1606.
	 */
	public final static int a_eff_good_circle		= 10407 ;	
	public final static int a_eff_good_circle_short	= 10408 ;
	public final static int a_playclear				= 10409 ;	
	/**
	 * The two target animations at 10410 and 10411 share their suffixes with the images
	 * i_eff_target_001_01 and i_eff_target_002_01 at 1613 and 1614.
	 */
	public final static int a_eff_target_001		= 10410 ;
	public final static int a_eff_target_002		= 10411 ;
	public final static int a_eff_win_endless		= 10412 ;	
	/**
	 * The c_ ids cover 20000 to 20039 exactly once across forty constants, eight each for bikini,
	 * breast, director, hip and pinup, but the numbering interleaves the five sets: c_pinup_01 is
	 * 20000, c_director_04 20001, c_director_06 20002. Other groups share this numbering: for
	 * every pair here the i_face_icon_ constant equals the c_ value minus 16000 (c_bikini_01 20017
	 * and i_face_icon_bikini_01 4017), and the first scene_ id of a stage equals 600 + 6 × (c_
	 * value − 20000), so 600 + 6 × 17 = 702 for scene_bikini_01_1.
	 */
	public final static int c_bikini_01				= 20017 ;
	public final static int c_bikini_02				= 20021 ;
	public final static int c_bikini_03				= 20007 ;
	public final static int c_bikini_04				= 20006 ;
	public final static int c_bikini_05				= 20011 ;
	public final static int c_bikini_06				= 20018 ;
	public final static int c_bikini_07				= 20019 ;
	public final static int c_bikini_08				= 20003 ;
	/**
	 * c_bikini_hero sits at 20200, outside the 20000-20039 run; 20200 − 16000 gives 4200, which
	 * here is i_number_yellow_small rather than a face icon, and 600 + 6 × 200 lies far past the
	 * 600-839 scene run.
	 */
	public final static int c_bikini_hero			= 20200 ;
	/**
	 * The breast stages take 20005, 20013, 20031, 20027, 20004, 20026, 20022 and 20030 for stages
	 * 01 to 08, so breast_05 (20004) is numbered before breast_01 (20005).
	 */
	public final static int c_breast_01				= 20005 ;
	public final static int c_breast_02				= 20013 ;
	public final static int c_breast_03				= 20031 ;
	public final static int c_breast_04				= 20027 ;
	public final static int c_breast_05				= 20004 ;
	public final static int c_breast_06				= 20026 ;
	public final static int c_breast_07				= 20022 ;
	public final static int c_breast_08				= 20030 ;
	/**
	 * The director stages are numbered 20024, 20010, 20015, 20001, 20016, 20002, 20009 and 20020
	 * for stages 01 to 08; c_director_04 at 20001 yields the scene block 600 + 6 × 1 = 606.
	 */
	public final static int c_director_01			= 20024 ;
	public final static int c_director_02			= 20010 ;
	public final static int c_director_03			= 20015 ;
	public final static int c_director_04			= 20001 ;
	public final static int c_director_05			= 20016 ;
	public final static int c_director_06			= 20002 ;
	public final static int c_director_07			= 20009 ;
	public final static int c_director_08			= 20020 ;
	/**
	 * The hip stages take the top eight values, 20032 to 20039, and are the only set whose c_ ids
	 * form one contiguous block; their i_bg_hip_ constants likewise fill 1832 to 1839 and their
	 * scene_ ids fill 792 to 839.
	 */
	public final static int c_hip_01				= 20032 ;
	public final static int c_hip_02				= 20037 ;
	public final static int c_hip_03				= 20039 ;
	public final static int c_hip_04				= 20035 ;
	public final static int c_hip_05				= 20038 ;
	public final static int c_hip_06				= 20033 ;
	public final static int c_hip_07				= 20034 ;
	public final static int c_hip_08				= 20036 ;
	/**
	 * c_pinup_01 holds the lowest c_ value, 20000, so it lines up with the lowest face icon, 4000,
	 * and the lowest scene id, 600 + 6 × 0 = 600.
	 */
	public final static int c_pinup_01				= 20000 ;
	public final static int c_pinup_02				= 20023 ;
	public final static int c_pinup_03				= 20028 ;
	public final static int c_pinup_04				= 20025 ;
	public final static int c_pinup_05				= 20008 ;
	public final static int c_pinup_06				= 20012 ;
	public final static int c_pinup_07				= 20014 ;
	public final static int c_pinup_08				= 20029 ;
	/**
	 * The small i_ ids fill 0 to 42 with each value used once, forty-three constants, but they are
	 * declared in several places and out of order: i_card_mark (5) precedes i_pz_icon_star (3), 14
	 * and 15 appear further down, and 16 to 42 come later still, with i_block_select (41) placed
	 * between 33 and 34. The next unused value in this run is 43; check every later declaration
	 * before taking it.
	 */
	public final static int i_pz_ui_icon_dia		= 0 ;
	public final static int i_icon_dia_mid			= 1 ;
	public final static int i_icon_dia_sm			= 2 ;
	public final static int i_card_mark				= 5 ;
	public final static int i_pz_icon_star			= 3 ;
	public final static int i_result_clearbonus 	= 4 ;
	public final static int i_title_bandbar			= 9 ;
	public final static int i_txt_btn_comm_en		= 7 ;
	/**
	 * i_ui_option_frame (4400) opens the 4400-4424 run whose other members are declared much
	 * further down; here it sits between i_txt_btn_comm_en (7) and i_lock_icon_sm (6).
	 */
	public final static int i_ui_option_frame		= 4400 ;
	public final static int i_lock_icon_sm			= 6 ;
	public final static int i_pz_ui_topboard		= 8 ;
	public final static int i_popup_messagebox_obj	= 10 ;
	public final static int i_entergame_popup		= 11 ;
	public final static int i_entergame_popup_obj	= 12 ;
	public final static int i_mgame_select_rect		= 13 ;
	/**
	 * The button ids fill 1000 to 1011 once each, twelve values, declared out of order: i_btn_comm
	 * comes first at 1002, i_btn_return third at 1000, and i_btn_pause (1011) before
	 * i_btn_stageplay (1010). The next unused value is 1012. 1000 and 1001 are also
	 * scene_bikini_prol and scene_bikini_epil.
	 */
	public final static int i_btn_comm				= 1002 ;
	public final static int i_btn_shop_plus			= 1001 ;
	public final static int i_btn_return			= 1000 ;
	public final static int i_btn_small_x			= 1003 ;
	public final static int i_btn_back				= 1004 ;
	public final static int i_btn_skip				= 1006 ;
	public final static int i_btn_reward			= 1005 ;
	public final static int i_btn_flower			= 1007 ;
	public final static int i_btn_x_light			= 1008 ;
	public final static int i_btn_pageup			= 1009 ;
	public final static int i_btn_pause				= 1011 ;
	public final static int i_btn_stageplay			= 1010 ;
	/**
	 * The effect images run 1600 to 1614 in declaration order with no gaps, fifteen values, so a
	 * new one appended after i_eff_target_002_01 would take 1615.
	 */
	public final static int i_eff_light_paticle_largy = 1600 ;
	public final static int i_eff_light_paticle_middle = 1601 ;
	public final static int i_eff_spot_light_red	= 1602 ;
	public final static int i_eff_lightning_1		= 1603 ;
	public final static int i_eff_backlight			= 1604 ;
	public final static int i_eff_tear				= 1605 ;
	public final static int i_eff_good_circle		= 1606 ;
	public final static int i_eff_gather_light		= 1607 ;
	public final static int i_eff_damage1			= 1608 ;
	public final static int i_eff_damage2			= 1609 ;
	public final static int i_vs03					= 1610 ;
	public final static int i_eff_txt_stageclear	= 1611 ;
	public final static int i_txt_success			= 1612 ;
	public final static int i_eff_target_001_01		= 1613 ;
	public final static int i_eff_target_002_01		= 1614 ;
	/**
	 * These two return to the small 0-42 run, with i_result_popup (15) declared before
	 * i_num_btn_stage (14).
	 */
	public final static int i_result_popup			= 15 ;
	public final static int i_num_btn_stage			= 14 ;
	/**
	 * Each white card back sits one below a card run: the large back is 400 and i_pic_card_ starts
	 * at 401; the small back is 600 and i_char_card_ starts at 601. 600 is also scene_pinup_01_1
	 * and 400 is also file_src_word.
	 */
	public final static int i_card_back_sm_white	= 600 ;
	public final static int i_card_back_largy_white	= 400 ;
	/**
	 * The i_pic_card_ ids run without gaps from 401 to 483, eighty-three values in three series:
	 * 001-003 take 400 + n, 0001-0040 take 403 + n, and 1001-1040 take 443 + (n − 1000). For
	 * example i_pic_card_0017 is 403 + 17 = 420 and i_pic_card_1025 is 443 + 25 = 468.
	 */
	public final static int i_pic_card_001			= 401 ;
	public final static int i_pic_card_002			= 402 ;
	public final static int i_pic_card_003			= 403 ;
	public final static int i_pic_card_0001			= 404 ;
	public final static int i_pic_card_0002			= 405 ;
	public final static int i_pic_card_0003			= 406 ;
	public final static int i_pic_card_0004			= 407 ;
	public final static int i_pic_card_0005			= 408 ;
	public final static int i_pic_card_0006			= 409 ;
	public final static int i_pic_card_0007			= 410 ;
	public final static int i_pic_card_0008			= 411 ;
	public final static int i_pic_card_0009			= 412 ;
	public final static int i_pic_card_0010			= 413 ;
	public final static int i_pic_card_0011			= 414 ;
	public final static int i_pic_card_0012			= 415 ;
	public final static int i_pic_card_0013			= 416 ;
	public final static int i_pic_card_0014			= 417 ;
	public final static int i_pic_card_0015			= 418 ;
	public final static int i_pic_card_0016			= 419 ;
	public final static int i_pic_card_0017			= 420 ;
	public final static int i_pic_card_0018			= 421 ;
	public final static int i_pic_card_0019			= 422 ;
	public final static int i_pic_card_0020			= 423 ;
	public final static int i_pic_card_0021			= 424 ;
	public final static int i_pic_card_0022			= 425 ;
	public final static int i_pic_card_0023			= 426 ;
	public final static int i_pic_card_0024			= 427 ;
	public final static int i_pic_card_0025			= 428 ;
	public final static int i_pic_card_0026			= 429 ;
	public final static int i_pic_card_0027			= 430 ;
	public final static int i_pic_card_0028			= 431 ;
	public final static int i_pic_card_0029			= 432 ;
	public final static int i_pic_card_0030			= 433 ;
	public final static int i_pic_card_0031			= 434 ;
	public final static int i_pic_card_0032			= 435 ;
	public final static int i_pic_card_0033			= 436 ;
	public final static int i_pic_card_0034			= 437 ;
	public final static int i_pic_card_0035			= 438 ;
	public final static int i_pic_card_0036			= 439 ;
	public final static int i_pic_card_0037			= 440 ;
	public final static int i_pic_card_0038			= 441 ;
	public final static int i_pic_card_0039			= 442 ;
	public final static int i_pic_card_0040			= 443 ;	
	/**
	 * The 1001 series starts right after i_pic_card_0040 (443) at 444, so a 0041 entry could not
	 * take the next value without repeating i_pic_card_1001; a further card needs a value outside
	 * 401-483, and 484 is unused in this class.
	 */
	public final static int i_pic_card_1001			= 444 ;
	public final static int i_pic_card_1002			= 445 ;
	public final static int i_pic_card_1003			= 446 ;
	public final static int i_pic_card_1004			= 447 ;
	public final static int i_pic_card_1005			= 448 ;
	public final static int i_pic_card_1006			= 449 ;
	public final static int i_pic_card_1007			= 450 ;
	public final static int i_pic_card_1008			= 451 ;
	public final static int i_pic_card_1009			= 452 ;
	public final static int i_pic_card_1010			= 453 ;
	public final static int i_pic_card_1011			= 454 ;
	public final static int i_pic_card_1012			= 455 ;
	public final static int i_pic_card_1013			= 456 ;
	public final static int i_pic_card_1014			= 457 ;
	public final static int i_pic_card_1015			= 458 ;
	public final static int i_pic_card_1016			= 459 ;
	public final static int i_pic_card_1017			= 460 ;
	public final static int i_pic_card_1018			= 461 ;
	public final static int i_pic_card_1019			= 462 ;
	public final static int i_pic_card_1020			= 463 ;
	public final static int i_pic_card_1021			= 464 ;
	public final static int i_pic_card_1022			= 465 ;
	public final static int i_pic_card_1023			= 466 ;
	public final static int i_pic_card_1024			= 467 ;
	public final static int i_pic_card_1025			= 468 ;
	public final static int i_pic_card_1026			= 469 ;
	public final static int i_pic_card_1027			= 470 ;
	public final static int i_pic_card_1028			= 471 ;
	public final static int i_pic_card_1029			= 472 ;
	public final static int i_pic_card_1030			= 473 ;
	public final static int i_pic_card_1031			= 474 ;
	public final static int i_pic_card_1032			= 475 ;
	public final static int i_pic_card_1033			= 476 ;
	public final static int i_pic_card_1034			= 477 ;
	public final static int i_pic_card_1035			= 478 ;
	public final static int i_pic_card_1036			= 479 ;
	public final static int i_pic_card_1037			= 480 ;
	public final static int i_pic_card_1038			= 481 ;
	public final static int i_pic_card_1039			= 482 ;
	public final static int i_pic_card_1040			= 483 ;
	/**
	 * Every i_char_card_ constant equals the i_pic_card_ constant with the same suffix plus 200:
	 * i_char_card_001 is 601 = 401 + 200 and i_char_card_0040 is 643 = 443 + 200. The run
	 * therefore fills 601 to 683, and a card added to one list keeps that pairing only if the
	 * other list gets the value offset by 200.
	 */
	public final static int i_char_card_001			= 601 ;
	public final static int i_char_card_002			= 602 ;
	public final static int i_char_card_003			= 603 ;
	public final static int i_char_card_0001		= 604 ;
	public final static int i_char_card_0002		= 605 ;
	public final static int i_char_card_0003		= 606 ;
	public final static int i_char_card_0004		= 607 ;
	public final static int i_char_card_0005		= 608 ;
	public final static int i_char_card_0006		= 609 ;
	public final static int i_char_card_0007		= 610 ;
	public final static int i_char_card_0008		= 611 ;
	public final static int i_char_card_0009		= 612 ;
	public final static int i_char_card_0010		= 613 ;
	public final static int i_char_card_0011		= 614 ;
	public final static int i_char_card_0012		= 615 ;
	public final static int i_char_card_0013		= 616 ;
	public final static int i_char_card_0014		= 617 ;
	public final static int i_char_card_0015		= 618 ;
	public final static int i_char_card_0016		= 619 ;
	public final static int i_char_card_0017		= 620 ;
	public final static int i_char_card_0018		= 621 ;
	public final static int i_char_card_0019		= 622 ;
	public final static int i_char_card_0020		= 623 ;
	public final static int i_char_card_0021		= 624 ;
	public final static int i_char_card_0022		= 625 ;
	public final static int i_char_card_0023		= 626 ;
	public final static int i_char_card_0024		= 627 ;
	public final static int i_char_card_0025		= 628 ;
	public final static int i_char_card_0026		= 629 ;
	public final static int i_char_card_0027		= 630 ;
	public final static int i_char_card_0028		= 631 ;
	public final static int i_char_card_0029		= 632 ;
	public final static int i_char_card_0030		= 633 ;
	public final static int i_char_card_0031		= 634 ;
	public final static int i_char_card_0032		= 635 ;
	public final static int i_char_card_0033		= 636 ;
	public final static int i_char_card_0034		= 637 ;
	public final static int i_char_card_0035		= 638 ;
	public final static int i_char_card_0036		= 639 ;
	public final static int i_char_card_0037		= 640 ;
	public final static int i_char_card_0038		= 641 ;
	public final static int i_char_card_0039		= 642 ;
	public final static int i_char_card_0040		= 643 ;
	/**
	 * i_char_card_1001 is 644 = 444 + 200, so the offset carries across the series boundary; the
	 * last entry, i_char_card_1040, is 683.
	 */
	public final static int i_char_card_1001		= 644 ;
	public final static int i_char_card_1002		= 645 ;
	public final static int i_char_card_1003		= 646 ;
	public final static int i_char_card_1004		= 647 ;
	public final static int i_char_card_1005		= 648 ;
	public final static int i_char_card_1006		= 649 ;
	public final static int i_char_card_1007		= 650 ;
	public final static int i_char_card_1008		= 651 ;
	public final static int i_char_card_1009		= 652 ;
	public final static int i_char_card_1010		= 653 ;
	public final static int i_char_card_1011		= 654 ;
	public final static int i_char_card_1012		= 655 ;
	public final static int i_char_card_1013		= 656 ;
	public final static int i_char_card_1014		= 657 ;
	public final static int i_char_card_1015		= 658 ;
	public final static int i_char_card_1016		= 659 ;
	public final static int i_char_card_1017		= 660 ;
	public final static int i_char_card_1018		= 661 ;
	public final static int i_char_card_1019		= 662 ;
	public final static int i_char_card_1020		= 663 ;
	public final static int i_char_card_1021		= 664 ;
	public final static int i_char_card_1022		= 665 ;
	public final static int i_char_card_1023		= 666 ;
	public final static int i_char_card_1024		= 667 ;
	public final static int i_char_card_1025		= 668 ;
	public final static int i_char_card_1026		= 669 ;
	public final static int i_char_card_1027		= 670 ;
	public final static int i_char_card_1028		= 671 ;
	public final static int i_char_card_1029		= 672 ;
	public final static int i_char_card_1030		= 673 ;
	public final static int i_char_card_1031		= 674 ;
	public final static int i_char_card_1032		= 675 ;
	public final static int i_char_card_1033		= 676 ;
	public final static int i_char_card_1034		= 677 ;
	public final static int i_char_card_1035		= 678 ;
	public final static int i_char_card_1036		= 679 ;
	public final static int i_char_card_1037		= 680 ;
	public final static int i_char_card_1038		= 681 ;
	public final static int i_char_card_1039		= 682 ;
	public final static int i_char_card_1040		= 683 ;
	/**
	 * The i_ ids 800 to 818 are each used once, nineteen values, declared out of order:
	 * i_poker_card (800) appears after several higher ones, and the clover shapes are listed as
	 * 815, 814, 813, 816. The next unused value in this run is 819.
	 */
	public final static int i_sol_place_a			= 801 ;
	public final static int i_pic_shape_clover		= 815 ;
	public final static int i_card_shape_clover		= 814 ;
	public final static int i_card_shape_outline_clover = 813 ;
	public final static int i_card_shape_center_clover = 816 ;
	public final static int i_sol_item_back			= 802 ;
	public final static int i_poker_card			= 800 ;
	public final static int i_sol_board_ui			= 803 ;
	public final static int i_num_movetime			= 804 ;
	public final static int i_num_item_sm			= 805 ;
	public final static int i_sol_condition_icon	= 806 ;
	public final static int i_sol_cardsel_board		= 807 ;
	/**
	 * In the j group the outline variants take the lower numbers: 809 and 810 for the black and
	 * red outlines, 811 and 812 for the plain black and red words, with i_card_mark_j_clover just
	 * below at 808.
	 */
	public final static int i_card_mark_j_clover	= 808 ;
	public final static int i_card_word_black_j		= 811 ;
	public final static int i_card_word_black_outline_j = 809 ;
	public final static int i_card_word_red_j		= 812 ;
	public final static int i_card_word_red_outline_j = 810 ;
	/**
	 * i_card_back_sm_back (817) and i_char_card_dumy01 (818) close the 800-818 run; 818 lies
	 * outside the 601-683 i_char_card_ run even though the name begins the same way.
	 */
	public final static int i_card_back_sm_back		= 817 ;
	public final static int i_char_card_dumy01		= 818 ;	
	/**
	 * The i_char_NN ids run 3800 to 3839 in declaration order, so i_char_NN = 3799 + NN;
	 * i_char_20, for example, is 3799 + 20 = 3819, and a forty-first entry would take 3840.
	 */
	public final static int i_char_01				= 3800 ;
	public final static int i_char_02				= 3801 ;
	public final static int i_char_03				= 3802 ;
	public final static int i_char_04				= 3803 ;
	public final static int i_char_05				= 3804 ;
	public final static int i_char_06				= 3805 ;
	public final static int i_char_07				= 3806 ;
	public final static int i_char_08				= 3807 ;
	public final static int i_char_09				= 3808 ;
	public final static int i_char_10				= 3809 ;
	public final static int i_char_11				= 3810 ;
	public final static int i_char_12				= 3811 ;
	public final static int i_char_13				= 3812 ;
	public final static int i_char_14				= 3813 ;
	public final static int i_char_15				= 3814 ;
	public final static int i_char_16				= 3815 ;
	public final static int i_char_17				= 3816 ;
	public final static int i_char_18				= 3817 ;
	public final static int i_char_19				= 3818 ;
	public final static int i_char_20				= 3819 ;
	public final static int i_char_21				= 3820 ;
	public final static int i_char_22				= 3821 ;
	public final static int i_char_23				= 3822 ;
	public final static int i_char_24				= 3823 ;
	public final static int i_char_25				= 3824 ;
	public final static int i_char_26				= 3825 ;
	public final static int i_char_27				= 3826 ;
	public final static int i_char_28				= 3827 ;
	public final static int i_char_29				= 3828 ;
	public final static int i_char_30				= 3829 ;
	public final static int i_char_31				= 3830 ;
	public final static int i_char_32				= 3831 ;
	public final static int i_char_33				= 3832 ;
	public final static int i_char_34				= 3833 ;
	public final static int i_char_35				= 3834 ;
	public final static int i_char_36				= 3835 ;
	public final static int i_char_37				= 3836 ;
	public final static int i_char_38				= 3837 ;
	public final static int i_char_39				= 3838 ;
	public final static int i_char_40				= 3839 ;	
	/**
	 * Back in the small run: 18 to 33 follow in declaration order, one per constant, after the
	 * 0-15 entries declared higher up.
	 */
	public final static int i_prepare_inner			= 18 ;
	public final static int i_result_gage			= 19 ;
	public final static int i_result_star			= 20 ;
	public final static int i_result_star_frame		= 21 ;
	public final static int i_popup_gamemenu		= 22 ;
	public final static int i_gamemenu_bar			= 23 ;
	public final static int i_works_gage			= 24 ;
	public final static int i_reward_popup			= 25 ;
	public final static int i_stone_popup_back		= 26 ;
	public final static int i_coin_scene			= 27 ;
	public final static int i_main_bottom_trans		= 28 ;
	public final static int i_menu_listbar			= 29 ;
	public final static int i_menu_stagebar			= 30 ;
	public final static int i_stage_gage			= 31 ;
	public final static int i_star_gage				= 32 ;
	public final static int i_pz_ui_bottomboard		= 33 ;
	/**
	 * Declared between the 33 and 34 entries but valued 41, the slot between i_board_turn_gage
	 * (40) and i_stage_bonus_gage (42).
	 */
	public final static int i_block_select			= 41 ;
	public final static int i_woman_heart1_1		= 34 ;
	public final static int i_woman_heart2_1		= 35 ;
	public final static int i_mm_arrow_left			= 36 ;
	public final static int i_playeff_blue_up		= 37 ;
	public final static int i_playeff_lighting		= 38 ;
	public final static int i_txt_eff_stars			= 39 ;
	public final static int i_board_turn_gage		= 40 ;
	/**
	 * i_item_check_circle (16) and, further down, i_item_check_num (17) fill the two values
	 * between i_result_popup (15) and i_prepare_inner (18).
	 */
	public final static int i_item_check_circle		= 16 ;	
	public final static int i_stage_bonus_gage		= 42 ;
	/**
	 * The 1200 run holds fourteen ids, 1200 to 1213, in declaration order, with i_item_check_num
	 * (17) declared in the middle of them; the next unused value is 1214. i_icon_gallery at 1200
	 * shares its value with story_reconnect_word.
	 */
	public final static int i_icon_gallery			= 1200 ;
	public final static int i_icon_complete			= 1201 ;
	public final static int i_cursor_finger			= 1202 ;
	public final static int i_star_icon_yellow		= 1203 ;
	public final static int i_rank_icon_1			= 1204 ;
	public final static int i_icon_question_balloon	= 1205 ;
	public final static int i_icon_sale				= 1206 ;
	public final static int i_item_popup			= 1207 ;
	public final static int i_item_gold				= 1208 ;
	public final static int i_item_flower			= 1209 ;
	public final static int i_item_obj				= 1210 ;
	public final static int i_ui_strip_step			= 1211 ;
	public final static int i_icon_strip_step_num	= 1212 ;
	public final static int i_icon_gallery_empty	= 1213 ;
	public final static int i_item_check_num		= 17 ;	
	/**
	 * The number images run 4200 to 4217 in declaration order, eighteen values, so the next unused
	 * one is 4218.
	 */
	public final static int i_number_yellow_small	= 4200 ;
	public final static int i_number_chip_middle	= 4201 ;
	public final static int i_number_combo			= 4202 ;
	public final static int i_number_combo_2		= 4203 ;
	public final static int i_number_play_turn		= 4204 ;
	public final static int i_number_money			= 4205 ;
	public final static int i_number_game_score		= 4206 ;
	public final static int i_number_scope			= 4207 ;
	public final static int i_number_chip_small		= 4208 ;
	public final static int i_number_yellow_aura	= 4209 ;
	public final static int i_number_gamescore		= 4210 ;
	public final static int i_number_sale			= 4211 ;
	public final static int i_number_score_largy	= 4212 ;
	public final static int i_number_power			= 4213 ;
	public final static int i_number_yellow_largy	= 4214 ;
	public final static int i_number_level			= 4215 ;
	public final static int i_number_itempack		= 4216 ;
	public final static int i_number_stage_big		= 4217 ;
	/**
	 * i_shell_rect (4401) and i_ui_pannel_upper (4408) start the bulk of the 4400-4424 run; 4409
	 * to 4424 follow in order, while 4402 to 4407 are declared after them.
	 */
	public final static int i_shell_rect			= 4401 ;	
	public final static int i_ui_pannel_upper		= 4408 ;
	public final static int i_order_dot				= 4409 ;
	public final static int i_display_line_notice	= 4410 ;
	public final static int i_mark_ball_sm			= 4411 ;
	public final static int i_arrow_left_light_sm	= 4412 ;
	public final static int i_clear_stage_baloon	= 4413 ;
	public final static int i_speech_balloon		= 4414 ;
	public final static int i_finger_icon			= 4415 ;
	public final static int i_speaker_eff_circle	= 4416 ;
	public final static int i_board_mainmenu		= 4417 ;
	public final static int i_baloon_green			= 4418 ;
	public final static int i_wood_common_popup		= 4419 ;
	public final static int i_wood_common_listbar	= 4420 ;
	public final static int i_round_line_rect		= 4421 ;
	public final static int i_checkbox_box			= 4422 ;
	public final static int i_ui_speech_deco_top	= 4423 ;
	public final static int i_check_circle			= 4424 ;
	/**
	 * These five are declared in descending order, 4406 down to 4402, and i_light_line_horz (4407)
	 * comes last of all, so the run 4400-4424 is only complete once every scattered line is
	 * counted; the next unused value is 4425.
	 */
	public final static int i_speech_next_mark		= 4406 ;
	public final static int i_popup_warn			= 4405 ;
	public final static int i_key_rock				= 4404 ;
	public final static int i_common_interface		= 4403 ;
	public final static int i_arrow_horz_yellow		= 4402 ;
	/**
	 * The logo and i_use_degree_icon share the 5400 hundred (5400, 5401), while the slide bar
	 * stands alone at 5600.
	 */
	public final static int i_logo_company			= 5400 ;
	public final static int i_slidebar_virt			= 5600 ;
	public final static int i_use_degree_icon		= 5401 ;
	/**
	 * The three text images take 1400 to 1402; 1400 is also story_game_reconnect and 1401 also
	 * hero_allin.
	 */
	public final static int i_txt_skip				= 1400 ;
	public final static int i_ttxt_gift				= 1401 ;
	public final static int i_ttxt_rank				= 1402 ;
	/**
	 * This closes the 4400-4424 run at 4407, the one value that the descending list above stops
	 * short of.
	 */
	public final static int i_light_line_horz		= 4407 ;

	/**
	 * The bikini sprite constants span 2000 to 2182: the stage blocks are declared from c08 down
	 * to c01 but numbered upward, c01 from 2000, c02 from 2024 and so on to c08 at 2155-2176, then
	 * the hero parts at 2177-2182. Each i_bg_ value belongs to the separate 1800-1839 run;
	 * i_bg_bikini_8 (1803) equals c_bikini_08 (20003) minus 18200, and every bikini background
	 * here keeps that offset.
	 */
	public final static int i_bg_bikini_8 			= 1803 ;  //bikini st8
	/**
	 * In each stage block the six face ids are consecutive from face_normal in the order normal,
	 * smile, cry, shame, excite, arouse; for c08 that is 2155 to 2160. The part ids follow the
	 * faces, here body 2161, bra 2162, panty 2163 and dress 2164, but the order of the later parts
	 * differs from block to block, so read each constant rather than adding offsets.
	 */
	public final static int i_bikini_c08_panty		= 2163 ;
	public final static int i_bikini_c08_bra		= 2162 ;
	public final static int i_bikini_c08_dress		= 2164 ;
	public final static int i_bikini_c08_skirt		= 2165 ;
	/**
	 * Each a01, a02 and a03 group in this block pairs a frame id ending _01 with body-part ids
	 * just below it: a01_body is 2167 and a01_01 is 2168, and a02 uses lowbody 2169, upbody 2170
	 * and a02_01 2171.
	 */
	public final static int i_bikini_c08_a01_01		= 2168 ;
	public final static int i_bikini_c08_a01_body	= 2167 ;
	public final static int i_bikini_c08_a02_01		= 2171 ;
	public final static int i_bikini_c08_a02_lowbody = 2169 ;
	public final static int i_bikini_c08_a02_upbody = 2170 ;
	public final static int i_bikini_c08_a03_01		= 2173 ;
	public final static int i_bikini_c08_a03_lowbody = 2172 ;
	public final static int i_bikini_c08_body		= 2161 ;
	public final static int i_bikini_c08_face_arouse = 2160 ;
	public final static int i_bikini_c08_face_cry	= 2157 ;
	public final static int i_bikini_c08_face_excite = 2159 ;
	public final static int i_bikini_c08_face_normal = 2155 ;
	public final static int i_bikini_c08_face_shame = 2158 ;
	public final static int i_bikini_c08_face_smile	= 2156 ;
	public final static int i_bikini_c08_finger_part = 2166 ;
	public final static int i_bikini_c08_foot_part	= 2174 ;
	public final static int i_bikini_c08_genital	= 2176 ;
	public final static int i_bikini_c08_nipple		= 2175 ;
	/**
	 * The c07 block spans 2135 to 2154: faces 2135-2140, body 2141, then the three body/frame
	 * pairs take 2147 to 2152 with each body id one below its frame.
	 */
	public final static int i_bg_bikini_7 			= 1819 ;  //bikini st7
	public final static int i_bikini_c07_a01_01		= 2148 ;
	public final static int i_bikini_c07_a01_body	= 2147 ;
	public final static int i_bikini_c07_a02_01		= 2150 ;
	public final static int i_bikini_c07_a02_body	= 2149 ;
	public final static int i_bikini_c07_a03_01		= 2152 ;
	public final static int i_bikini_c07_a03_body	= 2151 ;
	public final static int i_bikini_c07_body		= 2141 ;
	public final static int i_bikini_c07_bra		= 2142 ;
	public final static int i_bikini_c07_dress		= 2144 ;
	public final static int i_bikini_c07_face_arouse = 2140 ;
	public final static int i_bikini_c07_face_cry	= 2137 ;
	public final static int i_bikini_c07_face_excite	= 2139 ;
	public final static int i_bikini_c07_face_normal	= 2135 ;
	public final static int i_bikini_c07_face_shame	= 2138 ;
	public final static int i_bikini_c07_face_smile	= 2136 ;
	public final static int i_bikini_c07_genital	= 2154 ;
	public final static int i_bikini_c07_nipple		= 2153 ;
	public final static int i_bikini_c07_panty		= 2143 ;
	public final static int i_bikini_c07_skirt		= 2145 ;
	public final static int i_bikini_c07_water		= 2146 ;

	/**
	 * The c06 block spans 2112 to 2134; its a01 and a02 part ids carry the names 01_lowbody,
	 * 01_upbody and 02_lowbody (2127, 2128, 2130), which sit directly below their frames a01_01
	 * (2129) and a02_01 (2131).
	 */
	public final static int i_bg_bikini_6 			= 1818 ;  //bikini st6
	public final static int i_bikini_c06_a01_01		= 2129 ;
	public final static int i_bikini_c06_01_lowbody	= 2127 ;
	public final static int i_bikini_c06_01_upbody	= 2128 ;
	public final static int i_bikini_c06_02_lowbody	= 2130 ;
	public final static int i_bikini_c06_a02_01		= 2131 ;
	public final static int i_bikini_c06_a03_01		= 2133 ;
	public final static int i_bikini_c06_a03_lowbody = 2132 ;
	public final static int i_bikini_c06_bench		= 2123 ;
	public final static int i_bikini_c06_body		= 2118 ;
	public final static int i_bikini_c06_bra		= 2119 ;
	public final static int i_bikini_c06_dress_down = 2122 ;
	public final static int i_bikini_c06_dress_up	= 2121 ;
	public final static int i_bikini_c06_face_arouse = 2117 ;
	public final static int i_bikini_c06_face_cry	= 2114 ;
	public final static int i_bikini_c06_face_excite = 2116 ;
	public final static int i_bikini_c06_face_normal = 2112 ;
	public final static int i_bikini_c06_face_shame = 2115 ;
	public final static int i_bikini_c06_face_smile	= 2113 ;
	public final static int i_bikini_c06_finger		= 2125 ;
	public final static int i_bikini_c06_leg_part	= 2126 ;
	public final static int i_bikini_c06_nipple		= 2134 ;
	public final static int i_bikini_c06_panty		= 2120 ;
	public final static int i_bikini_c06_wine		= 2124 ;

	/**
	 * The c05 block spans 2091 to 2111; its a01 frame is named a01_05 (2104) and sits one above
	 * a01_body (2103), the place a01_01 takes in the other blocks.
	 */
	public final static int i_bg_bikini_5 			= 1811 ; //bikini st5
	public final static int i_bikini_c05_a01_05		= 2104 ;
	public final static int i_bikini_c05_a01_body	= 2103 ;
	public final static int i_bikini_c05_a02_01		= 2107 ;
	public final static int i_bikini_c05_a02_lowbody = 2105 ;
	public final static int i_bikini_c05_a02_upbody = 2106 ;
	public final static int i_bikini_c05_a03_01		= 2110 ;
	public final static int i_bikini_c05_a03_lowbody = 2108 ;
	public final static int i_bikini_c05_a03_upbody = 2109 ;
	public final static int i_bikini_c05_body		= 2097 ;
	public final static int i_bikini_c05_bra		= 2098 ;
	public final static int i_bikini_c05_dress		= 2100 ;
	public final static int i_bikini_c05_face_arouse = 2096 ;
	public final static int i_bikini_c05_face_cry	= 2093 ;
	public final static int i_bikini_c05_face_excite = 2095 ;
	public final static int i_bikini_c05_face_normal = 2091 ;
	public final static int i_bikini_c05_face_shame = 2094 ;
	public final static int i_bikini_c05_face_smile	= 2092 ;
	public final static int i_bikini_c05_hand		= 2102 ;
	public final static int i_bikini_c05_nipple		= 2111 ;
	public final static int i_bikini_c05_panty		= 2099 ;
	public final static int i_bikini_c05_skirt		= 2101 ;

	/**
	 * The c04 block spans 2068 to 2090; dress_sweat (2078) follows the dress id (2077) directly.
	 */
	public final static int i_bg_bikini_4 			= 1806 ;  //bikini st4
	public final static int i_bikini_c04_a01_01		= 2082 ;
	public final static int i_bikini_c04_a01_body	= 2081 ;
	public final static int i_bikini_c04_a02_01		= 2085 ;
	public final static int i_bikini_c04_a02_lowbody = 2083 ;
	public final static int i_bikini_c04_a02_upbody = 2084 ;
	public final static int i_bikini_c04_a03_01		= 2088 ;
	public final static int i_bikini_c04_a03_lowbody = 2086 ;
	public final static int i_bikini_c04_a03_upbody = 2087 ;
	public final static int i_bikini_c04_body		= 2074 ;
	public final static int i_bikini_c04_bra		= 2075 ;
	public final static int i_bikini_c04_dress		= 2077 ;
	public final static int i_bikini_c04_dress_sweat = 2078 ;
	public final static int i_bikini_c04_face_arouse = 2073 ;
	public final static int i_bikini_c04_face_cry	= 2070 ;
	public final static int i_bikini_c04_face_excite = 2072 ;
	public final static int i_bikini_c04_face_normal = 2068 ;
	public final static int i_bikini_c04_face_shame = 2071 ;
	public final static int i_bikini_c04_face_smile	= 2069 ;
	public final static int i_bikini_c04_genital	= 2090 ;
	public final static int i_bikini_c04_hair_part	= 2080 ;
	public final static int i_bikini_c04_hand		= 2079 ;
	public final static int i_bikini_c04_nipple		= 2089 ;
	public final static int i_bikini_c04_panty		= 2076 ;
	
	/**
	 * The c03 block spans 2046 to 2067; each of its a01 to a03 groups takes three ids in lowbody,
	 * upbody, frame order: 2057-2059, 2060-2062 and 2063-2065.
	 */
	public final static int i_bg_bikini_3 			= 1807 ;  //bikini st3
	public final static int i_bikini_c03_a01_01		= 2059 ;
	public final static int i_bikini_c03_a01_lowbody = 2057 ;
	public final static int i_bikini_c03_a01_upbody = 2058 ;
	public final static int i_bikini_c03_a02_01		= 2062 ;
	public final static int i_bikini_c03_a02_lowbody = 2060 ;
	public final static int i_bikini_c03_a02_upbody = 2061 ;
	public final static int i_bikini_c03_a03_01		= 2065 ;
	public final static int i_bikini_c03_a03_lowbody = 2063 ;
	public final static int i_bikini_c03_a03_upbody = 2064 ;
	public final static int i_bikini_c03_body		= 2052 ;
	public final static int i_bikini_c03_bra		= 2053 ;
	public final static int i_bikini_c03_dress		= 2054 ;
	public final static int i_bikini_c03_face_arouse = 2051 ;
	public final static int i_bikini_c03_face_cry	= 2048 ;
	public final static int i_bikini_c03_face_excite = 2050 ;
	public final static int i_bikini_c03_face_normal = 2046 ;
	public final static int i_bikini_c03_face_shame = 2049 ;
	public final static int i_bikini_c03_face_smile	= 2047 ;
	public final static int i_bikini_c03_genital	= 2067 ;
	public final static int i_bikini_c03_hair_part	= 2056 ;
	public final static int i_bikini_c03_nipple		= 2066 ;
	public final static int i_bikini_c03_skrit		= 2055 ;

	/**
	 * The c02 block spans 2024 to 2045; net_back (2036) is one below net_front (2037), and leg
	 * (2035) just below both.
	 */
	public final static int i_bg_bikini_2 			= 1821 ;  //bikini st2
	public final static int i_bikini_c02_a02_01		= 2040 ;
	public final static int i_bikini_c02_a02_lowbody = 2038 ;
	public final static int i_bikini_c02_a02_upbody = 2039 ;
	public final static int i_bikini_c02_a03_01		= 2043 ;
	public final static int i_bikini_c02_a03_lowbody = 2041 ;
	public final static int i_bikini_c02_a03_upbody = 2042 ;
	public final static int i_bikini_c02_body		= 2030 ;
	public final static int i_bikini_c02_bra		= 2031 ;
	public final static int i_bikini_c02_dress		= 2033 ;
	public final static int i_bikini_c02_face_arouse = 2029 ;
	public final static int i_bikini_c02_face_cry	= 2026 ;
	public final static int i_bikini_c02_face_excite = 2028 ;
	public final static int i_bikini_c02_face_normal = 2024 ;
	public final static int i_bikini_c02_face_shame = 2027 ;
	public final static int i_bikini_c02_face_smile	= 2025 ;
	public final static int i_bikini_c02_leg		= 2035 ;
	public final static int i_bikini_c02_leg_part	= 2044 ;
	public final static int i_bikini_c02_net_back	= 2036 ;
	public final static int i_bikini_c02_net_front	= 2037 ;
	public final static int i_bikini_c02_nipple		= 2045 ;
	public final static int i_bikini_c02_panty		= 2032 ;
	public final static int i_bikini_c02_skirt		= 2034 ;

	/**
	 * The c01 block starts the bikini range at 2000 with face_normal and ends at 2023; after the
	 * faces come body 2006, bra 2007, panty 2008, dress 2009 and dress_skirt 2010.
	 */
	public final static int i_bg_bikini_1 			= 1817 ;  //bikini st1
	public final static int i_bikini_c01_a01_01		= 2014 ;
	public final static int i_bikini_c01_a01_body	= 2013 ;
	public final static int i_bikini_c01_a02_01		= 2017 ;
	public final static int i_bikini_c01_a02_lowbody = 2015 ;
	public final static int i_bikini_c01_a02_upbody = 2016 ;
	public final static int i_bikini_c01_a03_01		= 2020 ;
	public final static int i_bikini_c01_a03_lowbody = 2018 ;
	public final static int i_bikini_c01_a03_upbody = 2019 ;
	public final static int i_bikini_c01_body		= 2006 ;
	public final static int i_bikini_c01_bra		= 2007 ;
	public final static int i_bikini_c01_bra_part	= 2021 ;
	public final static int i_bikini_c01_dress		= 2009 ;
	public final static int i_bikini_c01_dress_skirt = 2010 ;
	public final static int i_bikini_c01_face_arouse = 2005 ;
	public final static int i_bikini_c01_face_cry	= 2002 ;
	public final static int i_bikini_c01_face_excite = 2004 ;
	public final static int i_bikini_c01_face_normal = 2000 ;
	public final static int i_bikini_c01_face_shame = 2003 ;
	public final static int i_bikini_c01_face_smile	= 2001 ;
	public final static int i_bikini_c01_genital	= 2023 ;
	public final static int i_bikini_c01_hand_right	= 2011 ;
	public final static int i_bikini_c01_hand_left	= 2012 ;
	public final static int i_bikini_c01_nipple		= 2022 ;
	public final static int i_bikini_c01_panty		= 2008 ;

	/**
	 * The hero parts take 2177 to 2182 in the order body, face01, face02, face03, head, hair, with
	 * head (2181) declared after hair (2182); the hip hero set at 3099-3104 uses the same offsets
	 * from its own body id.
	 */
	public final static int i_bikini_hero_body		= 2177 ;
	public final static int i_bikini_hero_face01	= 2178 ;
	public final static int i_bikini_hero_face02	= 2179 ;
	public final static int i_bikini_hero_face03	= 2180 ;
	public final static int i_bikini_hero_hair		= 2182 ;
	public final static int i_bikini_hero_head		= 2181 ;
	
	/**
	 * The director sprite constants span 2400 to 2558, declared from c08 down to c01 but numbered
	 * upward from c01 at 2400; c08 occupies 2539 to 2558. i_bg_director_8 (1820) is c_director_08
	 * (20020) minus 18200, and every director background here keeps that offset.
	 */
	public final static int i_bg_director_8 		= 1820 ; //director st8
	public final static int i_director_c08_a01_01	= 2551 ;
	public final static int i_director_c08_a01_body	= 2550 ;
	public final static int i_director_c08_a02_01	= 2553 ;
	public final static int i_director_c08_a02_body	= 2552 ;
	public final static int i_director_c08_a03_01	= 2555 ;
	public final static int i_director_c08_a03_body	= 2554 ;
	/**
	 * arm_part (2558) is the top of the director range, declared between the a03 ids and the body
	 * id.
	 */
	public final static int i_director_c08_arm_part	= 2558 ;
	public final static int i_director_c08_body		= 2545 ;
	public final static int i_director_c08_bra		= 2546 ;
	public final static int i_director_c08_dress	= 2548 ;
	public final static int i_director_c08_face_arouse = 2544 ;
	public final static int i_director_c08_face_cry	= 2541 ;
	public final static int i_director_c08_face_excite = 2543 ;
	public final static int i_director_c08_face_normal = 2539 ;
	public final static int i_director_c08_face_shame = 2542 ;
	public final static int i_director_c08_face_smile	= 2540 ;
	public final static int i_director_c08_hand		= 2557 ;
	public final static int i_director_c08_nipple	= 2556 ;
	public final static int i_director_c08_panty	= 2547 ;
	public final static int i_director_c08_skirt	= 2549 ;

	/**
	 * The c07 block spans 2520 to 2537 and ends with 2537; the next value, 2538, is
	 * i_director_c06_wine.
	 */
	public final static int i_bg_director_7 		= 1809 ; //director st7
	public final static int i_director_c07_a01_01	= 2532 ;
	public final static int i_director_c07_a01_body	= 2531 ;
	public final static int i_director_c07_a02_01	= 2534 ;
	public final static int i_director_c07_a02_body	= 2533 ;
	public final static int i_director_c07_a03_01	= 2536 ;
	public final static int i_director_c07_a03_body	= 2535 ;
	public final static int i_director_c07_body		= 2526 ;
	public final static int i_director_c07_bra		= 2527 ;
	public final static int i_director_c07_dress	= 2529 ;
	public final static int i_director_c07_face_arouse = 2525 ;
	public final static int i_director_c07_face_cry	= 2522 ;
	public final static int i_director_c07_face_excite = 2524 ;
	public final static int i_director_c07_face_normal = 2520 ;
	public final static int i_director_c07_face_shame = 2523 ;
	public final static int i_director_c07_face_smile	= 2521 ;
	public final static int i_director_c07_nipple	= 2537 ;
	public final static int i_director_c07_panty	= 2528 ;
	public final static int i_director_c07_skirt	= 2530 ;

	/**
	 * The c06 block covers 2498 to 2519 plus wine at 2538, which lies above the whole c07 block,
	 * so a per-stage range check built from 2498-2519 would not include it.
	 */
	public final static int i_bg_director_6 		= 1802 ; //director st6
	public final static int i_director_c06_01_body	= 2509 ;
	public final static int i_director_c06_02_body	= 2511 ;
	public final static int i_director_c06_a01_01	= 2510 ;
	public final static int i_director_c06_a02_01	= 2512 ;
	public final static int i_director_c06_a03_01	= 2514 ;
	public final static int i_director_c06_a03_body	= 2513 ;
	public final static int i_director_c06_body		= 2504 ;
	public final static int i_director_c06_bra		= 2505 ;
	public final static int i_director_c06_dress	= 2507 ;
	public final static int i_director_c06_dursters	= 2519 ;
	public final static int i_director_c06_face_arouse = 2503 ;
	public final static int i_director_c06_face_cry	= 2500 ;
	public final static int i_director_c06_face_excite = 2502 ;
	public final static int i_director_c06_face_normal = 2498 ;
	public final static int i_director_c06_face_shame = 2501 ;
	public final static int i_director_c06_face_smile	= 2499 ;
	public final static int i_director_c06_hand		= 2518 ;
	public final static int i_director_c06_headband	= 2517 ;
	public final static int i_director_c06_nipple	= 2515 ;
	public final static int i_director_c06_panty	= 2506 ;
	public final static int i_director_c06_skirt	= 2508 ;
	public final static int i_director_c06_starking	= 2516 ;
	public final static int i_director_c06_wine		= 2538 ;

	/**
	 * The c05 block spans 2478 to 2497; hand (2495), stick (2496) and hair (2497) come after
	 * nipple (2494) at the top.
	 */
	public final static int i_bg_director_5 		= 1816 ; //director st5
	public final static int i_director_c05_a01_01	= 2489 ;
	public final static int i_director_c05_a01_body	= 2488 ;
	public final static int i_director_c05_a02_01	= 2491 ;
	public final static int i_director_c05_a02_body	= 2490 ;
	public final static int i_director_c05_a03_01	= 2493 ;
	public final static int i_director_c05_a03_body	= 2492 ;
	public final static int i_director_c05_body		= 2484 ;
	public final static int i_director_c05_bra		= 2485 ;
	public final static int i_director_c05_dress	= 2487 ;
	public final static int i_director_c05_face_arouse = 2483 ;
	public final static int i_director_c05_face_cry	= 2480 ;
	public final static int i_director_c05_face_excite = 2482 ;
	public final static int i_director_c05_face_normal = 2478 ;
	public final static int i_director_c05_face_shame = 2481 ;
	public final static int i_director_c05_face_smile	= 2479 ;
	public final static int i_director_c05_hair		= 2497 ;
	public final static int i_director_c05_hand		= 2495 ;
	public final static int i_director_c05_nipple	= 2494 ;
	public final static int i_director_c05_panty	= 2486 ;
	public final static int i_director_c05_stick	= 2496 ;

	/**
	 * The c04 block spans 2460 to 2477; each a0k_body is one below its a0k_01: 2471/2472,
	 * 2473/2474 and 2475/2476.
	 */
	public final static int i_bg_director_4 		= 1801 ; //director st4
	public final static int i_director_c04_a01_01	= 2472 ;
	public final static int i_director_c04_a01_body	= 2471 ;
	public final static int i_director_c04_a02_01	= 2474 ;
	public final static int i_director_c04_a02_body	= 2473 ;
	public final static int i_director_c04_a03_01	= 2476 ;
	public final static int i_director_c04_a03_body	= 2475 ;
	public final static int i_director_c04_body		= 2466 ;
	public final static int i_director_c04_bra		= 2467 ;
	public final static int i_director_c04_dress	= 2469 ;
	public final static int i_director_c04_face_arouse = 2465 ;
	public final static int i_director_c04_face_cry	= 2462 ;
	public final static int i_director_c04_face_excite = 2464 ;
	public final static int i_director_c04_face_normal = 2460 ;
	public final static int i_director_c04_face_shame = 2463 ;
	public final static int i_director_c04_face_smile	= 2461 ;
	public final static int i_director_c04_nipple	= 2477 ;
	public final static int i_director_c04_panty	= 2468 ;
	public final static int i_director_c04_skirt	= 2470 ;

	/**
	 * The c03 block spans 2441 to 2459, with the same body/frame pairs at 2453-2458.
	 */
	public final static int i_bg_director_3 		= 1815 ; //director st3
	public final static int i_director_c03_a01_01	= 2454 ;
	public final static int i_director_c03_a01_body	= 2453 ;
	public final static int i_director_c03_a02_01	= 2456 ;
	public final static int i_director_c03_a02_body	= 2455 ;
	public final static int i_director_c03_a03_01	= 2458 ;
	public final static int i_director_c03_a03_body	= 2457 ;
	public final static int i_director_c03_body		= 2447 ;
	public final static int i_director_c03_bra		= 2448 ;
	public final static int i_director_c03_dress	= 2450 ;
	public final static int i_director_c03_face_arouse = 2446 ;
	public final static int i_director_c03_face_cry	= 2443 ;
	public final static int i_director_c03_face_excite = 2445 ;
	public final static int i_director_c03_face_normal = 2441 ;
	public final static int i_director_c03_face_shame = 2444 ;
	public final static int i_director_c03_face_smile	= 2442 ;
	public final static int i_director_c03_hair_part	= 2452 ;
	public final static int i_director_c03_nipple	= 2459 ;
	public final static int i_director_c03_panty	= 2449 ;
	public final static int i_director_c03_skrit	= 2451 ;

	/**
	 * The c02 block spans 2421 to 2440, with whip at the top.
	 */
	public final static int i_bg_director_2 		= 1810 ; //director st2
	public final static int i_director_c02_a01_01	= 2434 ;
	public final static int i_director_c02_a01_body	= 2433 ;
	public final static int i_director_c02_a02_01	= 2436 ;
	public final static int i_director_c02_a02_body	= 2435 ;
	public final static int i_director_c02_a03_01	= 2438 ;
	public final static int i_director_c02_a03_body	= 2437 ;
	public final static int i_director_c02_body		= 2427 ;
	public final static int i_director_c02_bra		= 2428 ;
	public final static int i_director_c02_dress	= 2430 ;
	public final static int i_director_c02_face_arouse = 2426 ;
	public final static int i_director_c02_face_cry	= 2423 ;
	public final static int i_director_c02_face_excite = 2425 ;
	public final static int i_director_c02_face_normal = 2421 ;
	public final static int i_director_c02_face_shame = 2424 ;
	public final static int i_director_c02_face_smile	= 2422 ;
	public final static int i_director_c02_hand		= 2432 ;
	public final static int i_director_c02_nipple	= 2439 ;
	public final static int i_director_c02_panty	= 2429 ;
	public final static int i_director_c02_skirt	= 2431 ;
	public final static int i_director_c02_whip		= 2440 ;

	/**
	 * The c01 block opens the director range at 2400 and ends at 2420 with bucket; bubble_up
	 * (2418) is one below bubble_down (2419).
	 */
	public final static int i_bg_director_1 		= 1824 ; //director st1
	public final static int i_director_c01_a01_01	= 2411 ;
	public final static int i_director_c01_a01_body	= 2410 ;
	public final static int i_director_c01_a02_01	= 2413 ;
	public final static int i_director_c01_a02_body	= 2412 ;
	public final static int i_director_c01_a03_01	= 2415 ;
	public final static int i_director_c01_a03_body	= 2414 ;
	public final static int i_director_c01_body		= 2406 ;
	public final static int i_director_c01_bra		= 2407 ;
	public final static int i_director_c01_bubble_down	= 2419 ;
	public final static int i_director_c01_bubble_up	= 2418 ;
	public final static int i_director_c01_bucket	= 2420 ;
	public final static int i_director_c01_dress	= 2409 ;
	public final static int i_director_c01_face_arouse = 2405 ;
	public final static int i_director_c01_face_cry	= 2402 ;
	public final static int i_director_c01_face_excite = 2404 ;
	public final static int i_director_c01_face_normal = 2400 ;
	public final static int i_director_c01_face_shame = 2403 ;
	public final static int i_director_c01_face_smile	= 2401 ;
	public final static int i_director_c01_headband	= 2417 ;
	public final static int i_director_c01_nipple	= 2416 ;
	public final static int i_director_c01_panty	= 2408 ;

/*************************bikini *****************************/
	public final static int i_face_icon_bikini_08 	= 4003 ;
	/**
	 * For each bikini stage the face icon equals its c_bikini_ value minus 16000: c_bikini_07 is
	 * 20019 and this constant is 4019. The forty face icons together fill 4000 to 4039 once each.
	 */
	public final static int i_face_icon_bikini_07 	= 4019 ;
	public final static int i_face_icon_bikini_06 	= 4018 ;
	public final static int i_face_icon_bikini_05 	= 4011 ;
	public final static int i_face_icon_bikini_04 	= 4006 ;
	public final static int i_face_icon_bikini_03 	= 4007 ;
	public final static int i_face_icon_bikini_02 	= 4021 ;
	public final static int i_face_icon_bikini_01 	= 4017 ;
/*************************director*****************************/
	public final static int i_face_icon_director_08 = 4020 ;  //director st8 
	/**
	 * Director face icons keep the same minus-16000 relation; c_director_07 at 20009 gives 4009,
	 * and c_director_01 at 20024 gives 4024.
	 */
	public final static int i_face_icon_director_07 = 4009 ; //director st7 
	public final static int i_face_icon_director_06 = 4002 ; //director st6 
	public final static int i_face_icon_director_05 = 4016 ; //director st5 
	public final static int i_face_icon_director_04 = 4001 ; //director st4 
	public final static int i_face_icon_director_03 = 4015 ; //director st3 
	public final static int i_face_icon_director_02 = 4010 ; //director st2 
	public final static int i_face_icon_director_01 = 4024 ; //director st1 
/*****************************hip****************************/
	public final static int i_face_icon_hip_08 		= 4036 ;
	/**
	 * Hip face icons fill 4032 to 4039, mirroring c_hip_ 20032 to 20039; i_face_icon_hip_07 is
	 * 20034 − 16000 = 4034.
	 */
	public final static int i_face_icon_hip_07 		= 4034 ;
	public final static int i_face_icon_hip_06 		= 4033 ;
	public final static int i_face_icon_hip_05 		= 4038 ;
	public final static int i_face_icon_hip_04 		= 4035 ;
	public final static int i_face_icon_hip_03 		= 4039 ;
	public final static int i_face_icon_hip_02 		= 4037 ;
	public final static int i_face_icon_hip_01 		= 4032 ;
/****************************pinup*******************************/
	public final static int i_face_icon_pinup_08 	= 4029 ;
	/**
	 * Pinup face icons: c_pinup_07 at 20014 gives 4014, and c_pinup_01 at 20000 gives 4000, the
	 * lowest face icon.
	 */
	public final static int i_face_icon_pinup_07 	= 4014 ;
	public final static int i_face_icon_pinup_06 	= 4012 ;
	public final static int i_face_icon_pinup_05 	= 4008 ;
	public final static int i_face_icon_pinup_04 	= 4025 ;
	public final static int i_face_icon_pinup_03 	= 4028 ;
	public final static int i_face_icon_pinup_02 	= 4023 ;
	public final static int i_face_icon_pinup_01 	= 4000 ;
/***************************breast********************************/
	public final static int i_face_icon_breast_08 	= 4030 ;
	/**
	 * Breast face icons: c_breast_07 at 20022 gives 4022, and c_breast_03 at 20031 gives 4031.
	 */
	public final static int i_face_icon_breast_07 	= 4022 ;
	public final static int i_face_icon_breast_06 	= 4026 ;
	public final static int i_face_icon_breast_05 	= 4004 ;
	public final static int i_face_icon_breast_04 	= 4027 ;
	public final static int i_face_icon_breast_03 	= 4031 ;
	public final static int i_face_icon_breast_02 	= 4013 ;
	public final static int i_face_icon_breast_01 	= 4005 ;
	
	/**
	 * Breast backgrounds within the 1800-1839 run; each equals its c_breast_ value minus 18200, so
	 * c_breast_05 at 20004 pairs with 1804 and c_breast_03 at 20031 with 1831.
	 */
	public final static int i_bg_breast_8 			= 1830 ; //breast st8
	public final static int i_bg_breast_7 			= 1822 ; //breast st7
	public final static int i_bg_breast_6 			= 1826 ; //breast st6
	public final static int i_bg_breast_5 			= 1804 ; //breast st5
	public final static int i_bg_breast_4 			= 1827 ; //breast st4
	public final static int i_bg_breast_3 			= 1831 ; //breast st3
	public final static int i_bg_breast_2 			= 1813 ; //breast st2
	public final static int i_bg_breast_1 			= 1805 ; //breast st1

	/**
	 * Hip backgrounds fill 1832 to 1839, the top of the background run, each c_hip_ value minus
	 * 18200; hip_8 is 20036 − 18200 = 1836.
	 */
	public final static int i_bg_hip_8 				= 1836 ; //hip st8
	public final static int i_bg_hip_7 				= 1834 ; //hip st7
	public final static int i_bg_hip_6 				= 1833 ; //hip st6
	public final static int i_bg_hip_5 				= 1838 ; //hip st5
	public final static int i_bg_hip_4 				= 1835 ; //hip st4
	public final static int i_bg_hip_3 				= 1839 ; //hip st3
	public final static int i_bg_hip_2 				= 1837 ; //hip st2
	public final static int i_bg_hip_1 				= 1832 ; //hip st1

	/**
	 * Pinup backgrounds follow their own numbering: stages 1 and 2 match c_pinup_ minus 18200
	 * (1800, 1823), but i_bg_pinup_4 is 1829 while 20025 − 18200 gives 1825, the value of
	 * i_bg_pinup_6, so look pinup backgrounds up by name.
	 */
	public final static int i_bg_pinup_8 			= 1828 ; //pinup st8
	public final static int i_bg_pinup_7 			= 1808 ; //pinup st7
	public final static int i_bg_pinup_6 			= 1825 ; //pinup st6
	public final static int i_bg_pinup_5 			= 1812 ; //pinup st5
	public final static int i_bg_pinup_4 			= 1829 ; //pinup st4
	public final static int i_bg_pinup_3 			= 1814 ; //pinup st3
	public final static int i_bg_pinup_2 			= 1823 ; //pinup st2
	public final static int i_bg_pinup_1 			= 1800 ; //pinup st1

	////////////////////////////////////////breast////////////////////////////////
	public final static int i_breast_c01_a01_01		= 2215 ;
	/**
	 * The breast sprite constants span 2200 to 2355, declared in stage order from c01 (2200-2225)
	 * to c08 (2336-2355). In c01 the a01 and a03 groups carry an extra hand id (2222, 2223)
	 * numbered after the a03 frame, above their own frames.
	 */
	public final static int i_breast_c01_a01_back	= 2213 ;
	public final static int i_breast_c01_a01_hand	= 2222 ;
	public final static int i_breast_c01_a01_lowbody = 2214 ;
	public final static int i_breast_c01_a02_01		= 2218 ;
	public final static int i_breast_c01_a02_back	= 2216 ;
	public final static int i_breast_c01_a02_lowbody = 2217 ;
	public final static int i_breast_c01_a03_01		= 2221 ;
	public final static int i_breast_c01_a03_back	= 2219 ;
	public final static int i_breast_c01_a03_hand	= 2223 ;
	public final static int i_breast_c01_a03_lowbody = 2220 ;
	public final static int i_breast_c01_body		= 2206 ;
	public final static int i_breast_c01_bra		= 2207 ;
	public final static int i_breast_c01_dress		= 2209 ;
	public final static int i_breast_c01_dress_ribbon = 2210 ;
	public final static int i_breast_c01_face_arouse = 2205 ;
	public final static int i_breast_c01_face_cry	= 2202 ;
	public final static int i_breast_c01_face_excite = 2204 ;
	public final static int i_breast_c01_face_normal = 2200 ;
	public final static int i_breast_c01_face_shame = 2203 ;
	public final static int i_breast_c01_face_smile	= 2201 ;
	public final static int i_breast_c01_genital	= 2225 ;
	public final static int i_breast_c01_hand_left	= 2212 ;
	public final static int i_breast_c01_hand_right	= 2211 ;
	public final static int i_breast_c01_nipple		= 2224 ;
	public final static int i_breast_c01_panty		= 2208 ;

	/**
	 * The c02 block spans 2226 to 2244; hair_up (2233) is one below hair_down (2234).
	 */
	public final static int i_breast_c02_a01_01		= 2239 ;
	public final static int i_breast_c02_a01_lowbody = 2238 ;
	public final static int i_breast_c02_a02_01		= 2241 ;
	public final static int i_breast_c02_a02_lowbody = 2240 ;
	public final static int i_breast_c02_a03_01		= 2243 ;
	public final static int i_breast_c02_a03_lowbody = 2242 ;
	public final static int i_breast_c02_body		= 2232 ;
	public final static int i_breast_c02_bra		= 2235 ;
	public final static int i_breast_c02_dress		= 2237 ;
	public final static int i_breast_c02_face_arouse = 2231 ;
	public final static int i_breast_c02_face_cry	= 2228 ;
	public final static int i_breast_c02_face_excite = 2230 ;
	public final static int i_breast_c02_face_normal = 2226 ;
	public final static int i_breast_c02_face_shame = 2229 ;
	public final static int i_breast_c02_face_smile	= 2227 ;
	public final static int i_breast_c02_hair_down	= 2234 ;
	public final static int i_breast_c02_hair_up	= 2233 ;
	public final static int i_breast_c02_nipple		= 2244 ;
	public final static int i_breast_c02_panty		= 2236 ;

	/**
	 * The c03 block spans 2245 to 2264; each a0k_lowbody sits one below its frame: 2257/2258,
	 * 2259/2260 and 2261/2262.
	 */
	public final static int i_breast_c03_a01_01		= 2258 ;
	public final static int i_breast_c03_a01_lowbody = 2257 ;
	public final static int i_breast_c03_a02_01		= 2260 ;
	public final static int i_breast_c03_a02_lowbody = 2259 ;
	public final static int i_breast_c03_a03_01		= 2262 ;
	public final static int i_breast_c03_a03_lowbody = 2261 ;
	public final static int i_breast_c03_arm		= 2256 ;
	public final static int i_breast_c03_body		= 2251 ;
	public final static int i_breast_c03_bra		= 2252 ;
	public final static int i_breast_c03_dress		= 2254 ;
	public final static int i_breast_c03_face_arouse = 2250 ;
	public final static int i_breast_c03_face_cry	= 2247 ;
	public final static int i_breast_c03_face_excite = 2249 ;
	public final static int i_breast_c03_face_normal = 2245 ;
	public final static int i_breast_c03_face_shame = 2248 ;
	public final static int i_breast_c03_face_smile	= 2246 ;
	public final static int i_breast_c03_genital	= 2264 ;
	public final static int i_breast_c03_hand		= 2255 ;
	public final static int i_breast_c03_nipple		= 2263 ;
	public final static int i_breast_c03_panty		= 2253 ;

	/**
	 * The c04 block spans 2265 to 2281; its two groups take 2276-2277 and 2278-2279, each lowbody
	 * one below its frame.
	 */
	public final static int i_breast_c04_a01_01		= 2277 ;
	public final static int i_breast_c04_a01_lowbody = 2276 ;
	public final static int i_breast_c04_a03_01		= 2279 ;
	public final static int i_breast_c04_a03_lowbody = 2278 ;
	public final static int i_breast_c04_body		= 2271 ;
	public final static int i_breast_c04_bra		= 2272 ;
	public final static int i_breast_c04_dress		= 2274 ;
	public final static int i_breast_c04_face_arouse = 2270 ;
	public final static int i_breast_c04_face_cry	= 2267 ;
	public final static int i_breast_c04_face_excite = 2269 ;
	public final static int i_breast_c04_face_normal = 2265 ;
	public final static int i_breast_c04_face_shame = 2268 ;
	public final static int i_breast_c04_face_smile	= 2266 ;
	public final static int i_breast_c04_genital	= 2281 ;
	public final static int i_breast_c04_hand		= 2275 ;
	public final static int i_breast_c04_nipple		= 2280 ;
	public final static int i_breast_c04_panty		= 2273 ;

	/**
	 * The c05 block spans 2282 to 2298; the a01 part id is named a01_low (2293), and the three
	 * frames follow it at 2294, 2295 and 2296.
	 */
	public final static int i_breast_c05_a01_01		= 2294 ;
	public final static int i_breast_c05_a01_low	= 2293 ;
	public final static int i_breast_c05_a02_01		= 2295 ;
	public final static int i_breast_c05_a03_01		= 2296 ;
	public final static int i_breast_c05_body		= 2288 ;
	public final static int i_breast_c05_bra		= 2290 ;
	public final static int i_breast_c05_breast		= 2289 ;
	public final static int i_breast_c05_dress		= 2292 ;
	public final static int i_breast_c05_face_arouse = 2287 ;
	public final static int i_breast_c05_face_cry	= 2284 ;
	public final static int i_breast_c05_face_excite = 2286 ;
	public final static int i_breast_c05_face_normal = 2282 ;
	public final static int i_breast_c05_face_shame = 2285 ;
	public final static int i_breast_c05_face_smile	= 2283 ;
	public final static int i_breast_c05_genital	= 2298 ;
	public final static int i_breast_c05_nipple		= 2297 ;
	public final static int i_breast_c05_panty		= 2291 ;

	/**
	 * The c06 block spans 2299 to 2315; the three frames 2312-2314 follow ani_body (2311)
	 * directly.
	 */
	public final static int i_breast_c06_a01_01		= 2312 ;
	public final static int i_breast_c06_a02_01		= 2313 ;
	public final static int i_breast_c06_a03_01		= 2314 ;
	public final static int i_breast_c06_ani_body	= 2311 ;
	public final static int i_breast_c06_arm		= 2310 ;
	public final static int i_breast_c06_body		= 2305 ;
	public final static int i_breast_c06_bra		= 2306 ;
	public final static int i_breast_c06_dress_down	= 2309 ;
	public final static int i_breast_c06_dress_up	= 2308 ;
	public final static int i_breast_c06_face_arouse = 2304 ;
	public final static int i_breast_c06_face_cry	= 2301 ;
	public final static int i_breast_c06_face_excite = 2303 ;
	public final static int i_breast_c06_face_normal = 2299 ;
	public final static int i_breast_c06_face_shame = 2302 ;
	public final static int i_breast_c06_face_smile	= 2300 ;
	public final static int i_breast_c06_nipple		= 2315 ;
	public final static int i_breast_c06_panty		= 2307 ;

	/**
	 * The c07 block spans 2316 to 2335; its a02_right (2334) lies above every a0k frame in the
	 * block, unlike a01_right (2329) and a03_right (2332), which each sit below a frame.
	 */
	public final static int i_breast_c07_a01_01		= 2330 ;
	public final static int i_breast_c07_a01_right	= 2329 ;
	public final static int i_breast_c07_a02_01		= 2331 ;
	public final static int i_breast_c07_a02_right	= 2334 ;
	public final static int i_breast_c07_a03_01		= 2333 ;
	public final static int i_breast_c07_a03_right	= 2332 ;
	public final static int i_breast_c07_balloon	= 2328 ;
	public final static int i_breast_c07_body		= 2322 ;
	public final static int i_breast_c07_bra		= 2323 ;
	public final static int i_breast_c07_dress		= 2325 ;
	public final static int i_breast_c07_face_arouse = 2321 ;
	public final static int i_breast_c07_face_cry	= 2318 ;
	public final static int i_breast_c07_face_excite = 2320 ;
	public final static int i_breast_c07_face_normal = 2316 ;
	/**
	 * In this block shame is 2317 and smile 2319, so their offsets from face_normal are +1 and +3,
	 * not the +3 and +1 that the other blocks use; cry (2318), excite (2320) and arouse (2321)
	 * keep the usual offsets.
	 */
	public final static int i_breast_c07_face_shame = 2317 ;
	public final static int i_breast_c07_face_smile	= 2319 ;
	public final static int i_breast_c07_hand_left	= 2327 ;
	public final static int i_breast_c07_hand_right	= 2326 ;
	public final static int i_breast_c07_nipple		= 2335 ;
	public final static int i_breast_c07_panty		= 2324 ;

	/**
	 * The c08 block spans 2336 to 2355; a01 has its own hands id (2353) besides the block-wide
	 * hands (2346).
	 */
	public final static int i_breast_c08_a01_01		= 2348 ;
	public final static int i_breast_c08_a01_hands	= 2353 ;
	public final static int i_breast_c08_a01_lowbody = 2347 ;
	public final static int i_breast_c08_a02_01		= 2350 ;
	public final static int i_breast_c08_a02_lowbody = 2349 ;
	public final static int i_breast_c08_a03_01		= 2352 ;
	public final static int i_breast_c08_a03_lowbody = 2351 ;
	public final static int i_breast_c08_body		= 2342 ;
	public final static int i_breast_c08_bra		= 2343 ;
	public final static int i_breast_c08_dress		= 2345 ;
	public final static int i_breast_c08_face_arouse = 2341 ;
	public final static int i_breast_c08_face_cry	= 2338 ;
	public final static int i_breast_c08_face_excite = 2340 ;
	public final static int i_breast_c08_face_normal = 2336 ;
	public final static int i_breast_c08_face_shame = 2339 ;
	public final static int i_breast_c08_face_smile	= 2337 ;
	public final static int i_breast_c08_genital	= 2355 ;
	public final static int i_breast_c08_hands		= 2346 ;
	public final static int i_breast_c08_nipple		= 2354 ;
	public final static int i_breast_c08_panty		= 2344 ;


	///////////////////hip///////////////////////////
	public final static int i_hip_c01_a01_01		= 2818 ;
	/**
	 * The hip sprite constants span 2800 to 3104 in stage order, and every hip stage also carries
	 * back_ ids beside its front parts. In c01 each a0k group takes four ids in upbody, lowbody,
	 * back, frame order: 2815-2818, 2819-2822 and 2823-2826.
	 */
	public final static int i_hip_c01_a01_back		= 2817 ;
	public final static int i_hip_c01_a01_lowbody	= 2816 ;
	public final static int i_hip_c01_a01_upbody	= 2815 ;
	public final static int i_hip_c01_a02_01		= 2822 ;
	public final static int i_hip_c01_a02_back		= 2821 ;
	public final static int i_hip_c01_a02_lowbody	= 2820 ;
	public final static int i_hip_c01_a02_upbody	= 2819 ;
	public final static int i_hip_c01_a03_01		= 2826 ;
	public final static int i_hip_c01_a03_back		= 2825 ;
	public final static int i_hip_c01_a03_lowbody	= 2824 ;
	public final static int i_hip_c01_a03_upbody	= 2823 ;
	public final static int i_hip_c01_back_body		= 2827 ;
	public final static int i_hip_c01_back_bra		= 2831 ;
	public final static int i_hip_c01_back_desk		= 2833 ;
	public final static int i_hip_c01_back_dress	= 2828 ;
	public final static int i_hip_c01_back_hair		= 2834 ;
	public final static int i_hip_c01_back_panty	= 2832 ;
	public final static int i_hip_c01_back_skirt	= 2829 ;
	public final static int i_hip_c01_back_stocking	= 2830 ;
	/**
	 * The c01 front parts follow the faces from body (2806) to desk (2814), then the a0k groups,
	 * then the back_ ids 2827 to 2834, with nipple closing the block at 2835.
	 */
	public final static int i_hip_c01_body			= 2806 ;
	public final static int i_hip_c01_bra			= 2807 ;
	public final static int i_hip_c01_desk			= 2814 ;
	public final static int i_hip_c01_dress			= 2809 ;
	public final static int i_hip_c01_face_arouse	= 2805 ;
	public final static int i_hip_c01_face_cry		= 2802 ;
	public final static int i_hip_c01_face_excite	= 2804 ;
	public final static int i_hip_c01_face_normal	= 2800 ;
	public final static int i_hip_c01_face_shame	= 2803 ;
	public final static int i_hip_c01_face_smile	= 2801 ;
	public final static int i_hip_c01_front_hair	= 2813 ;
	public final static int i_hip_c01_hand_left		= 2812 ;
	public final static int i_hip_c01_nipple		= 2835 ;
	public final static int i_hip_c01_panty			= 2808 ;
	public final static int i_hip_c01_skirt			= 2810 ;
	public final static int i_hip_c01_stocking		= 2811 ;

	/**
	 * The c02 block spans 2836 to 2868, with arm (2848) just below the a01 group at 2849-2852.
	 */
	public final static int i_hip_c02_a01_01		= 2852 ;
	public final static int i_hip_c02_a01_back		= 2851 ;
	public final static int i_hip_c02_a01_lowbody	= 2850 ;
	public final static int i_hip_c02_a01_upbody	= 2849 ;
	public final static int i_hip_c02_a02_01		= 2856 ;
	public final static int i_hip_c02_a02_back		= 2855 ;
	public final static int i_hip_c02_a02_lowbody	= 2854 ;
	public final static int i_hip_c02_a02_upbody	= 2853 ;
	public final static int i_hip_c02_a03_01		= 2860 ;
	public final static int i_hip_c02_a03_back		= 2859 ;
	public final static int i_hip_c02_a03_lowbody	= 2858 ;
	public final static int i_hip_c02_a03_upbody	= 2857 ;
	public final static int i_hip_c02_arm			= 2848 ;
	public final static int i_hip_c02_back_body		= 2861 ;
	public final static int i_hip_c02_back_bra		= 2862 ;
	public final static int i_hip_c02_back_dress	= 2864 ;
	public final static int i_hip_c02_back_hair		= 2866 ;
	public final static int i_hip_c02_back_hat		= 2867 ;
	public final static int i_hip_c02_back_panty	= 2863 ;
	public final static int i_hip_c02_back_stocking	= 2865 ;
	public final static int i_hip_c02_body			= 2842 ;
	public final static int i_hip_c02_bra			= 2843 ;
	public final static int i_hip_c02_dress			= 2845 ;
	public final static int i_hip_c02_face_arouse	= 2841 ;
	public final static int i_hip_c02_face_cry		= 2838 ;
	public final static int i_hip_c02_face_excite	= 2840 ;
	public final static int i_hip_c02_face_normal	= 2836 ;
	public final static int i_hip_c02_face_shame	= 2839 ;
	public final static int i_hip_c02_face_smile	= 2837 ;
	public final static int i_hip_c02_hat			= 2847 ;
	public final static int i_hip_c02_nipple		= 2868 ;
	public final static int i_hip_c02_panty			= 2844 ;
	public final static int i_hip_c02_stocking		= 2846 ;

	/**
	 * The c03 block spans 2869 to 2903; its a0k groups use the four-id layout at 2884-2895.
	 */
	public final static int i_hip_c03_a01_01		= 2887 ;
	public final static int i_hip_c03_a01_back		= 2886 ;
	public final static int i_hip_c03_a01_lowbody	= 2885 ;
	public final static int i_hip_c03_a01_upbody	= 2884 ;
	public final static int i_hip_c03_a02_01		= 2891 ;
	public final static int i_hip_c03_a02_back		= 2890 ;
	public final static int i_hip_c03_a02_lowbody	= 2889 ;
	public final static int i_hip_c03_a02_upbody	= 2888 ;
	public final static int i_hip_c03_a03_01		= 2895 ;
	public final static int i_hip_c03_a03_back		= 2894 ;
	public final static int i_hip_c03_a03_lowbody	= 2893 ;
	public final static int i_hip_c03_a03_upbody	= 2892 ;
	public final static int i_hip_c03_arm_left		= 2883 ;
	public final static int i_hip_c03_back_body		= 2896 ;
	public final static int i_hip_c03_back_bra		= 2897 ;
	public final static int i_hip_c03_back_dress	= 2899 ;
	public final static int i_hip_c03_back_hair		= 2901 ;
	public final static int i_hip_c03_back_panty	= 2898 ;
	public final static int i_hip_c03_back_skirt	= 2900 ;
	public final static int i_hip_c03_body			= 2875 ;
	public final static int i_hip_c03_bra			= 2876 ;
	public final static int i_hip_c03_dress			= 2878 ;
	public final static int i_hip_c03_face_arouse	= 2874 ;
	public final static int i_hip_c03_face_cry		= 2871 ;
	public final static int i_hip_c03_face_excite	= 2873 ;
	public final static int i_hip_c03_face_normal	= 2869 ;
	public final static int i_hip_c03_face_shame	= 2872 ;
	public final static int i_hip_c03_face_smile	= 2870 ;
	public final static int i_hip_c03_genital		= 2903 ;
	public final static int i_hip_c03_hair			= 2880 ;
	public final static int i_hip_c03_hand_left		= 2881 ;
	public final static int i_hip_c03_hand_right	= 2882 ;
	public final static int i_hip_c03_nipple		= 2902 ;
	public final static int i_hip_c03_panty			= 2877 ;
	public final static int i_hip_c03_skirt			= 2879 ;

	/**
	 * The c04 block spans 2904 to 2933; its back_ ids 2927-2931 are declared after the front ones.
	 */
	public final static int i_hip_c04_a01_01		= 2918 ;
	public final static int i_hip_c04_a01_back		= 2917 ;
	public final static int i_hip_c04_a01_lowbody	= 2916 ;
	public final static int i_hip_c04_a01_upbody	= 2915 ;
	public final static int i_hip_c04_a02_01		= 2922 ;
	public final static int i_hip_c04_a02_back		= 2921 ;
	public final static int i_hip_c04_a02_lowbody	= 2920 ;
	public final static int i_hip_c04_a02_upbody	= 2919 ;
	public final static int i_hip_c04_a03_01		= 2926 ;
	public final static int i_hip_c04_a03_back		= 2925 ;
	public final static int i_hip_c04_a03_lowbody	= 2924 ;
	public final static int i_hip_c04_a03_upbody	= 2923 ;
	public final static int i_hip_c04_body			= 2910 ;
	public final static int i_hip_c04_bra			= 2911 ;
	public final static int i_hip_c04_dress			= 2913 ;
	public final static int i_hip_c04_face_arouse	= 2909 ;
	public final static int i_hip_c04_face_cry		= 2906 ;
	public final static int i_hip_c04_face_excite	= 2908 ;
	public final static int i_hip_c04_face_normal	= 2904 ;
	public final static int i_hip_c04_face_shame	= 2907 ;
	public final static int i_hip_c04_face_smile	= 2905 ;
	public final static int i_hip_c04_nipple		= 2932 ;
	public final static int i_hip_c04_panty			= 2912 ;
	public final static int i_hip_c04_skirt			= 2914 ;
	public final static int i_hip_c04_back_body		= 2927 ;
	public final static int i_hip_c04_back_bra		= 2928 ;
	public final static int i_hip_c04_back_dress	= 2930 ;
	public final static int i_hip_c04_back_panty	= 2929 ;
	public final static int i_hip_c04_back_skirt	= 2931 ;
	public final static int i_hip_c04_genital		= 2933 ;

	/**
	 * The c05 block spans 2934 to 2967.
	 */
	public final static int i_hip_c05_a01_01		= 2949 ;
	public final static int i_hip_c05_a01_back		= 2948 ;
	public final static int i_hip_c05_a01_low		= 2947 ;
	public final static int i_hip_c05_a01_upbody	= 2946 ;
	public final static int i_hip_c05_a02_01		= 2953 ;
	public final static int i_hip_c05_a02_back		= 2952 ;
	/**
	 * a02_butt (2965) is numbered among the back ids, above the rest of its a02 group at
	 * 2950-2953.
	 */
	public final static int i_hip_c05_a02_butt		= 2965 ;
	public final static int i_hip_c05_a02_lowbody	= 2951 ;
	public final static int i_hip_c05_a02_upbody	= 2950 ;
	public final static int i_hip_c05_a03_01		= 2957 ;
	public final static int i_hip_c05_a03_back		= 2956 ;
	public final static int i_hip_c05_a03_lowbody	= 2955 ;
	public final static int i_hip_c05_a03_upbody	= 2954 ;
	public final static int i_hip_c05_arm			= 2945 ;
	public final static int i_hip_c05_back_arm		= 2964 ;
	public final static int i_hip_c05_back_body		= 2958 ;
	public final static int i_hip_c05_back_bra		= 2959 ;
	public final static int i_hip_c05_back_dress	= 2961 ;
	public final static int i_hip_c05_back_hair		= 2963 ;
	public final static int i_hip_c05_back_panty	= 2960 ;
	public final static int i_hip_c05_back_skirt	= 2962 ;
	public final static int i_hip_c05_body			= 2940 ;
	public final static int i_hip_c05_bra			= 2941 ;
	public final static int i_hip_c05_dress			= 2943 ;
	public final static int i_hip_c05_face_arouse	= 2939 ;
	public final static int i_hip_c05_face_cry		= 2936 ;
	public final static int i_hip_c05_face_excite	= 2938 ;
	public final static int i_hip_c05_face_normal	= 2934 ;
	public final static int i_hip_c05_face_shame	= 2937 ;
	public final static int i_hip_c05_face_smile	= 2935 ;
	public final static int i_hip_c05_genital		= 2967 ;
	public final static int i_hip_c05_nipple		= 2966 ;
	public final static int i_hip_c05_panty			= 2942 ;
	public final static int i_hip_c05_skirt			= 2944 ;

	/**
	 * The c06 block starts at 3000, leaving 2968 to 2999 unused after c05, and spans 3000 to 3031.
	 */
	public final static int i_hip_c06_a01_01		= 3015 ;
	public final static int i_hip_c06_a02_01		= 3019 ;
	public final static int i_hip_c06_a02_back		= 3018 ;
	public final static int i_hip_c06_a02_lowbody	= 3017 ;
	public final static int i_hip_c06_a02_upbody	= 3016 ;
	public final static int i_hip_c06_a03_01		= 3021 ;
	public final static int i_hip_c06_a03_body		= 3020 ;
	/**
	 * a03_body_1 (3030) is numbered after the back ids, ten above a03_body (3020).
	 */
	public final static int i_hip_c06_a03_body_1	= 3030 ;
	public final static int i_hip_c06_ani_body		= 3014 ;
	public final static int i_hip_c06_arm			= 3011 ;
	public final static int i_hip_c06_arm_shadow	= 3012 ;
	public final static int i_hip_c06_back_arm		= 3029 ;
	public final static int i_hip_c06_back_balloon	= 3028 ;
	public final static int i_hip_c06_back_body		= 3022 ;
	public final static int i_hip_c06_back_bra		= 3023 ;
	public final static int i_hip_c06_back_dress_down	= 3026 ;
	public final static int i_hip_c06_back_dress_up	= 3025 ;
	public final static int i_hip_c06_back_hair		= 3027 ;
	public final static int i_hip_c06_back_panty	= 3024 ;
	public final static int i_hip_c06_balloon		= 3013 ;
	public final static int i_hip_c06_body			= 3006 ;
	public final static int i_hip_c06_bra			= 3007 ;
	public final static int i_hip_c06_dress_down	= 3010 ;
	public final static int i_hip_c06_dress_up		= 3009 ;
	public final static int i_hip_c06_face_arouse	= 3005 ;
	public final static int i_hip_c06_face_cry		= 3002 ;
	public final static int i_hip_c06_face_excite	= 3004 ;
	public final static int i_hip_c06_face_normal	= 3000 ;
	public final static int i_hip_c06_face_shame	= 3003 ;
	public final static int i_hip_c06_face_smile	= 3001 ;
	public final static int i_hip_c06_nipple		= 3031 ;
	public final static int i_hip_c06_panty			= 3008 ;

	/**
	 * The c07 block spans 3032 to 3066.
	 */
	public final static int i_hip_c07_a01_01		= 3048 ;
	public final static int i_hip_c07_a01_back		= 3047 ;
	/**
	 * The a01 hand ids 3063 and 3064 follow the back ids rather than the a01 group at 3045-3048.
	 */
	public final static int i_hip_c07_a01_hand_left	= 3063 ;
	public final static int i_hip_c07_a01_hand_right	= 3064 ;
	public final static int i_hip_c07_a01_lowbody	= 3046 ;
	public final static int i_hip_c07_a01_upbody	= 3045 ;
	public final static int i_hip_c07_a02_01		= 3052 ;
	public final static int i_hip_c07_a02_back		= 3051 ;
	public final static int i_hip_c07_a02_lowbody	= 3050 ;
	public final static int i_hip_c07_a02_upbody	= 3049 ;
	public final static int i_hip_c07_a03_01		= 3056 ;
	public final static int i_hip_c07_a03_back		= 3055 ;
	public final static int i_hip_c07_a03_lowbody	= 3054 ;
	public final static int i_hip_c07_a03_upbody	= 3053 ;
	public final static int i_hip_c07_back_body		= 3057 ;
	public final static int i_hip_c07_back_bra		= 3058 ;
	public final static int i_hip_c07_back_dress	= 3060 ;

	public final static int i_hip_c07_back_hair		= 3062 ;
	public final static int i_hip_c07_back_panty	= 3059 ;
	public final static int i_hip_c07_back_skirt	= 3061 ;
	public final static int i_hip_c07_body			= 3038 ;
	public final static int i_hip_c07_bra			= 3039 ;
	public final static int i_hip_c07_dress			= 3041 ;
	public final static int i_hip_c07_face_arouse	= 3037 ;
	public final static int i_hip_c07_face_cry		= 3034 ;
	public final static int i_hip_c07_face_excite	= 3036 ;
	public final static int i_hip_c07_face_normal	= 3032 ;
	public final static int i_hip_c07_face_shame	= 3035 ;
	public final static int i_hip_c07_face_smile	= 3033 ;
	public final static int i_hip_c07_genital		= 3066 ;
	public final static int i_hip_c07_hand_left		= 3044 ;
	public final static int i_hip_c07_hand_right	= 3043 ;
	public final static int i_hip_c07_nipple		= 3065 ;
	public final static int i_hip_c07_panty			= 3040 ;
	public final static int i_hip_c07_skirt			= 3042 ;

	/**
	 * The c08 block spans 3067 to 3098, with back_inware (3095) between back_dress (3094) and
	 * back_hair (3096).
	 */
	public final static int i_hip_c08_a01_01		= 3082 ;
	public final static int i_hip_c08_a01_back		= 3081 ;
	public final static int i_hip_c08_a01_lowbody	= 3080 ;
	public final static int i_hip_c08_a01_upbody	= 3079 ;
	public final static int i_hip_c08_a02_01		= 3086 ;
	public final static int i_hip_c08_a02_back		= 3085 ;
	public final static int i_hip_c08_a02_lowbody	= 3084 ;
	public final static int i_hip_c08_a02_upbody	= 3083 ;
	public final static int i_hip_c08_a03_01		= 3090 ;
	public final static int i_hip_c08_a03_back		= 3089 ;
	public final static int i_hip_c08_a03_lowbody	= 3088 ;
	public final static int i_hip_c08_a03_upbody	= 3087 ;
	public final static int i_hip_c08_back_body		= 3091 ;
	public final static int i_hip_c08_back_bra		= 3092 ;
	public final static int i_hip_c08_back_dress	= 3094 ;
	public final static int i_hip_c08_back_hair		= 3096 ;
	public final static int i_hip_c08_back_inware	= 3095 ;
	public final static int i_hip_c08_back_panty	= 3093 ;
	public final static int i_hip_c08_body			= 3073 ;
	public final static int i_hip_c08_bra			= 3074 ;
	public final static int i_hip_c08_dress			= 3076 ;
	public final static int i_hip_c08_face_arouse	= 3072 ;
	public final static int i_hip_c08_face_cry		= 3069 ;
	public final static int i_hip_c08_face_excite	= 3071 ;
	public final static int i_hip_c08_face_normal	= 3067 ;
	public final static int i_hip_c08_face_shame	= 3070 ;
	public final static int i_hip_c08_face_smile	= 3068 ;
	public final static int i_hip_c08_genital		= 3098 ;
	public final static int i_hip_c08_hair			= 3078 ;
	public final static int i_hip_c08_inware		= 3077 ;
	public final static int i_hip_c08_nipple		= 3097 ;
	public final static int i_hip_c08_panty			= 3075 ;

	/**
	 * The hip hero parts take 3099 to 3104 in the same order as the bikini hero set: body at +0,
	 * face01 to face03 at +1 to +3, head at +4 and hair at +5.
	 */
	public final static int i_hip_hero_body			= 3099 ;
	public final static int i_hip_hero_face01		= 3100 ;
	public final static int i_hip_hero_face02		= 3101 ;
	public final static int i_hip_hero_face03		= 3102 ;
	public final static int i_hip_hero_hair			= 3104 ;
	public final static int i_hip_hero_head			= 3103 ;



	////////////////////////pinup////////////////////////////////

	public final static int i_pinup_c01_body		= 2606 ;
	/**
	 * The pinup sprite constants span 2600 to 2752 in stage order; this c01 block covers 2600 to
	 * 2617, with its a03 group holding only the frame 2616.
	 */
	public final static int i_pinup_c01_bra			= 2607 ;
	public final static int i_pinup_c01_dress		= 2609 ;
	public final static int i_pinup_c01_dress_skirt	= 2610 ;
	public final static int i_pinup_c01_face_arouse	= 2605 ;
	public final static int i_pinup_c01_face_cry	= 2602 ;
	public final static int i_pinup_c01_face_excite	= 2604 ;
	public final static int i_pinup_c01_face_normal	= 2600 ;
	public final static int i_pinup_c01_face_shame	= 2603 ;
	public final static int i_pinup_c01_face_smile	= 2601 ;
	public final static int i_pinup_c01_nipple		= 2617 ;
	public final static int i_pinup_c01_panty		= 2608 ;
	public final static int i_pinup_c01_a01_01		= 2613 ;
	public final static int i_pinup_c01_a01_base	= 2612 ;
	public final static int i_pinup_c01_a01_body	= 2611 ;
	public final static int i_pinup_c01_a02_01		= 2615 ;
	public final static int i_pinup_c01_a02_body	= 2614 ;
	public final static int i_pinup_c01_a03_01		= 2616 ;

	/**
	 * The c02 block spans 2618 to 2637; arm (2629) sits just below the a01 group at 2630-2631, and
	 * bra_strap (2636) just below nipple (2637).
	 */
	public final static int i_pinup_c02_body		= 2624 ;
	public final static int i_pinup_c02_bra			= 2625 ;
	public final static int i_pinup_c02_dress		= 2627 ;
	public final static int i_pinup_c02_face_arouse	= 2623 ;
	public final static int i_pinup_c02_face_cry	= 2620 ;
	public final static int i_pinup_c02_face_excite	= 2622 ;
	public final static int i_pinup_c02_face_normal	= 2618 ;
	public final static int i_pinup_c02_face_shame	= 2621 ;
	public final static int i_pinup_c02_face_smile	= 2619 ;
	public final static int i_pinup_c02_nipple		= 2637 ;
	public final static int i_pinup_c02_panty		= 2626 ;
	public final static int i_pinup_c02_skirt		= 2628 ;
	public final static int i_pinup_c02_a01_01		= 2631 ;
	public final static int i_pinup_c02_a01_body	= 2630 ;
	public final static int i_pinup_c02_a02_01		= 2633 ;
	public final static int i_pinup_c02_a02_body	= 2632 ;
	public final static int i_pinup_c02_a03_01		= 2635 ;
	public final static int i_pinup_c02_a03_body	= 2634 ;
	public final static int i_pinup_c02_arm			= 2629 ;
	public final static int i_pinup_c02_bra_strap	= 2636 ;

	/**
	 * The c03 block spans 2638 to 2656.
	 */
	public final static int i_pinup_c03_body		= 2644 ;
	public final static int i_pinup_c03_bra			= 2645 ;
	public final static int i_pinup_c03_dress		= 2647 ;
	public final static int i_pinup_c03_face_arouse	= 2643 ;
	public final static int i_pinup_c03_face_cry	= 2640 ;
	public final static int i_pinup_c03_face_excite	= 2642 ;
	public final static int i_pinup_c03_face_normal	= 2638 ;
	public final static int i_pinup_c03_face_shame	= 2641 ;
	public final static int i_pinup_c03_face_smile	= 2639 ;
	public final static int i_pinup_c03_hand_left	= 2649 ;
	public final static int i_pinup_c03_hand_right	= 2650 ;
	public final static int i_pinup_c03_nipple		= 2656 ;
	public final static int i_pinup_c03_panty		= 2646 ;
	public final static int i_pinup_c03_skrit		= 2648 ;
	public final static int i_pinup_c03_a01_01		= 2652 ;
	public final static int i_pinup_c03_a01_body	= 2651 ;
	public final static int i_pinup_c03_a02_01		= 2654 ;
	public final static int i_pinup_c03_a02_body	= 2653 ;
	public final static int i_pinup_c03_a03_01		= 2655 ;

	/**
	 * The c04 block spans 2657 to 2675; body_up (2669) is declared last but numbered just before
	 * a01_body (2670).
	 */
	public final static int i_pinup_c04_body		= 2663 ;
	public final static int i_pinup_c04_bra			= 2664 ;
	public final static int i_pinup_c04_dress		= 2666 ;
	public final static int i_pinup_c04_face_arouse	= 2662 ;
	public final static int i_pinup_c04_face_cry	= 2659 ;
	public final static int i_pinup_c04_face_excite	= 2661 ;
	public final static int i_pinup_c04_face_normal	= 2657 ;
	public final static int i_pinup_c04_face_shame	= 2660 ;
	public final static int i_pinup_c04_face_smile	= 2658 ;
	public final static int i_pinup_c04_hand		= 2668 ;
	public final static int i_pinup_c04_nipple		= 2675 ;
	public final static int i_pinup_c04_panty		= 2665 ;
	public final static int i_pinup_c04_skirt		= 2667 ;
	public final static int i_pinup_c04_a01_01		= 2671 ;
	public final static int i_pinup_c04_a01_body	= 2670 ;
	public final static int i_pinup_c04_a02_01		= 2673 ;
	public final static int i_pinup_c04_a02_body	= 2672 ;
	public final static int i_pinup_c04_a03_01		= 2674 ;
	public final static int i_pinup_c04_body_up		= 2669 ;

	/**
	 * The c05 block spans 2676 to 2694.
	 */
	public final static int i_pinup_c05_body		= 2682 ;
	public final static int i_pinup_c05_bra			= 2683 ;
	public final static int i_pinup_c05_dress		= 2685 ;
	public final static int i_pinup_c05_face_arouse	= 2681 ;
	public final static int i_pinup_c05_face_cry	= 2678 ;
	public final static int i_pinup_c05_face_excite	= 2680 ;
	public final static int i_pinup_c05_face_normal	= 2676 ;
	public final static int i_pinup_c05_face_shame	= 2679 ;
	public final static int i_pinup_c05_face_smile	= 2677 ;
	public final static int i_pinup_c05_hand_left	= 2687 ;
	public final static int i_pinup_c05_hand_right	= 2688 ;
	public final static int i_pinup_c05_nipple		= 2694 ;
	public final static int i_pinup_c05_panty		= 2684 ;
	public final static int i_pinup_c05_skirt		= 2686 ;
	public final static int i_pinup_c05_a01_01		= 2690 ;
	public final static int i_pinup_c05_a01_body	= 2689 ;
	public final static int i_pinup_c05_a02_01		= 2692 ;
	public final static int i_pinup_c05_a02_body	= 2691 ;
	public final static int i_pinup_c05_a03_01		= 2693 ;

	/**
	 * The c06 block spans 2695 to 2714; its a01 and a02 part ids are named 01_body and 02_body
	 * (2708, 2710), each one below its frame.
	 */
	public final static int i_pinup_c06_body		= 2701 ;
	public final static int i_pinup_c06_bra			= 2702 ;
	public final static int i_pinup_c06_dress		= 2704 ;
	public final static int i_pinup_c06_face_arouse	= 2700 ;
	public final static int i_pinup_c06_face_cry	= 2697 ;
	public final static int i_pinup_c06_face_excite	= 2699 ;
	public final static int i_pinup_c06_face_normal	= 2695 ;
	public final static int i_pinup_c06_face_shame	= 2698 ;
	public final static int i_pinup_c06_face_smile	= 2696 ;
	public final static int i_pinup_c06_leg			= 2706 ;
	public final static int i_pinup_c06_nipple		= 2714 ;
	public final static int i_pinup_c06_panty		= 2703 ;
	public final static int i_pinup_c06_skirt		= 2705 ;
	public final static int i_pinup_c06_shoes		= 2707 ;
	public final static int i_pinup_c06_a01_01		= 2709 ;
	public final static int i_pinup_c06_01_body		= 2708 ;
	public final static int i_pinup_c06_a02_01		= 2711 ;
	public final static int i_pinup_c06_02_body		= 2710 ;
	public final static int i_pinup_c06_a03_01		= 2713 ;
	public final static int i_pinup_c06_a03_body	= 2712 ;

	/**
	 * The c07 block spans 2715 to 2732.
	 */
	public final static int i_pinup_c07_body		= 2721 ;
	public final static int i_pinup_c07_bra			= 2722 ;
	public final static int i_pinup_c07_dress		= 2724 ;
	public final static int i_pinup_c07_face_arouse	= 2720 ;
	public final static int i_pinup_c07_face_cry	= 2717 ;
	public final static int i_pinup_c07_face_excite	= 2719 ;
	public final static int i_pinup_c07_face_normal	= 2715 ;
	public final static int i_pinup_c07_face_shame	= 2718 ;
	public final static int i_pinup_c07_face_smile	= 2716 ;
	public final static int i_pinup_c07_hand		= 2726 ;
	public final static int i_pinup_c07_nipple		= 2732 ;
	public final static int i_pinup_c07_panty		= 2723 ;
	public final static int i_pinup_c07_skirt		= 2725 ;
	public final static int i_pinup_c07_a01_01		= 2728 ;
	public final static int i_pinup_c07_a01_body	= 2727 ;
	public final static int i_pinup_c07_a02_01		= 2730 ;
	public final static int i_pinup_c07_a02_body	= 2729 ;
	public final static int i_pinup_c07_a03_01		= 2731 ;

	/**
	 * The c08 block spans 2733 to 2752; arm_part (2745) is declared last but numbered between
	 * handpng (2744) and hair_part (2746).
	 */
	public final static int i_pinup_c08_body		= 2739 ;
	public final static int i_pinup_c08_bra			= 2740 ;
	public final static int i_pinup_c08_dress		= 2742 ;
	public final static int i_pinup_c08_face_arouse	= 2738 ;
	public final static int i_pinup_c08_face_cry	= 2735 ;
	public final static int i_pinup_c08_face_excite	= 2737 ;
	public final static int i_pinup_c08_face_normal	= 2733 ;
	public final static int i_pinup_c08_face_shame	= 2736 ;
	public final static int i_pinup_c08_face_smile	= 2734 ;
	public final static int i_pinup_c08_hair_part	= 2746 ;
	public final static int i_pinup_c08_handpng		= 2744 ;
	public final static int i_pinup_c08_nipple		= 2752 ;
	public final static int i_pinup_c08_panty		= 2741 ;
	public final static int i_pinup_c08_skirt		= 2743 ;
	public final static int i_pinup_c08_a01_01		= 2748 ;
	public final static int i_pinup_c08_a01_body	= 2747 ;
	public final static int i_pinup_c08_a02_01		= 2750 ;
	public final static int i_pinup_c08_a02_body	= 2749 ;
	public final static int i_pinup_c08_a03_01		= 2751 ;
	public final static int i_pinup_c08_arm_part	= 2745 ;

	////////////////////////scene////////////////////////////////
	public final static int scene_bikini_prol		= 1000 ;
	/**
	 * The prologue and epilogue scenes sit at 1000 and 1001, outside the 600-839 scene run, and
	 * share their values with i_btn_return and i_btn_shop_plus.
	 */
	public final static int scene_bikini_epil		= 1001 ;
	/**
	 * Each stage has six consecutive scene ids, so scene_S_NN_k = scene_S_NN_1 + k − 1. The forty
	 * stage blocks fill 600 to 839 once each, and each block starts at 600 + 6 × (c_S_NN − 20000);
	 * c_bikini_01 is 20017, so this block starts at 702 and scene_bikini_01_4 is 705.
	 */
	public final static int scene_bikini_01_1		= 702 ;
	public final static int scene_bikini_01_2		= 703 ;
	public final static int scene_bikini_01_3		= 704 ;
	public final static int scene_bikini_01_4		= 705 ;
	public final static int scene_bikini_01_5		= 706 ;
	public final static int scene_bikini_01_6		= 707 ;
	/**
	 * Bikini stage 02: c_bikini_02 at 20021 gives 600 + 6 × 21 = 726.
	 */
	public final static int scene_bikini_02_1		= 726 ;
	public final static int scene_bikini_02_2		= 727 ;
	public final static int scene_bikini_02_3		= 728 ;
	public final static int scene_bikini_02_4		= 729 ;
	public final static int scene_bikini_02_5		= 730 ;
	public final static int scene_bikini_02_6		= 731 ;
	public final static int scene_bikini_03_1		= 642 ;
	public final static int scene_bikini_03_2		= 643 ;
	public final static int scene_bikini_03_3		= 644 ;
	public final static int scene_bikini_03_4		= 645 ;
	public final static int scene_bikini_03_5		= 646 ;
	public final static int scene_bikini_03_6		= 647 ;
	public final static int scene_bikini_04_1		= 636 ;
	public final static int scene_bikini_04_2		= 637 ;
	public final static int scene_bikini_04_3		= 638 ;
	public final static int scene_bikini_04_4		= 639 ;
	public final static int scene_bikini_04_5		= 640 ;
	public final static int scene_bikini_04_6		= 641 ;
	public final static int scene_bikini_05_1		= 666 ;
	public final static int scene_bikini_05_2		= 667 ;
	public final static int scene_bikini_05_3		= 668 ;
	public final static int scene_bikini_05_4		= 669 ;
	public final static int scene_bikini_05_5		= 670 ;
	public final static int scene_bikini_05_6		= 671 ;
	public final static int scene_bikini_06_1		= 708 ;
	public final static int scene_bikini_06_2		= 709 ;
	public final static int scene_bikini_06_3		= 710 ;
	public final static int scene_bikini_06_4		= 711 ;
	public final static int scene_bikini_06_5		= 712 ;
	public final static int scene_bikini_06_6		= 713 ;
	public final static int scene_bikini_07_1		= 714 ;
	public final static int scene_bikini_07_2		= 715 ;
	public final static int scene_bikini_07_3		= 716 ;
	public final static int scene_bikini_07_4		= 717 ;
	public final static int scene_bikini_07_5		= 718 ;
	public final static int scene_bikini_07_6		= 719 ;
	/**
	 * Bikini stage 08: c_bikini_08 at 20003 gives 600 + 18 = 618, through 623.
	 */
	public final static int scene_bikini_08_1		= 618 ;
	public final static int scene_bikini_08_2		= 619 ;
	public final static int scene_bikini_08_3		= 620 ;
	public final static int scene_bikini_08_4		= 621 ;
	public final static int scene_bikini_08_5		= 622 ;
	public final static int scene_bikini_08_6		= 623 ;

	/**
	 * Breast stage 01: c_breast_01 is 20005, so the block starts at 600 + 30 = 630 and
	 * scene_breast_01_6 is 635.
	 */
	public final static int scene_breast_01_1		= 630 ;
	public final static int scene_breast_01_2		= 631 ;
	public final static int scene_breast_01_3		= 632 ;
	public final static int scene_breast_01_4		= 633 ;
	public final static int scene_breast_01_5		= 634 ;
	public final static int scene_breast_01_6		= 635 ;
	public final static int scene_breast_02_1		= 678 ;
	public final static int scene_breast_02_2		= 679 ;
	public final static int scene_breast_02_3		= 680 ;
	public final static int scene_breast_02_4		= 681 ;
	public final static int scene_breast_02_5		= 682 ;
	public final static int scene_breast_02_6		= 683 ;
	public final static int scene_breast_03_1		= 786 ;
	public final static int scene_breast_03_2		= 787 ;
	public final static int scene_breast_03_3		= 788 ;
	public final static int scene_breast_03_4		= 789 ;
	public final static int scene_breast_03_5		= 790 ;
	public final static int scene_breast_03_6		= 791 ;
	public final static int scene_breast_04_1		= 762 ;
	public final static int scene_breast_04_2		= 763 ;
	public final static int scene_breast_04_3		= 764 ;
	public final static int scene_breast_04_4		= 765 ;
	public final static int scene_breast_04_5		= 766 ;
	public final static int scene_breast_04_6		= 767 ;
	public final static int scene_breast_05_1		= 624 ;
	public final static int scene_breast_05_2		= 625 ;
	public final static int scene_breast_05_3		= 626 ;
	public final static int scene_breast_05_4		= 627 ;
	public final static int scene_breast_05_5		= 628 ;
	public final static int scene_breast_05_6		= 629 ;
	public final static int scene_breast_06_1		= 756 ;
	public final static int scene_breast_06_2		= 757 ;
	public final static int scene_breast_06_3		= 758 ;
	public final static int scene_breast_06_4		= 759 ;
	public final static int scene_breast_06_5		= 760 ;
	public final static int scene_breast_06_6		= 761 ;
	public final static int scene_breast_07_1		= 732 ;
	public final static int scene_breast_07_2		= 733 ;
	public final static int scene_breast_07_3		= 734 ;
	public final static int scene_breast_07_4		= 735 ;
	public final static int scene_breast_07_5		= 736 ;
	public final static int scene_breast_07_6		= 737 ;
	/**
	 * Breast stage 08: c_breast_08 at 20030 gives 600 + 180 = 780.
	 */
	public final static int scene_breast_08_1		= 780 ;
	public final static int scene_breast_08_2		= 781 ;
	public final static int scene_breast_08_3		= 782 ;
	public final static int scene_breast_08_4		= 783 ;
	public final static int scene_breast_08_5		= 784 ;
	public final static int scene_breast_08_6		= 785 ;

	/**
	 * Director stage 01: c_director_01 at 20024 gives 600 + 144 = 744, the block 744-749.
	 */
	public final static int scene_director_01_1		= 744 ;
	public final static int scene_director_01_2		= 745 ;
	public final static int scene_director_01_3		= 746 ;
	public final static int scene_director_01_4		= 747 ;
	public final static int scene_director_01_5		= 748 ;
	public final static int scene_director_01_6		= 749 ;
	public final static int scene_director_02_1		= 660 ;
	public final static int scene_director_02_2		= 661 ;
	public final static int scene_director_02_3		= 662 ;
	public final static int scene_director_02_4		= 663 ;
	public final static int scene_director_02_5		= 664 ;
	public final static int scene_director_02_6		= 665 ;
	public final static int scene_director_03_1		= 690 ;
	public final static int scene_director_03_2		= 691 ;
	public final static int scene_director_03_3		= 692 ;
	public final static int scene_director_03_4		= 693 ;
	public final static int scene_director_03_5		= 694 ;
	public final static int scene_director_03_6		= 695 ;
	/**
	 * Director stage 04: c_director_04 at 20001 gives 606.
	 */
	public final static int scene_director_04_1		= 606 ;
	public final static int scene_director_04_2		= 607 ;
	public final static int scene_director_04_3		= 608 ;
	public final static int scene_director_04_4		= 609 ;
	public final static int scene_director_04_5		= 610 ;
	public final static int scene_director_04_6		= 611 ;
	public final static int scene_director_05_1		= 696 ;
	public final static int scene_director_05_2		= 697 ;
	public final static int scene_director_05_3		= 698 ;
	public final static int scene_director_05_4		= 699 ;
	public final static int scene_director_05_5		= 700 ;
	public final static int scene_director_05_6		= 701 ;
	public final static int scene_director_06_1		= 612 ;
	public final static int scene_director_06_2		= 613 ;
	public final static int scene_director_06_3		= 614 ;
	public final static int scene_director_06_4		= 615 ;
	public final static int scene_director_06_5		= 616 ;
	public final static int scene_director_06_6		= 617 ;
	public final static int scene_director_07_1		= 654 ;
	public final static int scene_director_07_2		= 655 ;
	public final static int scene_director_07_3		= 656 ;
	public final static int scene_director_07_4		= 657 ;
	public final static int scene_director_07_5		= 658 ;
	public final static int scene_director_07_6		= 659 ;
	public final static int scene_director_08_1		= 720 ;
	public final static int scene_director_08_2		= 721 ;
	public final static int scene_director_08_3		= 722 ;
	public final static int scene_director_08_4		= 723 ;
	public final static int scene_director_08_5		= 724 ;
	public final static int scene_director_08_6		= 725 ;

	/**
	 * Hip stages take 792 to 839, the top of the run; stage 01 from c_hip_01 at 20032 gives 600 +
	 * 192 = 792.
	 */
	public final static int scene_hip_01_1			= 792 ;
	public final static int scene_hip_01_2			= 793 ;
	public final static int scene_hip_01_3			= 794 ;
	public final static int scene_hip_01_4			= 795 ;
	public final static int scene_hip_01_5			= 796 ;
	public final static int scene_hip_01_6			= 797 ;
	public final static int scene_hip_02_1			= 822 ;
	public final static int scene_hip_02_2			= 823 ;
	public final static int scene_hip_02_3			= 824 ;
	public final static int scene_hip_02_4			= 825 ;
	public final static int scene_hip_02_5			= 826 ;
	public final static int scene_hip_02_6			= 827 ;
	public final static int scene_hip_03_1			= 834 ;
	public final static int scene_hip_03_2			= 835 ;
	public final static int scene_hip_03_3			= 836 ;
	public final static int scene_hip_03_4			= 837 ;
	public final static int scene_hip_03_5			= 838 ;
	public final static int scene_hip_03_6			= 839 ;
	public final static int scene_hip_04_1			= 810 ;
	public final static int scene_hip_04_2			= 811 ;
	public final static int scene_hip_04_3			= 812 ;
	public final static int scene_hip_04_4			= 813 ;
	public final static int scene_hip_04_5			= 814 ;
	public final static int scene_hip_04_6			= 815 ;
	public final static int scene_hip_05_1			= 828 ;
	public final static int scene_hip_05_2			= 829 ;
	public final static int scene_hip_05_3			= 830 ;
	public final static int scene_hip_05_4			= 831 ;
	public final static int scene_hip_05_5			= 832 ;
	public final static int scene_hip_05_6			= 833 ;
	public final static int scene_hip_06_1			= 798 ;
	public final static int scene_hip_06_2			= 799 ;
	public final static int scene_hip_06_3			= 800 ;
	public final static int scene_hip_06_4			= 801 ;
	public final static int scene_hip_06_5			= 802 ;
	public final static int scene_hip_06_6			= 803 ;
	public final static int scene_hip_07_1			= 804 ;
	public final static int scene_hip_07_2			= 805 ;
	public final static int scene_hip_07_3			= 806 ;
	public final static int scene_hip_07_4			= 807 ;
	public final static int scene_hip_07_5			= 808 ;
	public final static int scene_hip_07_6			= 809 ;
	public final static int scene_hip_08_1			= 816 ;
	public final static int scene_hip_08_2			= 817 ;
	public final static int scene_hip_08_3			= 818 ;
	public final static int scene_hip_08_4			= 819 ;
	public final static int scene_hip_08_5			= 820 ;
	public final static int scene_hip_08_6			= 821 ;

	/**
	 * Pinup stage 01 starts the whole scene run at 600, since c_pinup_01 is 20000.
	 */
	public final static int scene_pinup_01_1		= 600 ;
	public final static int scene_pinup_01_2		= 601 ;
	public final static int scene_pinup_01_3		= 602 ;
	public final static int scene_pinup_01_4		= 603 ;
	public final static int scene_pinup_01_5		= 604 ;
	public final static int scene_pinup_01_6		= 605 ;
	public final static int scene_pinup_02_1		= 738 ;
	public final static int scene_pinup_02_2		= 739 ;
	public final static int scene_pinup_02_3		= 740 ;
	public final static int scene_pinup_02_4		= 741 ;
	public final static int scene_pinup_02_5		= 742 ;
	public final static int scene_pinup_02_6		= 743 ;
	public final static int scene_pinup_03_1		= 768 ;
	public final static int scene_pinup_03_2		= 769 ;
	public final static int scene_pinup_03_3		= 770 ;
	public final static int scene_pinup_03_4		= 771 ;
	public final static int scene_pinup_03_5		= 772 ;
	public final static int scene_pinup_03_6		= 773 ;
	public final static int scene_pinup_04_1		= 750 ;
	public final static int scene_pinup_04_2		= 751 ;
	public final static int scene_pinup_04_3		= 752 ;
	public final static int scene_pinup_04_4		= 753 ;
	public final static int scene_pinup_04_5		= 754 ;
	public final static int scene_pinup_04_6		= 755 ;
	public final static int scene_pinup_05_1		= 648 ;
	public final static int scene_pinup_05_2		= 649 ;
	public final static int scene_pinup_05_3		= 650 ;
	public final static int scene_pinup_05_4		= 651 ;
	public final static int scene_pinup_05_5		= 652 ;
	public final static int scene_pinup_05_6		= 653 ;
	public final static int scene_pinup_06_1		= 672 ;
	public final static int scene_pinup_06_2		= 673 ;
	public final static int scene_pinup_06_3		= 674 ;
	public final static int scene_pinup_06_4		= 675 ;
	public final static int scene_pinup_06_5		= 676 ;
	public final static int scene_pinup_06_6		= 677 ;
	public final static int scene_pinup_07_1		= 684 ;
	public final static int scene_pinup_07_2		= 685 ;
	public final static int scene_pinup_07_3		= 686 ;
	public final static int scene_pinup_07_4		= 687 ;
	public final static int scene_pinup_07_5		= 688 ;
	public final static int scene_pinup_07_6		= 689 ;
	/**
	 * Pinup stage 08: c_pinup_08 at 20029 gives 600 + 174 = 774, and 779 ends the block.
	 */
	public final static int scene_pinup_08_1		= 774 ;
	public final static int scene_pinup_08_2		= 775 ;
	public final static int scene_pinup_08_3		= 776 ;
	public final static int scene_pinup_08_4		= 777 ;
	public final static int scene_pinup_08_5		= 778 ;
	public final static int scene_pinup_08_6		= 779 ;

	/**
	 * v_thanks (200) sits apart from the other v_ ids, which run 33 to 47; 200 is also
	 * file_game_explain.
	 */
	public final static int v_thanks 	= 200 ;
	/**
	 * The v_w_ ids come in five triples, good, bad, damage, laugh and attack, each numbered _1 to
	 * _3 consecutively: triple t (0 for good) and variant k give 33 + 3t + (k − 1), so v_w_laugh_2
	 * = 33 + 9 + 1 = 43.
	 */
	public final static int v_w_good_1 	= 33 ;
	public final static int v_w_good_2 	= 34 ;
	public final static int v_w_good_3 	= 35 ;
	public final static int v_w_bad_1 	= 36 ;
	public final static int v_w_bad_2 	= 37 ;
	public final static int v_w_bad_3 	= 38 ;
	public final static int v_w_damage_1 	= 39 ;
	public final static int v_w_damage_2 	= 40 ;
	public final static int v_w_damage_3 	= 41 ;
	public final static int v_w_laugh_1 	= 42 ;
	public final static int v_w_laugh_2 	= 43 ;
	public final static int v_w_laugh_3 	= 44 ;
	public final static int v_w_attack_1 	= 45 ;
	public final static int v_w_attack_2 	= 46 ;
	public final static int v_w_attack_3 	= 47 ;
	/**
	 * Card-rank sounds: rank r from ace = 1 to king = 13 maps to 47 + r, so s_s_card_7 is 54 and
	 * s_s_card_j (rank 11) is 58.
	 */
	public final static int s_s_card_a 		= 48;
	public final static int s_s_card_2 		= 49;
	public final static int s_s_card_3 		= 50;
	public final static int s_s_card_4 		= 51;
	public final static int s_s_card_5 		= 52;
	public final static int s_s_card_6 		= 53;
	public final static int s_s_card_7 		= 54;
	public final static int s_s_card_8 		= 55;
	public final static int s_s_card_9 		= 56;
	public final static int s_s_card_10 	= 57;
	public final static int s_s_card_j 		= 58;
	public final static int s_s_card_q 		= 59;
	public final static int s_s_card_k 		= 60;
	/**
	 * The remaining s_s_ ids run 61 to 71 in declaration order.
	 */
	public final static int s_s_card_flip_up 	= 61;
	public final static int s_s_card_flip_down 	= 62;
	public final static int s_s_card_move_short 	= 63;
	public final static int s_s_card_move_middle 	= 64;
	public final static int s_s_deal 				= 65;
	public final static int s_s_recycle_draw 		= 66;
	public final static int s_s_undo 				= 67;
	public final static int s_s_item_apply 			= 68;
	public final static int s_s_click 				= 69;
	public final static int s_s_win 				= 70;
	public final static int s_s_congraturation		= 71;
	/**
	 * bgm_intro and the two game tracks take 72 to 74, the highest values in the 33-74 run.
	 */
	public final static int bgm_intro				= 72;
	public final static int bgm_game_1				= 73;
	public final static int bgm_game_2				= 74;
	/**
	 * SND_MAXNUMBER is 76, above 74, the top of the run formed by the snd_ ids (0-32) and the
	 * v_w_, s_s_ and bgm_ ids (33-74).
	 */
	public final static int SND_MAXNUMBER	= 76;
	
	/**
	 * The snd_ ids run 0 to 32 in declaration order with no gaps, so each constant's position in
	 * the list is its value.
	 */
	public final static int snd_big_sting			= 0 ;
	public final static int snd_bottle_opener		= 1 ;
	public final static int snd_btn_move			= 2 ;
	public final static int snd_btn_out				= 3 ;
	public final static int snd_btn_select			= 4 ;
	public final static int snd_btn_select2			= 5 ;
	public final static int snd_bugle_charge		= 6 ;
	public final static int snd_card_duck			= 7 ;
	public final static int snd_card_strike			= 8 ;
	public final static int snd_card_up				= 9 ;
	public final static int snd_eff_bless_down		= 10 ;
	public final static int snd_eff_bless_up		= 11 ;
	public final static int snd_eff_cleanup			= 12 ;
	public final static int snd_eff_coin_crash		= 13 ;
	public final static int snd_eff_emergency		= 14 ;
	public final static int snd_eff_first_score		= 15 ;
	public final static int snd_eff_heading			= 16 ;
	public final static int snd_eff_shake			= 17 ;
	public final static int snd_game_popup			= 18 ;
	public final static int snd_laser_burst			= 19 ;
	public final static int snd_laser_short			= 20 ;
	/**
	 * Every value from 0 to 32 is taken, so a new snd_ id cannot slot in here; 33 to 74 already
	 * belong to the v_w_, s_s_ and bgm_ ids.
	 */
	public final static int snd_mission_start		= 21 ;
	public final static int snd_ppuck				= 22 ;
	public final static int snd_result_lose			= 23 ;
	public final static int snd_short_move			= 24 ;
	public final static int snd_slot_good			= 25 ;
	public final static int snd_sword_cut			= 26 ;
	public final static int snd_sword_cut2			= 27 ;
	public final static int snd_warning				= 28 ;
	public final static int snd_weap_phaser			= 29 ;
	/**
	 * snd_click (30) and s_s_click (69) are separate constants with separate values.
	 */
	public final static int snd_click				= 30 ;
	public final static int snd_splatter1			= 31 ;
	/**
	 * The last snd_ value, 32, adjoins v_w_good_1 at 33.
	 */
	public final static int snd_splatter2			= 32 ;
}
