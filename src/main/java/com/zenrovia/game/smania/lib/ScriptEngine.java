/*
 * Interprets compiled script bytecode for scenes, canvases and objects. runScript reads one opcode
 * at a time from runCode at the cursor ccur and dispatches on its high nibble to handlers for
 * flags, counters, arrays, system calls, flow control, speech, draw objects, direct drawing and
 * animation editing. Operand readers such as getConstNum, getFactorIntNext and getShortValue each
 * advance ccur, so every handler must consume exactly its operand bytes in order or the next
 * opcode is misread. Variables live in shared tables: global slots come first and are loaded once
 * by LoadGlobalCodeData, and the bound script's local slots follow them, swapped in and out by
 * SettingScriptInstance. The per-frame entry points bind an instance, run from its saved main or
 * update offset, and runScript writes the stopping cursor back so the next frame resumes there.
 */
package com.zenrovia.game.smania.lib;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.ResourceManager;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.data.CharacterManager;
import com.zenrovia.game.smania.data.SceneSpeech;

public class ScriptEngine {
	/**
	 * Bytecode being interpreted. runScript and SettingScriptInstance set it, and every operand
	 * reader indexes into it at ccur.
	 */
	public byte[] runCode = null;
	/**
	 * ccur is the read cursor that every operand reader advances. ccur_buf records the cursor just
	 * after a scene-change opcode (0x57), before LoadScene is called.
	 */
	public int ccur, ccur_buf;
	/**
	 * Holds the run_step last passed to runScript. The write-back at the end of runScript uses the
	 * parameter, not this field.
	 */
	public int run_end_step;

	/**
	 * byCode holds the opcode being dispatched. bySubCode is set only by speech opcode 0x60.
	 */
	public byte byCode = 0, bySubCode = 0;

	// Global Var Number
	public int nCntNum_Global, nFlgNum_Global, nObjNum_Global, nFileNum_Global,
			nArrNum_Global, nArrObjNum_Global, nFuncMaxNum_Global;

	// Scene Var Number
	public int nCntNum, nFlgNum, nObjNum, nFileNum, nArrNum, nArrObjNum,
			nFuncMaxNum;

	// Use Var
	public int[] mCounts = new int[255];
	/**
	 * Flags are stored as bytes. getFlgs treats any nonzero value as true. setFlgs truncates an
	 * int to its low 8 bits.
	 */
	public byte[] mFlgs = new byte[255];
	/**
	 * Up to 100 integer arrays. LoadGlobalCodeData allocates the global ones at the front. A
	 * canvas script's own arrays are copied in by reference after them.
	 */
	public int[][] mArrays = new int[100][];
	/**
	 * Five speech file slots. System opcode 0x36 sub 4 fills them, sub 6 frees them, and sub 8 or
	 * speech opcode 0x64 makes one current.
	 */
	public SceneSpeech[] mFileObj = new SceneSpeech[5];
	/**
	 * Draw object slots, addressed by one code byte. LoadObject fills them. The canvas instance's
	 * drawobjManager decides which of them are painted.
	 */
	public DrawObj[] mDrawObj = new DrawObj[100];
	/**
	 * Element counts for mDrawObjArray. SettingScriptInstance copies both tables over the same
	 * index range, so entry i of each describes the same array.
	 */
	public byte mDrawObjArrayLen[] = new byte[10];
	public DrawObj[][] mDrawObjArray = new DrawObj[10][];

	/**
	 * Function code table with globals first and the bound script's functions after them. Lengths
	 * and bodies share an index.
	 */
	public short[] funcCodesLen = new short[300];
	public byte[][] funcCodes = new byte[300][];

	/**
	 * Target of opcode 0x81 and counter sub-op -121. Opcodes 0x85 and 0x86 select it.
	 */
	public DrawObj curDrawObj = null;
	public SceneSpeech curFileSpeechObj = null;
	/**
	 * Container read and written by the 0xb0 animation opcodes and by counter sub-op 104. It can
	 * be selected from a draw object, created by resource id, or reached through a nested
	 * resource.
	 */
	public AniContainer curEditAniContainer = null;
	public StandingChara curStandChara = null;

	/**
	 * Return address stacks for script subroutine calls, eight deep. Canvas scripts (script_kind
	 * 2) use the _Canvas pair and all other kinds use the _Object pair.
	 */
	public short subFuncLevel_Object = 0;
	public int[] subFuncReturnPos_Object = new int[8];
	public short subFuncLevel_Canvas = 0;
	public int[] subFuncReturnPos_Canvas = new int[8];
	/**
	 * Jump targets indexed by choice value. Opcode 0x56 fills them. ScriptCanvasProc run types 4
	 * and 5 jump to the entry picked through counter 11.
	 */
	public int[] chooseScriptOutPos = new int[8];
	/**
	 * Number of choices offered by the last 0x56 opcode. ScriptCanvasProc uses it as the modulus
	 * when the selection cycles.
	 */
	public short scriptChooseCount = 0;
	/**
	 * Engine-wide run mode. Opcode 0x32 sets 2, the choice menu sets 4 and the popup sets 5.
	 * ScriptFileSpeechProc skips the main code while it is 4.
	 */
	public int scriptRunType = 0;
	/**
	 * Frames counted down before choice input is accepted. The choice opcode sets it to 30.
	 */
	public int scriptRunDelay;
	public int popup_kind;

	/**
	 * 1 after opcode 0x36 sub 8 points curFileSpeechObj at an mFileObj slot, 0 after a speech file
	 * is loaded or set directly. SetFileSpeechObj reads it to decide whether to delete
	 * curEditAniContainer.
	 */
	public int fileSpeechObjKind = 0;

	/**
	 * Message text buffer for speech opcode 0x63. It is appended to while bMsgFlg is set and
	 * overwritten from the start otherwise.
	 */
	public byte[] msgString = new byte[200];
	public byte[] tempString = new byte[100];

	public String[] levelString = new String[10];
	public String[] levelStrEncode = new String[10];
	/**
	 * Receives expanded script strings for drawn text (direct draw code 16) and for record store
	 * names (system opcode 0x36 subs 0 and 1).
	 */
	public byte[] load_str_byte = new byte[50];

	/**
	 * Passed to getInParamString when a script string contains %p.
	 */
	public byte[] inparamString = new byte[100];

	// Data
	public int bLoading = 0;

	// Graph
	public int opval_x, opval_y, opval_z, opval_scale_x, opval_scale_y, opval_rotate,
			opval_keyFrame;
	/**
	 * Pixel operation override. When its kind is nonzero, the direct draw methods use it instead
	 * of pixelOp. InitSceneScript resets its kind to 0.
	 */
	public PixelOp opval_pixel = new PixelOp();

	// 外部资源
	public int direct_resCount;
	/**
	 * Resource ids and lazily created resources of the bound script. getDirectDrawRes fills
	 * direct_resList on first use.
	 */
	public short[] direct_res_id_list;
	public myViewRes[] direct_resList;
	/**
	 * Container owned by LoadAniObj. It is deleted before the next LoadAniObj call creates a new
	 * one.
	 */
	public AniContainer load_AniContainer;
	public SceneSpeech load_FileSpeechobj;

	/**
	 * Default pixel operation. Opcode 0xa4 sets all three fields, and 0xa5 clears only the kind.
	 */
	public PixelOp pixelOp = new PixelOp();

	/**
	 * Host function bridge. Opcode 0x37 fills g_HostParamList and calls HostFunc. Counter sub-op
	 * -122 parses g_HostRet.
	 */
	public CallFunc callFunc = new CallFunc(this);

	/**
	 * Typed views of the current binding. SettingScriptInstance sets the Canvas pair for
	 * script_kind 2 and the Obj pair for every other kind. Earlier values stay in the pair not
	 * touched.
	 */
	public ScriptCode_Base curScriptCodeObj;
	public ScriptCode_Canvas curScriptCodeCanvas;
	public ScriptInstance curScriptInstanceObj;
	public ScriptInstanceCanvas curScriptInstanceCanvas;

	/**
	 * The code currently bound by SettingScriptInstance. With curScriptInstance_, its id decides
	 * whether a new bind only repositions the cursor.
	 */
	public ScriptCode_Base curScriptCode_;
	/**
	 * Instance whose offsets runScript saves on exit. Opcode 0x34 writes its wait time and opcode
	 * 0x55 writes its update offset.
	 */
	public ScriptInstance curScriptInstance_;

	/**
	 * True while a speech message is shown. ScriptObjectPaint draws the speech object only while
	 * it is set, and ScriptObjectProc steps forced lines only while it is set.
	 */
	public boolean bMsgFlg;
	/**
	 * Cleared at the start of each runScript. The dispatch loop runs only while it stays false.
	 */
	public boolean bScriptBreak;
	/**
	 * Forced line stepping from ForceSpeechLine. ScriptObjectProc advances the speech on key input
	 * until line_cur reaches forceSpeechLine_End.
	 */
	public boolean bForceSpeechLine;
	public int forceSpeechLine_End;

	/**
	 * Screen effect state. The constructor zeroes it.
	 */
	public int screen_effect;
	public int screen_effect_tick;

	/**
	 * Replaces the current speech object without changing fileSpeechObjKind or the forced line
	 * state.
	 */
	public void SetCurFileSpeechObj(SceneSpeech speech) {
		curFileSpeechObj = speech;
	}

	/**
	 * Loads the script object list manager, then clears every binding. Because curScriptInstance_
	 * starts null, the first SettingScriptInstance call always takes the full binding path.
	 */
	public ScriptEngine() {
		ScriptObjListManage.LoadManage();
		curScriptCodeObj = null;
		curScriptCodeCanvas = null;
		curScriptInstanceObj = null;
		curScriptInstanceCanvas = null;
		curScriptCode_ = null;
		curScriptInstance_ = null;
		bForceSpeechLine = false;
		screen_effect = 0;
		screen_effect_tick = 0;
	}

	/**
	 * Seeds counters 0 to 7 with screen metrics: width and height, origin 0,0, width and height
	 * again, then lcd_cw and lcd_ch. The global table load must run before any script uses global
	 * slots. Its boolean result is ignored, so a missing file leaves every global count at 0.
	 */
	public void Initialize() {
		mCounts[0] = Graph.lcd_w;
		mCounts[1] = Graph.lcd_h;
		mCounts[2] = 0;
		mCounts[3] = 0;
		mCounts[4] = Graph.lcd_w;
		mCounts[5] = Graph.lcd_h;
		mCounts[6] = Graph.lcd_cw;
		mCounts[7] = Graph.lcd_ch;
		LoadGlobalCodeData();
		InitSceneScript();
	}

	/**
	 * Resets per-scene interpreter state: cursor, subroutine stacks, choice count, message and
	 * break flags, and the draw transform. A scale of 100 means unscaled, matching the 100 checks
	 * in the draw methods.
	 */
	public void InitSceneScript() {
		scriptRunType = 0;
		ccur = 0;
		subFuncLevel_Canvas = 0;
		subFuncLevel_Object = 0;
		scriptChooseCount = 0;
		bMsgFlg = false;
		bScriptBreak = false;
		opval_x = 0;
		opval_y = 0;
		opval_scale_x = 100;
		opval_scale_y = 100;
		opval_rotate = 0;
		opval_keyFrame = 0;
		opval_pixel.kind = 0;
		opval_pixel.value = 0;
		// 0xff << 24 | 0 is 0xFF000000, full alpha with zero colour bits.
		opval_pixel.color = 0xff << 24 | 0;
	}

	/**
	 * Reads the global table file. It starts with six single-byte counts (counters, flags,
	 * objects, files, arrays, object arrays) and a two-byte function count, followed by one length
	 * byte per global array and per object array, then each function as a two-byte length and that
	 * many code bytes. Counts are signed bytes, so a count byte above 127 reads negative and its
	 * loop does not run. Returns false only when the file cannot be loaded.
	 */
	public boolean LoadGlobalCodeData() {
		byte[] data = null;
		data = ClbLoader.Load_FileData_byName(ClbUtil
				.DirectoryCombine_FullPath("data/f_global_scr.dat"));
		if (data == null)
			return false;
		int idx = 0;
		nCntNum_Global = data[idx++];
		nFlgNum_Global = data[idx++];
		nObjNum_Global = data[idx++];
		nFileNum_Global = data[idx++];
		nArrNum_Global = data[idx++];
		nArrObjNum_Global = data[idx++];
		nFuncMaxNum_Global = ClbUtil.readShort(data, idx);
		idx += 2;
		// Global arrays take slots 0 to nArrNum_Global-1. Each length is one signed byte, so a
		// stored 10 allocates int[10].
		if (nArrNum_Global > 0) {
			for (int i = 0; i < nArrNum_Global; i++) {
				mArrays[i] = new int[data[idx++]];
			}
		}
		if (nArrObjNum_Global > 0) {
			for (int i = 0; i < nArrObjNum_Global; i++) {
				mDrawObjArray[i] = new DrawObj[data[idx++]];
			}
		}
		// Each function body is copied into its own array. idx advances by the body length, so the
		// next record's length field starts right after it.
		if (nFuncMaxNum_Global > 0) {
			for (int i = 0; i < nFuncMaxNum_Global; i++) {
				funcCodesLen[i] = ClbUtil.readShort(data, idx);
				idx += 2;
				funcCodes[i] = new byte[funcCodesLen[i]];
				System.arraycopy(data, idx, funcCodes[i], 0, funcCodesLen[i]);
				idx += funcCodesLen[i];
			}
		}
		return true;
	}

	/**
	 * Binds a script instance and positions ccur: run_step 1 uses the main offset, 2 the update
	 * offset, anything else 0. Returns false when the same instance with the same script code id
	 * is already bound; then only runCode and ccur change and no locals are swapped. Otherwise
	 * returns true.
	 */
	public boolean SettingScriptInstance(ScriptInstance scriptInstance,
			int run_step) {
		ScriptCode_Base scriptCode = scriptInstance.scriptCode;

		// Never changed, so the full binding path always returns true.
		boolean bLoadRes = true;

		// The instance and its code id are compared. On a match the offsets below are read from
		// curScriptInstance_, which is the scriptInstance argument.
		if (curScriptInstance_ == scriptInstance && curScriptInstance_.scriptCode != null
				&& curScriptInstance_.scriptCode.id == scriptCode.id) {
			runCode = curScriptCode_.scriptCode;
			if (run_step == 1) {
				ccur = curScriptInstance_.codeOffset_main;
			} else if (run_step == 2) {
				ccur = curScriptInstance_.codeOffset_update;
			} else {
				ccur = 0;
			}
			return false;
		}
		// save the local variables of the outgoing script code
		if (curScriptCode_ != null && curScriptCode_.script_kind == 1) {
			// Saves the outgoing object script's locals. They sit in the shared tables right after
			// the globals, so they are copied back into the code object before curScriptCode_ is
			// replaced. Only counters and flags are copied back here.
			ScriptCode_Obj codeObj = (ScriptCode_Obj) curScriptCode_;
			if (codeObj.nCntNum > 0)
				System.arraycopy(mCounts, nCntNum_Global, codeObj.mCounts, 0,
						codeObj.nCntNum);
			if (codeObj.nFlgNum > 0)
				System.arraycopy(mFlgs, nFlgNum_Global, codeObj.mFlgs, 0,
						codeObj.nFlgNum);

		} else if (curScriptCode_ != null && curScriptCode_.script_kind == 2) {
			ScriptCode_Canvas codeObj = (ScriptCode_Canvas) curScriptCode_;
			if (codeObj.nCntNum > 0)
				System.arraycopy(mCounts, nCntNum_Global, codeObj.mCounts, 0,
						codeObj.nCntNum);
			if (codeObj.nFlgNum > 0)
				System.arraycopy(mFlgs, nFlgNum_Global, codeObj.mFlgs, 0,
						codeObj.nFlgNum);
		}

		// Full binding. The cursor is chosen from run_step as in the matching path above.
		curScriptInstance_ = scriptInstance;
		curScriptCode_ = scriptCode;
		runCode = scriptCode.scriptCode;
		if (run_step == 1) {
			ccur = scriptInstance.codeOffset_main;
		} else if (run_step == 2) {
			ccur = scriptInstance.codeOffset_update;
		} else {
			ccur = 0;
		}

		// Canvas scripts append every kind of local after the globals, and each n* total is
		// globals plus locals. Example: 10 global counters and 4 local ones put the locals at
		// mCounts[10..13] and make nCntNum 14.
		if (scriptCode.script_kind == 2) {
			curScriptInstanceCanvas = (ScriptInstanceCanvas) curScriptInstance_;
			curScriptCodeCanvas = (ScriptCode_Canvas) scriptCode;
			nCntNum = nCntNum_Global + curScriptCodeCanvas.nCntNum;
			nFlgNum = nFlgNum_Global + curScriptCodeCanvas.nFlgNum;
			nObjNum = nObjNum_Global + curScriptCodeCanvas.nObjNum;
			nFileNum = nFileNum_Global + curScriptCodeCanvas.nFileNum;
			nArrNum = nArrNum_Global + curScriptCodeCanvas.nArrNum;
			nArrObjNum = nArrObjNum_Global + curScriptCodeCanvas.nArrObjNum;
			nFuncMaxNum = nFuncMaxNum_Global + curScriptCodeCanvas.nFuncMaxNum;

			if (curScriptCodeCanvas.nCntNum > 0)
				System.arraycopy(curScriptCodeCanvas.mCounts, 0, mCounts,
						nCntNum_Global, curScriptCodeCanvas.nCntNum);
			if (curScriptCodeCanvas.nFlgNum > 0)
				System.arraycopy(curScriptCodeCanvas.mFlgs, 0, mFlgs,
						nFlgNum_Global, curScriptCodeCanvas.nFlgNum);
			// Draw objects, speech files and arrays are copied as references, so changes made to
			// those objects through the shared table are changes to the code object's objects.
			if (curScriptCodeCanvas.nObjNum > 0)
				System.arraycopy(curScriptCodeCanvas.mDrawObj, 0, mDrawObj,
						nObjNum_Global, curScriptCodeCanvas.nObjNum);
			if (curScriptCodeCanvas.nFileNum > 0)
				System.arraycopy(curScriptCodeCanvas.mFileObj, 0, mFileObj,
						nFileNum_Global, curScriptCodeCanvas.nFileNum);
			if (curScriptCodeCanvas.nArrNum > 0)
				System.arraycopy(curScriptCodeCanvas.mArrays, 0, mArrays,
						nArrNum_Global, curScriptCodeCanvas.nArrNum);
			if (curScriptCodeCanvas.nArrObjNum > 0) {
				System.arraycopy(curScriptCodeCanvas.mDrawObjArrayLen, 0,
						mDrawObjArrayLen, nArrObjNum_Global,
						curScriptCodeCanvas.nArrObjNum);
				System.arraycopy(curScriptCodeCanvas.mDrawObjArray, 0,
						mDrawObjArray, nArrObjNum_Global,
						curScriptCodeCanvas.nArrObjNum);
			}
			// Local functions follow the global ones, so a function index past nFuncMaxNum_Global
			// reaches this script's code.
			if (curScriptCodeCanvas.nFuncMaxNum > 0) {
				System.arraycopy(curScriptCodeCanvas.funcCodesLen, 0,
						funcCodesLen, nFuncMaxNum_Global,
						curScriptCodeCanvas.nFuncMaxNum);
				System.arraycopy(curScriptCodeCanvas.funcCodes, 0, funcCodes,
						nFuncMaxNum_Global, curScriptCodeCanvas.nFuncMaxNum);
			}
			// The direct resource list is the code object's own array, so resources created by
			// getDirectDrawRes stay cached on that code object.
			direct_resCount = curScriptCodeCanvas.resCount;
			direct_res_id_list = curScriptCodeCanvas.res_id_List;
			direct_resList = curScriptCodeCanvas.resLists;

		} else {
			// Every kind other than 2 is bound as an object script.
			curScriptInstanceObj = scriptInstance;
			curScriptCodeObj = scriptCode;
			if (scriptCode.script_kind == 0) {
				// Kind 0 has no locals: the counter, flag and function totals equal the globals.
				// nObjNum, nFileNum, nArrNum and nArrObjNum keep their previous values.
				nCntNum = nCntNum_Global;
				nFlgNum = nFlgNum_Global;
				nFuncMaxNum = nFuncMaxNum_Global;
				direct_resCount = curScriptCodeObj.resCount;
				direct_res_id_list = curScriptCodeObj.res_id_List;
				direct_resList = curScriptCodeObj.resLists;
			} else {
				// Kind 1 brings its own counters, flags and functions only.
				ScriptCode_Obj codeObj = (ScriptCode_Obj) scriptCode;
				nCntNum = nCntNum_Global + codeObj.nCntNum;
				nFlgNum = nFlgNum_Global + codeObj.nFlgNum;
				nFuncMaxNum = nFuncMaxNum_Global + codeObj.nFuncMaxNum;
				if (codeObj.nCntNum > 0)
					System.arraycopy(codeObj.mCounts, 0, mCounts,
							nCntNum_Global, codeObj.nCntNum);
				if (codeObj.nFlgNum > 0)
					System.arraycopy(codeObj.mFlgs, 0, mFlgs, nFlgNum_Global,
							codeObj.nFlgNum);

				if (codeObj.nFuncMaxNum > 0) {
					System.arraycopy(codeObj.funcCodesLen, 0, funcCodesLen,
							nFuncMaxNum_Global, codeObj.nFuncMaxNum);
					System.arraycopy(codeObj.funcCodes, 0, funcCodes,
							nFuncMaxNum_Global, codeObj.nFuncMaxNum);
				}

				direct_resCount = codeObj.resCount;
				direct_res_id_list = codeObj.res_id_List;
				direct_resList = codeObj.resLists;
			}
		}

		return bLoadRes;
	}

	/**
	 * The value is truncated to a byte, so setFlgs(i, 256) stores 0 and setFlgs(i, 255) reads back
	 * as -1 through getFlgsNum.
	 */
	public void setFlgs(int idx, int v) {
		mFlgs[idx] = (byte) v;
	}

	public boolean getFlgs(int idx) {
		return mFlgs[idx] != 0;
	}

	public int getFlgsNum(int idx) {
		return mFlgs[idx];
	}

	public void setCounter(int idx, int v) {
		mCounts[idx] = v;
	}

	public int getCounter(int idx) {
		return mCounts[idx];
	}

	/**
	 * A size byte selects the width. 1 reads one unsigned byte, 2 reads an unsigned little-endian
	 * 16-bit value, and any other size reads four bytes. Example: bytes 02 34 12 give 0x1234 =
	 * 4660 and advance ccur by 3. Negative constants need the four-byte form.
	 */
	public int getConstNum() {
		int n = 0;
		int i = runCode[ccur++];
		if (i == 1) {
			n = runCode[ccur++] & 0xff;
		} else if (i == 2) {
			n = runCode[ccur++] & 0xff | (runCode[ccur++] & 0xff) << 8;
		} else {
			n = runCode[ccur++] & 0xff | (runCode[ccur++] & 0xff) << 8
					| ((runCode[ccur++] & 0xff) << 16)
					| ((runCode[ccur++] & 0xff) << 24);
		}
		return n;
	}

	public void setArrays(int idx, int idx2, int value) {
		mArrays[idx][idx2] = value;
	}

	public int getArrays(int idx, int idx2) {
		return mArrays[idx][idx2];
	}

	public int[] getArrayFront(int idx) {
		return mArrays[idx];
	}

	public DrawObj getDrawObj(int idx) {
		return mDrawObj[idx];
	}

	public DrawObj getDrawObjArrays(int idx, int idx2) {
		return mDrawObjArray[idx][idx2];
	}

	/**
	 * These three read one signed byte, so an index byte of 0x80 or above comes out negative.
	 */
	public int FLGS_INDEX() {
		return runCode[ccur++];
	}

	public int COUNTS_INDEX() {
		return runCode[ccur++];
	}

	public int DRAWOBJ_INDEX() {
		return runCode[ccur++];
	}

	/**
	 * Assembles count bytes little-endian. Example: count 2 with bytes 10 27 gives 0x2710 = 10000.
	 * A count of 0 returns 0 without moving ccur.
	 */
	public int getValue(int count) {
		int v = 0;
		int i = 0;
		while (i != count) {
			int n = ((int) runCode[ccur++] & 0xff) << (i << 3);
			v += n;
			++i;
		}
		return v;
	}

	/**
	 * Little-endian 16-bit value, sign-extended by the short cast. Example: FF FF gives -1 and 34
	 * 12 gives 4660.
	 */
	public short getShortValue() {
		short num = (short) ((short) (runCode[ccur++] & 0xff) | ((short) (runCode[ccur++] & 0xff) << 8));
		return num;
	}

	/**
	 * Little-endian 32-bit value. Example: 78 56 34 12 gives 0x12345678.
	 */
	public int getIntValue() {
		int num = runCode[ccur++] & 0xff | (runCode[ccur++] & 0xff) << 8
				| ((runCode[ccur++] & 0xff) << 16)
				| ((runCode[ccur++] & 0xff) << 24);
		return num;
	}

	/**
	 * The caller reads the code byte and this method reads the operand it describes. 0 is a
	 * counter, 1 a signed byte literal, 2 a signed short, 4 an int, 5 a flag's byte value, and 14
	 * an in-param. Any other code returns 0 and reads nothing more. Example: code 1 with byte FB
	 * gives -5.
	 */
	public int getFactorIntNext(int code) {
		int n = 0;
		switch (code) {
		case 0:
			n = getCounter(COUNTS_INDEX());
			break;
		case 1:
			n = runCode[ccur++];
			break;
		case 2:
			n = getShortValue();
			break;
		case 4:
			n = getIntValue();
			break;
		case 5:
			n = getFlgsNum(FLGS_INDEX());
			break;
		case 14:
			n = getInParam();
			break;
		}
		return n;
	}

	/**
	 * Codes 7 to 11 all read one index byte into mDrawObj. Any other code returns null and
	 * consumes nothing.
	 */
	public DrawObj getFactorDrawObjNext(int code) {
		switch (code) {
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			return mDrawObj[runCode[ccur++]];
		}
		return null;
	}

	/**
	 * Only code 6 reads an index byte into mArrays. The next two methods follow the same pattern
	 * for speech file slots (12) and object arrays (13).
	 */
	public int[] getFactorIntArrNext(int code) {
		if (code == 6) {
			return mArrays[runCode[ccur++]];
		}
		return null;
	}

	public SceneSpeech getFactorFileObjNext(int code) {
		if (code == 12)
			return mFileObj[runCode[ccur++]];
		return null;
	}

	public DrawObj[] getFactorDrawObjArrNext(int code) {
		if (code == 13)
			return mDrawObjArray[runCode[ccur++]];
		return null;
	}

	/**
	 * Indices at or beyond direct_resCount return null. Otherwise the resource is created from its
	 * id on first use and the cached object is returned afterwards.
	 */
	public myViewRes getDirectDrawRes(int idx) {
		if (idx >= direct_resCount)
			return null;
		if (direct_resList[idx] != null)
			return direct_resList[idx];
		direct_resList[idx] = ClbLoader.CreateMyViewResource(
				direct_res_id_list[idx], ResourceManager.imgResHashTable);
		return direct_resList[idx];
	}

	/**
	 * curFileSpeechObj must be set before this is called.
	 */
	public void StartSpeech() {
		curFileSpeechObj.StartSpeech();
	}

	/**
	 * Ends the current speech and clears forced stepping and the message flag, so
	 * ScriptObjectPaint stops drawing it.
	 */
	public void EndSpeech() {
		curFileSpeechObj.EndSpeech(true);
		forceSpeechLine_End = 0;
		bForceSpeechLine = false;
		bMsgFlg = false;
	}

	/**
	 * Does nothing when there is no speech object, when orgin_line is past the last line, or when
	 * orgin_line is already the current line. end_line is clamped to the last line: with 10 lines,
	 * an end of 15 becomes 9. Forced mode is armed only if SetLine accepts the start line, and it
	 * restarts the speech at state 0.
	 */
	public void ForceSpeechLine(int orgin_line, int end_line) {
		// 从会话发言开始逐行跳转，最终到end_line
		if (curFileSpeechObj == null
				|| orgin_line >= curFileSpeechObj.line_total) {
			return;
		}
		if (orgin_line == curFileSpeechObj.line_cur) {
			return;
		}
		if (end_line >= curFileSpeechObj.line_total) {
			end_line = curFileSpeechObj.line_total - 1;
		}
		if (curFileSpeechObj.SetLine(orgin_line)) {
			forceSpeechLine_End = end_line;
			bForceSpeechLine = true;
			bMsgFlg = true;
			curFileSpeechObj.bSpeechDone = false;
			curFileSpeechObj.speechState = 0;
		}
	}

	/**
	 * Reads an unsigned selector byte. 0 to 2 are sound, refresh and vibration settings. 16 and 17
	 * read a key byte: 0xff returns the raw key state, any other key returns 1 if pressed. 18 is
	 * any key, and 33 to 35 are run states. 48 reads a nested factor, and 160 to 169 read fields
	 * of curFileSpeechObj. Any other selector returns 0 and consumes only the selector byte.
	 */
	public int getInParam() {
		int n = 0;
		int code = runCode[ccur++] & 0xff;
		switch (code) {
		case 0:
			n = Applet.soundVolume;
			break;
		case 1:
			n = Applet.refreshIndex;
			break;
		case 2:
			n = ClbSound.getVibration();
			break;
		case 16:
		case 17:
			int keyCode = runCode[ccur++] & 0xff;
			if (keyCode == 0xff) {
				n = Applet.keyInput;
			} else if (Applet.KeyPressCheck(keyCode)) {
				n = 1;
			}
			break;
		case 18:
			if (Applet.keyInput != 0x00)
				n = 1;
			break;
		case 33:
			n = scriptRunType;
			break;
		case 34:
			// Requires a bound canvas instance.
			n = curScriptInstanceCanvas.scriptRunType;
			break;
		case 35:
			n = curScriptInstanceCanvas.scriptWaitTime;
			break;
		case 48:
			n = getFactorIntNext(runCode[ccur++] & 0xff);
			break;
		case 160:
			// Selectors 160 to 169 require curFileSpeechObj to be set.
			n = curFileSpeechObj.bSpeechDone ? 1 : 0;
			break;
		case 161:
			n = curFileSpeechObj.line_cur;
			break;
		case 162:
			n = curFileSpeechObj.line_total;
			break;
		case 163:
			n = curFileSpeechObj.line_tick;
			break;
		case 164:
			n = curFileSpeechObj.speechWordPos;
			break;
		case 165:
			n = curFileSpeechObj.speechWordLen;
			break;
		case 166:
			n = curFileSpeechObj.speechState;
			break;
		case 167:
			n = curFileSpeechObj.speechState_tick;
			break;
		case 168:
			n = curFileSpeechObj.curSpeechChara;
			break;
		case 169:
			n = curFileSpeechObj.speechCharaFace;
			break;
		}
		return n;
	}

	/**
	 * Both the selector and its value factor are read before the switch, so the operand bytes are
	 * consumed even for selectors with no case. For 16 and 17, a value of 0xffff sets both key
	 * states to 0xffff. Any other value posts event 100 carrying it.
	 */
	public void setInParam() {
		int code = runCode[ccur++] & 0xff;
		int value = getFactorIntNext(runCode[ccur++] & 0xff);
		switch (code) {
		case 0:
			Applet.soundVolume = value;
			break;
		case 1:
			Applet.refreshIndex = value;
			break;
		case 2:
			ClbSound.setVibration(value);
			break;
		case 16:
		case 17:
			if (value == 0xffff) {
				Applet.keyInput = 0xffff;
				Applet.keyInput_ctrl = 0xffff;
			} else {
				Applet.postSendEvent(100, value, 0, 0, 0, null);
			}
			break;
		}
	}

	/**
	 * Bit 1 of the flag byte picks the array form. The plain form reads a signed object index. The
	 * array form reads an unsigned array index and a 16-bit element index whose high bit means the
	 * low 15 bits name a counter. Example: 0x8003 takes the element index from counter 3. The
	 * attribute number itself is a factor, so it may come from a counter.
	 */
	public int getScriptDrawObjAttr() {
		int bArray = runCode[ccur++] & 2;
		int objIndex;
		short sub_index;
		if (bArray == 0) {
			objIndex = DRAWOBJ_INDEX();
			sub_index = 0;
		} else {
			objIndex = runCode[ccur++] & 0xff;
			sub_index = getShortValue();
		}
		int attr = getFactorIntNext(runCode[ccur++]);
		if (bArray == 0)
			return getDrawObjAttr(mDrawObj[objIndex], attr);
		// with the high bit set the element index is read from a counter
		if ((0x8000 & sub_index) == 0)
			return getDrawObjAttr(mDrawObjArray[objIndex][sub_index], attr);
		return getDrawObjAttr(mDrawObjArray[objIndex][getCounter(sub_index & 0x7fff)], attr);
	}

	/**
	 * Same layout as the getter, except that the caller supplies the array flag and the array
	 * index is read as a signed byte. The attribute factor is read before the value factor.
	 */
	public void setScriptDrawObjAttr(boolean bArray) {
		int objIndex;
		short sub_index;
		if (!bArray) {
			objIndex = DRAWOBJ_INDEX();
			sub_index = 0;
		} else {
			objIndex = runCode[ccur++];
			sub_index = getShortValue();
		}
		int attr = getFactorIntNext(runCode[ccur++]);
		int value = getFactorIntNext(runCode[ccur++]);
		if (!bArray) {
			setDrawObjAttr(mDrawObj[objIndex], attr, value);
			return;
		}
		// with the high bit set the element index is read from a counter
		if ((0x8000 & sub_index) == 0) {
			setDrawObjAttr(mDrawObjArray[objIndex][sub_index], attr, value);
			return;
		}
		setDrawObjAttr(mDrawObjArray[objIndex][getCounter(sub_index & 0x7fff)], attr, value);
	}

	/**
	 * Attributes 0 to 4 and 7 to 10 are common to every kind and are answered first. The rest
	 * depend on objKind: 0 object, 1 character, 2 image, 3 text, 4 effect. The same number can
	 * name different fields, for example 19 is face_index for a character, palIdnex for an image
	 * and font_size for text. Any combination not listed returns 0.
	 */
	public int getDrawObjAttr(DrawObj obj, int attr) {
		switch (attr) {
		case 0:
			return obj.x;
		case 1:
			return obj.y;
		case 2:
			return obj.z;
		case 3:
			return obj.scale_x;
		case 4:
			return obj.scale_y;
		case 7:
			return obj.visible;
		case 8:
			return obj.pixel_kind;
		case 9:
			return obj.pixel_value;
		case 10:
			return obj.pixel_color;
		default:
			break;
		}
		switch (obj.objKind) {
		case 0: {
			DrawObj_Obj drawObj = (DrawObj_Obj) obj;
			if (attr == 5)
				return drawObj.flip;
			if (attr == 42)
				return drawObj.wrapIndex;
			break;
		}
		case 1: {
			DrawObj_Cha cha = (DrawObj_Cha) obj;
			if (attr == 5)
				return cha.flip;
			if (attr == 42)
				return cha.motion_index;
			if (attr == 13)
				return cha.accesory_index;
			if (attr == 14)
				return cha.effect_index;
			if (attr == 19)
				return cha.face_index;
			if (attr == 20)
				return cha.cloth_index;
			break;
		}
		case 2: {
			DrawObj_Img img = (DrawObj_Img) obj;
			switch (attr) {
			case 5:
				return img.flip;
			case 11:
				return img.anc_x;
			case 12:
				return img.anc_y;
			case 15:
				return img.perspect_h;
			case 16:
				return img.perspect_v;
			case 18:
				return img.imgIndex;
			case 19:
				return img.palIdnex;
			case 20:
				return img.alphaIndex;
			case 21:
				return img.clip_x;
			case 22:
				return img.clip_y;
			case 23:
				return img.clip_width;
			case 24:
				return img.clip_height;
			}
			break;
		}
		case 3: {
			DrawObj_Txt txt = (DrawObj_Txt) obj;
			switch (attr) {
			case 19:
				return txt.font_size;
			case 20:
				return txt.font_style;
			case 21:
				return txt.clip_x;
			case 22:
				return txt.clip_y;
			case 23:
				return txt.clip_width;
			case 24:
				return txt.clip_height;
			}
			break;
		}
		case 4: {
			DrawObj_Eff eff = (DrawObj_Eff) obj;
			if (attr == 5)
				return eff.flip;
			break;
		}
		}
		return 0;
	}

	/**
	 * Mirrors getDrawObjAttr. Values are narrowed to the field type, so x = 70000 is stored as
	 * 70000 - 65536 = 4464, and visible = 300 is stored as 44. pixel_color keeps the full int.
	 * Combinations not listed leave the object unchanged.
	 */
	public void setDrawObjAttr(DrawObj obj, int attr, int value) {
		switch (attr) {
		case 0:
			obj.x = (short) value;
			return;
		case 1:
			obj.y = (short) value;
			return;
		case 2:
			obj.z = (short) value;
			return;
		case 3:
			obj.scale_x = (short) value;
			return;
		case 4:
			obj.scale_y = (short) value;
			return;
		case 7:
			obj.visible = (byte) value;
			return;
		case 8:
			obj.pixel_kind = (byte) value;
			return;
		case 9:
			obj.pixel_value = (byte) value;
			return;
		case 10:
			obj.pixel_color = value;
			return;
		default:
			break;
		}
		switch (obj.objKind) {
		case 0: {
			DrawObj_Obj drawObj = (DrawObj_Obj) obj;
			if (attr == 5)
				drawObj.flip = (byte) value;
			else if (attr == 42)
				drawObj.wrapIndex = (byte) value;
			break;
		}
		case 1: {
			DrawObj_Cha cha = (DrawObj_Cha) obj;
			if (attr == 5)
				cha.flip = (byte) value;
			else if (attr == 42)
				cha.motion_index = (byte) value;
			else if (attr == 13)
				cha.accesory_index = (byte) value;
			else if (attr == 14)
				cha.effect_index = (byte) value;
			else if (attr == 19)
				cha.face_index = (byte) value;
			else if (attr == 20)
				cha.cloth_index = (byte) value;
			break;
		}
		case 2: {
			DrawObj_Img img = (DrawObj_Img) obj;
			switch (attr) {
			case 5:
				img.flip = (byte) value;
				break;
			case 11:
				img.anc_x = (short) value;
				break;
			case 12:
				img.anc_y = (short) value;
				break;
			case 15:
				img.perspect_h = (short) value;
				break;
			case 16:
				img.perspect_v = (short) value;
				break;
			case 18:
				img.imgIndex = (short) value;
				break;
			case 19:
				img.palIdnex = (byte) value;
				break;
			case 20:
				img.alphaIndex = (byte) value;
				break;
			case 21:
				img.clip_x = (short) value;
				break;
			case 22:
				img.clip_y = (short) value;
				break;
			case 23:
				img.clip_width = (short) value;
				break;
			case 24:
				img.clip_height = (short) value;
				break;
			}
			break;
		}
		case 3: {
			DrawObj_Txt txt = (DrawObj_Txt) obj;
			switch (attr) {
			case 19:
				txt.font_size = (byte) value;
				break;
			case 20:
				txt.font_style = (byte) value;
				break;
			case 21:
				txt.clip_x = (short) value;
				break;
			case 22:
				txt.clip_y = (short) value;
				break;
			case 23:
				txt.clip_width = (short) value;
				break;
			case 24:
				txt.clip_height = (short) value;
				break;
			}
			break;
		}
		case 4: {
			DrawObj_Eff eff = (DrawObj_Eff) obj;
			if (attr == 5)
				eff.flip = (byte) value;
			break;
		}
		}
	}

	/**
	 * The byte at ccur gives the number of text bytes after it, so end marks the last of them. %d
	 * followed by a two-byte little-endian counter index appends that counter in decimal. %s reads
	 * the index but appends nothing. Both skip three bytes. With bAdd, writing starts at the
	 * existing string length. Returns the new length. Example: length 5 with A % d 05 00 yields A
	 * followed by counter 5's digits.
	 */
	public int setScriptString(byte[] string, boolean bAdd) {

		int num = 0;
		if (bAdd)
			num = ClbUtil.strlen(string);
		int end = ccur + runCode[ccur];
		ccur++;
		while (ccur <= end) {
			byte c = runCode[ccur++];
			if (c == '%') {
				byte next = runCode[ccur];
				if (next == 'd') {
					int count = runCode[ccur + 1] & 0xff | (runCode[ccur + 2] & 0xff) << 8;
					num += ClbUtil.AddNumberToString(string, num, getCounter(count));
					ccur += 3;
					continue;
				}
				if (next == 's') {
					getCounter(runCode[ccur + 1] & 0xff | (runCode[ccur + 2] & 0xff) << 8);
					ccur += 3;
					continue;
				}
				if (next == 'p') {
					// After getInParamString, this falls through and copies the '%' byte, and the
					// 'p' is copied on the next pass.
					getInParamString(inparamString);
				}
			}
			string[num++] = c;
		}
		return num;
	}

	public void setScriptEffect() {
		// the effect code is consumed but not applied
		byte val = runCode[ccur++];
	}

	/**
	 * Posts a screen change for screenId with the fixed arguments 0, 1, 0 and always returns true.
	 */
	public boolean LoadScene(int screenId, int screenType) {
		Applet.postScreenChange(screenId, 0, 1, 0);
		return true;
	}

	/**
	 * Deletes the previously loaded container before creating the new one. On failure
	 * load_AniContainer becomes null, false is returned and curEditAniContainer keeps its previous
	 * value.
	 */
	public boolean LoadAniObj(int aniId) {
		if (load_AniContainer != null) {
			ClbLoader.DeleteAniContainer(load_AniContainer,
					ResourceManager.imgResHashTable);
			load_AniContainer = null;
		}
		AniContainer container = ClbLoader.CreateAniContainer(aniId,
				ResourceManager.imgResHashTable);
		load_AniContainer = container;
		if (container == null)
			return false;
		curEditAniContainer = container;
		return true;
	}

	/**
	 * Covers the whole speech. ForceSpeechLine clamps line_total to the last line.
	 */
	public boolean SetFileSpeechObj(SceneSpeech speechObj) {
		return SetFileSpeechObj(speechObj, 0, speechObj.line_total);
	}

	/**
	 * Clears both references first. The edit container is deleted only when the previous speech
	 * object came from an mFileObj slot (kind 1). The kind is then reset to 0, and stepping is
	 * forced from line_0 toward line_1. Always returns true.
	 */
	public boolean SetFileSpeechObj(SceneSpeech speechObj, int line_0,
			int line_1) {
		this.load_FileSpeechobj = null;
		this.curFileSpeechObj = null;

		if (fileSpeechObjKind == 1) {
			if (curEditAniContainer != null) {
				cons.SAFE_DELETE_ANICONTAINER(curEditAniContainer);
				curEditAniContainer = null;
			}
		}
		this.load_FileSpeechobj = speechObj;
		this.curFileSpeechObj = this.load_FileSpeechobj;
		fileSpeechObjKind = 0;

		ForceSpeechLine(line_0, line_1);

		return true;
	}

	/**
	 * Operands are a type byte, an object index, a 16-bit resource id, then type-specific factors.
	 * If the slot already holds the same kind with the same resource, the factors are skipped and
	 * false is returned. Otherwise the old object leaves the manager and its data is freed. Skip
	 * counts match what each type reads (type 1 four, type 0 six, type 3 seven after the line,
	 * type 4 three), which keeps the cursor aligned.
	 */
	public boolean LoadObject() {
		boolean load = false;
		int type = runCode[ccur++];
		int objIndex = DRAWOBJ_INDEX();
		int resId = getShortValue();
		switch (type) {
		case 1:
			if (mDrawObj[objIndex] != null) {
				if (mDrawObj[objIndex].objKind != 0) {
					curScriptInstanceCanvas.drawobjManager.Delete(mDrawObj[objIndex]);
					mDrawObj[objIndex].FreeData(ResourceManager.imgResHashTable);
					mDrawObj[objIndex] = null;
				} else {
					DrawObj_Obj obj = (DrawObj_Obj) mDrawObj[objIndex];
					if (obj.aniContainer.id == resId) {
						// Consumes the x, y, z and visible factors so the next opcode starts at
						// the right byte.
						skipFactors(4);
						return false;
					}
					curScriptInstanceCanvas.drawobjManager.Delete(mDrawObj[objIndex]);
					mDrawObj[objIndex].FreeData(ResourceManager.imgResHashTable);
					mDrawObj[objIndex] = null;
				}
			}

			AniContainer container = ClbLoader.CreateAniContainer(resId,
					ResourceManager.imgResHashTable);
			if (container == null) {
				skipFactors(4);
				return false;
			}
			mDrawObj[objIndex] = new DrawObj_Obj(container);

			mDrawObj[objIndex].x = (short) getFactorIntNext(runCode[ccur++]);
			mDrawObj[objIndex].y = (short) getFactorIntNext(runCode[ccur++]);
			mDrawObj[objIndex].z = (short) getFactorIntNext(runCode[ccur++]);
			mDrawObj[objIndex].visible = (byte) getFactorIntNext(runCode[ccur++]);
			break;
		// Character type: reads a character id factor, creates the draw object for that id and
		// registers the standing character loaded from resId under the same id. It reads no
		// position factors.
		case 2:
			int ret = getFactorIntNext(runCode[ccur++]);
			if (mDrawObj[objIndex] != null) {
				curScriptInstanceCanvas.drawobjManager.Delete(mDrawObj[objIndex]);
				mDrawObj[objIndex].FreeData(ResourceManager.imgResHashTable);
				mDrawObj[objIndex] = null;
			}
			mDrawObj[objIndex] = new DrawObj_Cha(ret);

			StandingChara sc = ClbLoader.CreateStandingCharacter(resId,
					ResourceManager.imgResHashTable);

			CharacterManager.SetSC(ret, sc);
			break;
		// Image type: an existing image with the same image id is kept. Six factors follow: x, y,
		// z, two anchors and visible.
		case 0:
			if (mDrawObj[objIndex] != null) {
				if (mDrawObj[objIndex].objKind != 2) {
					curScriptInstanceCanvas.drawobjManager.Delete(mDrawObj[objIndex]);
					mDrawObj[objIndex].FreeData(ResourceManager.imgResHashTable);
					mDrawObj[objIndex] = null;
				} else {
					DrawObj_Img obj = (DrawObj_Img) mDrawObj[objIndex];
					if (obj.myImg.id == resId) {
						skipFactors(6);
						return false;
					}
					curScriptInstanceCanvas.drawobjManager.Delete(mDrawObj[objIndex]);
					mDrawObj[objIndex].FreeData(ResourceManager.imgResHashTable);
					mDrawObj[objIndex] = null;
				}
			}
			myImage img = ClbLoader.CreateImage(resId, 0x00,
					0, ResourceManager.imgResHashTable);
			if (img == null) {
				skipFactors(6);
				return false;
			}
			mDrawObj[objIndex] = new DrawObj_Img(img);
			mDrawObj[objIndex].x = (short) getFactorIntNext(runCode[ccur++]);
			mDrawObj[objIndex].y = (short) getFactorIntNext(runCode[ccur++]);
			mDrawObj[objIndex].z = (short) getFactorIntNext(runCode[ccur++]);
			((DrawObj_Img) mDrawObj[objIndex]).anc_x = (short) getFactorIntNext(runCode[ccur++]);
			((DrawObj_Img) mDrawObj[objIndex]).anc_y = (short) getFactorIntNext(runCode[ccur++]);
			mDrawObj[objIndex].visible = (byte) getFactorIntNext(runCode[ccur++]);
			break;
		// Text type: the line number is a factor, then the DrawObj_Txt argument, x, y, z, two
		// anchors and visible follow, eight factors in all. That is why a failed load skips seven.
		case 3:
			if (mDrawObj[objIndex] != null) {
				if (mDrawObj[objIndex].objKind != type) {
					curScriptInstanceCanvas.drawobjManager.Delete(mDrawObj[objIndex]);
					mDrawObj[objIndex].FreeData(ResourceManager.imgResHashTable);
					mDrawObj[objIndex] = null;
				}
			}
			String txt = ClbLoader.LoadStringLine_RegFile(resId,
					getFactorIntNext(runCode[ccur++]));
			if (txt == null) {
				skipFactors(7);
				return false;
			}
			// A same-kind text object still in the slot is removed from the manager before its
			// replacement is created.
			if (mDrawObj[objIndex] != null)
				curScriptInstanceCanvas.drawobjManager.Delete(mDrawObj[objIndex]);
			mDrawObj[objIndex] = new DrawObj_Txt(txt,
					getFactorIntNext(runCode[ccur++]));
			mDrawObj[objIndex].x = (short) getFactorIntNext(runCode[ccur++]);
			mDrawObj[objIndex].y = (short) getFactorIntNext(runCode[ccur++]);
			mDrawObj[objIndex].z = (short) getFactorIntNext(runCode[ccur++]);
			((DrawObj_Txt) mDrawObj[objIndex]).anc_x = (short) getFactorIntNext(runCode[ccur++]);
			((DrawObj_Txt) mDrawObj[objIndex]).anc_y = (short) getFactorIntNext(runCode[ccur++]);
			mDrawObj[objIndex].visible = (byte) getFactorIntNext(runCode[ccur++]);
			break;
		// Effect type: reads x, y and z only, and visibility is always set to 1.
		case 4:
			if (mDrawObj[objIndex] != null) {
				if (mDrawObj[objIndex].objKind != type) {
					curScriptInstanceCanvas.drawobjManager.Delete(mDrawObj[objIndex]);
					mDrawObj[objIndex].FreeData(ResourceManager.imgResHashTable);
					mDrawObj[objIndex] = null;
				} else {
					DrawObj_Eff obj = (DrawObj_Eff) mDrawObj[objIndex];
					if (obj.aniContainer.id == resId) {
						skipFactors(3);
						return false;
					}
					curScriptInstanceCanvas.drawobjManager.Delete(mDrawObj[objIndex]);
					mDrawObj[objIndex].FreeData(ResourceManager.imgResHashTable);
					mDrawObj[objIndex] = null;
				}
			}

			AniContainer conEff = ClbLoader.CreateAniContainer(resId,
					ResourceManager.imgResHashTable);
			if (conEff == null) {
				skipFactors(3);
				return false;
			}
			mDrawObj[objIndex] = new DrawObj_Eff(conEff);

			mDrawObj[objIndex].x = (short) getFactorIntNext(runCode[ccur++]);
			mDrawObj[objIndex].y = (short) getFactorIntNext(runCode[ccur++]);
			mDrawObj[objIndex].z = (short) getFactorIntNext(runCode[ccur++]);
			mDrawObj[objIndex].visible = (byte) 1;
			break;
		}
		// Each branch that created an object ends here, so the new object is registered with the
		// canvas manager.
		curScriptInstanceCanvas.drawobjManager.Add(mDrawObj[objIndex]);
		load = true;
		return load;
	}

	/**
	 * Codes n and 100+n share one operand layout. They differ only in how DrawDirect obtained the
	 * image. The pixel op is copied into a fresh PixelOp so drawing never changes the shared ones.
	 * The position is offset by opval_x and opval_y and, with a camera view, projected. The plain
	 * draw call is used when the resulting scale is 100 and there is no rotation.
	 */
	public void DrawDirectImage(myImage img, int image_code) {
		int opval_z = this.opval_z;

		PixelOp pixOp = new PixelOp();

		if (opval_pixel.kind != 0) {
			pixOp.kind = opval_pixel.kind;
			pixOp.value = opval_pixel.value;
			pixOp.color = opval_pixel.color;

		} else {
			pixOp.kind = pixelOp.kind;
			pixOp.value = pixelOp.value;
			pixOp.color = pixelOp.color;
		}

		int rotate = opval_rotate;
		// Scale is a percentage where 100 means unscaled. Codes 2, 3, 6 and 7 multiply their
		// operand by opval_scale.
		int scale_x = 100;
		int scale_y = 100;

		switch (image_code) {
		case 0:
		case 100: {
			int x = getFactorIntNext(runCode[ccur++]) + opval_x;
			int y = getFactorIntNext(runCode[ccur++]) + opval_y;
			int param0 = getFactorIntNext(runCode[ccur++]);
			int param1 = getFactorIntNext(runCode[ccur++]);
			int param2 = getFactorIntNext(runCode[ccur++]);
			int param3 = getFactorIntNext(runCode[ccur++]);
			int param4 = getFactorIntNext(runCode[ccur++]);
			int param5 = getFactorIntNext(runCode[ccur++]);
			// 透视变换处理
			if (curFileSpeechObj != null && curFileSpeechObj.cameraView != null) {
				// The projection replaces the position and overwrites the default scale with the
				// camera's result.
				curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, 100, 100, opval_z, opval_z);
				x = curFileSpeechObj.cameraView.last_frustum_x;
				y = curFileSpeechObj.cameraView.last_frustum_y;
				scale_x = curFileSpeechObj.cameraView.last_frustum_scale_x;
				scale_y = curFileSpeechObj.cameraView.last_frustum_scale_y;
			}
			if (scale_x == 100 && scale_y == 100 && rotate == 0) {
				Graph.DrawImage(img, x, y, param0, param1, param2, param3,
						param4, param5, pixOp);
			} else {
				Graph.DrawImageRotateZoom(img, x, y, param0, param1, param2,
						scale_x, scale_y, param3, param4, rotate, param5, 0, pixOp);
			}
			break;
		}
		case 1:
		case 101: {
			int x = getFactorIntNext(runCode[ccur++]) + opval_x;
			int y = getFactorIntNext(runCode[ccur++]) + opval_y;
			int param0 = getFactorIntNext(runCode[ccur++]);
			int param1 = getFactorIntNext(runCode[ccur++]);
			int param2 = getFactorIntNext(runCode[ccur++]);
			int param3 = getFactorIntNext(runCode[ccur++]);
			int param4 = getFactorIntNext(runCode[ccur++]);
			int param5 = getFactorIntNext(runCode[ccur++]);
			int param6 = getFactorIntNext(runCode[ccur++]);
			int param7 = getFactorIntNext(runCode[ccur++]);
			int param8 = getFactorIntNext(runCode[ccur++]);
			int param9 = getFactorIntNext(runCode[ccur++]);
			// 透视变换处理
			if (curFileSpeechObj != null && curFileSpeechObj.cameraView != null) {
				curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, 100, 100, opval_z, opval_z);
				x = curFileSpeechObj.cameraView.last_frustum_x;
				y = curFileSpeechObj.cameraView.last_frustum_y;
				scale_x = curFileSpeechObj.cameraView.last_frustum_scale_x;
				scale_y = curFileSpeechObj.cameraView.last_frustum_scale_y;
			}
			if (scale_x == 100 && scale_y == 100 && rotate == 0) {
				Graph.DrawImagePart(img, x, y, param0, param1, param2, param3,
						param4, param5, param6, param7, param8, param9, pixOp);
			} else {
				Graph.DrawImageRotateZoomPart(img, x, y, param0, param1, param2,
						param3, param4, param5, param6, scale_x, scale_y, param7,
						param8, rotate, param9, 0, pixOp);
			}
			break;
		}
		case 2:
		case 102: {
			int x = getFactorIntNext(runCode[ccur++]) + opval_x;
			int y = getFactorIntNext(runCode[ccur++]) + opval_y;
			int param0 = getFactorIntNext(runCode[ccur++]);
			int param1 = getFactorIntNext(runCode[ccur++]);
			int param2 = getFactorIntNext(runCode[ccur++]);
			// The percentage combines with opval_scale_x. Example: opval_scale_x 50 and an operand
			// of 200 give 50 * 200 / 100 = 100.
			scale_x = opval_scale_x * getFactorIntNext(runCode[ccur++]) / 100;
			scale_y = opval_scale_y * getFactorIntNext(runCode[ccur++]) / 100;
			int param3 = getFactorIntNext(runCode[ccur++]);
			int param4 = getFactorIntNext(runCode[ccur++]);
			int param5 = getFactorIntNext(runCode[ccur++]);
			// 透视变换处理
			if (curFileSpeechObj != null && curFileSpeechObj.cameraView != null) {
				curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, scale_x, scale_y, opval_z, opval_z);
				x = curFileSpeechObj.cameraView.last_frustum_x;
				y = curFileSpeechObj.cameraView.last_frustum_y;
				scale_x = curFileSpeechObj.cameraView.last_frustum_scale_x;
				scale_y = curFileSpeechObj.cameraView.last_frustum_scale_y;
			}
			if (rotate != 0) {
				Graph.DrawImageRotateZoom(img, x, y, param0, param1, param2,
						scale_x, scale_y, param3, param4, rotate, param5, 0, pixOp);
			} else {
				Graph.DrawImageScale(img, x, y, param0, param1, param2, scale_x,
						scale_y, param3, param4, param5, 0, pixOp);
			}
			break;
		}
		case 3:
		case 103: {
			int x = getFactorIntNext(runCode[ccur++]) + opval_x;
			int y = getFactorIntNext(runCode[ccur++]) + opval_y;
			int param0 = getFactorIntNext(runCode[ccur++]);
			int param1 = getFactorIntNext(runCode[ccur++]);
			int param2 = getFactorIntNext(runCode[ccur++]);
			int param3 = getFactorIntNext(runCode[ccur++]);
			int param4 = getFactorIntNext(runCode[ccur++]);
			int param5 = getFactorIntNext(runCode[ccur++]);
			int param6 = getFactorIntNext(runCode[ccur++]);
			scale_x = opval_scale_x * getFactorIntNext(runCode[ccur++]) / 100;
			scale_y = opval_scale_y * getFactorIntNext(runCode[ccur++]) / 100;
			int param7 = getFactorIntNext(runCode[ccur++]);
			int param8 = getFactorIntNext(runCode[ccur++]);
			int param9 = getFactorIntNext(runCode[ccur++]);
			// 透视变换处理
			if (curFileSpeechObj != null && curFileSpeechObj.cameraView != null) {
				curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, scale_x, scale_y, opval_z, opval_z);
				x = curFileSpeechObj.cameraView.last_frustum_x;
				y = curFileSpeechObj.cameraView.last_frustum_y;
				scale_x = curFileSpeechObj.cameraView.last_frustum_scale_x;
				scale_y = curFileSpeechObj.cameraView.last_frustum_scale_y;
			}
			if (rotate != 0) {
				Graph.DrawImageRotateZoomPart(img, x, y, param0, param1, param2,
						param3, param4, param5, param6, scale_x, scale_y, param7,
						param8, rotate, param9, 0, pixOp);
			} else {
				Graph.DrawImageScalePart(img, x, y, param0, param1, param2,
						param3, param4, param5, param6, scale_x, scale_y, param7,
						param8, param9, 0, pixOp);
			}
			break;
		}
		case 4:
		case 104: {
			int x = getFactorIntNext(runCode[ccur++]) + opval_x;
			int y = getFactorIntNext(runCode[ccur++]) + opval_y;
			int param0 = getFactorIntNext(runCode[ccur++]);
			int param1 = getFactorIntNext(runCode[ccur++]);
			int param2 = getFactorIntNext(runCode[ccur++]);
			int param3 = getFactorIntNext(runCode[ccur++]);
			int param4 = getFactorIntNext(runCode[ccur++]);
			// The operand rotation is added to opval_rotate, so the rotate call is always used
			// unless projection changed the scale.
			rotate += getFactorIntNext(runCode[ccur++]);
			int param5 = getFactorIntNext(runCode[ccur++]);
			// 透视变换处理
			if (curFileSpeechObj != null && curFileSpeechObj.cameraView != null) {
				curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, 100, 100, opval_z, opval_z);
				x = curFileSpeechObj.cameraView.last_frustum_x;
				y = curFileSpeechObj.cameraView.last_frustum_y;
				scale_x = curFileSpeechObj.cameraView.last_frustum_scale_x;
				scale_y = curFileSpeechObj.cameraView.last_frustum_scale_y;
			}
			if (scale_x == 100 && scale_y == 100) {
				Graph.DrawImageRotate(img, x, y, param0, param1, param2, param3,
						param4, rotate, param5, 0, pixOp);
			} else {
				Graph.DrawImageRotateZoom(img, x, y, param0, param1, param2,
						scale_x, scale_y, param3, param4, rotate, param5, 0, pixOp);
			}
			break;
		}
		case 5:
		case 105: {
			int x = getFactorIntNext(runCode[ccur++]) + opval_x;
			int y = getFactorIntNext(runCode[ccur++]) + opval_y;
			int param0 = getFactorIntNext(runCode[ccur++]);
			int param1 = getFactorIntNext(runCode[ccur++]);
			int param2 = getFactorIntNext(runCode[ccur++]);
			int param3 = getFactorIntNext(runCode[ccur++]);
			int param4 = getFactorIntNext(runCode[ccur++]);
			int param5 = getFactorIntNext(runCode[ccur++]);
			int param6 = getFactorIntNext(runCode[ccur++]);
			int param7 = getFactorIntNext(runCode[ccur++]);
			int param8 = getFactorIntNext(runCode[ccur++]);
			rotate += getFactorIntNext(runCode[ccur++]);
			int param9 = getFactorIntNext(runCode[ccur++]);
			// 透视变换处理
			if (curFileSpeechObj != null && curFileSpeechObj.cameraView != null) {
				curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, 100, 100, opval_z, opval_z);
				x = curFileSpeechObj.cameraView.last_frustum_x;
				y = curFileSpeechObj.cameraView.last_frustum_y;
				scale_x = curFileSpeechObj.cameraView.last_frustum_scale_x;
				scale_y = curFileSpeechObj.cameraView.last_frustum_scale_y;
			}
			if (scale_x == 100 && scale_y == 100) {
				Graph.DrawImageRotatePart(img, x, y, param0, param1, param2,
						param3, param4, param5, param6, param7, param8, rotate,
						param9, 0, pixOp);
			} else {
				Graph.DrawImageRotateZoomPart(img, x, y, param0, param1, param2,
						param3, param4, param5, param6, scale_x, scale_y, param7,
						param8, rotate, param9, 0, pixOp);
			}
			break;
		}
		case 6:
		case 106: {
			int x = getFactorIntNext(runCode[ccur++]) + opval_x;
			int y = getFactorIntNext(runCode[ccur++]) + opval_y;
			int param0 = getFactorIntNext(runCode[ccur++]);
			int param1 = getFactorIntNext(runCode[ccur++]);
			int param2 = getFactorIntNext(runCode[ccur++]);
			scale_x = opval_scale_x * getFactorIntNext(runCode[ccur++]) / 100;
			scale_y = opval_scale_y * getFactorIntNext(runCode[ccur++]) / 100;
			int param3 = getFactorIntNext(runCode[ccur++]);
			int param4 = getFactorIntNext(runCode[ccur++]);
			rotate += getFactorIntNext(runCode[ccur++]);
			int param5 = getFactorIntNext(runCode[ccur++]);
			// 透视变换处理
			if (curFileSpeechObj != null && curFileSpeechObj.cameraView != null) {
				curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, scale_x, scale_y, opval_z, opval_z);
				x = curFileSpeechObj.cameraView.last_frustum_x;
				y = curFileSpeechObj.cameraView.last_frustum_y;
				scale_x = curFileSpeechObj.cameraView.last_frustum_scale_x;
				scale_y = curFileSpeechObj.cameraView.last_frustum_scale_y;
			}
			Graph.DrawImageRotateZoom(img, x, y, param0, param1, param2,
					scale_x, scale_y, param3, param4, rotate, param5, 0, pixOp);
			break;
		}
		case 7:
		case 107: {
			int x = getFactorIntNext(runCode[ccur++]) + opval_x;
			int y = getFactorIntNext(runCode[ccur++]) + opval_y;
			int param0 = getFactorIntNext(runCode[ccur++]);
			int param1 = getFactorIntNext(runCode[ccur++]);
			int param2 = getFactorIntNext(runCode[ccur++]);
			int param3 = getFactorIntNext(runCode[ccur++]);
			int param4 = getFactorIntNext(runCode[ccur++]);
			int param5 = getFactorIntNext(runCode[ccur++]);
			int param6 = getFactorIntNext(runCode[ccur++]);
			scale_x = opval_scale_x * getFactorIntNext(runCode[ccur++]) / 100;
			scale_y = opval_scale_y * getFactorIntNext(runCode[ccur++]) / 100;
			int param7 = getFactorIntNext(runCode[ccur++]);
			int param8 = getFactorIntNext(runCode[ccur++]);
			rotate += getFactorIntNext(runCode[ccur++]);
			int param9 = getFactorIntNext(runCode[ccur++]);
			// 透视变换处理
			if (curFileSpeechObj != null && curFileSpeechObj.cameraView != null) {
				curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, scale_x, scale_y, opval_z, opval_z);
				x = curFileSpeechObj.cameraView.last_frustum_x;
				y = curFileSpeechObj.cameraView.last_frustum_y;
				scale_x = curFileSpeechObj.cameraView.last_frustum_scale_x;
				scale_y = curFileSpeechObj.cameraView.last_frustum_scale_y;
			}
			Graph.DrawImageRotateZoomPart(img, x, y, param0, param1, param2,
					param3, param4, param5, param6, scale_x, scale_y, param7,
					param8, rotate, param9, 0, pixOp);
			break;
		}
		case 8:
		case 108: {
			int x = getFactorIntNext(runCode[ccur++]) + opval_x;
			int y = getFactorIntNext(runCode[ccur++]) + opval_y;
			int param0 = getFactorIntNext(runCode[ccur++]);
			int param1 = getFactorIntNext(runCode[ccur++]);
			int param2 = getFactorIntNext(runCode[ccur++]);
			int param3 = getFactorIntNext(runCode[ccur++]);
			int param4 = getFactorIntNext(runCode[ccur++]);
			// The last factor is read as a boolean, nonzero meaning true. Projection moves the
			// digits but their scale is not applied.
			boolean bParam = getFactorIntNext(runCode[ccur++]) != 0;
			// 透视变换处理
			if (curFileSpeechObj != null && curFileSpeechObj.cameraView != null) {
				curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, 100, 100, opval_z, opval_z);
				x = curFileSpeechObj.cameraView.last_frustum_x;
				y = curFileSpeechObj.cameraView.last_frustum_y;
			}
			Graph.DrawNum(img, x, y, param0, param1, param2, param3, param4,
					bParam);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Advances the container with Update before drawing. It reads ten factors: x, y and z offsets,
	 * two scale percentages, rotation, alpha and three pixel factors, the last three being
	 * discarded. The rotation is combined with opval_rotate through cons.ROTATE_RESULT, and z
	 * serves as both depth arguments of the projection. Returns the painter's result.
	 */
	public int DrawDirectAni(AniContainer container) {
		int rotate = 0;
		int x = 0;
		int y = 0;
		int z = 0;
		int scalePer_x = 0;
		int scalePer_y = 0;

		int rotate_add = 0;
		int m_alpha = 0;

		int byPixelKind = 0;
		int byPixelValue = 0;
		long lPixelColor = 0;

		AniContainer.Update(container);

		x = opval_x + getFactorIntNext(runCode[ccur++]);
		y = opval_y + getFactorIntNext(runCode[ccur++]);
		z = opval_z + getFactorIntNext(runCode[ccur++]);
		scalePer_x = opval_scale_x * getFactorIntNext(runCode[ccur++]) / 100;
		scalePer_y = opval_scale_y * getFactorIntNext(runCode[ccur++]) / 100;

		rotate_add = getFactorIntNext(runCode[ccur++]);
		m_alpha = getFactorIntNext(runCode[ccur++]);
		// the pixel values in the code are skipped, the current pixel op is used
		getFactorIntNext(runCode[ccur++]);
		getFactorIntNext(runCode[ccur++]);
		getFactorIntNext(runCode[ccur++]);

		if (opval_pixel.kind != 0) {
			byPixelKind = opval_pixel.kind;
			byPixelValue = opval_pixel.value;
			lPixelColor = opval_pixel.color;

		} else {
			byPixelKind = pixelOp.kind;
			byPixelValue = pixelOp.value;
			lPixelColor = pixelOp.color;
		}

		rotate = cons.ROTATE_RESULT(rotate_add, opval_rotate);

		// 透视变换处理
		if (curFileSpeechObj != null && curFileSpeechObj.cameraView != null) {
			curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, scalePer_x, scalePer_y, z, z);
			x = curFileSpeechObj.cameraView.last_frustum_x;
			y = curFileSpeechObj.cameraView.last_frustum_y;
			scalePer_x = curFileSpeechObj.cameraView.last_frustum_scale_x;
			scalePer_y = curFileSpeechObj.cameraView.last_frustum_scale_y;
		}

		int result = KeyAniManager.Paint_OP_Container_Ani(container,
				container.tick, x, y, z, scalePer_x, scalePer_y, rotate,
				m_alpha, byPixelKind, byPixelValue, lPixelColor);
		return result;
	}

	/**
	 * Handles codes 9 to 18. 9 is a direct resource animation, 10 to 13 are filled and outlined
	 * rectangles, 14 and 15 are lines, 16 is text, and 17 and 18 paint a draw object at a
	 * position. Every code except 9 returns 0.
	 */
	public int DrawDirectEtc(int directDraw) {
		PixelOp pixOp = new PixelOp();
		if (opval_pixel.kind != 0) {
			pixOp.kind = opval_pixel.kind;
			pixOp.value = opval_pixel.value;
			pixOp.color = opval_pixel.color;

		} else {
			pixOp.kind = pixelOp.kind;
			pixOp.value = pixelOp.value;
			pixOp.color = pixelOp.color;
		}
		int x = 0;
		int y = 0;
		int length = 0;
		int height = 0;
		int byPixelKind = 0;
		int byPixelValue = 0;
		int lPixelColor = 0;
		int objIndex = 0, sub_index = 0;
		switch (directDraw) {
		case 9:
			// The resource index is a raw byte, not a factor, and the entry is cast to
			// AniContainer.
			AniContainer container = (AniContainer) getDirectDrawRes(runCode[ccur++]);
			if (container == null)
				return 0;
			return DrawDirectAni(container);
		case 10:
			x = opval_x + getFactorIntNext(runCode[ccur++]);
			y = opval_y + getFactorIntNext(runCode[ccur++]);
			length = getFactorIntNext(runCode[ccur++]);
			height = getFactorIntNext(runCode[ccur++]);
			byPixelKind = getFactorIntNext(runCode[ccur++]);
			byPixelValue = getFactorIntNext(runCode[ccur++]);

			Graph.FillRect(x, y, length, height, byPixelKind, byPixelValue);
			break;
		case 11:

			x = opval_x;
			y = opval_y;

			x += getFactorIntNext(runCode[ccur++]);
			y += getFactorIntNext(runCode[ccur++]);
			length = getFactorIntNext(runCode[ccur++]);
			height = getFactorIntNext(runCode[ccur++]);
			byPixelKind = getFactorIntNext(runCode[ccur++]);
			byPixelValue = getFactorIntNext(runCode[ccur++]);
			lPixelColor = getFactorIntNext(runCode[ccur++]);

			Graph.FillRect_Ex(x, y, length, height, byPixelKind, byPixelValue,
					lPixelColor, pixOp);
			break;
		case 12:
			x = opval_x + getFactorIntNext(runCode[ccur++]);
			y = opval_y + getFactorIntNext(runCode[ccur++]);
			length = getFactorIntNext(runCode[ccur++]);
			height = getFactorIntNext(runCode[ccur++]);
			byPixelKind = getFactorIntNext(runCode[ccur++]);
			byPixelValue = getFactorIntNext(runCode[ccur++]);

			Graph.DrawRect(x, y, length, height, byPixelKind, byPixelValue);
			break;
		case 13:

			x = opval_x;
			y = opval_y;

			x += getFactorIntNext(runCode[ccur++]);
			y += getFactorIntNext(runCode[ccur++]);
			length = getFactorIntNext(runCode[ccur++]);
			height = getFactorIntNext(runCode[ccur++]);
			byPixelKind = getFactorIntNext(runCode[ccur++]);
			byPixelValue = getFactorIntNext(runCode[ccur++]);
			lPixelColor = getFactorIntNext(runCode[ccur++]);
			int weight = getFactorIntNext(runCode[ccur++]);

			Graph.DrawRect_Ex(x, y, length, height, byPixelKind, byPixelValue,
					lPixelColor, weight, pixOp);
			break;
		case 14:
			x = opval_x + getFactorIntNext(runCode[ccur++]);
			y = opval_y + getFactorIntNext(runCode[ccur++]);

			// For lines, length and height hold the end point, which is offset by opval just like
			// the start.
			length = opval_x + getFactorIntNext(runCode[ccur++]);
			height = opval_y + getFactorIntNext(runCode[ccur++]);

			Graph.DrawLine(x, y, length, height);
			break;
		case 15:
			x = opval_x + getFactorIntNext(runCode[ccur++]);
			y = opval_y + getFactorIntNext(runCode[ccur++]);
			length = opval_x + getFactorIntNext(runCode[ccur++]);
			height = opval_y + getFactorIntNext(runCode[ccur++]);

			Graph.DrawLine_Ex(x, y, length, height);
			break;
		case 16:

			// The string operand comes before the position factors. An encoding failure draws an
			// empty string.
			int num = setScriptString(load_str_byte, false);
			String strSpeech;
			try {
				strSpeech = new String(load_str_byte, 0, num,
						cons.encodingChar);
			} catch (Exception e) {
				strSpeech = "";
			}
			x = opval_x;
			y = opval_y;

			x += getFactorIntNext(runCode[ccur++] & 0xff);
			y += getFactorIntNext(runCode[ccur++] & 0xff);
			length = getFactorIntNext(runCode[ccur++] & 0xff);
			height = getFactorIntNext(runCode[ccur++] & 0xff);

			ClbTextData.DrawString_Simple(strSpeech, x, y, length, height);

			break;
		case 17:
			// Code 17 paints the slot's object with the current pixel op, without the opval
			// offset.
			objIndex = DRAWOBJ_INDEX();
			x = getFactorIntNext(runCode[ccur++]);
			y = getFactorIntNext(runCode[ccur++]);
			mDrawObj[objIndex].paint_xy(x, y, pixOp);
			break;
		case 18:
			// Code 18 reads the array and element indices as raw signed bytes.
			objIndex = runCode[ccur++];
			sub_index = runCode[ccur++];
			x = getFactorIntNext(runCode[ccur++]);
			y = getFactorIntNext(runCode[ccur++]);
			mDrawObjArray[objIndex][sub_index].paint_xy(x, y, pixOp);
			break;
		default:
			return 0;
		}
		return 0;
	}

	/**
	 * The first byte selects the drawing. Below 9 takes a direct resource by index byte. 100 to
	 * 108 load an image by resource id factor with the same layout as codes 0 to 8. 109 loads an
	 * animation by id. 9 to 99 go to DrawDirectEtc. The byte is signed, so values of 0x80 and
	 * above are negative and take the first branch.
	 */
	public int DrawDirect() {
		byte directDraw = runCode[ccur++];
		if (directDraw < 9) {
			myImage img = (myImage) getDirectDrawRes(runCode[ccur++]);
			if (img != null)
				DrawDirectImage(img, directDraw);
			return 0;
		}
		if (directDraw >= 100) {
			if (directDraw < 109) {
				int res_id = getFactorIntNext(runCode[ccur++]);
				myImage img = (myImage) ClbLoader
						.CheckLoad_MyViewResourceById(res_id,
								ResourceManager.imgResHashTable);
				if (img != null)
					DrawDirectImage(img, directDraw);
			} else if (directDraw == 109) {
				int res_id = getFactorIntNext(runCode[ccur++]);
				AniContainer container = (AniContainer) ClbLoader
						.CheckLoad_MyViewResourceById(res_id,
								ResourceManager.imgResHashTable);
				if (container != null)
					return DrawDirectAni(container);
			}
			return 0;
		}
		return DrawDirectEtc(directDraw);
	}

	/**
	 * The high nibble of code picks the operands and the low three bits pick the comparison. Kinds
	 * 0, 16 and 32 are flag tests. Kinds 48 to 112 pair counters, constants and in-params.
	 * Comparisons 0 to 5 are ==, !=, <, <=, >, >=, and 6 or 7 leave the result false. Example:
	 * 0x32 tests counter < constant. Three bytes is the size of a 0x50 jump with its 16-bit
	 * target.
	 */
	public void scriptIFProc(int code) {
		// a true condition skips the 3-byte jump that follows
		boolean res = false;
		int[] n = { 0, 0 };
		int kind = code & 0xf0;
		if (kind < 48) {
			switch (kind) {
			case 0:
				res = getFlgs(FLGS_INDEX());
				break;
			case 16:
				res = getFlgs(FLGS_INDEX()) == getFlgs(FLGS_INDEX());
				break;
			case 32:
				n[0] = getFlgsNum(FLGS_INDEX());
				n[1] = getConstNum();
				// Both sides are reduced to 0 or 1, so a flag holding 5 matches a constant of 1.
				n[0] = (n[0] == 0 ? 0 : 1);
				n[1] = (n[1] == 0 ? 0 : 1);
				res = (n[0] == n[1]);
				break;
			default:
				break;
			}
		} else {
			switch (kind) {
			case 48:
				n[0] = getCounter(COUNTS_INDEX());
				n[1] = getConstNum();
				break;
			case 64:
				n[0] = getCounter(COUNTS_INDEX());
				n[1] = getCounter(COUNTS_INDEX());
				break;
			case 80:
				n[0] = getInParam();
				n[1] = getConstNum();
				break;
			case 96:
				n[0] = getInParam();
				n[1] = getCounter(COUNTS_INDEX());
				break;
			case 112:
				n[0] = getInParam();
				n[1] = getInParam();
				break;
			default:
				break;
			}

			switch (code & 0x07) {
			case 0:
				res = n[0] == n[1];
				break;
			case 1:
				res = n[0] != n[1];
				break;
			case 2:
				res = n[0] < n[1];
				break;
			case 3:
				res = n[0] <= n[1];
				break;
			case 4:
				res = n[0] > n[1];
				break;
			case 5:
				res = n[0] >= n[1];
				break;
			}
		}
		if (res) {
			ccur += 3;
		}
	}

	/**
	 * Returns 0 at once when the instance is missing or has a negative main position. In choice
	 * mode (4) it only counts down the delay. Otherwise it runs the main code when the wait time
	 * has expired, or else decrements the wait time. Returns -1 once the engine cursor has reached
	 * the code length.
	 */
	public int ScriptFileSpeechProc(ScriptInstance scriptInstance) {
		if (scriptInstance == null)
			return 0;
		if (scriptInstance.scriptCode.codeMainPos < 0)
			return 0;
		if (scriptRunType == 4) {
			if (scriptRunDelay > 0) {
				--scriptRunDelay;
			}
		} else if (scriptInstance.scriptWaitTime <= 0) {
			scriptInstance.tick++;
			SettingScriptInstance(scriptInstance, 1);
			runScript(curScriptCode_.scriptCode,
					curScriptInstance_.codeOffset_main, 1);
		} else {
			scriptInstance.scriptWaitTime--;
		}

		if (ccur >= scriptInstance.scriptCode.scriptCodeLen)
			return -1;
		return 0;
	}

	/**
	 * In choice mode, sets the global pixel op once per choice, differently for the index in
	 * counter 11. Otherwise it runs the update code when its position is positive.
	 */
	public void ScriptFileSpeechPaint(ScriptInstance scriptInstance) {
		if (scriptInstance == null)
			return;

		if (scriptRunType == 4) {
			// 选择肢
			for (int i = 0; i < Applet.script.scriptChooseCount; i++) {
				if (i == getCounter(11)) {

					// Settings for the highlighted entry. The other entries get the else settings.
					PixelOp.set(Applet.gPixelOp, 7, 128, -16777216L);
					PixelOp.set(Applet.gPixelOp, 0, 0, -16777216L);

				} else {
					PixelOp.set(Applet.gPixelOp, 1, 180, -16777216L);

				}

			}

		} else if (scriptInstance.scriptCode.codeUpdatePos > 0) {
			SettingScriptInstance(scriptInstance, 2);
			runScript(curScriptCode_.scriptCode,
					curScriptInstance_.codeOffset_update, 2);
		}
	}

	/**
	 * Runs the update code, then draws the speech object while a message is active.
	 */
	public void ScriptObjectPaint(ScriptInstance scriptInstance) {
		if (scriptInstance == null)
			return;
		if (scriptInstance.scriptCode.codeUpdatePos > 0) {
			SettingScriptInstance(scriptInstance, 2);
			runScript(curScriptCode_.scriptCode,
					curScriptInstance_.codeOffset_update, 2);
		}
		if (bMsgFlg) {
			curFileSpeechObj.Draw();
		}
	}

	/**
	 * Runs the main code when the wait time has expired, then handles forced speech stepping. Each
	 * forced frame lowers the edit container's tick by one, and both exits add it back. Key 16
	 * first completes the current line's text, then advances, and at the end line it leaves forced
	 * mode. curEditAniContainer must be set while forcing.
	 */
	public void ScriptObjectProc(ScriptInstance scriptInstance) {
		if (scriptInstance == null)
			return;
		if (scriptInstance.scriptCode.codeMainPos <= 0)
			return;
		if (scriptInstance.scriptWaitTime <= 0) {
			scriptInstance.tick++;
			SettingScriptInstance(scriptInstance, 1);
			runScript(curScriptCode_.scriptCode,
					curScriptInstance_.codeOffset_main, 1);
		} else {
			scriptInstance.scriptWaitTime--;
		}
		// 强制对话跳转
		if (bMsgFlg) {
			if (bForceSpeechLine) {
				curEditAniContainer.tick -= 1;
				// Any key press is consumed here, whether or not it was key 16.
				if (Applet.keyInput != 0) {
					if (Applet.KeyPressCheck(16)) {
						if (!curFileSpeechObj.bSpeechDone) {
							curFileSpeechObj.SkipSpeechDone();
						} else {
							if (curFileSpeechObj.line_cur < forceSpeechLine_End) {
								curFileSpeechObj.IncreaseLine();
							} else {
								curEditAniContainer.tick += 1;
								bForceSpeechLine = false;
							}
						}
					}
					// 重置按键
					Applet.KeyPressReset();
				}
				// A negative result from Run also ends forced mode.
				if (curFileSpeechObj.Run() < 0) {
					// 结束跳转状态
					curEditAniContainer.tick += 1;
					bForceSpeechLine = false;
				}
			}
		}

	}

	/**
	 * Paints the managed draw objects first, then runs the update code.
	 */
	public void ScriptCanvasPaint(ScriptInstanceCanvas scriptInstance) {
		if (scriptInstance == null)
			return;
		scriptInstance.drawobjManager.paint();
		if (scriptInstance.scriptCode.codeUpdatePos > 0) {
			SettingScriptInstance(scriptInstance, 2);
			runScript(curScriptCode_.scriptCode,
					curScriptInstance_.codeOffset_update, 2);
		}
	}

	/**
	 * State machine on the instance's run type. 1 runs the main code once the wait time expires. 2
	 * waits for key_respond and then returns to 1. 4 is the choice menu and 5 the two-way popup.
	 * Other values run no script. The draw manager is updated at the end, except while the choice
	 * delay returns early.
	 */
	public void ScriptCanvasProc(ScriptInstanceCanvas scriptInstance) {
		if (scriptInstance == null)
			return;
		if (scriptInstance.scriptCode.codeMainPos <= 0)
			return;
		SceneProc();

		switch (scriptInstance.scriptRunType) {
		case 1:
			if (scriptInstance.scriptWaitTime <= 0) {
				ScriptCanvasUpdate(scriptInstance);
			} else {
				scriptInstance.scriptWaitTime--;
			}
			break;
		case 2:
			if (Applet.KeyPressCheck(scriptInstance.key_respond)) {
				scriptInstance.scriptRunType = 1;
			}
			break;
		case 4:
			if (scriptRunDelay > 0) {
				--scriptRunDelay;
				return;
			}
			if (Applet.KeyPressCheck_Ctrl(16) && getCounter(11) >= 0) {
				// Confirming requires a selection. Counter 11 is -1 when the menu opens, so
				// confirm is ignored until a direction key moves it. The chosen target becomes the
				// main offset, so the next main run starts there.
				ccur = scriptInstance.codeOffset_main = chooseScriptOutPos[getCounter(11)];
				scriptInstance.scriptRunType = 1;
			} else if (Applet
					.KeyPressCheck_Ctrl(12)) {
				// Adding count-1 before the modulo moves up with wrap-around. Example with 3
				// choices: from 0 it goes to (0+2)%3 = 2, and from -1 it goes to (-1+2)%3 = 1.
				setCounter(11, (getCounter(11) + scriptChooseCount - 1)
						% ((int) scriptChooseCount));
			} else if (Applet
					.KeyPressCheck_Ctrl(13)) {
				setCounter(11, (getCounter(11) + 1)
						% ((int) scriptChooseCount));
			}
			break;
		case 5:
			// Keys 14 and 15 toggle between 0 and 1; from -1, (-1+1)%2 = 0. Confirm sets only ccur
			// here.
			if (Applet.KeyPressCheck_Ctrl(16) && getCounter(11) >= 0) {
				ccur = chooseScriptOutPos[getCounter(11)];
			} else if (Applet
					.KeyPressCheck_Ctrl(14)
					|| Applet
							.KeyPressCheck_Ctrl(15)) {
				setCounter(11, (getCounter(11) + 1) % 2);
			}
			break;
		}
		scriptInstance.drawobjManager.Update();
	}

	/**
	 * runState_tick increments before the checks, so the state change happens on the fourth call.
	 * State 2 then hands over to updateChangeScreen and skips the script. State 1 returns to 0 and
	 * resets touch on the active canvas.
	 */
	public void ScriptCanvasUpdate(ScriptInstanceCanvas scriptInstance) {

		scriptInstance.tick++;
		scriptInstance.runState_tick++;
		if (scriptInstance.scriptRunState == 2) {
			if (scriptInstance.runState_tick > 3) {
				Applet.updateChangeScreen();
				return;
			}
		} else if (scriptInstance.scriptRunState == 1) {
			if (scriptInstance.runState_tick > 3) {
				scriptInstance.scriptRunState = 0;
				ClbCanvas canvas = Applet.getActiveCanvasPtr();
				if (canvas != null) {
					canvas.TouchSetting(0, 0);
				}
			}
		}

		// 在这里统一经过一次入口的脚本
		if (scriptInstance.scriptCode.codeMainPos > 0) {
			SettingScriptInstance(scriptInstance, 1);
			runScript(curScriptCode_.scriptCode,
					curScriptInstance_.codeOffset_main,
					1);
		}
	}

	/**
	 * Called at the start of each ScriptCanvasProc call; it currently does nothing.
	 */
	public void SceneProc() {
	}

	/**
	 * Returns without doing anything when startPos is past the script. The loop stops when an
	 * opcode clears bExecute. On exit, ccur is saved as the main offset for run_step 1 and as the
	 * update offset otherwise, so the next call resumes after the stopping opcode. Opcode 0x5A
	 * returns without saving.
	 */
	public void runScript(byte[] script, int startPos, int run_step) {
		if (startPos >= script.length)
			return;
		this.runCode = script;
		this.ccur = startPos;
		this.run_end_step = run_step;
		bScriptBreak = false;
		boolean bExecute = true;
		while (bExecute && !bScriptBreak) {
			this.byCode = runCode[ccur++];
			// The high nibble selects the group. Most groups take the subcode from the low nibble,
			// while the counter and array groups read a separate sub byte.
			switch (this.byCode & 0xf0) {
			case 0x00: // flag assignment
				switch (this.byCode & 0x0f) {
				case 0:
					// Java evaluates arguments left to right, so the destination index byte is
					// read before any source operand. This order holds throughout the dispatch.
					setFlgs(FLGS_INDEX(), 1);
					break;
				case 1:
					setFlgs(FLGS_INDEX(), 0);
					break;
				case 2:
					setFlgs(FLGS_INDEX(), getFlgsNum(FLGS_INDEX()));
					break;
				case 3:
					setFlgs(FLGS_INDEX(), getFlgsNum(FLGS_INDEX()) == 0 ? 1 : 0);
					break;
				case 4:
					setFlgs(FLGS_INDEX(), getCounter(COUNTS_INDEX()) == 0 ? 0 : 1);
					break;
				case 5:
					setFlgs(FLGS_INDEX(), getCounter(COUNTS_INDEX()) == 0 ? 1 : 0);
					break;
				}
				break;
			case 0x10: { // counter operations
				// The sub byte is signed, so cases -128 to -119 are bytes 0x80 to 0x89.
				byte sub = runCode[ccur++];
				int idx;
				switch (sub) {
				case -128:
					idx = COUNTS_INDEX();
					// Both bounds are two-byte little-endian values read in order.
					setCounter(idx, ClbUtil.Rand_2(getValue(2), getValue(2)));
					break;
				case -127:
					idx = COUNTS_INDEX();
					setCounter(idx, ClbUtil.Rand(getValue(2)));
					break;
				case -126:
					idx = COUNTS_INDEX();
					setCounter(idx, ClbUtil.Rand(getCounter(COUNTS_INDEX())));
					break;
				case -125:
					idx = COUNTS_INDEX();
					setCounter(idx, ClbRms.readValue(runCode[ccur++]));
					break;
				case -124: {
					idx = COUNTS_INDEX();
					byte fileIndex = runCode[ccur++];
					// Reads the current line of a speech file slot.
					setCounter(idx, mFileObj[fileIndex].line_cur);
					break;
				}
				case -123:
					idx = COUNTS_INDEX();
					setCounter(idx, curFileSpeechObj.line_cur);
					break;
				case -122:
					idx = COUNTS_INDEX();
					// g_HostRet must hold decimal text; otherwise the parse throws.
					setCounter(idx, Integer.parseInt(callFunc.g_HostRet));
					break;
				case -121: {
					idx = COUNTS_INDEX();
					byte attr = runCode[ccur++];
					setCounter(idx, getDrawObjAttr(curDrawObj, attr));
					break;
				}
				case -119: { // value of a standing character part
					idx = COUNTS_INDEX();
					byte part_index = runCode[ccur++];
					byte key_index = runCode[ccur++];
					byte obj_index = runCode[ccur++];
					byte attr = runCode[ccur++];
					int value;
					if (attr == 51) {
						value = curStandChara.tick;
					} else {
						AniKeyObj_Base partObj;
						// An obj_index of 255 (unsigned) takes the part straight from wrapList.
						// key_index packs two fields, the top three bits and the low five.
						// Example: 0x45 gives 2 and 5. Attribute 51 returns the character's tick
						// instead of a part value.
						if ((obj_index & 0xff) != 255) {
							partObj = StandingChara.getPartObj_byIndex(curStandChara, part_index,
									(key_index & 0xe0) >> 5, key_index & 0x1f, obj_index);
						} else {
							partObj = curStandChara.wrapList[part_index][(key_index & 0xe0) >> 5][key_index & 0x1f];
						}
						value = KeyAniManager.getValue_KeyValueAttr(partObj,
								partObj.obj_tick, attr);
					}
					setCounter(idx, value);
					break;
				}
				case 0:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) + 1);
					break;
				case 1:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) - 1);
					break;
				case 2:
					idx = COUNTS_INDEX();
					setCounter(idx, getConstNum());
					break;
				case 3:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(COUNTS_INDEX()));
					break;
				case 4:
					idx = COUNTS_INDEX();
					setCounter(idx, getInParam());
					break;
				case 5: {
					idx = COUNTS_INDEX();
					int arrIndex = runCode[ccur++];
					int arrLoc = runCode[ccur++];
					// The array location is a literal signed byte.
					setCounter(idx, mArrays[arrIndex][arrLoc]);
					break;
				}
				case 6: {
					idx = COUNTS_INDEX();
					int arrIndex = runCode[ccur++];
					int arrLoc = getCounter(COUNTS_INDEX());
					setCounter(idx, mArrays[arrIndex][arrLoc]);
					break;
				}
				// counter op constant
				case 16:
					// The destination counter is also the left operand. Example: with counter = 10
					// and constant 4, sub 16 gives 14, sub 19 gives 2 and sub 20 gives 2. Division
					// or remainder by zero throws ArithmeticException.
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) + getConstNum());
					break;
				case 17:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) - getConstNum());
					break;
				case 18:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) * getConstNum());
					break;
				case 19:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) / getConstNum());
					break;
				case 20:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) % getConstNum());
					break;
				case 21:
					idx = COUNTS_INDEX();
					setCounter(idx, getConstNum() & getCounter(idx));
					break;
				case 22:
					idx = COUNTS_INDEX();
					setCounter(idx, getConstNum() | getCounter(idx));
					break;
				// counter op counter
				case 32:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) + getCounter(COUNTS_INDEX()));
					break;
				case 33:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) - getCounter(COUNTS_INDEX()));
					break;
				case 34:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) * getCounter(COUNTS_INDEX()));
					break;
				case 35:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) / getCounter(COUNTS_INDEX()));
					break;
				case 36:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) % getCounter(COUNTS_INDEX()));
					break;
				case 37:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) & getCounter(COUNTS_INDEX()));
					break;
				case 38:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) | getCounter(COUNTS_INDEX()));
					break;
				// other counter op constant
				case 48:
					idx = COUNTS_INDEX();
					// Subs 48 to 54 read a second counter as the left operand and store into the
					// destination, so the source counter is unchanged.
					setCounter(idx, getCounter(COUNTS_INDEX()) + getConstNum());
					break;
				case 49:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(COUNTS_INDEX()) - getConstNum());
					break;
				case 50:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(COUNTS_INDEX()) * getConstNum());
					break;
				case 51:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(COUNTS_INDEX()) / getConstNum());
					break;
				case 52:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(COUNTS_INDEX()) % getConstNum());
					break;
				case 53:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(COUNTS_INDEX()) & getConstNum());
					break;
				case 54:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(COUNTS_INDEX()) | getConstNum());
					break;
				// constant op counter
				case 64:
					idx = COUNTS_INDEX();
					// The constant is read before the counter and is the left operand. Example:
					// with constant 10 and counter 3, sub 65 gives 7 and sub 67 gives 3.
					setCounter(idx, getConstNum() + getCounter(COUNTS_INDEX()));
					break;
				case 65:
					idx = COUNTS_INDEX();
					setCounter(idx, getConstNum() - getCounter(COUNTS_INDEX()));
					break;
				case 66:
					idx = COUNTS_INDEX();
					setCounter(idx, getConstNum() * getCounter(COUNTS_INDEX()));
					break;
				case 67:
					idx = COUNTS_INDEX();
					setCounter(idx, getConstNum() / getCounter(COUNTS_INDEX()));
					break;
				case 68:
					idx = COUNTS_INDEX();
					setCounter(idx, getConstNum() % getCounter(COUNTS_INDEX()));
					break;
				case 69:
					idx = COUNTS_INDEX();
					setCounter(idx, getConstNum() & getCounter(COUNTS_INDEX()));
					break;
				case 70:
					idx = COUNTS_INDEX();
					setCounter(idx, getConstNum() | getCounter(COUNTS_INDEX()));
					break;
				// counter op counter into another counter
				case 80:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(COUNTS_INDEX()) + getCounter(COUNTS_INDEX()));
					break;
				case 81:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(COUNTS_INDEX()) - getCounter(COUNTS_INDEX()));
					break;
				case 82:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(COUNTS_INDEX()) * getCounter(COUNTS_INDEX()));
					break;
				case 83:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(COUNTS_INDEX()) / getCounter(COUNTS_INDEX()));
					break;
				case 84:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(COUNTS_INDEX()) % getCounter(COUNTS_INDEX()));
					break;
				case 85:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(COUNTS_INDEX()) & getCounter(COUNTS_INDEX()));
					break;
				case 86:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(COUNTS_INDEX()) | getCounter(COUNTS_INDEX()));
					break;
				// constant op constant
				case 96:
					idx = COUNTS_INDEX();
					// Two constants are read in order. Example: 10 and 3 give 13 for sub 96 and 1
					// for sub 100.
					setCounter(idx, getConstNum() + getConstNum());
					break;
				case 97:
					idx = COUNTS_INDEX();
					setCounter(idx, getConstNum() - getConstNum());
					break;
				case 98:
					idx = COUNTS_INDEX();
					setCounter(idx, getConstNum() * getConstNum());
					break;
				case 99:
					idx = COUNTS_INDEX();
					setCounter(idx, getConstNum() / getConstNum());
					break;
				case 100:
					idx = COUNTS_INDEX();
					setCounter(idx, getConstNum() % getConstNum());
					break;
				case 101:
					idx = COUNTS_INDEX();
					setCounter(idx, getConstNum() & getConstNum());
					break;
				case 102:
					idx = COUNTS_INDEX();
					setCounter(idx, getConstNum() | getConstNum());
					break;
				case 104: { // value of an animation part
					idx = COUNTS_INDEX();
					byte part_index = runCode[ccur++];
					byte sub_index = runCode[ccur++];
					byte aniCommand = runCode[ccur++];
					int value;
					if (aniCommand == 51) {
						value = curEditAniContainer.tick;
					} else {
						// The top two bits of part_index choose the object: 0 the root object, 64
						// an entry of wrapList_mid2, 128 a part found by its low six bits and
						// sub_index. 0xC0 gives null. Command 51 returns the container tick
						// instead.
						int part = part_index & 0xc0;
						AniKeyObj_Base aniObj;
						if (part == 0) {
							aniObj = curEditAniContainer.aniObj;
						} else if (part == 64) {
							aniObj = curEditAniContainer.wrapList_mid2[part_index & 0x3f];
						} else if (part == 128) {
							aniObj = AniContainer.getPartObj_byIndex(curEditAniContainer, part_index & 0x3f, sub_index);
						} else {
							aniObj = null;
						}
						value = KeyAniManager.getValue_KeyValueAttr(aniObj, aniObj.obj_tick, aniCommand);
					}
					setCounter(idx, value);
					break;
				}
				// counter op inparam
				case 112:
					idx = COUNTS_INDEX();
					// The in-param selector and its operands follow the destination index.
					setCounter(idx, getCounter(idx) + getInParam());
					break;
				case 113:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) - getInParam());
					break;
				case 114:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) * getInParam());
					break;
				case 115:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) / getInParam());
					break;
				case 116:
					idx = COUNTS_INDEX();
					setCounter(idx, getCounter(idx) % getInParam());
					break;
				case 117:
					idx = COUNTS_INDEX();
					setCounter(idx, getInParam() & getCounter(idx));
					break;
				case 118:
					idx = COUNTS_INDEX();
					setCounter(idx, getInParam() | getCounter(idx));
					break;
				default:
					break;
				}
				break;
			}
			case 0x20: { // array operations
				// Subs 0 to 2 assign at a literal position, and 16 to 38 combine the element with
				// a constant or counter. 48 to 50 assign at a counter position, and 64 to 86
				// combine at a counter position. The position is read once, so the get and set use
				// the same element.
				byte sub = runCode[ccur++];
				int arr;
				int pos;
				switch (sub) {
				case 0:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getConstNum());
					break;
				case 1:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getCounter(COUNTS_INDEX()));
					break;
				case 2:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getInParam());
					break;
				// element op constant
				case 16:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getArrays(arr, pos) + getConstNum());
					break;
				case 17:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getArrays(arr, pos) - getConstNum());
					break;
				case 18:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getArrays(arr, pos) * getConstNum());
					break;
				case 19:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getArrays(arr, pos) / getConstNum());
					break;
				case 20:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getArrays(arr, pos) % getConstNum());
					break;
				case 21:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getConstNum() & getArrays(arr, pos));
					break;
				case 22:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getConstNum() | getArrays(arr, pos));
					break;
				// element op counter
				case 32:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getArrays(arr, pos) + getCounter(COUNTS_INDEX()));
					break;
				case 33:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getArrays(arr, pos) - getCounter(COUNTS_INDEX()));
					break;
				case 34:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getArrays(arr, pos) * getCounter(COUNTS_INDEX()));
					break;
				case 35:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getArrays(arr, pos) / getCounter(COUNTS_INDEX()));
					break;
				case 36:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getArrays(arr, pos) % getCounter(COUNTS_INDEX()));
					break;
				case 37:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getCounter(COUNTS_INDEX()) & getArrays(arr, pos));
					break;
				case 38:
					arr = runCode[ccur++];
					pos = runCode[ccur++];
					setArrays(arr, pos, getCounter(COUNTS_INDEX()) | getArrays(arr, pos));
					break;
				// element addressed by a counter
				case 48:
					arr = runCode[ccur++];
					// The position counter index is read before the value operand.
					setArrays(arr, getCounter(COUNTS_INDEX()), getConstNum());
					break;
				case 49:
					arr = runCode[ccur++];
					setArrays(arr, getCounter(COUNTS_INDEX()), getCounter(COUNTS_INDEX()));
					break;
				case 50:
					arr = runCode[ccur++];
					setArrays(arr, getCounter(COUNTS_INDEX()), getInParam());
					break;
				case 64:
					arr = runCode[ccur++];
					pos = getCounter(COUNTS_INDEX());
					setArrays(arr, pos, getArrays(arr, pos) + getConstNum());
					break;
				case 65:
					arr = runCode[ccur++];
					pos = getCounter(COUNTS_INDEX());
					setArrays(arr, pos, getArrays(arr, pos) - getConstNum());
					break;
				case 66:
					arr = runCode[ccur++];
					pos = getCounter(COUNTS_INDEX());
					setArrays(arr, pos, getArrays(arr, pos) * getConstNum());
					break;
				case 67:
					arr = runCode[ccur++];
					pos = getCounter(COUNTS_INDEX());
					setArrays(arr, pos, getArrays(arr, pos) / getConstNum());
					break;
				case 68:
					arr = runCode[ccur++];
					pos = getCounter(COUNTS_INDEX());
					setArrays(arr, pos, getArrays(arr, pos) % getConstNum());
					break;
				case 69:
					arr = runCode[ccur++];
					pos = getCounter(COUNTS_INDEX());
					setArrays(arr, pos, getConstNum() & getArrays(arr, pos));
					break;
				case 70:
					arr = runCode[ccur++];
					pos = getCounter(COUNTS_INDEX());
					setArrays(arr, pos, getConstNum() | getArrays(arr, pos));
					break;
				case 80:
					arr = runCode[ccur++];
					pos = getCounter(COUNTS_INDEX());
					setArrays(arr, pos, getArrays(arr, pos) + getCounter(COUNTS_INDEX()));
					break;
				case 81:
					arr = runCode[ccur++];
					pos = getCounter(COUNTS_INDEX());
					setArrays(arr, pos, getArrays(arr, pos) - getCounter(COUNTS_INDEX()));
					break;
				case 82:
					arr = runCode[ccur++];
					pos = getCounter(COUNTS_INDEX());
					setArrays(arr, pos, getArrays(arr, pos) * getCounter(COUNTS_INDEX()));
					break;
				case 83:
					arr = runCode[ccur++];
					pos = getCounter(COUNTS_INDEX());
					setArrays(arr, pos, getArrays(arr, pos) / getCounter(COUNTS_INDEX()));
					break;
				case 84:
					arr = runCode[ccur++];
					pos = getCounter(COUNTS_INDEX());
					setArrays(arr, pos, getArrays(arr, pos) % getCounter(COUNTS_INDEX()));
					break;
				case 85:
					arr = runCode[ccur++];
					pos = getCounter(COUNTS_INDEX());
					setArrays(arr, pos, getCounter(COUNTS_INDEX()) & getArrays(arr, pos));
					break;
				case 86:
					arr = runCode[ccur++];
					pos = getCounter(COUNTS_INDEX());
					setArrays(arr, pos, getCounter(COUNTS_INDEX()) | getArrays(arr, pos));
					break;
				default:
					break;
				}
				break;
			}
			case 0x30: // system commands
				switch (this.byCode & 0x0f) {
				case 0: {
					// Bit 3 of the flags byte becomes a boolean argument and the low two bits the
					// last argument. The sound id is a signed byte.
					int soundFlags = runCode[ccur++];
					int soundId = runCode[ccur++];
					Sound.SetSound(soundId, 0, (soundFlags & 8) != 0, soundFlags & 3);
					break;
				}
				case 1:
					Applet.camera_x = getFactorIntNext(runCode[ccur++]);
					Applet.camera_y = getFactorIntNext(runCode[ccur++]);
					break;
				case 2:
					// Stops the run, clears the message and sets engine run type 2.
					bMsgFlg = false;
					scriptRunType = 2;
					bExecute = false;
					break;
				case 3: {
					// The first short is read into value before the second is read as the call
					// argument.
					int value = getShortValue();
					ClbSound.VibrationSet(value, getShortValue());
					break;
				}
				case 4:
					// Sets a frame count. The proc methods decrement it each frame and skip the
					// main code until it drops to 0 or below, and the saved cursor resumes after
					// this opcode.
					curScriptInstance_.scriptWaitTime = getShortValue();
					bExecute = false;
					break;
				case 5: {
					byte event = runCode[ccur++];
					// The number of factors depends on the event. 100 and 101 read one, 102 reads
					// two, and 111 and 112 read four. The others read none. An unknown event
					// consumes only its id byte.
					switch (event) {
					case 100:
						Applet.postSendEvent(100, getFactorIntNext(runCode[ccur++]), 0, 0, 0, null);
						break;
					case 101:
						Applet.postSendEvent(101, getFactorIntNext(runCode[ccur++]), 0, 0, 0, null);
						break;
					case 102:
						Applet.postSendEvent(102, getFactorIntNext(runCode[ccur++]),
								getFactorIntNext(runCode[ccur++]), 0, 0, null);
						break;
					case 103:
						Applet.postSendEvent(103, 0, 0, 0, 0, null);
						break;
					case 105:
						Applet.postSendEvent(105, 0, 0, 0, 0, null);
						break;
					case 106:
						Applet.postCloseApplet();
						break;
					case 107:
						Applet.postSendEvent(107, 0, 0, 0, 0, null);
						break;
					case 108:
						Applet.postSendEvent(108, 0, 0, 0, 0, null);
						break;
					case 110:
						Applet.postScreenBack();
						break;
					case 111:
						Applet.postScriptScreenPush(getFactorIntNext(runCode[ccur++]),
								getFactorIntNext(runCode[ccur++]),
								getFactorIntNext(runCode[ccur++]),
								getFactorIntNext(runCode[ccur++]));
						break;
					case 112:
						Applet.postScriptScreenChange(getFactorIntNext(runCode[ccur++]),
								getFactorIntNext(runCode[ccur++]),
								getFactorIntNext(runCode[ccur++]),
								getFactorIntNext(runCode[ccur++]));
						break;
					default:
						break;
					}
					break;
				}
				case 6: {
					byte sub = runCode[ccur++];
					String s = "";
					switch (sub) {
					case 0: {
						// Subs 0 and 1 differ only in the boolean passed to ClbRms.open. An
						// encoding failure leaves the name as "".
						int len = setScriptString(load_str_byte, false);
						int size = getFactorIntNext(runCode[ccur++]);
						try {
							s = new String(load_str_byte, 0, len, cons.encodingChar);
						} catch (Exception e) {
						}
						ClbRms.open(s, false, size);
						break;
					}
					case 1: {
						int len = setScriptString(load_str_byte, false);
						int size = getFactorIntNext(runCode[ccur++]);
						try {
							s = new String(load_str_byte, 0, len, cons.encodingChar);
						} catch (Exception e) {
						}
						ClbRms.open(s, true, size);
						break;
					}
					case 2:
						ClbRms.close();
						break;
					case 3: {
						int idx = COUNTS_INDEX();
						byte slot = runCode[ccur++];
						// Writes the counter's value into the given record slot.
						ClbRms.writeValue(getCounter(idx), slot);
						break;
					}
					case 4: {
						// The old file in the slot is freed first. A failed load leaves the slot
						// null.
						int fileIndex = runCode[ccur++];
						int resID = getFactorIntNext(runCode[ccur++]);
						if (mFileObj[fileIndex] != null) {
							mFileObj[fileIndex].Free(true);
							mFileObj[fileIndex] = null;
						}
						mFileObj[fileIndex] = new SceneSpeech();
						if (!mFileObj[fileIndex].LoadBinary(resID)) {
							mFileObj[fileIndex] = null;
						}
						break;
					}
					case 5: {
						// Reuses the current speech object after freeing it, or allocates one. A
						// failed load sets it to null. Kind 0 marks it as not belonging to a slot.
						int resid = getFactorIntNext(runCode[ccur++]);
						if (curFileSpeechObj != null) {
							curFileSpeechObj.Free(true);
						} else {
							curFileSpeechObj = new SceneSpeech();
						}
						if (!curFileSpeechObj.LoadBinary(resid)) {
							curFileSpeechObj = null;
						}
						fileSpeechObjKind = 0;
						break;
					}
					case 6: {
						int fileIndex = runCode[ccur++];
						mFileObj[fileIndex].Free(true);
						mFileObj[fileIndex] = null;
						break;
					}
					case 7:
						curFileSpeechObj.Free(true);
						break;
					case 8: {
						int fileIndex = runCode[ccur++];
						// Makes the slot's object current without copying it, so changes show in
						// both places. Kind 1 lets SetFileSpeechObj delete the edit container
						// later.
						curFileSpeechObj = mFileObj[fileIndex];
						fileSpeechObjKind = 1;
						break;
					}
					case 9:
						// Replaces curEditAniContainer with a new container for the resource id
						// factor. Sub 10 deletes the current one.
						curEditAniContainer = ClbLoader.CreateAniContainer(
								getFactorIntNext(runCode[ccur++]),
								ResourceManager.imgResHashTable);
						break;
					case 10:
						cons.SAFE_DELETE_ANICONTAINER(curEditAniContainer);
						curEditAniContainer = null;
						break;
					default:
						break;
					}
					break;
				}
				case 7: {
					// The function id and parameter count are signed bytes. Each parameter is a
					// factor stored in order from index 0 of g_HostParamList.
					int funcId = runCode[ccur++];
					byte paramCount = runCode[ccur++];
					for (int i = 0; i < paramCount; i++) {
						callFunc.g_HostParamList[i] = getFactorIntNext(runCode[ccur++]);
					}
					callFunc.HostFunc(funcId);
					break;
				}
				default:
					break;
				}
				break;
			case 0x40:
				setScriptEffect();
				break;
			case 0x50: // flow control
				switch (this.byCode & 0x0f) {
				case 0:
					// Absolute jump to a 16-bit offset within runCode.
					ccur = getShortValue();
					break;
				case 1:
					if (curScriptCode_.script_kind == 2) {
						// The return address skips the two target bytes. Example: an opcode at 100
						// leaves ccur at 101, so 103 is pushed. Each stack is eight deep.
						subFuncReturnPos_Canvas[subFuncLevel_Canvas++] = ccur + 2;
					} else {
						subFuncReturnPos_Object[subFuncLevel_Object++] = ccur + 2;
					}
					ccur = getShortValue();
					break;
				case 2: {
					// jump to the target whose value matches the current choice
					int count = this.byCode & 0x0f;
					int k;
					for (k = 0; k < count; k++) {
						if (getCounter(11) == runCode[ccur++]) {
							ccur = getShortValue();
							break;
						}
						ccur += 2;
					}
					if (k == count) {
						ccur = getShortValue();
					}
					break;
				}
				case 3:
				case 4:
					// Stops the run. The saved offset points just past this opcode.
					bExecute = false;
					break;
				case 5:
					// Stops at the update code. When running main code, the write-back on exit
					// also sets the main offset to this position.
					ccur = curScriptInstance_.codeOffset_update = curScriptCode_.codeUpdatePos;
					bExecute = false;
					break;
				case 6:
					// Each entry skips a byte, reads the choice value, a string resource and a
					// line factor, skips a byte and reads a 16-bit target. The choice value
					// indexes levelStrEncode (10 entries) and chooseScriptOutPos (8 entries).
					// Counter 11 = -1 means nothing is selected yet, and input waits 30 frames.
					scriptChooseCount = (short) runCode[ccur++];
					for (int i = 0; i < scriptChooseCount; ++i) {
						ccur++;
						int choice = getFactorIntNext(runCode[ccur++]);
						int input_1 = getFactorIntNext(runCode[ccur++]);
						int input_2 = getFactorIntNext(runCode[ccur++]);
						ccur++;
						levelStrEncode[choice] = ClbLoader.LoadStringLine_RegFile(
								input_1, input_2);
						chooseScriptOutPos[choice] = getShortValue();
					}

					setCounter(11, -1);

					scriptRunType = 4;
					scriptRunDelay = 30;
					TouchScreen.SetSysScreen(1000, scriptChooseCount, 0);

					Applet.KeyPressReset();
					bExecute = false;
					break;
				case 7: {
					// The scene id source is 0 for a counter, 1 for a 16-bit literal and 2 for an
					// in-param. Any other kind uses scene 0.
					byte kind = runCode[ccur++];
					int sceneId = 0;
					if (kind == 0) {
						sceneId = getCounter(COUNTS_INDEX());
					} else if (kind == 1) {
						sceneId = getShortValue();
					} else if (kind == 2) {
						sceneId = getInParam();
					}
					byte screenType = runCode[ccur++];
					ccur_buf = ccur;
					LoadScene(sceneId, screenType);
					bExecute = false;
					break;
				}
				case 8:
					if (curScriptCode_.script_kind == 2) {
						// Pops the stack of the same script kind that pushed the return address in
						// a 0x51 call.
						ccur = subFuncReturnPos_Canvas[--subFuncLevel_Canvas];
					} else {
						ccur = subFuncReturnPos_Object[--subFuncLevel_Object];
					}
					break;
				case 9: {
					// Loads the popup string into tempString and clears the selection to -1. Run
					// type 5 makes ScriptCanvasProc handle the yes and no choice.
					popup_kind = runCode[ccur++];
					byte popupId = runCode[ccur++];
					ClbLoader.LoadPopupString(tempString, popupId);
					setCounter(11, -1);
					scriptRunType = 5;
					bExecute = false;
					break;
				}
				case 10:
					// Returns without saving ccur, so the instance keeps its previous offset.
					return;
				default:
					break;
				}
				break;
			case 0x60: // speech
				switch (this.byCode & 0x0f) {
				case 0:
					bySubCode = runCode[ccur++];
					break;
				case 1:
					bMsgFlg = false;
					break;
				case 2:
					bMsgFlg = true;
					StartSpeech();
					break;
				case 3:
					// Appends while a message is active, and overwrites from the start otherwise.
					setScriptString(msgString, bMsgFlg);
					break;
				case 4: {
					int fileIndex = runCode[ccur++];
					int line = getFactorIntNext(runCode[ccur++]);
					byte windowType = runCode[ccur++];
					// Makes a file slot current and positions it on a line with a window type.
					curFileSpeechObj = mFileObj[fileIndex];
					curFileSpeechObj.SetLine(line);
					curFileSpeechObj.windowType = windowType;
					break;
				}
				case 5: {
					int line = getFactorIntNext(runCode[ccur++]);
					byte windowType = runCode[ccur++];
					curFileSpeechObj.SetLine(line);
					curFileSpeechObj.windowType = windowType;
					break;
				}
				case 6:
					curFileSpeechObj.IncreaseLine();
					break;
				case 7:
					curFileSpeechObj.decLine();
					break;
				case 8:
					bMsgFlg = true;
					// Run type 3 has no case in ScriptCanvasProc, so the canvas main code does not
					// run again until the type changes.
					curScriptInstanceCanvas.scriptRunType = 3;
					curFileSpeechObj.StartSpeech();
					bExecute = false;
					break;
				default:
					break;
				}
				break;
			case 0x70:
				switch (this.byCode & 0x0f) {
				case 0:
					// Reads and discards an in-param, consuming only its operand bytes.
					getInParam();
					break;
				case 1:
					setInParam();
					break;
				}
				break;
			case 0x80: // draw objects
				switch (this.byCode & 0x0f) {
				case 1: {
					// The attribute is a raw byte and the value is a factor.
					int attr = runCode[ccur++];
					int value = getFactorIntNext(runCode[ccur++]);
					setDrawObjAttr(curDrawObj, attr, value);
					break;
				}
				case 2:
					LoadObject();
					break;
				case 3: {
					int objIndex = DRAWOBJ_INDEX();
					if (mDrawObj[objIndex] == null)
						break;
					// Removes the object from the manager and clears the slot. Unlike LoadObject,
					// it does not call FreeData.
					curScriptInstanceCanvas.drawobjManager.Delete(mDrawObj[objIndex]);
					mDrawObj[objIndex] = null;
					break;
				}
				case 4: {
					int objIndex = runCode[ccur++];
					int sub_index = runCode[ccur++];
					if (mDrawObjArray[objIndex][sub_index] == null)
						break;
					curScriptInstanceCanvas.drawobjManager.Delete(mDrawObjArray[objIndex][sub_index]);
					mDrawObjArray[objIndex][sub_index] = null;
					break;
				}
				case 5: {
					int objIndex = runCode[ccur++];
					curDrawObj = mDrawObj[objIndex];
					break;
				}
				case 6: {
					int objIndex = runCode[ccur++];
					int sub_index = runCode[ccur++];
					curDrawObj = mDrawObjArray[objIndex][sub_index];
					break;
				}
				default:
					break;
				}
				break;
			case 0x90:
				scriptIFProc(runCode[ccur++]);
				break;
			case 0xa0: // direct drawing
				switch (this.byCode & 0x0f) {
				case 0:
					DrawDirect();
					break;
				case 1:
					// These add or remove a slot's object in the manager without changing the
					// slot.
					curScriptInstanceCanvas.drawobjManager.Add(mDrawObj[DRAWOBJ_INDEX()]);
					break;
				case 2:
					curScriptInstanceCanvas.drawobjManager.Delete(mDrawObj[DRAWOBJ_INDEX()]);
					break;
				case 3:
					curScriptInstanceCanvas.drawobjManager.DeleteAll();
					break;
				case 4:
					// The three factors replace the default pixel op. 0xa5 clears only its kind,
					// so later draws fall back to no pixel op.
					pixelOp.kind = getFactorIntNext(runCode[ccur++]);
					pixelOp.value = getFactorIntNext(runCode[ccur++]);
					pixelOp.color = getFactorIntNext(runCode[ccur++]);
					break;
				case 5:
					pixelOp.kind = 0;
					break;
				case 6:
					// ORing in 0xff000000 forces the colour fully opaque.
					Graph.SetColor(0xff000000 | getIntValue());
					break;
				case 7:
					Graph.SetClip(getFactorIntNext(runCode[ccur++]),
							getFactorIntNext(runCode[ccur++]),
							getFactorIntNext(runCode[ccur++]),
							getFactorIntNext(runCode[ccur++]));
					break;
				case 8:
					Graph.ResetClip();
					break;
				default:
					break;
				}
				break;
			case 0xb0: // animation editing
				switch (this.byCode & 0x0f) {
				case 1: {
					// Command 51 sets the container tick. Any other command sets that attribute on
					// the part chosen by the top two bits of part_index.
					int part_index = runCode[ccur++];
					byte sub_index = runCode[ccur++];
					byte aniCommand = runCode[ccur++];
					int value = getFactorIntNext(runCode[ccur++]);
					if (aniCommand == 51) {
						curEditAniContainer.tick = value;
						break;
					}
					int part = part_index & 0xc0;
					AniKeyObj_Base aniObj = part == 0 ? curEditAniContainer.aniObj
							: part == 64 ? curEditAniContainer.wrapList_mid2[part_index & 0x3f]
							: part == 128 ? AniContainer.getPartObj_byIndex(curEditAniContainer, part_index & 0x3f, sub_index)
							: null;
					KeyAniManager.setValue_KeyValueAttr(aniObj, aniCommand, value);
					break;
				}
				case 2:
					// Opcodes 0xb2 and 0xb3 set the container's run_state to 1 and 0.
					curEditAniContainer.run_state = 1;
					break;
				case 3:
					curEditAniContainer.run_state = 0;
					break;
				case 4: {
					int part_index = runCode[ccur++];
					byte sub_index = runCode[ccur++];
					// The pack is linked at the container's current tick plus tickOffset, with
					// tickFade passed as the fade argument.
					short packIndex = getShortValue();
					short tickOffset = getShortValue();
					short tickFade = getShortValue();
					int part = part_index & 0xc0;
					AniKeyObj_Base aniObj = part == 0 ? curEditAniContainer.aniObj
							: part == 64 ? curEditAniContainer.wrapList_mid2[part_index & 0x3f]
							: part == 128 ? AniContainer.getPartObj_byIndex(curEditAniContainer, part_index & 0x3f, sub_index)
							: null;
					AniKeyObj_Base.AniLink_ListPack(aniObj,
							AniListPackManage.aniPackList[packIndex],
							curEditAniContainer.tick + tickOffset,
							tickFade, 0);
					break;
				}
				case 5: {
					int part_index = runCode[ccur++];
					byte sub_index = runCode[ccur++];
					short packIndex = getShortValue();
					byte listIndex = runCode[ccur++];
					byte linkParam = runCode[ccur++];
					int part = part_index & 0xc0;
					AniKeyObj_Base aniObj = part == 0 ? curEditAniContainer.aniObj
							: part == 64 ? curEditAniContainer.wrapList_mid2[part_index & 0x3f]
							: part == 128 ? AniContainer.getPartObj_byIndex(curEditAniContainer, part_index & 0x3f, sub_index)
							: null;
					// The two trailing shorts are read in argument order after listIndex and
					// linkParam.
					AniKeyObj_Base.AniLink_AniList(aniObj,
							AniListPackManage.aniPackList[packIndex].aniList[listIndex],
							linkParam,
							getShortValue(),
							getShortValue(),
							0);
					break;
				}
				case 6: {
					int part_index = runCode[ccur++];
					byte sub_index = runCode[ccur++];
					byte aniCommand = runCode[ccur++];
					short key_index = getShortValue();
					int part = part_index & 0xc0;
					AniKeyObj_Base aniObj = part == 0 ? curEditAniContainer.aniObj
							: part == 64 ? curEditAniContainer.wrapList_mid2[part_index & 0x3f]
							: part == 128 ? AniContainer.getPartObj_byIndex(curEditAniContainer, part_index & 0x3f, sub_index)
							: null;
					AniKeyObj_Base.AniUnLink(aniObj, aniCommand, key_index);
					break;
				}
				case 7: {
					int objIndex = runCode[ccur++];
					// Only object (0) and effect (4) draw objects carry a container. Other kinds
					// leave curEditAniContainer unchanged.
					if (mDrawObj[objIndex].objKind == 0) {
						curEditAniContainer = ((DrawObj_Obj) mDrawObj[objIndex]).aniContainer;
					} else if (mDrawObj[objIndex].objKind == 4) {
						curEditAniContainer = ((DrawObj_Eff) mDrawObj[objIndex]).aniContainer;
					}
					break;
				}
				case 8: {
					int objIndex = runCode[ccur++];
					byte sub_index = runCode[ccur++];
					if (mDrawObjArray[objIndex][sub_index].objKind == 0) {
						curEditAniContainer = ((DrawObj_Obj) mDrawObjArray[objIndex][sub_index]).aniContainer;
					} else if (mDrawObjArray[objIndex][sub_index].objKind == 4) {
						curEditAniContainer = ((DrawObj_Eff) mDrawObjArray[objIndex][sub_index]).aniContainer;
					}
					break;
				}
				case 9: {
					byte part_index = runCode[ccur++];
					byte sub_index = runCode[ccur++];
					AniKeyObj_Base aniObj = AniContainer.getPartObj_byIndex(
							curEditAniContainer, part_index, sub_index);
					// Attribute 17 of the part indexes resList_mid. A container result becomes the
					// edit target and a standing character becomes curStandChara, descending into
					// the nested resource.
					int val = KeyAniManager.getValue_KeyValueAttr(aniObj,
							aniObj.obj_tick, 17);
					myViewRes res = curEditAniContainer.resList_mid[val];
					if (res.res_kind == 1)
						curEditAniContainer = (AniContainer) res;
					else if (res.res_kind == 2)
						curStandChara = (StandingChara) res;
					break;
				}
				case 10: {
					int part_index = runCode[ccur++];
					byte key_index = runCode[ccur++];
					byte obj_index = runCode[ccur++];
					byte aniCommand = runCode[ccur++];
					int value = getFactorIntNext(runCode[ccur++]);
					// An obj_index of 51 writes curStandChara.tick instead of a part attribute.
					// The part is chosen the same way as in counter sub-op -119.
					if (obj_index == 51) {
						curStandChara.tick = value;
						break;
					}
					KeyAniManager.setValue_KeyValueAttr((obj_index & 0xff) != 255
							? StandingChara.getPartObj_byIndex(curStandChara, part_index,
									(key_index & 0xe0) >> 5, key_index & 0x1f, obj_index)
							: curStandChara.wrapList[part_index][(key_index & 0xe0) >> 5][key_index & 0x1f],
							aniCommand, value);
					break;
				}
				case 11: {
					int objIndex = runCode[ccur++];
					// For a character draw object, the slot index itself is used to look up the
					// game character.
					if (mDrawObj[objIndex].objKind == 1) {
						curStandChara = CharacterManager.GetGameCharByIndex(objIndex).charData;
					}
					break;
				}
				case 12: {
					int objIndex = runCode[ccur++];
					byte sub_index = runCode[ccur++];
					// The element must be a character object. Its character_id selects the
					// standing character.
					DrawObj_Cha cha = (DrawObj_Cha) mDrawObjArray[objIndex][sub_index];
					curStandChara = CharacterManager
							.GetGameCharByIndex(cha.character_id).charData;
					break;
				}
				case 13: {
					byte part_index = runCode[ccur++];
					byte key_index = runCode[ccur++];
					byte obj_index = runCode[ccur++];
					AniKeyObj_Base aniObj = StandingChara
							.getPartObj_byIndex(curStandChara, part_index,
									(key_index & 0xe0) >> 5, key_index & 0x1f,
									obj_index);
					// Attribute 17 indexes the character's first resource list, and the result is
					// handled as in opcode 0xb9.
					int val = KeyAniManager.getValue_KeyValueAttr(aniObj,
							aniObj.obj_tick, 17);
					myViewRes res = curStandChara.resList[0][val];
					if (res.res_kind == 1)
						curEditAniContainer = (AniContainer) res;
					else if (res.res_kind == 2)
						curStandChara = (StandingChara) res;
					break;
				}
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
		// Saves where execution stopped so the next frame's run resumes there.
		if (run_step == 1) {
			curScriptInstance_.codeOffset_main = ccur;
		} else {
			curScriptInstance_.codeOffset_update = ccur;
		}
	}

	/**
	 * Reads and discards count factors so the cursor lands on the next opcode.
	 */
	private void skipFactors(int count) {
		for (int i = 0; i < count; i++)
			getFactorIntNext(runCode[ccur++]);
	}

	/**
	 * Returns 0 and leaves the buffer unchanged.
	 */
	public int getInParamString(byte[] buff) {
		return 0;
	}
}
