/*
 * Animates a character illustration with timed reaction effects and an idle bob. Each reaction is
 * one bit in state, with its own countdown and parameter, so several can run at once and their
 * offsets add up. ChangeState or ChangeStateByParam starts them, Update counts them down and
 * clears expired bits, and DrawIllust or DrawPhoto turn the active ones into scale, offset,
 * rotation and pixel-op settings. While no reaction runs, Update may start a slow up-and-down idle
 * movement, which any reaction cancels.
 */
package com.zenrovia.game.smania.game.puzzle;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.data.CharacterManager;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;

public class SceneCharacter
{
	//ひとつの状態につき、１つのパラムを持つ。
	public static final int STATE_NORMAL		= 0;
	public static final int	STATE_SHINE			= 1;
	public static final int	STATE_EXPAND		= 2;	//拡大して戻る
	public static final int	STATE_SHRINK		= 3;	//縮小して戻る
	public static final int	STATE_ROT_SHAKE		= 4;	//ブルブル揺れる
	public static final int	STATE_DOWN_MOVE		= 5;	//上へずれて戻る
	public static final int STATE_SHAKE_X		= 6;	//x方向に揺れる
	public static final int STATE_SHAKE_Y		= 7;	//y方向に揺れる
	public static final int	STATE_MAXNUM		= 8;

	/**
	 * Bit n set means state n is running; STATE_NORMAL (0) is the empty mask, not a bit.
	 */
	public int				state;						//立っているフラグ
	/**
	 * Remaining ticks for each state, loaded from GetStateLimitTick when the state starts and
	 * counted down by Update.
	 */
	public int[]			state_tick	= new int[STATE_MAXNUM];	//数値の減算用カウンタ
	public long[]			state_param	= new long[STATE_MAXNUM];


	/**
	 * Extra vertical offset that Update shrinks to 8/9 on each call; e.g. 90 becomes 80, then 71,
	 * and integer division brings it to 0 from either sign.
	 */
	public int fastMoveY = 0;

	// 0なら何もしない   1ならアイドル移動
	public int		idleState = 0;

	/**
	 * 1 rises to +10, -1 returns to 0, 2 falls to -10, -2 returns to 0; any other value ends the
	 * idle movement.
	 */
	public int		idleSub = 0;		//アイドル移動の段階
	public int		idleMoveY = 0;		//モデル移動用



	/**
	 * Clears every state, the action counter and the idle movement.
	 */
	public void Initialize()
	{
		ChangeState( STATE_NORMAL, 0L );

		actionStackCnt = 0;
		IdleZero();
	}

	/**
	 * Values at or below STATE_NORMAL reset all bits, ticks and params. Values 1 to 7 add their
	 * bit and restart that state's countdown even if it is already running. Values of STATE_MAXNUM
	 * or more are ignored.
	 */
	public void ChangeState( int what_state, long state_param )
		{
		if( what_state <= STATE_NORMAL )
		{
			state = STATE_NORMAL;

			ClbUtil.memset(state_tick,0,0,STATE_MAXNUM);
			ClbUtil.memset(this.state_param,0L,0,STATE_MAXNUM);
			return;
		}

		if( what_state < STATE_MAXNUM )
		{		
			state |= 1<<what_state;
			state_tick[what_state] = GetStateLimitTick(what_state);
			this.state_param[what_state] = state_param;
		}
	}
	//!キャラうごかす系
	public void ChangeStateByParam( long param_each, long param_total )
	{
		// A positive param_each picks expand or down-move, split at 50 on Rand(100). Otherwise a
		// shake is picked, split at 40 and 80 for Y, X or rotation, and shine starts alongside it.
		// Every call adds one to actionStackCnt.
		int rnd = 0;
		if( param_each > 0L )
		{
			rnd = ClbUtil.Rand(100);
			if( rnd < 50 )
			{
				ChangeState( STATE_EXPAND, 0L );
			}
			else
			{
				ChangeState( STATE_DOWN_MOVE, 0L );
			}
		}
		else
		{
			//揺れの種類の選択
			rnd = ClbUtil.Rand(100);
  		if (rnd < 40)
			{
				ChangeState( STATE_SHAKE_Y, 0L );				
			}
			else if (rnd < 80)
			{
				ChangeState( STATE_SHAKE_X, 0L );
			}
			else 
			{
				ChangeState( STATE_ROT_SHAKE, 0L );
			}

			ChangeState( STATE_SHINE, -65536L );	
		}		
		++actionStackCnt;

	}

	/**
	 * Returns the masked bit rather than 0 or 1, e.g. 64 for an active STATE_SHAKE_X, so callers
	 * compare it against 0.
	 */
	public int CheckState( int what_state )
	{
		return state & ( 1 << what_state );
	}

	/**
	 * Durations in Update calls: shine 20, expand and shrink 10, rotate shake 30, x and y shake
	 * 15, down-move 160; any other value gives 0.
	 */
	public int GetStateLimitTick( int what_state )
	{
		switch( what_state )
		{
		case STATE_SHINE:
			return 5 * 4;
		case STATE_EXPAND:
		case STATE_SHRINK:
			return 10;
		case STATE_ROT_SHAKE:
			return 30;			
		case STATE_SHAKE_X:
		case STATE_SHAKE_Y:
			return 5 * 3;
		case STATE_DOWN_MOVE:
			return 32 * 5;
		}

		return 0;
	}

	public void Update()
	{
		int i;	//配列チェック用
		int active_cnt = 0;

		// Starts at 1 because bit 0 is not a state.
		for ( i = 1; i < STATE_MAXNUM; ++i )
		{
			if( (state & (1<<i) )!=0 )
			{
				active_cnt++;
				state_tick[i]--;

				if( state_tick[i] <= 0 )
				{
					// XOR clears the bit here because it is known to be set.
					state = state ^ ( 1<<i );
				}	
			}			
		}

		//ステートが一つも動作していなければ
		if( active_cnt == 0 )
		{
			// When Applet.tick % 20 is 19, a 50% roll starts idle; if idle is already running, a
			// second 50% roll decides whether to restart it with a new direction.
			if( Applet.tick %20 == 19 )
			{
				if( ClbUtil.Rand(100) < 50 )
				{
					if( ( idleState == 0 ) || ( ClbUtil.Rand(100) < 50 ) )
					{
						idleState = 1;
						if( ClbUtil.Rand(100) < 50 )
						{
							idleSub = 1;
						}
						else
						{
							idleSub = 2;
						}
					}
				}
			}
		}
		else
		{
			//ステート何かしら動いているなら終了させる
			IdleZero();
		}

		//アイドル
		if( idleState == 1 )
		{
			// Each phase moves the offset by one per update. At the zero crossing a 70% roll
			// swings to the other side; otherwise idle stops.
			if( idleSub == 1 )
			{
				if( idleMoveY < 10 )
				{
					++idleMoveY;
				}
				else
				{
					idleSub = -1;
				}
			}
			else if( idleSub == -1 )
			{
				if( idleMoveY > 0 )
				{
					--idleMoveY;
				}
				if( idleMoveY <= 0 )
				{
					if( ClbUtil.Rand(100) < 70 )
					{
						idleSub = 2;
					}
					else
					{
						IdleZero();
					}
				}
			}
			else if( idleSub == 2 )
			{
				if( idleMoveY > -10 )
				{
					--idleMoveY;
				}
				else
				{
					idleSub = -2;
				}
			}
			else if( idleSub == -2 )
			{
				if( idleMoveY < 0 )
				{
					++idleMoveY;
				}
				if( idleMoveY >= 0 )
				{
					if( ClbUtil.Rand(100) < 70 )
					{
						idleSub = 1;
					}
					else
					{
						IdleZero();
					}
				}
			}
			else
			{
				IdleZero();
			}
		}

		if( fastMoveY != 0 )
		{
			fastMoveY *= 8;
			fastMoveY /= 9;
		}

 	}

	public void IdleZero()
	{
		idleState = 0;
		idleSub = 0;
		idleMoveY = 0;
	}

	public int actionStackCnt = 0;

	public void DrawIllust(
		myImage disp_image,
		int  dstx, int dsty, 
		int trance_kind )
	{
		int i;
		int shake_x = 0;
		int shake_y = 0;
		int r = 0;

		// Resets the shared pixel op so a shine from an earlier draw does not carry over.
		Applet.gPixelOp.kind = 0;	//PixelOp初期化

		int ScaleX = 100;


		//各種状態チェック
		for( i = 1; i < STATE_MAXNUM; ++i )
		{
			if( CheckState( i ) != 0 )
			{
				switch( i )
				{
				case STATE_SHINE:
					// Ticks count down from 20, so intensity rises from 0 at tick 20 to 250 at
					// tick 10, then falls to 25 at tick 1, with state_param passed as the pixel-op
					// value.
					if( state_tick [ i ] < 10 )
					{
						PixelOp.set( Applet.gPixelOp, 4, (state_tick [ i ] * 25) , state_param [ i ]);
					}
					else
					{
						PixelOp.set( Applet.gPixelOp, 4, ((20 - state_tick [ i ]) * 25) , state_param [ i ]);
					}
					break;
				case STATE_EXPAND:
				{
 					int remTick = state_tick[i];

					// Bump: remTick 9 to 5 gives +2 to +10 and 4 to 1 gives +8 to +2, so ScaleX
					// peaks at 110 at remTick 5.
					if( remTick < 5 )
					{
						//なにもしない
					}
					else if( remTick < 10 )
					{
						remTick = 10 - remTick;
					}
					else
					{
						remTick = 0;
					}
					ScaleX += remTick * 2;
				}
					break;
				case STATE_SHRINK:
				{
					int remTick = state_tick[i];
					// Scale dips by up to 5 and the image lifts 40 for remTick 5 to 9, then eases
					// back by 7 per tick.
					if( remTick < 5 )
					{
						ScaleX -= remTick;
						shake_y -= remTick * 7;
					}
					else if( remTick < 10 )
					{
						ScaleX -= ( 10 - remTick );
						shake_y -= 40;
					}
				}
					break;
				case STATE_ROT_SHAKE:
				{
					//ずっとパタパタ揺らす感じ
					r = ( cons.ABS( 6 - (state_tick[i] % 12 ) ) - 3 ) * 2;
					r %= 360;
					shake_y -= 30;
				}
					break;
				case STATE_SHAKE_X:
				{
	 				int remTick = state_tick[i];

					// The side alternates with tick parity and the amplitude shrinks: remTick 15
					// gives +30, 14 gives -28, and 1 gives +2.
					if( remTick % 2  == 1 )
					{
						shake_x += remTick * 2;
					}
					else
					{
						shake_x -= remTick * 2;
					}
				}
					break;
				case STATE_SHAKE_Y:
				{
					int remTick = state_tick[i];
					if( remTick % 2  == 1 )
					{
						shake_y += remTick * 2;
					}
					else
					{
						shake_y -= remTick * 2;
					}
					// The Y shake also carries a constant 20 lift.
					shake_y -= 20;
				}
					break;
				case STATE_DOWN_MOVE:
				{
	 				// The image rises 8 per tick until remTick 80, reaching -640, then comes back;
	 				// e.g. remTick 120 gives -320.
	 				int remTick = state_tick[i];

					//上へずれてから戻る
					if( remTick < 5 * 16 )
					{
						shake_y -= remTick * 8;
					}
					else
					{
						shake_y -= ( 32 * 5 - remTick ) * 8;
					}

				}					
					break;
				}
			}
		}

		//アイドル移動を無効化
		if( trance_kind > 1 )
		{
			// Trance kinds above 1 zero the idle and fast offsets, so the image is drawn without
			// them.
			idleMoveY = 0;
			fastMoveY = 0;
		}

		//元絵描写
		Graph.DrawImage( disp_image, CharacterManager.charControl.charX + ((CharacterManager.charControl.shake_x+dstx+shake_x)/2), Graph.lcd_ch + ((CharacterManager.charControl.shake_y+dsty+shake_y+fastMoveY+idleMoveY)/2), 0, 0, 0, 1, 1, 0, null );

		//描写
		if (trance_kind == 1)
		{
			// Only trance_kind 1 draws the strip, with full offsets, ScaleX and gPixelOp. The base
			// image above takes half offsets and a null pixel op, so shine and scale affect only
			// the strip. The stage passed is GetCurStage()/60.
			CharacterManager.DrawStrip( CharacterManager.curWomanIndex, CharacterManager.charControl.charX + CharacterManager.charControl.shake_x + dstx + shake_x, CharacterManager.charControl.charY+ CharacterManager.charControl.shake_y+dsty+shake_y+fastMoveY+idleMoveY, ScaleX, Applet.themaManager.GetCurStage()/60, CharacterManager.charControl.bAni, 3, true,Applet.gPixelOp);
		}
	}

	//写真メモリー用の表示
	public void DrawPhoto( myImage disp_image, int dstx, int dsty )
	{
		// Same state mapping as DrawIllust, but the scale applies to both axes, rotation r is
		// used, and no character-control, idle or fast offsets are added.
		int i;

		int shake_x = 0;
		int shake_y = 0;
		int r = 0;

		Applet.gPixelOp.kind = 0;

		int ScaleX = 100;
		int ScaleY = 100;

		for( i = 1; i < STATE_MAXNUM; ++i )
		{
			if( CheckState( i ) != 0 )
			{
				switch( i )
				{
				case STATE_SHINE:
					if( state_tick [ i ] < 10 )
					{
						PixelOp.set( Applet.gPixelOp, 4, (state_tick [ i ] * 25) , state_param [ i ]);
					}
					else
					{
						PixelOp.set( Applet.gPixelOp, 4, ((20 - state_tick [ i ]) * 25) , state_param [ i ]);
					}
					break;
				case STATE_EXPAND:
				{
 					int remTick = state_tick[i];

					if( remTick < 5 )
					{
						//なにもしない
					}
					else if( remTick < 10 )
					{
						remTick = 10 - remTick;
					}
					else
					{
						remTick = 0;
					}
					ScaleX += remTick * 2;
					ScaleY = ScaleX;
				}
					break;
				case STATE_SHRINK:
				{
					int remTick = state_tick[i];
					if( remTick < 5 )
					{
						ScaleX -= remTick;
						shake_y -= remTick * 7;
					}
					else if( remTick < 10 )
					{
						ScaleX -= ( 10 - remTick );
						shake_y -= 40;
					}
					ScaleY = ScaleX;
				}
					break;
				case STATE_ROT_SHAKE:
				{
					//ずっとパタパタ揺らす感じ
					r = ( cons.ABS( 6 - (state_tick[i] % 12 ) ) - 3 ) * 2;
					r %= 360;
					shake_y -= 30;
				}
					break;
				case STATE_SHAKE_X:
				{
	 				int remTick = state_tick[i];

					if( remTick % 2  == 1 )
					{
						shake_x += remTick * 2;
					}
					else
					{
						shake_x -= remTick * 2;
					}
				}
					break;
				case STATE_SHAKE_Y:
				{
					int remTick = state_tick[i];
					if( remTick % 2  == 1 )
					{
						shake_y += remTick * 2;
					}
					else
					{
						shake_y -= remTick * 2;
					}
					shake_y -= 20;
				}
					break;
				case STATE_DOWN_MOVE:
				{
	 				int remTick = state_tick[i];

					//上へずれてから戻る
					if( remTick < 5 * 16 )
					{
						shake_y -= remTick * 8;
					}
					else
					{
						shake_y -= ( 32 * 5 - remTick ) * 8;
					}

				}					
					break;
				}
			}
		}
		Graph.DrawImageRotateZoom( disp_image, dstx+shake_x, dsty + shake_y, 0, 0, 0, ScaleX, ScaleY, 1, 1, r, 0, 0, Applet.gPixelOp);
	}

}
