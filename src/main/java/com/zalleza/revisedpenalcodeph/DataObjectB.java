/*
 * Holds one heading string, set in the constructor and never changed afterward.
 */
package com.zalleza.revisedpenalcodeph;

public class DataObjectB {
    private String heading;

    public DataObjectB(String heading) {
        this.heading = heading;
    }

    public String getHeading() {
        return heading;
    }
}
