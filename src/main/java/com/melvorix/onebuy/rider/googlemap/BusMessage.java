/*
 * Pairs an integer code in what with an optional payload in obj. The payload stays null, holds a
 * String, or holds an int autoboxed to Integer. The constants are the codes in use, 10001 through
 * 10006.
 */
package com.melvorix.onebuy.rider.googlemap;

public class BusMessage {
    public int what;
    public Object obj;

    public BusMessage(int what) {
        this.what = what;
    }

    public BusMessage(int what, String str) {
        this.what = what;
        this.obj = str;
    }

    public BusMessage(int what, int value) {
        this.what = what;
        this.obj = value;
    }

    public static final int LOCATION_UPDATA = 10001;

    public static final int WAITINGORDER_UPDATA = 10002;

    public static final int WAITINGMEAL_UPDATA = 10003;

    public static final int WAITINGDELIVER_UPDATA = 10004;

    public static final int LOGOUT = 10005;

    public static final int TIMED_REFRESH = 10006;

}
