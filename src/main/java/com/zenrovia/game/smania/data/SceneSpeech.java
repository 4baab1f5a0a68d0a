/*
 * Runs a scripted dialogue scene. SetBinary parses a speech file into a line table and per-line
 * command elements. SetLine and StartSpeech then load one line's speaker, face, text and commands.
 * After that, Run, KeyControl and Draw are called each frame to reveal text, fire commands and
 * paint the scene. Queued commands fire in phases tracked by speechState: undelayed ones before
 * any text shows, delayed ones once enough characters are revealed, and leftovers after the text
 * is complete, while a small frame-counted camera queue animates camera, layer and character
 * offsets that Draw reads.
 */
package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.ResourceManager;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.game.GameNetConnect;
import com.zenrovia.game.smania.lib.AniContainer;
import com.zenrovia.game.smania.lib.CameraView;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.ScriptCode_Base;
import com.zenrovia.game.smania.lib.ScriptCode_Obj;
import com.zenrovia.game.smania.lib.ScriptInstance;
import com.zenrovia.game.smania.lib.myImage;
import com.zenrovia.game.smania.lib.myViewRes;
import com.zenrovia.game.smania.lib.stVector3;

public class SceneSpeech {
	public short scene_id;

	/**
	 * Advanced once per Run call and cleared by init.
	 */
	public int tick;

	public short line_total;
	public short line_start;
	public short line_end;
	public short line_cur;
	/**
	 * Byte offset inside data of the current line's record. The record holds a speaker byte, a
	 * face byte, a text length byte, then the text; the offset is read from the two-byte table at
	 * the front of data.
	 */
	public short line_point;
	public short line_tick;

	/**
	 * init sets it to 0 and StartSpeech to 1; EndSpeech and the close paths in KeyControl set -1,
	 * after which Run returns -1 and Draw paints nothing.
	 */
	public int speechMode; // -1 : off, 1 : playing

	/**
	 * Line table copied by SetBinary: a two-byte record offset for each line at index line*2,
	 * followed by the records those offsets point to.
	 */
	public byte[] data;
	public short data_length;

	public short elem_id_total;
	/**
	 * One array per element. Bytes 0-1 hold the element id and byte 2 holds the byte read as
	 * "visible" from the file, followed by the raw command stream; StartSpeech reads byte 2 as the
	 * number of commands.
	 */
	public byte[][] elem_arr;

	public boolean bSpeechWindow; // (true : show, false : not show
	public boolean bSpeechDone; // true = word all show
	public int windowType;

	/**
	 * StartSpeech resets it to 0, CommandCheck moves it from 0 to 1 once the undelayed commands
	 * have finished, and Run or SkipSpeechDone set -1 when the whole text is revealed.
	 */
	public int speechState; // -1 : stop show
							// 0 : put the command
							// 1 : show word
	public short speechState_tick;
	/**
	 * Counts frames since bSpeechDone became true; Draw passes it to DrawSpeechDone.
	 */
	public int speechDone_tick;

	// -----------------------------
	// speeech character & word
	public int characterCount;
	/**
	 * Indexes of characters in the scene, up to ten. A character's position in this list, not its
	 * index, selects its entries in vector3_character and vector3_character_offset.
	 */
	public int[] characterList;
	public int curSpeechChara;
	/**
	 * Last speaker with an index in 0..39. Run keeps driving this character's control even when a
	 * later line names a speaker outside that range.
	 */
	public int lastValidSpeechChara;
	public int speechCharaFace;
	public String speechWord;
	/**
	 * Number of characters of speechWord revealed so far. Draw passes it to the text renderer, and
	 * a delayed command fires once it reaches that command's delay byte.
	 */
	public short speechWordPos;
	public short speechWordLen;

	// ----------------------------
	public short waitTime;
	/**
	 * While waitTime is positive, Run returns before running commands or revealing text. While
	 * speechDelay is positive, commands still run but text reveal is held back. Both block
	 * KeyControl.
	 */
	public short speechDelay;

	// ----------------------------
	// commands
	public int cmd_count;
	/**
	 * Up to 30 pending commands of 15 bytes each: byte 0 kind, byte 1 delay (the
	 * revealed-character count at which it fires, 0 meaning before the text), bytes 2-13
	 * kind-specific parameters, byte 14 always -1. Rows are reused from line to line and are not
	 * cleared.
	 */
	public byte[][] cmd_list;

	public int byteData_count;
	/**
	 * Text payloads of command 43, indexed by row byte 6 of that command; byteData_count restarts
	 * at 0 for each line.
	 */
	public byte[][] byteData_list;

	// ---------------------------------
	// direct draw data
	public myViewRes[] directDraw_resList;
	/**
	 * Ten draw slots. Draw runs slots 0-4 behind the characters, 5-7 in front of them, and 8-9
	 * over the speech window without camera movement.
	 */
	public byte[][] directDraw_data;

	// --------------------------------------
	// script data
	public ScriptInstance[] scriptInst_list;
	/**
	 * Number of script instances built by command 49 in StartSpeech; the list has five entries and
	 * Free releases their code.
	 */
	public int scriptInst_count;
	public int script_ccur;

	// ------------------
	// camera method
	public CameraView cameraView;
	public static final int CAMCMD_KIND_MOVING = 0; // x,y,z
	public static final int CAMCMD_KIND_SHAKE = 1;
	public static final int CAMCMD_KIND_DIRECT_MOVE = 2;
	/**
	 * Capacity of the camera queue; AddCamCmd ignores commands beyond it.
	 */
	public static final int CAMCMD_LIST_MAXNUM = 10;
	public int camCmdCount;
	public byte[] camCmdKind = new byte[CAMCMD_LIST_MAXNUM];
	public byte[] camCmd_layerKind = new byte[CAMCMD_LIST_MAXNUM]; // 0 camera, 1 layer, 2 character
	/**
	 * For kind 0 entries with layer kind 1 this is an index into vector3_layer, and with layer
	 * kind 2 a character index that is looked up in characterList. For kind 2 entries it is the
	 * pixel value.
	 */
	public short[] camCmd_layerIndex = new short[CAMCMD_LIST_MAXNUM];
	public byte[] camCmd_workKind = new byte[CAMCMD_LIST_MAXNUM]; // mode (% 10), axis (/ 10)
	/**
	 * Remaining update count. UpdateCamCmd removes an entry that is already negative and otherwise
	 * decrements it before applying, so a value of 3 applies four times (at 2, 1, 0 and -1).
	 * Values above 127 wrap negative in the byte cast, and such an entry is dropped on its first
	 * update.
	 */
	public byte[] camCmd_frame = new byte[CAMCMD_LIST_MAXNUM];
	/**
	 * Amount added, alternated or assigned on each update; for kind 2 entries it is a colour that
	 * is given full alpha when applied.
	 */
	public int[] camCmd_move = new int[CAMCMD_LIST_MAXNUM];

	// -----------------
	public stVector3[] vector3_layer;
	/**
	 * Per-frame shake offsets added to vector3_layer when Draw positions slots 0-7 under the
	 * camera.
	 */
	public stVector3[] vector3_layer_offset;

	// ------------------
	public stVector3[] vector3_character;
	public stVector3[] vector3_character_offset;

	// ---------------------
	public int cameraPixelLayer;

	// --------------
	public myImage imgBottomUi;

	// ---------------
	public SceneSpeech() {
		// Only allocates the buffers; counters and camera state keep their defaults until init or
		// SetBinary runs.
		initStructure();
	}

	/**
	 * Allocates every fixed-size buffer: ten character slots, 30 command rows of 15 bytes, 30
	 * payload slots, ten draw slots, five script slots, and ten layer and ten character positions.
	 * SetBinary calls it after Free because Free sets most of these arrays to null.
	 */
	public void initStructure() {
		characterCount = 0;
		characterList = new int[10];

		cmd_list = new byte[30][];
		for (int i = 0; i < 30; i++) {
			cmd_list[i] = new byte[15];
		}

		byteData_list = new byte[30][];

		directDraw_resList = new myViewRes[10];
		directDraw_data = new byte[10][];

		// script instance
		scriptInst_list = new ScriptInstance[5];

		// camera
		cameraView = new CameraView();

		// layer move
		vector3_layer = new stVector3[10];
		vector3_layer_offset = new stVector3[10];
		for (int i = 0; i < 10; i++) {
			// Layers start at depth 1000 and characters at depth 500; CamInit restores the same
			// values.
			vector3_layer[i] = new stVector3(0, 0, 1000);
			vector3_layer_offset[i] = new stVector3();
		}

		// character move
		vector3_character = new stVector3[10];
		vector3_character_offset = new stVector3[10];
		for (int i = 0; i < 10; i++) {
			vector3_character[i] = new stVector3(0, 0, 500);
			vector3_character_offset[i] = new stVector3();
		}
	}

	/**
	 * Resets playback counters and the camera without touching the loaded line table or elements.
	 * line_cur -1 marks that no line is selected yet.
	 */
	public void init() {
		bSpeechDone = false; // show all word
		cmd_count = 0;
		speechState = 0; // script command
		waitTime = 0;

		speechDelay = 0;

		line_cur = -1; // no set

		characterCount = 0; // no use list

		speechMode = 0;

		scriptInst_count = 0;

		line_tick = 0;
		speechState_tick = 0;
		speechDone_tick = 0;
		tick = 0;

		// Draw's slot loops only reach indexes 0-7, so a value of 10 never triggers the per-slot
		// pixel fill.
		cameraPixelLayer = 10; // non-valid
		CamInit();
	}

	/**
	 * Centres the camera on the screen with zero offsets and empties its queue. It also returns
	 * every layer and character position to its starting depth. Command 56 calls it when hiding
	 * the camera with a zero second parameter.
	 */
	public void CamInit() {
		cameraView.init();
		camCmdCount = 0;
		cameraView.visible = 0;
		cameraView.x = Graph.lcd_cw;
		cameraView.y = Graph.lcd_ch;
		cameraView.z = 0;
		cameraView.move_z = 0;
		cameraView.move_y = 0;
		cameraView.move_x = 0;

		int i;
		for (i = 0; i < 10; i++) {
			vector3_layer[i].init(0, 0, 1000);
			vector3_layer_offset[i].init();
		}

		// character stereo move
		for (i = 0; i < 10; i++) {
			vector3_character[i].init(0, 0, 500);
			vector3_character_offset[i].init();
		}
	}

	// ------------------------
	// method kind : 0(move) 1(shake) 2(direct move)
	public void AddCamCmd(int kind, int layer_kind, int layer_index, int work_kind, int frame, int move) {
		// When the queue is full the command is dropped without notice.
		if (camCmdCount >= CAMCMD_LIST_MAXNUM)
			return;

		camCmdKind[camCmdCount] = (byte) kind;
		camCmd_layerKind[camCmdCount] = (byte) layer_kind;
		camCmd_layerIndex[camCmdCount] = (short) layer_index;
		camCmd_workKind[camCmdCount] = (byte) work_kind;
		camCmd_frame[camCmdCount] = (byte) frame;
		camCmd_move[camCmdCount] = move;
		camCmdCount++;
	}

	public void UpdateCamCmd() {
		int i;
		// Runs once per Run frame while the camera is visible. For each entry, mode = work_kind %
		// 10 (0 add, 1 alternate sign, 2 assign) and axis = work_kind / 10 (0 x, 1 y, 2 z).
		// Example: work kind 21 on layer kind 1 sets that layer's z offset to +move or -move
		// depending on frame parity.
		for (i = 0; i < camCmdCount; i++) {
			// An expired entry is overwritten by the last entry, and i is stepped back so the
			// moved entry is still processed in this pass.
			if (camCmd_frame[i] < 0) {
				camCmdCount--;
				camCmdKind[i] = camCmdKind[camCmdCount];
				camCmd_layerKind[i] = camCmd_layerKind[camCmdCount];
				camCmd_layerIndex[i] = camCmd_layerIndex[camCmdCount];
				camCmd_workKind[i] = camCmd_workKind[camCmdCount];
				camCmd_frame[i] = camCmd_frame[camCmdCount];
				camCmd_move[i] = camCmd_move[camCmdCount];
				i--;
				continue;
			}
			// The count is decremented before use, so the alternating modes see the new value. An
			// even value gives +move and an odd one -move; -1 % 2 is -1 in Java, so the final
			// application uses -move.
			camCmd_frame[i]--;

			// --------------------------------------------
			switch (camCmdKind[i]) {
			case 0: // 0 camera, 1 layer, 2 character
				switch (camCmd_layerKind[i]) {
				case 0:
					switch (camCmd_workKind[i] % 10) {
					case 0:
						switch (camCmd_workKind[i] / 10) {
						case 0:
							cameraView.x += camCmd_move[i];
							break;
						case 1:
							cameraView.y += camCmd_move[i];
							break;
						case 2:
							cameraView.z += camCmd_move[i];
							break;
						}
						break;
					case 1:
						switch (camCmd_workKind[i] / 10) {
						case 0:
							cameraView.move_x = ((int) camCmd_frame[i] % 2 == 0) ? camCmd_move[i] : (-camCmd_move[i]);
							break;
						case 1:
							cameraView.move_y = ((int) camCmd_frame[i] % 2 == 0) ? camCmd_move[i] : (-camCmd_move[i]);
							break;
						case 2:
							cameraView.move_z = ((int) camCmd_frame[i] % 2 == 0) ? camCmd_move[i] : (-camCmd_move[i]);
							break;
						}
						break;
					case 2:
						switch (camCmd_workKind[i] / 10) {
						case 0:
							cameraView.x = camCmd_move[i];
							break;
						case 1:
							cameraView.y = camCmd_move[i];
							break;
						case 2:
							cameraView.z = camCmd_move[i];
							break;
						}
						break;
					}
					break;
				case 1:
					switch (camCmd_workKind[i] % 10) {
					case 0:
						switch (camCmd_workKind[i] / 10) {
						case 0:
							vector3_layer[camCmd_layerIndex[i]].x += camCmd_move[i];
							break;
						case 1:
							vector3_layer[camCmd_layerIndex[i]].y += camCmd_move[i];
							break;
						case 2:
							vector3_layer[camCmd_layerIndex[i]].z += camCmd_move[i];
							break;
						}
						break;
					case 1:
						switch (camCmd_workKind[i] / 10) {
						case 0:
							vector3_layer_offset[camCmd_layerIndex[i]].x = ((int) camCmd_frame[i] % 2 == 0) ? camCmd_move[i]
									: (-camCmd_move[i]);
							break;
						case 1:
							vector3_layer_offset[camCmd_layerIndex[i]].y = ((int) camCmd_frame[i] % 2 == 0) ? camCmd_move[i]
									: (-camCmd_move[i]);
							break;
						case 2:
							vector3_layer_offset[camCmd_layerIndex[i]].z = ((int) camCmd_frame[i] % 2 == 0) ? camCmd_move[i]
									: (-camCmd_move[i]);
							break;
						}
						break;
					case 2:
						switch (camCmd_workKind[i] / 10) {
						case 0:
							vector3_layer[camCmd_layerIndex[i]].x = camCmd_move[i];
							break;
						case 1:
							vector3_layer[camCmd_layerIndex[i]].y = camCmd_move[i];
							break;
						case 2:
							vector3_layer[camCmd_layerIndex[i]].z = camCmd_move[i];
							break;
						}
						break;
					}
					break;
				case 2:
					// Character entries are matched through characterList. An entry for a
					// character not in the list still counts down but changes nothing.
					int chara_listIndex = CheckCharaListIndex(camCmd_layerIndex[i]);
					if (chara_listIndex < 0)
						continue;

					switch (camCmd_workKind[i] % 10) {
					case 0:
						switch (camCmd_workKind[i] / 10) {
						case 0:
							vector3_character[chara_listIndex].x += camCmd_move[i];
							break;
						case 1:
							vector3_character[chara_listIndex].y += camCmd_move[i];
							break;
						case 2:
							vector3_character[chara_listIndex].z += camCmd_move[i];
							break;
						}
						break;
					case 1:
						switch (camCmd_workKind[i] / 10) {
						case 0:
							vector3_character_offset[chara_listIndex].x = ((int) camCmd_frame[i] % 2 == 0) ? camCmd_move[i]
									: (-camCmd_move[i]);
							break;
						case 1:
							vector3_character_offset[chara_listIndex].y = ((int) camCmd_frame[i] % 2 == 0) ? camCmd_move[i]
									: (-camCmd_move[i]);
							break;
						case 2:
							vector3_character_offset[chara_listIndex].z = ((int) camCmd_frame[i] % 2 == 0) ? camCmd_move[i]
									: (-camCmd_move[i]);
							break;
						}
						break;
					case 2:
						switch (camCmd_workKind[i] / 10) {
						case 0:
							vector3_character[chara_listIndex].x = camCmd_move[i];
							break;
						case 1:
							vector3_character[chara_listIndex].y = camCmd_move[i];
							break;
						case 2:
							vector3_character[chara_listIndex].z = camCmd_move[i];
							break;
						}
						break;
					}
					break;
				}
				break;
			// Kind 1 entries only change camera rotation, and only when layer kind is 0; other
			// layer kinds just count down.
			case 1:
				if (camCmd_layerKind[i] == 0) {
					switch (camCmd_workKind[i] % 10) {
					case 0:
						cameraView.rotate += camCmd_move[i];
						break;
					case 1:
						cameraView.move_rotate = ((int) camCmd_frame[i] % 2 == 0) ? camCmd_move[i] : (-camCmd_move[i]);
						break;
					case 2:
						cameraView.rotate = camCmd_move[i];
						break;
					}
				}
				break;
			// Kind 2 entries, queued by command 59, drive the pixel effect: the layer kind becomes
			// pixel_kind and the layer index field carries the pixel value.
			case 2: // pixel method
				cameraView.pixel_kind = camCmd_layerKind[i];
				switch (camCmd_workKind[i]) {
				case 0:
					cameraView.pixel_value += camCmd_layerIndex[i];
					break;
				case 1:
					// Blinks the extra pixel value: odd counts apply it, while even and negative
					// counts (including the final -1) clear it.
					if (((int) camCmd_frame[i] % 2) == 1) {
						cameraView.move_pixelVal = camCmd_layerIndex[i];
					} else {
						cameraView.move_pixelVal = 0;
					}
					if ((int) camCmd_frame[i] == 0) {
						cameraView.move_pixelVal = 0;
					}
					break;
				case 2:
					cameraView.pixel_value = camCmd_layerIndex[i];
					break;
				}
				// Every kind 2 update also sets the colour, taking it from move and ORing in an
				// opaque alpha byte.
				cameraView.pixel_color = (int) 0xff000000 | (int) camCmd_move[i];
				break;
			}

			// ----------------------------------------
		}

	}

	/**
	 * Adds the index unless it is already listed and returns true only when it was newly added.
	 * The value is stored through a byte cast, so indexes above 127 are kept as their signed byte
	 * value.
	 */
	public boolean CheckAddChara(int chara_idx) {
		int i;
		for (i = 0; i < characterCount; i++) {
			if (characterList[i] == chara_idx)
				return false;
		}

		// add the chara_idx
		characterList[characterCount++] = (byte) chara_idx;
		return true;
	}

	public boolean CheckCharaAdded(int chara_idx) {
		int i;
		for (i = 0; i < characterCount; i++) {
			if (characterList[i] == chara_idx)
				return true;
		}

		return false;
	}

	/**
	 * Returns the position in characterList, which is what indexes vector3_character, or -1 when
	 * the character is absent.
	 */
	public int CheckCharaListIndex(int chara_idx) {
		int i;
		for (i = 0; i < characterCount; i++) {
			if (characterList[i] == chara_idx)
				return i;
		}

		return -1;
	}

	/**
	 * Frees and reinitialises the data of every listed character before init empties the list.
	 * With the flag set, Free also releases the scene buffers, so SetBinary must run again before
	 * another line is started.
	 */
	public void EndSpeech(boolean bSpeechMode) {
		int i;
		for (i = 0; i < characterCount; i++) {
			CharacterManager.FreeData(characterList[i]);
			CharacterManager.InitData(characterList[i]);
		}

		// free the other data
		if (bSpeechMode) {
			Free(true);
		}

		init();
		speechMode = -1; // off
	}

	/**
	 * Lets every listed character reset its per-line state before the next line is built.
	 */
	public void InitSpeechChar() {
		int i;
		for (i = 0; i < characterCount; i++) {
			CharacterManager.womans[characterList[i]].InitSpeechLine();
		}
	}

	/**
	 * Precondition: SetLine has set line_cur and line_point. Returns false only when line_cur is
	 * past the table, and true even when the line has no command element.
	 */
	public boolean StartSpeech() {
		if (line_cur >= line_total)
			return false;

		int i;
		// The current theme index replaces any speaker in 0..39 and the target of every character
		// command, so the characters on screen follow the selected theme.
		int select_charaURL = Applet.themaManager.GetCurThema();

		// update the woman data
		InitSpeechChar();

		// get the chara index, chara face
		curSpeechChara = CurCharaByIine();
		speechCharaFace = CurFaceByIine();

		// ------------------------------
		speechWord = CurStringByLine();

		// Scene 1400 takes its text from registry file 1200 instead, picking the string by theme
		// modulo 35 (theme 37 gives string 2). It also uses the theme as speaker when the line
		// names speaker 0.
		if (Applet.gameScript.scene_id == 1400) {
			i = select_charaURL % 35;

			if (curSpeechChara == 0)
				curSpeechChara = select_charaURL;

			speechWord = ClbLoader.LoadStringLine_RegFile(1200, i);
		}

		speechWordPos = 0;
		speechWordLen = (short) speechWord.length();

		// Speakers outside 0..39 keep their value and are neither listed nor posed.
		if (curSpeechChara >= 0 && curSpeechChara < 40) {
			curSpeechChara = select_charaURL;
			CheckAddChara(select_charaURL);
		}

		// set speech window
		ClbTextData.SetFont(4);
		// Wraps with font 4 to a width of lcd_w - 130, the same font Draw uses, then restores font
		// 3. The pages from this wrap set the reveal limits in Run and SkipSpeechDone.
		ClbTextData.WordWrapingPage(speechWord, Graph.lcd_w - 130, 120, cons.TEXT_GAP_NORMAL, 0);
		ClbTextData.SetFont(3);

		// show the speech window
		bSpeechWindow = true;
		bSpeechDone = false;
		cmd_count = 0;
		byteData_count = 0;
		speechState = 0;
		speechMode = 1;

		line_tick = 0;
		speechState_tick = 0;
		speechDone_tick = 0;

		// set character, face
		if (curSpeechChara >= 0 && curSpeechChara < 40) {
			// Loads the speaker's default motion when its character data is absent, so the face
			// change has data to act on.
			if (CharacterManager.womans[curSpeechChara].charData == null) {
				CharacterManager.ChangeMotion(curSpeechChara, 0, 0);
			}
			CharacterManager.ChangeFace(curSpeechChara, speechCharaFace);

			lastValidSpeechChara = curSpeechChara;
		}

		// get the line data
		byte[] elem_data = GetStartElementData(line_cur);
		// Elements are matched to the line by their first id byte; a line without an element
		// simply has no commands.
		if (elem_data == null)
			return true;

		// ---------------------------------------
		int c, elem_cur = 3;
		byte cmd_kind, cmd_delay;
		short str_len;
		for (c = 0; c < elem_data[2]; c++) {
			// get the command kind
			cmd_kind = elem_data[elem_cur++];
			cmd_delay = elem_data[elem_cur++];
			// Each case copies exactly the parameter bytes its kind uses into row bytes 2 onward;
			// kinds without a case read no parameters.
			switch (cmd_kind) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10: // +1 motion_kind
			case 11: // +1 face_kind
			case 12: // +1 cloth_kind
			case 14: // +1 flip_kind
			case 30:
			case 31:
			case 50:
			case 51:
				cmd_list[c][2] = elem_data[elem_cur++];
				cmd_list[c][3] = elem_data[elem_cur++];
				break;
			case 13:
			case 19:
			case 20:
			case 21:
			case 22:
			case 56:
				cmd_list[c][2] = elem_data[elem_cur++];
				cmd_list[c][3] = elem_data[elem_cur++];
				cmd_list[c][4] = elem_data[elem_cur++];
				break;
			case 15:
			case 32:
			case 35:
				cmd_list[c][2] = elem_data[elem_cur++];
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 3, 4);
				elem_cur += 4;
				break;
			case 23:
			case 33:
			case 34:
				cmd_list[c][2] = elem_data[elem_cur++];
				cmd_list[c][3] = elem_data[elem_cur++];
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 4, 4);
				elem_cur += 4;
				break;
			case 24:
				cmd_list[c][2] = elem_data[elem_cur++];
				cmd_list[c][3] = elem_data[elem_cur++];
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 4, 2);
				elem_cur += 2;
				cmd_list[c][6] = elem_data[elem_cur++];
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 7, 4);
				elem_cur += 4;
				break;
			case 25:
			case 39:
				cmd_list[c][2] = elem_data[elem_cur++];
				cmd_list[c][3] = elem_data[elem_cur++];
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 4, 2);
				elem_cur += 2;
				cmd_list[c][6] = elem_data[elem_cur++];
				// In scene 1400, command 39 takes the current theme as its first parameter.
				if (cmd_kind == 39 && Applet.gameScript.scene_id == 1400) {
					cmd_list[c][2] = (byte) Applet.themaManager.GetCurThema();
				}
				break;
			case 26:
				cmd_list[c][2] = elem_data[elem_cur++];
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 3, 2);
				elem_cur += 2;
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 5, 2);
				elem_cur += 2;
				break;
			case 36:
				cmd_list[c][2] = elem_data[elem_cur++];
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 3, 2);
				elem_cur += 2;
				cmd_list[c][5] = elem_data[elem_cur++];
				cmd_list[c][6] = elem_data[elem_cur++];
				cmd_list[c][7] = elem_data[elem_cur++];
				break;
			case 37:
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 2, 2);
				elem_cur += 2;
				cmd_list[c][4] = elem_data[elem_cur++];
				cmd_list[c][5] = elem_data[elem_cur++];
				cmd_list[c][6] = elem_data[elem_cur++];
				break;
			case 38:
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 2, 2);
				elem_cur += 2;
				cmd_list[c][4] = elem_data[elem_cur++];
				break;
			case 40:
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 2, 2);
				elem_cur += 2;
				cmd_list[c][4] = elem_data[elem_cur++];
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 5, 2);
				elem_cur += 2;
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 7, 2);
				elem_cur += 2;
				break;
			case 41:
			case 44:
			case 45:
				cmd_list[c][2] = elem_data[elem_cur++];
				break;
			// Copies the payload length into row bytes 7-8, then moves that many following bytes
			// into a new byteData_list slot. Row byte 6 records which slot CommandApply should
			// copy from later.
			case 43: // direct draw, +text byteData
				cmd_list[c][2] = elem_data[elem_cur++]; // draw_index
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 3, 2); // res id
				elem_cur += 2;
				cmd_list[c][5] = elem_data[elem_cur++];
				cmd_list[c][6] = (byte) byteData_count; // byte data index
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 7, 2); // data length
				elem_cur += 2;
				str_len = ClbUtil.readShort_Sign(cmd_list[c], 7);
				byteData_list[byteData_count] = new byte[str_len];
				System.arraycopy(elem_data, elem_cur, byteData_list[byteData_count], 0, str_len);
				elem_cur += str_len;
				byteData_count++;
				break;
			case 46:
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 2, 2);
				elem_cur += 2;
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 4, 2);
				elem_cur += 2;
				cmd_list[c][6] = elem_data[elem_cur++];
				cmd_list[c][7] = elem_data[elem_cur++];
				break;
			// Code kind 0 stores two bytes only. Kind 1 reads a length-prefixed blob whose first
			// byte selects a base (0) or object (1) script, builds it with id 32700 and appends an
			// instance. Any other first byte builds nothing, and row byte 2 is set to -1 in every
			// case.
			case 49: { // +1 code_kind, then script data
				script_ccur = 0;
				byte code_kind = elem_data[elem_cur++];
				if (code_kind == 0) {
					System.arraycopy(elem_data, elem_cur, cmd_list[c], 3, 2);
					elem_cur += 2;
				} else if (code_kind == 1) {
					str_len = ClbUtil.readShort_Sign(elem_data, elem_cur);
					elem_cur += 2;
					byte[] code_data = new byte[str_len];
					System.arraycopy(elem_data, elem_cur, code_data, 0, str_len);
					elem_cur += str_len;

					ScriptCode_Base scode;
					if (code_data[0] == 0) {
						scode = new ScriptCode_Base();
						ScriptCode_Base.SetScriptCode(code_data, 1, scode);
					} else if (code_data[0] == 1) {
						ScriptCode_Obj scode_obj = new ScriptCode_Obj();
						scode = scode_obj;
						ScriptCode_Obj.SetScriptCodeObj(code_data, 1, scode_obj);
					} else {
						scode = null;
					}

					if (scode != null) {
						scode.id = 32700;
						scriptInst_list[scriptInst_count] = new ScriptInstance(scode);
						scriptInst_count++;
					}
				}
				cmd_list[c][2] = -1;
				break;
			}
			case 52:
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 2, 2);
				elem_cur += 2;
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 4, 2);
				elem_cur += 2;
				cmd_list[c][6] = elem_data[elem_cur++];
				break;
			case 55:
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 2, 2);
				elem_cur += 2;
				break;
			case 57:
			case 58:
				cmd_list[c][2] = elem_data[elem_cur++];
				cmd_list[c][3] = elem_data[elem_cur++];
				cmd_list[c][4] = elem_data[elem_cur++];
				cmd_list[c][5] = elem_data[elem_cur++];
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 6, 2);
				elem_cur += 2;
				break;
			case 59:
				cmd_list[c][2] = elem_data[elem_cur++];
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 3, 2);
				elem_cur += 2;
				cmd_list[c][5] = elem_data[elem_cur++];
				cmd_list[c][6] = elem_data[elem_cur++];
				System.arraycopy(elem_data, elem_cur, cmd_list[c], 7, 4);
				elem_cur += 4;
				break;
			default:
				break;
			}

			cmd_list[c][0] = cmd_kind;
			cmd_list[c][1] = cmd_delay;

			// add the chara draw
			if (cmd_kind > 0 && cmd_kind < 30) {
				// Character commands (kinds 1-29) are retargeted to the theme and listed. For
				// targets below 8, motion, face, cloth, flip and layer kinds take effect here at
				// once, while the row stays queued so CommandCheck later passes it to GameChar
				// too.
				cmd_list[c][2] = (byte) Applet.themaManager.GetCurThema();

				int chara = cmd_list[c][2];
				if (chara >= 0 && chara < 40) {
					CheckAddChara(chara);
					if (CheckCharaAdded(cmd_list[c][2])) {
						if (cmd_list[c][2] < 8) {
							switch (cmd_kind) {
							case 10:
								CharacterManager.ChangeMotion(cmd_list[c][2], cmd_list[c][3], 0);
								break;
							case 11:
								CharacterManager.ChangeFace(cmd_list[c][2], cmd_list[c][3]);
								break;
							case 12:
								// When bander_kind is 1, only cloth values below 4 are applied.
								if (GameNetConnect.bander_kind != 1) {
									CharacterManager.ChangeCloth(cmd_list[c][2], cmd_list[c][3]);
								} else if (cmd_list[c][3] < 4) {
									CharacterManager.ChangeCloth(cmd_list[c][2], cmd_list[c][3]);
								}
								break;
							case 18:
								CharacterManager.ChangeLayerAfterFace(cmd_list[c][2], cmd_list[c][3]);
								break;
							case 16:
								CharacterManager.ChangeLayerBase(cmd_list[c][2], cmd_list[c][3]);
								break;
							case 17:
								CharacterManager.ChangeLayerBetween(cmd_list[c][2], cmd_list[c][3]);
								break;
							case 14:
								CharacterManager.ChangeFlip(cmd_list[c][2], cmd_list[c][3]);
								break;
							}
						}
					}
				}
			}

			// ------------------------------
			// no pause command
			cmd_list[c][14] = -1;

			// At most 30 commands per line are kept; any further commands in the element are not
			// read.
			if (++cmd_count >= 30)
				break;
		}

		return true;
	}

	/**
	 * Returns 0 when input is ignored and 1 when keys were examined. Key 17 closes the speech
	 * outside the tutorial. Key 16 closes it during battle preparation; otherwise it completes the
	 * page, then advances lines, then closes. Example: with line_total 3 and line_cur 2, one press
	 * moves line_cur to 3 where SetLine refuses, and the next press closes.
	 */
	public int KeyControl(int direction) {
		if (direction == 0)
			return 0;

		int ret = 0;

		// Pending waits swallow input and clear the key state so presses are not replayed once the
		// wait ends.
		if (waitTime > 0 || speechDelay > 0) {
			ret = 0;
			Applet.KeyPressReset();
		} else {

			ret = 1;

			if (Applet.KeyPressCheck(17)) {
				Applet.ChangeMoveTick(-5, 17);

				if (Applet.gameTutorial.tutorial == 0) {
					init();
					speechMode = -1;
				}
			} else if (Applet.KeyPressCheck(16)) {
				if (Applet.bSpeechVsPrepare > 0) {
					init();
					speechMode = -1;
				} else {
					if (!bSpeechDone) {
						SkipSpeechDone();
					} else {
						if (line_cur < line_total) {
							IncreaseLine();
						} else {
							init();
							speechMode = -1;
						}
					}
				}
			}
		}

		return ret;
	}

	/**
	 * Per-frame update that returns -1 once the speech has ended and 0 otherwise. Character
	 * control, heart updates and fades keep running even during a wait.
	 */
	public int Run() {
		tick++;

		if (Applet.screenManage.fade_tick > 0)
			Applet.screenManage.UpdateSceneFadeInOut();

		if (lastValidSpeechChara >= 0 && lastValidSpeechChara < 40)
			CharacterManager.charControl.CharControl(lastValidSpeechChara);

		// update woman heart
		Applet.womanHeart.Update();

		// waitTime freezes commands, text and the camera queue entirely.
		if (waitTime > 0) {
			waitTime--;
			return 0;
		}

		line_tick++;
		speechState_tick++;

		// Runs before the mode check so that a command ending the speech is reported in this same
		// frame.
		CommandCheck();

		if (speechMode < 0)
			return -1;

		// speechDelay only holds back text and the camera; commands have already run above.
		if (speechDelay > 0) {
			speechDelay--;
			return 0;
		}

		if (bSpeechDone)
			speechDone_tick++;

		// check the word pos, page...
		if (ClbTextData.GetCurPage() == ClbTextData.GetTotalPage() - 1 || ClbTextData.GetTotalPage() == 0) {
			// State 0 means undelayed commands are still pending, so no text is revealed. On the
			// last page, or with no pages, one character is revealed per frame, and then
			// speechState becomes -1 so CommandCheck flushes the rest. On earlier pages, reveal
			// stops at the first character of the next page's first line, taken from parsingTxt at
			// index (page + 1) * lines per page.
			if (speechState != 0) {
				if (speechWordPos < speechWordLen)
					speechWordPos++;
				else {
					// all words shown
					speechState = -1;
					speechState_tick = 0;
				}
			}
		} else if (ClbTextData.GetCurPage() < ClbTextData.GetTotalPage() - 1) {
			if (speechState != 0) {
				if (speechWordPos < ClbTextData.parsingTxt[ClbTextData.curTextIndex][(ClbTextData.GetCurPage() + 1) * ClbTextData.GetOnePageLineNum()]) {
					speechWordPos++;
				}
			}
		}

		// update the camera
		if (cameraView.visible > 0)
			UpdateCamCmd();

		if (TouchScreen.button_count < 2)
			Applet.gameScript.SetTouchSetScene();

		return 0;
	}

	/**
	 * Paints back to front: sky and background, slots 0-4, non-speaking characters, then the
	 * speaker so it overlaps them, slots 5-7, and sky effects. The speech window, slots 8-9 and
	 * any fade come last. With the camera visible, slot and character positions come from the
	 * vector3 arrays plus offsets, projected by the camera.
	 */
	public void Draw() {
		int i;

		int lcd_h = Graph.lcd_h;

		// ---------------------------------
		if (speechMode < 0)
			return;

		if (cameraView.visible == 0) {
			// camera is not valid
			Applet.screenManage.DrawSky(null);
			Applet.screenManage.DrawBg(null);
			for (i = 0; i < 5; i++) {
				if (directDraw_data[i] != null) {
					Applet.script.opval_y = 0;
					DrawDirect(directDraw_data[i]); // no camera moving
				}
				// Full-screen pixel fill after the slot chosen by command 56, applied when
				// pixelMethod is 1 and a pixel kind is set.
				if (cameraView != null && cameraPixelLayer == i) {
					if (cameraView.pixelMethod == 1 && cameraView.pixel_kind != 0) {
						PixelOp.set(Applet.gPixelOp, cameraView.pixel_kind, cameraView.pixel_value + cameraView.move_pixelVal, cameraView.pixel_color);
						Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
					}
				}
			}

			for (i = 0; i < characterCount; i++) {
				if (characterList[i] != curSpeechChara && characterList[i] < 40) {
					CharacterManager.womans[characterList[i]].Run();
					CharacterManager.DrawStrip(characterList[i], CharacterManager.CHARACTER_MENU_OFFSET_X[characterList[i]], lcd_h + CharacterManager.CHARACTER_MENU_OFFSET_Y[characterList[i]], 100,
							Applet.gameScript.script_param3, false, 3, false, null);
				}

			}

			for (i = 0; i < characterCount; i++) {
				if (characterList[i] == curSpeechChara && characterList[i] < 40) {
					CharacterManager.womans[characterList[i]].Run();
					CharacterManager.DrawStrip(characterList[i], CharacterManager.CHARACTER_MENU_OFFSET_X[characterList[i]], lcd_h + CharacterManager.CHARACTER_MENU_OFFSET_Y[characterList[i]], 100,
							Applet.gameScript.script_param3, false, 3, false, null);
				}
			}

			for (i = 5; i < 8; i++) {
				if (directDraw_data[i] != null) {
					Applet.script.opval_y = 0;
					DrawDirect(directDraw_data[i]); // no camera moving
				}

				if (cameraView != null && cameraPixelLayer == i) {
					if (cameraView.pixelMethod == 1 && cameraView.pixel_kind != 0) {
						PixelOp.set(Applet.gPixelOp, cameraView.pixel_kind, cameraView.pixel_value + cameraView.move_pixelVal, cameraView.pixel_color);
						Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
					}
				}
			}
			Applet.screenManage.DrawSkyEffect(null);

		} else if (cameraView.visible > 0) {
			// camera is valid

			if (cameraView.pixelMethod == 0) {
				// With pixelMethod 0 the pixel effect reaches each drawn element through
				// opval_pixel; with pixelMethod 1 it is applied as full-screen fills instead.
				Applet.script.opval_pixel.kind = cameraView.pixel_kind;
				Applet.script.opval_pixel.value = cameraView.pixel_value + cameraView.move_pixelVal;
				Applet.script.opval_pixel.color = cameraView.pixel_color;
			} else {
				Applet.script.opval_pixel.kind = 0;
			}
			Applet.script.opval_rotate = cameraView.rotate + cameraView.move_rotate;

			Applet.screenManage.DrawSky(cameraView);
			Applet.screenManage.DrawBg(cameraView);
			for (i = 0; i < 5; i++) {
				if (directDraw_data[i] != null) {
					Applet.script.opval_x = vector3_layer[i].x + vector3_layer_offset[i].x;
					Applet.script.opval_y = vector3_layer[i].y + vector3_layer_offset[i].y;
					Applet.script.opval_z = vector3_layer[i].z + vector3_layer_offset[i].z;
					Applet.script.opval_scale_x = Applet.script.opval_scale_y = 100;
					DrawDirect(directDraw_data[i]);
				}

				if (cameraView != null && cameraPixelLayer == i) {
					if (cameraView.pixelMethod == 1 && cameraView.pixel_kind != 0) {
						PixelOp.set(Applet.gPixelOp, cameraView.pixel_kind, cameraView.pixel_value + cameraView.move_pixelVal, cameraView.pixel_color);
						Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
					}
				}
			}

			// Each non-speaking character is drawn twice: once at its menu offset with the flag
			// false, then at its camera-projected position.
			for (i = 0; i < characterCount; i++) {
				if (characterList[i] != curSpeechChara && characterList[i] < 40) {
					Applet.DrawCharacterStripByMode(CharacterManager.CHARACTER_MENU_OFFSET_X[characterList[i]], lcd_h + CharacterManager.CHARACTER_MENU_OFFSET_Y[characterList[i]], 100, characterList[i], false, null);

					int x = CharacterManager.womans[characterList[i]].draw_x + CharacterManager.CHARACTER_MENU_OFFSET_X[characterList[i]];
					int y = CharacterManager.womans[characterList[i]].draw_y + lcd_h + CharacterManager.CHARACTER_MENU_OFFSET_Y[characterList[i]];

					// vector3_character is indexed by list position i, matching the index
					// UpdateCamCmd obtains from CheckCharaListIndex.
					x += vector3_character[i].x + vector3_character_offset[i].x;
					y += vector3_character[i].y + vector3_character_offset[i].y;

					int z = vector3_character[i].z + vector3_character_offset[i].z;

					// Projects the point at depth z; the screen result is read back from
					// last_frustum_x and last_frustum_y.
					cameraView.CameraFrustum_zoom(x, y, 100, 100, z);

					x = cameraView.last_frustum_x;
					y = cameraView.last_frustum_y;

					CharacterManager.womans[characterList[i]].Run();
					Applet.DrawCharacterStripByMode(x, y, 100, characterList[i], true, Applet.script.opval_pixel);
				}
			}

			for (i = 0; i < characterCount; i++) {
				if (characterList[i] == curSpeechChara && characterList[i] < 40) {
					int x = CharacterManager.womans[characterList[i]].draw_x + CharacterManager.CHARACTER_MENU_OFFSET_X[characterList[i]];
					int y = CharacterManager.womans[characterList[i]].draw_y + lcd_h + CharacterManager.CHARACTER_MENU_OFFSET_Y[characterList[i]];

					x += vector3_character[i].x + vector3_character_offset[i].x;
					y += vector3_character[i].y + vector3_character_offset[i].y;

					int z = vector3_character[i].z + vector3_character_offset[i].z;

					cameraView.CameraFrustum_zoom(x, y, 100, 100, z);

					x = cameraView.last_frustum_x;
					y = cameraView.last_frustum_y;

					CharacterManager.womans[characterList[i]].Run();
					Applet.DrawCharacterStripByMode(x, y, 100, characterList[i], true, Applet.script.opval_pixel);
				}

			}

			for (i = 5; i < 8; i++) {
				if (directDraw_data[i] != null) {
					Applet.script.opval_x = vector3_layer[i].x + vector3_layer_offset[i].x;
					Applet.script.opval_y = vector3_layer[i].y + vector3_layer_offset[i].y;
					Applet.script.opval_z = vector3_layer[i].z + vector3_layer_offset[i].z;
					Applet.script.opval_scale_x = Applet.script.opval_scale_y = 100;
					DrawDirect(directDraw_data[i]);
				}

				if (cameraView != null && cameraPixelLayer == i) {
					if (cameraView.pixelMethod == 1 && cameraView.pixel_kind != 0) {
						PixelOp.set(Applet.gPixelOp, cameraView.pixel_kind, cameraView.pixel_value + cameraView.move_pixelVal, cameraView.pixel_color);
						Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
					}
				}
			}
			Applet.screenManage.DrawSkyEffect(cameraView);

			// ------------------------------------------------------------------------
			if (cameraView.pixelMethod == 1 && cameraView.pixel_kind != 0) {
				// With pixelMethod 1, a final fill covers the whole camera scene, in addition to
				// any fill at cameraPixelLayer.
				PixelOp.set(Applet.gPixelOp, cameraView.pixel_kind, cameraView.pixel_value + cameraView.move_pixelVal, cameraView.pixel_color);
				Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
			}
		}

		// draw speech text, character...
		Applet.themaManager.GetCurThema();

		// show battle text
		if (Applet.bSpeechVsPrepare > 0) {
			// While battle preparation runs, the window is not drawn and each Draw advances the
			// counter.
			Applet.bSpeechVsPrepare++;
		} else if (bSpeechWindow) {
			// The window is a 130-pixel band at the bottom, darkened with pixel kind 1 at value
			// 200. Text starts at x 120, 70 pixels above the bottom, using the font StartSpeech
			// wrapped with.
			int win_y = (Graph.lcd_h - 130 + 10);
			PixelOp.set(Applet.gPixelOp, 1, 200, 0xFF000000);
			Graph.FillRect_Ex(0, Graph.lcd_h - 130, Graph.lcd_w, 130, 0, 0, 0, Applet.gPixelOp);
			Graph.DrawImage(imgBottomUi, Graph.lcd_cw, win_y, 0, 0, 0, 1, 1, 0, null);

			// Text is drawn only once at least one character is revealed, in the speaker's colour.
			if (speechWordPos > 0) {
				CharacterManager.SetCharacterSpeechColor(curSpeechChara);
				ClbTextData.SetFont(4);
				ClbTextData.DrawCurPageText(120, Graph.lcd_h - 70, 0, 0, cons.TEXT_GAP_LARGY, speechWordPos);
				ClbTextData.SetFont(3);
			}
			if (bSpeechDone) {
				Applet.screenManage.DrawSpeechDone(speechDone_tick);
			}

			Graph.DrawImage(Applet.imgBtnComm, 55, Graph.lcd_h - 55, 0, 5, 0, 1, 1, 0, null);
			Applet.DrawOutlineString(53, Graph.lcd_h - 55, 1, 1, -4370L, -10083806L, "SKIP", 2, 3);
		}

		// draw direct layer
		for (i = 8; i < 10; i++) {
			// Slots 8 and 9 draw over the window with only opval_y cleared, unaffected by the
			// camera.
			if (directDraw_data[i] != null) {
				Applet.script.opval_y = 0;
				DrawDirect(directDraw_data[i]); // no camera moving
			}
		}

		// move the fade out screen
		if (Applet.screenManage.fade_tick > 0)
			Applet.screenManage.DrawScreenFadeInOut();
	}

	/**
	 * Runs the slot's stored bytes through the shared script runner; callers set the opval
	 * position fields first.
	 */
	public void DrawDirect(byte[] data) {
		Applet.script.runScript(data, 0, 1);
	}

	// ---------------------------------------------------------
	public boolean LoadBinary(int reg_fileIndex) {
		// A missing registry file sets line_total to 0 and returns false.
		byte[] load_data = ClbLoader.LoadData_RegFile(reg_fileIndex);
		if (load_data == null) {
			line_total = 0;
			return false;
		}
		return LoadBinary(load_data);
	}

	/**
	 * A null array skips parsing but still loads the window image and returns true, leaving any
	 * previously parsed data in place.
	 */
	public boolean LoadBinary(byte[] reg_fileData) {
		if (reg_fileData != null) {
			SetBinary(reg_fileData);
		}

		imgBottomUi = ClbLoader.CreateImage(4423, 0, 0); // speech window image
		return true;
	}

	/**
	 * Layout: a short line-table length (counting the 2 bytes of the line count), a short line
	 * count, the table itself, an element count byte, then for each element a short id, a visible
	 * byte, a short length and that many bytes. Free runs first and initStructure reallocates what
	 * it nulled; init resets playback last.
	 */
	public boolean SetBinary(byte[] bData) {
		Free(true);
		initStructure();

		int offset = 0;

		// 1. get the line_data
		int line_length = ClbUtil.readShort(bData, offset);
		offset += 2;

		// 2. get the line total
		line_total = ClbUtil.readShort(bData, offset);
		offset += 2;

		// 3. get the line data
		data = new byte[line_length - 2];
		System.arraycopy(bData, offset, data, 0, data.length);
		offset += data.length;
		data_length = (short) data.length;

		// ---------------------------------
		// 4. get element_total
		elem_id_total = bData[offset++];

		if (elem_id_total > 0) {
			// 5. get element
			elem_arr = new byte[elem_id_total][];

			int e;
			short v;
			short elem_len;

			for (e = 0; e < elem_id_total; e++) {
				// 1. get the elem ID;
				v = ClbUtil.readShort(bData, offset);
				offset += 2;

				// 2. get visible
				byte visible = bData[offset++];

				// 3. elem data
				elem_len = ClbUtil.readShort(bData, offset);
				offset += 2;

				// create the byte
				elem_arr[e] = new byte[elem_len + 3];
				ClbUtil.writeShort_Sign(v, elem_arr[e], 0);
				elem_arr[e][2] = visible;

				// load the data
				System.arraycopy(bData, offset, elem_arr[e], 3, elem_len);
				offset += elem_len;
			}
		}

		// -------------------------
		init();

		return true;
	}

	/**
	 * Does nothing when cmd_list is already null, so a second call has no effect. Otherwise it
	 * releases direct-draw resources, script code according to its script_kind, and, with the
	 * flag, all character data, then resets the clip rectangle. Afterwards the buffer arrays are
	 * null until initStructure runs.
	 */
	public void Free(boolean bFreeCharacter) {
		if (cmd_list == null)
			return;

		data = null;

		elem_arr = null;
		cmd_list = null;

		byteData_list = null;

		int i;

		// ---------------------------------
		for (i = 0; i < 10; i++) {
			if (directDraw_resList[i] != null) {
				ClbLoader.DeleteMyViewResource(directDraw_resList[i], ResourceManager.imgResHashTable);
				directDraw_resList[i] = null;
			}

			if (directDraw_data[i] != null) {
				directDraw_data[i] = null;
			}
		}
		directDraw_resList = null;
		directDraw_data = null;

		// --------------------------------
		// free the script data
		for (i = 0; i < 5; i++) {
			if (scriptInst_list[i] != null) {
				if (scriptInst_list[i].scriptCode.script_kind == 0)
					ScriptCode_Base.FreeScriptCodeObj(scriptInst_list[i].scriptCode);
				else
					ScriptCode_Obj.FreeScriptCodeObj(scriptInst_list[i].scriptCode);
				scriptInst_list[i].scriptCode = null;
				scriptInst_list[i] = null;
			}
		}
		scriptInst_list = null;

		// -------------------------------
		// also free all character data
		if (bFreeCharacter)
			CharacterManager.FreeDataAllCharacter();

		// reset the clip
		Graph.ResetClip();
	}

	// -------------------------------------------------------------
	// sring and character
	public void SkipSpeechDone() {
		// Reveals in steps. With no pages, or on the last page, the whole text shows and
		// speechState becomes -1. On an earlier page the first call jumps to the page end and a
		// second call turns the page.
		if (ClbTextData.GetTotalPage() == 0) {
			speechWordPos = speechWordLen;
			speechState = -1;
			speechState_tick = 0;
			return;
		}

		if (ClbTextData.GetCurPage() == ClbTextData.GetTotalPage() - 1) {
			speechWordPos = speechWordLen;
			speechState = -1;
			speechState_tick = 0;
		} else if (ClbTextData.GetCurPage() < ClbTextData.GetTotalPage() - 1) {
			if (speechWordPos < ClbTextData.parsingTxt[ClbTextData.curTextIndex][(ClbTextData.GetCurPage() + 1) * ClbTextData.GetOnePageLineNum()]) {
				speechWordPos = (ClbTextData.parsingTxt[ClbTextData.curTextIndex][(ClbTextData.GetCurPage() + 1) * ClbTextData.GetOnePageLineNum()]);
			} else {
				ClbTextData.NextPage();
			}
		}

	}

	// ---------------------------
	// line data
	public void SetLineRange(int start_line, int end_line) {
		// Negative bounds mean starting at the first line and ending at line_total.
		if (start_line < 0) {
			line_start = 0;
		} else {
			line_start = (short) start_line;
		}

		if (end_line < 0) {
			line_end = line_total;
		} else {
			line_end = (short) end_line;
		}
	}

	public boolean SetLine(int cur_line) {
		if (cur_line >= line_total || cur_line < 0)
			return false;

		// set the current line
		line_cur = (short) cur_line;
		line_point = ClbUtil.readShort(data, cur_line << 1);

		StartSpeech();

		return true;
	}

	public void IncreaseLine() {
		if (line_cur < line_total) {
			// Advancing past the last line leaves line_cur equal to line_total; SetLine then
			// refuses, so the previous line stays shown.
			line_cur++;
			SetLine(line_cur);
		}
	}

	public void decLine() {
		if (line_cur > 0) {
			line_cur--;
			SetLine(line_cur);
		}
	}

	public int CurCharaByIine() {
		// Masked to 0..255, and the face byte below is masked the same way.
		return data[line_point] & 0xff;
	}

	public int CurFaceByIine() {
		return data[line_point + 1] & 0xff;
	}

	public String CurStringByLine() {
		try {
			// The length byte is signed, so lengths above 127 throw and yield an empty string, as
			// does any other decoding failure.
			return new String(data, line_point + 3, data[line_point + 2], cons.encodingDefault);
		} catch (Exception e) {
			return "";
		}
	}

	public int CurLine() {
		return line_cur;
	}

	public int TotalLine() {
		return line_total;
	}

	public byte[] GetStartElementData(int index) {
		int i;
		for (i = 0; i < elem_id_total; i++) {
			// Compares only byte 0 of each element's id with the line index and returns the first
			// match.
			if (elem_arr[i][0] == index)
				return elem_arr[i];
		}

		return null;
	}

	// ---------------------------------------------
	// commands
	public void CommandDelete(int id) {
		// Removes row id by copying the contents of later rows one place down, so every row array
		// stays distinct. Example: with 4 rows, deleting row 1 copies rows 2 and 3 into 1 and 2
		// and leaves 3. cmd_count never goes below 0.
		if (id >= cmd_count - 1)
			cmd_count--;
		else {
			cmd_count--;
			while (id < cmd_count) {
				System.arraycopy(cmd_list[id + 1], 0, cmd_list[id], 0, 15);
				id++;
			}
		}

		if (cmd_count < 0)
			cmd_count = 0;
	}

	/**
	 * Returns -1 when a command ended the speech and 0 otherwise. Every loop steps cmd_id back
	 * after CommandDelete because later rows shift into the deleted slot.
	 */
	public int CommandCheck() {
		int cmd_id;
		int cmd_ret;
		byte[] cmd;

		// A positive result stops the pass and leaves the state at 0, so later undelayed commands
		// wait until that one finishes.
		if (speechState == 0) {
			// no delay state
			for (cmd_id = 0; cmd_id < cmd_count; cmd_id++) {
				cmd = cmd_list[cmd_id];
				if (cmd[1] == 0) {
					// no delay command
					cmd_ret = CommandApply(cmd);
					if (cmd_ret > 0) {
						// this command delayed or next
						return 0;
					} else if (cmd_ret == 0) {
						// delete the command
						CommandDelete(cmd_id);
						cmd_id--;
					} else if (cmd_ret == -1) {
						// break the speech
						EndSpeech(true);
						return -1;
					} else if (cmd_ret == -2) {
						// this command has been used, wait for the next frame
						CommandDelete(cmd_id);
						return 0;
					} else if (cmd_ret == -3) {
						// end the speech
						EndSpeech(true);
						return 0;
					}
				}
			}

			// change the speech state
			speechState = 1;
			// Reached only when every undelayed command completed in this frame.
			speechState_tick = 0;
		} else if (speechState > 0) {
			// check the command tick
			for (cmd_id = 0; cmd_id < cmd_count; cmd_id++) {
				cmd = cmd_list[cmd_id];

				// A delayed command fires once the revealed character count reaches its delay
				// byte; a positive result leaves it queued for the next frame.
				if (cmd[1] > 0 && speechWordPos >= cmd[1]) {
					// check the command, and apply it
					cmd_ret = CommandApply(cmd);
					if (cmd_ret == 0) {
						// delete the command
						CommandDelete(cmd_id);
						cmd_id--;
					} else if (cmd_ret == -1) {
						// break the speech
						EndSpeech(true);
						return -1;
					} else if (cmd_ret == -2) {
						// this command has been used, wait for the next frame
						CommandDelete(cmd_id);
						return 0;
					} else if (cmd_ret == -3) {
						// end the speech
						EndSpeech(true);
						return 0;
					}
				}
			}
		} else {
			// wait the all pending command delete
			int loop_num = 0;
			// After the whole text is shown, every remaining command runs regardless of delay, and
			// bSpeechDone is set only when none reports that it is still busy.
			for (cmd_id = 0; cmd_id < cmd_count; cmd_id++) {
				cmd_ret = CommandApply(cmd_list[cmd_id]);

				if (cmd_ret > 0) {
					loop_num++;
				} else if (cmd_ret == 0) {
					// delete the command
					CommandDelete(cmd_id);
					cmd_id--;
				} else if (cmd_ret == -1) {
					// break the speech
					EndSpeech(true);
					return -1;
				} else if (cmd_ret == -2) {
					// this command has been used, wait for the next frame
					CommandDelete(cmd_id);
					return 0;
				} else if (cmd_ret == -3) {
					// end the speech
					EndSpeech(true);
					return -1;
				}

			}

			if (loop_num == 0) {
				// all command has been finished
				bSpeechDone = true;
			}
		}

		return 0;
	}

	/**
	 * Return codes: positive means keep running, 0 means done and delete, -1 or -3 end the speech,
	 * and -2 deletes the row and stops processing for this frame. Character commands (kinds below
	 * 30) go to the target's GameChar when its index is below 8 and are otherwise dropped.
	 */
	public int CommandApply(byte[] cmd_data) {
		// character command
		if (cmd_data[0] < 30) {
			GameChar gChar = CharacterManager.GetGameCharByIndex(cmd_data[2]);
			if (cmd_data[2] < 8) {
				return gChar.CommandApply(cmd_data);
			}
			return 0;
		}

		switch (cmd_data[0]) {
		case 30:
			Applet.AddEffectList(4, 0, 0, cmd_data[2], cmd_data[3], 0);
			break;
		case 31:
			Applet.AddEffectList(5, 0, 0, cmd_data[2], cmd_data[3], 0);
			break;
		case 32: {
			// Screen effects set a 10-frame wait so the effect plays before text and commands
			// continue; each colour gets an opaque alpha.
			waitTime = 10;
			int color = ClbUtil.readInt_Sign(cmd_data, 3);
			Applet.AddEffectList(0, 0, 0, cmd_data[2], color | 0xff000000, 0);
			return -2;
		}
		case 33: {
			waitTime = 10;
			int color = ClbUtil.readInt_Sign(cmd_data, 4);
			Applet.AddEffectList(1, 0, 0, cmd_data[2], color | 0xff000000, cmd_data[3]);
			return -2;
		}
		case 34: {
			int color = ClbUtil.readInt_Sign(cmd_data, 4);
			// A 20-frame wait while the fade runs over 40 frames.
			waitTime = 20;
			Applet.screenManage.SetSceneFade(cmd_data[2], color | 0xff000000, 40);
			return -2;
		}
		case 35: {
			waitTime = 10;
			int color = ClbUtil.readInt_Sign(cmd_data, 3);
			Applet.AddEffectList(3, 0, 0, cmd_data[2], color | 0xff000000, 0);
			return -2;
		}
		case 36:
			Applet.screenManage.SetSky(cmd_data[2], ClbUtil.readShort_Sign(cmd_data, 3), cmd_data[5], cmd_data[6], cmd_data[7]);
			break;
		case 37:
			Applet.screenManage.SetCloud_2(ClbUtil.readShort_Sign(cmd_data, 2), cmd_data[4], cmd_data[5], cmd_data[6]);
			break;
		case 38:
			Applet.screenManage.SetSkyEffect(ClbUtil.readShort_Sign(cmd_data, 2), cmd_data[4]);
			break;
		case 39:
			Applet.screenManage.SetBackPlace(cmd_data[2], cmd_data[3], ClbUtil.readShort_Sign(cmd_data, 4), cmd_data[6]);
			break;
		case 40:
			Applet.screenManage.SetBackObjAdd(ClbUtil.readShort_Sign(cmd_data, 2), cmd_data[4], ClbUtil.readShort_Sign(cmd_data, 5), ClbUtil.readShort_Sign(cmd_data, 7));
			break;
		case 41:
			Applet.screenManage.SetBackObjDelete(cmd_data[2]);
			break;
		case 42:
			Applet.screenManage.SetBackObjDeleteAll();
			break;
		// Replaces slot draw_index. The old resource is released, and a new one is created when
		// res_id is positive; ids 10000-19999 are cast to animation containers whose wrap index is
		// set when positive. The slot's bytes are copied from byteData_list only when the length
		// is positive; otherwise the slot stays empty.
		case 43: {
			// direct draw
			byte draw_index = cmd_data[2];
			directDraw_data[draw_index] = null;
			if (directDraw_resList[draw_index] != null) {
				ClbLoader.DeleteMyViewResource(directDraw_resList[draw_index], ResourceManager.imgResHashTable);
				directDraw_resList[draw_index] = null;
			}

			short res_id = ClbUtil.readShort_Sign(cmd_data, 3);
			byte wrap_index = cmd_data[5];
			byte data_index = cmd_data[6];
			short data_len = ClbUtil.readShort_Sign(cmd_data, 7);

			if (res_id > 0) {
				// get the ID, and create the clb_resource
				directDraw_resList[draw_index] = ClbLoader.CreateMyViewResource(res_id, ResourceManager.imgResHashTable);

				// try to change the wrapIndex
				if (res_id >= 10000 && res_id < 20000) {
					AniContainer aniCont = (AniContainer) directDraw_resList[draw_index];
					if (wrap_index > 0)
						aniCont.curWrapIndex = wrap_index;
				}
			}

			if (data_len > 0) {
				directDraw_data[draw_index] = new byte[data_len];
				System.arraycopy(byteData_list[data_index], 0, directDraw_data[draw_index], 0, data_len);
			}
			break;
		}
		case 44:
			// The slot's data is cleared only when a resource is attached.
			if (directDraw_resList[cmd_data[2]] != null) {
				ClbLoader.DeleteMyViewResource(directDraw_resList[cmd_data[2]], ResourceManager.imgResHashTable);
				directDraw_resList[cmd_data[2]] = null;
				directDraw_data[cmd_data[2]] = null;
			}
			break;
		case 45:
			// Adds to the current wait rather than replacing it.
			waitTime += cmd_data[2];
			return -2; // this command will delete next frame
		case 46:
			Applet.storeScreenPush(ClbUtil.readShort_Sign(cmd_data, 2), cmd_data[6], cmd_data[7], ClbUtil.readShort_Sign(cmd_data, 4));
			break;
		case 47:
			Applet.popStoreCanvasStackAll();
			break;
		case 48:
			// Shows a black effect and clears keys, then returns -1 so CommandCheck ends the
			// speech through EndSpeech.
			Applet.AddEffectList(0, 0, 0, 1, 0xff000000, 0);
			Applet.KeyPressReset();
			speechDelay = 30;
			return -1;
		case 50:
			Sound.SetSound(cmd_data[2], 0, cmd_data[3] != 0, 0);
			break;
		case 51:
			if (cmd_data[3] != 101) {
				Applet.postSendEvent(100, cmd_data[2], 0, 0, 0, null);
			} else {
				Applet.postSendEvent(101, cmd_data[2], 0, 0, 0, null);
			}
			break;
		case 52: {
			short event_param0 = ClbUtil.readShort_Sign(cmd_data, 2);
			short event_param1 = ClbUtil.readShort_Sign(cmd_data, 4);
			if (cmd_data[6] == 103) {
				Applet.postSendEvent(103, event_param0, event_param1, 0, 0, null);
			} else if (cmd_data[6] == 104) {
				Applet.postSendEvent(104, event_param0, event_param1, 0, 0, null);
			} else {
				Applet.postSendEvent(102, event_param0, event_param1, 0, 0, null);
			}
			break;
		}
		// Moves to the next line only while line_cur is below forceSpeechLine_End.
		case 53:
			Applet.postSendEvent(100, 16, 0, 0, 0, null);
			bSpeechDone = false;
			if (line_cur < Applet.script.forceSpeechLine_End) {
				IncreaseLine();
			}
			break;
		case 54:
			bSpeechDone = false;
			Applet.postSendEvent(100, 16, 0, 0, 0, null);
			if (line_cur > 0) {
				decLine();
			}
			break;
		case 55:
			bSpeechDone = false;
			SetLine(ClbUtil.readShort_Sign(cmd_data, 2));
			break;

		// -----------------------------------------------------
		// camera script
		case 56:
			// Style 0 hides the camera and any other style shows it, taking the pixel method from
			// byte 3. Hiding with byte 3 equal to zero also resets the camera through CamInit.
			// Byte 4 chooses cameraPixelLayer, and values outside 1..10 become 10.
			cameraView.move_style = cmd_data[2];
			cameraView.visible = (byte) ((cmd_data[2] == 0 ? 0 : 1));
			if (cameraView.visible == 1) {
				// cameraView move script is ready
				cameraView.pixelMethod = cmd_data[3];
			} else {
				// cam instance init (cancel also the pixel effect)
				if (cmd_data[3] == 0)
					CamInit();
			}

			// check the pixel layer
			if (cmd_data[4] <= 0 || cmd_data[4] > 10)
				cameraPixelLayer = 10;
			else
				cameraPixelLayer = cmd_data[4];
			break;
		case 57:
		case 58:
			// Queue kind 0 or kind 1 entries. UpdateCamCmd applies kind 1 to camera rotation. The
			// move amount comes from row bytes 6-7.
			AddCamCmd((cmd_data[0] == 57) ? CAMCMD_KIND_MOVING : CAMCMD_KIND_SHAKE, cmd_data[2], cmd_data[3], cmd_data[4], cmd_data[5], ClbUtil.readShort_Sign(cmd_data, 6));
			break;
		case 59:
			// read the camera direct movement
			AddCamCmd(CAMCMD_KIND_DIRECT_MOVE, cmd_data[2], ClbUtil.readShort_Sign(cmd_data, 3), cmd_data[5], cmd_data[6], ClbUtil.readInt_Sign(cmd_data, 7));
			break;
		default:
			break;
		}

		return 0;
	}

	/**
	 * Immediate counterpart of CommandApply for commands issued with integer parameters: nothing
	 * is queued and no code is returned. Kinds 43, 49 and 56-59 are not handled here. The fade
	 * sets both waitTime and speechDelay to half its duration, so 40 gives 20 each.
	 */
	public void SetScriptCommand(int cmd_kind, int in_param_0, int in_param_1, int in_param_2, int in_param_3, int in_param_4) {

		if (cmd_kind < 30) {
			// The character is listed even when its index is 8 or more, although only indexes
			// below 8 receive the command.
			CheckAddChara(in_param_0);

			if (in_param_0 < 8) {
				CharacterManager.GetGameCharByIndex(in_param_0).SetScriptCommand(cmd_kind, in_param_1, in_param_2, in_param_3);
			}
			return;
		}

		switch (cmd_kind) {
		case 30:
			Applet.AddEffectList(4, 0, 0, in_param_0, in_param_1, 0);
			break;
		case 31:
			Applet.AddEffectList(5, 0, 0, in_param_0, in_param_1, 0);
			break;
		case 32:
			waitTime = 10;
			Applet.AddEffectList(0, 0, 0, in_param_0, in_param_1 | 0xff000000, 0);
			break;
		case 33:
			waitTime = 10;
			Applet.AddEffectList(1, 0, 0, in_param_0, in_param_1 | 0xff000000, in_param_2);
			break;
		case 34:
			speechDelay = waitTime = (short) (in_param_1 >> 1);
			Applet.screenManage.SetSceneFade(in_param_0, in_param_2 | 0xff000000, in_param_1);
			break;
		case 35:
			waitTime = 10;
			Applet.AddEffectList(3, 0, 0, in_param_0, in_param_1 | 0xff000000, 0);
			break;
		case 36:
			Applet.screenManage.SetSky(in_param_0, in_param_1, in_param_2, in_param_3, in_param_4);
			break;
		case 37:
			Applet.screenManage.SetCloud_2(in_param_0, in_param_1, in_param_2, in_param_3);
			break;
		case 38:
			Applet.screenManage.SetSkyEffect(in_param_0, in_param_1);
			break;
		case 39:
			Applet.screenManage.SetBackPlace(in_param_0, in_param_1, in_param_2, in_param_3);
			break;
		case 40:
			Applet.screenManage.SetBackObjAdd(in_param_0, in_param_1, in_param_2, in_param_3);
			break;
		case 41:
			Applet.screenManage.SetBackObjDelete(in_param_0);
			break;
		case 42:
			Applet.screenManage.SetBackObjDeleteAll();
			break;
		case 44:
			if (directDraw_resList[in_param_0] != null) {
				ClbLoader.DeleteMyViewResource(directDraw_resList[in_param_0], ResourceManager.imgResHashTable);
				directDraw_resList[in_param_0] = null;
				directDraw_data[in_param_0] = null;
			}
			break;
		case 45:
			waitTime += (short) in_param_0;
			break;
		case 46:
			Applet.storeScreenPush(in_param_0, in_param_2, in_param_3, in_param_1);
			break;
		case 47:
			Applet.popStoreCanvasStackAll();
			break;
		case 48:
			// The speech ends first, so the 30-frame delay set afterwards survives the reset done
			// by init.
			EndSpeech(true);
			Applet.AddEffectList(0, 0, 0, 1, 0xff000000, 0);
			Applet.KeyPressReset();
			speechDelay = 30;
			break;
		case 50:
			Sound.SetSound(in_param_0, 0, in_param_1 != 0, 0);
			break;
		case 51:
			if (in_param_1 != 101) {
				Applet.postSendEvent(100, in_param_0, 0, 0, 0, null);
			} else {
				Applet.postSendEvent(101, in_param_0, 0, 0, 0, null);
			}
			break;
		case 52:
			if (in_param_2 == 103) {
				Applet.postSendEvent(103, in_param_0, in_param_1, 0, 0, null);
			} else if (in_param_2 == 104) {
				Applet.postSendEvent(104, in_param_0, in_param_1, 0, 0, null);
			} else {
				Applet.postSendEvent(102, in_param_0, in_param_1, 0, 0, null);
			}
			break;
		case 53:
			Applet.postSendEvent(100, 16, 0, 0, 0, null);
			bSpeechDone = false;
			if (line_cur < Applet.script.forceSpeechLine_End) {
				IncreaseLine();
			}
			break;
		case 54:
			bSpeechDone = false;
			Applet.postSendEvent(100, 16, 0, 0, 0, null);
			decLine();
			break;
		case 55:
			bSpeechDone = false;
			SetLine(in_param_0);
			break;
		default:
			break;
		}
	}
}
