package com.zenrovia.game.smania.lib;

import android.graphics.Paint;

/**
 * Text drawing in the current Graph colour with one of ten font sizes, and three text slots that
 * hold a word-wrapped text split into pages. parsingTxt[slot] holds the start of every line and,
 * after the last line, the text length.
 */
public class ClbTextData {
	static final int SLOT_MAX = 3;
	static final int[] FONT_SIZE = { 16, 20, 24, 28, 32, 36, 40, 44, 48, 52 };

	public static int curTextIndex;
	public static short[][] parsingTxt = new short[SLOT_MAX][];
	public static int[] lastTextPos_x = new int[SLOT_MAX];
	public static int[] lastTextPos_y = new int[SLOT_MAX];

	static String[] slotText = new String[SLOT_MAX];
	static int[] lineTotal = new int[SLOT_MAX];
	static int[] pageLine = new int[SLOT_MAX];
	static int[] curPage = new int[SLOT_MAX];

	static int fontSize = FONT_SIZE[3];
	static Paint measure = new Paint();
	static boolean outline;
	static long outlineFill, outlineEdge;
	static int outlineWidth;

	public static void initialize()
	{
		for (int i = 0; i < SLOT_MAX; i++)
		{
			slotText[i] = "";
			parsingTxt[i] = new short[1];
			lineTotal[i] = pageLine[i] = curPage[i] = 0;
		}
		curTextIndex = 0;
		outline = false;
		SetFont(3);
	}

	/**
	 * Font 0 is the smallest and 9 the largest; 3 is the usual one.
	 */
	public static void SetFont(int font)
	{
		fontSize = FONT_SIZE[Math.max(0, Math.min(font, FONT_SIZE.length - 1))];
		measure.setTextSize(fontSize);
		measure.setTypeface(Graph.curFont);
		// Graph's own string calls (outlined, direct) draw in the font set here too.
		if (Graph.paint != null)
			Graph.paint.setTextSize(fontSize);
	}

	public static void SetTextIndex(int index)
	{
		curTextIndex = index;
	}

	public static int GetStringWidth(String str)
	{
		return (int) measure.measureText(str);
	}

	/**
	 * Line starts of str wrapped to width: a line ends at '\n' or before the character that would
	 * pass the width, going back to the last space when the line has one.
	 */
	static short[] WrapLines(String str, int width)
	{
		short[] starts = new short[str.length() + 2];
		int count = 0, start = 0;
		while (start < str.length())
		{
			starts[count++] = (short) start;
			int end = start, space = -1;
			while (end < str.length() && str.charAt(end) != '\n')
			{
				if (end > start && measure.measureText(str, start, end + 1) > width)
					break;
				if (str.charAt(end) == ' ')
					space = end;
				end++;
			}
			if (end < str.length() && str.charAt(end) == '\n')
				start = end + 1;
			else if (end < str.length() && space > start)
				start = space + 1;
			else
				start = end;
		}
		starts[count] = (short) str.length();
		short[] ret = new short[count + 1];
		System.arraycopy(starts, 0, ret, 0, count + 1);
		return ret;
	}

	/**
	 * Wraps str into slot index: lines of at most width pixels, pages of height / gap lines.
	 */
	public static void WordWrapingPage(String str, int width, int height, int gap, int index)
	{
		if (str == null)
			str = "";
		slotText[index] = str;
		parsingTxt[index] = WrapLines(str, width);
		lineTotal[index] = parsingTxt[index].length - 1;
		pageLine[index] = Math.max(1, height / gap);
		curPage[index] = 0;
	}

	public static int GetParsingTextTotalLine()
	{
		return lineTotal[curTextIndex];
	}

	public static int GetOnePageLineNum()
	{
		return pageLine[curTextIndex];
	}

	public static int GetTotalPage()
	{
		return (lineTotal[curTextIndex] + pageLine[curTextIndex] - 1) / Math.max(1, pageLine[curTextIndex]);
	}

	public static int GetCurPage()
	{
		return curPage[curTextIndex];
	}

	public static void NextPage()
	{
		if (curPage[curTextIndex] < GetTotalPage() - 1)
			curPage[curTextIndex]++;
	}

	/**
	 * Draws the current page of the current slot, one line every gap pixels from y. Only the text
	 * before position limit shows (-1 shows all); lastTextPos_x/y end up after the last character
	 * drawn.
	 */
	public static void DrawCurPageText(int x, int y, int anchorX, int anchorY, int gap, int limit)
	{
		int slot = curTextIndex;
		String str = slotText[slot];
		short[] starts = parsingTxt[slot];
		int first = curPage[slot] * pageLine[slot];
		for (int i = first; i < lineTotal[slot] && i < first + pageLine[slot]; i++)
		{
			int start = starts[i];
			int end = starts[i + 1];
			if (limit >= 0 && end > limit)
				end = limit;
			if (end <= start)
				break;
			String line = str.substring(start, end).replace("\n", "");
			int ly = y + (i - first) * gap;
			DrawText(line, x, ly, anchorX, anchorY);
			int w = GetStringWidth(line);
			lastTextPos_x[slot] = anchorX == 0 ? x + w : anchorX == 1 ? x + (w >> 1) : x;
			lastTextPos_y[slot] = ly;
		}
	}

	/**
	 * Draws count characters of str from start (count -1: to the end).
	 */
	public static void DrawString(String str, int x, int y, int anchorX, int anchorY, int start, int count, int option)
	{
		if (str == null || start >= str.length())
			return;
		int end = count < 0 ? str.length() : Math.min(str.length(), start + count);
		DrawText(str.substring(start, end), x, y, anchorX, anchorY);
	}

	public static void DrawString_Simple(String str, int x, int y, int anchorX, int anchorY)
	{
		if (str != null)
			DrawText(str, x, y, anchorX, anchorY);
	}

	/**
	 * Draws str from x, wrapped to end at ex, at most maxLine lines gap pixels apart; start, count
	 * and option as in DrawString.
	 */
	public static void DrawMultiLineString(String str, int x, int y, int ex, int maxLine, int start, int count, int gap, int option)
	{
		if (str == null || start >= str.length())
			return;
		str = str.substring(start, count < 0 ? str.length() : Math.min(str.length(), start + count));
		short[] starts = WrapLines(str, ex - x);
		for (int i = 0; i < starts.length - 1 && i < maxLine; i++)
			DrawText(str.substring(starts[i], starts[i + 1]).replace("\n", ""), x, y + i * gap, 0, 1);
	}

	/**
	 * Until EndOutlineText, text is drawn in colour fill with an edge of the given width.
	 */
	public static void BeginOutlineText(long fill, long edge, int width)
	{
		outline = true;
		outlineFill = fill;
		outlineEdge = edge;
		outlineWidth = width;
	}

	public static void EndOutlineText()
	{
		outline = false;
	}

	static void DrawText(String str, int x, int y, int anchorX, int anchorY)
	{
		Graph.paint.setTextSize(fontSize);
		if (outline)
			Graph.DRAWSTRING_STROKE(x, y, anchorX, anchorY, str, outlineWidth + 2, outlineFill, outlineEdge);
		else
			Graph.DRAWSTRING(x, y, anchorX, anchorY, str);
	}
}
