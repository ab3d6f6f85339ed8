package com.nornetra.bonusslots;

/**
 * Fields are package-private and stay zero until set.
 */
public class WinData {
    
    // for holding win data
    
    long amount;
    int matches;
    int winsymbol;
    int line;

}
