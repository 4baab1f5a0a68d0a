package com.zenrovia.game.smania.util;

import com.zenrovia.game.smania.Applet;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Knows which image files the assets hold (folder img/), so the loader can ask for a variant or a
 * part table without opening files that are not there. Initialize reads the folder at start; a
 * question asked before that reads it then.
 */
public class FileManager {
	static HashSet<String> imgFiles;

	public static void Initialize()
	{
		imgFiles = new HashSet<String>();
		try {
			imgFiles.addAll(Arrays.asList(Applet.assetM.list("img")));
		} catch (Exception e) {
		}
	}

	/** Whether img/<name> exists. */
	public static boolean HasImgFile(String name)
	{
		if (imgFiles == null)
			Initialize();
		return imgFiles.contains(name);
	}
}
