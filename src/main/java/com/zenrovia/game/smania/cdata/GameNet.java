package com.zenrovia.game.smania.cdata;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.game.GameNetConnect;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.Graph;

/**
 * The purchase link (Applet.gameNet): holds the product being bought and hands the purchase to
 * game/GameNetConnect. It also runs the network message screen (80, 83, 84) that SetMessage opens.
 */
public class GameNet {
	// product being bought, filled by GameNetConnect.BuySet
	public String payCodeId;
	public String bp_pay_name;
	public String bp_pay_money;
	public float pay_money;
	public int storeKind;
	public int storeSub;
	public int storeParam;
	public int storeParam2;
	public int buyResult;
	public int payCount;
	// shop tab and row the purchase was started from
	public int cashBuyKind;
	public int cashBuyIndex;

	int message;
	int messageParam;
	int tick;

	GameNetConnect connect = new GameNetConnect();

	/** Starts a store purchase: kind 1 is a real-money product, sub the shop tab, param the row. */
	public void Link(int kind, int sub, int param, int param2) {
		connect.BuyLink(this, kind, sub, param, param2);
	}

	/** Buys a pack with the player's own diamonds or coins; the shop has checked the balance. */
	public void CashBuyApply(int sub, int param, int param2) {
		storeSub = sub;
		storeParam = param;
		storeParam2 = param2;
		connect.CashBuyApply(this, sub, param, param2);
	}

	/** Shows message msg of LanguageGlobal.STR_SRC_NET on the network message screen. */
	public void SetMessage(int msg, int param) {
		message = msg;
		messageParam = param;
		tick = 0;
		ClbTextData.SetTextIndex(1);
		ClbTextData.WordWrapingPage(LanguageGlobal.STR_SRC_NET[message], 560, 300, cons.TEXT_GAP_NORMAL, 1);
		ClbTextData.SetTextIndex(0);
		Applet.changeNextScreenDirect(80, 1, 0, 0);
	}

	public void Run() {
		tick++;
	}

	public void Draw() {
		ClbTextData.SetTextIndex(1);
		int height = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
		Applet.DrawPopupWarn(Graph.lcd_cw, Graph.lcd_ch, 600, height + 45, 1, 1, 0, 0, 220, null);
		Graph.SetColor(0xFF3D240A);
		ClbTextData.DrawCurPageText(Graph.lcd_cw, Graph.lcd_ch - (height >> 1) + 20, 1, 1, cons.TEXT_GAP_NORMAL, -1);
		ClbTextData.SetTextIndex(0);
	}

	/** Any key closes the message once it has been up for 10 frames. */
	public void InputProcess(int key) {
		if (key != 0 && tick > 10)
			Applet.postScreenBackDirect();
		Applet.KeyPressReset();
	}
}
