/*
 * Animates up to three heart sprites (left, right, bottom) placed relative to a character, plus a
 * fixed pool of small heart particles. Initialize sets which slots exist and their base offsets.
 * ChangeStateByParam triggers timed animation states that run together. Update counts the states
 * down, bobs balloon hearts while no state runs, and moves the particles. Paint turns the active
 * states into offset, scale and tint, draws hearts and particles, and records each heart's screen
 * position in drawPos. The shine burst in Update reads drawPos, so Paint must already have run for
 * those positions to be current.
 */
package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;
import com.zenrovia.game.smania.lib.stVector2;

public class WomanHideHeart {
	public boolean		active;
	public int			type;
	public int heartScaleBottom, heartScaleUp, heartRotate;
	
	// state

	// common state constants
	public static final int STATE_NORMAL	= 0;
	public static final int STATE_SHINE	= 1;
	public static final int STATE_EXPAND	= 2;
	public static final int STATE_SHRINK	= 3;
	public static final int STATE_SHAKE_X	= 4;
	public static final int STATE_SHAKE_Y	= 5;
	public static final int STATE_MAXNUM	= 6;
	
	/**
	 * Bitmask: bit n is set while state n runs, so several states can run at once; 0 means none is
	 * running.
	 */
	public int state;
	/**
	 * Ticks left for each state, counting down from GetStateLimitTick; Paint reads these values as
	 * animation frames.
	 */
	public int[] state_tick = new int[STATE_MAXNUM];
	public long[] state_param = new long[STATE_MAXNUM];
	
	// heart position
	public static final int POS_LEFT	= 0;
	public static final int POS_RIGHT	= 1;
	public static final int POS_BOTTOM	= 2;
	public static final int POS_MAXNUM	= 3;

	public stVector2[] pos = new stVector2[POS_MAXNUM];	// base position
	public stVector2[] offset = new stVector2[POS_MAXNUM];	// offset(effect)
	/**
	 * Written by Paint in screen pixels and read by Update to place shine bursts.
	 */
	public stVector2[] drawPos = new stVector2[POS_MAXNUM];	// draw position
	/**
	 * Per-slot frame counter for the balloon bob; it only advances while no state runs.
	 */
	public int[] posTick = new int[POS_MAXNUM];
	
	public int actionStackCnt;
	public int[] lastActionTick = new int[POS_MAXNUM];
	
	public boolean[] posAvail = new boolean[POS_MAXNUM];

	// heart effect
	public static final int EFF_TYPE_MOVE			= 0;
	public static final int EFF_TYPE_STATIC_SCALE	= 1;
	public static final int EFF_STATE_READY		= 0;
	public static final int EFF_STATE_MOVE			= 1;
	public static final int EFF_STATE_DISAPPEAR	= 2;

	public static final int EFF_LIST_MAX = 50;
	public int effCnt;
	/**
	 * Live particles occupy indices 0..effCnt-1; AddEffList drops new ones when all 50 are in use.
	 */
	public HeartEff[] eff = new HeartEff[EFF_LIST_MAX];
	
	// type
	public static final int HEART_TYPE_STICKER = 0;
	public static final int HEART_TYPE_BALLOON = 1;
	
	// misc
	stVector2 calcVec = new stVector2();

	public WomanHideHeart() {
		for (int i = 0; i < POS_MAXNUM; i++) {
			pos[i]		= new stVector2();
			offset[i]	= new stVector2();
			drawPos[i]	= new stVector2();
		}
		for (int i = 0; i < EFF_LIST_MAX; i++) {
			eff[i] = new HeartEff();
		}
	}
	
	public void Initialize(boolean active_, int type_, boolean left, boolean right, boolean bottom, int xLeft, int yLeft, int xRight, int yRight, int xBottom, int yBottom,
							int hsBottom, int hsUp, int hRotate) {
		active		= active_;
		type		= type_;
		
		ChangeState(STATE_NORMAL, 0);

		actionStackCnt = 0;
		for (int i = 0; i < POS_MAXNUM; i++) {
			offset[i].init();
			// A random start phase keeps the slots from bobbing in step.
			posTick[i] = ClbUtil.Rand(20);
			lastActionTick[i] = 0;
		}
		// A slot whose coordinates are both zero is treated as absent, even if its flag was passed
		// as true.
		if (left && xLeft == 0 && yLeft == 0)		left	= false;
		if (right && xRight == 0 && yRight == 0)	right	= false;
		if (bottom && xBottom == 0 && yBottom == 0)	bottom	= false;
		pos[POS_LEFT].x		= xLeft;
		pos[POS_LEFT].y		= yLeft;
		pos[POS_RIGHT].x		= xRight;
		pos[POS_RIGHT].y		= yRight;
		pos[POS_BOTTOM].x	= xBottom;
		pos[POS_BOTTOM].y	= yBottom;
		posAvail[POS_LEFT]	= left;
		posAvail[POS_RIGHT]	= right;
		posAvail[POS_BOTTOM]= bottom;

		heartScaleBottom	= hsBottom;
		heartScaleUp		= hsUp;
		heartRotate			= hRotate;
		
		effCnt = 0;
	}
	
	public void End() {
		active = false;
		for (int i = 0; i < POS_MAXNUM; i++) {
			posAvail[i] = false;
			offset[i].init();
		}
		ChangeState(STATE_NORMAL, 0);
	}

	/**
	 * Any value of zero or less clears every state, tick and parameter. Values 1..5 add their bit
	 * and restart that state's timer. Values of 6 or more are ignored.
	 */
	public void ChangeState(int newState, long param) {
		if (newState <= STATE_NORMAL) {
			state = STATE_NORMAL;
			ClbUtil.memset(state_tick, 0, 0, STATE_MAXNUM);
			ClbUtil.memset(state_param, 0L, 0, STATE_MAXNUM);
		} else if (newState < STATE_MAXNUM) {
			state				|= 1 << newState;
			state_tick[newState]	= GetStateLimitTick(newState);
			state_param[newState]	= param;
		}
	}
	
	/**
	 * A positive paramIn gives an even chance of expand or shrink. Otherwise it gives shake Y
	 * (60%) or shake X (40%) plus a red shine. Each call also increments actionStackCnt.
	 */
	public void ChangeStateByParam(long paramIn, long paramOut) {
		if (paramIn > 0) {
			if (ClbUtil.Rand(100) < 50) {
				ChangeState(STATE_EXPAND, 0);
			} else {
				ChangeState(STATE_SHRINK, 0);
			}
		} else {
			if (ClbUtil.Rand(100) < 60) {
				ChangeState(STATE_SHAKE_Y, 0);
			} else {
				ChangeState(STATE_SHAKE_X, 0);
			}
			ChangeState(STATE_SHINE, 0xFFFF0000);
		}
		actionStackCnt++;
	}
	
	public void AddEffList(int typeHeart, int typeEff, int x, int y) {
		if (!active)				return;
		if (effCnt >= EFF_LIST_MAX) return;
		eff[effCnt].init(typeHeart, typeEff, x, y);
		effCnt++;
	}
	
	public void Update() {
		if (!active) return;

		if (state != STATE_NORMAL) {
			// state
			for (int i = STATE_SHINE; i < STATE_MAXNUM; i++) {
				if ((state & (1 << i)) != 0) {
					state_tick[i]--;
					if (state_tick[i] <= 0) {
						// The tick has reached zero, so XOR clears only this state's bit.
						state ^= (1 << i);
					} else {
						// action state after
						switch (i) {
							case STATE_SHINE: {
								// Shine lasts 20 ticks, so it fires once, five ticks after the
								// shine starts.
								if (state_tick[i] == 15) {
									// add burst
									for (int k = 0; k < POS_BOTTOM; k++) {
										if (posAvail[k])
											AddEffList(type, EFF_TYPE_MOVE, drawPos[k].x, drawPos[k].y - 10);
									}
								}
							}
							break;
							
							default: break;
						}
					}
				}
			}
		}
		
		// position
		for (int i = POS_LEFT; i < POS_MAXNUM; i++) {
			if (posAvail[i]) {
				if (state == STATE_NORMAL) {
					
					posTick[i]++;

					switch (type) {
					case HEART_TYPE_BALLOON: {
						// float up and down
						offset[i].y = cons.ABS(10 - (posTick[i] % 20));
						offset[i].y -= 5;
						break;
					}
					
					}
				}
			}
		}
		
		// effect
		for (int i = 0; i < effCnt; i++) {
			eff[i].state_tick++;
			eff[i].tick++;
			
			eff[i].beforePos.x = eff[i].curPos.x;
			eff[i].beforePos.y = eff[i].curPos.y;
			
			if (eff[i].state == EFF_STATE_READY) {
				
				// This subtraction grows each tick, so the particle speeds up as it rises; after
				// six ticks it switches to MOVE.
				eff[i].curPos.y -= (eff[i].state_tick * 50000);

				if (eff[i].state_tick > 5)
					eff[i].ChangeState(EFF_STATE_MOVE);
				
			} else if (eff[i].state == EFF_STATE_MOVE) {

				eff[i].curPos.y += eff[i].force;
				
				// The random term is drawn again every tick, so the lifetime is not fixed when the
				// particle spawns.
				if (eff[i].state_tick > (10 + ClbUtil.Rand(10)) + 20)
					eff[i].ChangeState(EFF_STATE_DISAPPEAR);
				
			} else if (eff[i].state == EFF_STATE_DISAPPEAR) {
				
				eff[i].curPos.y += (eff[i].force * 2)/3;
				
				if (eff[i].state_tick > 5) {
					// replace with the last entry and recheck this slot
					effCnt--;
					eff[i].Copy( eff[effCnt] );
					i--;
				}
			}
		}
	}

	public void Paint(int x, int y, int scale, int poseNo, int handNo, int expNo) {
		Paint(x, y, type, scale, poseNo, handNo, expNo);
	}
	
	public void Paint(int x, int y, int heartType, int scale, int poseNo, int handNo, int expNo) {
		if (!active) return;
		// The tint is reset first so shine from a previous call does not carry over when shine is
		// inactive.
		Applet.gPixelOp.kind = 0;
		
		int move	= 0;
		int moveY	= 0;
		int xsc = 100;
		int ysc = 100;
		int num;
		
		// adjust heart position, scale and color per active state
		for (int i = STATE_SHINE; i < STATE_MAXNUM; i++) {
			
			if ((state & (1 << i)) == 0)
				continue;
			switch (i) {
				case STATE_SHINE: {
					// The tick counts down from 20, so the value rises 25, 50 … 250 and falls back
					// to 25 as a fade in and out.
					if (state_tick[i] < 10)
								PixelOp.set(Applet.gPixelOp, 4, state_tick[i]  *  25, state_param[i]);
					else		PixelOp.set(Applet.gPixelOp, 4, (20-state_tick[i])*25, state_param[i]);
				}
				break;

				case STATE_EXPAND: {
					num = state_tick[i];
					// The scale peaks at 120% when num is 5: (10-5)*4 = 20 is added to 100.
					if (num < 5) {
						xsc += num *4;
					} else if (num < 10) {
						xsc += ((10 - num) *4);
					}
					ysc = xsc;
				} break;

				case STATE_SHRINK: {
					num = state_tick[i];
					// For ticks 1–4 the heart rises 7 pixels per tick and shrinks by 1% per tick.
					// From tick 5 it holds at 40 pixels up, and the shrink counts back down.
					if (num < 5) {
						moveY -= 7* num;// 縦
						xsc -= num;
					} else if (num < 10) {
						moveY -= 40;
						num = 10 - num;	// reverse & count again
						xsc -= num;
					}
					ysc = xsc;
				} break;

				case STATE_SHAKE_X: {
					num = state_tick[i];
					
					// The sign flips with tick parity and the swing shrinks as the tick drops,
					// giving a shake that fades out.
					if (num % 2 == 1)		move += num*2;		// 横
					else					move -= num*2;		// 横
				} break;

				case STATE_SHAKE_Y: {
					num = state_tick[i];
					if (num % 2 == 1)		moveY += num*2;		// 縦
					else					moveY -= num*2;		// 縦
					moveY -= 20;									// 少し上にあげる
				}
				break;

			}
		}
		
		myImage imgWomanHeart = Applet.imgWomanHeart2;
		// Poses 5–8 use the same visibility rules as 1–4.
		if (poseNo > 4) poseNo -= 4;
		int scaledX, scaledY;
		
		// display heart
		for (int i = POS_BOTTOM; i >= POS_LEFT; i--) {
			if (!posAvail[i]) continue;		// 不要な部分の表示は飛ばす
			boolean draw = true;
			
			// each heart is only visible in some poses
			if (poseNo >= 0) {
				switch (i) {
				case POS_LEFT:		if (poseNo != 2 && poseNo != 3)						draw = false;	break;
				case POS_RIGHT:		if (poseNo != 2 && poseNo != 3 && poseNo != 4)		draw = false;	break;
				default:
				// Bottom is hidden for poses 2 and below. A negative poseNo skips all the
				// visibility checks.
				case POS_BOTTOM:	if (poseNo <  3 && poseNo <= 2)						draw = false;	break;
				}
			}
			if (!draw) continue;
			
			// scale is a percent. For example, pos.x 40 with no offset at scale 50 places the
			// heart at x + 20.
			scaledX = x + (pos[i].x + offset[i].x + move)*scale/100;
			scaledY = y + (pos[i].y + offset[i].y + moveY + 5)*scale/100;
			
			drawPos[i].x = scaledX;
			drawPos[i].y = scaledY;
			
			if (i < POS_BOTTOM) {
				num = heartScaleUp;
				// All three factors are percents. For example, heartScaleUp 80, xsc 120 and scale
				// 100 give 80*120*100/10000 = 96.
				Graph.DrawImageScale(imgWomanHeart, scaledX,scaledY, 0, 1,0, num*xsc*scale/10000, num*ysc*scale/10000, 1,1,0,0, Applet.gPixelOp);
			} else {
				num = heartScaleBottom;
				Graph.DrawImageRotateZoom(imgWomanHeart, scaledX,scaledY, 0, 0,0, num*xsc*scale/10000, num*ysc*scale/10000, 1,1, heartRotate,0,0, Applet.gPixelOp);
			}
		}
		
		// display effect
		// size
		for (int i = 0; i < effCnt; i++) {
			int x_ = cons.UNFIX(eff[i].curPos.x);
			int y_ = cons.UNFIX(eff[i].curPos.y);
			int s_;
			Applet.gPixelOp.kind = 0;
			
			if (eff[i].state == EFF_STATE_READY) {
				// On a fresh particle the flash and size shrink with state_tick: tick 1 gives 200
				// and 180%, and tick 5 gives 0 and 100%.
				PixelOp.set(Applet.gPixelOp, 4, (5 - eff[i].state_tick) * 50, 0xFFFFFFFF);
				s_ = 100 + (5 - eff[i].state_tick) * 20;
			} else {
				s_ = 100;
				// The black tint value drops 40 per tick while the particle fades out.
				if (eff[i].state == EFF_STATE_DISAPPEAR)
					PixelOp.set(Applet.gPixelOp, 1, (6 - eff[i].state_tick) * 40, 0xFF000000);
			}
			Graph.DrawImageScale(imgWomanHeart, x_,y_, 0, 2,0, s_,s_, 1,1,0,0, Applet.gPixelOp);
		}
	}
	
	/**
	 * Durations in Update ticks: shine 20, expand and shrink 10, shakes 15; any other value gives
	 * 0.
	 */
	public int GetStateLimitTick(int state_) {
		int result = 0;
		switch (state_) {
			case STATE_SHINE: {
				result = 20;
			} break;
			
			case STATE_EXPAND:
			case STATE_SHRINK: {
				result = 10;
			} break;
			
			case STATE_SHAKE_X:
			case STATE_SHAKE_Y: {
				result = 15;
			} break;
		}
		return result;
	}
	
	////////////////////////////////////////////
	// heart effect class
	public class HeartEff {
    	public stVector2	  curPos  = new stVector2();
    	public stVector2	  beforePos = new stVector2();
		public byte				heartType;		// heart type
		public byte				effType;		// effect type
		public byte				state;			// state
		public int				state_tick;		// state tick
		public int				tick;			// overall tick
		public int				force;

		/**
		 * Positions are stored through cons.FIX; Paint converts them back with cons.UNFIX.
		 */
		public void init(int type_, int eff_, int x, int y) {
			this.heartType	= (byte)type_;
			this.effType	= (byte)eff_;
			ChangeState(0);
			curPos.x = beforePos.x = cons.FIX(x);
			curPos.y = beforePos.y = cons.FIX(y);
			beforePos.x = x;
			beforePos.y = y;
			force = 0;
			// The force is negative, so a MOVE particle keeps rising. A static-scale particle
			// keeps zero force and stays still after READY.
			if (eff_ == EFF_TYPE_MOVE)
				force = -(200000 + ClbUtil.Rand(100000));
		}

		public void ChangeState(int newState) {
			state = (byte) newState;
			state_tick = 0;
		}
		
		/**
		 * Copies every field, so a slot filled by swap-removal continues the moved particle
		 * exactly.
		 */
		public void Copy(HeartEff rhs) {
			this.heartType	= rhs.heartType;
			this.effType	= rhs.effType;
			this.state		= rhs.state;
			this.state_tick	= rhs.state_tick;
			this.tick		= rhs.tick;
			this.force		= rhs.force;
			this.curPos.copy(rhs.curPos);
			this.beforePos.copy(rhs.beforePos);
		}

	}
	///////////////////////////////////////////
}
