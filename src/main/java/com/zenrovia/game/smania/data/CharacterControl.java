/*
 * Drives one on-screen character frame by frame: its position moves toward a base point or a
 * target, a shake offset swings back and forth, and timed state, face and animation values count
 * down and fall back to defaults. Init works out the base point from per-theme offset tables and
 * resets all of these values, so it has to run before CharControl. Callers set behaviour through
 * SetMovePattern, SetShake, ChangeCharState, ChangeCharFace and SetActionByScore, and CharControl
 * then advances these each frame. When a move ends, CharControl can start a state change that was
 * stored in moveParam and moveParam2. Face and costume changes are passed on to the shared
 * CharacterManager.womans entry for the theme.
 */
package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.game.puzzle.GameMain;
import com.zenrovia.game.smania.lib.ClbMath;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.stVector2;

public class CharacterControl {
	
	public PixelOp char_pixel = new PixelOp();
	
	// 加密保存的值
	private int strip;			
	
	// 位置
	public int charX;											// 当前的X坐标
	public int charY;											// 当前的Y坐标

	public static final byte CHAR_STATE_NORMAL		= 0;
	public static final byte CHAR_STATE_SHAKE_VIRT	= 1;		// 上下抖动
	public static final byte CHAR_STATE_SHAKE_HORZ	= 2;		// 左右抖动
	public static final byte CHAR_STATE_BREAST_ANI	= 3;
	public static final byte CHAR_STATE_MAXNUM		= 4;
	
	public static final byte MOVE_PATTERN_NONE		= 0;
	public static final byte MOVE_PATTERN_RETURN_BASE	= 1;	// 返回基准位置
	public static final byte MOVE_PATTERN_TARGET	= 2;		// 移动到指定位置
	public static final byte MOVE_PATTERN_BETWEEN	= 3;		// 前后运动
	public static final byte MOVE_PATTERN_MAXNUM	= 4;
	
	/**
	 * Gives back the value SetStrip stored, unpacked with the same Applet.testValue key, so the
	 * field itself never holds the plain number.
	 */
	public int GetStrip() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, strip);
	}

	public void SetStrip(int str) {
		strip = ClbUtil.PackValueCipher(Applet.testValue, str);
	}
	
	// 人物
	public int charThema;										// 当前的人物主题
	
	// 状态
	public int state;											// 当前的状态
	public int stateTick;										// 当前状态的残留帧
	public int stateParam;										// 状态所包含的参数
	public int stateParam2;										// 状态所包含的参数2
	public int stateParam3;										// 状态所包含的参数3
	public int stateParam4;										// 状态所包含的参数4
	
	// 抖动相关参数
	public int shake_time;										// 抖动剩余总时间
	public int shake_x;											// 当前X方向的偏移
	public int shake_y;											// 当前Y方向的偏移
	public int shake_inc_x;										// 当前X方向的增量
	public int shake_inc_y;										// 当前Y方向的增量
	public int shake_cur_gap;									// 当前的偏移间隔
	public int shake_gap;										// 偏移间隔（单位个数）

	// 动作相关参数
	public int movePattern;										// 当前的移动模式
	public int moveTick;										// 当前模式的残留帧
	public int moveParam;										// 模式所需的参数
	public int moveParam2;										// 模式所需的参数2
	public int moveParam3;										// 模式所需的参数3
	public int moveParam4;										// 模式所需的参数4
	public int moveParam5;										// 模式所需的参数5
	public int moveStep;										// 当前步骤
	
	// 动作值
	public int actionValue;
	
	// 表情
	public int face;											// 当前的表情
	public int faceTick;										// 当前的残留表情帧
	
	// 偏移坐标
	public int offsetX;											// 当前X偏移
	public int offsetY;											// 当前Y偏移

	// 基点坐标
	public int charBaseX;										// 基点坐标
	public int charBaseY;
	
	
	public int motion;
	public int cloth;
	public boolean bAni;
	public int aniTick;
	
	public int magnify;



	/**
	 * Sets motion and cloth to -1 and stops any animation; none of the Init overloads call it.
	 */
	public void InitialIze(){
		motion = -1;
		cloth = -1;
		bAni = false;
		aniTick = 0;
	}
	
	
	// 初始化（使用默认坐标）
	public void Init(int thema) {
		this.Init(thema, 100);
	}
	
	/**
	 * Only themes 0 to 39 are accepted; any other value leaves the object as it was. The theme's
	 * strip value is clamped to 0..3 and used as the cloth index, with motion 0, no animation and
	 * the default screen anchor of Graph.lcd_cw and Graph.lcd_h.
	 */
	public void Init(int thema, int magnify) {
		if (thema >= 0 && thema < 40) {
			int strip = Applet.themaManager.GetStripByPos(thema);
			if (strip < 0) strip = 0;
			else if (strip >= 3) strip = 3;
			Init(thema, 0, strip, magnify, false);
		}
	}
	
	
	
	
	public void Init(int thema, int motion, int cloth, int magnify, boolean bAni) {
		Init(thema, Graph.lcd_cw, Graph.lcd_h, motion, cloth, magnify, bAni);
	}
	
	// 初始化
	public void Init(int thema, int x, int y, int magnify) {
		// Same clamping as the Init above, but the caller gives the anchor point instead of the
		// screen default.
		if (thema >= 0 && thema < 40) {
			int strip = Applet.themaManager.GetStripByPos(thema);
			if (strip < 0) strip = 0;
			else if (strip >= 3) strip = 3;
			Init(thema, x, y, 0, strip, magnify, false);
		}
	}

	// 初始化
	public void Init(int thema, int x, int y, int motion, int cloth, int magnify, boolean bAni) {
		this.charThema = thema;
		this.magnify = magnify;

		this.offsetY = 0;
		this.offsetX = 0;
		this.shake_y = 0;
		this.shake_x = 0;
		this.shake_time = 0;

		// 基点坐标
		charBaseX = CharacterManager.CHARACTER_PLAY_OFFSET_X[thema] + x;
		charBaseY = CharacterManager.CHARACTER_PLAY_OFFSET_Y[thema] + y;

		this.ChangeCharXY(charBaseX, charBaseY);
		this.ChangeCharState(CHAR_STATE_NORMAL, 0, 0, 0, 0, 0);
		this.ChangeCharMotionCloth(motion, cloth, bAni, 0);
		this.ChangeCharFace(6, 0, true);

		// 不需要残留的分数
		this.SetActionValue(0);
		// 不需要移动
		this.SetMovePattern(MOVE_PATTERN_NONE, 0, 0, 0, 0, 0);
	}
	
	
	
	
	
	

	// 主方法调用的控制
	public void CharControl() {
		this.CharControl(charThema);
	}

	// 主方法调用的控制
	public void CharControl(int thema) {
		// 移动
		switch (this.movePattern) {
		case MOVE_PATTERN_NONE:
		{

		}
			break;
			
		default:
		{
			// moveTick is raised before the arrival test, so during the pause in
			// MOVE_PATTERN_BETWEEN the first frame already counts as 1.
			this.moveTick++;
			int dstX = 0;
			int dstY = 0;
			int curX = this.charX;
			int curY = this.charY;
			
			switch (this.movePattern) {
			case MOVE_PATTERN_RETURN_BASE:
			{
				dstX = this.charBaseX;
				dstY = this.charBaseY;
			}
				break;
			
			case MOVE_PATTERN_TARGET:
			{
				dstX = this.moveParam3;
				dstY = this.moveParam4;
			}
				break;

			case MOVE_PATTERN_BETWEEN:
			{
				switch (this.moveStep) {
				case 0:
				{
					dstX = this.moveParam3;
					dstY = this.moveParam4;
				}
					break;
					
				case 1:
				{
					// In the pause step the target is the current position, so the distance is 0
					// and the arrival branch runs every frame until moveTick passes moveParam5.
					dstX = this.charX;
					dstY = this.charY;
				}
					break;
					
				case 2:
				{
					dstX = this.charBaseX;
					dstY = this.charBaseY;
				}
					break;
					
				}	// end switch
			}
				break;
			
			}	// end switch
			
			// Once within 10 units, the character snaps onto the target. This stops it from
			// stepping past the point and back again.
			if (ClbMath.Distance2D(curX, curY, dstX, dstY) < 10) {
				// 到达目标点
				this.charX = dstX;
				this.charY = dstY;
				
				switch (this.movePattern) {
				case MOVE_PATTERN_RETURN_BASE:
				case MOVE_PATTERN_TARGET:
				{
					// 结束移动
					this.ChangeMovePattern(MOVE_PATTERN_NONE, 0, 0);
					// moveParam is read as a state and moveParam2 as its frame count, so
					// SetActionByScore can queue a shake that starts after the return move.
					if (this.moveParam > 0) {
						// change char state
						this.ChangeCharState(this.moveParam, 
											 this.moveParam2, 
											 0, 0, 0, 0);
					}
				}
					break;
					
				case MOVE_PATTERN_BETWEEN:
				{
					// 前后移动
					switch (this.moveStep) {
					case 0:
					{
						this.ChangeMovePattern(MOVE_PATTERN_BETWEEN, 1, 0);
					}
						break;
						
					case 1:
					{
						// With moveParam5 = 1, the tick is 1 on the first pause frame and fails
						// the test, then reaches 2 and passes it, so the pause lasts two frames.
						if (this.moveTick > this.moveParam5) {
							this.ChangeMovePattern(MOVE_PATTERN_BETWEEN, 2, 0);
						}
					}
						break;
						
					case 2:
					{
						this.ChangeMovePattern(MOVE_PATTERN_NONE, 0, 0);
						if (this.moveParam > 0) {
							// change char state
							this.ChangeCharState(this.moveParam, 
												 this.moveParam2, 
												 0, 0, 0, 0);
						}
					}
						break;
					}
				}
					break;
				
				}	// end switch
			} else {
				// 移动
				stVector2 v2 = new stVector2();
				v2.x = dstX - this.charX;
				v2.y = dstY - this.charY;
				// The direction is normalised, scaled by 10 and passed through cons.UNFIX, so each
				// step has a fixed length whatever the distance left.
				ClbMath.NormalVector2D_fast(v2);
				this.charX += cons.UNFIX(v2.x * 10);
				this.charY += cons.UNFIX(v2.y * 10);
			}			
		}
			break;
			
		}	// end switch
		
		// 抖动修整
		if (this.shake_time > 0) {
			// This is a triangle wave from -shake_gap to +shake_gap with a period of 4*shake_gap
			// frames. With a gap of 2: t=8 gives |4-0|-2=2, t=9 gives 1, t=10 gives 0, and t=12
			// gives -2. shake_gap must be above 0 while shake_time is positive, or the modulo
			// divides by zero.
			this.shake_cur_gap = cons.ABS((this.shake_gap << 1) - this.shake_time % (this.shake_gap << 2)) - this.shake_gap;
			this.shake_x = this.shake_inc_x * this.shake_cur_gap;
			this.shake_y = this.shake_inc_y * this.shake_cur_gap;
			this.shake_time--;
			if (this.shake_time == 0) {
				this.shake_x = this.shake_y = 0;
			} else if (this.shake_time < 5) {
				this.shake_x = this.shake_x / (5 - this.shake_time);
				this.shake_y = this.shake_y / (5 - this.shake_time);
			}
		}
		
		// 状态残留修整
		if (this.stateTick > 0 && --this.stateTick == 0) {
			this.ChangeCharState(CHAR_STATE_NORMAL, 0, 0, 0, 0, 0);
		}
		
		// 偏移坐标修整
		if (this.state == CHAR_STATE_SHAKE_HORZ) {
			// stateParam2 is taken modulo the remaining stateTick, so a shake state needs a tick
			// above 0. With tick 0, the timer above never resets the state, and this line divides
			// by zero.
			this.offsetX = cons.ABS(this.stateParam / 2 - (this.stateParam2 % this.stateTick));
		} else if (this.state == CHAR_STATE_SHAKE_VIRT) {
			this.offsetY = cons.ABS(this.stateParam / 2 - (this.stateParam2 % this.stateTick));
		}
		
		// 表情残留修整
		if (this.faceTick != 0) {
			// A positive faceTick counts down and a negative one counts up. Either way, at zero
			// the face goes back to default face 6.
			if (this.faceTick > 0) {
				this.faceTick--;
			} else {
				this.faceTick++;
			}
			if (this.faceTick == 0) {
				this.ChangeCharFace(6, 0, true);
			}
		}
		
		// 动作残留修整
		if (this.aniTick > 0 && --this.aniTick == 0) {
			this.ChangeCharAni(false, 0);
		}
		
		// Counts the animation frames of the shared character data. ChangeCharAni and
		// ChangeCharMotionCloth set this counter back to 0.
		if (CharacterManager.womans[charThema].charData != null) {
			CharacterManager.womans[charThema].charData.tick++;
		}
	}
	
	// 移动方式指定		
	// moveParam2	- 与返回时人物相关的参数
	// moveParam3X	- 前后移动的后坐标，与移动到指定位置的坐标
	// moveParam3Y	- 前后移动的后坐标，与移动到指定位置的坐标
	// moveParam5	- 前后移动时，在停止位置的停顿时间
	public void SetMovePattern(int pattern, int moveParam, int moveParam2, int moveParam3X, int moveParam3Y, int moveParam5) {
		this.SetMovePattern(this.charThema, pattern, moveParam, moveParam2, moveParam3X, moveParam3Y, moveParam5);
	}
	
	// 移动方式指定
	// moveParam2	- 与返回时人物相关的参数
	// moveParam3X	- 前后移动的后坐标，与移动到指定位置的坐标
	// moveParam3Y	- 前后移动的后坐标，与移动到指定位置的坐标
	// moveParam5	- 前后移动时，在停止位置的停顿时间
	public void SetMovePattern(int thema, int pattern, int moveParam, int moveParam2, int moveParam3X, int moveParam3Y, int moveParam5) {
		// Every new pattern starts at step 0 with tick 0. In MOVE_PATTERN_BETWEEN, step 0 goes out
		// to (moveParam3X, moveParam3Y), step 1 pauses, and step 2 returns to the base point.
		this.movePattern = pattern;
		this.moveParam = moveParam;
		this.moveParam2 = moveParam2;
		this.moveParam3 = moveParam3X;
		this.moveParam4 = moveParam3Y;
		this.moveParam5 = moveParam5;
		this.moveTick = 0;
		this.moveStep = 0;
	}

	// 移动方式修改
	public void ChangeMovePattern(int pattern, int step, int tick) {
		// Unlike SetMovePattern, this keeps the stored target, the pause length and the follow-up
		// state.
		this.movePattern = pattern;
		this.moveStep = step;
		this.moveTick = tick;
	}

	// 抖动设置
	public void SetShake(int shakeIncX, int shakeIncY, int shakeGap, int time) {
		this.shake_inc_x = shakeIncX;
		this.shake_inc_y = shakeIncY;
		this.shake_time = time;
		// The gap is stored as an absolute value because the triangle formula in CharControl needs
		// a positive period.
		this.shake_gap = cons.ABS(shakeGap);
		this.shake_cur_gap = 0;
		this.shake_x = this.shake_y = 0;
	}
	
	// 设置动作值
	public void SetActionValue(int value) {
		this.SetActionValue(this.charThema, value);
	}
	
	// 设置动作值
	public void SetActionValue(int thema, int value) {
		this.actionValue = value;
	}
	
	// 添加动作值
	public void AddActionValue(int value) {
		this.AddActionValue(this.charThema, value);
	}

	// 添加动作值
	public void AddActionValue(int thema, int value) {
		this.actionValue += value;
	}
	
	// 根据分数设置动作
	public void SetActionByScore(int score) {
		this.SetActionByScore(this.charThema, score);
	}
	
	// 根据分数设置动作
	public void SetActionByScore(int thema, int score) {
		// Higher scores give stronger reactions. For example, 300 gives face 1 for 30 frames plus
		// state 3 for 75 frames (300/4). 700 moves the character down by 30 to 49 units, then
		// starts state 3 for 40 frames. 1000 and above move it up by at least 50 and then start
		// the vertical shake (state 1).
		if (score < 100) {
			this.ChangeCharFace(1, 20, true);
		} else if (score < 500) {
			this.ChangeCharFace(1, 30, true);
			this.ChangeCharState(CHAR_STATE_BREAST_ANI, (score / 4), 0, 0, 0, 0);
		} else if (score < 1000) {
			this.ChangeCharFace(3, 30, true);
			this.SetMovePattern(MOVE_PATTERN_BETWEEN, 3, 40, charBaseX, charBaseY + 30 + ClbUtil.Rand(20), 1);
		} else if (score < 5000) {
			this.ChangeCharFace(4, 50, true);
			this.SetMovePattern(MOVE_PATTERN_BETWEEN, 1, 60, charBaseX, charBaseY - 50 - ClbUtil.Rand(30), 1);
		} else {
			this.ChangeCharFace(5, 80, true);
			this.SetMovePattern(MOVE_PATTERN_BETWEEN, 1, 100, charBaseX, charBaseY - 80 - ClbUtil.Rand(30), 1);
		}
	}
	
	// 改变角色状态
	public void ChangeCharState(int state, int tick, int param1, int param2, int param3, int param4) {
		this.ChangeCharState(this.charThema, state, tick, param1, param2, param3, param4);
	}
	
	// 改变角色状态
	public void ChangeCharState(int thema, int state, int tick, int param1, int param2, int param3, int param4) {
		// States outside 0..3 are ignored, and the current state stays as it was.
		if (state < 0 || state >= CHAR_STATE_MAXNUM) {
			return;
		}
		this.state = state;
		this.stateTick = tick;
		this.stateParam = param1;
		this.stateParam2 = param2;
		this.stateParam3 = param3;
		this.stateParam4 = param4;
		
		switch (this.state) {
		case CHAR_STATE_NORMAL:
		{
			// The normal state stops the animation. Every other state animates for the same number
			// of frames as the state lasts.
			ChangeCharAni(false, 0);
		}
			break;
			
		case CHAR_STATE_SHAKE_VIRT:
		case CHAR_STATE_SHAKE_HORZ:
		{
			ChangeCharAni(true, tick);
		}
			break;
		
		case CHAR_STATE_BREAST_ANI:
		{
			ChangeCharAni(true, tick);
		}
			break;			
		
		}
	}
	
	// 改变角色的表情
	// face	- 角色的表情
	// tick	- 维持的残留帧数
	public void ChangeCharFace(int face, int tick, boolean bVoice) {
		this.ChangeCharFace(this.charThema, face, tick, bVoice);
	}

	// 改变角色的表情
	public void ChangeCharFace(int thema, int face, int tick, boolean bVoice) {
		GameChar gc = CharacterManager.womans[thema];
		if (gc != null) {
			// 无效表情使用默认表情
			if (face == 0 || face >= 7) {
				face = 6;
			}
			this.face = face;
			this.faceTick = tick;
			gc.ChangeFace(face);
			if (bVoice) {
				switch(face) {
				case 1:
				{
					// Faces 1 and 3 use the same voice arguments. Face 6 and all other faces play
					// nothing.
					GameMain.SetVoiceSound(gc.m_style,0, 0, 0, 0, 0);
				}
					break;
					
				case 2:
				{
					GameMain.SetVoiceSound(gc.m_style,1, 0, 0, 0, 0);
				}
					break;
					
				case 3:
				{
					GameMain.SetVoiceSound(gc.m_style, 0, 0, 0, 0, 0);
				}
					break;
					
				case 4:
				{
					GameMain.SetVoiceSound(gc.m_style,1, 1, 0, 0, 0);
				}
					break;
					
				case 5:
				{
					GameMain.SetVoiceSound(gc.m_style,1, 2, 0, 0, 0);
				}
					break;
					
				}	// end switch
			}
		}
	}	

	// 改变动画播放
	public void ChangeCharAni(boolean bAni, int tick) {
		this.ChangeCharAni(this.charThema, bAni, tick);
	}

	// 改变动画播放
	public void ChangeCharAni(int thema, boolean bAni, int tick) {
		this.bAni = bAni;
		this.aniTick = tick;
		// Cloth indices 0 to 3 are the still costumes, and adding 4 picks the animated version.
		// The stored cloth must therefore stay in 0..3 for the index to stay in 0..7.
		CharacterManager.ChangeCloth(this.charThema, this.cloth + 4 * (bAni ? 1 : 0));
		if (CharacterManager.womans[this.charThema].charData != null) {
			CharacterManager.womans[this.charThema].charData.tick = 0;
		}
	}
	
	// 改变角色动作衣装
	public void ChangeCharMotionCloth(int motion, int cloth, boolean bAni, int tick) {
		this.ChangeCharMotionCloth(this.charThema, motion, cloth, bAni, tick);
	}

	// 改变角色动作衣装
	public void ChangeCharMotionCloth(int thema, int motion, int cloth, boolean bAni, int tick) {
		// The shared character's motion and cloth are set first, and the local copies after them.
		// ChangeCharAni later rebuilds the cloth index from this.cloth.
		CharacterManager.ChangeMotion(thema, motion, 0);
		CharacterManager.ChangeCloth(thema, cloth + 4 * (bAni ? 1 : 0));
		this.motion = motion;
		this.cloth = cloth;
		this.bAni = bAni;
		this.aniTick = tick;
		if (CharacterManager.womans[this.charThema].charData != null) {
			CharacterManager.womans[this.charThema].charData.tick = 0;
		}
	}
	
	// 改变人物坐标
	public void ChangeCharXY(int x, int y) {
		this.ChangeCharXY(this.charThema, x, y);
	}
	
	// 改变人物坐标
	public void ChangeCharXY(int thema, int x, int y) {
		this.charX = x;
		this.charY = y;
	}

	// 设置人物坐标
	public void SetCharXY() {
		this.SetCharXY(this.charThema);
	}

	// 设置人物坐标
	public void SetCharXY(int thema) {
		// Puts the character straight back on the base point from Init, without any movement.
		this.charX = this.charBaseX;
		this.charY = this.charBaseY;
	}
	
	// 增加人物坐标
	public void AddCharXY(int x, int y) {
		this.charX += x;
		this.charY += y;
	}	
	
}
