// Stand-in for the ldrobot vendor map SDK's SweepArea (com.ldrobot.base_library, not served): one zone
// drawn on the map, or a room (auto area) with its name, tag and cleaning settings; a Gson bean the app passes
// around and sends as JSON.
package com.ldrobot.base_library.bean;

public class SweepArea {
    private int id;
    private String data;
    private boolean task;
    private String forbidType;
    private String name;
    private Object vertexs;
    private String active;
    private int fanLevel;
    private int waterPump;
    private String tag;
    private String mode;
    private int appModel;

    public SweepArea(int id, String data, boolean task, String forbidType) {
        this.id = id;
        this.data = data;
        this.task = task;
        this.forbidType = forbidType;
    }

    public int getId() { return id; }

    public String getData() { return data; }

    public boolean isTask() { return task; }

    public String getForbidType() { return forbidType; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }
    public Object getVertexs() { return vertexs; }

    public String getActive() { return active; }

    public int getFanLevel() { return fanLevel; }

    public int getWaterPump() { return waterPump; }

    public String getTag() { return tag; }

    public String getMode() { return mode; }

    public int getAppModel() { return appModel; }
}
