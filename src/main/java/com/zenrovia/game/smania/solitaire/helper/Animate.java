/*
 * Drives card movement through per-card view animations and runs the end-of-game sequence.
 * winAnimation starts the first moves and schedules handlerAfterWon, whose callback advances the
 * shared phase field on each run. For gameType 0 it hides one card per run and reschedules itself
 * until none are left. For other game types a second run sends every card off screen. Both paths
 * finish by resetting phase and calling GameMain.ApplyGameState(4). The remaining methods are thin
 * wrappers over the card views' translate and flip animations.
 */
package com.zenrovia.game.smania.solitaire.helper;

import android.graphics.PointF;

import com.zenrovia.game.smania.game.puzzle.GameMain;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.solitaire.Card;
import com.zenrovia.game.smania.solitaire.SharedData;
import com.zenrovia.game.smania.solitaire.Stack;

import java.util.Random;

public class Animate {
    /**
     * Progress of the win sequence across callback runs; it is set back to 1 when the sequence
     * ends, so a later win starts from the beginning.
     */
    int phase = 1;

    private float speedFactor = SharedData.prefs.getSavedMovementSpeed();

    /*
     * update movement factor
     */
    public void updateMovementSpeed() {
        // The field is refreshed only here and at construction, so this must be called after the
        // saved speed changes.
        speedFactor = SharedData.prefs.getSavedMovementSpeed();
    }

    public void showAutoCompleteButton() {
    }

    public WaitForAnimationHandler handlerAfterWon = new WaitForAnimationHandler(new WaitForAnimationHandler.MessageCallBack() {
        @Override
        public void doAfterAnimation() {
            if (SharedData.currentGame.gameType == 0) {
                // Phase 1 falls straight through to the phase 2 block in the same run, so the
                // first card is hidden on the very first callback.
                if (phase == 1) {
                    phase = 2;
                }
                if (phase == 2) {
                    // A status of 1 means a card was just hidden, and 0 means none were left to
                    // hide.
                    int status = wonAnimationCardDisapplear();
                    if (status == 0) {
                        phase = 3;
                        // One more run is scheduled so that the else branch below ends the
                        // sequence.
                        handlerAfterWon.sendDelayed();
                        return;
                    }
                    handlerAfterWon.sendDelayed(2); // Only iterate this Handler every 2 ticks instead of 1
                    return;
                }
                else { // phase = 3: every card has disappeared
                    phase = 1;
                    GameMain.ApplyGameState(4);
                    return;
                }
            }
            else {
                // Other game types take two runs: the first scatters the cards and the second ends
                // the sequence.
                if (phase == 1) {
                    wonAnimationPhase2();
                    phase = 2;
                    handlerAfterWon.sendDelayed();
                    return;
                }
                phase = 1;
                GameMain.ApplyGameState(4);
            }

        }

        @Override
        public boolean additionalHaltCondition() {
            return false;
        }
    });

    public void winAnimation() {
        int i, j;
        if (SharedData.currentGame.gameType == 0) {
            // Cards in stacks 7 to 10 are snapped to their stack's position before moving. Each
            // card then slides to x = 60 + 20·(i−7) + 45·j and y = 600 + 60·(i−7) − 5·j. For
            // example, stack 8, card 2 goes to (170, 650).
            for (i = 7; i <= 10; i++) {
                for (j = 0; j < SharedData.stacks[i].currentCards.size(); ++j) {
                    SharedData.stacks[i].currentCards.get(j).setX(SharedData.stacks[i].getX());
                    SharedData.stacks[i].currentCards.get(j).setY(SharedData.stacks[i].getY());
                    moveCardSlow(SharedData.stacks[i].currentCards.get(j), 60 + (i - 7) * 20 + j * 45, 600 + 60 * (i - 7) - j * 5);
                }
            }
            handlerAfterWon.sendDelayed(1);
            // Returning here skips the sendDelayed() at the end, which only the other game types
            // use.
            return;
        }
        else {
            float center_x = Graph.lcd_w / 2;
            float center_y = Graph.lcd_h / 2;
            for (Card c : SharedData.cards) {
                moveCardSlow(c, center_x, center_y);
            }
        }
        handlerAfterWon.sendDelayed();
    }

    public void wonAnimationPhase2() {
        Random rand = new Random();

        // Each card gets an off-screen target, walking around the screen in turn. State 0 is the
        // right edge stepping down by Card.height, then below the bottom stepping right, then the
        // left edge, then above the top. Once the offset reaches the screen size, it restarts at a
        // random offset smaller than one card and moves to the next edge. For example, with lcd_h
        // 800 and height 200, four cards go to the right edge at y = 0, 200, 400 and 600.
        PointF s[] = new PointF[SharedData.cards.length];

        int nextCardSpot = 0;
        int state = 0;
        for (int i = 0; i < SharedData.cards.length; i++) {
            switch(state) {
                case 1:
                    s[i] = new PointF(nextCardSpot, Graph.lcd_h + Card.height);
                    nextCardSpot += Card.width;
                    if (nextCardSpot >= Graph.lcd_w) {
                        nextCardSpot = rand.nextInt(Card.width);
                        state = 2;
                    }
                    break;
                case 2:
                    s[i] = new PointF(-Card.width, nextCardSpot);
                    nextCardSpot += Card.height;
                    if (nextCardSpot >= Graph.lcd_h) {
                        nextCardSpot = rand.nextInt(Card.height);
                        state = 3;
                    }
                    break;
                case 3:
                    s[i] = new PointF(nextCardSpot, -Card.height);
                    nextCardSpot += Card.width;
                    if (nextCardSpot >= Graph.lcd_w) {
                        nextCardSpot = rand.nextInt(Card.width);
                        state = 0;
                    }
                    break;
                case 0:
                default:
                    s[i] = new PointF(Graph.lcd_w, nextCardSpot);
                    nextCardSpot += Card.height;
                    if (nextCardSpot >= Graph.lcd_h) {
                        nextCardSpot = rand.nextInt(Card.height);
                        state = 1;
                    }
                    break;
            }
        }
        // Targets are computed first and then applied; cards that are invisible keep their place
        // because moveCardSlow skips them.
        for (int i = 0; i < SharedData.cards.length; i++) {
            moveCardSlow(SharedData.cards[i], s[i].x, s[i].y);
        }
    }

    public int wonAnimationCardDisapplear() {
        ClbUtil.Rand(52);
        // Hide the topmost card that is not hidden yet
        for (int selectedCardIndex = 51; selectedCardIndex >= 0; selectedCardIndex--) {
            int selectedCard = SharedData.cardOrder.get(selectedCardIndex);
            CustomImageView thisView = SharedData.cards[selectedCard].view;
            if (thisView.state != 3) {
                thisView.ChangeState(3);

                GameMain.sceneChar.ChangeState(1, -1L);
                GameMain.sceneChar.ChangeState(7, 0L);
                return 1;
            }
        }
        return 0;
    }

    /**
     * Used for hint movement
     *
     * @param c
     * @param index
     * @param stack
     */
    public void cardHint(Card c, int index, Stack stack) {
        c.bringToFront();
        c.saveOldLocation();
        // The target is the slot at index in the given stack, not the card's current position.
        PointF pos = stack.getPosition(index);
        c.view.SetTransAnimation(1, pos.x, pos.y, 30);
    }

    public void moveCardSlow(Card c, float x, float y) {
        // Invisible cards get no animation; moveCard below has no such check.
        if (c.isInvisible()) {
            return;
        }
        c.view.SetTransAnimation(2, x, y, 15);
    }

    public void moveCard(Card c, float x, float y) {
        c.view.SetTransAnimation(2, x, y, 30);
    }

    /**
     * Returns true at the first animating view, and false when no view is animating.
     */
    public boolean cardIsAnimating() {
        for (Card c : SharedData.cards) {
            if (c.view.isAnimating()) {
                return true;
            }
        }
        return false;
    }

    public void reset() {
        for (Card c : SharedData.cards) {
            // Only the views' animations are stopped; phase and any pending handlerAfterWon run
            // are left unchanged.
            c.view.stopAnim();
        }
    }

    /**
     * flips the card's view
     * It DOES NOT actually change our side state of card.
     *
     * @param c card to flip
     * @param showBack show back
     */
    public void flipCard(Card c, boolean showBack) {
        c.view.SetFlipAnimation(4, showBack);
    }

}
