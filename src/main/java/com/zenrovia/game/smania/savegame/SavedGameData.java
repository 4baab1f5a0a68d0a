package com.zenrovia.game.smania.savegame;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.canvas.data.View_Works;
import com.zenrovia.game.smania.data.Savedata;
import com.zenrovia.game.smania.data.ThemaManager;
import com.zenrovia.game.smania.data.ThemaProc;
import com.zenrovia.game.smania.game.SkillBox;
import com.zenrovia.game.smania.lib.ClbUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A snapshot of the player's progress as JSON: wallet and helper items, settings, the game and
 * chapter-progress flags (gameData, cData), achievement steps and every chapter's records. It is
 * built from the game data, applied back to it (and saved), and kept on the device in shared
 * preferences with its save time and description; the cloud copy is the same JSON as bytes.
 */
public class SavedGameData {
	static final String PREFS_NAME = "savedgame";
	static final String KEY_DATA = "data";
	static final String KEY_TIME = "time";
	static final String KEY_DESC = "desc";
	/** ThemaProc.data holds 4-byte values at these offsets. */
	static final int THEMA_DATA_NUM = ThemaProc.DATA_SIZE / 4;

	JSONObject json;

	public SavedGameData() {}

	public SavedGameData(byte[] data) {
		loadFromJson(new String(data, StandardCharsets.UTF_8));
	}

	public void loadFromJson(String str) {
		try {
			json = new JSONObject(str);
		} catch (JSONException e) {
			json = null;
		}
	}

	public byte[] toBytes() {
		if (json == null) SetSavedataByGamedata();
		return json.toString().getBytes(StandardCharsets.UTF_8);
	}

	public boolean SetSavedataByGamedata() {
		try {
			Savedata sdata = Applet.sdata;
			JSONObject o = new JSONObject();
			o.put("dia", sdata.GetDiaCnt());
			o.put("coin", sdata.GetCoinCnt());
			o.put("itemUse", sdata.GetGameItemUseCnt());
			JSONArray items = new JSONArray();
			for (int i = 0; i < SkillBox.PLAY_ITEM_MAXNUM; i++) items.put(sdata.GetPlayItemCnt(i));
			o.put("items", items);
			o.put("scene", sdata.sceneChar);
			o.put("leftRight", sdata.GetLeftRight());
			o.put("gameData", ToArray(Applet.gameData));
			o.put("cData", ToArray(Applet.cData));
			o.put("works", ToArray(Applet.works.worksStep));
			JSONArray themas = new JSONArray();
			for (ThemaProc t : Applet.themaManager.themas) {
				JSONObject th = new JSONObject();
				JSONArray data = new JSONArray(), star = new JSONArray(), score = new JSONArray(), time = new JSONArray(), click = new JSONArray();
				for (int i = 0; i < THEMA_DATA_NUM; i++) data.put(t.GetData(i * 4));
				for (int i = 0; i < ThemaManager.StageMax; i++) {
					star.put(t.GetStarCnt(i));
					score.put(t.GetScore(i));
					time.put(t.GetPlayTime(i));
					click.put(t.GetPlayClick(i));
				}
				th.put("data", data).put("star", star).put("score", score).put("time", time).put("click", click);
				th.put("bonus", t.GetStageBonusStep());
				themas.put(th);
			}
			o.put("themas", themas);
			json = o;
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * Puts the snapshot into the game and saves every slot it touches; false if there is none, or
	 * if it is incomplete (a missing key or a short array), which leaves the game as it was.
	 */
	public boolean ApplyGameBySavedata() {
		if (json == null) return false;
		SavedGameData before = new SavedGameData();
		before.SetSavedataByGamedata();
		try {
			Savedata sdata = Applet.sdata;
			sdata.SetDiaCnt(json.getInt("dia"));
			sdata.SetCoinCnt(json.getInt("coin"));
			sdata.SetGameItemUseCnt(json.getInt("itemUse"));
			JSONArray items = json.getJSONArray("items");
			for (int i = 0; i < SkillBox.PLAY_ITEM_MAXNUM; i++) sdata.SetPlayItemCnt(i, items.getInt(i));
			sdata.sceneChar = json.getInt("scene");
			sdata.SetLeftRight((byte)json.getInt("leftRight"));
			FromArray(json.getJSONArray("gameData"), Applet.gameData);
			FromArray(json.getJSONArray("cData"), Applet.cData);
			FromArray(json.getJSONArray("works"), Applet.works.worksStep);
			JSONArray themas = json.getJSONArray("themas");
			for (int n = 0; n < ThemaManager.THEMA_MAX; n++) {
				ThemaProc t = Applet.themaManager.themas[n];
				JSONObject th = themas.getJSONObject(n);
				JSONArray data = th.getJSONArray("data"), star = th.getJSONArray("star"), score = th.getJSONArray("score"),
						time = th.getJSONArray("time"), click = th.getJSONArray("click");
				for (int i = 0; i < THEMA_DATA_NUM; i++) t.SetData(i * 4, data.getInt(i));
				for (int i = 0; i < ThemaManager.StageMax; i++) {
					t.SetStarCnt(i, (byte)star.getInt(i));
					t.SetScore(i, score.getInt(i));
					t.SetPlayTime(i, time.getInt(i));
					t.SetPlayClick(i, (short)click.getInt(i));
				}
				t.SetStageBonusStep((byte)th.getInt("bonus"));
			}
		} catch (JSONException e) {
			before.ApplyGameBySavedata();
			return false;
		}
		Applet.SaveFile(1, 0, 0);
		Applet.SaveFile(2, 0, 0);
		Applet.SaveFile(3, 0, 0);
		Applet.SaveFile(5, 0, 0);
		for (int n = 0; n < ThemaManager.THEMA_MAX; n++)
			Applet.SaveFile(13, n, 0);
		return true;
	}

	/** True when the snapshot holds no progress: no diamonds, no coins and no star anywhere. */
	public boolean isZero() {
		if (json == null) return true;
		try {
			if (json.getInt("dia") != 0 || json.getInt("coin") != 0) return false;
			JSONArray themas = json.getJSONArray("themas");
			for (int n = 0; n < themas.length(); n++) {
				JSONArray star = themas.getJSONObject(n).getJSONArray("star");
				for (int i = 0; i < star.length(); i++)
					if (star.getInt(i) > 0) return false;
			}
		} catch (JSONException e) {
			return true;
		}
		return true;
	}

	SharedPreferences Prefs() {
		return Applet.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** Keeps the snapshot with the time now and the description the load popup shows. */
	public void SaveSharedPreference() {
		if (json == null) SetSavedataByGamedata();
		Prefs().edit()
				.putString(KEY_DATA, json.toString())
				.putLong(KEY_TIME, ClbUtil.CurrentTimeMs())
				.putString(KEY_DESC, Applet.savedGame.CurSavedGameDescription())
				.commit();
	}

	public String LoadSharedPreference() {
		return Prefs().getString(KEY_DATA, null);
	}

	public boolean DeleteSharedPreference() {
		return Prefs().edit().clear().commit();
	}

	public boolean IsSharedPreference() {
		return Prefs().contains(KEY_DATA);
	}

	/** The local save's time (year to minute), or "" when there is none. */
	public String GetSavedTimeByShared() {
		long time = Prefs().getLong(KEY_TIME, 0);
		if (time == 0) return "";
		return Applet.GetStringDatesAll(time, 31, 1);
	}

	public String GetSavedScriptionByShared() {
		return Prefs().getString(KEY_DESC, "");
	}

	static JSONArray ToArray(byte[] src) {
		JSONArray a = new JSONArray();
		for (byte b : src) a.put(b);
		return a;
	}

	static void FromArray(JSONArray a, byte[] dst) throws JSONException {
		for (int i = 0; i < dst.length; i++) dst[i] = (byte)a.getInt(i);
	}
}
