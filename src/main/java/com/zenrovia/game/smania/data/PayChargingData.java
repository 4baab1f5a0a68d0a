package com.zenrovia.game.smania.data;

/**
 * Holder for paid-charging data (Applet.payChargingData). Purchases are credited through
 * game/GameNetConnect, so no field of it is in use yet.
 */
public class PayChargingData {
}
