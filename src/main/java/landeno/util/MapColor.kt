/*
 * Supplies hex color strings for map drawing: two 25-entry palettes, one for selected and one for
 * normal states, plus a one-entry array for selected automatic areas. All three are vars, so any
 * caller can replace an array at runtime and every later reader sees the new one.
 */
package landeno.util

/**
 *  [MapColor] 地图里的定制颜色
 */
object MapColor {
    /**
     * [mapSelectColor] 25个选中状态的颜色值方案
     */
    var mapSelectColor = arrayOf(
        "#81CCFF",
        "#FBD265",
        "#FA8C8C",
        "#74E1CE",
        "#68A0FF",
        "#FFB253",
        "#AACFFB",
        "#FCDE51",
        "#A48AF0",
        "#4ED5AF",
        "#9CDBF3",
        "#EFDE86",
        "#FBB695",
        "#FF7474",
        "#91ABFF",
        "#D9EA77",
        "#FF89F9",
        "#8AD2F4",
        "#F8966E",
        "#78BBFE",
        "#FFCE78",
        "#72A7FF",
        "#AE87FC",
        "#7FACF5",
        "#9EC4F8",
    )

    /**
     * [mapNormalColor] 25个正常状态的颜色值方案
     */
    var mapNormalColor = arrayOf(
        "#A5DBFF",
        "#F8D883",
        "#F6AAAA",
        "#A6E3D8",
        "#94B9F7",
        "#FFBF71",
        "#D1E6FF",
        "#F7E073",
        "#BDAAF6",
        "#65D2B3",
        "#C0E6F5",
        "#F0E5AD",
        "#FDD3BF",
        "#FF9696",
        "#B7C8FF",
        "#DCE995",
        "#FEA0F9",
        "#AEDAEF",
        "#FFB596",
        "#9CCDFF",
        "#FFDB9C",
        "#96BEFF",
        "#B898F9",
        "#A0C3FB",
        "#B7D2F6",
    )

    /**
     * Holds one entry, so any index other than 0 throws ArrayIndexOutOfBoundsException.
     */
    var AutoAreaSelectedInnerColors =
        arrayOf(
            "#FE5749 "
        )
}
