// Stand-in for com.mbridge.msdk.out.Campaign of the Mintegral SDK (not served): a loaded native ad; none is ever loaded, so it holds nothing.
package com.mbridge.msdk.out;

public class Campaign {
    public String getAppName() { return null; }

    public String getAppDesc() { return null; }

    public String getAdCall() { return null; }

    public String getIconUrl() { return null; }

    public String getImageUrl() { return null; }

    public int getAdchoiceSizeWidth() { return 0; }

    public int getAdchoiceSizeHeight() { return 0; }
}
