/*
 * Queues up to 100 pending block coins and releases them in order. AddBlockcoin appends an x
 * position and a value and plays a sound. On every odd Applet.tick, Update launches the front coin
 * as a money-shoot effect, jittered by Rand(60) - 30, plus a rising coin, then shifts the rest
 * forward.
 */
package com.zenrovia.game.smania.game.puzzle;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.lib.ClbUtil;

public class SceneBlockcoin
{
	public static final int BLOCK_COIN_MAX = 100;

	public int				coinCnt	= 0;
	public int[]			blockX	= new int[BLOCK_COIN_MAX];
	public int[]			blockValue = new int[ BLOCK_COIN_MAX ];

	public void Init()
	{
		coinCnt = 0;
	}

	public void AddBlockcoin( int dispX, int value )
	{
		blockX		[coinCnt]	= dispX;
		blockValue	[coinCnt]	= value;
		coinCnt++;

		Sound.SetEf( 1 );
	}

	public void Update()
	{
		//コインを順番に出す。
		if( coinCnt > 0 && Applet.tick%2!=0 )
		{			
			GameMain.rectEff.AddEff_MoneyShoot( blockX[0] + ClbUtil.Rand( 60 ) - 30 );
			GameMain.sceneCoin.CoinUpShootGenerate( blockX[0], 20, blockValue[0] );
			coinCnt--;

			if( coinCnt > 0 )
			{
				ClbUtil.memcpy( blockX, 1, blockX, 0, coinCnt );
				ClbUtil.memcpy( blockValue, 1, blockValue, 0, coinCnt );
			}
		}
	}
}
