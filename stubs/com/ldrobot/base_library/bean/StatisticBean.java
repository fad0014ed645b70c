// Stand-in for the ldrobot vendor map SDK's StatisticBean (com.ldrobot.base_library, not served): what the
// map keeps of one room (auto area): its name, tag and cleaning settings; the app renames a room through it.
package com.ldrobot.base_library.bean;

public class StatisticBean {
    private String name;
    private String tag;
    private String active;
    private int fanLevel;
    private int waterPump;

    public StatisticBean(String name, String tag, String active, int fanLevel, int waterPump) {
        this.name = name;
        this.tag = tag;
        this.active = active;
        this.fanLevel = fanLevel;
        this.waterPump = waterPump;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getTag() { return tag; }

    public String getActive() { return active; }

    public int getFanLevel() { return fanLevel; }

    public int getWaterPump() { return waterPump; }
}
