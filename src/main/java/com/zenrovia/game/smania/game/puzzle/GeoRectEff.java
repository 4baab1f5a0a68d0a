package com.zenrovia.game.smania.game.puzzle;

import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;

/**
 * Light columns shooting up from the bottom of the screen where money is shot up
 * (SceneBlockcoin). Each column grows and fades over LIFE frames.
 */
public class GeoRectEff {
	public static final int EFF_MAX = 30;
	static final int LIFE = 20;
	static final int COLOR = 0xffffe070;

	int effCnt;
	int[] effX = new int[EFF_MAX];
	int[] effTick = new int[EFF_MAX];
	PixelOp op = new PixelOp();

	public void AddEff_MoneyShoot(int x) {
		if (effCnt >= EFF_MAX) {
			return;
		}
		effX[effCnt] = x;
		effTick[effCnt] = 0;
		effCnt++;
	}

	public void Update() {
		for (int i = 0; i < effCnt; i++) {
			if (++effTick[i] >= LIFE) {
				effCnt--;
				effX[i] = effX[effCnt];
				effTick[i] = effTick[effCnt];
				i--;
			}
		}
	}

	public void Paint() {
		Graph.SetColor(COLOR);
		for (int i = 0; i < effCnt; i++) {
			int t = effTick[i];
			PixelOp.set(op, 1, 200 - t * 10, COLOR);
			// anchored at its bottom centre: 40 px taller and 1 px narrower each frame
			Graph.FillRect_Ex(effX[i], Graph.lcd_h, 30 - t, 40 * (t + 1), 1, 2, 0, op);
		}
	}
}
