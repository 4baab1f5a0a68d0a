/*
 * Keeps one GameChar per character index in a static array, alongside per-index tables for the
 * heart overlay (three x,y pairs, a scale pair and a rotation) and for the menu and play screen
 * offsets. init must run before any other call, because every method reads womans without a null
 * check on the array itself. Most methods reject an out-of-range index and then hand the call to
 * that index's GameChar. SetEnemy picks the current character and configures Applet.womanHeart
 * through SetWomanHeart. DrawStrip then chooses a strip level, switches clothing when needed,
 * draws the character and paints the heart overlay through DrawWomanBodyHide.
 */
package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.StandingChara;

public class CharacterManager {

	/**
	 * Sizes womans and is the exclusive upper bound in every index check; each per-character table
	 * below holds exactly this many entries (or pairs, or triples of pairs).
	 */
	public static final short CHARACTER_KIND_MAXNUM = 40;
	public static final short GAME_CHARACTER_KIND_WOMAN = 0;
	public static final int CHAR_DRAW_SCREEN_SIDE_GAP = 180;
	public static final int CHAR_SCREEN_SIZE_MOVE_GAP = 80;
	public static final int CHAR_OUT_SCREEN_SIZE_GAP = 300;
	
	public static final short SEX_MAN = 0;
	public static final short SEX_WOMAN = 1;
	
	public static final byte CHAR_STYLE_CUTE = 0;
	public static final byte CHAR_STYLE_SEXY = 1;
	public static final byte CHAR_STYLE_CHARISMA = 2;
	public static final byte CHAR_STYLE_HERO = 3;
	public static final byte CHAR_STYLE_MAXNUM = 4;
	
	/**
	 * One style per character index, 40 entries, written three to a row; index 0 is the row
	 * labelled 01, so index 9 (label 10) is CHAR_STYLE_CHARISMA.
	 */
	public static final int[] CHAR_STYLE = new int[]{	
		CHAR_STYLE_CUTE,     	CHAR_STYLE_CHARISMA, 	CHAR_STYLE_SEXY,	  //01~03 	
		CHAR_STYLE_CUTE,     	CHAR_STYLE_CHARISMA, 	CHAR_STYLE_SEXY,	  //04~06 	
		CHAR_STYLE_CUTE,     	CHAR_STYLE_SEXY, 		CHAR_STYLE_CUTE,	  //07~09 
		CHAR_STYLE_CHARISMA,    CHAR_STYLE_SEXY, 		CHAR_STYLE_CUTE,	  //10~12 
		CHAR_STYLE_CHARISMA,	CHAR_STYLE_SEXY, 		CHAR_STYLE_CUTE,	  //13~15 
		CHAR_STYLE_SEXY,     	CHAR_STYLE_CUTE, 		CHAR_STYLE_CHARISMA,  //16~18 
		CHAR_STYLE_SEXY,     	CHAR_STYLE_CUTE, 		CHAR_STYLE_CHARISMA,  //19~21 
		CHAR_STYLE_SEXY,     	CHAR_STYLE_CUTE, 		CHAR_STYLE_SEXY,      //22~24 
		CHAR_STYLE_CUTE,     	CHAR_STYLE_CHARISMA, 	CHAR_STYLE_SEXY,	  //25~27 
		CHAR_STYLE_CUTE,     	CHAR_STYLE_CHARISMA, 	CHAR_STYLE_SEXY,	  //28~30 
		CHAR_STYLE_CUTE,     	CHAR_STYLE_SEXY, 		CHAR_STYLE_CUTE,	  //31~33 
		CHAR_STYLE_CHARISMA,	CHAR_STYLE_SEXY, 		CHAR_STYLE_CUTE,	  //34~36 
		CHAR_STYLE_CHARISMA, 	CHAR_STYLE_SEXY, 		CHAR_STYLE_CUTE,	  //37~39 
		CHAR_STYLE_SEXY,  //40
		};

	public static final short MOTION_ANI_INDEX_OFFSET = 4;
	/**
	 * Divisor in DrawStrip: curCloth / 4 gives a base that the strip number is added to, while
	 * curCloth % 4 is compared against the strip.
	 */
	public static final int MOTION_CLOTH_MAXNUM = 4;
	
	public static final short sceneFileStart = 600;
	public static final short sceneFileProlog = 1000;
	public static final short sceneFileEpilog = 1001;
	
	public static final short compensation_3star_type = 0;
	public static final short compensation_3star_value = 1;
	
	public static final short compensation_stageBonus_value_1 = 20;
	public static final short compensation_stageBonus_value_2 = 100;
	public static final short compensation_stageBonus_value_3 = 200;
	
	/**
	 * Highest strip SetWomanHeart accepts as given; a value above it, or a negative one, is
	 * replaced by the theme's strip for that index.
	 */
	public static final int STRIP_MAXNUM_NORMAL = 3;
	public static final int NOCHAR_KIND_MAXNUMBER = 3;
	
	public static final short FACE_KIND_NORMAL = 0;
	public static final short FACE_KIND_SMILE = 1;
	public static final short FACE_KIND_CRY = 2;
	public static final short FACE_KIND_SHAME = 3;
	public static final short FACE_KIND_EXCITE = 4;
	public static final short FACE_KIND_AROUSE = 5;
	public static final short FACE_KIND_ANI_CLOSE = 6;
	public static final short FACE_KIND_MAXNUM = 7;
	
	public static final String[] chaName_noFace = new String[]{	
		"", 
		};
	
	// 캐릭터마다 (x, y) 세 쌍
	public static final int[] charBodyHide = new int[] {
		-252, -1080, -60, -1073, -70, -770,
		-90, -825, 85, -825, -109, -506,
		-20, -571, 160, -580, 5, -310,
		-125, -1110, 78, -1065, -3, -885,
		-165, -1095, 8, -1075, 5, -830,
		-180, -1220, -20, -1220, -42, -855,
		45, -1060, 255, -1105, 95, -812,
		-125, -372, 98, -370, -43, -105,
		258, -1082, 289, -995, -57, -772,
		-109, -829, 50, -865, 130, -745,
		20, -1033, 200, -1062, 20, -760,
		0, 0, -220, -1129, 140, -896,
		-133, -322, 50, -352, 125, -65,
		-105, -365, 50, -320, 0, 0,
		-212, -235, -33, -185, 60, -90,
		-62, -1115, 163, -1138, 25, -820,
		-231, -975, -45, -954, -40, -720,
		-322, -845, -105, -820, 40, -618,
		-195, -584, 91, -621, -49, -166,
		-170, -740, 30, -815, 89, -753,
		-165, -1140, 5, -1122, -5, -805,
		-1, -370, 132, -335, -155, -115,
		-345, -418, -205, -390, 32, -305,
		-393, -320, -258, -400, -10, -275,
		-244, -589, -18, -569, 10, -280,
		-182, -360, 51, -364, 113, -240,
		-140, -930, 20, -920, 30, -870,
		-210, -1213, -100, -1177, -40, -860,
		-220, -892, -60, -902, 60, -720,
		65, -159, 190, -202, -141, -155,
		-80, -1180, 50, -1215, -15, -850,
		-152, -50, 45, -60, 98, 200,
		-275, -1065, -130, -1060, 95, -850,
		-22, -635, 193, -645, 0, 0,
		-165, -1005, 35, -1022, 0, -800,
		-25, -1150, 145, -1170, 32, -845,
		52, -1100, 200, -1122, -25, -788,
		70, -500, 215, -515, 25, -165,
		-98, -1025, 48, -1062, 90, -905,
		-150, -1070, 30, -1088, 30, -868,
		};
	
	/**
	 * Two values per character; SetWomanHeart passes the second one first, so for index 0 it
	 * passes 140 and then 120.
	 */
	public static final int[] charHeartScale = new int[] {
			120,	140,
			120,	 110,
			120,	 130,
			120,	 100,
			110,	 110,
			120,	 110,
			120,	 120,
			120,	 110,
			110,	 125,
			110,	 110,
			120,	 120,
			130,	 130,
			120,	 130,
			120,	 100,
			120,	 90,
			120,	 120,
			110,	 110,
			140,	 120,
			120,	 140,
			120,	 100,
			110,	 110,
			110,	 110,
			110,	 100,
			120,	 110,
			120,	 120,
			120,	 100,
			110,	 100,
			105,	 110,
			110,	 110,
			115,	 90,
			105,	 120,
			110,	 120,
			100,	 120,
			120,	 100,
			110,	 110,
			105,	 120,
			105,	 120,
			110,	 120,
			110,	 100,
			115,	 120,
			};
	
	/**
	 * One rotation per character, 40 entries in rows of ten; for example index 9 gives -35 and
	 * index 14 gives -30.
	 */
	public static final int[] charHeartRotate = new int[] {
		0,	0,	0,	0,	0,	0,	0,	0,	0,	-35,
		0,	0,	0,	0,	-30,	0,	0,	0,	0,	-35,
		0,	0,	0,	0,	0,	-35,	-5,	0,	0,	0,
		0,	0,	0,	0,	0,	0,	0,	0,	0,	0,
		};
	/**
	 * Menu and play offsets are each laid out in rows of 16, 16 and 8, which gives one value per
	 * character index (40 in all).
	 */
	public static final int[] CHARACTER_MENU_OFFSET_X = {	
		30,     30,		20,		0,		10,			30,     -100,		0,	     -80,		30,	   -20,    -30,		-50,	    50,			-10,	  -20,
		20,			30,		100,		10,		20,			0,		120,		100,		20,		-50,	  10,    10,    -20,       0,    0,  0,
		50,			0,			30,	     0,		  -10,		0,		-20,	0
	};
	
	public static final int[] CHARACTER_MENU_OFFSET_Y = {	
		340,		100,	-130,		360,		360,		380,		340,		-410,	    250,	     150,		280,		370,	   -300,   -380,	   -350,      350,
		240,	   320,	   -270,     180,   	330,	  -350,   -320,    -300,		-160,    -290,			360,		390,		190,   -350,		  370,	  -510,
		330,    100,		350,    370,		360,	 -110,		350,		 390
	};
	
	public static final int[] CHARACTER_PLAY_OFFSET_X = {	
		120,		60,		30,		0,				40,			60,     -70,	30,	     -50,		50,	   20,    30,		60,	    50,			0,	  0,
		80,			100,		120,		110,	  50,			0,			135,		135,			60,			40,		   60,    50,         70,   -70,     60,    50,
		60,			0,		  80,     50,			50,		 10,		50,		60
	};
	
	public static final int[] CHARACTER_PLAY_OFFSET_Y = {	
		320,		80,			-160,		360,				350,			370,		320,		   -430,	 240,		120,			260,		350,	  -440,   -390,	   -510,      330,
		220,	  300,		-290,		140,            310,		-480,	-350,	     -310,	-180,   -320,			340,		  370,		160,   -870,		  350,	  -600,
		310,    70,		  330,		360,				340,			-190,	330,		 370
	};
	
	
	/**
	 * Replaced as a whole by init; after that every slot holds a GameChar whose index is its slot
	 * number.
	 */
	public static GameChar[] womans;
	public static String[] chara_name;
	/**
	 * Only SetEnemy writes this field and pChar_woman, and it writes them together, so they always
	 * refer to the same slot.
	 */
	public static int curWomanIndex;
	public static GameChar pChar_woman;
	
	public static CharacterControl charControl = new CharacterControl();

	/**
	 * All state is static, so creating an instance only reruns init and discards every character's
	 * earlier state.
	 */
	public CharacterManager() {
		init();
	}

	/**
	 * Builds a new array rather than resetting the old objects, so charData, cloth_strip and
	 * resource ids set earlier are lost.
	 */
	public static void init() {
		// 초기화
		womans = new GameChar[CHARACTER_KIND_MAXNUM];
		for( int i = 0; i < CHARACTER_KIND_MAXNUM; i++ ) {
			womans[i] = new GameChar(i);
		}
	}
	
		
	/**
	 * Same effect as InitData; an out-of-range index is silently ignored.
	 */
	public static void Initialize(int char_index) {
		if( char_index >= 0 && char_index < CHARACTER_KIND_MAXNUM )
			womans[char_index].init();
	}

	public static void InitData(int char_index) {
		if( char_index >= 0 && char_index < CHARACTER_KIND_MAXNUM )
			womans[char_index].init();
	}

	public static void FreeData(int char_index) {
		if( char_index >= 0 && char_index < CHARACTER_KIND_MAXNUM )
			womans[char_index].Free();
	}
	
	/**
	 * No bounds check is needed here, but it throws if init has not yet run, because womans is
	 * still null.
	 */
	public static void FreeDataAllCharacter(  ) {
		for(int i = 0; i < CHARACTER_KIND_MAXNUM; i++ )
			womans[i].Free();
	}


	/**
	 * The strip passed on comes from the theme manager; SetWomanHeart may still raise it to the
	 * character's current cloth_strip.
	 */
	public static void SetEnemy(int char_index) { // 적으로 사용될 캐릭터
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return;
		
		curWomanIndex = char_index;
		pChar_woman = womans[char_index];
		SetWomanHeart(char_index, Applet.themaManager.GetStripByPos(char_index));
	}
	
	/**
	 * Flag outcome by final strip: 0 or 1 turns everything off; 2 or 3 turns on the overlay and
	 * both eyes, and 3 also innerBreast; 4 or more is reachable only through cloth_strip and turns
	 * on the overlay, innerBreast and rightEye (rightEye only at exactly 4) but not leftEye.
	 */
	public static void SetWomanHeart(int index, int strip) {
		if( index < 0 || index >= CHARACTER_KIND_MAXNUM )
			return;
	
		if( strip < 0 || strip > STRIP_MAXNUM_NORMAL )
		 strip = Applet.themaManager.GetStripByPos(index);
	  // 스토리 때문에 지금 크기 보다 작아지면 안됨!!
	  short strip_cur = womans[index].cloth_strip;
	  // The stored cloth_strip acts as a floor: with cloth_strip 3 and a requested strip 1, the
	  // overlay is set up for strip 3.
	  if( strip_cur > strip )
	  	strip = strip_cur;
		
	  boolean onflag = false;
	  boolean leftEye = false, rightEye = false, innerBreast = false;
	  if( strip > 1 ) 
	  {
	  	onflag = true;
	  	if( strip == 2 || strip == 3)
	  		leftEye = true;
	  	if( strip == 2 || strip == 3 || strip == 4)
	  		rightEye = true;
	  	if( strip >= STRIP_MAXNUM_NORMAL )
	  		innerBreast = true;
	  }
		
		// Reads six consecutive charBodyHide values starting at index*6 (index 1 starts at element
		// 6: -90, -825, ...), then the scale pair in reversed order, then the rotation.
		Applet.womanHeart.Initialize(onflag, 1, leftEye, rightEye, innerBreast, charBodyHide[index*6], charBodyHide[index*6+1], charBodyHide[index*6+2],
								charBodyHide[index*6+3], charBodyHide[index*6+4], charBodyHide[index*6+5], charHeartScale[index*2+1], charHeartScale[index*2], charHeartRotate[index]);
	}

	public static void SetSC(int char_index, StandingChara sc) {
		// A null sc is ignored, so the previous charData stays in place.
		if (sc == null) return;
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return;

		womans[char_index].charData = sc;
	}

	// -1 : fail
	public static int SetResourceId(int char_index, int res_id) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return -1;
		// The result is the narrowed short that was stored, so an id of 40000 is stored and
		// returned as -25536.
		return womans[char_index].char_res_id = (short) res_id;
	}

	/**
	 * Every Change* wrapper below returns 0 for an out-of-range index and otherwise returns the
	 * GameChar's own result; only ChangeMotion also passes char_index through.
	 */
	public static int ChangeMotion(int char_index, int motion, int charAccess) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return 0;   		
		return womans[char_index].ChangeMotion(motion, char_index, charAccess);
	}

	public static int ChangeFace(int char_index, int face) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return 0;   
		return womans[char_index].ChangeFace(face);
	}

	public static int ChangeCloth(int char_index, int cloth) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return 0;   
		return womans[char_index].ChangeCloth(cloth);
	}

	public static int ChangeAccesory(int char_index, int accesory) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return 0;
		return womans[char_index].ChangeAccesory(accesory);
	}
	
	public static int ChangeEffect(int char_index, int effect) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return 0;   		
		return womans[char_index].ChangeEffect(effect);
	}

	public static int ChangeLayerBase(int char_index, int layer) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return 0;   
		return womans[char_index].ChangeLayerBase(layer);
	}
	
	public static int ChangeLayerBetween(int char_index, int layer)  {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return 0;   
		return womans[char_index].ChangeLayerBetween(layer);
	}
	
	public static int ChangeLayerAfterFace(int char_index,int layer)  {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return 0;   
		return womans[char_index].ChangeLayerAfterFace(layer);
	}
	
	public static int ChangeFlip(int char_index, int flip)  {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return 0;   
		return womans[char_index].ChangeFlip(flip);
	}
	
	
	
	/**
	 * Unlike the Change* wrappers, an invalid index gives null here, so callers must check the
	 * result.
	 */
	public static GameChar GetGameCharByIndex(int char_index) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return null;
		
		return womans[char_index];
	}
	
	public static void Copy( GameChar src_char, GameChar dst_char ) {
	}
	
	public static int Motion_WorldToLocal(int char_index, int motion) {
		// 일단 바로 넣어준다..
		return motion;
	}
	
	public static int CheckMotionChangeResource(int char_index,int motion, int caractionTrigered) {
		return motion;
	}

	/**
	 * The Draw overloads only range-check and forward; pixel_op_kind, pixel_op_value and
	 * pixel_op_color reach the GameChar unchanged.
	 */
	public static void Draw(int char_index) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return;

		womans[char_index].Draw();

	}
	
	public static void Draw_xy(int char_index, int x, int y ) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return;

		womans[char_index].Draw_xy(x,y);

	}
	
	public static void Draw_xy(int char_index, int x, int y, int pixel_op_kind, int pixel_op_value, long pixel_op_color) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return;

		womans[char_index].Draw_xy(x,y, pixel_op_kind, pixel_op_value, pixel_op_color);

	}
	
	public static void Draw_direct(int char_index, int x, int y ) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return;

		womans[char_index].Draw_direct(x,y);

	}
	
	public static void Draw_direct(int char_index, int x, int y, int pixel_op_kind, int pixel_op_value, long pixel_op_color) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return;

		womans[char_index].Draw_direct(x,y, pixel_op_kind, pixel_op_value, pixel_op_color);

	}
	
	public static void Draw_direct_scale(int char_index, int x, int y, int scaled_width, int scaled_height ) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return;

		womans[char_index].Draw_direct_scale(x,y, scaled_width, scaled_height);

	}
	
	public static void Draw_direct_scale(int char_index, int x, int y, int scaled_width, int scaled_height, int pixel_op_kind, int pixel_op_value, long pixel_op_color) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return;
		womans[char_index].Draw_direct_scale(x,y, scaled_width, scaled_height, pixel_op_kind, pixel_op_value, pixel_op_color);

	}
	
	/**
	 * trans serves as both the scaled width and height when scaled is true; when scaled is false
	 * it is not used for the character but is still passed to the heart overlay.
	 */
	public static void DrawStrip( int char_index, int x, int y, int trans, int comic_strip, boolean closeEye, int option, boolean scaled, PixelOp pixelOp ) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return;
		GameChar pChar = womans[char_index];
		if( pChar == null ) return;
		int  cloth_draw;
		if( pChar.charData == null ) return; 					
		
		if( comic_strip < 0 ) comic_strip = Applet.themaManager.GetStripByPos(char_index);
		// Adding 4 keeps the same value modulo 4, so the cloth comparison below is unaffected; the
		// shifted value only reaches DrawWomanBodyHide when cloth_strip is 0.
		if( closeEye ) comic_strip += 4;
		
		// A nonzero cloth_strip overrides both the theme strip and closeEye.
		if( pChar.cloth_strip != 0 )
			cloth_draw =  pChar.cloth_strip; 
		else
			cloth_draw = comic_strip;
		
		
		// 옷이 다르면 바꾸어 줌..
  	if( pChar.charData.curCloth % 4 != cloth_draw % 4 )
  	{
  		// Example: curCloth 4 and cloth_draw 3 gives 4 % 4 = 0, which differs from 3, so the cloth
  		// changes. Packs 2 and 3 switch to 4 / 4 + 3 = 4, while other packs compute 4 and cap it
  		// to 3.
  		int cloth_strip = cloth_draw % 4;
  		int realType = Applet.themaManager.GetPackByThema(char_index);
  		
  		if( realType == 3 || realType == 2 ){
  			// In packs 2 and 3, a cloth_draw of zero or below is passed straight to ChangeCloth
  			// instead of being added to the curCloth base.
  			if( cloth_draw > 0 )
  				ChangeCloth(char_index, pChar.charData.curCloth / MOTION_CLOTH_MAXNUM + cloth_strip );
  			else
  				ChangeCloth(char_index, cloth_draw);
  		}else {
  			int nCloth = pChar.charData.curCloth / MOTION_CLOTH_MAXNUM + cloth_strip;
  			if(nCloth > 3)
  				nCloth = 3;
  			ChangeCloth(char_index, nCloth);
  		}
  	}
  	
  	if( scaled ) {
  		if( pixelOp != null )
  			Draw_direct_scale(char_index, x, y, trans, trans, pixelOp.kind, pixelOp.value, pixelOp.color);
  		else
  			Draw_direct_scale(char_index, x, y, trans, trans);
  	}else if( pixelOp != null )
  		Draw_xy(char_index, x, y, pixelOp.kind, pixelOp.value, pixelOp.color);
  	else
  		Draw_xy(char_index, x, y);
  	// The overlay is drawn after the body so that it sits on top; a negative draw_state skips it.
  	if( pChar.draw_state >= 0 )
  		DrawWomanBodyHide(char_index, x, y, trans, cloth_draw);
	}

	
	static public void DrawWomanBodyHide(int index, int x, int y, int trans, int comic_strip ) {
		DrawWomanBodyHide(index, x, y, trans, comic_strip, -1, 0);
	}
	
	/**
	 * Only strips whose value modulo 4 is 2 or 3 (2, 3, 6, 7, ...) paint the overlay. Pack 0 with
	 * index 2 at strip 2 or 6 is excluded. jointype and joinIndex are not read.
	 */
	public static void DrawWomanBodyHide(int index, int x, int y, int trans, int comic_strip, int jointype, int joinIndex ) {
		if( index < 0 || index >= CHARACTER_KIND_MAXNUM )
			return;		
		GameChar pChar = womans[index];
		
		if( pChar == null ) return;
		
		if( pChar.charData == null ) return; 					
		if( comic_strip < 0 ) comic_strip = Applet.themaManager.GetStripByPos(index);
		int realType = Applet.themaManager.GetPackByThema(index);
		// 적용하지 않기 위해 예외처리
		if(comic_strip % 4 > 1 && !(realType == 0 && index == 2 && (comic_strip == 2 || comic_strip == 6)))
		{
			// The paint position adds the character's draw offset and its charData move and offset
			// to the caller's x,y, so it follows the same placement as the body.
			int draw_x = x + pChar.draw_x;
			int draw_y = y + pChar.draw_y;
			
			if( pChar.charData != null ) {
				draw_x += pChar.charData.move_x + pChar.charData.offset_x;
				draw_y += pChar.charData.move_y + pChar.charData.offset_y;
			}
			Applet.womanHeart.Paint(draw_x, draw_y, trans, comic_strip, index, 0);
		}
	}
	
	
	public static void Draw_face(int char_index, int x, int y ) {
	}
	
	
	/**
	 * Removes one 20000 offset and keeps the remainder mod 200: 20415 gives 415 and then 15, and
	 * 1203 gives 3. A negative id gives a negative result, because Java's % keeps the sign.
	 */
	static public int CharacterIndexByResourceId(int res_id) {
		
		if( res_id >= 20000 ) {
			res_id -= 20000;
		}
		return (int)( res_id % 200);
	}
	
	/**
	 * The first branch accepts 0 through 40 inclusive, one more than the character count. 255 has
	 * its own colour, and negative or other values fall to the last branch.
	 */
	public static void SetCharacterSpeechColor(int index) {
		if( index >= 0 && index < CHARACTER_KIND_MAXNUM+1 )
			Graph.SetColor(0xFFFFFFFF); // 白
		else if(index == 255 ) {
			Graph.SetColor(0xFFFFFF00); // 黄色
		} else
			Graph.SetColor(0xFF00FFFF); // 水色			
	}
	
	/**
	 * Makes three theme-manager data updates first, then calls works.UpdateResult(0); the boolean
	 * overload runs these same steps before it saves.
	 */
	public static void StoryEpisodeClearProcess(  ) {
		Applet.themaManager.AddData(0, 1); 
		Applet.themaManager.SetData(4 , 0);
		Applet.themaManager.SetData(8 , 0);
		Applet.works.UpdateResult(0);
	}
	
	public static void StoryEpisodeClearProcess(boolean bSave) {
		StoryEpisodeClearProcess();
		// Saves only after every clear step, passing the theme that is current at that moment.
		if(bSave)
			Applet.SaveFile(13, Applet.themaManager.GetCurThema(), 0);
	}
	
	
	/**
	 * Any out-of-range index maps to 0 instead of failing, so -1 and 40 both give 0 while 7 stays
	 * 7.
	 */
	public static int GetBaseCharIndex(int char_index) {
		if( char_index < 0 || char_index >= CHARACTER_KIND_MAXNUM )
			return 0;
		else
			return char_index;
	}
	
	public static void Prepare(int index, int motion, int emotion, int xPos) {
	}
	
}
