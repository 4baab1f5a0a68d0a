/*
 * Wraps the ClbSound layer with a pool of preloaded clips. An index below preLoadMax plays a
 * pooled clip, and any higher value is passed on as a resource ID to play directly. Each of the 21
 * channels also keeps a small queue of sounds, and SoundControl plays the next one whenever that
 * channel stops. SoundControl also counts down one delayed sound. init must run first, because it
 * creates the pool and the queues.
 */
package com.zenrovia.game.smania.cdata;

import com.zenrovia.game.smania.lib.ClbSound;
import com.zenrovia.game.smania.lib.ClbSoundClip;

public class Sound
{
	static int preLoadMax;

	/**
	 * These arrays hold, for each of the 21 channels, the number of queued sounds, the order used
	 * by SetSound, and the queued sound indices.
	 */
	static private int[] bufferSndCnt = new int[21];
	static private int[] bufferSndOrder = new int[21];
	static private short[][] bufferSndArr = new short[21][10];

	private static ClbSoundClip[] soundPool;

	public static void init(int indexMax)
	{
		preLoadMax = indexMax;
		soundPool = new ClbSoundClip[preLoadMax];

		for (int i = 0; i < preLoadMax; i++)
		{
			soundPool[i] = new ClbSoundClip();
			soundPool[i].index = (short) i;
			soundPool[i].bLoad = 0;
			// Pool slot i loads resource i.
			loadSoundClip(i, i);
		}

		for (int i = 0; i < 21; i++)
		{
			bufferSndCnt[i] = 0;
			bufferSndOrder[i] = 0;
			// The queues are reallocated with 25 entries each.
			bufferSndArr[i] = new short[25];
		}

		delaySnd_time = 0;

		sndEffCnt = 0;
		sndEffLastIndex = 0;
		sndVocCnt = 0;
		sndVocLastIndex = 0;
	}

	public static void delete()
	{
		releaseSoundClipAll();
		ClbSound.delete();
	}

	public static boolean loadSoundClip(int index, int resourceID)
	{
		return ClbSound.loadSoundClip(soundPool[index], resourceID);
		
	}

	public static void releaseSoundClip(int index)
	{
		// Indices outside the pool are ignored, and the range release below includes both ends.
		if (index < 0 || index >= preLoadMax)
			return;
		ClbSound.releaseSoundClip(soundPool[index]);
	}

	public static void releaseSoundClipRange(int start, int end)
	{
		for (int i = start; i <= end; i++)
			releaseSoundClip(i);
	}

	public static void releaseSoundClipAll()
	{
		for (int i = 0; i < preLoadMax; i++)
			releaseSoundClip(i);
	}

	public static void stop(int channel)
	{
		ClbSound.stopWhenPlay(channel);
	}

	public static void stopAllChannel()
	{
		for (int i = 0; i < 21; i++)
		{
			ClbSound.stopWhenPlay(i);
		}
	}

	public static void setMute(boolean b)
	{
		ClbSound.setMute(b);
	}

	public static void setVolume(int volume)
	{
		ClbSound.setVolume(volume);
	}

	public static void setVolumeBgm(int volume)
	{
		ClbSound.setVolumeBgm(volume);
	}

	public static int getCurPlayingIndex(int channel)
	{
		return ClbSound.getCurPlayingIndex(channel);
	}

	public static void playDirect(int resourceID, int order, boolean isLoop, int channel)
	{
		// Nothing plays when sound is muted or the volume is at or below zero.
		if (ClbSound.getMute())
		{
			return;
		}

		if (ClbSound.getVolume() <= 0.0f)
		{
			return;
		}

		ClbSound.playDirect(resourceID, order, isLoop, channel);

	}

	public static void play(int index, int order, boolean isLoop, int channel)
	{
		// Playing clears the channel's queue, so any pending buffered sounds are dropped.
		bufferSndCnt[channel] = 0;
		if (index < preLoadMax)
		{
			ClbSound.play(soundPool[index], order, isLoop, channel);
		}
		else
			ClbSound.playDirect(index, order, isLoop, channel);
	}

	public static void SetSound(int index, int order, boolean isLoop, int channel)
	{
		// 1 = playing
		if (ClbSound.getPlayState(channel) == 1)
		{
			// A request with a lower order than the channel's stored order is dropped only while
			// the channel plays and still has queued sounds. Otherwise the queue is cleared and
			// the sound is played.
			if (bufferSndCnt[channel] > 0 && order < bufferSndOrder[channel])
				return;
		}

		bufferSndCnt[channel] = 0;
		
		if (index < preLoadMax)
			ClbSound.SetSound(soundPool[index], order, isLoop, channel);
		else
			ClbSound.SetSoundDirect(index, order, isLoop, channel);
	}

	public static void SetSoundDelay(int index, int order, boolean isLoop, int channel, int time)
	{
		// Only one delayed sound is kept, so a new call replaces the one already pending.
		delaySnd_kind = index;
		delaySnd_order = order;
		delaySnd_loop = isLoop;
		delaySnd_channel = channel;
		delaySnd_time = time;
	}

	static int delaySnd_kind;
	static int delaySnd_order;
	static boolean delaySnd_loop;
	static int delaySnd_channel;
	static int delaySnd_time;

	static int sndEffCnt, sndEffLastIndex;
	static int sndVocCnt, sndVocLastIndex;

	public static void SetEf(int indexNo)
	{
		if (indexNo < preLoadMax)
		{
			// The counter wraps at 10,000,000 to avoid overflow, and its last digit picks effect
			// channels 0 to 9. A count of 13, for example, uses channel 3. Voices rotate the same
			// way, starting from VOICE_CHANNEL_START.
			sndEffCnt = ++sndEffCnt % 10000000;
			sndEffLastIndex = sndEffCnt % 10;
		
			SetSound(indexNo, 0, false, sndEffLastIndex);
		}
		else
		{
			sndVocCnt = ++sndVocCnt % 10000000;
			sndVocLastIndex = sndVocCnt % 10 + ClbSound.VOICE_CHANNEL_START;
		
			SetSound(indexNo, 0, false, sndVocLastIndex);
		}
		
	}

	public static void SetEf(int indexNo, int order)
	{
		if (indexNo < preLoadMax)
		{
			// Uses the same channel rotation as the one-argument form.
			sndEffCnt = ++sndEffCnt % 10000000;
			sndEffLastIndex = sndEffCnt % 10;
		
			SetSound(indexNo, 0, false, sndEffLastIndex);
		}
		else
		{
			sndVocCnt = ++sndVocCnt % 10000000;
			sndVocLastIndex = sndVocCnt % 10 + ClbSound.VOICE_CHANNEL_START;
		
			SetSound(indexNo, 0, false, sndVocLastIndex);
		}
	}

	public static void SetBufEf(int sndKind, int value)
	{
		try
		{
			// Once more than five sounds are queued, the count resets to 0 and new entries
			// overwrite from the start. For example, the seventh call writes slot 0. Exceptions
			// such as a bad channel are swallowed.
			if (bufferSndCnt[value] > 5)
				bufferSndCnt[value] = 0;

			bufferSndArr[value][bufferSndCnt[value]] = (short) sndKind;
			bufferSndCnt[value]++;

			bufferSndOrder[value] = 0;
		}
		catch (Exception e)
		{
		}
	}

	public static void SetBufEf_array(int sndKind[], int num, int value)
	{
		try
		{
			// Adds num entries after the ones already queued, with the same reset above five and
			// the same swallowed exceptions.
			if (bufferSndCnt[value] > 5)
				bufferSndCnt[value] = 0;

			for (int i = 0; i < num; i++)
			{
				bufferSndArr[value][bufferSndCnt[value] + i] = (short) sndKind[i];
			}

			bufferSndCnt[value] += num;

			bufferSndOrder[value] = 0;
		}
		catch (Exception e)
		{
		}

	}

	public static void SetBufVoice(int sndKind, int order, int value)
	{
		
	}

	public static void SetBufVoice_array(int sndKind[], int num, int value)
	{
		

	}

	public static void bufferSndplay(int value, int channel)
	{
		if (bufferSndCnt[value] > 0)
		{
			// Plays the head of the queue, then shifts the rest left by one. A pooled sound goes
			// through SetEf, which picks its own rotating channel, while a direct sound uses the
			// given channel.
			short snd = bufferSndArr[value][0];
			
			if(snd < preLoadMax)
			{
				SetEf(snd, bufferSndOrder[value]);
			}else{
				ClbSound.playDirect(snd, bufferSndOrder[value], false, channel);
			}
			
			
			if (bufferSndCnt[value] > 0)
				bufferSndCnt[value]--;

			if (bufferSndCnt[value] > 0)
				System.arraycopy(bufferSndArr[value], 1, bufferSndArr[value], 0, bufferSndCnt[value]);
		}
	}

	public static void SoundControl()
	{
		ClbSound.SoundControl();

		// A state of 0 means the channel has stopped, so its next queued sound may play.
		for (int i = 0; i < 21; i++)
		{
			if (bufferSndCnt[i] > 0)
			{
				// 0 = stopped
				if (ClbSound.getPlayState(i) == 0)
					bufferSndplay(i, i);
			}
		}

		if (delaySnd_time > 0)
		{
			delaySnd_time--;

			if (delaySnd_time == 0)
			{
				// A delayed sound on a channel below 20 goes through SetEf, which does not use the
				// stored order or loop flag.
				if (delaySnd_channel < 20)
					SetEf(delaySnd_kind);
				else
					SetSound(delaySnd_kind, delaySnd_order, delaySnd_loop, delaySnd_channel);
			}
		}
	}

	public static int getSndMaxCnt_Index()
	{
		return preLoadMax;
	}

	public static int getSndMaxCnt_Clip()
	{
		return 76;
	}

	public static int getBufferSndCount(int value)
	{
		return bufferSndCnt[value];
	}

	public static void setVibration(int vib)
	{
		ClbSound.setVibration(vib);
	}

	public static void VibrationSet(int sec, int val)
	{
		ClbSound.VibrationSet(sec, val);
	}

	public static int getVibration()
	{
		return ClbSound.getVibration();
	}

	public static float getVolume()
	{
		return ClbSound.getVolume();
	}

	public static float getVolumeBgm()
	{
		return ClbSound.getVolumeBgm();
	}
	
	public static boolean checkEffectSnd()
	{
		// These checks return false only when the volume is exactly zero.
		if(Sound.getVolume() == 0.0f)
			return false;
		return true;
	}
	
	public static boolean checkBgmSnd()
	{
		if(Sound.getVolumeBgm() == 0.0f)
			return false;
		return true;
	}
	
	public static boolean checkVoiceSnd()
	{
		if(ClbSound.getVolumeVoice() == 0.0f)
			return false;
		return true;
	}

	public static int getLastSoundIndex(int channel)
	{
		return ClbSound.getLastSoundIndex(channel);
	}

}
