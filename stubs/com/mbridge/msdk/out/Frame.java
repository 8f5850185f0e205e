// Stand-in for com.mbridge.msdk.out.Frame of the Mintegral SDK (not served): a frame of native ads (never loaded).
package com.mbridge.msdk.out;

public class Frame {
}
