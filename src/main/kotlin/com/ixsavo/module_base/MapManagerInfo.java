/*
 * Holds the map-related robot properties that Gson fills from the cloud's JSON. Each
 * @SerializedName maps a PascalCase property name onto a camelCase field, so renaming a field
 * keeps parsing working, but changing an annotation string does not. Properties absent from the
 * JSON stay null, and each getter returns null until a parse or its setter fills it. Setters
 * replace the whole property object.
 */
package com.ixsavo.module_base;

import com.google.gson.annotations.SerializedName;

/** The robot's map properties, kept (CacheSingleton) for the map screens; pushes update it. */
public class MapManagerInfo {
  @SerializedName("DevMapSend") private ListProperty devMapSend;
  @SerializedName("AreaInfoArray") private ListProperty areaInfoArray;
  /**
   * WorkMode keeps its own type, whose time defaults to 0 rather than null.
   */
  @SerializedName("WorkMode") private WorkMode workMode;
  @SerializedName("WorkStationState") private IntProperty workStationState;
  @SerializedName("MultiMapsInfo") private ListProperty multiMapsInfo;
  /**
   * Four fixed slots, MultiMapData0 to MultiMapData3; the data of a fifth map has no field here,
   * and Gson drops it.
   */
  @SerializedName("MultiMapData0") private ListProperty multiMapData0;
  @SerializedName("MultiMapData1") private ListProperty multiMapData1;
  @SerializedName("MultiMapData2") private ListProperty multiMapData2;
  @SerializedName("MultiMapData3") private ListProperty multiMapData3;

  public ListProperty getDevMapSend() { return devMapSend; }
  public void setDevMapSend(ListProperty v) { devMapSend = v; }
  public ListProperty getAreaInfoArray() { return areaInfoArray; }
  public void setAreaInfoArray(ListProperty v) { areaInfoArray = v; }
  public WorkMode getWorkMode() { return workMode; }
  public void setWorkMode(WorkMode v) { workMode = v; }
  public IntProperty getWorkStationState() { return workStationState; }
  public void setWorkStationState(IntProperty v) { workStationState = v; }
  public ListProperty getMultiMapsInfo() { return multiMapsInfo; }
  public void setMultiMapsInfo(ListProperty v) { multiMapsInfo = v; }
  public ListProperty getMultiMapData0() { return multiMapData0; }
  public void setMultiMapData0(ListProperty v) { multiMapData0 = v; }
  public ListProperty getMultiMapData1() { return multiMapData1; }
  public void setMultiMapData1(ListProperty v) { multiMapData1 = v; }
  public ListProperty getMultiMapData2() { return multiMapData2; }
  public void setMultiMapData2(ListProperty v) { multiMapData2 = v; }
  public ListProperty getMultiMapData3() { return multiMapData3; }
  public void setMultiMapData3(ListProperty v) { multiMapData3 = v; }
}
