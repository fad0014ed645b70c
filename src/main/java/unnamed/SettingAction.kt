package unnamed

/**
 * Every option is fixed to false, so these settings stay hidden.
 */
object SettingAction {
    /**
     * 是否显示切换速度预览地图
     * @return Boolean
     */
    fun showFastMap(): Boolean {
        return false
    }

    /**
     * 是否显示切换语言
     * @return Boolean
     */
    fun showLang(): Boolean {
        return false
    }

    /**
     * 是否显示切换国家地区
     * @return Boolean
     */
    fun showRegion(): Boolean {
        return false
    }
}
