/*
 * Plays game sounds on 21 numbered channels, either from clips preloaded into a shared SoundPool
 * or by streaming an asset through the channel's own MediaPlayer, and handles volume, mute,
 * vibration and audio focus. init must run first: it builds the per-channel players, clip slots,
 * completion listeners and the focus listener that the other methods rely on. A sound index
 * selects an asset path from a list file, file index/200 and line index%200. Callers either play
 * at once with play or playDirect, or queue a request with SetSound or SetSoundDirect that
 * SoundControl plays later. All state is static and shared by every caller, and playState,
 * soundOrder and focusChannel are also changed from MediaPlayer and focus callbacks.
 */
package com.zenrovia.game.smania.lib;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import com.zenrovia.game.smania.Applet;

/**
 * Every channel is stopped through its SoundPool stream and its MediaPlayer; channels 0–9 are
 * effects, channels 10–19 are voice and channel 20 is the BGM.
 */
public class ClbSound {
    /**
     * Boundary used by the focus, pause, resume and volume code: channels below it never request
     * focus and are not paused when focus is lost.
     */
    public static final int VOICE_CHANNEL_START     = 10;    // 음성 채널 시작
    /**
     * Size of every per-channel array; the SoundPool stream limit is set to twice this.
     */
    private static final int SND_PLAY_CHANNEL_MAX   = 21;    // 채널 최대 수
    /**
     * The BGM channel uses bgmVolume, and focus falls back to it when another focused channel
     * stops.
     */
    private static final int BGM_CHANNEL_INDEX      = 20;    // BGM 채널 인덱스

    private static SoundPool           soundPlayer;
    private static Vibrator             vib;
    private static AudioManager         audioManager;

    private static int[]                playState = new int[SND_PLAY_CHANNEL_MAX];      // 사운드 재생 상태 (0: 정지, 1: 재생, 2: 일시정지)
    private static int[]                soundPlayTime = new int[SND_PLAY_CHANNEL_MAX];  // 사운드가 재생된 시간
    private static int[]                soundOrder = new int[SND_PLAY_CHANNEL_MAX];     // 재생중인 사운드 순번
    /**
     * SoundPool stream id from the channel's last SoundPool play, kept so stop_ can stop that
     * stream; stop_ sets it to -1.
     */
    private static int[]                streamId = new int[SND_PLAY_CHANNEL_MAX];

    /**
     * Count of consecutive requests dropped by the priority check in play, shared by all channels
     * and reset by the next request that plays.
     */
    private static int                 skipSndCnt;

    /**
     * Clip bound to each channel, null once stopped; stop_ reads it to decide whether to unload an
     * effect clip.
     */
    private static ClbSoundClip[]       soundChannelClip = new ClbSoundClip[SND_PLAY_CHANNEL_MAX];
    /**
     * Pending request per channel, filled by SetSound and SetSoundDirect and consumed by
     * SoundControl; null means nothing is queued for that channel.
     */
    private static ClbSoundClip[]       preserveChannelClip = new ClbSoundClip[SND_PLAY_CHANNEL_MAX];
    private static int[]                preserveOrder = new int[SND_PLAY_CHANNEL_MAX];
    private static boolean[]            preserveLoop = new boolean[SND_PLAY_CHANNEL_MAX];
    /**
     * One reusable slot per channel for playDirect; its clip stays -1 and bLoad -1, so stopping it
     * never unloads a preloaded SoundPool sound.
     */
    private static ClbSoundClip[]       directLoadSoundClip = new ClbSoundClip[SND_PLAY_CHANNEL_MAX];

    /**
     * Per-channel slot reused by SetSoundDirect to queue a bare index; its clip stays -1, so play
     * hands it to playDirect.
     */
    private static ClbSoundClip[]       tempSoundClip = new ClbSoundClip[SND_PLAY_CHANNEL_MAX];
    /**
     * Index of the sound last started on each channel, -1 until then; read by getLastSoundIndex.
     */
    static int[]                lastSoundIndex = new int[SND_PLAY_CHANNEL_MAX];
    
    /**
     * Streaming player per channel, created in init, reused by LoadClip and released by
     * releaseSoundPlayer.
     */
    private static MediaPlayer[] mediaPlayer = new MediaPlayer[SND_PLAY_CHANNEL_MAX];
    /**
     * One completion listener per channel, each bound to its own channel number.
     */
    private static MediaPlayer.OnCompletionListener[] completionListeners = new MediaPlayer.OnCompletionListener[SND_PLAY_CHANNEL_MAX];
    /**
     * Gains derived from the setter levels: effect, BGM and voice, used for MediaPlayer and
     * SoundPool playback.
     */
    private static float                volume;
    private static float                bgmVolume;
    private static float                voiceVolume;
    private static int                 vibration;
    /**
     * While true, every play and queue request returns without doing anything.
     */
    private static boolean             bMute;
    private static int                 maxVolume;

    /**
     * Current API 26+ focus request, kept so a repeat request from the focused channel is skipped
     * and so the request can be abandoned.
     */
    private static AudioFocusRequest audioFocusRequest = null;
    private static int              focusChannel = -1;              // 포커스를 가진 채널 (-1이면 포커스 없음)
    /**
     * Loop flag per channel, read by onPrepared in LoadClip and by isLoopPlaying.
     */
    private static boolean[]        asyncLoop = new boolean[SND_PLAY_CHANNEL_MAX];   // prepared 콜백에서 사용할 루프 설정
    private static int[]            asyncOrder = new int[SND_PLAY_CHANNEL_MAX];
    private static AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;

    /**
     * Resets every channel's state and creates the players, listeners, SoundPool and system
     * services; Applet.context must be set before this call.
     */
    public static void init() {
        bMute            = false;
        
        for(int i=0; i<SND_PLAY_CHANNEL_MAX; i++) {
            playState[i] = 0;
            soundPlayTime[i] = 0;
            // -1 marks a stopped channel's order; stop_ and setPlayState restore this value.
            soundOrder[i] = -1;
            soundChannelClip[i] = null;
            
            preserveChannelClip[i] = null;
            preserveOrder[i] = 0;
            preserveLoop[i] = false;

            // New slots start with clip -1 and bLoad -1, so releaseSoundClip does nothing on them
            // and play routes them to playDirect.
            directLoadSoundClip[i] = new ClbSoundClip();
            tempSoundClip[i] = new ClbSoundClip();

            directLoadSoundClip[i].clip    = -1;
            directLoadSoundClip[i].index   = -1;
            directLoadSoundClip[i].param   = 0;
            directLoadSoundClip[i].bLoad   = -1;

            tempSoundClip[i].clip = -1;
            tempSoundClip[i].index = -1;
            tempSoundClip[i].param = 0;
            tempSoundClip[i].bLoad = -1;

            lastSoundIndex[i] = -1;

            // Each channel gets its own MediaPlayer, which LoadClip resets and refills for every
            // streamed sound.
            mediaPlayer[i] = new MediaPlayer();
        }
        
        // Each listener stops only its own channel through stopWhenPlay when that MediaPlayer
        // finishes; a player set to loop in onPrepared does not fire it.
        completionListeners[0] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(0);
            }
        };
        completionListeners[1] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(1);
            }
        };
        completionListeners[2] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(2);
            }
        };
        completionListeners[3] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(3);
            }
        };
        completionListeners[4] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(4);
            }
        };
        completionListeners[5] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(5);
            }
        };
        completionListeners[6] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(6);
            }
        };
        completionListeners[7] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(7);
            }
        };
        completionListeners[8] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(8);
            }
        };
        completionListeners[9] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(9);
            }
        };
        completionListeners[10] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(10);
            }
        };
        completionListeners[11] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(11);
            }
        };
        completionListeners[12] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(12);
            }
        };
        completionListeners[13] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(13);
            }
        };
        completionListeners[14] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(14);
            }
        };
        completionListeners[15] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(15);
            }
        };
        completionListeners[16] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(16);
            }
        };
        completionListeners[17] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(17);
            }
        };
        completionListeners[18] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(18);
            }
        };
        completionListeners[19] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(19);
            }
        };
        completionListeners[20] = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stopWhenPlay(20);
            }
        };

        audioManager  = (AudioManager) (Applet.context.getSystemService(Context.AUDIO_SERVICE));
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build();
        
        // Allows 42 simultaneous SoundPool streams, two per channel.
        soundPlayer = new SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(SND_PLAY_CHANNEL_MAX * 2) // 스트림 수를 채널 수의 2배로
            .build();

        maxVolume = (int) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        maxVolume = 100;
        
        vib           = (Vibrator) (Applet.context.getSystemService(Context.VIBRATOR_SERVICE));

        // 오디오 포커스 변화 리스너 (BGM 채널용)
        audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // Acts only on the channel recorded by requestAudioFocus; with no focused channel
                // (-1) every change is ignored.
                if (focusChannel < 0 || focusChannel >= SND_PLAY_CHANNEL_MAX) return;
                try {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS:
                            // 완전 상실: 재생 중지
                            stopWhenPlay(focusChannel);
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            // 일시 상실: 일시정지
                            if (playState[focusChannel] == 1) {
                                // Paused rather than stopped, and marked 2 so the GAIN branch or
                                // handleSystemMute can resume it later.
                                pauseFocus(focusChannel);
                                playState[focusChannel] = 2;
                            }
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            // 낮은 음량으로 줄이기
                            if (playState[focusChannel] == 1) {
                                // Ducks to 30% of the channel's set level, e.g. bgmVolume 0.4
                                // becomes 0.12; GAIN restores the full level.
                                setVolumeForFocus(focusChannel, 0.3f);
                            }
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN:
                            // 재획득: 음량 복원 또는 재생 재개
                            if (playState[focusChannel] == 2) {
                                // system mute 등으로 일시정지된 경우라도 GAIN이 오면 재생 재개
                                resumeFocus(focusChannel);
                                // Marked playing again; the full-volume call that follows also
                                // undoes an earlier duck even when nothing was paused.
                                playState[focusChannel] = 1;
                            }
                            // 일반적으로 음량 복원
                            setVolumeForFocus(focusChannel, 1.0f);
                            break;
                    }
                } catch (Exception e) {
                    // Player exceptions such as an illegal state are logged and swallowed so the
                    // system callback does not propagate them.
                    Log.e("ClbSound", "Focus Change Error: " + e.getMessage());
                }
            }
        };
    }

    /**
     * Shuts the sound system down by delegating to releaseSoundPlayer.
     */
    public static void delete() {
        releaseSoundPlayer();
    }

    /**
     * Stops every channel, releases and nulls each MediaPlayer and the SoundPool, then gives up
     * focus; init must run again before any playback, and the result is always true.
     */
    public static boolean releaseSoundPlayer() {
        for(int i=0; i<SND_PLAY_CHANNEL_MAX; i++) {
            // Stopping first clears the channel state and unloads non-preloaded effect clips while
            // the SoundPool still exists.
            ClbSound.stop_(i);

            if(mediaPlayer[i] != null) {
                mediaPlayer[i].release();
                mediaPlayer[i] = null;
            }
        }
        
        if(soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }

        // 오디오 포커스 해제
        ClbSound.abandonAudioFocus();

        return true;
    }

    public static boolean loadSoundClip(ClbSoundClip sndClip, int nIndex) {
        int             flnum  = nIndex / 200;
        int             fileIdx= nIndex % 200;
        String          filePath;

        AssetFileDescriptor fdesc;

        filePath = ClbLoader.getFileLineString("data/f_soundlist_" + flnum + ".bin", fileIdx);

        try {
            fdesc = Applet.context.getAssets().openFd(filePath);
            // SoundPool.load returns an id at once and decodes in the background; bLoad 1 then
            // marks the clip as preloaded, so stop_ keeps it loaded.
            sndClip.clip = ClbSound.soundPlayer.load(fdesc, 1);
            fdesc.close();
            sndClip.bLoad = 1;

        } catch(Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Unloads only when a SoundPool id is held and then clears clip and index, so a second call
     * does nothing; bLoad is left as it was.
     */
    public static void releaseSoundClip(ClbSoundClip sndClip) {
        if(sndClip.clip >= 0) {
            ClbSound.soundPlayer.unload(sndClip.clip);
            sndClip.clip = -1;
            sndClip.index = -1;
        }
    }

    // 사운드 멈추기
    public static void stop_(int nChannel) {
        // Out-of-range channels are ignored. The steps run in order: stop the SoundPool stream,
        // unload a non-preloaded effect clip, stop and reset the MediaPlayer, pass on or drop
        // focus, then clear the channel's state.
        if(nChannel < 0 || nChannel >= SND_PLAY_CHANNEL_MAX) return;

        try {
            if (soundPlayer != null) {
                soundPlayer.stop(streamId[nChannel]);
            }

            // Only effect channels unload, and only when bLoad is 0 or less, so preloaded clips
            // (bLoad 1) survive; the direct-load slot has clip -1, so nothing is unloaded for it.
            if (nChannel < VOICE_CHANNEL_START && soundChannelClip[nChannel] != null) {
                if (soundChannelClip[nChannel].bLoad <= 0) {
                    ClbSound.releaseSoundClip(ClbSound.soundChannelClip[nChannel]);
                }
            }

            if (mediaPlayer[nChannel] != null) {
                mediaPlayer[nChannel].stop();
                // reset returns the player to idle for the next data source; if stop throws, reset
                // is skipped here, and LoadClip resets the player again before using it.
                mediaPlayer[nChannel].reset();
            }
        } catch (Exception e) {
            // MediaPlayer 상태 예외 무시 (idle/prepared 상태에서 stop 호출 등)
        }

        // 포커스를 가진 채널이면 포커스 해제 (BGM이 남아 있으면 BGM에 넘김)
        if (nChannel == focusChannel) {
            // When a voice channel holding focus stops while BGM is still playing or paused, BGM
            // becomes the focused channel without a new request; otherwise focus is released.
            if (nChannel != BGM_CHANNEL_INDEX && playState[BGM_CHANNEL_INDEX] != 0) {
                focusChannel = BGM_CHANNEL_INDEX;
            } else {
                ClbSound.abandonAudioFocus();
            }
        }

        // Cleared even when the stop calls threw, so the channel always ends stopped with order -1
        // and stream -1.
        playState[nChannel] = 0;
        soundPlayTime[nChannel] = 0;
        soundChannelClip[nChannel] = null;
        soundOrder[nChannel] = -1;
        streamId[nChannel] = -1;
    }

    // 지정 채널이 재생중일경우, 정지
    public static boolean stopWhenPlay(int nChannel) {
        // Only state 1 counts: a paused (2) or stopped channel is left alone and false is
        // returned. There is no range check, so nChannel must be 0 to 20.
        if(playState[nChannel] == 1) {
            stop_(nChannel);

            return true;
        }

        return false;
    }

    /**
     * On mute every playing channel is stopped, while paused channels stay paused; unmuting
     * restarts nothing.
     */
    public static void setMute(boolean bMute) {
        ClbSound.bMute = bMute;
        if(bMute) {
            for(int i=0; i<SND_PLAY_CHANNEL_MAX; i++)
                stopWhenPlay(i);
        }
    }

    /**
     * Level divided by 5, so level 3 gives 0.6 and level 5 gives 1.0; applied at once to the
     * effect MediaPlayers 0 to 9, while SoundPool streams pick it up only when started.
     */
    public static void setVolume(int nVolume) {
        ClbSound.volume = (float)nVolume / 5.0f;
        for(int i=0; i<VOICE_CHANNEL_START; i++)
            mediaPlayer[i].setVolume(ClbSound.volume, ClbSound.volume);
    }

    /**
     * Level divided by 5 and scaled by 0.4, so level 5 gives 0.4 and level 2 gives 0.16; applied
     * at once to the BGM player.
     */
    public static void setVolumeBgm(int nVolume) {
        ClbSound.bgmVolume = (float) ((float)nVolume / 5.0f  *  0.4);
        mediaPlayer[BGM_CHANNEL_INDEX].setVolume(ClbSound.bgmVolume, ClbSound.bgmVolume);
    }

    /**
     * Level divided by 5 and doubled, so level 2 gives 0.8; only stored, and voice players read it
     * at prepare time in LoadClip.
     */
    public static void setVolumeVoice(int nVolume) {
        ClbSound.voiceVolume = (float)nVolume / 5.0f  *  2;
    }

    /**
     * Returns the clip index only while the channel is marked active and its MediaPlayer is
     * actually playing, so SoundPool playback reports -1.
     */
    public static int getCurPlayingIndex(int nChannel) {
        if(ClbSound.playState[nChannel] == 0) return -1;
        if(ClbSound.soundChannelClip[nChannel] != null) {
            if(mediaPlayer[nChannel].isPlaying()) {
                return soundChannelClip[nChannel].index;
            }
        }
        return -1;
    }

    // 사운드 로드 (Direct시에만)
    // 예약 재생에서도 로드를 하게 되면, 로드 타임이 남발되는 결과
    // 예약 재생에서는 preload clip에 부착하는걸로..
    public static void playDirect(int nIndex, int nOrder, boolean bRepeat, int nChannel) {
        // Any playing sound on the channel is stopped first, even when the request is then
        // rejected by mute, volume or focus.
        ClbSound.stopWhenPlay(nChannel);

        // Mute, silent ringer mode or zero volume for the channel's group returns with nothing
        // started; voice channels check the effect volume here.
        if(ClbSound.bMute || ClbSound.isSilentMode()) return;               // 음소거일 경우
        if(nChannel != BGM_CHANNEL_INDEX) {                                 // BGM 채널이 아닌데 볼륨이 0이면
            if(ClbSound.volume == 0) return;
        }else {                                                             // BGM 채널인데 볼륨이 0이면
            if(ClbSound.bgmVolume == 0) return;
        }
        // Effect channels pass without focus; voice and BGM channels need focus to be granted.
        if(!requestAudioFocus(nChannel)) return;          // 포커스 요청

        // 비동기 로드 설정
        ClbSound.asyncLoop[nChannel] = bRepeat;
        ClbSound.asyncOrder[nChannel] = nOrder;
        // The channel is marked playing before the asynchronous load, so stopWhenPlay and the
        // priority check in play see it at once; LoadClip's callbacks clear it on an error or
        // refused focus.
        ClbSound.playState[nChannel] = 1;     // 재생중으로 표시
        ClbSound.soundOrder[nChannel] = nOrder;
        // Binds the channel's reusable direct-load slot and overwrites its index with the new
        // sound.
        ClbSound.soundChannelClip[nChannel] = ClbSound.directLoadSoundClip[nChannel];
        ClbSound.soundChannelClip[nChannel].index = (short) nIndex;
        ClbSound.lastSoundIndex[nChannel] = nIndex;

        // 소리 파일 로드 및 재생 (비동기)
        if(!LoadClip(nIndex, nChannel)) {
            // 로드 실패 시 재생 상태 초기화
            ClbSound.playState[nChannel] = 0;
            // A failure before preparation starts undoes the marking, while soundChannelClip stays
            // bound to the slot.
            ClbSound.soundOrder[nChannel] = -1;
        }

        return;
    }


    // Clip 재생
    public static void play(ClbSoundClip psc, int nOrder, boolean bRepeat, int nChannel) {
        // Same mute, volume and focus checks as playDirect, but the channel is not stopped first.
        if(ClbSound.bMute || ClbSound.isSilentMode()) return;

        if(nChannel != BGM_CHANNEL_INDEX) {                                 // BGM 채널이 아닌데 볼륨이 0이면
            if(ClbSound.volume == 0) return;
        }else                                                               // BGM 채널인데 볼륨이 0이면
            if(ClbSound.bgmVolume == 0) return;
        if(!requestAudioFocus(nChannel)) return;          // 포커스 요청

        // 이미 재생중이라면 오더를 비교한다.
        // nOrder보다 재생 순번값이 작으면 작을수록 가장 높은 우선 순위를 갖는다.
        if(ClbSound.playState[nChannel] != 0 && ClbSound.soundOrder[nChannel] > nOrder) {
            // A request whose order is below that of the sound on the channel is dropped, at most
            // three times in a row across all channels; with order 5 playing, three requests of
            // order 3 are dropped and the fourth plays.
            if(ClbSound.skipSndCnt < 3) {
                ClbSound.skipSndCnt ++;
                return;
            }
        }

        ClbSound.skipSndCnt = 0;

        ClbSoundClip sc = psc;
        // A SoundPool id means a preloaded clip, played on the SoundPool with its stream id kept
        // for stop_; otherwise the clip's index is streamed through playDirect.
        if(sc.clip >= 0) {
            // Channels 0 to 19, voice included, use the effect volume here and only BGM uses
            // bgmVolume; loop -1 repeats until stopped, 0 plays once.
            if (nChannel < BGM_CHANNEL_INDEX) {
                ClbSound.streamId[nChannel] = ClbSound.soundPlayer.play(sc.clip, ClbSound.volume, ClbSound.volume, 1, !bRepeat ? 0 : -1, 1.0f);
            } else {
                ClbSound.streamId[nChannel] = ClbSound.soundPlayer.play(sc.clip, ClbSound.bgmVolume, ClbSound.bgmVolume, 1, !bRepeat ? 0 : -1, 1.0f);
            }

            ClbSound.asyncLoop[nChannel]        = bRepeat;
            ClbSound.playState[nChannel]        = 1;
            ClbSound.soundPlayTime[nChannel]    = 0;
            ClbSound.soundOrder[nChannel]       = nOrder;
            ClbSound.soundChannelClip[nChannel] = sc;
        } else {
            // playDirect stops the channel and repeats the mute, volume and focus checks before
            // streaming.
            playDirect(sc.index, nOrder, bRepeat, nChannel);
        }

        // Recorded even when playDirect then rejected the request.
        ClbSound.lastSoundIndex[nChannel] = sc.index;
    }

    /**
     * Queues a clip for the next SoundControl instead of playing it. A pending request is replaced
     * only by one with an order at least as large: with order 2 pending, order 1 is ignored and
     * order 2 or 3 replaces it.
     */
    public static void SetSound(ClbSoundClip psc, int nOrder, boolean bRepeat, int nChannel) {
        if(ClbSound.bMute || ClbSound.isSilentMode()) return;
        if(nChannel != BGM_CHANNEL_INDEX) {                                 // BGM 채널이 아닌데 볼륨이 0이면
            if(ClbSound.volume == 0) return;
        }else                                                               // BGM 채널인데 볼륨이 0이면
            if(ClbSound.bgmVolume == 0) return;

        if(ClbSound.preserveChannelClip[nChannel] == null || ClbSound.preserveOrder[nChannel] <= nOrder)
        {
            ClbSound.preserveChannelClip[nChannel] = psc;
            ClbSound.preserveOrder[nChannel] = nOrder;
            ClbSound.preserveLoop[nChannel] = bRepeat;
        }
    }

    /**
     * Same queueing for a bare index, written into the channel's temp slot whose clip id stays -1,
     * so SoundControl's play call sends it to playDirect.
     */
    public static void SetSoundDirect(int nIndex, int nOrder, boolean bRepeat, int nChannel) {
        if(ClbSound.bMute || ClbSound.isSilentMode()) return;
        if(nChannel != BGM_CHANNEL_INDEX) {                                 // BGM 채널이 아닌데 볼륨이 0이면
            if(ClbSound.volume == 0) return;
        }else                                                               // BGM 채널인데 볼륨이 0이면
            if(ClbSound.bgmVolume == 0) return;

        if(ClbSound.preserveChannelClip[nChannel] == null || ClbSound.preserveOrder[nChannel] <= nOrder)
        {
            // The temp slot is shared by every queued direct request on the channel, so a
            // replacing request overwrites the index in place.
            ClbSound.tempSoundClip[nChannel].index = (short) nIndex;
            ClbSound.preserveChannelClip[nChannel] = ClbSound.tempSoundClip[nChannel];
            ClbSound.preserveOrder[nChannel] = nOrder;
            ClbSound.preserveLoop[nChannel] = bRepeat;
        }
    }

    /**
     * Plays each queued request through play, with its priority check, then clears the slot so
     * every request is tried at most once; while muted, pending requests stay queued.
     */
    public static void SoundControl() {
        if(ClbSound.bMute) return;

        // sound preserve
        for(int i=0; i<ClbSound.SND_PLAY_CHANNEL_MAX; i++) {
            if(ClbSound.preserveChannelClip[i] != null) {
                ClbSound.play(ClbSound.preserveChannelClip[i], ClbSound.preserveOrder[i], ClbSound.preserveLoop[i], i);
                ClbSound.preserveChannelClip[i] = null;            
            }
        }
    }

    /**
     * Stores the vibration setting; 0 makes VibrationSet do nothing.
     */
    public static void setVibration(int v) {
        ClbSound.vibration = v;
    }

    // 진동
    public static void VibrationSet(int mode, int time) {// mode 값에 따라 진동의 형태를 조절할 수 있지만 안드로이드용 기계에서는 지원되지 않음
        // mode is ignored; only the on/off setting and the duration in milliseconds matter.
        if(ClbSound.vibration == 0) return;

        // API 26+ uses a one-shot effect at default amplitude; older versions call the time-based
        // vibrate.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ClbSound.vib.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE));
        }else {
                ClbSound.vib.vibrate(time);
        }
    }
    
    public static int getVibration() {
        return ClbSound.vibration;
    }

    public static float getVolume() {
        return ClbSound.volume;
    }

    public static float getVolumeBgm() {
        return ClbSound.bgmVolume;
    }

    public static float getVolumeVoice() {
        return ClbSound.voiceVolume;
    }

    public static boolean getMute() {
        return ClbSound.bMute;
    }

    public static int getPlayState(int i) {
        return ClbSound.playState[i];
    }

    /**
     * Setting 0 also resets the order to -1, matching what stop_ leaves; this changes only
     * bookkeeping and stops no player.
     */
    public static void setPlayState(int i, int state) {
        if(state == 0) ClbSound.soundOrder[i] = -1;
        ClbSound.playState[i] = state;
    }

    /**
     * Compares s with each channel's MediaPlayer using equals, so a MediaPlayer handed to a
     * callback maps back to its channel; anything else gives -1.
     */
    public static int getChannelIndexByClip(Object s) {
        for(int i = 0; i < ClbSound.SND_PLAY_CHANNEL_MAX; i++) {
            if(mediaPlayer[i] != null && mediaPlayer[i].equals(s)) return i;
        }
        return -1;
    }

    /**
     * True only for a channel marked playing whose last play or playDirect asked for looping.
     */
    public static boolean isLoopPlaying(int nChannel) {
        return playState[nChannel] == 1 && asyncLoop[nChannel];
    }

    public static int getLastSoundIndex(int nChannel) {
        return ClbSound.lastSoundIndex[nChannel];
    }

    /**
     * Streams a listed asset through the channel's MediaPlayer by resetting it, setting the data
     * source, installing error and prepared listeners, and preparing asynchronously. true only
     * means preparation was started; playback begins later in onPrepared, and failures there or in
     * onError clear the channel's state.
     */
    public static boolean LoadClip(int nIndex, int nChannel) {
        int flnum = nIndex / 200;
        int fileIdx = nIndex % 200;
        String filePath = ClbLoader.getFileLineString("data/f_soundlist_" + flnum + ".bin", fileIdx);
        
        try {
            AssetFileDescriptor fdesc = Applet.context.getAssets().openFd(filePath);
            // reset puts a previously used player back in idle, the state setDataSource requires.
            mediaPlayer[nChannel].reset();
            mediaPlayer[nChannel].setDataSource(fdesc.getFileDescriptor(), fdesc.getStartOffset(), fdesc.getLength());
            fdesc.close();
            
            // 에러 리스너 설정 (로드 중 에러 처리)
            mediaPlayer[nChannel].setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Marks the channel stopped and resets the player so the next LoadClip starts
                    // from idle.
                    playState[nChannel] = 0;
                    soundOrder[nChannel] = -1;
                    mp.reset();
                    return true; // true를 반환하면 onCompletion이 호출되지 않음
                }
            });
            
            // 비동기 준비
            mediaPlayer[nChannel].prepareAsync();
            
            // 준비 완료 리스너에서 포커스 요청 후 재생
            mediaPlayer[nChannel].setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // prepared 시점에 오디오 포커스 요청
                    if (!requestAudioFocus(nChannel)) {
                        // Focus is asked for again once the player is ready; if it is refused, the
                        // channel is marked stopped and the prepared player is never started.
                        playState[nChannel] = 0;
                        soundOrder[nChannel] = -1;
                        return;
                    }
                    
                    // 루프 설정
                    mp.setLooping(asyncLoop[nChannel]);
                    
                    // 음량 설정
                    if(nChannel == BGM_CHANNEL_INDEX) {
                        // The gain is chosen by channel group at start time: BGM, effect channels
                        // below 10, or voice.
                        mp.setVolume(bgmVolume, bgmVolume);
                    } else if(nChannel < VOICE_CHANNEL_START) {
                        mp.setVolume(volume, volume);
                    } else {
                        mp.setVolume(voiceVolume, voiceVolume);
                    }
                    
                    // 완료 리스너 설정
                    mediaPlayer[nChannel].setOnCompletionListener(completionListeners[nChannel]);
                    
                    // 재생 시작
                    mp.start();
                    
                    // 재생 상태 업데이트
                    soundPlayTime[nChannel] = 0;
                }
            });
            
            // Returned as soon as preparation is queued, before any sound is heard.
            return true;

        } catch (Exception e) {
            // Exceptions before preparation starts, such as a missing asset, return false without
            // touching playState; playDirect undoes its own marking then.
            return false;
        }
    }

    /**
     * 시스템 sound off/on 시 BGM 처리
     * sound off: BGM 일시정지, sound on: BGM 재개
     */
    public static void handleSystemMute(boolean bMute) {
        // Only BGM is affected: a playing BGM is paused and marked 2, a paused one is resumed and
        // marked 1, and any other state is left alone.
        if (bMute) {
            // 음소거: BGM만 일시정지
            if (ClbSound.playState[BGM_CHANNEL_INDEX] == 1) {
                pauseFocus(BGM_CHANNEL_INDEX);
                ClbSound.playState[BGM_CHANNEL_INDEX] = 2;
            }
        } else {
            // 음소거 해제: BGM 재개
            if (ClbSound.playState[BGM_CHANNEL_INDEX] == 2) {
                resumeFocus(BGM_CHANNEL_INDEX);
                ClbSound.playState[BGM_CHANNEL_INDEX] = 1;
            }
        }
    }

    /**
     * 휴대폰이 sound off(벨소리 꺼짐) 상태인지 확인
     */
    public static boolean isSilentMode() {
        // Before init, with no AudioManager, the device is treated as not silent.
        if (audioManager == null) return false;
        int ringerMode = audioManager.getRingerMode();
        return ringerMode == AudioManager.RINGER_MODE_SILENT;
    }

    // ===== 오디오 포커스 관리 =====
    
    /**
     * 포커스 일시정지 (전화, 알림 등)
     * 컨트롤러(menu, item popup, set screen 등)에서는 중지하지 않음
     */
    public static void pauseFocus(int nChannel) {
        if (nChannel < 0 || nChannel >= SND_PLAY_CHANNEL_MAX) return;
        // BGM 채널과 음성 채널(VOICE_CHANNEL_START~)만 일시정지
        // 컨트롤러(menu 등)는 CH0~9 범위이므로 포커스 손실 시에도 중지하지 않음
        if (nChannel != BGM_CHANNEL_INDEX && nChannel < VOICE_CHANNEL_START) return;
        
        try {
            // The isPlaying check keeps pause away from a player that is preparing or already
            // stopped.
            if (mediaPlayer[nChannel] != null && mediaPlayer[nChannel].isPlaying()) {
                mediaPlayer[nChannel].pause();
            }
        } catch (IllegalStateException e) {
            // MediaPlayer 상태 예외 무시 (idle/prepared 상태에서 pause 호출 등)
        }
    }

    /**
     * 재개 (포커스 획득)
     * 컨트롤러(menu, item popup, set screen 등)에서는 재개하지 않음
     */
    public static void resumeFocus(int nChannel) {
        // BGM 채널과 음성 채널(VOICE_CHANNEL_START~)만 재개
        // 컨트롤러(menu 등)는 CH0~9 범위이므로 포커스 획득 시에도 재개하지 않음
        if (nChannel != BGM_CHANNEL_INDEX && nChannel < VOICE_CHANNEL_START) return;
        // Within this class it is only called for channels marked paused (2), which are then
        // marked playing again.
        if (mediaPlayer[nChannel] != null) {
            mediaPlayer[nChannel].start();
        }
    }

    /**
     * 포커스 변화에 따른 음량 조절
     */
    private static void setVolumeForFocus(int nChannel, float volumeMultiplier) {
        // Picks the base gain by channel group, then scales it, so BGM at 0.4 with 0.3 becomes
        // 0.12; only BGM and voice players are changed, and effect players are left as they are.
        float baseVolume = 0f;
        if (nChannel == BGM_CHANNEL_INDEX) {
            baseVolume = bgmVolume;
        } else if (nChannel >= VOICE_CHANNEL_START) {
            baseVolume = voiceVolume;
        } else {
            baseVolume = volume;
        }
        
        float newVolume = baseVolume * volumeMultiplier;
        if (nChannel == BGM_CHANNEL_INDEX || nChannel >= VOICE_CHANNEL_START) {
            mediaPlayer[nChannel].setVolume(newVolume, newVolume);
        }
    }

    /**
     * 오디오 포커스 요청 (재생 전 호출)
     * - menu sound(channel 0~9)는 포커스 요청 없이 허용
     * - game play sound(channel 10~19)와 bgm(channel 20)은 AUDIOFOCUS_GAIN 요청
     */
    public static boolean requestAudioFocus(int nChannel) {
        // Before init, with no AudioManager, every channel, effects included, is refused.
        if (audioManager == null) return false;
        
        // BGM(20)과 음성 채널(10~19)만 포커스 필요
        if (nChannel != BGM_CHANNEL_INDEX && nChannel < VOICE_CHANNEL_START) {
            // menu sound는 포커스 없음 (포커스 손실 시 중지하지 않음)
            return true;
        }
        
        // 이미 포커스를 가진 채널이면 중복 요청 무시
        if (focusChannel == nChannel && audioFocusRequest != null) {
            // On API 26+ a repeat request from the focused channel returns here; below 26
            // audioFocusRequest stays null, so every call asks the system again.
            return true;
        }
        
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
            
            // Requests full gain with willPauseWhenDucked, so the system reports ducking to the
            // listener instead of lowering the volume itself, and the listener then scales the
            // volume down.
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setWillPauseWhenDucked(true)
                .setOnAudioFocusChangeListener(audioFocusChangeListener)
                .build();
            
            int result = audioManager.requestAudioFocus(audioFocusRequest);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // A grant moves focusChannel to this channel, so the listener tracks only the last
                // channel to request focus.
                focusChannel = nChannel;
                return true;
            }
            return false;
        } else {
            // API < 26: deprecated 방식
            int result = audioManager.requestAudioFocus(audioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                focusChannel = nChannel;
                return true;
            }
            return false;
        }
    }

    /**
     * 오디오 포커스 해제 (재생 중지 시 호출)
     */
    public static void abandonAudioFocus() {
        // With nothing held this only resets focusChannel; otherwise it releases through the API
        // that matches the version, and finally clears both fields even if the release throws.
        if (audioManager == null || (audioFocusRequest == null && focusChannel < 0)) {
            focusChannel = -1;
            return;
        }
        
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            } else {
                audioManager.abandonAudioFocus(audioFocusChangeListener);
            }
        } catch (Exception e) {
            // 포커스 해제 실패 무시
        } finally {
            audioFocusRequest = null;
            focusChannel = -1;
        }
    }
}
