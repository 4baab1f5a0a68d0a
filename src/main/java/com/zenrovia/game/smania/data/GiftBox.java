package com.zenrovia.game.smania.data;

/**
 * A list of gifts (kind, index, count) that game/GameGiftBox.ApplyGift credits one at a time.
 */
public class GiftBox {
	public static final int GIFT_MAXNUM = 100;

	public static class GiftData {
		public byte kind;
		public byte index;
		public int cnt;
	}

	public GiftData[] giftData = new GiftData[GIFT_MAXNUM];
	public int giftListCnt;

	public GiftBox() {
		for (int i = 0; i < GIFT_MAXNUM; i++)
			giftData[i] = new GiftData();
	}
}
