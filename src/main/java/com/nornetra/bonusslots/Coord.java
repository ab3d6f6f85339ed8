package com.nornetra.bonusslots;

/* two sets of coordinates (x,y and splitx,splity), 
 * sets everything to 0 on creation
 */
public class Coord {
    /**
     * Package-private fields that classes in this package read and write directly.
     */
    int x=0,y=0;
    int splitx=0,splity=0;
    public Coord() {
    }
}
