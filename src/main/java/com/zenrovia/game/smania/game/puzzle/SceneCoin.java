package com.zenrovia.game.smania.game.puzzle;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;

/**
 * Coins flying over the stage. Coin y is kept in world units: the screen y is y + worldY. A coin
 * with a value falls for FALL_TICK frames, then flies to the stage coin counter and adds its value
 * there (GameMain.AddCoinAdd). A coin worth 0 is only a spark and vanishes off screen.
 */
public class SceneCoin {
	public static final int COIN_MAX = 200;
	static final int GRAVITY = 2;
	static final int FALL_TICK = 30;
	static final int FLY_SPEED = 40;

	public int worldY;

	int coinCnt;
	int[] x = new int[COIN_MAX];
	int[] y = new int[COIN_MAX];
	int[] vx = new int[COIN_MAX];
	int[] vy = new int[COIN_MAX];
	int[] value = new int[COIN_MAX];
	int[] tick = new int[COIN_MAX];

	public void Init(int worldY) {
		this.worldY = worldY;
		coinCnt = 0;
	}

	void Add(int px, int py, int pvx, int pvy, int pvalue) {
		if (coinCnt >= COIN_MAX) {
			return;
		}
		x[coinCnt] = px;
		y[coinCnt] = py;
		vx[coinCnt] = pvx;
		vy[coinCnt] = pvy;
		value[coinCnt] = pvalue;
		tick[coinCnt] = 0;
		coinCnt++;
	}

	/**
	 * count coins worth 1 each fall from a band w wide and h high, centred on cx, whose bottom is at
	 * world y topY.
	 */
	public void CoinDropGenerate(int cx, int topY, int w, int h, int count) {
		for (int i = 0; i < count; i++) {
			Add(cx - w / 2 + ClbUtil.Rand(w), topY - ClbUtil.Rand(h), ClbUtil.Rand(5) - 2, 0, 1);
		}
	}

	/**
	 * count coins worth value each burst from (px, py) with speed (pvx, pvy); spread adds a random
	 * part up to spread to each coin's speed.
	 */
	public void CoinBombGenerate(int px, int py, int pvx, int pvy, int count, int pvalue, int spread) {
		for (int i = 0; i < count; i++) {
			int sx = spread > 0 ? ClbUtil.Rand(spread * 2 + 1) - spread : 0;
			int sy = spread > 0 ? ClbUtil.Rand(spread + 1) : 0;
			Add(px, py, pvx + sx, pvy - sy, pvalue);
		}
	}

	/**
	 * One coin worth pvalue shot up from the bottom of the screen at px with upward speed power.
	 */
	public void CoinUpShootGenerate(int px, int power, int pvalue) {
		Add(px, Graph.lcd_h - worldY, 0, -power, pvalue);
	}

	public void Update() {
		for (int i = 0; i < coinCnt; i++) {
			tick[i]++;
			boolean remove;
			if (value[i] > 0 && tick[i] > FALL_TICK) {
				// home in on the counter, in world units
				int dx = GameMain.GetCoinPosX() - x[i];
				int dy = GameMain.GetCoinPosY() - worldY - y[i];
				int d = (int) Math.sqrt(dx * dx + dy * dy);
				remove = d <= FLY_SPEED;
				if (remove) {
					GameMain.AddCoinAdd(value[i]);
				} else {
					x[i] += dx * FLY_SPEED / d;
					y[i] += dy * FLY_SPEED / d;
				}
			} else {
				vy[i] += GRAVITY;
				x[i] += vx[i];
				y[i] += vy[i];
				remove = value[i] <= 0 && y[i] + worldY > Graph.lcd_h + 50;
			}
			if (remove) {
				coinCnt--;
				x[i] = x[coinCnt];
				y[i] = y[coinCnt];
				vx[i] = vx[coinCnt];
				vy[i] = vy[coinCnt];
				value[i] = value[coinCnt];
				tick[i] = tick[coinCnt];
				i--;
			}
		}
	}

	public void Paint() {
		for (int i = 0; i < coinCnt; i++) {
			Graph.DrawImage(Applet.imgSceneCoin, x[i], y[i] + worldY, 0, 0, 0, 1, 1, 0, null);
		}
	}
}
