package com.sollerix.hisnulmuslimurdu;

/**
 * The surah screen: al_kahf's screen, showing al-Kahf or al-Mulk by the "Surah" extra (1 or 2).
 */
public class surah extends al_kahf {
}
