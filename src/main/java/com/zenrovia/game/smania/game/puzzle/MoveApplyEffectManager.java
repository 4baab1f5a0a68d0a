/*
 * Runs a fixed pool of up to 100 effects that fly from a start point toward a target and, on
 * arrival or timeout, apply a reward such as coins, currency or a compensation item.
 * AddMoveApplyEffect fills the next free slot, UpdateMoveApplyEffect moves each live effect
 * through READY, MOVE and APPLY, and DrawMoveApplyEffect renders the same slots, so all three
 * share moveEffect and listCnt. state_tick advances once per update call, so every timing below
 * counts update calls. Positions are held in fixed point via cons.FIX and converted back with
 * cons.UNFIX for distance checks and drawing. A finished effect is removed by moving the last live
 * entry into its slot, so list order is not kept.
 */
package com.zenrovia.game.smania.game.puzzle;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.lib.ClbMath;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.KeyAniManager;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.stVector2;

/**
 *
 * 各演出エフェクトなど管理
 */
public class MoveApplyEffectManager {

    //状態
    public final static byte STATE_READY = 0;
    public final static byte STATE_MOVE = 1;
    public final static byte STATE_APPLY = 2;

    //エフェクトリスト最大数
    public final static byte EFFECT_LIST_MAX = 100;

    //アイテムGET時等のエフェクト
    public final static byte EFFECT_SCORE_ADD = 1;
    public final static byte EFFECT_COIN_ADD = 2;
    public final static byte EFFECT_RES_GOLD_ADD = 3;
    public final static byte EFFECT_RES_COIN_ADD = 4;

    //補填系
    public final static byte EFFECT_ADD_COMPENSATION = 5;
    public final static byte EFFECT_COMPENSATION_STATIC = 6; //補填画像の静止表示

    /**
     * One past the highest kind constant, which run from 1 to 6.
     */
    public final static byte EFFECT_MAXNUM = 7;

    //エフェクトリスト
    public MoveApplyEffect moveEffect[] = new MoveApplyEffect[EFFECT_LIST_MAX];
    //リスト個数
    public int listCnt;

    /**
     * Every slot is allocated up front, so adding and removing effects never creates objects; only
     * listCnt marks which slots are live.
     */
    public MoveApplyEffectManager() {
        for (int i = 0; i < EFFECT_LIST_MAX; i++) {
            moveEffect[i] = new MoveApplyEffect();
        }
        init();
    }

    /**
     * 初期化
     */
    public void init() {
        // Resetting the count discards all live effects at once; the slot objects are kept and are
        // overwritten by later adds.
        listCnt = 0;
    }

    /**
     * Counts live effects of one kind; with state_check true, entries already in STATE_APPLY
     * (arrived and paying out) are left out.
     */
    public int GetEffectCnt_byKind(int kind, boolean state_check) {
        int cnt = 0;
        if (state_check == true) {
            for (int i = 0; i < listCnt; i++) {
                if (moveEffect[i].GetKind() == kind && moveEffect[i].state != STATE_APPLY) {
                    cnt++;
                }
            }
        } else {
            for (int i = 0; i < listCnt; i++) {
                if (moveEffect[i].GetKind() == kind) {
                    cnt++;
                }
            }
        }
        return cnt;
    }

    /**
     * Same count, narrowed by value 0, which holds the amount for reward kinds and the
     * compensation kind for compensation effects.
     */
    public int GetEffectCnt_byKind(int kind, int val0, boolean state_check) {
        int cnt = 0;
        if (state_check == true) {
            for (int i = 0; i < listCnt; i++) {
                if (moveEffect[i].GetKind() == kind && moveEffect[i].GetValue(0) == val0
                        && moveEffect[i].state != STATE_APPLY) {
                    cnt++;
                }
            }
        } else {
            for (int i = 0; i < listCnt; i++) {
                if (moveEffect[i].GetKind() == kind && moveEffect[i].GetValue(0) == val0) {
                    cnt++;
                }
            }
        }
        return cnt;
    }

    /**
     * Narrowed further by value 3, which for EFFECT_ADD_COMPENSATION selects the normal (0) or
     * resident (non-zero) variant.
     */
    public int GetEffectCnt_byKind(int kind, int val0, int val3, boolean state_check) {
        int cnt = 0;
        if (state_check == true) {
            for (int i = 0; i < listCnt; i++) {
                if (moveEffect[i].GetKind() == kind && moveEffect[i].GetValue(0) == val0
                        && moveEffect[i].GetValue(3) == val3
                        && moveEffect[i].state != STATE_APPLY) {
                    cnt++;
                }
            }
        } else {
            for (int i = 0; i < listCnt; i++) {
                if (moveEffect[i].GetKind() == kind && moveEffect[i].GetValue(0) == val0 && moveEffect[i].GetValue(3) == val3) {
                    cnt++;
                }
            }
        }
        return cnt;
    }

    /**
     * @categori 追加
     * @param cur_posx 現在値座標x
     * @param cur_posy 現在値座標y
     * @param target_posx 目標座標x
     * @param target_posy 目標座標y
     * @param kind エフェクトの種類
     * @param val0 エフェクトで使用する値
     * @param val1 エフェクトで使用する値
     * @param val2 エフェクトで使用する値
     * @param val3 エフェクトで使用する値
     * @param val4 エフェクトで使用する値
     */
    public void AddMoveApplyEffect(int cur_posx, int cur_posy, int target_posx, int target_posy, int kind, int val0, int val1, int val2, int val3, int val4) {
        // When the pool is full the new effect is dropped and the caller gets no signal.
        if (listCnt >= EFFECT_LIST_MAX) {
            return;
        }

        // The slot at listCnt is reused as is and may still hold data from an earlier effect, so
        // kind, values, positions, force and range are all set below.
        MoveApplyEffect ef = moveEffect[listCnt];

        //現在値セット
        ef.SetKind((byte) kind);
        ef.SetValue(0, val0);
        ef.SetValue(1, val1);
        ef.SetValue(2, val2);
        ef.SetValue(3, val3);
        ef.SetValue(4, val4);

        //位置情報セット
        ef.curvec.x = cons.FIX(cur_posx);
        ef.curvec.y = cons.FIX(cur_posy);

        ef.targetpos.x = cons.FIX(target_posx);
        ef.targetpos.y = cons.FIX(target_posy);

        ef.ChangeState(STATE_READY);

        // force scales each step along the normalized direction; range is the distance, after
        // UNFIX, under which the effect snaps onto its target.
        ef.force = 40;
        ef.range = 30;

        //個別の場合
        if (kind == EFFECT_RES_GOLD_ADD || kind == EFFECT_RES_COIN_ADD) {
            ef.force = 30;
        } else if (kind == EFFECT_ADD_COMPENSATION || kind == EFFECT_COMPENSATION_STATIC) {
            ef.force = 0;
        }

        // Coins skip READY and its 5-tick delay.
        if (kind == EFFECT_COIN_ADD) {
            //コインの場合は即移動状態
            ef.ChangeState(STATE_MOVE);

        } else if (kind == EFFECT_ADD_COMPENSATION) {
            //補填の場合の初期状態セット
            if (val3 == 0) {
                //通常タイプ
                ef.ChangeState(STATE_READY);
            } else {
                //常駐タイプ
                ef.ChangeState(STATE_MOVE);
                // A resident compensation starts in MOVE with state_tick at 75, so it misses the
                // tick-50 speed-up, keeps force 0, and times out once the tick passes 170.
                ef.state_tick = 75;
            }

            //発生時サウンド
            Sound.SetEf(29);

        }

        listCnt++;

    }

    /**
     * @categori effect移動更新
     */
    public void UpdateMoveApplyEffect() {

        // listCnt is re-read on every pass because a removal shrinks it and steps the index back.
        for (int i = 0; i < listCnt; i++) {
            MoveApplyEffect ef = moveEffect[i];
            ef.state_tick++;

            //待機状態
            if (ef.state == STATE_READY) {
                //補填だけは即時移動しないようにする
                if (ef.GetKind() == EFFECT_ADD_COMPENSATION) {
                    // Compensation lingers in READY: a second sound at tick 2, then MOVE after
                    // tick 40; with force 0 it needs no initial push.
                    if (ef.state_tick == 2) {
                        Sound.SetEf(29);
                    } else if (ef.state_tick > 40) {
                        ef.ChangeState(STATE_MOVE);
                    }
                } else {
                    // Other kinds wait until tick 6, then take one step toward the target before
                    // switching to MOVE.
                    if (ef.state_tick > 5) {
                        //移動先ベクトル計算
                        calcVec.x = ef.targetpos.x - ef.curvec.x;
                        calcVec.y = ef.targetpos.y - ef.curvec.y;
                        // NormalVector2D_fast turns the offset into a direction in place; force
                        // then scales it into the step length.
                        ClbMath.NormalVector2D_fast(calcVec);
                        ef.curvec.x += calcVec.x * ef.force;
                        ef.curvec.y += calcVec.y * ef.force;
                        ef.ChangeState(STATE_MOVE);
                    }
                }
            } //移動状態
            else if (ef.state == STATE_MOVE) {
                //到着済み判定
                if (ClbMath.Distance2D(cons.UNFIX(ef.curvec.x), cons.UNFIX(ef.curvec.y), cons.UNFIX(ef.targetpos.x), cons.UNFIX(ef.targetpos.y)) < ef.range) {
                    // Arrival takes two updates: the first pass within range snaps curvec onto
                    // targetpos, and the next finds them equal and enters STATE_APPLY.
                    if (ef.curvec.x == ef.targetpos.x && ef.curvec.y == ef.targetpos.y) {
                        //現在座標を最終位置にしてから適用状態へ
                        ef.curvec.copy(ef.targetpos);
                        ef.ChangeState(STATE_APPLY);
                    } else {
                        //補正
                        ef.curvec.x = ef.targetpos.x;
                        ef.curvec.y = ef.targetpos.y;
                    }
                } else {

                    //補填系 (動きはなく時間経過で消滅)
                    if (ef.GetKind() == EFFECT_COMPENSATION_STATIC) {
                        // Static compensation has force 0 and ends on timeout once state_tick
                        // passes 120, unless it began within range of its target.
                        if (ef.state_tick > 120) {
                            ef.ChangeState(STATE_APPLY);
                        }
                    } else { //通常(基本動作)
                        //到着済み判定
                        if (ClbMath.Distance2D(cons.UNFIX(ef.curvec.x), cons.UNFIX(ef.curvec.y), cons.UNFIX(ef.targetpos.x), cons.UNFIX(ef.targetpos.y)) < 30) {
                            if (ef.curvec.x == ef.targetpos.x && ef.curvec.y == ef.targetpos.y) {
                                //現在座標を最終位置にしてから適用状態へ
                                ef.curvec.copy(ef.targetpos);
                                ef.ChangeState(STATE_APPLY);
                            } else {
                                //補正
                                ef.curvec.x = ef.targetpos.x;
                                ef.curvec.y = ef.targetpos.y;
                            }
                        } else {
                            //移動
                            //移動前ベクトルセット
                            ef.beforeVec.copy(ef.curvec);

                            //移動先ベクトル計算

                            calcVec.x = ef.targetpos.x - ef.curvec.x;
                            // beforeVec keeps the position before this step and moveVec its unit
                            // direction.
                            calcVec.y = ef.targetpos.y - ef.curvec.y;
                            ClbMath.NormalVector2D_fast(calcVec);
                            ef.moveVec.copy(calcVec);

                            //移動量セット
                            ef.curvec.x += calcVec.x * ef.force;
                            ef.curvec.y += calcVec.y * ef.force;
                        }

                        //各種時間経過チェック
                        if (ef.GetKind() == EFFECT_ADD_COMPENSATION) {

                            // Compensation timeline in MOVE: at tick 50 force becomes 6 and the
                            // icon drifts toward its target, at 156 it stops, and it times out
                            // after 200 (normal) or 170 (resident). Because of the else-if chain,
                            // the timeout test is skipped on ticks 50 and 156.
                            if (ef.state_tick == 50) {
                                //一旦速度をさげる
                                ef.force = 6;
                            } else if (ef.state_tick == 156) {
                                //動くのをやめる
                                ef.force = 0;
                            } else if (ef.GetValue(3) == 0) {
                                //通常タイプ
                                if (ef.state_tick > 200) {
                                    ef.ChangeState(STATE_APPLY);
                                }
                            } else {
                                if (ef.state_tick > 170) {
                                    ef.ChangeState(STATE_APPLY);
                                }
                            }
                        } else {
                            //タイムアップ判断
                            if (ef.state_tick > 90) {
                                // Other kinds give up after tick 90 in MOVE and apply their reward
                                // wherever they are.
                                ef.ChangeState(STATE_APPLY);
                            }
                        }

                    }

                }
            } //エフェクト適用状態
            else if (ef.state == STATE_APPLY) {
                //種類によって処理を追加
                switch (ef.GetKind()) {
                    // A case that breaks removes the effect after the switch; a case that
                    // continues keeps it for later updates.
                    case EFFECT_SCORE_ADD: {
                        int unit_sc = ef.GetValue(0);   //加算獲得数
                        int slot_sc = ef.GetValue(1);   //盤面の編成値

                        // The score effect only plays a sound here.
                        Sound.SetEf(9, 2);

                        break;
                    }
                    case EFFECT_COIN_ADD: {
                        int unit_sc = ef.GetValue(0);   //加算獲得コイン

                        // Value 0 is passed as the coin amount.
                        GameMain.AddCoinAdd(unit_sc);

                        break;
                    }
                    case EFFECT_RES_GOLD_ADD: {
                        int unit_value = ef.GetValue(0);   //加算獲得数

                        //加算
                        Applet.sdata.AddDiaCnt(unit_value);

                        break;
                    }
                    case EFFECT_RES_COIN_ADD: {
                        int unit_value = ef.GetValue(0);   //加算獲得数

                        //加算
                        Applet.sdata.AddCoinCnt(unit_value);

                        break;
                    }
                    case EFFECT_ADD_COMPENSATION:
                    case EFFECT_COMPENSATION_STATIC: {

                        // Compensation spends several updates in APPLY: sound on tick 1, reward on
                        // tick 2, removal once the tick exceeds 5, so ticks 3 to 5 show the fade
                        // drawn by DrawMoveApplyEffect.
                        if (ef.state_tick == 1) {
                            Sound.SetEf(11);
                            continue;
                        } else if (ef.state_tick == 2) { //数フレーム余裕をもたせる
                            //種別
                            int kind = ef.GetValue(0);
                            //補助値(アイテムパック番号)
                            int value = ef.GetValue(1);
                            //補足情報
                            int weight = ef.GetValue(2);

                            //適用処理
                            Applet.tempCompensation.Set(kind, value, weight);

                            // Value 4 chooses between Apply(false) and the no-argument Apply.
                            if (ef.GetValue(4) == 0) {
                                //即時報酬準備
                                Applet.tempCompensation.Apply(false);
                            } else {
                                //遅延
                                Applet.tempCompensation.Apply();
                            }

                            //アイテムパックを表示状態にする
                            if (0 <= value && value < 5) {
                                // Only pack indexes 0 to 4 set itemTick; other values apply the
                                // reward without marking a pack.
                                Applet.gameItem.itemTick[value] = 5;
                            }
                            continue;
                        } else if (ef.state_tick > 5) {
                            //表示終了
                            break;
                        }
                        continue;
                    }
                    default:
                        continue;
                }

                // Swap-remove: the last live effect is copied into slot i and i is decremented, so
                // the copied effect is still updated in this pass; the vacated last slot waits for
                // the next add.
                listCnt--;

                //最後尾を自分自身にコピーして消す
                moveEffect[i].Copy(moveEffect[listCnt]);

                //index消去
                i--;
            }
        }

    }

    stVector2 calcVec = new stVector2();

    /**
     * @categori effect画像描写
     */
    public void DrawMoveApplyEffect() {
        // Effects draw in list order, and gPixelOp is reset for each one so a fade or glow does
        // not carry into the next.
        MoveApplyEffect ef;

        for (int i = 0; i < listCnt; i++) {
            ef = moveEffect[i];

            int scale = 100;
            int rotate = 0;

            Applet.gPixelOp.kind = 0;
            // Rotation grows by 5 per tick in READY and MOVE; APPLY resets it to 0.
            rotate = (ef.state_tick) * 5;
            //フェードイン
            if (ef.state == STATE_READY) {
                // READY fades in with parameter state_tick * 50.
                PixelOp.set(Applet.gPixelOp, 1, ef.state_tick * 50, -16777216L);
            } //フェードアウト
            else if (ef.state == STATE_APPLY) {
                // APPLY fade: parameter (6 - state_tick) * 40 and scale +10 per tick, e.g. tick 3
                // gives 120 and scale 130, and at tick 6 the parameter reaches 0.
                PixelOp.set(Applet.gPixelOp, 1, (6 - ef.state_tick) * 40, -16777216L);
                scale += ef.state_tick * 10;
                rotate = 0;
            }

            switch (ef.GetKind()) {
                case EFFECT_SCORE_ADD:
                    Graph.DrawImageRotateZoom(Applet.imgEffSpot, cons.UNFIX(ef.curvec.x), cons.UNFIX(ef.curvec.y), 0, 2, 0, scale, scale, 1, 1, rotate, 0, 0, Applet.gPixelOp);
                    break;
                case EFFECT_COIN_ADD:
                    Graph.DrawImageScale(Applet.imgSceneCoin, cons.UNFIX(ef.curvec.x), cons.UNFIX(ef.curvec.y), 0, 0, 0, scale, scale, 1, 1, 0, 0, Applet.gPixelOp);
                    break;
                case EFFECT_RES_GOLD_ADD:
                case EFFECT_RES_COIN_ADD:
                    Graph.DrawImageRotateZoom(Applet.imgEffSpot, cons.UNFIX(ef.curvec.x), cons.UNFIX(ef.curvec.y), 0, 0, 0, scale, scale, 1, 1, rotate, 0, 0, Applet.gPixelOp);
                    break;
                case EFFECT_ADD_COMPENSATION:
                case EFFECT_COMPENSATION_STATIC: {
                    //光らせる
                    if (ef.state == STATE_MOVE || (ef.state == STATE_READY && ef.state_tick > 10)) {
                        // Glow strength 50 + |20 - tick % 40| * 5 is a triangle wave with period
                        // 40: 150 at tick 0 or 40 and 50 at tick 20. It applies only in MOVE or
                        // late READY; otherwise the fade settings above stay.
                        PixelOp.set(Applet.gPixelOp, 4, 50 + cons.ABS(20 - (ef.state_tick % 40)) * 5, -1L);
                    }

                    KeyAniManager.Paint_OP_Container_Ani(Applet.aniWinLightEndless, ef.state_tick, cons.UNFIX(ef.curvec.x), cons.UNFIX(ef.curvec.y), 0, 60, 60, 0, 0, Applet.gPixelOp);
                    Applet.DrawCompensationIcon(cons.UNFIX(ef.curvec.x), cons.UNFIX(ef.curvec.y), ef.GetValue(0), ef.GetValue(1), ef.GetValue(2), 0, 18, 1, 1, -1, Applet.imgNumber_itemPack, Applet.gPixelOp);
                }
                break;
                default:
                    Graph.DrawImageRotateZoom(Applet.imgEffSpot, cons.UNFIX(ef.curvec.x), cons.UNFIX(ef.curvec.y), 0, 0, 0, scale, scale, 1, 1, rotate, 0, 0, Applet.gPixelOp);
                    break;
            }
        }
    }
}
